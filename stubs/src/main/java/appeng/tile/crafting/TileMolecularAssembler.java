// Stand-in for AE2's molecular assembler tile: takes a pushed pattern while idle, pays its progress in power
// step by step, and at 100 hands the pattern's output to its network.
package appeng.tile.crafting;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.config.Upgrades;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingMedium;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.block.crafting.BlockMolecularAssembler;
import appeng.me.GridAccessException;
import appeng.parts.automation.UpgradeInventory;
import appeng.tile.grid.AENetworkTile;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileMolecularAssembler extends AENetworkTile implements ICraftingMedium {
    private static final ItemBlock STOCK_ITEM = new ItemBlock(new BlockMolecularAssembler());
    private static final int OUTPUT_SLOT = 9;
    private static final int PROGRESS_PER_STEP = 10;
    private static final double POWER_PER_STEP = 5.0;

    private final ItemStackHandler gridInv = new ItemStackHandler(10);
    private final UpgradeInventory upgrades = new UpgradeInventory(5);
    private ICraftingPatternDetails myPattern;
    private int progress;

    public boolean pushPattern(ICraftingPatternDetails patternDetails, InventoryCrafting table, EnumFacing where) {
        if (this.myPattern != null || this.progress != 0) {
            return false;
        }
        for (int slot = 0; slot < this.gridInv.getSlots(); slot++) {
            if (!this.gridInv.getStackInSlot(slot).func_190926_b()) {
                return false;
            }
        }
        for (int slot = 0; slot < table.func_70302_i_() && slot < OUTPUT_SLOT; slot++) {
            this.gridInv.setStackInSlot(slot, table.func_70301_a(slot).func_77946_l());
        }
        this.myPattern = patternDetails;
        return true;
    }

    @Override
    public boolean pushPattern(ICraftingPatternDetails patternDetails, InventoryCrafting table) {
        return this.pushPattern(patternDetails, table, EnumFacing.UP);
    }

    public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {
        if (this.myPattern == null) {
            return TickRateModulation.SLEEP;
        }
        // Progress here grows by ten per step, with one more step per speed card; AE2 uses a table
        // of progress and power tax for each card count.
        int steps = 1 + this.getInstalledUpgrades(Upgrades.SPEED);
        this.progress += this.userPower(ticksSinceLastCall, steps, POWER_PER_STEP) * PROGRESS_PER_STEP;
        if (this.progress < 100) {
            return TickRateModulation.FASTER;
        }
        InventoryCrafting table = new InventoryCrafting(3, 3);
        for (int slot = 0; slot < OUTPUT_SLOT; slot++) {
            table.func_70299_a(slot, this.gridInv.getStackInSlot(slot));
            this.gridInv.setStackInSlot(slot, ItemStack.field_190927_a);
        }
        ItemStack output = this.myPattern.getOutput(table, this.func_145831_w());
        this.myPattern = null;
        this.progress = 0;
        try {
            // The output goes straight into network storage here; AE2's assembler instead pushes
            // it out to a neighbouring inventory.
            this.getProxy().getGrid().injectItems(output);
        } catch (GridAccessException e) {
            this.gridInv.setStackInSlot(OUTPUT_SLOT, output);
        }
        return TickRateModulation.SLEEP;
    }

    /** Pays for the steps of this tick from the network, and gives the steps paid for. */
    private int userPower(int ticksPassed, int bonusValue, double acceleratorTax) {
        try {
            return (int) (this.getProxy().getEnergy().extractAEPower(ticksPassed * bonusValue * acceleratorTax,
                    Actionable.MODULATE, PowerMultiplier.CONFIG) / acceleratorTax);
        } catch (GridAccessException e) {
            return 0;
        }
    }

    public IItemHandler getInternalInventory() {
        return this.gridInv;
    }

    public IItemHandler getInventoryByName(String name) {
        return "upgrades".equals(name) ? this.upgrades : null;
    }

    public int getInstalledUpgrades(Upgrades u) {
        return this.upgrades.getInstalledUpgrades(u);
    }

    public int getCraftingProgress() {
        return this.progress;
    }

    @Override
    protected ItemStack getItemFromTile(Object obj) {
        return new ItemStack(STOCK_ITEM);
    }
}
