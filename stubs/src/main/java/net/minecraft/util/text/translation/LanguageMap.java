// Stand-in for Minecraft's LanguageMap: the entries of the loaded language.
package net.minecraft.util.text.translation;

import java.util.HashMap;
import java.util.Map;

public class LanguageMap {
    private static final LanguageMap INSTANCE = new LanguageMap();
    private final Map<String, String> entries = new HashMap<String, String>();

    static LanguageMap func_74808_a() {
        return INSTANCE;
    }

    /** Replaces the loaded entries, as the client's language manager does when a language is loaded. */
    public static synchronized void func_135063_a(Map<String, String> entries) {
        INSTANCE.entries.clear();
        INSTANCE.entries.putAll(entries);
    }

    synchronized String func_74805_b(String key) {
        String value = this.entries.get(key);
        return value == null ? key : value;
    }
}
