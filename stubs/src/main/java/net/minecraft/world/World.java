// Stand-in for Minecraft's World: its total time, the blocks and tile entities at positions, and dropped items.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.BlockPos;

public class World {
    public final boolean field_72995_K;
    private long totalTime;
    private final Map<BlockPos, IBlockState> blocks = new HashMap<BlockPos, IBlockState>();
    private final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
    private final List<ItemStack> droppedItems = new ArrayList<ItemStack>();

    public World(boolean isRemote) {
        this.field_72995_K = isRemote;
    }

    public long func_82737_E() {
        return this.totalTime;
    }

    /** One world tick. */
    public void func_72835_b() {
        this.totalTime++;
    }

    /** Places a block, with its own tile entity when it has one. */
    public boolean func_175656_a(BlockPos pos, IBlockState state) {
        this.blocks.put(pos, state);
        this.tileEntities.remove(pos);
        if (state.func_177230_c().hasTileEntity(state)) {
            this.func_175690_a(pos, state.func_177230_c().createTileEntity(this, state));
        }
        return true;
    }

    public IBlockState func_180495_p(BlockPos pos) {
        return this.blocks.get(pos);
    }

    public TileEntity func_175625_s(BlockPos pos) {
        return this.tileEntities.get(pos);
    }

    public void func_175690_a(BlockPos pos, TileEntity tile) {
        tile.func_145834_a(this);
        tile.func_174878_a(pos);
        this.tileEntities.put(pos, tile);
    }

    /** Drops an item into the world, as an item entity would lie there. */
    public void dropItem(BlockPos pos, ItemStack stack) {
        this.droppedItems.add(stack);
    }

    public List<ItemStack> getDroppedItems() {
        return this.droppedItems;
    }
}
