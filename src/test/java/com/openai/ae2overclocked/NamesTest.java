/*
 * Checks the display names the mod gives its tiered items and blocks in English, in Russian and
 * under a loaded language override, and also checks refusal of a repeated block registration and
 * the mod's creative tab. Each test runs inside the game's class loader through GameRunner.
 * englishClient puts the language option and the override map back after every test, so one test's
 * language never reaches the next.
 */
package com.openai.ae2overclocked;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Collections;

import com.openai.ae2overclocked.block.ItemBlockNamed;
import com.openai.ae2overclocked.block.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.translation.LanguageMap;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class NamesTest {
    /**
     * Runs after every test, including those that switch to ru_ru or load an override, because
     * both settings are global to the client.
     */
    @After
    public void englishClient() {
        Minecraft.func_71410_x().field_71474_y.field_74363_ab = "en_us";
        LanguageMap.func_135063_a(Collections.<String, String>emptyMap());
    }

    /**
     * Looks the item up in the Forge item registry under the ae2overclocked domain and asks it for
     * the name of a stack of itself.
     */
    private static String registeredName(final String path) {
        final Item item = ForgeRegistries.ITEMS.getValue(new ResourceLocation("ae2overclocked", path));
        return item.func_77653_i(new ItemStack(item));
    }

    /**
     * Builds an unregistered ItemBlockNamed over a bare Block and names the empty stack, so the
     * result comes from the registry name string alone.
     */
    private static String name(final String registryName) {
        return new ItemBlockNamed(new Block(), registryName).func_77653_i(ItemStack.field_190927_a);
    }

    @Test
    public void registeredItemsCarryTheirTieredNames() {
        assertEquals("Elite Inscriber III (x64)", registeredName("inscriber_tier_3"));
        assertEquals("Advanced Dual ME Interface II (18 Patterns)", registeredName("dual_interface_tier_2"));
        assertEquals("Ultimate Export Bus IV (x128)", registeredName("export_bus_tier_4"));

        // Changing only the language option to ru_ru is enough for the same registered items to
        // report Russian names.
        Minecraft.func_71410_x().field_71474_y.field_74363_ab = "ru_ru";
        assertEquals("Элитный высекатель III (x64)", registeredName("inscriber_tier_3"));
        assertEquals("Предельная шина экспорта IV (x128)", registeredName("export_bus_tier_4"));

        // An override entry for the block's translation key wins over the built-in tier tables.
        LanguageMap.func_135063_a(Collections.singletonMap("tile.ae2overclocked.inscriber_tier_3.name", "Pressmaster"));
        assertEquals("Pressmaster", registeredName("inscriber_tier_3"));
    }

    @Test
    public void eachPrefixPicksItsOwnName() {
        assertEquals("Advanced Crafting Co-Processor II (+16)", name("crafting_coprocessor_tier_2"));
        assertEquals("Accelerated Fluid ME Interface I (9 Patterns)", name("fluid_interface_tier_1"));
        assertEquals("Ultimate Item ME Interface IV (36 Patterns)", name("interface_tier_4"));
        assertEquals("Singularity Molecular Assembler VI (x512)", name("molecular_assembler_tier_6"));
        // Outside tiers 1 to 6 the tables fall back; without a tier marker the tier is 0.
        assertEquals("Overclocked Inscriber 7 (x1)", name("inscriber_tier_7"));
        assertEquals("Overclocked Molecular Assembler 0 (x1)", name("something_else"));
    }

    @Test
    public void aRepeatedRegistryNameIsRefused() {
        try {
            // The blocks were already registered when the game started, so a second registerBlocks
            // call must throw, and its message must name molecular_assembler_tier_1.
            ModBlocks.registerBlocks(new RegistryEvent.Register<Block>(Block.class, ForgeRegistries.BLOCKS));
            fail("the blocks were registered twice");
        } catch (final IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("ae2overclocked:molecular_assembler_tier_1"));
        }
    }

    @Test
    public void theCreativeTabShowsTheFirstAssembler() {
        CreativeTabs tab = null;
        // Finds the tab labelled ae2overclocked; if several matched, the last one would be kept.
        for (final CreativeTabs candidate : CreativeTabs.field_78032_a) {
            if ("ae2overclocked".equals(candidate.func_78013_b())) {
                tab = candidate;
            }
        }
        // The tab's icon must hold the tier-1 assembler block, and other blocks, such as the
        // tier-2 inscriber, must sit in that same tab.
        assertSame(ModBlocks.ASSEMBLER_TIER_1, ((ItemBlock) tab.func_151244_d().func_77973_b()).func_179223_d());
        assertSame(tab, ModBlocks.INSCRIBER_TIER_2.func_149708_J());
    }
}
