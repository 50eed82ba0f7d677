// Stand-in for AE2's item bus base: its network proxy, upgrade and config slots, and the inventory it faces
// (the tile next to its host on its side, when that tile is an item handler).
package appeng.parts.automation;

import appeng.api.config.Upgrades;
import appeng.api.networking.IGridNode;
import appeng.api.networking.ticking.TickRateModulation;
import appeng.api.networking.ticking.TickingRequest;
import appeng.api.parts.IPart;
import appeng.me.helpers.AENetworkProxy;
import net.minecraft.item.ItemStack;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.items.IItemHandler;
import net.minecraftforge.items.ItemStackHandler;

public abstract class PartSharedItemBus implements IPart {
    private final AENetworkProxy proxy;
    private final UpgradeInventory upgrades = new UpgradeInventory(4);
    private final ItemStackHandler config = new ItemStackHandler(9);
    private EnumFacing side;
    private TileEntity hostTile;

    public PartSharedItemBus(ItemStack is) {
        this.proxy = new AENetworkProxy(is);
    }

    @Override
    public void setPartHostInfo(EnumFacing side, TileEntity tile) {
        this.side = side;
        this.hostTile = tile;
    }

    public AENetworkProxy getProxy() {
        return this.proxy;
    }

    public IItemHandler getInventoryByName(String name) {
        return "upgrades".equals(name) ? this.upgrades : "config".equals(name) ? this.config : null;
    }

    public int getInstalledUpgrades(Upgrades u) {
        return this.upgrades.getInstalledUpgrades(u);
    }

    /** Items moved in one operation, by installed speed cards. */
    protected int calculateItemsToSend() {
        switch (this.getInstalledUpgrades(Upgrades.SPEED)) {
            case 0:
                return 1;
            case 1:
                return 8;
            case 2:
                return 32;
            case 3:
                return 64;
            default:
                return 96;
        }
    }

    protected IItemHandler getHandler() {
        if (this.hostTile == null || this.hostTile.func_145831_w() == null) {
            return null;
        }
        TileEntity target = this.hostTile.func_145831_w().func_175625_s(this.hostTile.func_174877_v().func_177972_a(this.side));
        // Here the neighbour counts only if the tile itself implements IItemHandler; AE2 asks the
        // neighbouring tile for its item handler capability on the facing side.
        return target instanceof IItemHandler ? (IItemHandler) target : null;
    }

    /** Asleep while there is no inventory to face. */
    protected boolean isSleeping() {
        return this.getHandler() == null;
    }

    public boolean isPowered() {
        return this.proxy.isPowered();
    }

    public boolean isActive() {
        return this.proxy.isActive();
    }

    public TickingRequest getTickingRequest(IGridNode node) {
        // These tick rates are fixed at 5 and 40 for every bus here; AE2 reads the minimum and
        // maximum from its tick-rate config, separately for each kind of bus.
        return new TickingRequest(5, 40, this.isSleeping(), false);
    }

    /** The tick AE2's tick manager gives the bus. */
    public TickRateModulation tickingRequest(IGridNode node, int ticksSinceLastCall) {
        IItemHandler handler = this.getHandler();
        if (!this.isActive() || handler == null) {
            return TickRateModulation.SLEEP;
        }
        return this.doBusWork(handler) ? TickRateModulation.FASTER : TickRateModulation.SLOWER;
    }

    protected abstract boolean doBusWork(IItemHandler handler);

    protected ItemStack getConfiguredItem() {
        for (int slot = 0; slot < this.config.getSlots(); slot++) {
            if (!this.config.getStackInSlot(slot).func_190926_b()) {
                return this.config.getStackInSlot(slot);
            }
        }
        return ItemStack.field_190927_a;
    }
}
