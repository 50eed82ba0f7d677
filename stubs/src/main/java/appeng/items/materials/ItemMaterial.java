// Stand-in for AE2's material item; here only its upgrade cards, one metadata value per card kind.
package appeng.items.materials;

import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemMaterial extends Item implements IUpgradeModule {
    public static final ItemMaterial instance = new ItemMaterial();

    public static ItemStack card(Upgrades type, int count) {
        return new ItemStack(instance, count, type.ordinal());
    }

    @Override
    public Upgrades getType(ItemStack itemstack) {
        return Upgrades.values()[itemstack.func_77960_j()];
    }
}
