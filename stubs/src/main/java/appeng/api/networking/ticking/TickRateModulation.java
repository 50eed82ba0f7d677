// Stand-in for AE2's TickRateModulation: what a ticking machine asks of the tick manager.
package appeng.api.networking.ticking;

public enum TickRateModulation {
    IDLE, SLOWER, SAME, FASTER, URGENT, SLEEP
}
