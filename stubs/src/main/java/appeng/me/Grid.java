// Stand-in for an AE2 network: its stored power, whether it gives channels, and its item storage.
package appeng.me;

import java.util.ArrayList;
import java.util.List;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.networking.energy.IEnergyGrid;
import net.minecraft.item.ItemStack;

/**
 * Unlike AE2's Grid, which reaches energy and storage through its caches, this stub is the energy
 * grid itself and keeps items in a plain list.
 */
public class Grid implements IEnergyGrid {
    private final List<ItemStack> items = new ArrayList<ItemStack>();
    private final boolean channels;
    private double storedPower;

    public Grid(double storedPower, boolean channels) {
        this.storedPower = storedPower;
        this.channels = channels;
    }

    /** Takes at most what is stored, and only when modulating. */
    @Override
    public double extractAEPower(double amount, Actionable mode, PowerMultiplier usePowerMultiplier) {
        // The multiplier argument is ignored here, while AE2 scales the amount by it when CONFIG
        // is passed.
        double taken = Math.max(0, Math.min(amount, this.storedPower));
        if (mode == Actionable.MODULATE) {
            this.storedPower -= taken;
        }
        return taken;
    }

    public double getStoredPower() {
        return this.storedPower;
    }

    public boolean isPowered() {
        return this.storedPower > 0;
    }

    public boolean hasChannels() {
        return this.channels;
    }

    public void injectItems(ItemStack input) {
        for (ItemStack stored : this.items) {
            if (ItemStack.func_179545_c(stored, input)) {
                stored.func_190920_e(stored.func_190916_E() + input.func_190916_E());
                return;
            }
        }
        this.items.add(input.func_77946_l());
    }

    public long getItemCount(ItemStack what) {
        for (ItemStack stored : this.items) {
            if (ItemStack.func_179545_c(stored, what)) {
                return stored.func_190916_E();
            }
        }
        return 0;
    }

    /** Takes up to amount of the item out of storage, never more than there is. */
    public ItemStack extractItems(ItemStack what, int amount) {
        for (ItemStack stored : this.items) {
            if (ItemStack.func_179545_c(stored, what)) {
                int taken = Math.min(amount, stored.func_190916_E());
                stored.func_190918_g(taken);
                ItemStack result = what.func_77946_l();
                result.func_190920_e(taken);
                return result;
            }
        }
        return ItemStack.field_190927_a;
    }
}
