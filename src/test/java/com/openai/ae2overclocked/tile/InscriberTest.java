/*
 * Compares tiered inscribers with the stock one: press speed, when the work loop stops, the
 * restored power buffer after a step throws, and the titles tiered GUIs draw. Each place call puts
 * a block at a new x position on its own grid of the given power. loaded puts one PRINT in the
 * middle slot. ticksToPress alternates a grid tick and a world tick until an output appears,
 * stopping at 1000, so a machine that never presses returns 1000 instead of hanging.
 */
package com.openai.ae2overclocked.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.block.crafting.BlockMolecularAssembler;
import appeng.block.misc.BlockInscriber;
import appeng.client.gui.implementations.GuiInscriber;
import appeng.client.gui.implementations.GuiUpgradeable;
import appeng.me.Grid;
import appeng.tile.grid.AENetworkTile;
import appeng.tile.misc.TileInscriber;

import com.openai.ae2overclocked.GameRunner;
import com.openai.ae2overclocked.block.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class InscriberTest {
    private static final Item PRINT = new Item();

    private final World world = new World(false);
    private int placed;

    @SuppressWarnings("unchecked")
    private <T extends AENetworkTile> T place(final Block block, final double networkPower) {
        final BlockPos pos = new BlockPos(this.placed++, 64, 0);
        this.world.func_175656_a(pos, block.func_176223_P());
        final T tile = (T) this.world.func_175625_s(pos);
        tile.getProxy().setGrid(new Grid(networkPower, true));
        return tile;
    }

    private static <T extends TileInscriber> T loaded(final T inscriber) {
        ((IItemHandlerModifiable) inscriber.getInternalInventory()).setStackInSlot(TileInscriber.MIDDLE, new ItemStack(PRINT));
        return inscriber;
    }

    private int ticksToPress(final TileInscriber inscriber) {
        int ticks = 0;
        while (inscriber.getInternalInventory().getStackInSlot(TileInscriber.OUTPUT).func_190926_b() && ticks < 1000) {
            inscriber.tickingRequest(null, 1);
            this.world.func_72835_b();
            ticks++;
        }
        return ticks;
    }

    @Test
    public void aTieredInscriberPressesInFewerTicksOnTheBufferOfItsFirstStep() {
        final TileInscriber stock = loaded(this.<TileInscriber>place(new BlockInscriber(), 100000));
        final TileOverclockedInscriber tier2 = loaded(this.<TileOverclockedInscriber>place(ModBlocks.INSCRIBER_TIER_2, 100000));
        stock.tickingRequest(null, 1);
        tier2.tickingRequest(null, 1);
        // After one tick both buffers hold the same power, yet tier 2 has more processing time, so
        // it got more work from its first step's buffer.
        assertEquals(stock.getInternalCurrentPower(), tier2.getInternalCurrentPower(), 0);
        assertTrue(tier2.getProcessingTime() > stock.getProcessingTime());
        // Counting resumes after that first tick; tier 2 must need at least two ticks fewer than
        // stock.
        assertTrue(this.ticksToPress(tier2) + 1 < this.ticksToPress(stock));
        assertEquals(PRINT, tier2.getInternalInventory().getStackInSlot(TileInscriber.OUTPUT).func_77973_b());
    }

    @Test
    public void theLoopStopsWithoutProgressOrAsleepButGoesOnThroughThePress() {
        final TileOverclockedInscriber unpowered = loaded(this.<TileOverclockedInscriber>place(ModBlocks.INSCRIBER_TIER_2, 0));
        // On a zero-power grid no processing time accrues.
        unpowered.tickingRequest(null, 1);
        assertEquals(0, unpowered.getProcessingTime());

        final TileOverclockedInscriber empty = this.place(ModBlocks.INSCRIBER_TIER_2, 100000);
        // With nothing loaded the inscriber asks to sleep and buffers no power.
        assertEquals(TickRateModulation.SLEEP, empty.tickingRequest(null, 1));
        assertEquals(0, empty.getInternalCurrentPower(), 0);

        // 16 steps a tick reach the end of processing in the 7th tick; the press follows in the same tick.
        final TileOverclockedInscriber tier2 = loaded(this.<TileOverclockedInscriber>place(ModBlocks.INSCRIBER_TIER_2, 100000));
        assertEquals(7, this.ticksToPress(tier2));
        // isSmash is false once the press has happened.
        assertFalse(tier2.isSmash());
    }

    @Test
    public void theBufferIsPutBackWhenAStepThrows() {
        final TileInscriber stock = loaded(this.<TileInscriber>place(new BlockInscriber(), 100000));
        // One stock tick gives the buffer value expected after the tier-1 step fails.
        stock.tickingRequest(null, 1);
        final TileOverclockedInscriber tier1 = loaded(this.<TileOverclockedInscriber>place(ModBlocks.INSCRIBER_TIER_1, 100000));
        ((IItemHandlerModifiable) tier1.getInventoryByName("upgrades")).setStackInSlot(0, new ItemStack(new FailingCard()));
        try {
            // The card is counted again in the second step and throws; the exception must reach
            // the test with the buffer back at what one stock step leaves.
            tier1.tickingRequest(null, 1);
            fail("the second step should have thrown");
        } catch (final IllegalStateException expected) {
            assertEquals(stock.getInternalCurrentPower(), tier1.getInternalCurrentPower(), 0);
        }
    }

    /** A speed card that breaks the second time it is counted. */
    private static final class FailingCard extends Item implements IUpgradeModule {
        /**
         * Counts getType calls; the first returns SPEED, every later one throws.
         */
        private int counted;

        @Override
        public Upgrades getType(final ItemStack itemstack) {
            if (++this.counted > 1) {
                throw new IllegalStateException("broken card");
            }
            return Upgrades.SPEED;
        }
    }

    /**
     * The title is recorded while drawFG runs, so drawing must come before reading it.
     */
    private static String drawnTitle(final GuiUpgradeable screen) {
        screen.drawFG(0, 0, 0, 0);
        return screen.getDrawnTitle();
    }

    @Test
    public void tieredScreensShowTheirTiersTitle() {
        // Tiered machines draw their tier name in place of the passed title, and the stock
        // assembler keeps the title it was given.
        assertEquals("Elite Molecular Assembler III (x64)",
                drawnTitle(new GuiUpgradeable(this.place(ModBlocks.ASSEMBLER_TIER_3, 0), "Molecular Assembler")));
        assertEquals("Advanced Inscriber II (x16)",
                drawnTitle(new GuiInscriber(this.<TileOverclockedInscriber>place(ModBlocks.INSCRIBER_TIER_2, 0))));
        assertEquals("Molecular Assembler",
                drawnTitle(new GuiUpgradeable(this.place(new BlockMolecularAssembler(), 0), "Molecular Assembler")));
        // Switches to ru_ru for one check; finally restores en_us so a failure does not leave
        // later tests in Russian.
        Minecraft.func_71410_x().field_71474_y.field_74363_ab = "ru_ru";
        try {
            assertEquals("Продвинутый высекатель II (x16)",
                    drawnTitle(new GuiInscriber(this.<TileOverclockedInscriber>place(ModBlocks.INSCRIBER_TIER_2, 0))));
        } finally {
            Minecraft.func_71410_x().field_71474_y.field_74363_ab = "en_us";
        }
    }

    @Test
    public void aScreenWithoutAMachineKeepsItsTitle() {
        // With a null machine the screen keeps its given or default title.
        assertEquals("Import Bus", drawnTitle(new GuiUpgradeable(null, "Import Bus")));
        assertEquals("Inscriber", drawnTitle(new GuiInscriber(null)));
    }
}
