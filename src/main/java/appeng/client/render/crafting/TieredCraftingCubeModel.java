/*
 * Describes a crafting cube model that needs three shared ring textures from the
 * appliedenergistics2 namespace plus a base and a light texture given per instance. The loader
 * reads getTextures so all five sprites are available, then bake looks up each sprite and builds a
 * LightBakedModel from them.
 */
package appeng.client.render.crafting;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.function.Function;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.IModel;
import net.minecraftforge.common.model.IModelState;
import net.minecraftforge.common.model.TRSRTransformation;

public final class TieredCraftingCubeModel implements IModel {

    /**
     * The three ring locations are shared by every instance; only baseTexture and lightTexture
     * differ between instances.
     */
    private static final ResourceLocation RING_CORNER = ae2("ring_corner");

    private static final ResourceLocation RING_SIDE_HOR = ae2("ring_side_hor");

    private static final ResourceLocation RING_SIDE_VER = ae2("ring_side_ver");

    private final ResourceLocation baseTexture;

    private final ResourceLocation lightTexture;

    public TieredCraftingCubeModel(final ResourceLocation baseTexture, final ResourceLocation lightTexture) {
        this.baseTexture = baseTexture;
        this.lightTexture = lightTexture;
    }

    @Override
    public Collection<ResourceLocation> getDependencies() {
        // No other models are declared, so baking needs only the five textures.
        return Collections.emptyList();
    }

    @Override
    public Collection<ResourceLocation> getTextures() {
        return Arrays.asList(RING_CORNER, RING_SIDE_HOR, RING_SIDE_VER, this.baseTexture, this.lightTexture);
    }

    @Override
    public IBakedModel bake(final IModelState state, final VertexFormat format,
            final Function<ResourceLocation, TextureAtlasSprite> function) {
        // Sprites are passed in the fixed order corner, horizontal side, vertical side, base,
        // light; reordering these arguments would swap textures.
        return new LightBakedModel(format, function.apply(RING_CORNER), function.apply(RING_SIDE_HOR),
                function.apply(RING_SIDE_VER), function.apply(this.baseTexture), function.apply(this.lightTexture));
    }

    @Override
    public IModelState getDefaultState() {
        return TRSRTransformation.identity();
    }

    /**
     * For example, ae2("ring_corner") gives appliedenergistics2:blocks/crafting/ring_corner.
     */
    private static ResourceLocation ae2(final String path) {
        return new ResourceLocation("appliedenergistics2", "blocks/crafting/" + path);
    }
}
