// Stand-in for AE2's molecular assembler block.
package appeng.block.crafting;

import appeng.block.AEBaseTileBlock;
import appeng.tile.crafting.TileMolecularAssembler;

public class BlockMolecularAssembler extends AEBaseTileBlock {
    public BlockMolecularAssembler() {
        this.setTileEntity(TileMolecularAssembler.class);
    }
}
