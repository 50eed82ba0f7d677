// Stand-in for AE2's ICraftingPatternDetails: what an encoded pattern makes of a crafting grid.
package appeng.api.networking.crafting;

import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public interface ICraftingPatternDetails {
    ItemStack getOutput(InventoryCrafting craftingInv, World world);
}
