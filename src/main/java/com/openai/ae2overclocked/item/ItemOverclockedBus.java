/*
 * Builds the placeable item for one import or export bus at a given tier. The constructor clamps
 * the tier to 1..6 and the multiplier to at least 1, then derives the registry path, translation
 * key and English and Russian fallback names from them. When AE2 needs the part for a stack,
 * createPartFromItemStack builds an import or export bus part with the same tier and multiplier.
 * The display name goes through LanguageFallback, using the key plus ".name" with the built names
 * as fallbacks.
 */
package com.openai.ae2overclocked.item;

import appeng.api.AEApi;
import appeng.api.parts.IPart;
import appeng.api.parts.IPartItem;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.block.ModBlocks;
import com.openai.ae2overclocked.client.LanguageFallback;
import com.openai.ae2overclocked.part.PartOverclockedExportBus;
import com.openai.ae2overclocked.part.PartOverclockedImportBus;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Item form of a tiered import or export bus; placing it creates the matching AE2 part.
 */
public final class ItemOverclockedBus extends Item implements IPartItem<IPart> {
    /**
     * Chooses the registry path prefix, the fallback names, and which part class
     * createPartFromItemStack builds.
     */
    public enum Direction {
        IMPORT("import_bus", "Import Bus", "шина импорта"),
        EXPORT("export_bus", "Export Bus", "шина экспорта");

        private final String path;
        private final String english;
        private final String russian;

        Direction(final String path, final String english, final String russian) {
            this.path = path;
            this.english = english;
            this.russian = russian;
        }
    }

    /**
     * Indexed by the clamped tier 1..6, so slot 0 is never read.
     */
    private static final String[] ROMAN = {"", "I", "II", "III", "IV", "V", "VI"};
    private static final String[] EN_PREFIX = {"", "Accelerated", "Advanced", "Elite", "Ultimate", "Quantum", "Singularity"};
    private static final String[] RU_PREFIX = {"", "Ускоренная", "Продвинутая", "Элитная", "Предельная", "Квантовая", "Сингулярная"};

    private final Direction direction;
    private final int tier;
    private final int multiplier;
    private final String translationKey;
    private final String englishName;
    private final String russianName;

    public ItemOverclockedBus(final Direction direction, final int tier, final int multiplier) {
        this.direction = direction;
        // Clamping keeps the array lookups below in range: tier 9 becomes 6, and tier 0 becomes 1.
        this.tier = Math.max(1, Math.min(6, tier));
        // A zero or negative multiplier becomes 1.
        this.multiplier = Math.max(1, multiplier);

        // For example, IMPORT at tier 2 gives "import_bus_tier_2", the registry name
        // ae2overclocked:import_bus_tier_2 and the key item.ae2overclocked.import_bus_tier_2.
        final String registryPath = direction.path + "_tier_" + this.tier;
        this.setRegistryName(new ResourceLocation(AE2Overclocked.MODID, registryPath));
        this.func_77655_b("ae2overclocked." + registryPath);
        this.func_77637_a(ModBlocks.CREATIVE_TAB);
        this.translationKey = "item.ae2overclocked." + registryPath;
        final String roman = ROMAN[this.tier];
        // For example, EXPORT at tier 3 with multiplier 64 gives "Elite Export Bus III (x64)".
        this.englishName = EN_PREFIX[this.tier] + " " + direction.english + " " + roman + " (x" + this.multiplier + ")";
        this.russianName = RU_PREFIX[this.tier] + " " + direction.russian + " " + roman + " (x" + this.multiplier + ")";
    }

    public int getTier() {
        return this.tier;
    }

    public int getMultiplier() {
        return this.multiplier;
    }

    public Direction getDirection() {
        return this.direction;
    }

    @Override
    public IPart createPartFromItemStack(final ItemStack is) {
        // Any direction other than IMPORT yields an export part. The clamped tier and multiplier
        // are passed on so the part matches its item.
        return this.direction == Direction.IMPORT
                ? new PartOverclockedImportBus(is, this.tier, this.multiplier)
                : new PartOverclockedExportBus(is, this.tier, this.multiplier);
    }

    @Override
    public EnumActionResult func_180614_a(final EntityPlayer player,
            final World world, final BlockPos pos, final EnumHand hand,
            final EnumFacing side, final float hitX, final float hitY, final float hitZ) {
        // Placement is handed to AE2's part helper with the stack from func_184586_b(hand), and
        // AE2's result is returned unchanged.
        return AEApi.instance().partHelper().placeBus(
                player.func_184586_b(hand), pos, side, player, hand, world);
    }

    @Override
    public String func_77658_a() {
        return this.translationKey;
    }

    /**
     * Returns the same key for every stack, since each item instance stands for a single tier.
     */
    @Override
    public String func_77667_c(final ItemStack stack) {
        return this.translationKey;
    }

    @Override
    public String func_77653_i(final ItemStack stack) {
        // The ".name" suffix forms the lookup key. The prebuilt English and Russian names are the
        // fallbacks.
        return LanguageFallback.translate(this.translationKey + ".name", this.englishName, this.russianName);
    }
}
