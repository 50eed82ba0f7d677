// Stand-in for AE2's inscriber container.
package appeng.container.implementations;

import appeng.tile.misc.TileInscriber;

public class ContainerInscriber {
    private final TileInscriber ti;

    public ContainerInscriber(TileInscriber te) {
        this.ti = te;
    }
}
