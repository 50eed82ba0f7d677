// Stand-in for Minecraft's IBlockState.
package net.minecraft.block.state;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public interface IBlockState {
    <T extends Comparable<T>> T func_177229_b(IProperty<T> property);

    Block func_177230_c();
}
