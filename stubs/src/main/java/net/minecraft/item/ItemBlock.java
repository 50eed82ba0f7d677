// Stand-in for Minecraft's ItemBlock: the item form of a block.
package net.minecraft.item;

import net.minecraft.block.Block;

public class ItemBlock extends Item {
    protected final Block field_150939_a;

    public ItemBlock(Block block) {
        this.field_150939_a = block;
        // Links the block to this item when the item is constructed, whereas Minecraft links them
        // when the item is registered.
        BLOCK_TO_ITEM.put(block, this);
    }

    public Block func_179223_d() {
        return this.field_150939_a;
    }

    @Override
    public String func_77658_a() {
        return this.field_150939_a.func_149739_a();
    }

    @Override
    public String func_77667_c(ItemStack stack) {
        return this.field_150939_a.func_149739_a();
    }
}
