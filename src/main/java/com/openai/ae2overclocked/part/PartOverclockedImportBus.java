/*
 * An AE2 import bus part that keeps the base import logic but scales the amount pulled per
 * operation by a multiplier and renders tier-specific models. Loading the class builds off, on and
 * has-channel models for each tier. registerModels passes their locations to AE2's part model
 * registry, and getStaticModels chooses one from the power and active state.
 */
package com.openai.ae2overclocked.part;

import appeng.api.AEApi;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.parts.IPartModel;
import appeng.parts.PartModel;
import appeng.parts.automation.PartImportBus;

import com.openai.ae2overclocked.AE2Overclocked;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public final class PartOverclockedImportBus extends PartImportBus {
    private static final int MAX_TIER = 6;
    /**
     * Indexed directly by tier, with slot 0 left null.
     */
    private static final IPartModel[] OFF = new IPartModel[MAX_TIER + 1];
    private static final IPartModel[] ON = new IPartModel[MAX_TIER + 1];
    private static final IPartModel[] CHANNEL = new IPartModel[MAX_TIER + 1];

    private final int tier;
    private final int multiplier;

    public PartOverclockedImportBus(final ItemStack is, final int tier, final int multiplier) {
        super(is);
        // The tier is clamped here too so the model arrays are never indexed out of range.
        this.tier = clampTier(tier);
        this.multiplier = Math.max(1, multiplier);
    }

    public int getTier() {
        return this.tier;
    }

    public int getMultiplier() {
        return this.multiplier;
    }

    @Override
    protected int calculateItemsToSend() {
        // Widening to long keeps the multiplication from overflowing. For example, 64 times 512
        // gives 32768.
        final long vanilla = super.calculateItemsToSend();
        final long scaled = vanilla * this.multiplier;
        // Values beyond int range are capped at Integer.MAX_VALUE.
        if (scaled > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) scaled;
    }

    @Override
    public TickingRequest getTickingRequest(final IGridNode node) {
        // Asks AE2 to tick this part between 1 and 5 ticks apart, reporting its current sleeping
        // state and false for whether it can be alerted.
        return new TickingRequest(1, 5, this.isSleeping(), false);
    }

    @Override
    public IPartModel getStaticModels() {
        // The channel model requires both active and powered, the on model needs power only, and
        // the off model covers the rest.
        if (this.isActive() && this.isPowered()) {
            return CHANNEL[this.tier];
        }
        if (this.isPowered()) {
            return ON[this.tier];
        }
        return OFF[this.tier];
    }

    /**
     * Reads models that the static block created on class load, covering all tiers from 1 to 6.
     */
    public static void registerModels() {
        final List<ResourceLocation> resources = new ArrayList<>();
        for (int tier = 1; tier <= MAX_TIER; tier++) {
            resources.addAll(OFF[tier].getModels());
            resources.addAll(ON[tier].getModels());
            resources.addAll(CHANNEL[tier].getModels());
        }
        AEApi.instance().registries().partModels().registerModels(resources);
    }

    private static ResourceLocation model(final String name) {
        return new ResourceLocation(AE2Overclocked.MODID, "part/" + name);
    }

    private static int clampTier(final int tier) {
        return Math.max(1, Math.min(MAX_TIER, tier));
    }

    static {
        for (int tier = 1; tier <= MAX_TIER; tier++) {
            // At tier 4, for example, the base part/import_bus_tier_4_base is combined with the
            // _off, _on or _has_channel overlay.
            final ResourceLocation base = model("import_bus_tier_" + tier + "_base");
            OFF[tier] = new PartModel(base, model("import_bus_tier_" + tier + "_off"));
            ON[tier] = new PartModel(base, model("import_bus_tier_" + tier + "_on"));
            CHANNEL[tier] = new PartModel(base, model("import_bus_tier_" + tier + "_has_channel"));
        }
    }
}
