// Stand-in for AE2's export bus: moves up to calculateItemsToSend() of its configured item from its network's
// storage into the inventory it faces, never more than there is or than fits.
package appeng.parts.automation;

import appeng.me.Grid;
import appeng.me.GridAccessException;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.IItemHandler;

public class PartExportBus extends PartSharedItemBus {
    public PartExportBus(ItemStack is) {
        super(is);
    }

    @Override
    protected boolean doBusWork(IItemHandler destination) {
        ItemStack what = this.getConfiguredItem();
        if (what.func_190926_b()) {
            return false;
        }
        int toSend = this.calculateItemsToSend();
        int moved = 0;
        try {
            Grid grid = this.getProxy().getGrid();
            for (int slot = 0; slot < destination.getSlots() && moved < toSend; slot++) {
                int available = (int) Math.min(toSend - moved, grid.getItemCount(what));
                if (available <= 0) {
                    break;
                }
                ItemStack offer = what.func_77946_l();
                offer.func_190920_e(Math.min(available, offer.func_77976_d()));
                int inserted = offer.func_190916_E() - destination.insertItem(slot, offer, false).func_190916_E();
                moved += grid.extractItems(what, inserted).func_190916_E();
            }
        } catch (GridAccessException e) {
            return false;
        }
        return moved > 0;
    }
}
