/*
 * An AE2 export bus part that keeps the base export logic but scales the amount moved per
 * operation by a multiplier and shows models for its tier. The static block builds off, on and
 * has-channel models for each tier when the class loads. registerModels hands their resource
 * locations to AE2's part model registry, and getStaticModels picks one of them from the power and
 * active state.
 */
package com.openai.ae2overclocked.part;

import appeng.api.AEApi;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.parts.IPartModel;
import appeng.parts.PartModel;
import appeng.parts.automation.PartExportBus;

import com.openai.ae2overclocked.AE2Overclocked;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;

public final class PartOverclockedExportBus extends PartExportBus {
    private static final int MAX_TIER = 6;
    /**
     * Sized MAX_TIER + 1 so the tier indexes directly. Slot 0 stays null.
     */
    private static final IPartModel[] OFF = new IPartModel[MAX_TIER + 1];
    private static final IPartModel[] ON = new IPartModel[MAX_TIER + 1];
    private static final IPartModel[] CHANNEL = new IPartModel[MAX_TIER + 1];

    private final int tier;
    private final int multiplier;

    public PartOverclockedExportBus(final ItemStack is, final int tier, final int multiplier) {
        super(is);
        // The part clamps again so the model lookup stays in range even when built without the
        // item's clamping.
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
        // The product is computed in long so it cannot wrap before the cap below. For example, 64
        // times 512 is 32768.
        final long vanilla = super.calculateItemsToSend();
        final long scaled = vanilla * this.multiplier;
        // Any product above int range is capped at Integer.MAX_VALUE.
        if (scaled > Integer.MAX_VALUE) {
            return Integer.MAX_VALUE;
        }
        return (int) scaled;
    }

    @Override
    public TickingRequest getTickingRequest(final IGridNode node) {
        // Requests AE2 ticking between 1 and 5 ticks apart, passing the current sleeping state and
        // false for whether the part can be alerted.
        return new TickingRequest(1, 5, this.isSleeping(), false);
    }

    @Override
    public IPartModel getStaticModels() {
        // Active and powered shows the channel model, powered alone shows the on model, and
        // anything else shows the off model.
        if (this.isActive() && this.isPowered()) {
            return CHANNEL[this.tier];
        }
        if (this.isPowered()) {
            return ON[this.tier];
        }
        return OFF[this.tier];
    }

    /**
     * The static block has filled every slot from 1 to 6 before this runs, so the loop never
     * reaches a null.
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
            // At tier 2, for example, all three models share part/export_bus_tier_2_base and add
            // the _off, _on or _has_channel overlay.
            final ResourceLocation base = model("export_bus_tier_" + tier + "_base");
            OFF[tier] = new PartModel(base, model("export_bus_tier_" + tier + "_off"));
            ON[tier] = new PartModel(base, model("export_bus_tier_" + tier + "_on"));
            CHANNEL[tier] = new PartModel(base, model("export_bus_tier_" + tier + "_has_channel"));
        }
    }
}
