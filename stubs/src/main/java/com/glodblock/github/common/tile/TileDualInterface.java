// Stand-in for ae2fc's dual interface tile: its duality is made through createDuality() as the tile is made.
package com.glodblock.github.common.tile;

import appeng.helpers.DualityInterface;
import appeng.helpers.IInterfaceHost;
import appeng.tile.grid.AENetworkTile;
import com.glodblock.github.common.block.BlockDualInterface;
import com.glodblock.github.common.component.DualityDualInterface;
import com.glodblock.github.inventory.GuiType;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;

public class TileDualInterface extends AENetworkTile implements IInterfaceHost {
    private static final ItemBlock STOCK_ITEM = new ItemBlock(new BlockDualInterface());
    private final DualityDualInterface duality = this.createDuality();

    protected DualityDualInterface createDuality() {
        return new DualityDualInterface<TileDualInterface>(this.getProxy(), this);
    }

    @Override
    public DualityInterface getInterfaceDuality() {
        return this.duality.getItemInterface();
    }

    @Override
    public TileEntity getTileEntity() {
        return this;
    }

    public int getPatternSlots() {
        return DualityInterface.NUMBER_OF_PATTERN_SLOTS * 4;
    }

    public GuiType getGuiType() {
        return GuiType.DUAL_ITEM_INTERFACE;
    }

    public ItemStack getItemStackRepresentation() {
        return new ItemStack(STOCK_ITEM);
    }
}
