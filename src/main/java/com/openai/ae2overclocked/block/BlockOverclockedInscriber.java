/*
 * Defines an inscriber block that keeps a tier and a multiplier for TieredBlock callers. It
 * attaches the given tile class and derives its registry name and two numeric block values from
 * the tier.
 */
package com.openai.ae2overclocked.block;

import appeng.block.misc.BlockInscriber;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.tile.TileOverclockedInscriber;

import net.minecraft.util.ResourceLocation;

public final class BlockOverclockedInscriber extends BlockInscriber implements TieredBlock {

    private final int tier;

    private final int multiplier;

    public BlockOverclockedInscriber(final int tier, final int multiplier,
            final Class<? extends TileOverclockedInscriber> tileClass) {
        this.tier = tier;
        this.multiplier = multiplier;

        // Tier 1 gives inscriber_tier_1, and the two values set below become 4.0 and 15.0.
        final String name = "inscriber_tier_" + tier;
        this.setTileEntity(tileClass);
        this.setRegistryName(new ResourceLocation(AE2Overclocked.MODID, name));
        this.func_149663_c(AE2Overclocked.MODID + "." + name);
        this.func_149711_c(3.0F + tier);
        this.func_149752_b(10.0F + tier * 5.0F);
        this.func_149647_a(ModBlocks.CREATIVE_TAB);
    }

    @Override
    public int getTier() {
        return this.tier;
    }

    @Override
    public int getMultiplier() {
        return this.multiplier;
    }
}
