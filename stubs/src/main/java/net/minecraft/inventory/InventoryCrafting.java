// Stand-in for Minecraft's InventoryCrafting: a crafting grid of stacks.
package net.minecraft.inventory;

import java.util.Arrays;

import net.minecraft.item.ItemStack;

public class InventoryCrafting {
    private final ItemStack[] stackList;

    public InventoryCrafting(int width, int height) {
        this.stackList = new ItemStack[width * height];
        Arrays.fill(this.stackList, ItemStack.field_190927_a);
    }

    public int func_70302_i_() {
        return this.stackList.length;
    }

    public ItemStack func_70301_a(int index) {
        // An index past the grid throws here, whereas Minecraft gives the empty stack.
        return this.stackList[index];
    }

    public void func_70299_a(int index, ItemStack stack) {
        this.stackList[index] = stack;
    }
}
