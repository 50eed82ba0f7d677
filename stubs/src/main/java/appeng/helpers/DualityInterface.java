// Stand-in for AE2's DualityInterface: 36 pattern slots of which 9 plus 9 per pattern expansion card are in use.
package appeng.helpers;

import appeng.api.config.Upgrades;
import appeng.me.helpers.AENetworkProxy;
import appeng.parts.automation.UpgradeInventory;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public class DualityInterface {
    public static final int NUMBER_OF_PATTERN_SLOTS = 9;
    private static final double IDLE_POWER = 2.0;

    private final AENetworkProxy gridProxy;
    private final IInterfaceHost iHost;
    private final ItemStackHandler patterns = new ItemStackHandler(NUMBER_OF_PATTERN_SLOTS * 4);
    private final UpgradeInventory upgrades = new UpgradeInventory(4);

    public DualityInterface(AENetworkProxy networkProxy, IInterfaceHost ih) {
        this.gridProxy = networkProxy;
        this.iHost = ih;
        this.gridProxy.setIdlePowerUsage(IDLE_POWER);
    }

    public int getInstalledUpgrades(Upgrades u) {
        return this.upgrades.getInstalledUpgrades(u);
    }

    private int getPatternCapacity() {
        return NUMBER_OF_PATTERN_SLOTS + NUMBER_OF_PATTERN_SLOTS * this.getInstalledUpgrades(Upgrades.PATTERN_EXPANSION);
    }

    /** Takes every pattern at or past the capacity out of its slot and drops it at the host. */
    public void dropExcessPatterns() {
        TileEntity tile = this.iHost.getTileEntity();
        for (int slot = this.getPatternCapacity(); slot < this.patterns.getSlots(); slot++) {
            ItemStack pattern = this.patterns.getStackInSlot(slot);
            if (pattern.func_190926_b()) {
                continue;
            }
            this.patterns.setStackInSlot(slot, ItemStack.field_190927_a);
            if (tile != null && tile.func_145831_w() != null) {
                tile.func_145831_w().dropItem(tile.func_174877_v(), pattern);
            }
        }
    }

    public IItemHandler getPatterns() {
        return this.patterns;
    }

    /**
     * This stub knows only "upgrades" and "patterns" by name; AE2 also serves the storage and
     * config inventories.
     */
    public IItemHandler getInventoryByName(String name) {
        return "upgrades".equals(name) ? this.upgrades : "patterns".equals(name) ? this.patterns : null;
    }
}
