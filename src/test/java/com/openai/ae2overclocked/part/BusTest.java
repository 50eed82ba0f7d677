/*
 * Exercises the tiered import and export buses in a test world. It covers placing them from their
 * items, how many items one tick moves, the int cap on that amount, the static model for each
 * power and channel state, the ticking request, and refusal of an occupied side. Each test gets a
 * fresh World and player. use, placed and chestBeside all work on the east face of the same
 * position, so a chest set beside sits exactly where the bus points.
 */
package com.openai.ae2overclocked.part;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import appeng.api.config.Upgrades;
import appeng.api.networking.ticking.TickingRequest;
import appeng.items.materials.ItemMaterial;
import appeng.me.Grid;
import appeng.tile.networking.TileCableBus;

import com.openai.ae2overclocked.GameRunner;
import com.openai.ae2overclocked.item.ItemOverclockedBus;
import com.openai.ae2overclocked.item.ModItems;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumActionResult;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.EnumHand;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.IItemHandlerModifiable;
import net.minecraftforge.items.ItemStackHandler;

import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(GameRunner.class)
public class BusTest {
    /**
     * One shared item type, so grid counts and chest stacks compare as the same item.
     */
    private static final Item ORE = new Item();

    private final World world = new World(false);
    private final BlockPos pos = new BlockPos(0, 64, 0);
    private final EntityPlayer player = new EntityPlayer();

    /**
     * Puts the stack in the main hand and uses the bus item on pos, east face, with a centred hit
     * point; tests check the returned result and the held stack afterwards.
     */
    private EnumActionResult use(final ItemOverclockedBus item, final ItemStack held) {
        this.player.func_184611_a(EnumHand.MAIN_HAND, held);
        return item.func_180614_a(this.player, this.world, this.pos, EnumHand.MAIN_HAND, EnumFacing.EAST, 0.5F, 0.5F, 0.5F);
    }

    @SuppressWarnings("unchecked")
    private <T> T placed(final ItemOverclockedBus item) {
        this.use(item, new ItemStack(item));
        return (T) ((TileCableBus) this.world.func_175625_s(this.pos)).getPart(EnumFacing.EAST);
    }

    private ItemStackHandler chestBeside() {
        final Chest chest = new Chest();
        // The chest goes one block east of pos, the neighbour the bus's face points at.
        this.world.func_175690_a(this.pos.func_177972_a(EnumFacing.EAST), chest);
        return chest.slots;
    }

    @Test
    public void usingABusItemPlacesItsTierOfBus() {
        final ItemStack held = new ItemStack(ModItems.IMPORT_BUS_TIER_3, 2);
        assertEquals(EnumActionResult.SUCCESS, this.use(ModItems.IMPORT_BUS_TIER_3, held));
        final PartOverclockedImportBus bus = (PartOverclockedImportBus) ((TileCableBus) this.world.func_175625_s(this.pos)).getPart(EnumFacing.EAST);
        assertEquals(3, bus.getTier());
        assertEquals(64, bus.getMultiplier());
        // Placing took one of the two held items.
        assertEquals(1, held.func_190916_E());
    }

    @Test
    public void aTieredImportBusMovesItsMultipleOfAe2sAmount() {
        final ItemStackHandler chest = this.chestBeside();
        // 100 ore split 64 and 36. One tier-2 tick moves 16, all from the first slot, leaving 48
        // there.
        chest.setStackInSlot(0, new ItemStack(ORE, 64));
        chest.setStackInSlot(1, new ItemStack(ORE, 36));
        final PartOverclockedImportBus bus = this.placed(ModItems.IMPORT_BUS_TIER_2);
        // Power 1000 with the second flag true, the state the model test shows as having a
        // channel.
        final Grid grid = new Grid(1000, true);
        bus.getProxy().setGrid(grid);
        bus.tickingRequest(null, 1);
        assertEquals(16, grid.getItemCount(new ItemStack(ORE)));
        assertEquals(48, chest.getStackInSlot(0).func_190916_E());
    }

