package com.openai.ae2overclocked.tile;

import appeng.me.helpers.AENetworkProxy;

import com.glodblock.github.common.component.DualityDualInterface;
import com.glodblock.github.common.tile.TileDualInterface;

import java.lang.reflect.Field;

/**
 * Duality for the AE2FC dual interface.
 *
 * The item side is replaced with a {@link TieredInterfaceDuality}, which extends pattern capacity through
 * {@link TieredInterfaceDuality#getInstalledUpgrades(appeng.api.config.Upgrades)}. The fluid side remains stock AE2FC.
 */
public final class TieredDualInterfaceDuality extends DualityDualInterface< TileDualInterface >
{
    /**
     * The super constructor builds a stock item duality first. It is then replaced by reflection
     * with a tiered one on the same proxy and host. The field name "itemDuality" must match
     * exactly. If the swap fails, only a log line is written and the stock item duality stays in
     * use.
     */
    public TieredDualInterfaceDuality( final AENetworkProxy proxy, final TileDualInterface host, final int tier )
    {
        super( proxy, host );
        final TieredInterfaceDuality tieredItemDuality = new TieredInterfaceDuality( proxy, host, tier );

        try
        {
            final Field field = DualityDualInterface.class.getDeclaredField( "itemDuality" );
            field.setAccessible( true );
            field.set( this, tieredItemDuality );
        }
        catch( final ReflectiveOperationException | SecurityException e )
        {
            System.err.println( "[AE2 Overclocked] Could not install tiered AE2FC duality: " + e );
        }
    }
}
