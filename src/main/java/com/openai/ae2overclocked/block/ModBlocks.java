/*
 * Builds every block this mod adds as static constants, each tied to a tile class and a tier, and
 * gathers them in one array. It then derives a matching item for each block from that array, and
 * Forge's registry events register the block array and the item array whole. Java runs these
 * static initializers from top to bottom, so the blocks exist before ALL_BLOCKS is filled, and
 * ALL_BLOCKS exists before createItemBlocks reads it. Reordering the declarations would leave
 * nulls in the arrays or throw while the class loads; the creative tab reads a block constant
 * lazily, which is why it can sit above them.
 */
package com.openai.ae2overclocked.block;

import com.openai.ae2overclocked.AE2Overclocked;
import com.openai.ae2overclocked.tile.TileOverclockedAssembler;
import com.openai.ae2overclocked.tile.TileOverclockedCoprocessor;
import com.openai.ae2overclocked.tile.TileOverclockedDualInterface;
import com.openai.ae2overclocked.tile.TileOverclockedInscriber;
import com.openai.ae2overclocked.tile.TileOverclockedInterface;

import net.minecraft.block.Block;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemBlock;
import net.minecraft.item.ItemStack;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = AE2Overclocked.MODID)
public final class ModBlocks {
    /**
     * Creative tab named by the mod id; only its icon method is overridden.
     */
    public static final CreativeTabs CREATIVE_TAB = new CreativeTabs(AE2Overclocked.MODID) {
        @Override
        public ItemStack func_78016_d() {
            // ASSEMBLER_TIER_1 is read when this method is called, not while CREATIVE_TAB is
            // built. That makes the forward reference legal, and it sees the finished block as
            // long as the call comes after class initialization.
            return new ItemStack(ASSEMBLER_TIER_1);
        }
    };

    /**
     * Arguments are tier, multiplier and tile class. Assemblers, co-processors and inscribers
     * share one multiplier ladder, 4, 16, 64, 128, 256 and 512 for tiers 1 to 6: each step
     * multiplies by four up to tier 3 and then doubles.
     */
    public static final BlockOverclockedAssembler ASSEMBLER_TIER_1 = new BlockOverclockedAssembler(1, 4,
            TileOverclockedAssembler.Tier1.class);
    public static final BlockOverclockedAssembler ASSEMBLER_TIER_2 = new BlockOverclockedAssembler(2, 16,
            TileOverclockedAssembler.Tier2.class);
    public static final BlockOverclockedAssembler ASSEMBLER_TIER_3 = new BlockOverclockedAssembler(3, 64,
            TileOverclockedAssembler.Tier3.class);
    public static final BlockOverclockedAssembler ASSEMBLER_TIER_4 = new BlockOverclockedAssembler(4, 128,
            TileOverclockedAssembler.Tier4.class);
    public static final BlockOverclockedAssembler ASSEMBLER_TIER_5 = new BlockOverclockedAssembler(5, 256,
            TileOverclockedAssembler.Tier5.class);
    public static final BlockOverclockedAssembler ASSEMBLER_TIER_6 = new BlockOverclockedAssembler(6, 512,
            TileOverclockedAssembler.Tier6.class);

    public static final BlockOverclockedCoprocessor COPROCESSOR_TIER_1 = new BlockOverclockedCoprocessor(1, 4,
            TileOverclockedCoprocessor.Tier1.class);
    public static final BlockOverclockedCoprocessor COPROCESSOR_TIER_2 = new BlockOverclockedCoprocessor(2, 16,
            TileOverclockedCoprocessor.Tier2.class);
    public static final BlockOverclockedCoprocessor COPROCESSOR_TIER_3 = new BlockOverclockedCoprocessor(3, 64,
            TileOverclockedCoprocessor.Tier3.class);
    public static final BlockOverclockedCoprocessor COPROCESSOR_TIER_4 = new BlockOverclockedCoprocessor(4, 128,
            TileOverclockedCoprocessor.Tier4.class);
    public static final BlockOverclockedCoprocessor COPROCESSOR_TIER_5 = new BlockOverclockedCoprocessor(5, 256,
            TileOverclockedCoprocessor.Tier5.class);
    public static final BlockOverclockedCoprocessor COPROCESSOR_TIER_6 = new BlockOverclockedCoprocessor(6, 512,
            TileOverclockedCoprocessor.Tier6.class);

    public static final BlockOverclockedInscriber INSCRIBER_TIER_1 = new BlockOverclockedInscriber(1, 4,
            TileOverclockedInscriber.Tier1.class);
    public static final BlockOverclockedInscriber INSCRIBER_TIER_2 = new BlockOverclockedInscriber(2, 16,
            TileOverclockedInscriber.Tier2.class);
    public static final BlockOverclockedInscriber INSCRIBER_TIER_3 = new BlockOverclockedInscriber(3, 64,
            TileOverclockedInscriber.Tier3.class);
    public static final BlockOverclockedInscriber INSCRIBER_TIER_4 = new BlockOverclockedInscriber(4, 128,
            TileOverclockedInscriber.Tier4.class);
    public static final BlockOverclockedInscriber INSCRIBER_TIER_5 = new BlockOverclockedInscriber(5, 256,
            TileOverclockedInscriber.Tier5.class);
    public static final BlockOverclockedInscriber INSCRIBER_TIER_6 = new BlockOverclockedInscriber(6, 512,
            TileOverclockedInscriber.Tier6.class);

