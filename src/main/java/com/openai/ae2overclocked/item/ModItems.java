/*
 * Creates the twelve bus items as static constants, one per tier for each direction. It registers
 * them with Forge's item registry when the Register<Item> event fires, which the
 * EventBusSubscriber annotation wires up. Both directions use the same multipliers per tier: 4,
 * 16, 64, 128, 256 and 512.
 */
package com.openai.ae2overclocked.item;

import com.openai.ae2overclocked.AE2Overclocked;

import net.minecraft.item.Item;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = AE2Overclocked.MODID)
public final class ModItems {
    /**
     * The tier and multiplier are fixed here. The item clamps them again, so a tier outside 1..6
     * would fall back to 1 or 6.
     */
    public static final ItemOverclockedBus IMPORT_BUS_TIER_1 = bus(ItemOverclockedBus.Direction.IMPORT, 1, 4);
    public static final ItemOverclockedBus IMPORT_BUS_TIER_2 = bus(ItemOverclockedBus.Direction.IMPORT, 2, 16);
    public static final ItemOverclockedBus IMPORT_BUS_TIER_3 = bus(ItemOverclockedBus.Direction.IMPORT, 3, 64);
    public static final ItemOverclockedBus IMPORT_BUS_TIER_4 = bus(ItemOverclockedBus.Direction.IMPORT, 4, 128);
    public static final ItemOverclockedBus IMPORT_BUS_TIER_5 = bus(ItemOverclockedBus.Direction.IMPORT, 5, 256);
    public static final ItemOverclockedBus IMPORT_BUS_TIER_6 = bus(ItemOverclockedBus.Direction.IMPORT, 6, 512);

    public static final ItemOverclockedBus EXPORT_BUS_TIER_1 = bus(ItemOverclockedBus.Direction.EXPORT, 1, 4);
    public static final ItemOverclockedBus EXPORT_BUS_TIER_2 = bus(ItemOverclockedBus.Direction.EXPORT, 2, 16);
    public static final ItemOverclockedBus EXPORT_BUS_TIER_3 = bus(ItemOverclockedBus.Direction.EXPORT, 3, 64);
    public static final ItemOverclockedBus EXPORT_BUS_TIER_4 = bus(ItemOverclockedBus.Direction.EXPORT, 4, 128);
    public static final ItemOverclockedBus EXPORT_BUS_TIER_5 = bus(ItemOverclockedBus.Direction.EXPORT, 5, 256);
    public static final ItemOverclockedBus EXPORT_BUS_TIER_6 = bus(ItemOverclockedBus.Direction.EXPORT, 6, 512);

    /**
     * This array must stay after the constants above. Static fields initialise in textual order,
     * so declaring it earlier would fill it with nulls.
     */
    public static final ItemOverclockedBus[] ALL_BUSES = {
            IMPORT_BUS_TIER_1, IMPORT_BUS_TIER_2, IMPORT_BUS_TIER_3, IMPORT_BUS_TIER_4, IMPORT_BUS_TIER_5, IMPORT_BUS_TIER_6,
            EXPORT_BUS_TIER_1, EXPORT_BUS_TIER_2, EXPORT_BUS_TIER_3, EXPORT_BUS_TIER_4, EXPORT_BUS_TIER_5, EXPORT_BUS_TIER_6
    };

    private ModItems() {
    }

    /**
     * Builds one bus item for a direction, tier and multiplier.
     */
    private static ItemOverclockedBus bus(final ItemOverclockedBus.Direction direction, final int tier, final int multiplier) {
        return new ItemOverclockedBus(direction, tier, multiplier);
    }

    @SubscribeEvent
    public static void registerItems(final RegistryEvent.Register<Item> event) {
        // Registers exactly the entries of ALL_BUSES, so a constant left out of that array is
        // never registered.
        event.getRegistry().registerAll(ALL_BUSES);
    }
}
