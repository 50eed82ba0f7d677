// Stand-in for AE2's tile block base: a block with a tile entity of one kind, and AE2's right-click handler.
package appeng.block;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public abstract class AEBaseTileBlock extends Block {
    private Class<? extends TileEntity> tileEntityType;

    protected void setTileEntity(Class<? extends TileEntity> type) {
        this.tileEntityType = type;
    }

    @Override
    public boolean hasTileEntity(IBlockState state) {
        return this.tileEntityType != null;
    }

    @Override
    public TileEntity createTileEntity(World world, IBlockState state) {
        try {
            return this.tileEntityType.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to create a new instance of " + this.tileEntityType, e);
        }
    }

    /** The tile of this block's kind at that position, or null. */
    public TileEntity getTileEntity(World world, BlockPos pos) {
        TileEntity tile = world.func_175625_s(pos);
        return this.tileEntityType != null && this.tileEntityType.isInstance(tile) ? tile : null;
    }

    @Override
    public boolean func_180639_a(World world, BlockPos pos, IBlockState state, EntityPlayer player, EnumHand hand,
            EnumFacing side, float hitX, float hitY, float hitZ) {
        // Unlike AE2, whose handler first deals with a held wrench or memory card, this stub
        // passes every click straight to onActivated.
        return this.onActivated(world, pos, player, hand, player.func_184586_b(hand), side, hitX, hitY, hitZ);
    }

    public boolean onActivated(World world, BlockPos pos, EntityPlayer player, EnumHand hand, ItemStack heldItem,
            EnumFacing side, float hitX, float hitY, float hitZ) {
        return false;
    }
}
