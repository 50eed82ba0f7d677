// Stand-in for AE2's ICraftingMedium: a machine a crafting CPU pushes patterns to.
package appeng.api.networking.crafting;

import net.minecraft.inventory.InventoryCrafting;

public interface ICraftingMedium {
    boolean pushPattern(ICraftingPatternDetails patternDetails, InventoryCrafting table);
}
