// Stand-in for Forge's ModelLoader: keeps the custom model locations and state mappers, and looks each model
// location up in the assets on the class path as the game's model loader does. Rendering is not here.
package net.minecraftforge.client.model;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.block.statemap.IStateMapper;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;

public final class ModelLoader {
    private static final Map<Item, Map<Integer, ModelResourceLocation>> CUSTOM_MODELS = new LinkedHashMap<Item, Map<Integer, ModelResourceLocation>>();
    private static final Map<Block, IStateMapper> CUSTOM_STATE_MAPPERS = new HashMap<Block, IStateMapper>();

    private ModelLoader() {
    }

    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        if (!CUSTOM_MODELS.containsKey(item)) {
            CUSTOM_MODELS.put(item, new HashMap<Integer, ModelResourceLocation>());
        }
        CUSTOM_MODELS.get(item).put(metadata, model);
    }

    public static void setCustomStateMapper(Block block, IStateMapper mapper) {
        CUSTOM_STATE_MAPPERS.put(block, mapper);
    }

    public static ModelResourceLocation getCustomModel(Item item, int metadata) {
        Map<Integer, ModelResourceLocation> models = CUSTOM_MODELS.get(item);
        return models == null ? null : models.get(metadata);
    }

    /** A block's states and their model locations: its custom mapper's, or the "normal" variant. */
    public static Map<IBlockState, ModelResourceLocation> getStateLocations(Block block) {
        IStateMapper mapper = CUSTOM_STATE_MAPPERS.get(block);
        if (mapper != null) {
            return mapper.func_178130_a(block);
        }
        Map<IBlockState, ModelResourceLocation> locations = new LinkedHashMap<IBlockState, ModelResourceLocation>();
        for (IBlockState state : block.func_176194_O().func_177619_a()) {
            // Every state gets the "normal" variant here, whereas Minecraft's default state mapper
            // builds the variant name from the state's property values and uses "normal" only when
            // there are none.
            locations.put(state, new ModelResourceLocation(block.getRegistryName(), "normal"));
        }
        return locations;
    }

    /**
     * Every model the game would load: each item's custom model, each block state's model (baked ones count as
     * found) and the given plain model files. Gives those that are found nowhere.
     */
    public static List<String> findMissing(Iterable<Block> blocks, IRegistry<ModelResourceLocation, IBakedModel> baked,
            Iterable<ResourceLocation> modelFiles) {
        List<String> missing = new ArrayList<String>();
        for (Map<Integer, ModelResourceLocation> models : CUSTOM_MODELS.values()) {
            for (ModelResourceLocation model : models.values()) {
                if (!hasVariant(model) && read(model, "models/item/", ".json") == null) {
                    missing.add(model.toString());
                }
            }
        }
        for (Block block : blocks) {
            for (ModelResourceLocation model : getStateLocations(block).values()) {
                if (baked.func_82594_a(model) == null && !hasVariant(model) && !missing.contains(model.toString())) {
                    missing.add(model.toString());
                }
            }
        }
        for (ResourceLocation model : modelFiles) {
            if (read(model, "models/", ".json") == null) {
                missing.add(model.toString());
            }
        }
        return missing;
    }

    private static boolean hasVariant(ModelResourceLocation model) {
        String blockstate = read(model, "blockstates/", ".json");
        // A variant counts as present when its quoted name appears anywhere in the blockstate
        // file, whereas the game parses the file and looks the variant up.
        return blockstate != null && blockstate.contains("\"" + model.func_177518_c() + "\"");
    }

    private static String read(ResourceLocation location, String folder, String suffix) {
        String file = "assets/" + location.func_110624_b() + "/" + folder + location.func_110623_a() + suffix;
        try (InputStream in = ModelLoader.class.getClassLoader().getResourceAsStream(file)) {
            if (in == null) {
                return null;
            }
            Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } catch (IOException e) {
            return null;
        }
    }
}
