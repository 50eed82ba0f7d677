// Stand-in for AE2's IPartModel: the model locations a part shows.
package appeng.api.parts;

import java.util.List;

import net.minecraft.util.ResourceLocation;

public interface IPartModel {
    List<ResourceLocation> getModels();
}
