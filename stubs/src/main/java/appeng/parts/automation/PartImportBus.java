// Stand-in for AE2's import bus: moves up to calculateItemsToSend() items from the inventory it faces into its
// network's storage.
package appeng.parts.automation;

import appeng.me.GridAccessException;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class PartImportBus extends PartSharedItemBus {
    public PartImportBus(ItemStack is) {
        super(is);
    }

    @Override
    protected boolean doBusWork(IItemHandler source) {
        int toSend = this.calculateItemsToSend();
        int moved = 0;
        try {
            for (int slot = 0; slot < source.getSlots() && moved < toSend; slot++) {
                ItemStack taken = source.extractItem(slot, toSend - moved, false);
                if (!taken.func_190926_b()) {
                    this.getProxy().getGrid().injectItems(taken);
                    moved += taken.func_190916_E();
                }
            }
        } catch (GridAccessException e) {
            return false;
        }
        return moved > 0;
    }
}
