// Stand-in for ae2fc's screen opener; the screen itself is the renderer's, so the player keeps what was opened.
package com.glodblock.github.inventory;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class InventoryHandler {
    public static void openGui(EntityPlayer player, World world, BlockPos pos, EnumFacing face, GuiType guiType) {
        player.openGui(guiType);
    }
}
