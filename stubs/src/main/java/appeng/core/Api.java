// Stand-in for AE2's API: its part helper and its part model registry, which keeps each location once.
package appeng.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import appeng.api.IAppEngApi;
import appeng.api.parts.IPartHelper;
import appeng.api.parts.IPartModels;
import appeng.parts.PartPlacement;
import net.minecraft.util.ResourceLocation;

public final class Api implements IAppEngApi, IAppEngApi.Registries, IPartModels {
    public static final Api INSTANCE = new Api();
    private final IPartHelper partHelper = new PartPlacement();
    private final Set<ResourceLocation> partModels = new LinkedHashSet<ResourceLocation>();

    @Override
    public IPartHelper partHelper() {
        return this.partHelper;
    }

    @Override
    public Registries registries() {
        return this;
    }

    @Override
    public IPartModels partModels() {
        return this;
    }

    /**
     * AE2's registry throws once pre-initialization is over; this stub accepts models at any time.
     */
    @Override
    public void registerModels(Collection<ResourceLocation> models) {
        this.partModels.addAll(models);
    }

    @Override
    public List<ResourceLocation> getModels() {
        return new ArrayList<ResourceLocation>(this.partModels);
    }
}
