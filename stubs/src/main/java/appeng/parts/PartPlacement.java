// Stand-in for AE2's part placement: puts the held item's part on a side of the part host at the position.
package appeng.parts;

import appeng.api.parts.IPart;
import appeng.api.parts.IPartHelper;
import appeng.api.parts.IPartItem;
import appeng.tile.networking.TileCableBus;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class PartPlacement implements IPartHelper {
    @Override
    public EnumActionResult placeBus(ItemStack held, BlockPos pos, EnumFacing side, EntityPlayer player, EnumHand hand, World world) {
        if (held.func_190926_b() || !(held.func_77973_b() instanceof IPartItem)) {
            return EnumActionResult.FAIL;
        }
        TileEntity tile = world.func_175625_s(pos);
        if (tile == null) {
            // Sets a bare cable bus tile entity at a position with no tile, without placing any
            // block; AE2 places its cable bus block there, and only where the block can be
            // replaced.
            tile = new TileCableBus();
            world.func_175690_a(pos, tile);
        }
        if (!(tile instanceof TileCableBus) || ((TileCableBus) tile).getPart(side) != null) {
            return EnumActionResult.FAIL;
        }
        IPart part = ((IPartItem<?>) held.func_77973_b()).createPartFromItemStack(held);
        if (part == null) {
            return EnumActionResult.FAIL;
        }
        ((TileCableBus) tile).addPart(side, part);
        if (!player.field_71075_bZ.field_75098_d) {
            held.func_190918_g(1);
        }
        return EnumActionResult.SUCCESS;
    }
}
