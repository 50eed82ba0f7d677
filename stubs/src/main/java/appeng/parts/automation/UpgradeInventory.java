// Stand-in for AE2's UpgradeInventory: slots of upgrade cards, counted by kind.
package appeng.parts.automation;

import appeng.api.config.Upgrades;
import appeng.api.implementations.items.IUpgradeModule;
import net.minecraft.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;

public class UpgradeInventory extends ItemStackHandler {
    public UpgradeInventory(int slots) {
        super(slots);
    }

    public int getInstalledUpgrades(Upgrades u) {
        int count = 0;
        for (ItemStack stack : this.stacks) {
            if (!stack.func_190926_b() && stack.func_77973_b() instanceof IUpgradeModule
                    && ((IUpgradeModule) stack.func_77973_b()).getType(stack) == u) {
                // This adds whole stack sizes, and these slots take full stacks; AE2 holds one
                // card per slot.
                count += stack.func_190916_E();
            }
        }
        return count;
    }
}
