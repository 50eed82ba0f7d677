// Stand-in for AE2's baked model of a formed crafting cube with lights; the renderer is not here, so it keeps
// its vertex format and five sprites.
package appeng.client.render.crafting;

import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.vertex.VertexFormat;

public class LightBakedModel implements IBakedModel {
    public final VertexFormat format;
    public final TextureAtlasSprite ringCorner;
    public final TextureAtlasSprite ringSideHor;
    public final TextureAtlasSprite ringSideVer;
    public final TextureAtlasSprite baseTexture;
    public final TextureAtlasSprite lightTexture;

    LightBakedModel(VertexFormat format, TextureAtlasSprite ringCorner, TextureAtlasSprite ringHor,
            TextureAtlasSprite ringVer, TextureAtlasSprite baseTexture, TextureAtlasSprite lightTexture) {
        this.format = format;
        this.ringCorner = ringCorner;
        this.ringSideHor = ringHor;
        this.ringSideVer = ringVer;
        this.baseTexture = baseTexture;
        this.lightTexture = lightTexture;
    }
}
