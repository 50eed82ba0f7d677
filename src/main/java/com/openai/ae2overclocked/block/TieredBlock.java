/*
 * Contract for a block that reports its tier number and a numeric multiplier.
 */
package com.openai.ae2overclocked.block;

public interface TieredBlock {
    int getTier();

    int getMultiplier();
}
