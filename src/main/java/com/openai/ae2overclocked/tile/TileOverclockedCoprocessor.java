/*
 * Crafting CPU tile that always reports itself as an accelerator and carries a fixed weight for
 * its tier. The weight runs 4, 16, 64, 128, 256, 512 from tier 1 to tier 6. Each tier subclass
 * also names its own block, which is used for the tile's item representation.
 */
package com.openai.ae2overclocked.tile;

import appeng.tile.crafting.TileCraftingTile;

import com.openai.ae2overclocked.block.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/**
 * Crafting co-processor tile with a tier-dependent weight.
 */
public abstract class TileOverclockedCoprocessor extends TileCraftingTile
{
    private final int weight;

    protected TileOverclockedCoprocessor( final int weight )
    {
        this.weight = weight;
    }

    protected abstract Block getOwnBlock();

    /**
     * Returns true for every tier. The tier shows only in the weight.
     */
    @Override
    public boolean isAccelerator()
    {
        return true;
    }

    /**
     * Nothing in this class reads the weight; it is exposed for callers that total co-processors.
     */
    public final int getCoprocessorWeight()
    {
        return this.weight;
    }

    @Override
    protected ItemStack getItemFromTile( final Object obj )
    {
        final Block block = this.getOwnBlock();
        return block == null ? super.getItemFromTile( obj ) : new ItemStack( block );
    }

    /**
     * Each subclass fixes its weight through the constructor. The weight is final and set once per
     * tile instance.
     */
    public static final class Tier1 extends TileOverclockedCoprocessor
    {
        public Tier1()
        {
            super( 4 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.COPROCESSOR_TIER_1;
        }
    }

    public static final class Tier2 extends TileOverclockedCoprocessor
    {
        public Tier2()
        {
            super( 16 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.COPROCESSOR_TIER_2;
        }
    }

    public static final class Tier3 extends TileOverclockedCoprocessor
    {
        public Tier3()
        {
            super( 64 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.COPROCESSOR_TIER_3;
        }
    }

    public static final class Tier4 extends TileOverclockedCoprocessor
    {
        public Tier4()
        {
            super( 128 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.COPROCESSOR_TIER_4;
        }
    }

    public static final class Tier5 extends TileOverclockedCoprocessor
    {
        public Tier5()
        {
            super( 256 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.COPROCESSOR_TIER_5;
        }
    }

    public static final class Tier6 extends TileOverclockedCoprocessor
    {
        public Tier6()
        {
            super( 512 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.COPROCESSOR_TIER_6;
        }
    }
}
