/*
 * Tests the tiered ME interfaces by placing their blocks at one fixed position in a world and
 * checking the results. The checks cover how many patterns each tier keeps and drops, the idle
 * power it reports, which screen a right-click opens, and how many virtual pattern expansion cards
 * a tier counts. They also check that installing a duality through a field that does not exist
 * leaves the stock one in place. place, patternsKept and opened are shared helpers that the tests
 * chain together.
 */
package com.openai.ae2overclocked.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import appeng.api.config.Upgrades;
import appeng.block.AEBaseTileBlock;
import appeng.helpers.DualityInterface;
import appeng.tile.grid.AENetworkTile;
import appeng.tile.misc.TileInterface;

import com.glodblock.github.inventory.GuiType;
import com.openai.ae2overclocked.GameRunner;
import com.openai.ae2overclocked.block.ModBlocks;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandlerModifiable;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class InterfaceTest {
    /**
     * The stub dropExcessPatterns never checks what item sits in a slot, so a plain item serves as
     * a pattern.
     */
    private static final Item PATTERN = new Item();

    /**
     * JUnit 4 builds a new instance for each test, so every test starts with its own empty world
     * and an empty dropped-item list.
     */
    private final World world = new World(false);
    private final BlockPos pos = new BlockPos(0, 64, 0);

    /**
     * The cast is unchecked because of erasure, so a tile of the wrong kind only fails with
     * ClassCastException where the caller stores the result.
     */
    @SuppressWarnings("unchecked")
    private <T extends AENetworkTile> T place(final World in, final AEBaseTileBlock block) {
        in.func_175656_a(this.pos, block.func_176223_P());
        return (T) in.func_175625_s(this.pos);
    }

    /**
     * Fills all 36 slots with one item each, so the count kept equals the duality's capacity and
     * 36 minus it is what gets dropped.
     */
    private int patternsKept(final DualityInterface duality) {
        for (int slot = 0; slot < 36; slot++) {
            ((IItemHandlerModifiable) duality.getPatterns()).setStackInSlot(slot, new ItemStack(PATTERN));
        }
        duality.dropExcessPatterns();
        int kept = 0;
        for (int slot = 0; slot < 36; slot++) {
            // An empty slot counts as zero, so only the surviving single items add up.
            kept += duality.getPatterns().getStackInSlot(slot).func_190916_E();
        }
        return kept;
    }

    @Test
    public void aTieredInterfaceKeepsNinePatternsATier() {
        final TileOverclockedInterface tier3 = this.place(this.world, ModBlocks.INTERFACE_TIER_3);
        // 27 is 9 base slots plus 9 for each of 2 virtual cards, and 36 - 27 = 9 patterns land in
        // the world.
        assertEquals(27, this.patternsKept(tier3.getInterfaceDuality()));
        assertEquals(9, this.world.getDroppedItems().size());
        // Expects 1.0, where the stock duality sets its proxy's idle usage to 2.0.
        assertEquals(1.0, tier3.getProxy().getIdlePowerUsage(), 0);
    }

    @Test
    public void aTieredDualInterfaceDoesTheSameOnItsItemSide() {
        final TileOverclockedDualInterface tier2 = this.place(this.world, ModBlocks.DUAL_INTERFACE_TIER_2);
        // Tier 2 has 1 card, so 9 + 9 = 18 are kept and 36 - 18 = 18 are dropped.
        assertEquals(18, this.patternsKept(tier2.getInterfaceDuality()));
        assertEquals(18, this.world.getDroppedItems().size());
        assertEquals(1.0, tier2.getProxy().getIdlePowerUsage(), 0);
    }

    /**
     * Only a placed tile is found by the block, so withTile false tests a click on a block with no
     * tile.
     */
    private Object opened(final World in, final AEBaseTileBlock block, final boolean sneaking, final boolean withTile) {
        final EntityPlayer player = new EntityPlayer();
        player.func_70095_a(sneaking);
        if (withTile) {
            this.place(in, block);
        }
        final boolean handled = block.func_180639_a(in, this.pos, block.func_176223_P(), player, EnumHand.MAIN_HAND,
                EnumFacing.UP, 0.5F, 0.5F, 0.5F);
        // Tells a refused click (null) apart from a handled click that opened no screen ("null"
        // from String.valueOf).
        return handled ? String.valueOf(player.getOpenGui()) : null;
    }

    @Test
    public void rightClickOpensTheScreenOfTheInterfacesKind() {
        assertEquals("DUAL_FLUID_INTERFACE", this.opened(this.world, ModBlocks.FLUID_INTERFACE_TIER_1, false, true));
        assertEquals("DUAL_ITEM_INTERFACE", this.opened(this.world, ModBlocks.DUAL_INTERFACE_TIER_1, false, true));
        // The explicit type argument is needed because a chained call gives no target type, so T
        // would otherwise be inferred as AENetworkTile, which has no getGuiType.
        assertSame(GuiType.DUAL_FLUID_INTERFACE, this.<TileOverclockedDualInterface>place(this.world, ModBlocks.FLUID_INTERFACE_TIER_2).getGuiType());
    }

    @Test
    public void sneakingNoTileAndTheClientOpenNothing() {
        // A sneaking click is refused, a click with no tile is refused, and a client world handles
        // the click but opens nothing.
        assertNull(this.opened(this.world, ModBlocks.FLUID_INTERFACE_TIER_1, true, true));
        assertNull(this.opened(new World(false), ModBlocks.DUAL_INTERFACE_TIER_1, false, false));
        assertEquals("null", this.opened(new World(true), ModBlocks.DUAL_INTERFACE_TIER_1, false, true));
    }

    @Test
    public void virtualExpansionCardsAreTierLessOneUpToThree() {
        // Tier 1 counts 0 cards, tier 4 counts 3, and a tier of 6 is still capped at 3.
        assertEquals(0, this.<TileOverclockedInterface>place(this.world, ModBlocks.INTERFACE_TIER_1)
                .getInterfaceDuality().getInstalledUpgrades(Upgrades.PATTERN_EXPANSION));
        final TileOverclockedInterface tier4 = this.place(this.world, ModBlocks.INTERFACE_TIER_4);
        assertEquals(3, tier4.getInterfaceDuality().getInstalledUpgrades(Upgrades.PATTERN_EXPANSION));
        assertEquals(3, new TieredInterfaceDuality(tier4.getProxy(), tier4, 6).getInstalledUpgrades(Upgrades.PATTERN_EXPANSION));
    }

    @Test
    public void aMissingFieldLeavesTheStockDualityAndLogsALine() {
        final TileOverclockedInterface tier2 = this.place(this.world, ModBlocks.INTERFACE_TIER_2);
        final DualityInterface installed = tier2.getInterfaceDuality();
        final PrintStream err = System.err;
        final ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // Autoflush makes each println reach the buffer at once. The finally block puts the real
        // System.err back even if replace throws.
        System.setErr(new PrintStream(logged, true));
        final boolean replaced;
        try {
            replaced = InterfaceDualityInstaller.replace(tier2, TileInterface.class, "dualityMissing",
                    InterfaceDualityInstaller.create(tier2.getProxy(), tier2, 4));
        } finally {
            System.setErr(err);
        }
        // The failed install must report false, keep the same duality object, and log the line.
        assertFalse(replaced);
        assertSame(installed, tier2.getInterfaceDuality());
        assertTrue(logged.toString().contains("Could not install tiered interface duality"));
    }
}
