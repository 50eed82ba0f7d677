// Stand-in for AE2's IInterfaceHost: a machine that holds an interface duality.
package appeng.helpers;

import net.minecraft.tileentity.TileEntity;

public interface IInterfaceHost {
    DualityInterface getInterfaceDuality();

    TileEntity getTileEntity();
}
