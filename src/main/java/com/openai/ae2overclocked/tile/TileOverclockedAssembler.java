/*
 * Molecular assembler tile that runs the stock assembler's tick work several times per world tick,
 * within a budget. Each tier sets a base number of work steps per tick. pushPattern multiplies
 * that by up to three for recipes with many identical ingredients, and the product, capped at
 * 4096, becomes the per-tick budget. tickingRequest, runAfterCpuAccounting and
 * canAcceptAnotherCraftThisTick all share this budget. Budget and power state both key on the
 * world's tick value and reset lazily when it changes, so every call within one tick shares
 * spentWorkSteps and a single power extraction.
 */
package com.openai.ae2overclocked.tile;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.api.config.Upgrades;
import appeng.api.networking.IGridNode;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.me.GridAccessException;
import appeng.tile.crafting.TileMolecularAssembler;

import com.openai.ae2overclocked.block.ModBlocks;
import com.openai.ae2overclocked.client.LanguageFallback;
import com.openai.ae2overclocked.core.CraftingHooks;

import net.minecraft.block.Block;
import net.minecraft.inventory.InventoryCrafting;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumFacing;
import net.minecraft.world.World;
import net.minecraftforge.items.IItemHandler;

public abstract class TileOverclockedAssembler extends TileMolecularAssembler
{
    /**
     * Tier number, used for the display name and translation key. It does not affect speed.
     */
    private final int tier;
    /**
     * Base work steps per tick before the repeated-ingredient boost.
     */
    private final int workStepsPerTick;

    // Work steps already spent in the current world tick.
    private long budgetTick = Long.MIN_VALUE;
    /**
     * Counts super.tickingRequest calls made in the tick recorded in budgetTick.
     */
    private int spentWorkSteps;
    /**
     * Set on each accepted pattern and kept until the next accepted one. It is not reset per tick.
     */
    private int repeatedIngredientBoost = 1;

    /**
     * Tick of the last power extraction. It starts at Long.MIN_VALUE so the first call normally
     * counts as a new tick.
     */
    private long powerTick = Long.MIN_VALUE;
    /**
     * Whether the one real extraction for powerTick has happened yet.
     */
    private boolean normalPowerStepPaid;
    /**
     * Whether that extraction returned the full amount asked for.
     */
    private boolean fullyPoweredThisTick;

    protected TileOverclockedAssembler( final int tier, final int workStepsPerTick )
    {
        this.tier = tier;
        this.workStepsPerTick = workStepsPerTick;
    }

    protected abstract Block getOwnBlock();

    public final int getTier()
    {
        return this.tier;
    }

    /**
     * Returns the base steps only. The effective budget can be up to three times larger.
     */
    public final int getSpeedMultiplier()
    {
        return this.workStepsPerTick;
    }

    public final int getSpeedCardCount()
    {
        return this.getInstalledUpgrades( Upgrades.SPEED );
    }

    public final String getDisplayTranslationKey()
    {
        return "tile.ae2overclocked.molecular_assembler_tier_" + this.tier + ".name";
    }

    public final String getTranslatedDisplayName()
    {
        // Index 0 is empty so that each array can be indexed by tier directly. For example, tier 3
        // with 64 steps gives "Elite Molecular Assembler III (x64)".
        final String[] romanNumerals = { "", "I", "II", "III", "IV", "V", "VI" };
        final String[] englishTiers = { "", "Accelerated", "Advanced", "Elite", "Ultimate", "Quantum", "Singularity" };
        final String[] russianTiers = { "", "Ускоренный", "Продвинутый", "Элитный", "Предельный", "Квантовый", "Сингулярный" };
        // Tiers past the end of an array fall back to the bare number and a generic adjective.
        final String roman = this.tier < romanNumerals.length ? romanNumerals[ this.tier ] : Integer.toString( this.tier );
        final String englishTier = this.tier < englishTiers.length ? englishTiers[ this.tier ] : "Overclocked";
        final String russianTier = this.tier < russianTiers.length ? russianTiers[ this.tier ] : "Разогнанный";
        final String englishName = englishTier + " Molecular Assembler " + roman + " (x" + this.workStepsPerTick + ")";
        final String russianName = russianTier + " молекулярный сборщик " + roman + " (x" + this.workStepsPerTick + ")";
        return LanguageFallback.translate( this.getDisplayTranslationKey(), englishName, russianName );
    }

