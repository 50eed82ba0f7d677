/*
 * Declares the mod entry point, which requires two other mods to load first and accepts only
 * Minecraft 1.12.2. During pre-initialization it registers tile entities, then the models of the
 * two overclocked bus parts.
 */
package com.openai.ae2overclocked;

import com.openai.ae2overclocked.part.PartOverclockedExportBus;
import com.openai.ae2overclocked.part.PartOverclockedImportBus;
import com.openai.ae2overclocked.tile.ModTiles;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

@Mod(
        modid = AE2Overclocked.MODID,
        name = AE2Overclocked.NAME,
        version = AE2Overclocked.VERSION,
        dependencies = "required-after:appliedenergistics2;required-after:ae2fc",
        acceptedMinecraftVersions = "[1.12.2]"
)
public final class AE2Overclocked {

    public static final String MODID = "ae2overclocked";

    public static final String NAME = "AE2 Overclocked Crafting";

    public static final String VERSION = "1.3";

    @Mod.EventHandler
    public void preInit(final FMLPreInitializationEvent event) {
        // Tiles are registered before either bus part registers its models.
        ModTiles.register();
        PartOverclockedImportBus.registerModels();
        PartOverclockedExportBus.registerModels();
    }
}
