// Stand-in for Minecraft's CreativeTabs: every tab made is kept in the game's tab list.
package net.minecraft.creativetab;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public abstract class CreativeTabs {
    public static CreativeTabs[] field_78032_a = new CreativeTabs[0];
    private final String tabLabel;
    private ItemStack iconItemStack;

    public CreativeTabs(String label) {
        this.tabLabel = label;
        field_78032_a = Arrays.copyOf(field_78032_a, field_78032_a.length + 1);
        field_78032_a[field_78032_a.length - 1] = this;
    }

    public String func_78013_b() {
        return this.tabLabel;
    }

    public abstract ItemStack func_78016_d();

    public ItemStack func_151244_d() {
        // An empty icon stays cached here, whereas Minecraft asks for the icon again while its
        // cached one is empty.
        if (this.iconItemStack == null) {
            this.iconItemStack = this.func_78016_d();
        }
        return this.iconItemStack;
    }
}
