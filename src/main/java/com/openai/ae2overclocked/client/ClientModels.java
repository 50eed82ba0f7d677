/*
 * Wires client-side models for the mod's blocks and buses through three Forge events. Model
 * registration points every item at its inventory variant and gives each co-processor a state
 * mapper that sends formed states to a per-tier connected model. Texture stitching adds a base and
 * a light sprite for each tier and keeps the atlas in blockAtlas. Model baking then reads that
 * atlas to bake one TieredCraftingCubeModel per tier, under the same location the mapper uses; if
 * stitching has not run first, no connected model is installed.
 */
package com.openai.ae2overclocked.client;

import appeng.block.crafting.BlockCraftingUnit;
import appeng.client.render.crafting.TieredCraftingCubeModel;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.block.BlockOverclockedCoprocessor;
import com.openai.ae2overclocked.block.ModBlocks;
import com.openai.ae2overclocked.item.ItemOverclockedBus;
import com.openai.ae2overclocked.item.ModItems;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.item.ItemBlock;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
@Mod.EventBusSubscriber(modid = AE2Overclocked.MODID, value = Side.CLIENT)
public final class ClientModels {
    /**
     * Tiers 1 to 6, matching the fixed tier range that the stitch and bake loops cover.
     */
    private static final BlockOverclockedCoprocessor[] COPROCESSORS = {
            ModBlocks.COPROCESSOR_TIER_1,
            ModBlocks.COPROCESSOR_TIER_2,
            ModBlocks.COPROCESSOR_TIER_3,
            ModBlocks.COPROCESSOR_TIER_4,
            ModBlocks.COPROCESSOR_TIER_5,
            ModBlocks.COPROCESSOR_TIER_6
    };

    /**
     * Set by stitchTextures and read by bakeModels; it stays null until a stitch event has fired.
     */
    private static TextureMap blockAtlas;

    private ClientModels() {
    }

    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        for (ItemBlock item : ModBlocks.ALL_ITEMS) {
            ModelLoader.setCustomModelResourceLocation(item, 0,
                    new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }

        for (ItemOverclockedBus item : ModItems.ALL_BUSES) {
            ModelLoader.setCustomModelResourceLocation(item, 0,
                    new ModelResourceLocation(item.getRegistryName(), "inventory"));
        }

        // Formed co-processors use the connected crafting-cube model of their tier
        for (final BlockOverclockedCoprocessor block : COPROCESSORS) {
            ModelLoader.setCustomStateMapper(block, new IStateMapper() {
                // Not an override; it only forwards to func_178130_a.
                public Map<IBlockState, ModelResourceLocation> putStateModelLocations(Block mappedBlock) {
                    return func_178130_a(mappedBlock);
                }

                @Override
                public Map<IBlockState, ModelResourceLocation> func_178130_a(Block mappedBlock) {
                    Map<IBlockState, ModelResourceLocation> models = new HashMap<IBlockState, ModelResourceLocation>();
                    // Each state of the block gets exactly one entry: FORMED true maps to the
                    // shared connected model of the block's tier, false to the block's own normal
                    // variant. For a tier 3 block the formed entry is
                    // connected_crafting_coprocessor_tier_3#normal under the mod id.
                    for (IBlockState state : block.func_176194_O().func_177619_a()) {
                        boolean formed = state.func_177229_b(BlockCraftingUnit.FORMED);
                        models.put(state, formed
                                ? connectedModel(block.getTier())
                                : new ModelResourceLocation(block.getRegistryName(), "normal"));
                    }
                    return models;
                }
            });
        }
    }

    @SubscribeEvent
    public static void stitchTextures(TextureStitchEvent.Pre event) {
        blockAtlas = event.getMap();
        // Registers both sprites for each tier before stitching so the baked models can find them.
        // For tier 2 these are blocks/crafting_coprocessor_tier_2_formed_base and
        // blocks/crafting_coprocessor_tier_2_formed_light under the mod id.
        for (int tier = 1; tier <= 6; tier++) {
            blockAtlas.func_174942_a(baseTexture(tier));
            blockAtlas.func_174942_a(lightTexture(tier));
        }
    }

    @SubscribeEvent
    public static void bakeModels(ModelBakeEvent event) {
        // Copied to a final local so the anonymous texture getter captures a fixed atlas.
        final TextureMap atlas = blockAtlas;
        if (atlas == null) {
            System.err.println("[AE2 Overclocked] Texture atlas was unavailable; connected co-processor model was not installed.");
            return;
        }

        Function<ResourceLocation, TextureAtlasSprite> textureGetter = new Function<ResourceLocation, TextureAtlasSprite>() {
            @Override
            public TextureAtlasSprite apply(ResourceLocation location) {
                // Looks sprites up in the stitched atlas by the location's string form.
                return atlas.func_110572_b(location.toString());
            }
        };

        for (int tier = 1; tier <= 6; tier++) {
            // Bakes with the identity transform, so the model is not rotated or scaled.
            IBakedModel baked = new TieredCraftingCubeModel(baseTexture(tier), lightTexture(tier)).bake(
                    TRSRTransformation.identity(), DefaultVertexFormats.field_176600_a, textureGetter);
            // Stored under connectedModel(tier), the exact key the state mapper returns for formed
            // states. Both must build identical locations, or formed blocks would point at a model
            // that was never baked.
            event.getModelRegistry().func_82595_a(connectedModel(tier), baked);
        }
    }

    private static ModelResourceLocation connectedModel(int tier) {
        return new ModelResourceLocation(
                new ResourceLocation(AE2Overclocked.MODID, "connected_crafting_coprocessor_tier_" + tier),
                "normal");
    }

    private static ResourceLocation baseTexture(int tier) {
        return new ResourceLocation(AE2Overclocked.MODID,
                "blocks/crafting_coprocessor_tier_" + tier + "_formed_base");
    }

    private static ResourceLocation lightTexture(int tier) {
        return new ResourceLocation(AE2Overclocked.MODID,
                "blocks/crafting_coprocessor_tier_" + tier + "_formed_light");
    }
}
