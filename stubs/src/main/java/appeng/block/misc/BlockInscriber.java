// Stand-in for AE2's inscriber block.
package appeng.block.misc;

import appeng.block.AEBaseTileBlock;
import appeng.tile.misc.TileInscriber;

public class BlockInscriber extends AEBaseTileBlock {
    public BlockInscriber() {
        this.setTileEntity(TileInscriber.class);
    }
}
