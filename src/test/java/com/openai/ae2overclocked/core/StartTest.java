/*
 * Starts the built jar directly and checks its startup log, then drives CraftingCPUTransformer by
 * hand on raw class bytes. Unlike the other test classes it has no GameRunner, so it runs in the
 * ordinary class loader and creates its own launch loader.
 */
package com.openai.ae2overclocked.core;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.openai.ae2overclocked.GameRunner;

import net.minecraft.launchwrapper.Launch;
import net.minecraft.launchwrapper.LaunchClassLoader;

import org.junit.Test;

public class StartTest {
    /**
     * Binary name of the crafting CPU cluster class, used both as the target name handed to the
     * transformer and as the source of the bytes to patch.
     */
    private static final String CPU = "appeng.me.cluster.implementations.CraftingCPUCluster";

    @Test
    public void theJarStartsThroughItsLoadingPluginWithEveryPatchApplied() throws Exception {
        final PrintStream out = System.out;
        final ByteArrayOutputStream printed = new ByteArrayOutputStream();
        final LaunchClassLoader loader;
        // Standard output goes into a UTF-8 buffer during the start because the loader and the
        // patches report through printed lines; finally restores it even if the start throws.
        System.setOut(new PrintStream(printed, true, "UTF-8"));
        try {
            // Passes false where GameRunner passes true, and adds no test-class location.
            loader = Launch.start(GameRunner.modJar(), false);
        } finally {
            System.setOut(out);
        }
        final String log = printed.toString("UTF-8");
        assertTrue(log, log.contains("[Loader] 30 blocks, 42 items, 30 tile entities, 48 part models"));
        assertTrue(log, log.contains("Crafting CPU patches: weighted=true, safeAssemblerCompletion=true"));
        assertTrue(log, log.contains("Applied capped Molecular Assembler power accounting."));
        // Splitting with limit -1 keeps trailing empty pieces, so the piece count minus one is the
        // exact number of occurrences, here two.
        assertEquals(log, 2, log.split("Applied tier-specific machine GUI title patch", -1).length - 1);
        assertTrue(log, log.contains("block ae2overclocked:molecular_assembler_tier_3: Elite Molecular Assembler III (x64)"));
        // The CPU class must come from the launch loader itself, and only the plugin's single
        // transformer may be registered.
        assertSame(loader, loader.loadClass(CPU).getClassLoader());
        assertEquals(1, loader.getTransformers().size());
    }

    @Test
    public void aClassWithoutThePatternComesBackUnchanged() throws Exception {
        final CraftingCPUTransformer transformer = new CraftingCPUTransformer();
        final byte[] other = bytes("appeng.tile.misc.TileInscriber");
        // Bytes are patched only when both the name and the content match. The CPU name with
        // inscriber bytes, two other class names with those bytes, and CPU bytes under an
        // unrelated name all return the very same array.
        assertSame(other, transformer.transform(CPU, CPU, other));
        assertSame(other, transformer.transform("appeng.tile.crafting.TileMolecularAssembler", null, other));
        assertSame(other, transformer.transform("appeng.client.gui.implementations.GuiUpgradeable", null, other));
        // Null bytes come back as null rather than throwing.
        assertNull(transformer.transform(CPU, CPU, null));
        final byte[] cpu = bytes(CPU);
        assertSame(cpu, transformer.transform("some.OtherClass", "some.OtherClass", cpu));
    }

    @Test
    public void aMissingTransformedNameFallsBackToTheName() throws Exception {
        final byte[] cpu = bytes(CPU);
        // With a null transformed name the class is still patched, and the result equals the call
        // that passes the name twice.
        final byte[] patched = new CraftingCPUTransformer().transform(CPU, null, cpu);
        assertFalse(java.util.Arrays.equals(cpu, patched));
        assertArrayEquals(patched, new CraftingCPUTransformer().transform(CPU, CPU, cpu));
    }

    private static byte[] bytes(final String className) throws Exception {
        // Reads a class's bytes through a new LaunchClassLoader whose only URL is the location
        // Launch was loaded from.
        return new LaunchClassLoader(new java.net.URL[] {Launch.class.getProtectionDomain().getCodeSource().getLocation()})
                .getClassBytes(className);
    }
}
