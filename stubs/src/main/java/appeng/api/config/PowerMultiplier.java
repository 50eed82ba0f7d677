// Stand-in for AE2's PowerMultiplier; the stand-in's power is counted in AE alone.
package appeng.api.config;

public enum PowerMultiplier {
    ONE, CONFIG
}
