/*
 * Extends the AE2 interface tile with a tier number, and during construction installs a
 * TieredInterfaceDuality built from the tile's proxy, the tile itself and the tier. Four final
 * subclasses fix tiers 1 to 4 and name the block whose item represents each one.
 */
package com.openai.ae2overclocked.tile;

import appeng.tile.misc.TileInterface;

import com.openai.ae2overclocked.block.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

public abstract class TileOverclockedInterface extends TileInterface {

    private final int tier;

    protected TileOverclockedInterface(final int tier) {
        this.tier = tier;
        // Swaps the base class's private "duality" field for a tiered one.
        final TieredInterfaceDuality duality = InterfaceDualityInstaller.create(this.getProxy(), this, tier);
        // The field is written by name on TileInterface, so the duality made by the base
        // constructor is already in place and is overwritten before this constructor returns.
        InterfaceDualityInstaller.replace(this, TileInterface.class, "duality", duality);
    }

    /**
     * Each tier subclass returns its own block, which getItemStackRepresentation wraps in a stack.
     */
    protected abstract Block getOwnBlock();

    public final int getTier() {
        return tier;
    }

    public final int getPatternSlots() {
        // Nine slots per tier: tier 1 gives 9 and tier 4 gives 36.
        return this.tier * 9;
    }

    public ItemStack getItemStackRepresentation() {
        return new ItemStack(this.getOwnBlock());
    }

    public static final class Tier1 extends TileOverclockedInterface {
        public Tier1() {
            super(1);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INTERFACE_TIER_1;
        }
    }

    public static final class Tier2 extends TileOverclockedInterface {
        public Tier2() {
            super(2);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INTERFACE_TIER_2;
        }
    }

    public static final class Tier3 extends TileOverclockedInterface {
        public Tier3() {
            super(3);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INTERFACE_TIER_3;
        }
    }

    public static final class Tier4 extends TileOverclockedInterface {
        public Tier4() {
            super(4);
        }

        @Override
        protected Block getOwnBlock() {
            return ModBlocks.INTERFACE_TIER_4;
        }
    }
}