    @Test
    public void aTieredExportBusMovesItsMultipleOfItsConfiguredItem() {
        final ItemStackHandler chest = this.chestBeside();
        final PartOverclockedExportBus bus = this.placed(ModItems.EXPORT_BUS_TIER_1);
        final Grid grid = new Grid(1000, true);
        // Starting from 1000 ore, one tier-1 tick with the speed card leaves 872: 128 items moved,
        // filling two chest slots of 64.
        grid.injectItems(new ItemStack(ORE, 1000));
        bus.getProxy().setGrid(grid);
        ((IItemHandlerModifiable) bus.getInventoryByName("config")).setStackInSlot(0, new ItemStack(ORE));
        ((IItemHandlerModifiable) bus.getInventoryByName("upgrades")).setStackInSlot(0, ItemMaterial.card(Upgrades.SPEED, 2));
        bus.tickingRequest(null, 1);
        assertEquals(872, grid.getItemCount(new ItemStack(ORE)));
        assertEquals(64, chest.getStackInSlot(0).func_190916_E());
        assertEquals(64, chest.getStackInSlot(1).func_190916_E());
    }

    @Test
    public void theAmountIsCappedAtTheLargestInt() {
        // Integer.MAX_VALUE passed in, combined with the four-speed-card upgrade, exceeds the int
        // range; the expected amount is exactly Integer.MAX_VALUE, not a wrapped value.
        final PartOverclockedImportBus bus = new PartOverclockedImportBus(ItemStack.field_190927_a, 6, Integer.MAX_VALUE);
        ((IItemHandlerModifiable) bus.getInventoryByName("upgrades")).setStackInSlot(0, ItemMaterial.card(Upgrades.SPEED, 4));
        assertEquals(Integer.MAX_VALUE, bus.calculateItemsToSend());
    }

    @Test
    public void theModelFollowsPowerAndChannelAndTheTickRateIsOneToFive() {
        final PartOverclockedExportBus bus = this.placed(ModItems.EXPORT_BUS_TIER_2);
        // With no grid set yet, the model is the off one.
        assertTrue(bus.getStaticModels().getModels().toString().contains("export_bus_tier_2_off"));
        // Power with the second flag false gives the on model, power with it true gives
        // has_channel, and a zero-power grid falls back to off even with the flag set.
        bus.getProxy().setGrid(new Grid(1000, false));
        assertTrue(bus.getStaticModels().getModels().toString().contains("export_bus_tier_2_on"));
        bus.getProxy().setGrid(new Grid(1000, true));
        assertTrue(bus.getStaticModels().getModels().toString().contains("export_bus_tier_2_has_channel"));
        bus.getProxy().setGrid(new Grid(0, true));
        assertTrue(bus.getStaticModels().getModels().toString().contains("export_bus_tier_2_off"));

        // Ticks every 1 to 5 ticks and starts asleep while nothing stands beside it; setting the
        // chest wakes the next request.
        final TickingRequest request = bus.getTickingRequest(null);
        assertEquals(1, request.minTickRate);
        assertEquals(5, request.maxTickRate);
        assertTrue(request.isSleeping);
        this.chestBeside();
        assertFalse(bus.getTickingRequest(null).isSleeping);
    }

    @Test
    public void aSideAlreadyTakenIsRefused() {
        this.placed(ModItems.IMPORT_BUS_TIER_1);
        final ItemStack held = new ItemStack(ModItems.EXPORT_BUS_TIER_1);
        // The east face of pos already holds the import bus, so the export bus item fails and
        // keeps its whole stack.
        assertEquals(EnumActionResult.FAIL, this.use(ModItems.EXPORT_BUS_TIER_1, held));
        assertEquals(1, held.func_190916_E());
    }

    /** A chest: a tile entity that is an item handler. */
    private static final class Chest extends TileEntity implements IItemHandler {
        /**
         * Backing store of 27 slots; the tests fill and read it directly while the bus reaches it
         * through the delegating methods below.
         */
        final ItemStackHandler slots = new ItemStackHandler(27);

        @Override
        public int getSlots() {
            return this.slots.getSlots();
        }

        @Override
        public ItemStack getStackInSlot(final int slot) {
            return this.slots.getStackInSlot(slot);
        }

        @Override
        public ItemStack insertItem(final int slot, final ItemStack stack, final boolean simulate) {
            return this.slots.insertItem(slot, stack, simulate);
        }

        @Override
        public ItemStack extractItem(final int slot, final int amount, final boolean simulate) {
            return this.slots.extractItem(slot, amount, simulate);
        }

        @Override
        public int getSlotLimit(final int slot) {
            return this.slots.getSlotLimit(slot);
        }
    }
}
