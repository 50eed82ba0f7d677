/*
 * Registers every overclocked tile entity class with Forge, each under a ResourceLocation in this
 * mod's namespace. register() is the public entry point and should run once during mod setup. It
 * feeds each class and its plain id through the private helper, which adds the namespace.
 * Assemblers, co-processors and inscribers come in six tiers. Item, fluid and dual interfaces come
 * in four tiers each.
 */
package com.openai.ae2overclocked.tile;

import com.openai.ae2overclocked.AE2Overclocked;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.common.registry.GameRegistry;

public final class ModTiles
{
    private ModTiles()
    {
    }

    /**
     * Forge stores these ids with placed tiles in saved chunks. Renaming an id, or pointing it at
     * another class, stops existing blocks in worlds from loading as this tile. Add new tiers as
     * new lines with new ids.
     */
    public static void register()
    {
        register( TileOverclockedAssembler.Tier1.class, "molecular_assembler_tier_1" );
        register( TileOverclockedAssembler.Tier2.class, "molecular_assembler_tier_2" );
        register( TileOverclockedAssembler.Tier3.class, "molecular_assembler_tier_3" );
        register( TileOverclockedAssembler.Tier4.class, "molecular_assembler_tier_4" );
        register( TileOverclockedAssembler.Tier5.class, "molecular_assembler_tier_5" );
        register( TileOverclockedAssembler.Tier6.class, "molecular_assembler_tier_6" );
        register( TileOverclockedCoprocessor.Tier1.class, "crafting_coprocessor_tier_1" );
        register( TileOverclockedCoprocessor.Tier2.class, "crafting_coprocessor_tier_2" );
        register( TileOverclockedCoprocessor.Tier3.class, "crafting_coprocessor_tier_3" );
        register( TileOverclockedCoprocessor.Tier4.class, "crafting_coprocessor_tier_4" );
        register( TileOverclockedCoprocessor.Tier5.class, "crafting_coprocessor_tier_5" );
        register( TileOverclockedCoprocessor.Tier6.class, "crafting_coprocessor_tier_6" );
        register( TileOverclockedInscriber.Tier1.class, "inscriber_tier_1" );
        register( TileOverclockedInscriber.Tier2.class, "inscriber_tier_2" );
        register( TileOverclockedInscriber.Tier3.class, "inscriber_tier_3" );
        register( TileOverclockedInscriber.Tier4.class, "inscriber_tier_4" );
        register( TileOverclockedInscriber.Tier5.class, "inscriber_tier_5" );
        register( TileOverclockedInscriber.Tier6.class, "inscriber_tier_6" );
        register( TileOverclockedInterface.Tier1.class, "interface_tier_1" );
        register( TileOverclockedInterface.Tier2.class, "interface_tier_2" );
        register( TileOverclockedInterface.Tier3.class, "interface_tier_3" );
        register( TileOverclockedInterface.Tier4.class, "interface_tier_4" );
        register( TileOverclockedDualInterface.FluidTier1.class, "fluid_interface_tier_1" );
        register( TileOverclockedDualInterface.FluidTier2.class, "fluid_interface_tier_2" );
        register( TileOverclockedDualInterface.FluidTier3.class, "fluid_interface_tier_3" );
        register( TileOverclockedDualInterface.FluidTier4.class, "fluid_interface_tier_4" );
        register( TileOverclockedDualInterface.DualTier1.class, "dual_interface_tier_1" );
        register( TileOverclockedDualInterface.DualTier2.class, "dual_interface_tier_2" );
        register( TileOverclockedDualInterface.DualTier3.class, "dual_interface_tier_3" );
        register( TileOverclockedDualInterface.DualTier4.class, "dual_interface_tier_4" );
    }

    /**
     * Prefixes the id with AE2Overclocked.MODID. For example, "inscriber_tier_3" becomes MODID +
     * ":inscriber_tier_3".
     */
    private static void register( final Class<? extends TileEntity> tileClass, final String id )
    {
        GameRegistry.registerTileEntity( tileClass, new ResourceLocation( AE2Overclocked.MODID, id ) );
    }
}
