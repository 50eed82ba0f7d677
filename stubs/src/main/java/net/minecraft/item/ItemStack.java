// Stand-in for Minecraft's ItemStack: an item, a count and a metadata value.
package net.minecraft.item;

import net.minecraft.block.Block;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null, 0);
    private final Item item;
    private final int meta;
    private int count;

    public ItemStack(Block block) {
        this(Item.func_150898_a(block));
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this(item, count, 0);
    }

    public ItemStack(Item item, int count, int meta) {
        this.item = item;
        this.count = count;
        this.meta = meta;
    }

    public boolean func_190926_b() {
        // Air or out-of-range metadata still count as non-empty here, unlike Minecraft.
        return this.item == null || this.count <= 0;
    }

    public Item func_77973_b() {
        return this.item;
    }

    public int func_77960_j() {
        return this.meta;
    }

    public int func_190916_E() {
        return this.func_190926_b() ? 0 : this.count;
    }

    public void func_190920_e(int count) {
        this.count = count;
    }

    public void func_190918_g(int amount) {
        this.count -= amount;
    }

    public int func_77976_d() {
        return this.item == null ? 64 : this.item.func_77639_j();
    }

    public ItemStack func_77946_l() {
        return new ItemStack(this.item, this.count, this.meta);
    }

    /** Same item and metadata, whatever the counts. */
    public static boolean func_179545_c(ItemStack a, ItemStack b) {
        // Two distinct empty stacks can match here, whereas Minecraft's check gives false for
        // them.
        return a.item == b.item && a.meta == b.meta;
    }

    @Override
    public String toString() {
        return this.count + "x" + (this.item == null ? "air" : this.item.getRegistryName()) + "@" + this.meta;
    }
}
