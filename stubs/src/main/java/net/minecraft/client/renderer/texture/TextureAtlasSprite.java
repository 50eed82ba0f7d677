// Stand-in for Minecraft's TextureAtlasSprite: a named sprite; its pixels are the renderer's.
package net.minecraft.client.renderer.texture;

public class TextureAtlasSprite {
    private final String iconName;

    protected TextureAtlasSprite(String iconName) {
        this.iconName = iconName;
    }

    public String func_94215_i() {
        return this.iconName;
    }
}