    @Override
    public boolean pushPattern( final ICraftingPatternDetails patternDetails, final InventoryCrafting table, final EnumFacing where )
    {
        // Clears the accepted marker first, so CraftingHooks holds this tile only when the push
        // below succeeds.
        CraftingHooks.clearAccepted();
        this.resetBudgetIfNeeded();
        if( !super.pushPattern( patternDetails, table, where ) )
        {
            return false;
        }
        // Recipes with many identical ingredients get a larger per-tick work budget.
        this.repeatedIngredientBoost = calculateRepeatedIngredientBoost( table );
        CraftingHooks.markAccepted( this );
        return true;
    }

    /** Runs one budgeted work pass outside the regular grid tick. */
    public final void runAfterCpuAccounting()
    {
        this.runBudgetedOriginalWork( null, 1 );
    }

    @Override
    public TickRateModulation tickingRequest( final IGridNode node, final int ticksSinceLastCall )
    {
        return this.runBudgetedOriginalWork( node, ticksSinceLastCall );
    }

    /**
     * Extracts power for the requested work steps at most once per world tick. Later calls in the same
     * tick get all requested steps only if that first extraction was fully powered.
     */
    public final int useCappedPower( final int sleepTicks, final int requestedWorkSteps, final double amtPerOperation )
    {
        // sleepTicks is not used. With no world, 0 stands in as the tick.
        final World w = this.func_145831_w();
        // The first call in a tick pays for the whole request. Later calls pay nothing and get
        // either every step they ask for or none.
        final long now = w == null ? 0L : w.func_82737_E();
        if( now != this.powerTick )
        {
            this.powerTick = now;
            this.normalPowerStepPaid = false;
            this.fullyPoweredThisTick = false;
        }

        if( this.normalPowerStepPaid )
        {
            return this.fullyPoweredThisTick ? requestedWorkSteps : 0;
        }

        this.normalPowerStepPaid = true;
        // Example: 16 steps at 2.0 AE each need 32. If 20 is received, this returns 10 and marks
        // the tick as underpowered, so later calls this tick get 0. If 32 is received, later calls
        // get their full request.
        final double needed = requestedWorkSteps * amtPerOperation;
        try
        {
            final double received = this.getProxy().getEnergy().extractAEPower( needed, Actionable.MODULATE, PowerMultiplier.CONFIG );
            // The small tolerance keeps floating-point rounding from marking a full extraction as
            // short.
            this.fullyPoweredThisTick = received + 1e-06 >= needed;
            return (int)( received / amtPerOperation );
        }
        catch( final GridAccessException e )
        {
            this.fullyPoweredThisTick = false;
            return 0;
        }
    }

    /**
     * Repeats the stock tick while it keeps asking for FASTER, up to the remaining budget, and
     * charges one step per call. Example: 16 base steps with boost 2 give 32; if 30 are already
     * spent, at most 2 calls run. A spent budget returns FASTER without calling the stock tick.
     */
    private TickRateModulation runBudgetedOriginalWork( final IGridNode node, final int ticksSinceLastCall )
    {
        this.resetBudgetIfNeeded();
        final int budget = this.getEffectiveWorkBudget() - this.spentWorkSteps;
        if( budget <= 0 )
        {
            return TickRateModulation.FASTER;
        }

        TickRateModulation result = TickRateModulation.SAME;
        for( int i = 0; i < budget; i++ )
        {
            result = super.tickingRequest( node, ticksSinceLastCall );
            this.spentWorkSteps++;
            if( result != TickRateModulation.FASTER )
            {
                break;
            }
        }
        return result;
    }

