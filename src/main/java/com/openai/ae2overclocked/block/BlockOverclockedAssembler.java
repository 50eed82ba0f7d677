/*
 * Defines a molecular assembler block that keeps a tier and a multiplier for TieredBlock callers.
 * The constructor attaches the given tile class and derives the registry name, the name passed to
 * func_149663_c and two numeric block values from the tier.
 */
package com.openai.ae2overclocked.block;

import appeng.block.crafting.BlockMolecularAssembler;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.tile.TileOverclockedAssembler;

import net.minecraft.util.ResourceLocation;

public final class BlockOverclockedAssembler extends BlockMolecularAssembler implements TieredBlock {

    private final int tier;

    private final int multiplier;

    public BlockOverclockedAssembler(final int tier, final int multiplier,
            final Class<? extends TileOverclockedAssembler> tileClass) {
        this.tier = tier;
        this.multiplier = multiplier;

        // Tier 2 gives molecular_assembler_tier_2, the _tier_ suffix format that
        // ItemBlockNamed.parseTier reads.
        final String name = "molecular_assembler_tier_" + tier;
        this.setTileEntity(tileClass);
        this.setRegistryName(new ResourceLocation(AE2Overclocked.MODID, name));
        this.func_149663_c(AE2Overclocked.MODID + "." + name);
        // Both values grow with tier: tier 2 gives 5.0 here and 20.0 on the next line.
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
