/*
 * Compares tiered co-processors and molecular assemblers with stock ones on one shared grid. It
 * covers how many crafts a CPU pushes in a tick, the progress and power an assembler uses per
 * tick, and the per-tick budget shared by the grid tick and the CPU hook. It also covers when an
 * assembler may take another craft. Each placement goes to a new x position on a grid holding
 * 1,000,000 power, and noAssemblerMarked clears the CraftingHooks mark before each test. A stock
 * step adds 10 progress, the unit behind most numbers below.
 */
package com.openai.ae2overclocked.tile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.block.crafting.BlockCraftingUnit;
import appeng.block.crafting.BlockMolecularAssembler;
import appeng.me.Grid;
import appeng.me.cluster.implementations.CraftingCPUCluster;
import appeng.tile.crafting.TileCraftingTile;
import appeng.tile.crafting.TileMolecularAssembler;
import appeng.tile.grid.AENetworkTile;

import com.openai.ae2overclocked.GameRunner;
import com.openai.ae2overclocked.block.ModBlocks;
import com.openai.ae2overclocked.core.AssemblerPowerHooks;
import com.openai.ae2overclocked.core.CraftingHooks;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class CraftingTest {
    private static final Item INGREDIENT = new Item();
    private static final Item OUTPUT = new Item();
    /**
     * Every table crafts one OUTPUT, so output counts do not depend on the ingredients.
     */
    private static final ICraftingPatternDetails PATTERN = (table, world) -> new ItemStack(OUTPUT);

    private final World world = new World(false);
    private final Grid grid = new Grid(1000000, true);
    /**
     * Next free x coordinate; each place call takes one, so tiles never replace each other.
     */
    private int placed;

    /** A push outside a CPU leaves its mark for the CPU hook; no test hands it on to another. */
    @Before
    public void noAssemblerMarked() {
        CraftingHooks.clearAccepted();
    }

    @SuppressWarnings("unchecked")
    private <T extends AENetworkTile> T place(final Block block) {
        final BlockPos pos = new BlockPos(this.placed++, 64, 0);
        this.world.func_175656_a(pos, block.func_176223_P());
        final T tile = (T) this.world.func_175625_s(pos);
        tile.getProxy().setGrid(this.grid);
        return tile;
    }

    /**
     * Fills the first n of nine slots with one INGREDIENT each; 0 gives an empty table.
     */
    private static InventoryCrafting table(final int identicalIngredients) {
        final InventoryCrafting table = new InventoryCrafting(3, 3);
        for (int slot = 0; slot < identicalIngredients; slot++) {
            table.func_70299_a(slot, new ItemStack(INGREDIENT));
        }
        return table;
    }

    private long craftedOutputs() {
        return this.grid.getItemCount(new ItemStack(OUTPUT));
    }

    /**
     * Builds a CPU from the given co-processor and eight stock assemblers, queues 20 crafts and
     * runs one logic update. Eight assemblers exceed either expected count, so the co-processor
     * sets the number returned.
     */
    private long craftsPushedInOneTick(final TileCraftingTile coprocessor) {
        final CraftingCPUCluster cpu = new CraftingCPUCluster();
        cpu.addTile(coprocessor);
        for (int i = 0; i < 8; i++) {
            cpu.addMedium(this.<TileMolecularAssembler>place(new BlockMolecularAssembler()));
        }
        cpu.addTask(PATTERN, table(1), 20);
        cpu.updateCraftingLogic();
        return 20 - cpu.getRemainingCrafts(PATTERN);
    }

    @Test
    public void aTieredCoprocessorCountsAsItsWeightInAccelerators() {
        // A tier-1 co-processor lets 5 crafts out in the tick, a stock accelerator 2.
        assertEquals(5, this.craftsPushedInOneTick(this.place(ModBlocks.COPROCESSOR_TIER_1)));
        assertEquals(2, this.craftsPushedInOneTick(this.place(new BlockCraftingUnit(BlockCraftingUnit.CraftingUnitType.ACCELERATOR))));
    }

    @Test
    public void aTieredAssemblerWorksFourStepsForThePowerOfOne() {
        final TileMolecularAssembler stock = this.place(new BlockMolecularAssembler());
        final TileOverclockedAssembler tier1 = this.place(ModBlocks.ASSEMBLER_TIER_1);
        // Both assemblers start from the same pushed craft, so one tick compares their progress
        // and the power each draws.
        assertTrue(stock.pushPattern(PATTERN, table(1), EnumFacing.UP));
        assertTrue(tier1.pushPattern(PATTERN, table(1), EnumFacing.UP));

        double before = this.grid.getStoredPower();
        stock.tickingRequest(null, 1);
        final double stockPower = before - this.grid.getStoredPower();
        before = this.grid.getStoredPower();
        tier1.tickingRequest(null, 1);

        // Stock reaches 10 and tier 1 reaches 40, four steps, while the power drawn matches to
        // within 1e-9.
        assertEquals(10, stock.getCraftingProgress());
        assertEquals(40, tier1.getCraftingProgress());
        assertEquals(stockPower, before - this.grid.getStoredPower(), 1e-9);
    }

    @Test
    public void theCpuPushesATieredAssemblerAgainInTheSameTick() {
        final CraftingCPUCluster cpu = new CraftingCPUCluster();
        // A tier-6 assembler finishes all 8 crafts in one CPU update because the CPU pushes it
        // again in the same tick; a stock assembler takes one, leaving 7.
        cpu.addMedium(this.<TileOverclockedAssembler>place(ModBlocks.ASSEMBLER_TIER_6));
        cpu.addTask(PATTERN, table(1), 8);
        cpu.updateCraftingLogic();
        assertEquals(0, cpu.getRemainingCrafts(PATTERN));
        assertEquals(8, this.craftedOutputs());

        final CraftingCPUCluster stockCpu = new CraftingCPUCluster();
        stockCpu.addMedium(this.<TileMolecularAssembler>place(new BlockMolecularAssembler()));
        stockCpu.addTask(PATTERN, table(1), 8);
        stockCpu.updateCraftingLogic();
        assertEquals(7, stockCpu.getRemainingCrafts(PATTERN));
    }

    @Test
    public void tieredMachinesShowTheirOwnBlockInTheNetwork() {
        assertSame(ModBlocks.ASSEMBLER_TIER_2, shownBlock(this.place(ModBlocks.ASSEMBLER_TIER_2)));
        assertSame(ModBlocks.COPROCESSOR_TIER_2, shownBlock(this.place(ModBlocks.COPROCESSOR_TIER_2)));
    }

    private static Block shownBlock(final AENetworkTile tile) {
        // The machine representation holds an ItemBlock, whose block must be the tier's own block.
        return ((ItemBlock) tile.getProxy().getMachineRepresentation().func_77973_b()).func_179223_d();
    }

    @Test
    public void repeatedIngredientsRaiseTheWorkBudget() {
        final int[] progress = new int[3];
        final int[] identical = {8, 4, 1};
        for (int i = 0; i < 3; i++) {
            // Three tier-1 assemblers get 8, 4 and 1 identical ingredients.
            final TileOverclockedAssembler tier1 = this.place(ModBlocks.ASSEMBLER_TIER_1);
            tier1.pushPattern(PATTERN, table(identical[i]), EnumFacing.UP);
            tier1.tickingRequest(null, 1);
            progress[i] = tier1.getCraftingProgress();
        }
        // Boost 3 gives 12 steps, enough for the 10 of a whole craft; boost 2 gives 8, boost 1 gives 4.
        assertEquals(1, this.craftedOutputs());
        // The first finished its craft, the single output counted, and is back at 0; the other two
        // show 8 and 4 steps of 10.
        assertEquals(0, progress[0]);
        assertEquals(80, progress[1]);
        assertEquals(40, progress[2]);
    }

    @Test
    public void theGridTickAndTheCpuHookShareOneBudgetATick() {
        final TileOverclockedAssembler tier1 = this.place(ModBlocks.ASSEMBLER_TIER_1);
        tier1.pushPattern(PATTERN, table(1), EnumFacing.UP);
        // The grid tick spends the budget, so the CPU hook right after adds nothing and progress
        // stays at 40. After world.func_72835_b the hook gets a fresh budget and reaches 80.
        tier1.tickingRequest(null, 1);
        tier1.runAfterCpuAccounting();
        assertEquals(40, tier1.getCraftingProgress());
        this.world.func_72835_b();
        tier1.runAfterCpuAccounting();
        assertEquals(80, tier1.getCraftingProgress());
    }

    @Test
    public void powerIsPaidOnceATick() {
        final TileOverclockedAssembler tier1 = this.place(ModBlocks.ASSEMBLER_TIER_1);
        // A second call in the same tick reports 4 again but draws no more power.
        assertEquals(4, tier1.useCappedPower(1, 4, 5.0));
        final double after = this.grid.getStoredPower();
        assertEquals(4, tier1.useCappedPower(1, 4, 5.0));
        assertEquals(after, this.grid.getStoredPower(), 0);

        final TileOverclockedAssembler starved = this.place(ModBlocks.ASSEMBLER_TIER_1);
        starved.getProxy().setGrid(new Grid(10, true));
        // A grid holding 10 pays for 2 of the 4 at 5.0 each; the next call gets 0.
        assertEquals(2, starved.useCappedPower(1, 4, 5.0));
        assertEquals(0, starved.useCappedPower(1, 4, 5.0));

        final TileOverclockedAssembler offline = this.place(ModBlocks.ASSEMBLER_TIER_1);
        offline.getProxy().setGrid(null);
        // Without a grid nothing is paid.
        assertEquals(0, offline.useCappedPower(1, 4, 5.0));
    }

    @Test
    public void anotherCraftIsTakenOnlyWithBudgetLeftAnEmptyGridAndNoProgress() {
        final TileOverclockedAssembler idle = this.place(ModBlocks.ASSEMBLER_TIER_1);
        assertTrue(idle.canAcceptAnotherCraftThisTick());
        // Four grid ticks use up the idle tier-1 budget; world.func_72835_b restores it.
        for (int i = 0; i < 4; i++) {
            idle.tickingRequest(null, 1);
        }
        assertFalse(idle.canAcceptAnotherCraftThisTick());
        this.world.func_72835_b();
        assertTrue(idle.canAcceptAnotherCraftThisTick());

        final TileOverclockedAssembler loaded = this.place(ModBlocks.ASSEMBLER_TIER_1);
        loaded.pushPattern(PATTERN, table(1), EnumFacing.UP);
        // A pushed craft not yet worked on blocks another.
        assertFalse(loaded.canAcceptAnotherCraftThisTick());

        final TileOverclockedAssembler working = this.place(ModBlocks.ASSEMBLER_TIER_1);
        // Even an empty table counts as a craft; once it has progress, a new tick still does not
        // let another in.
        working.pushPattern(PATTERN, table(0), EnumFacing.UP);
        working.tickingRequest(null, 1);
        this.world.func_72835_b();
        assertFalse(working.canAcceptAnotherCraftThisTick());
    }

    @Test
    public void aStockAssemblerKeepsItsStockPowerUse() {
        final TileMolecularAssembler stock = this.place(new BlockMolecularAssembler());
        final double before = this.grid.getStoredPower();
        // The stock assembler goes through the same hook unchanged: it returns 6 and draws 12,
        // which is 6 at the 2.0 rate. Without a grid it returns 0.
        assertEquals(6, AssemblerPowerHooks.userPower(stock, 2, 3, 2.0));
        assertEquals(12, before - this.grid.getStoredPower(), 1e-9);
        stock.getProxy().setGrid(null);
        assertEquals(0, AssemblerPowerHooks.userPower(stock, 2, 3, 2.0));
    }
}
