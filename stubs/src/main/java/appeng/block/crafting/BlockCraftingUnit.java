// Stand-in for AE2's crafting unit block: a unit type, and its states formed and not.
package appeng.block.crafting;

import appeng.block.AEBaseTileBlock;
import appeng.tile.crafting.TileCraftingTile;
import net.minecraft.block.properties.PropertyBool;
import net.minecraft.block.state.BlockStateContainer;

public class BlockCraftingUnit extends AEBaseTileBlock {
    public static final PropertyBool FORMED = PropertyBool.func_177716_a("formed");

    public final CraftingUnitType type;

    public BlockCraftingUnit(CraftingUnitType type) {
        this.type = type;
        this.setTileEntity(TileCraftingTile.class);
    }

    @Override
    protected BlockStateContainer func_180661_e() {
        return new BlockStateContainer(this, FORMED);
    }

    public enum CraftingUnitType {
        UNIT, ACCELERATOR
    }
}
