/*
 * Defines a tiered dual interface block whose right-click opens either the fluid GUI or the item
 * GUI, chosen per block by fluidDefault. It takes a base name for its registry name and computes
 * its multiplier from the tier.
 */
package com.openai.ae2overclocked.block;

import com.glodblock.github.common.block.BlockDualInterface;
import com.glodblock.github.inventory.GuiType;
import com.glodblock.github.inventory.InventoryHandler;
import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.tile.TileOverclockedDualInterface;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public final class BlockOverclockedDualInterface extends BlockDualInterface implements TieredBlock {

    private final int tier;

    private final boolean fluidDefault;

    public BlockOverclockedDualInterface(final String baseName, final int tier, final boolean fluidDefault,
            final Class<? extends TileOverclockedDualInterface> tileClass) {
        this.tier = tier;
        this.fluidDefault = fluidDefault;

        // For example, baseName fluid with tier 2 gives fluid_interface_tier_2, which
        // ItemBlockNamed matches by prefix.
        final String name = baseName + "_interface_tier_" + tier;
        this.setTileEntity(tileClass);
        this.setRegistryName(new ResourceLocation(AE2Overclocked.MODID, name));
        this.func_149663_c(AE2Overclocked.MODID + "." + name);
        // Resistance grows by 4 per tier here rather than 5, so tier 2 gives 5.0 and 18.0.
        this.func_149711_c(3.0F + tier);
        this.func_149752_b(10.0F + tier * 4.0F);
        this.func_149647_a(ModBlocks.CREATIVE_TAB);
    }

    @Override
    public boolean onActivated(final World world, final BlockPos pos, final EntityPlayer player, final EnumHand hand,
            final ItemStack stack, final EnumFacing facing, final float hitX, final float hitY, final float hitZ) {
        // When player.func_70093_af() is true, the method returns false without opening anything.
        if (player.func_70093_af()) {
            return false;
        }
        // Only checks that a tile exists at pos.
        if (this.getTileEntity(world, pos) == null) {
            return false;
        }
        // The GUI is opened only when world.field_72995_K is false, but true is returned on both
        // sides.
        if (!world.field_72995_K) {
            InventoryHandler.openGui(player, world, pos, facing, this.fluidDefault
                    ? GuiType.DUAL_FLUID_INTERFACE
                    : GuiType.DUAL_ITEM_INTERFACE);
        }
        return true;
    }

    @Override
    public int getTier() {
        return this.tier;
    }

    @Override
    public int getMultiplier() {
        // The multiplier is nine per tier, so tier 3 gives 27, the same pattern count that
        // ItemBlockNamed prints.
        return this.tier * 9;
    }
}
