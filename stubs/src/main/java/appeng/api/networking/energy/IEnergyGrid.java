// Stand-in for AE2's IEnergyGrid.
package appeng.api.networking.energy;

import appeng.api.config.Actionable;
import appeng.api.config.PowerMultiplier;

/**
 * Only extraction here; AE2's energy grid also injects power and reports stored power.
 */
public interface IEnergyGrid {
    double extractAEPower(double amount, Actionable mode, PowerMultiplier usePowerMultiplier);
}
