// Stand-in for Minecraft's EntityPlayer: sneaking, held items, creative mode and the open screen.
package net.minecraft.entity.player;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

public class EntityPlayer {
    public final PlayerCapabilities field_71075_bZ = new PlayerCapabilities();
    private final Map<EnumHand, ItemStack> heldItems = new EnumMap<EnumHand, ItemStack>(EnumHand.class);
    private boolean sneaking;
    private Object openGui;

    public boolean func_70093_af() {
        return this.sneaking;
    }

    public void func_70095_a(boolean sneaking) {
        this.sneaking = sneaking;
    }

    public ItemStack func_184586_b(EnumHand hand) {
        ItemStack stack = this.heldItems.get(hand);
        return stack == null ? ItemStack.field_190927_a : stack;
    }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        this.heldItems.put(hand, stack);
    }

    /** The screen a mod opened for this player; the renderer that would draw it is not here. */
    public void openGui(Object screen) {
        this.openGui = screen;
    }

    public Object getOpenGui() {
        return this.openGui;
    }
}
