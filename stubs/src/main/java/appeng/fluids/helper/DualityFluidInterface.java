// Stand-in for AE2's fluid interface duality; the fluid side is kept plain.
package appeng.fluids.helper;

import appeng.me.helpers.AENetworkProxy;

public class DualityFluidInterface {
    private final AENetworkProxy gridProxy;

    public DualityFluidInterface(AENetworkProxy networkProxy) {
        this.gridProxy = networkProxy;
    }
}
