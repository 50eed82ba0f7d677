// Stand-in for AE2's upgrade card kinds that the mod uses.
package appeng.api.config;

public enum Upgrades {
    SPEED, PATTERN_EXPANSION
}
