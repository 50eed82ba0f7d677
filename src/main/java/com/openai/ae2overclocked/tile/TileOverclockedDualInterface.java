/*
 * Eight concrete subclasses, four fluid-screen variants and four item-screen variants, each supply
 * a tier constant, a screen choice and a block. The base class turns these into a
 * TieredDualInterfaceDuality for that tier, a pattern slot count of nine per tier, the matching
 * GUI type and the item shown for the tile.
 */
package com.openai.ae2overclocked.tile;

import com.glodblock.github.common.component.DualityDualInterface;
import com.glodblock.github.common.tile.TileDualInterface;
import com.glodblock.github.inventory.GuiType;
import com.openai.ae2overclocked.block.ModBlocks;

import net.minecraft.block.Block;
import net.minecraft.item.ItemStack;

/**
 * AE2FC dual interface tiles with a tiered pattern duality. The tier sets the pattern slot count and
 * the GUI type opens either the fluid or the item interface screen.
 */
public abstract class TileOverclockedDualInterface extends TileDualInterface
{
    /**
     * Returns a literal rather than reading a field, so it gives the right value even if called
     * while the superclass constructor is still running.
     */
    protected abstract int tierConstant();
    protected abstract boolean fluidGuiByDefault();
    protected abstract Block getOwnBlock();

    @Override
    protected DualityDualInterface createDuality()
    {
        return new TieredDualInterfaceDuality( this.getProxy(), this, this.tierConstant() );
    }

    /**
     * Gives 9, 18, 27 or 36 slots for tiers 1 to 4. It is final so the slot count always follows
     * the tier constant.
     */
    @Override
    public final int getPatternSlots()
    {
        return this.tierConstant() * 9;
    }

    @Override
    public GuiType getGuiType()
    {
        return this.fluidGuiByDefault() ? GuiType.DUAL_FLUID_INTERFACE : GuiType.DUAL_ITEM_INTERFACE;
    }

    @Override
    public ItemStack getItemStackRepresentation()
    {
        return new ItemStack( this.getOwnBlock() );
    }

    /**
     * Fluid variant: tier 1, opening the fluid screen.
     */
    public static final class FluidTier1 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 1;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return true;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.FLUID_INTERFACE_TIER_1;
        }
    }

    public static final class FluidTier2 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 2;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return true;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.FLUID_INTERFACE_TIER_2;
        }
    }

    public static final class FluidTier3 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 3;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return true;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.FLUID_INTERFACE_TIER_3;
        }
    }

    public static final class FluidTier4 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 4;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return true;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.FLUID_INTERFACE_TIER_4;
        }
    }

    /**
     * Dual variant: same tiering as the fluid variants, but opening the item screen.
     */
    public static final class DualTier1 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 1;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return false;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.DUAL_INTERFACE_TIER_1;
        }
    }

    public static final class DualTier2 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 2;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return false;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.DUAL_INTERFACE_TIER_2;
        }
    }

    public static final class DualTier3 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 3;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return false;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.DUAL_INTERFACE_TIER_3;
        }
    }

    public static final class DualTier4 extends TileOverclockedDualInterface
    {
        @Override protected int tierConstant()
        {
            return 4;
        }

        @Override protected boolean fluidGuiByDefault()
        {
            return false;
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.DUAL_INTERFACE_TIER_4;
        }
    }
}
