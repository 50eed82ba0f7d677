// Stand-in for ae2fc's DualityDualInterface: an item side, through which all item work goes, and a fluid side.
package com.glodblock.github.common.component;

import appeng.fluids.helper.DualityFluidInterface;
import appeng.helpers.DualityInterface;
import appeng.helpers.IInterfaceHost;
import appeng.me.helpers.AENetworkProxy;

public class DualityDualInterface<H extends IInterfaceHost> {
    private final DualityInterface itemDuality;
    private final DualityFluidInterface fluidDuality;

    public DualityDualInterface(AENetworkProxy networkProxy, H host) {
        this.itemDuality = new DualityInterface(networkProxy, host);
        this.fluidDuality = new DualityFluidInterface(networkProxy);
    }

    public DualityInterface getItemInterface() {
        return this.itemDuality;
    }
}
