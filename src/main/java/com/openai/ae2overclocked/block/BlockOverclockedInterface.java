/*
 * Defines an item interface block whose multiplier is not stored but derived as nine per tier. The
 * constructor attaches the tile class and derives its names and numeric values from the tier.
 */
package com.openai.ae2overclocked.block;

import appeng.block.misc.BlockInterface;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.tile.TileOverclockedInterface;

import net.minecraft.util.ResourceLocation;

public final class BlockOverclockedInterface extends BlockInterface implements TieredBlock {

    private final int tier;

    public BlockOverclockedInterface(final int tier, final Class<? extends TileOverclockedInterface> tileClass) {
        this.tier = tier;

        final String name = "interface_tier_" + tier;
        this.setTileEntity(tileClass);
        this.setRegistryName(new ResourceLocation(AE2Overclocked.MODID, name));
        this.func_149663_c(AE2Overclocked.MODID + "." + name);
        this.func_149711_c(3.0F + tier);
        this.func_149752_b(10.0F + tier * 4.0F);
        this.func_149647_a(ModBlocks.CREATIVE_TAB);
    }

    @Override
    public int getTier() {
        return this.tier;
    }

    @Override
    public int getMultiplier() {
        // Tier 4 gives 36, matching the pattern count that ItemBlockNamed prints for interface_
        // names.
        return this.tier * 9;
    }
}
