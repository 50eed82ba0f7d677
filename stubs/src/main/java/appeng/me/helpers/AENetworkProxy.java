// Stand-in for AE2's AENetworkProxy: a machine's place in its network, shown there as its item.
package appeng.me.helpers;

import appeng.api.networking.energy.IEnergyGrid;
import appeng.me.Grid;
import appeng.me.GridAccessException;
import net.minecraft.item.ItemStack;

public class AENetworkProxy {
    private final ItemStack machineRepresentation;
    private Grid grid;
    private double idlePowerUsage;

    public AENetworkProxy(ItemStack visual) {
        this.machineRepresentation = visual;
    }

    public ItemStack getMachineRepresentation() {
        return this.machineRepresentation;
    }

    /** Joins the machine to a network, or with null takes it off. */
    public void setGrid(Grid grid) {
        this.grid = grid;
    }

    public Grid getGrid() throws GridAccessException {
        if (this.grid == null) {
            throw new GridAccessException();
        }
        return this.grid;
    }

    public IEnergyGrid getEnergy() throws GridAccessException {
        return this.getGrid();
    }

    public boolean isPowered() {
        return this.grid != null && this.grid.isPowered();
    }

    public boolean isActive() {
        return this.isPowered() && this.grid.hasChannels();
    }

    public void setIdlePowerUsage(double idle) {
        this.idlePowerUsage = idle;
    }

    public double getIdlePowerUsage() {
        return this.idlePowerUsage;
    }
}
