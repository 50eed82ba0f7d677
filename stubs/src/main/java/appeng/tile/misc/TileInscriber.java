// Stand-in for AE2's inscriber tile: top, middle and bottom inputs and an output. Each step pays from its own
// power buffer, topped up from its network; at the end of processing it presses, and after the press the
// result (one of the middle input, the stand-in's plain rule) goes to the output.
package appeng.tile.misc;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.config.Upgrades;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.block.misc.BlockInscriber;
import appeng.me.GridAccessException;
import appeng.parts.automation.UpgradeInventory;
import appeng.tile.grid.AENetworkTile;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class TileInscriber extends AENetworkTile {
    public static final int TOP = 0;
    public static final int MIDDLE = 1;
    public static final int BOTTOM = 2;
    public static final int OUTPUT = 3;
    private static final ItemBlock STOCK_ITEM = new ItemBlock(new BlockInscriber());
    private static final int MAX_PROCESSING_TIME = 100;
    private static final int PRESS_STEPS = 8;
    private static final double POWER_PER_STEP = 10.0;
    private static final double MAX_POWER = 1600.0;

    private final ItemStackHandler inv = new ItemStackHandler(4);
    private final UpgradeInventory upgrades = new UpgradeInventory(3);
    private double internalCurrentPower;
    private int processingTime;
    private int finalStep;
    private boolean smash;

    public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {
        if (this.smash) {
            if (++this.finalStep >= PRESS_STEPS) {
                // This moves one of the middle input to the output and leaves the top and bottom
                // untouched; AE2 takes the recipe's output and also uses up any top or bottom
                // input that is not a press.
                ItemStack result = this.inv.extractItem(MIDDLE, 1, false);
                this.inv.insertItem(OUTPUT, result, false);
                this.smash = false;
                this.finalStep = 0;
                this.processingTime = 0;
            }
            return TickRateModulation.FASTER;
        }
        ItemStack result = this.inv.getStackInSlot(MIDDLE).func_77946_l();
        result.func_190920_e(1);
        if (result.func_190926_b() || !this.inv.insertItem(OUTPUT, result, true).func_190926_b()) {
            return TickRateModulation.SLEEP;
        }
        try {
            this.internalCurrentPower += this.getProxy().getEnergy().extractAEPower(
                    MAX_POWER - this.internalCurrentPower, Actionable.MODULATE, PowerMultiplier.CONFIG);
        } catch (GridAccessException e) {
            // No network: the buffer pays alone.
        }
        if (this.internalCurrentPower < POWER_PER_STEP) {
            return TickRateModulation.IDLE;
        }
        this.internalCurrentPower -= POWER_PER_STEP;
        // Here each speed card adds one to the step and nothing to its power cost; AE2 multiplies
        // both the step and the cost by 1 plus 3 per card.
        this.processingTime += 1 + this.getInstalledUpgrades(Upgrades.SPEED);
        if (this.processingTime >= MAX_PROCESSING_TIME) {
            this.processingTime = MAX_PROCESSING_TIME;
            this.smash = true;
        }
        return TickRateModulation.FASTER;
    }

    public IItemHandler getInternalInventory() {
        return this.inv;
    }

    public IItemHandler getInventoryByName(String name) {
        return "upgrades".equals(name) ? this.upgrades : null;
    }

    public int getInstalledUpgrades(Upgrades u) {
        return this.upgrades.getInstalledUpgrades(u);
    }

    public int getProcessingTime() {
        return this.processingTime;
    }

    public boolean isSmash() {
        return this.smash;
    }

    public double getInternalCurrentPower() {
        return this.internalCurrentPower;
    }

    public void setInternalCurrentPower(double power) {
        this.internalCurrentPower = power;
    }

    public double getInternalMaxPower() {
        return MAX_POWER;
    }

    @Override
    protected ItemStack getItemFromTile(Object obj) {
        return new ItemStack(STOCK_ITEM);
    }
}
