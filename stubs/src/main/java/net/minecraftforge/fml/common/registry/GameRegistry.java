// Stand-in for Forge's GameRegistry: tile entity ids, one class each.
package net.minecraftforge.fml.common.registry;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;

public class GameRegistry {
    private static final Map<ResourceLocation, Class<? extends TileEntity>> TILE_ENTITIES = new LinkedHashMap<ResourceLocation, Class<? extends TileEntity>>();

    public static void registerTileEntity(Class<? extends TileEntity> tileEntityClass, ResourceLocation key) {
        if (TILE_ENTITIES.containsKey(key)) {
            throw new IllegalArgumentException("Attempted to register a tile entity with the name " + key + " twice, for " + TILE_ENTITIES.get(key).getName() + " and " + tileEntityClass.getName());
        }
        TILE_ENTITIES.put(key, tileEntityClass);
    }

    public static Map<ResourceLocation, Class<? extends TileEntity>> getTileEntities() {
        return Collections.unmodifiableMap(TILE_ENTITIES);
    }
}
