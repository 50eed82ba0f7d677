/*
 * Checks the mod's client models after startup. It covers the model a tiered co-processor uses
 * when formed and unformed, and the textures its baked connected model carries. It checks that
 * nothing the mod names is absent from the atlas or the model lists, and how
 * TieredCraftingCubeModel orders its sprites. It also checks that baking refuses to run before the
 * block atlas is stitched. The tests read state left by the single start GameRunner performs. The
 * last test swaps a private static field, then restores it in a finally block so that shared state
 * survives.
 */
package com.openai.ae2overclocked.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import appeng.api.AEApi;
import appeng.block.crafting.BlockCraftingUnit;
import appeng.client.render.crafting.LightBakedModel;
import appeng.client.render.crafting.TieredCraftingCubeModel;

import com.openai.ae2overclocked.GameRunner;
import com.openai.ae2overclocked.block.ModBlocks;
import com.openai.ae2overclocked.item.ModItems;

import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureAtlasSprite;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.common.model.TRSRTransformation;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class ClientModelsTest {
    @Test
    public void formedCoprocessorsShowTheirTiersBakedConnectedModel() {
        String formed = null;
        String unformed = null;
        // The FORMED property splits the block's states between the connected model location and
        // the plain one.
        for (final Map.Entry<IBlockState, ModelResourceLocation> entry : ModelLoader.getStateLocations(ModBlocks.COPROCESSOR_TIER_4).entrySet()) {
            if (entry.getKey().func_177229_b(BlockCraftingUnit.FORMED)) {
                formed = entry.getValue().toString();
            } else {
                unformed = entry.getValue().toString();
            }
        }
        assertEquals("ae2overclocked:connected_crafting_coprocessor_tier_4#normal", formed);
        assertEquals("ae2overclocked:crafting_coprocessor_tier_4#normal", unformed);

        // The model baked under the connected location must be a LightBakedModel whose base and
        // light sprites are the tier's own formed textures.
        final LightBakedModel baked = (LightBakedModel) Loader.getBakedModels().func_82594_a(new ModelResourceLocation(
                new ResourceLocation("ae2overclocked", "connected_crafting_coprocessor_tier_4"), "normal"));
        assertEquals("ae2overclocked:blocks/crafting_coprocessor_tier_4_formed_base", baked.baseTexture.func_94215_i());
        assertEquals("ae2overclocked:blocks/crafting_coprocessor_tier_4_formed_light", baked.lightTexture.func_94215_i());
        assertEquals("ae2overclocked:export_bus_tier_5#inventory", ModelLoader.getCustomModel(ModItems.EXPORT_BUS_TIER_5, 0).toString());
    }

    @Test
    public void nothingTheModNamesIsMissing() {
        // Joins the textures the block atlas could not find with what findMissing reports for the
        // registered blocks, the baked models and the part models; a failure prints every missing
        // name.
        final List<String> missing = new ArrayList<String>(Loader.getBlockAtlas().getMissingTextures());
        missing.addAll(ModelLoader.findMissing(ForgeRegistries.BLOCKS.getValuesCollection(), Loader.getBakedModels(),
                AEApi.instance().registries().partModels().getModels()));
        assertEquals(Collections.emptyList(), missing);
        // 48 matches the part-model count StartTest expects in the startup log.
        assertEquals(48, AEApi.instance().registries().partModels().getModels().size());
    }

    @Test
    public void theCubeHandsItsSpritesInTheOrderTheBakedModelTakesThem() {
        final TextureMap atlas = new TextureMap();
        final TieredCraftingCubeModel model = new TieredCraftingCubeModel(new ResourceLocation("test", "base"), new ResourceLocation("test", "light"));
        // The sprite getter hands each requested location to a fresh TextureMap. The resulting
        // sprite names are compared with the three shared ring textures, followed by the model's
        // own base and light locations.
        final LightBakedModel baked = (LightBakedModel) model.bake(TRSRTransformation.identity(), DefaultVertexFormats.field_176600_a,
                location -> atlas.func_174942_a(location));
        final TextureAtlasSprite[] sprites = {baked.ringCorner, baked.ringSideHor, baked.ringSideVer, baked.baseTexture, baked.lightTexture};
        final String[] names = {"appliedenergistics2:blocks/crafting/ring_corner", "appliedenergistics2:blocks/crafting/ring_side_hor",
                "appliedenergistics2:blocks/crafting/ring_side_ver", "test:base", "test:light"};
        for (int i = 0; i < names.length; i++) {
            assertEquals(names[i], sprites[i].func_94215_i());
        }
        assertEquals(DefaultVertexFormats.field_176600_a, baked.format);
        // getTextures must report as many locations as the five sprites checked above.
        assertEquals(names.length, model.getTextures().size());
    }

    @Test
    public void nothingIsBakedWithoutAStitchFirst() throws Exception {
        // Reads the private static blockAtlas by reflection so it can be cleared for this test and
        // put back afterwards.
        final Field atlas = ClientModels.class.getDeclaredField("blockAtlas");
        atlas.setAccessible(true);
        final Object stitched = atlas.get(null);
        final RegistrySimple<ModelResourceLocation, IBakedModel> registry = new RegistrySimple<ModelResourceLocation, IBakedModel>();
        final PrintStream err = System.err;
        final ByteArrayOutputStream logged = new ByteArrayOutputStream();
        // With no stitched atlas, bakeModels must leave the registry empty and print a warning to
        // standard error, which is captured here.
        atlas.set(null, null);
        System.setErr(new PrintStream(logged, true));
        try {
            ClientModels.bakeModels(new ModelBakeEvent(registry));
        } finally {
            System.setErr(err);
            atlas.set(null, stitched);
        }
        assertTrue(registry.func_148742_b().isEmpty());
        assertTrue(logged.toString().contains("connected co-processor model was not installed"));
    }
}
