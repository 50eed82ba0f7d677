// Stand-in for AE2's IPart: a part on one side of a part host.
package appeng.api.parts;

import appeng.parts.PartModel;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;

public interface IPart {
    void setPartHostInfo(EnumFacing side, TileEntity tile);

    default IPartModel getStaticModels() {
        return new PartModel();
    }
}
