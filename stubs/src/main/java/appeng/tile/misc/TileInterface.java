// Stand-in for AE2's ME interface tile: all its pattern and upgrade work goes through its duality.
package appeng.tile.misc;

import appeng.helpers.DualityInterface;
import appeng.helpers.IInterfaceHost;
import appeng.tile.grid.AENetworkTile;
import net.minecraft.tileentity.TileEntity;

public class TileInterface extends AENetworkTile implements IInterfaceHost {
    private final DualityInterface duality = new DualityInterface(this.getProxy(), this);

    @Override
    public DualityInterface getInterfaceDuality() {
        return this.duality;
    }

    @Override
    public TileEntity getTileEntity() {
        return this;
    }
}
