/*
 * Gives the amount a crafting tile adds to a CPU's accelerator count: an overclocked coprocessor
 * reports its own weight, and any other tile counts as 1.
 */
package com.openai.ae2overclocked.core;

import appeng.tile.crafting.TileCraftingTile;

import com.openai.ae2overclocked.tile.TileOverclockedCoprocessor;

public final class CoprocessorHooks {
    private CoprocessorHooks() {
    }

    public static int getWeight(TileCraftingTile tile) {
        if (tile instanceof TileOverclockedCoprocessor) {
            return ((TileOverclockedCoprocessor) tile).getCoprocessorWeight();
        }
        return 1;
    }
}
