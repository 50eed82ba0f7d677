package com.openai.ae2overclocked;

import java.io.File;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.runners.BlockJUnit4ClassRunner;
import org.junit.runners.model.InitializationError;

/**
 * Runs a test class inside the game's class loader: the built jar is started once, on the client side, through
 * its loading plugin, and the test classes load through the same loader as the mod's and the stand-ins'.
 */
public final class GameRunner extends BlockJUnit4ClassRunner {
    private static LaunchClassLoader loader;

    public GameRunner(final Class<?> testClass) throws InitializationError {
        super(load(testClass));
    }

    public static File modJar() {
        return new File(System.getProperty("mod.jar", "target/ae2overclocked-1.3.jar"));
    }

    private static synchronized Class<?> load(final Class<?> testClass) throws InitializationError {
        try {
            if (loader == null) {
                loader = Launch.start(modJar(), true, testClass.getProtectionDomain().getCodeSource().getLocation());
            }
            Thread.currentThread().setContextClassLoader(loader);
            return loader.loadClass(testClass.getName());
        } catch (final Exception e) {
            throw new InitializationError(e);
        }
    }
}
