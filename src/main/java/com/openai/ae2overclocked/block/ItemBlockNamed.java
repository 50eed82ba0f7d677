/*
 * Builds item display names in English and Russian once, from the block name, then resolves the
 * shown name at runtime through LanguageFallback with those strings as fallbacks. The tier comes
 * from the name's _tier_ suffix and indexes parallel lookup tables. The name's prefix picks the
 * block kind and whether a multiplier or a pattern count is shown.
 */
package com.openai.ae2overclocked.block;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.client.LanguageFallback;

import net.minecraft.block.Block;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;

public final class ItemBlockNamed extends ItemBlock {

    /**
     * These tables are indexed by tier, and index 0 is never read because every lookup first
     * requires tier >= 1.
     */
    private static final String[] ROMAN = {"", "I", "II", "III", "IV", "V", "VI"};

    private static final String[] EN_PREFIX = {"", "Accelerated", "Advanced", "Elite", "Ultimate", "Quantum",
            "Singularity"};

    private static final String[] RU_PREFIX = {"", "Ускоренный", "Продвинутый", "Элитный", "Предельный",
            "Квантовый", "Сингулярный"};

    private static final int[] MULTIPLIERS = {0, 4, 16, 64, 128, 256, 512};

    private final String translationKey;
    private final String englishName;
    private final String russianName;

    public ItemBlockNamed(final Block block, final String name) {
        super(block);
        // The key is fixed at construction and returned for every stack, so all stacks of this
        // item share one name.
        this.translationKey = "tile." + AE2Overclocked.MODID + "." + name;
        this.func_77655_b(AE2Overclocked.MODID + "." + name);

        final int tier = parseTier(name);
        // Tiers outside 1 to 6, including 0 from a failed parse, fall back to multiplier 1, the
        // tier as digits and the generic modifier. For example, an inscriber at tier 7 becomes
        // Overclocked Inscriber 7 (x1).
        final int multiplier = tier >= 1 && tier < MULTIPLIERS.length ? MULTIPLIERS[tier] : 1;
        final String roman = tier >= 1 && tier < ROMAN.length ? ROMAN[tier] : Integer.toString(tier);
        final String enModifier = tier >= 1 && tier < EN_PREFIX.length ? EN_PREFIX[tier] : "Overclocked";
        final String ruModifier = tier >= 1 && tier < RU_PREFIX.length ? RU_PREFIX[tier] : "Разогнанный";
        // For inscriber_tier_2 this builds Advanced Inscriber II (x16). Co-processors show the
        // multiplier after a +, interfaces show tier * 9 patterns, and any name that matches no
        // prefix is named as a molecular assembler.
        if (name.startsWith("crafting_coprocessor_")) {
            this.englishName = enModifier + " Crafting Co-Processor " + roman + " (+" + multiplier + ")";
            this.russianName = ruModifier + " сопроцессор создания " + roman + " (+" + multiplier + ")";
        } else if (name.startsWith("inscriber_")) {
            this.englishName = enModifier + " Inscriber " + roman + " (x" + multiplier + ")";
            this.russianName = ruModifier + " высекатель " + roman + " (x" + multiplier + ")";
        } else if (name.startsWith("fluid_interface_")) {
            final int patterns = tier * 9;
            this.englishName = enModifier + " Fluid ME Interface " + roman + " (" + patterns + " Patterns)";
            this.russianName = ruModifier + " жидкостный МЭ-интерфейс " + roman + " (" + patterns + " шаблонов)";
        } else if (name.startsWith("dual_interface_")) {
            final int patterns = tier * 9;
            this.englishName = enModifier + " Dual ME Interface " + roman + " (" + patterns + " Patterns)";
            this.russianName = ruModifier + " двойной МЭ-интерфейс " + roman + " (" + patterns + " шаблонов)";
        } else if (name.startsWith("interface_")) {
            final int patterns = tier * 9;
            this.englishName = enModifier + " Item ME Interface " + roman + " (" + patterns + " Patterns)";
            this.russianName = ruModifier + " предметный МЭ-интерфейс " + roman + " (" + patterns + " шаблонов)";
        } else {
            this.englishName = enModifier + " Molecular Assembler " + roman + " (x" + multiplier + ")";
            this.russianName = ruModifier + " молекулярный сборщик " + roman + " (x" + multiplier + ")";
        }
    }

    @Override
    public String func_77658_a() {
        return this.translationKey;
    }

    @Override
    public String func_77667_c(final ItemStack stack) {
        return this.translationKey;
    }

    @Override
    public String func_77653_i(final ItemStack stack) {
        // Passes the .name key with both prebuilt names; LanguageFallback.translate makes the
        // choice among them.
        return LanguageFallback.translate(this.translationKey + ".name", this.englishName, this.russianName);
    }

    private static int parseTier(final String name) {
        // lastIndexOf finds the final _tier_, so molecular_assembler_tier_3 gives 3. A missing
        // marker or a non-numeric suffix such as tier_x gives 0.
        final int index = name.lastIndexOf("_tier_");
        if (index < 0) {
            return 0;
        }
        try {
            return Integer.parseInt(name.substring(index + "_tier_".length()));
        } catch (final NumberFormatException ignored) {
            return 0;
        }
    }
}
