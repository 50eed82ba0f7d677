// Stand-in for Forge's ForgeRegistry: keeps entries by registry name and refuses an unnamed or repeated one.
package net.minecraftforge.registries;

import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V extends IForgeRegistryEntry<V>> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> entries = new LinkedHashMap<ResourceLocation, V>();

    @Override
    public void register(V value) {
        ResourceLocation key = value.getRegistryName();
        if (key == null) {
            throw new NullPointerException("Can't use a null-name for the registry, object " + value);
        }
        if (this.entries.containsKey(key)) {
            throw new IllegalArgumentException("The name " + key + " has been registered twice, for " + this.entries.get(key) + " and " + value);
        }
        this.entries.put(key, value);
    }

    @SafeVarargs
    @Override
    public final void registerAll(V... values) {
        for (V value : values) {
            this.register(value);
        }
    }

    @Override
    public V getValue(ResourceLocation key) {
        // An unknown name gives null here, while Forge's registry gives its default value, such as
        // air, where it has one.
        return this.entries.get(key);
    }

    @Override
    public Collection<V> getValuesCollection() {
        return Collections.unmodifiableCollection(this.entries.values());
    }
}
