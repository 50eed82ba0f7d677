// Stand-in for Minecraft's BlockStateContainer: every combination of a block's property values.
package net.minecraft.block.state;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.block.Block;
import net.minecraft.block.properties.IProperty;

public class BlockStateContainer {
    private final List<IBlockState> validStates = new ArrayList<IBlockState>();

    public BlockStateContainer(Block block, IProperty<?>... properties) {
        List<Map<IProperty<?>, Comparable<?>>> combinations = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
        combinations.add(new LinkedHashMap<IProperty<?>, Comparable<?>>());
        // Properties are taken in the order given here; Minecraft sorts them by name first, so
        // with several properties the first state, which is the base state, can differ.
        for (IProperty<?> property : properties) {
            List<Map<IProperty<?>, Comparable<?>>> next = new ArrayList<Map<IProperty<?>, Comparable<?>>>();
            for (Map<IProperty<?>, Comparable<?>> combination : combinations) {
                for (Comparable<?> value : property.func_177700_c()) {
                    Map<IProperty<?>, Comparable<?>> extended = new LinkedHashMap<IProperty<?>, Comparable<?>>(combination);
                    extended.put(property, value);
                    next.add(extended);
                }
            }
            combinations = next;
        }
        for (Map<IProperty<?>, Comparable<?>> combination : combinations) {
            this.validStates.add(new StateImplementation(block, combination));
        }
    }

    public List<IBlockState> func_177619_a() {
        return Collections.unmodifiableList(this.validStates);
    }

    public IBlockState func_177621_b() {
        return this.validStates.get(0);
    }

    private final class StateImplementation implements IBlockState {
        private final Block block;
        private final Map<IProperty<?>, Comparable<?>> values;

        StateImplementation(Block block, Map<IProperty<?>, Comparable<?>> values) {
            this.block = block;
            this.values = values;
        }

        @SuppressWarnings("unchecked")
        @Override
        public <T extends Comparable<T>> T func_177229_b(IProperty<T> property) {
            if (!this.values.containsKey(property)) {
                throw new IllegalArgumentException("Cannot get property " + property.func_177701_a() + " as it does not exist in " + this.block);
            }
            return (T) this.values.get(property);
        }

        @Override
        public Block func_177230_c() {
            return this.block;
        }

        @Override
        public String toString() {
            return this.block.getRegistryName() + this.values.toString();
        }
    }
}
