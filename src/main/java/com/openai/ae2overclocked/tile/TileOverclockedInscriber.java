/*
 * Extends the AE2 inscriber tile so that each grid tick can repeat the base processing up to a
 * fixed number of times, with six final tier subclasses fixing step counts of 4, 16, 64, 128, 256
 * and 512. The constructor stores the tier and step count. tickingRequest reruns the superclass
 * tick while progress continues, topping up internal power for repeated steps and putting the
 * prior amount back afterwards. The tier also builds the translation key and the English and
 * Russian fallback names, and each subclass supplies the block used when the tile becomes an item
 * stack.
 */
package com.openai.ae2overclocked.tile;

import appeng.api.config.Upgrades;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.tile.misc.TileInscriber;

import com.openai.ae2overclocked.block.ModBlocks;
import com.openai.ae2overclocked.client.LanguageFallback;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public abstract class TileOverclockedInscriber extends TileInscriber {

    private final int tier;
    /**
     * Upper bound on base-tick calls per grid tick; it is also returned as the speed multiplier
     * and shown as the xN suffix of the display name.
     */
    private final int workStepsPerTick;

    protected TileOverclockedInscriber(final int tier, final int workStepsPerTick) {
        this.tier = tier;
        this.workStepsPerTick = workStepsPerTick;
    }

    /**
     * A null return makes getItemFromTile fall back to the inscriber's own item.
     */
    protected abstract Block getOwnBlock();

    public final int getTier() {
        return tier;
    }

    public final int getSpeedMultiplier() {
        return this.workStepsPerTick;
    }

    /**
     * Counts installed speed upgrades only; tickingRequest does not read this count, so the step
     * count comes from the tier alone.
     */
    public final int getSpeedCardCount() {
        return this.getInstalledUpgrades(Upgrades.SPEED);
    }

    public final String getDisplayTranslationKey() {
        return "tile.ae2overclocked.inscriber_tier_" + this.tier + ".name";
    }

    public final String getTranslatedDisplayName() {
        final String[] romanNumerals = {"", "I", "II", "III", "IV", "V", "VI"};
        final String[] englishAdjectives = {"", "Accelerated", "Advanced", "Elite", "Ultimate", "Quantum", "Singularity"};
        final String[] russianAdjectives = {"", "Ускоренный", "Продвинутый", "Элитный", "Предельный", "Квантовый", "Сингулярный"};

        // Tiers 1 to 6 index the tables directly, so tier 3 gives "Elite Inscriber III (x64)"; a
        // tier of 7 or more falls back to the plain number and a generic adjective.
        final String tierNumeral = this.tier < romanNumerals.length ? romanNumerals[this.tier] : Integer.toString(this.tier);
        final String englishAdjective = this.tier < englishAdjectives.length ? englishAdjectives[this.tier] : "Overclocked";
        final String russianAdjective = this.tier < russianAdjectives.length ? russianAdjectives[this.tier] : "Разогнанный";
        final String englishName = englishAdjective + " Inscriber " + tierNumeral + " (x" + this.workStepsPerTick + ")";
        final String russianName = russianAdjective + " высекатель " + tierNumeral + " (x" + this.workStepsPerTick + ")";

        // The key comes first, and both built names go along as fallbacks for LanguageFallback to
        // choose between.
        return LanguageFallback.translate(this.getDisplayTranslationKey(), englishName, russianName);
    }

    @Override
    public TickRateModulation tickingRequest(final IGridNode node, final int ticksSinceLastCall) {
        TickRateModulation modulation = TickRateModulation.SAME;

        // Runs the base tick several times; extra steps get full internal power, restored afterwards.
        for (int step = 0; step < this.workStepsPerTick; step++) {
            // Progress markers are read before each call and compared after it to tell whether the
            // step did anything.
            final int processingTime = this.getProcessingTime();
            final boolean smash = this.isSmash();

            double savedPower = 0.0D;
            // Only extra steps get a top-up; step 0 runs on whatever power is actually stored.
            if (step > 0) {
                savedPower = this.getInternalCurrentPower();
                this.setInternalCurrentPower(this.getInternalMaxPower());
            }

            try {
                modulation = super.tickingRequest(node, ticksSinceLastCall);
            } finally {
                // Restoring in finally keeps the refilled buffer from persisting even if the base
                // tick throws, so power spent by extra steps never comes out of the stored amount.
                if (step > 0) {
                    this.setInternalCurrentPower(savedPower);
                }
            }

            // Stop once a step made no progress or the inscriber went to sleep.
            final boolean smashAfter = this.isSmash();
            final int processingTimeAfter = this.getProcessingTime();
            // With 64 steps, for example, if processing time stays the same on step 0 and no smash
            // is under way, the loop stops after one call. A step that leaves a smash active keeps
            // looping even when SLEEP is returned.
            if ((!smash && !smashAfter && processingTime == processingTimeAfter)
                    || (modulation == TickRateModulation.SLEEP && !smashAfter)) {
                break;
            }
        }

        // This is the modulation from the last base call that ran, or SAME if the step count is
        // zero.
        return modulation;
    }

    @Override
    protected ItemStack getItemFromTile(final Object obj) {
        final Block block = this.getOwnBlock();
        return block == null ? super.getItemFromTile(obj) : new ItemStack(block);
    }

    public static final class Tier1 extends TileOverclockedInscriber {
        public Tier1() {
            super(1, 4);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INSCRIBER_TIER_1;
        }
    }

    public static final class Tier2 extends TileOverclockedInscriber {
        public Tier2() {
            super(2, 16);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INSCRIBER_TIER_2;
        }
    }

    public static final class Tier3 extends TileOverclockedInscriber {
        public Tier3() {
            super(3, 64);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INSCRIBER_TIER_3;
        }
    }

    public static final class Tier4 extends TileOverclockedInscriber {
        public Tier4() {
            super(4, 128);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INSCRIBER_TIER_4;
        }
    }

    public static final class Tier5 extends TileOverclockedInscriber {
        public Tier5() {
            super(5, 256);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INSCRIBER_TIER_5;
        }
    }

    public static final class Tier6 extends TileOverclockedInscriber {
        public Tier6() {
            super(6, 512);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INSCRIBER_TIER_6;
        }
    }
}
