/*
 * Supplies the replacement body for the molecular assembler's power method: overclocked assemblers
 * use their own capped accounting, and any other assembler draws energy from its grid.
 */
package com.openai.ae2overclocked.core;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;
import appeng.me.GridAccessException;
import appeng.tile.crafting.TileMolecularAssembler;

import com.openai.ae2overclocked.tile.TileOverclockedAssembler;

public final class AssemblerPowerHooks {
    private AssemblerPowerHooks() {
    }

    public static int userPower(TileMolecularAssembler assembler, int sleepTicks, int reps, double ae2ToForgeConversion) {
        if (assembler instanceof TileOverclockedAssembler) {
            return ((TileOverclockedAssembler) assembler).useCappedPower(sleepTicks, reps, ae2ToForgeConversion);
        }

        try {
            // Example: 4 sleep ticks, 2 reps and conversion 2.0 request 16.0; if the grid yields
            // 10.0, the result is (int) (10.0 / 2.0) = 5.
            double requestedAePower = ((double) sleepTicks) * reps * ae2ToForgeConversion;
            return (int) (assembler.getProxy().getEnergy().extractAEPower(requestedAePower, Actionable.MODULATE, PowerMultiplier.CONFIG) / ae2ToForgeConversion);
        } catch (GridAccessException ignored) {
            return 0;
        }
    }
}
