// Stand-in for FML's Loader: loads the mod from its jar as Forge does, inside the LaunchClassLoader. It makes the
// @Mod class and calls its pre-initialization, posts the block and item registry events to the event bus
// subscribers of this side, loads the AE2 classes that AE2 loads as it starts and, on the client, posts the
// model events. Then it prints what the mod registered, and on the client what could not be found.
package net.minecraftforge.fml.common;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import appeng.api.AEApi;
import net.minecraft.block.Block;
import net.minecraft.client.renderer.block.model.IBakedModel;
import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.client.renderer.texture.TextureMap;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.IRegistry;
import net.minecraft.util.registry.RegistrySimple;
import net.minecraftforge.client.event.ModelBakeEvent;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.event.TextureStitchEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.common.registry.GameRegistry;
import net.minecraftforge.fml.relauncher.Side;

public final class Loader {
    /** The AE2 classes that AE2 loads as it starts: its crafting CPU, assembler tile and machine screens. */
    private static final String[] AE2_CLASSES = {
            "appeng.me.cluster.implementations.CraftingCPUCluster",
            "appeng.tile.crafting.TileMolecularAssembler",
            "appeng.client.gui.implementations.GuiUpgradeable",
            "appeng.client.gui.implementations.GuiInscriber"
    };

    private static final TextureMap BLOCK_ATLAS = new TextureMap();
    private static final IRegistry<ModelResourceLocation, IBakedModel> BAKED_MODELS = new RegistrySimple<ModelResourceLocation, IBakedModel>();
    private static final List<Class<?>> SUBSCRIBERS = new ArrayList<Class<?>>();

    private Loader() {
    }

    public static void load(File modJar, boolean scanMods, boolean client) throws Exception {
        Side side = client ? Side.CLIENT : Side.SERVER;
        List<Class<?>> mods = new ArrayList<Class<?>>();
        if (scanMods) {
            try (JarFile jar = new JarFile(modJar)) {
                for (Enumeration<JarEntry> entries = jar.entries(); entries.hasMoreElements(); ) {
                    String name = entries.nextElement().getName();
                    if (!name.endsWith(".class")) {
                        continue;
                    }
                    // Each class in the jar is loaded here to read its annotations, where FML
                    // scans annotations with ASM without loading the classes.
                    Class<?> type = Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, Loader.class.getClassLoader());
                    if (type.isAnnotationPresent(Mod.class)) {
                        mods.add(type);
                    }
                    Mod.EventBusSubscriber subscriber = type.getAnnotation(Mod.EventBusSubscriber.class);
                    // The subscriber's modid is ignored here, while FML registers a subscriber
                    // only for the mod that it names or that owns it.
                    if (subscriber != null && Arrays.asList(subscriber.value()).contains(side)) {
                        SUBSCRIBERS.add(type);
                    }
                }
            }
        }
        for (Class<?> mod : mods) {
            Object instance = mod.newInstance();
            for (Method method : mod.getMethods()) {
                // Only pre-initialization handlers are called here, while FML also calls each
                // mod's init and post-init handlers in later phases.
                if (method.isAnnotationPresent(Mod.EventHandler.class)
                        && method.getParameterTypes()[0] == FMLPreInitializationEvent.class) {
                    method.invoke(instance, new FMLPreInitializationEvent());
                }
            }
        }
        // Only the block and item registry events are posted here, while Forge also fires them for
        // its other registries, such as sounds and recipes.
        post(new RegistryEvent.Register<Block>(Block.class, ForgeRegistries.BLOCKS));
        post(new RegistryEvent.Register<Item>(Item.class, ForgeRegistries.ITEMS));
        for (String name : AE2_CLASSES) {
            Class.forName(name, true, Loader.class.getClassLoader());
        }
        if (client) {
            post(new ModelRegistryEvent());
            post(new TextureStitchEvent.Pre(BLOCK_ATLAS));
            post(new ModelBakeEvent(BAKED_MODELS));
        }

        for (Class<?> mod : mods) {
            Mod info = mod.getAnnotation(Mod.class);
            System.out.println("[Loader] Loaded " + info.modid() + " " + info.version() + " (" + info.name() + ")");
        }
        for (Item item : ForgeRegistries.ITEMS.getValuesCollection()) {
            System.out.println("[Loader] " + (item instanceof ItemBlock ? "block " : "item ") + item.getRegistryName() + ": " + item.func_77653_i(new ItemStack(item)));
        }
        for (Map.Entry<ResourceLocation, Class<? extends TileEntity>> tile : GameRegistry.getTileEntities().entrySet()) {
            System.out.println("[Loader] tile entity " + tile.getKey() + ": " + tile.getValue().getName());
        }
        List<ResourceLocation> partModels = AEApi.instance().registries().partModels().getModels();
        System.out.println("[Loader] " + ForgeRegistries.BLOCKS.getValuesCollection().size() + " blocks, "
                + ForgeRegistries.ITEMS.getValuesCollection().size() + " items, "
                + GameRegistry.getTileEntities().size() + " tile entities, " + partModels.size() + " part models");
        if (client) {
            List<String> missing = new ArrayList<String>(BLOCK_ATLAS.getMissingTextures());
            missing.addAll(ModelLoader.findMissing(ForgeRegistries.BLOCKS.getValuesCollection(), BAKED_MODELS, partModels));
            System.out.println("[Loader] " + BAKED_MODELS.func_148742_b().size() + " baked models: " + BAKED_MODELS.func_148742_b());
            System.out.println("[Loader] missing models and textures: " + (missing.isEmpty() ? "none" : missing));
        }
    }

    public static TextureMap getBlockAtlas() {
        return BLOCK_ATLAS;
    }

    public static IRegistry<ModelResourceLocation, IBakedModel> getBakedModels() {
        return BAKED_MODELS;
    }

    /** Posts an event to each subscriber method whose parameter takes it, generic type argument included. */
    public static void post(Object event) throws Exception {
        for (Class<?> subscriber : SUBSCRIBERS) {
            for (Method method : subscriber.getMethods()) {
                if (!method.isAnnotationPresent(SubscribeEvent.class) || method.getParameterTypes().length != 1
                        || !method.getParameterTypes()[0].isInstance(event)) {
                    continue;
                }
                Type parameter = method.getGenericParameterTypes()[0];
                if (event instanceof RegistryEvent && parameter instanceof ParameterizedType
                        && ((ParameterizedType) parameter).getActualTypeArguments()[0] != ((RegistryEvent<?>) event).getGenericType()) {
                    continue;
                }
                method.invoke(null, event);
            }
        }
    }
}
