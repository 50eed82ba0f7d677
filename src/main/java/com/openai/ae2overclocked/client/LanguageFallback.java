/*
 * Turns a translation key into text, using the game's translation table when it has an entry.
 * Otherwise it chooses between an English and a Russian string supplied by the caller. The client
 * language is read reflectively from the game settings, with the JVM default locale as a backup,
 * and every reflective failure counts as no answer.
 */
package com.openai.ae2overclocked.client;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Locale;

import net.minecraft.util.text.translation.I18n;

public final class LanguageFallback {
    private LanguageFallback() {
    }

    public static String translate(String key, String english, String russian) {
        try {
            String translated = I18n.func_74838_a(key);
            // A result equal to the key is treated as a missing entry.
            if (translated != null && !translated.equals(key)) {
                return translated;
            }
        } catch (Throwable ignored) {
        }
        return isRussianClient() ? russian : english;
    }

    private static boolean isRussianClient() {
        String language = findClientLanguage();
        if (language == null || language.isEmpty()) {
            language = Locale.getDefault().toString();
        }
        // Matched by prefix after lowercasing: ru_ru or RU selects Russian, en_us does not.
        return language != null && language.toLowerCase(Locale.ROOT).startsWith("ru");
    }

    private static String findClientLanguage() {
        try {
            Class<?> minecraftType = Class.forName("net.minecraft.client.Minecraft");
            // Invoked with no target, as a static call; each name is tried in turn.
            Object minecraft = invokeNoArgs(minecraftType, null, "func_71410_x", "getMinecraft");
            if (minecraft == null) {
                return null;
            }
            Object gameSettings = readField(minecraft, "field_71474_y", "gameSettings");
            if (gameSettings == null) {
                return null;
            }
            Object language = readField(gameSettings, "field_74363_ab", "language");
            return language instanceof String ? (String) language : null;
        } catch (Throwable ignored) {
            return null;
        }
    }

    /**
     * Returns the result of the first listed name that the class itself declares and that runs
     * without error. Superclasses are not searched.
     */
    private static Object invokeNoArgs(Class<?> type, Object target, String... names) {
        for (String name : names) {
            try {
                Method method = type.getDeclaredMethod(name);
                method.setAccessible(true);
                return method.invoke(target);
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * At each class level every name is tried before moving to the superclass, so the nearest
     * declaring class wins.
     */
    private static Object readField(Object target, String... names) {
        Class<?> type = target.getClass();
        while (type != null) {
            for (String name : names) {
                try {
                    Field field = type.getDeclaredField(name);
                    field.setAccessible(true);
                    return field.get(target);
                } catch (Throwable ignored) {
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
