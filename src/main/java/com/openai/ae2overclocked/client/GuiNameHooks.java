/*
 * Resolves the title text for a GUI object. It first runs the GUI's own getGuiDisplayName(String)
 * by reflection, then reads the GUI's host through private fields; when the host is an overclocked
 * assembler or inscriber tile, it returns that tile's translated name instead. Each reflective
 * lookup sits in a volatile cache guarded by double-checked locking on the class and is attempted
 * only once, so a failed lookup leaves its path returning null or the fallback for the rest of the
 * run. Lookups use the class of the first GUI passed in and are reused for later ones.
 */
package com.openai.ae2overclocked.client;

import com.openai.ae2overclocked.tile.TileOverclockedAssembler;
import com.openai.ae2overclocked.tile.TileOverclockedInscriber;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class GuiNameHooks {
    private static volatile Field upgradeableHostField;
    private static volatile Field inscriberContainerField;
    private static volatile Field inscriberTileField;
    private static volatile Method originalDisplayNameMethod;
    private static volatile boolean upgradeableLookupAttempted;
    private static volatile boolean inscriberLookupAttempted;
    private static volatile boolean methodLookupAttempted;

    private GuiNameHooks() {
    }

    public static String getGuiDisplayName(Object gui, String fallback) {
        // Runs before the host check, so the GUI's own method is invoked even when a tile name
        // replaces its result. Any error while reading the host falls through to this value.
        String original = invokeOriginalDisplayName(gui, fallback);
        try {
            Object host = getHost(gui);
            if (host instanceof TileOverclockedAssembler) {
                return ((TileOverclockedAssembler) host).getTranslatedDisplayName();
            }
            if (host instanceof TileOverclockedInscriber) {
                return ((TileOverclockedInscriber) host).getTranslatedDisplayName();
            }
        } catch (Throwable ignored) {
        }
        return original;
    }

    private static String invokeOriginalDisplayName(Object gui, String fallback) {
        try {
            Method method = originalDisplayNameMethod;
            // The attempted flag is set before the search. When no class in the hierarchy declares
            // the method, later calls go straight to the fallback.
            if (method == null && !methodLookupAttempted) {
                synchronized (GuiNameHooks.class) {
                    method = originalDisplayNameMethod;
                    if (method == null && !methodLookupAttempted) {
                        methodLookupAttempted = true;
                        Class<?> type = gui.getClass();
                        // Walks from the GUI's class up through its superclasses and takes the
                        // first getGuiDisplayName(String) declared on the way.
                        while (type != null) {
                            try {
                                method = type.getDeclaredMethod("getGuiDisplayName", String.class);
                                method.setAccessible(true);
                                originalDisplayNameMethod = method;
                                break;
                            } catch (NoSuchMethodException ignored) {
                                type = type.getSuperclass();
                            }
                        }
                    }
                }
            }
            if (method == null) {
                return fallback;
            }
            Object value = method.invoke(gui, fallback);
            // A non-String result yields the fallback, just as any thrown error does.
            return value instanceof String ? (String) value : fallback;
        } catch (Throwable ignored) {
            return fallback;
        }
    }

    private static Object getHost(Object gui) throws IllegalAccessException {
        // Chosen by class-name suffix only, so any GUI class ending in GuiInscriber takes the
        // container-and-tile path.
        if (gui.getClass().getName().endsWith("GuiInscriber")) {
            return getInscriberHost(gui);
        }
        return getUpgradeableHost(gui);
    }

    private static Object getUpgradeableHost(Object gui) throws IllegalAccessException {
        Field field = upgradeableHostField;
        if (field == null && !upgradeableLookupAttempted) {
            synchronized (GuiNameHooks.class) {
                field = upgradeableHostField;
                if (field == null && !upgradeableLookupAttempted) {
                    upgradeableLookupAttempted = true;
                    // AE2's field holding the GUI's host
                    field = findField(gui.getClass(), "bc");
                    if (field != null) {
                        upgradeableHostField = field;
                    }
                }
            }
        }
        return field == null ? null : field.get(gui);
    }

    private static Object getInscriberHost(Object gui) throws IllegalAccessException {
        Field containerField = inscriberContainerField;
        Field tileField = inscriberTileField;
        // Both fields are needed, and they are looked up together once.
        if ((containerField == null || tileField == null) && !inscriberLookupAttempted) {
            synchronized (GuiNameHooks.class) {
                containerField = inscriberContainerField;
                tileField = inscriberTileField;
                if ((containerField == null || tileField == null) && !inscriberLookupAttempted) {
                    inscriberLookupAttempted = true;
                    // AE2's inscriber container field, then its tile field
                    containerField = findField(gui.getClass(), "cvc");
                    if (containerField != null) {
                        // The tile field is searched on the runtime class of the container held by
                        // this first GUI. If that container is null, tileField stays null, and
                        // because the flag is already set this path returns null from then on.
                        Object container = containerField.get(gui);
                        if (container != null) {
                            tileField = findField(container.getClass(), "ti");
                        }
                    }
                    // Stored even when null, so the outcome of the single attempt is kept.
                    inscriberContainerField = containerField;
                    inscriberTileField = tileField;
                }
            }
        }
        if (containerField == null || tileField == null) {
            return null;
        }
        Object container = containerField.get(gui);
        return container == null ? null : tileField.get(container);
    }

    /**
     * Returns the first field with this name declared on the class or a superclass, made
     * accessible, or null if none declares it.
     */
    private static Field findField(Class<?> type, String name) {
        while (type != null) {
            try {
                Field field = type.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                type = type.getSuperclass();
            }
        }
        return null;
    }
}
