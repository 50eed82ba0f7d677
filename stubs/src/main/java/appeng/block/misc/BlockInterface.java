// Stand-in for AE2's ME interface block.
package appeng.block.misc;

import appeng.block.AEBaseTileBlock;
import appeng.tile.misc.TileInterface;

public class BlockInterface extends AEBaseTileBlock {
    public BlockInterface() {
        this.setTileEntity(TileInterface.class);
    }
}
