/*
 * Swaps an interface host's stock DualityInterface for a tiered one by writing a private field
 * through reflection. create builds the TieredInterfaceDuality, and replace installs it into a
 * named field of a given object.
 */
package com.openai.ae2overclocked.tile;

import appeng.helpers.DualityInterface;
import appeng.helpers.IInterfaceHost;
import appeng.me.helpers.AENetworkProxy;

import java.lang.reflect.Field;

final class InterfaceDualityInstaller
{
    private InterfaceDualityInstaller()
    {
    }

    static TieredInterfaceDuality create( final AENetworkProxy proxy, final IInterfaceHost host, final int tier )
    {
        return new TieredInterfaceDuality( proxy, host, tier );
    }

    /**
     * Looks the field up only among holderClass's own declared fields, so holderClass must be the
     * class that declares it, not a subclass. On any reflection or security failure it logs to
     * stderr, returns false and leaves the old duality in place.
     */
    static boolean replace( final Object dualityHost, final Class<?> holderClass, final String fieldName, final DualityInterface replacement )
    {
        try
        {
            final Field field = holderClass.getDeclaredField( fieldName );
            field.setAccessible( true );
            field.set( dualityHost, replacement );
            return true;
        }
        catch( final ReflectiveOperationException | SecurityException e )
        {
            System.err.println( "[AE2 Overclocked] Could not install tiered interface duality: " + e );
            return false;
        }
    }

    /**
     * Same reflective write as replace, with arguments named for an item duality nested inside a
     * dual-interface duality.
     */
    static boolean replaceDualItem( final Object dualityDualItem, final Class<?> dualityClass, final String fieldName, final DualityInterface replacement )
    {
        return replace( dualityDualItem, dualityClass, fieldName, replacement );
    }
}
