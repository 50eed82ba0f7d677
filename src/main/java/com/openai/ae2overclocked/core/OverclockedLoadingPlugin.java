/*
 * Gives Forge's coremod hook one ASM transformer, CraftingCPUTransformer, and declines every other
 * hook by returning null and ignoring the injected data.
 */
package com.openai.ae2overclocked.core;

import java.util.Map;

import net.minecraftforge.fml.relauncher.IFMLLoadingPlugin;

/**
 * Named in the jar's manifest (FMLCorePlugin), so that Forge registers CraftingCPUTransformer.
 */
public final class OverclockedLoadingPlugin implements IFMLLoadingPlugin {
    @Override
    public String[] getASMTransformerClass() {
        // StartTest expects exactly one transformer on the launch loader, so adding a name here
        // changes that count.
        return new String[] {CraftingCPUTransformer.class.getName()};
    }

    @Override
    public String getModContainerClass() {
        return null;
    }

    @Override
    public String getSetupClass() {
        return null;
    }

    @Override
    public void injectData(final Map<String, Object> data) {
    }

    @Override
    public String getAccessTransformerClass() {
        return null;
    }
}
