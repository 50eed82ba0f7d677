// Stand-in for AE2's tile base.
package appeng.tile;

import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class AEBaseTile extends TileEntity {
    /** The item that stands for this machine; a stock machine gives its own. */
    protected ItemStack getItemFromTile(Object obj) {
        return ItemStack.field_190927_a;
    }
}
