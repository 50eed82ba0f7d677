// Stand-in for Minecraft's block texture atlas: registers sprites and reports those whose texture file is missing.
package net.minecraft.client.renderer.texture;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.util.ResourceLocation;

public class TextureMap {
    private final Map<String, TextureAtlasSprite> mapRegisteredSprites = new HashMap<String, TextureAtlasSprite>();
    private final TextureAtlasSprite missingImage = new TextureAtlasSprite("missingno");
    private final List<String> missingTextures = new ArrayList<String>();

    public TextureAtlasSprite func_174942_a(ResourceLocation location) {
        String name = location.toString();
        TextureAtlasSprite sprite = this.mapRegisteredSprites.get(name);
        if (sprite == null) {
            String file = "assets/" + location.func_110624_b() + "/textures/" + location.func_110623_a() + ".png";
            // This stub checks for the texture file at registration and records it if absent,
            // whereas Minecraft only finds missing texture files while stitching the atlas.
            if (TextureMap.class.getClassLoader().getResource(file) == null) {
                this.missingTextures.add(file);
            }
            sprite = new TextureAtlasSprite(name);
            this.mapRegisteredSprites.put(name, sprite);
        }
        return sprite;
    }

    public TextureAtlasSprite func_110572_b(String name) {
        TextureAtlasSprite sprite = this.mapRegisteredSprites.get(name);
        return sprite == null ? this.missingImage : sprite;
    }

    public List<String> getMissingTextures() {
        return this.missingTextures;
    }
}
