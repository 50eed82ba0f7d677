// Stand-in for ae2fc's dual interface block.
package com.glodblock.github.common.block;

import appeng.block.AEBaseTileBlock;
import com.glodblock.github.common.tile.TileDualInterface;

public class BlockDualInterface extends AEBaseTileBlock {
    public BlockDualInterface() {
        this.setTileEntity(TileDualInterface.class);
    }
}