    /**
     * Item interfaces take only a tier and a tile class, in four tiers with no multiplier
     * argument.
     */
    public static final BlockOverclockedInterface INTERFACE_TIER_1 = new BlockOverclockedInterface(1,
            TileOverclockedInterface.Tier1.class);
    public static final BlockOverclockedInterface INTERFACE_TIER_2 = new BlockOverclockedInterface(2,
            TileOverclockedInterface.Tier2.class);
    public static final BlockOverclockedInterface INTERFACE_TIER_3 = new BlockOverclockedInterface(3,
            TileOverclockedInterface.Tier3.class);
    public static final BlockOverclockedInterface INTERFACE_TIER_4 = new BlockOverclockedInterface(4,
            TileOverclockedInterface.Tier4.class);

    /**
     * Fluid and dual interfaces share one block class, and the string names the set. The boolean
     * is true for every fluid block and false for every dual block, so the string and the boolean
     * must be changed together.
     */
    public static final BlockOverclockedDualInterface FLUID_INTERFACE_TIER_1 = new BlockOverclockedDualInterface(
            "fluid", 1, true, TileOverclockedDualInterface.FluidTier1.class);
    public static final BlockOverclockedDualInterface FLUID_INTERFACE_TIER_2 = new BlockOverclockedDualInterface(
            "fluid", 2, true, TileOverclockedDualInterface.FluidTier2.class);
    public static final BlockOverclockedDualInterface FLUID_INTERFACE_TIER_3 = new BlockOverclockedDualInterface(
            "fluid", 3, true, TileOverclockedDualInterface.FluidTier3.class);
    public static final BlockOverclockedDualInterface FLUID_INTERFACE_TIER_4 = new BlockOverclockedDualInterface(
            "fluid", 4, true, TileOverclockedDualInterface.FluidTier4.class);

    public static final BlockOverclockedDualInterface DUAL_INTERFACE_TIER_1 = new BlockOverclockedDualInterface(
            "dual", 1, false, TileOverclockedDualInterface.DualTier1.class);
    public static final BlockOverclockedDualInterface DUAL_INTERFACE_TIER_2 = new BlockOverclockedDualInterface(
            "dual", 2, false, TileOverclockedDualInterface.DualTier2.class);
    public static final BlockOverclockedDualInterface DUAL_INTERFACE_TIER_3 = new BlockOverclockedDualInterface(
            "dual", 3, false, TileOverclockedDualInterface.DualTier3.class);
    public static final BlockOverclockedDualInterface DUAL_INTERFACE_TIER_4 = new BlockOverclockedDualInterface(
            "dual", 4, false, TileOverclockedDualInterface.DualTier4.class);

    /**
     * Thirty blocks in a fixed order. ALL_ITEMS is built index for index from this array, so
     * position i in both refers to the same block, and a block left out here gets neither
     * registration nor an item.
     */
    public static final Block[] ALL_BLOCKS = new Block[] {
            ASSEMBLER_TIER_1, ASSEMBLER_TIER_2, ASSEMBLER_TIER_3, ASSEMBLER_TIER_4, ASSEMBLER_TIER_5, ASSEMBLER_TIER_6,
            COPROCESSOR_TIER_1, COPROCESSOR_TIER_2, COPROCESSOR_TIER_3, COPROCESSOR_TIER_4, COPROCESSOR_TIER_5, COPROCESSOR_TIER_6,
            INSCRIBER_TIER_1, INSCRIBER_TIER_2, INSCRIBER_TIER_3, INSCRIBER_TIER_4, INSCRIBER_TIER_5, INSCRIBER_TIER_6,
            INTERFACE_TIER_1, INTERFACE_TIER_2, INTERFACE_TIER_3, INTERFACE_TIER_4,
            FLUID_INTERFACE_TIER_1, FLUID_INTERFACE_TIER_2, FLUID_INTERFACE_TIER_3, FLUID_INTERFACE_TIER_4,
            DUAL_INTERFACE_TIER_1, DUAL_INTERFACE_TIER_2, DUAL_INTERFACE_TIER_3, DUAL_INTERFACE_TIER_4
    };

    /**
     * Must stay below ALL_BLOCKS, because fields are initialized in textual order and
     * createItemBlocks would otherwise read a null array.
     */
    public static final ItemBlock[] ALL_ITEMS = createItemBlocks();

    private ModBlocks() {
    }

    /**
     * Wraps each block in an ItemBlockNamed, passing it the func_110623_a string of the block's
     * registry name. The whole registry name is copied onto the item, so block and item share one
     * id, and each block must already carry a registry name when this runs.
     */
    private static ItemBlock[] createItemBlocks() {
        ItemBlock[] items = new ItemBlock[ALL_BLOCKS.length];
        for (int i = 0; i < ALL_BLOCKS.length; i++) {
            Block block = ALL_BLOCKS[i];
            String name = block.getRegistryName().func_110623_a();
            ItemBlock item = new ItemBlockNamed(block, name);
            item.setRegistryName(block.getRegistryName());
            items[i] = item;
        }
        return items;
    }

    @SubscribeEvent
    public static void registerBlocks(RegistryEvent.Register<Block> event) {
        // Forge fires block registration before item registration, so these blocks are registered
        // by the time the items that wrap them are.
        event.getRegistry().registerAll(ALL_BLOCKS);
    }

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().registerAll(ALL_ITEMS);
    }
}
