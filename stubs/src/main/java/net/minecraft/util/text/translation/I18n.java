// Stand-in for Minecraft's server-side I18n: the loaded language's entry, or the key itself.
package net.minecraft.util.text.translation;

public class I18n {
    public static String func_74838_a(String key) {
        return LanguageMap.func_74808_a().func_74805_b(key);
    }
}
