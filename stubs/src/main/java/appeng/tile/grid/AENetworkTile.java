// Stand-in for AE2's networked tile base: the tile's network proxy is made with the tile, showing the item
// that getItemFromTile gives.
package appeng.tile.grid;

import appeng.me.helpers.AENetworkProxy;
import appeng.tile.AEBaseTile;

public class AENetworkTile extends AEBaseTile {
    private final AENetworkProxy gridProxy = new AENetworkProxy(this.getItemFromTile(this));

    public AENetworkProxy getProxy() {
        return this.gridProxy;
    }
}
