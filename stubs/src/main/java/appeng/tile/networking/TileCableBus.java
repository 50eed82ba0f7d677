// Stand-in for AE2's part host tile: one part on each side at most.
package appeng.tile.networking;

import java.util.EnumMap;
import java.util.Map;

import appeng.api.parts.IPart;
import appeng.tile.AEBaseTile;
import net.minecraft.util.EnumFacing;

public class TileCableBus extends AEBaseTile {
    private final Map<EnumFacing, IPart> parts = new EnumMap<EnumFacing, IPart>(EnumFacing.class);

    public IPart getPart(EnumFacing side) {
        return this.parts.get(side);
    }

    public void addPart(EnumFacing side, IPart part) {
        this.parts.put(side, part);
        part.setPartHostInfo(side, this);
    }
}
