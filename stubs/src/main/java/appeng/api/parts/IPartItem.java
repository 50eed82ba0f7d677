// Stand-in for AE2's IPartItem: an item that makes a part.
package appeng.api.parts;

import net.minecraft.item.ItemStack;

public interface IPartItem<P extends IPart> {
    P createPartFromItemStack(ItemStack is);
}
