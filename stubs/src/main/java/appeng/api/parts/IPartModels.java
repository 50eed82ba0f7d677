// Stand-in for AE2's part model registry.
package appeng.api.parts;

import java.util.Collection;
import java.util.List;

import net.minecraft.util.ResourceLocation;

public interface IPartModels {
    void registerModels(Collection<ResourceLocation> partModels);

    List<ResourceLocation> getModels();
}
