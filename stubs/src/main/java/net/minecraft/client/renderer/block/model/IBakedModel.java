// Stand-in for Minecraft's IBakedModel; rendering is not here.
package net.minecraft.client.renderer.block.model;

public interface IBakedModel {
}
