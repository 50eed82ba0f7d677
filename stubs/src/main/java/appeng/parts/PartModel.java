// Stand-in for AE2's PartModel.
package appeng.parts;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import appeng.api.parts.IPartModel;
import net.minecraft.util.ResourceLocation;

public class PartModel implements IPartModel {
    private final List<ResourceLocation> resources;

    public PartModel(ResourceLocation... resources) {
        this.resources = Collections.unmodifiableList(Arrays.asList(resources));
    }

    @Override
    public List<ResourceLocation> getModels() {
        return this.resources;
    }
}