    /** True while the tick budget is not spent, the internal inventory is empty and no craft is in progress. */
    public final boolean canAcceptAnotherCraftThisTick()
    {
        this.resetBudgetIfNeeded();
        if( this.spentWorkSteps >= this.getEffectiveWorkBudget() )
        {
            return false;
        }
        final IItemHandler collection = this.getInternalInventory();
        // A missing inventory counts as busy.
        if( collection == null )
        {
            return false;
        }
        for( int slot = 0; slot < collection.getSlots(); ++slot )
        {
            final ItemStack slotItem = collection.getStackInSlot( slot );
            // Any slot holding a stack for which func_190926_b is false blocks a new craft.
            if( slotItem != null && !slotItem.func_190926_b() )
            {
                return false;
            }
        }
        return this.getCraftingProgress() == 0;
    }

    private int getEffectiveWorkBudget()
    {
        // Multiplies in long so the product cannot overflow, then clamps to 1..4096. Tier 6 with
        // boost 3 gives 1536.
        return (int)Math.min( 4096L, Math.max( 1L, (long)this.workStepsPerTick * this.repeatedIngredientBoost ) );
    }

    /**
     * Finds the largest number of grid slots sharing one item and metadata, then maps it to a
     * boost: 8 or more gives 3, 4 to 7 gives 2, and fewer gives 1. For example, 8 matching ingots
     * plus one other item give 3. A null table gives 1.
     */
    private static int calculateRepeatedIngredientBoost( final InventoryCrafting table )
    {
        if( table == null )
        {
            return 1;
        }
        int highest = 1;
        final int size = table.func_70302_i_();
        for( int i = 0; i < size; i++ )
        {
            final ItemStack stack = table.func_70301_a( i );
            if( stack == null || stack.func_190926_b() )
            {
                continue;
            }

            int count = 1;
            final Item item = stack.func_77973_b();
            final int meta = stack.func_77960_j();
            // Scans only later slots. The first slot of each group sees the group's full count,
            // which is enough for the maximum.
            for( int j = i + 1; j < size; j++ )
            {
                final ItemStack other = table.func_70301_a( j );
                if( other != null && !other.func_190926_b() && other.func_77973_b() == item && other.func_77960_j() == meta )
                {
                    count++;
                }
            }
            if( count > highest )
            {
                highest = count;
            }
        }

        if( highest >= 8 )
        {
            return 3;
        }
        if( highest >= 4 )
        {
            return 2;
        }
        return 1;
    }

    private void resetBudgetIfNeeded()
    {
        final World w = this.func_145831_w();
        final long now = w == null ? 0L : w.func_82737_E();
        if( now != this.budgetTick )
        {
            this.budgetTick = now;
            this.spentWorkSteps = 0;
        }
    }

    @Override protected ItemStack getItemFromTile( final Object obj )
    {
        final Block block = this.getOwnBlock();
        // Falls back to the stock representation when this tier's block field is null.
        return block == null ? super.getItemFromTile( obj ) : new ItemStack( block );
    }

    /**
     * Base steps per tick by tier: 4, 16, 64, 128, 256, 512.
     */
    public static final class Tier1 extends TileOverclockedAssembler
    {
        public Tier1()
        {
            super( 1, 4 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.ASSEMBLER_TIER_1;
        }
    }

    public static final class Tier2 extends TileOverclockedAssembler
    {
        public Tier2()
        {
            super( 2, 16 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.ASSEMBLER_TIER_2;
        }
    }

    public static final class Tier3 extends TileOverclockedAssembler
    {
        public Tier3()
        {
            super( 3, 64 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.ASSEMBLER_TIER_3;
        }
    }

    public static final class Tier4 extends TileOverclockedAssembler
    {
        public Tier4()
        {
            super( 4, 128 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.ASSEMBLER_TIER_4;
        }
    }

    public static final class Tier5 extends TileOverclockedAssembler
    {
        public Tier5()
        {
            super( 5, 256 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.ASSEMBLER_TIER_5;
        }
    }

    public static final class Tier6 extends TileOverclockedAssembler
    {
        public Tier6()
        {
            super( 6, 512 );
        }

        @Override protected Block getOwnBlock()
        {
            return ModBlocks.ASSEMBLER_TIER_6;
        }
    }
}
