// Stand-in for AE2's crafting unit tile.
package appeng.tile.crafting;

import appeng.block.crafting.BlockCraftingUnit;
import appeng.tile.grid.AENetworkTile;
import net.minecraft.block.state.IBlockState;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public class TileCraftingTile extends AENetworkTile {
    private static final ItemBlock STOCK_ITEM = new ItemBlock(new BlockCraftingUnit(BlockCraftingUnit.CraftingUnitType.ACCELERATOR));

    /** True for a tile of an ACCELERATOR unit. */
    public boolean isAccelerator() {
        IBlockState state = this.field_145850_b == null ? null : this.field_145850_b.func_180495_p(this.field_174879_c);
        return state != null && state.func_177230_c() instanceof BlockCraftingUnit
                && ((BlockCraftingUnit) state.func_177230_c()).type == BlockCraftingUnit.CraftingUnitType.ACCELERATOR;
    }

    @Override
    protected ItemStack getItemFromTile(Object obj) {
        // Always the accelerator's item here, whatever the block; AE2 gives the accelerator or
        // plain unit item by the tile's type.
        return new ItemStack(STOCK_ITEM);
    }
}
