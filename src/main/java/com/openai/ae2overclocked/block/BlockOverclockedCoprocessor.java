/*
 * Defines a crafting co-processor block, built on the ACCELERATOR crafting unit type, that reports
 * a fixed tier and multiplier through TieredBlock. Its registry name and numeric block values are
 * derived from the tier in the same way as the other tiered blocks.
 */
package com.openai.ae2overclocked.block;

import appeng.block.crafting.BlockCraftingUnit;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.tile.TileOverclockedCoprocessor;

import net.minecraft.util.ResourceLocation;

public final class BlockOverclockedCoprocessor extends BlockCraftingUnit implements TieredBlock {

    private final int tier;

    private final int multiplier;

    public BlockOverclockedCoprocessor(final int tier, final int multiplier,
            final Class<? extends TileOverclockedCoprocessor> tileClass) {
        super(BlockCraftingUnit.CraftingUnitType.ACCELERATOR);
        this.tier = tier;
        this.multiplier = multiplier;

        // Tier 3 gives crafting_coprocessor_tier_3; ItemBlockNamed matches the
        // crafting_coprocessor_ prefix to build its co-processor name.
        final String name = "crafting_coprocessor_tier_" + tier;
        this.setTileEntity(tileClass);
        this.setRegistryName(new ResourceLocation(AE2Overclocked.MODID, name));
        this.func_149663_c(AE2Overclocked.MODID + "." + name);
        // Tier 3 gives 6.0 here and 25.0 on the next line.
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
