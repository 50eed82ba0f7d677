// Stand-in for LaunchWrapper's Launch, the game's entry: does the game's part with one mod jar and no more.
// It reads the jar's manifest, registers the transformers of its loading plugin in a LaunchClassLoader,
// then has FML's Loader (a stand-in too) load the mod inside that class loader.
package net.minecraft.launchwrapper;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.jar.Attributes;
import java.util.jar.JarFile;

public class Launch {
    public static LaunchClassLoader classLoader;

    public static void main(String[] args) throws Exception {
        if (args.length < 1) {
            System.err.println("Usage: Launch <mod jar> [--client]");
            System.exit(2);
        }
        start(new File(args[0]), Arrays.asList(args).contains("--client"));
    }

    /** Starts the mod jar; further class path entries (such as tests) load through the same class loader. */
    public static LaunchClassLoader start(File modJar, boolean client, URL... extraSources) throws Exception {
        List<URL> sources = new ArrayList<URL>();
        sources.add(modJar.toURI().toURL());
        sources.add(Launch.class.getProtectionDomain().getCodeSource().getLocation());
        sources.addAll(Arrays.asList(extraSources));
        LaunchClassLoader loader = new LaunchClassLoader(sources.toArray(new URL[0]));
        classLoader = loader;
        Thread.currentThread().setContextClassLoader(loader);

        Attributes manifest;
        try (JarFile jar = new JarFile(modJar)) {
            manifest = jar.getManifest() == null ? new Attributes() : jar.getManifest().getMainAttributes();
        }
        String pluginName = manifest.getValue("FMLCorePlugin");
        boolean containsMod = pluginName == null || Boolean.parseBoolean(manifest.getValue("FMLCorePluginContainsFMLMod"));
        if (pluginName != null) {
            Object plugin = loader.loadClass(pluginName).newInstance();
            String[] transformers = (String[]) plugin.getClass().getMethod("getASMTransformerClass").invoke(plugin);
            for (String transformer : transformers == null ? new String[0] : transformers) {
                loader.registerTransformer(transformer);
            }
        }
        Class.forName("net.minecraftforge.fml.common.Loader", true, loader)
                .getMethod("load", File.class, boolean.class, boolean.class)
                .invoke(null, modJar, containsMod, client);
        return loader;
    }
}
