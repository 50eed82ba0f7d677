/*
 * Stock AE2 interface duality whose tier stands in for installed pattern expansion cards, so
 * pattern capacity grows without real cards. After every excess-pattern drop it also pins the grid
 * node's idle power draw to 1.0.
 */
package com.openai.ae2overclocked.tile;

import appeng.api.config.Upgrades;
import appeng.helpers.DualityInterface;
import appeng.helpers.IInterfaceHost;
import appeng.me.helpers.AENetworkProxy;

public final class TieredInterfaceDuality extends DualityInterface
{
    private final int virtualPatternExpansions;
    private final AENetworkProxy proxyRef;

    public TieredInterfaceDuality( final AENetworkProxy proxy, final IInterfaceHost host, final int tier )
    {
        super( proxy, host );
        this.proxyRef = proxy;
        // Clamps tier minus one to 0..3: tier 1 gives 0 virtual cards, tier 3 gives 2, and tier 4
        // or higher gives 3.
        this.virtualPatternExpansions = Math.max( 0, Math.min( 3, tier - 1 ) );
        dropExcessPatterns();
    }

    @Override
    public int getInstalledUpgrades( final Upgrades u )
    {
        if( u == Upgrades.PATTERN_EXPANSION )
        {
            return this.virtualPatternExpansions;
        }
        return super.getInstalledUpgrades( u );
    }

    @Override
    public void dropExcessPatterns()
    {
        super.dropExcessPatterns();
        // Guards against a call from inside the superclass constructor. At that point the field is
        // still null and the expansion count is still 0.
        if( this.proxyRef != null )
        {
            this.proxyRef.setIdlePowerUsage( 1.0D );
        }
    }

}
