/*
 * Carries an overclocked assembler from the point where it accepts a craft to the hook injected
 * into the crafting CPU's executeCrafting. markAccepted stores the assembler in a per-thread slot,
 * and afterSuccessfulPush reads and clears it and then runs the assembler's post-accounting work.
 * When the assembler can take another craft this tick, afterSuccessfulPush also puts the target
 * back into the CPU's medium queue for the task and returns one operation to the CPU's count. The
 * CPU fields are reached by reflection, and each is looked up at most once.
 */
package com.openai.ae2overclocked.core;

import com.openai.ae2overclocked.tile.TileOverclockedAssembler;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.Queue;

public final class CraftingHooks {
    /**
     * The slot is per thread, so an assembler marked on one thread is seen only by a push on that
     * same thread.
     */
    private static final ThreadLocal<TileOverclockedAssembler> ACCEPTED_ASSEMBLER = new ThreadLocal<TileOverclockedAssembler>();
    private static volatile Field visitedMediumsField;
    private static volatile boolean visitedMediumsLookupAttempted;
    private static volatile Field remainingOperationsField;
    private static volatile boolean remainingOperationsLookupAttempted;

    private CraftingHooks() {
    }

    public static void clearAccepted() {
        ACCEPTED_ASSEMBLER.remove();
    }

    public static void markAccepted(TileOverclockedAssembler assembler) {
        ACCEPTED_ASSEMBLER.set(assembler);
    }

    public static void afterSuccessfulPush(Object cpu, Object taskProgress, Object target) {
        TileOverclockedAssembler assembler = ACCEPTED_ASSEMBLER.get();
        // Cleared right after reading, so one mark serves at most one push, and a later push with
        // no mark returns early.
        ACCEPTED_ASSEMBLER.remove();

        if (assembler == null) {
            return;
        }

        try {
            assembler.runAfterCpuAccounting();
            // Short-circuit order: requeueing is tried only when the assembler has room this tick,
            // and the operation is refunded only when the target is, or already was, in the queue.
            if (assembler.canAcceptAnotherCraftThisTick() && requeueMedium(cpu, taskProgress, target)) {
                refundOperation(cpu);
            }
        } catch (Throwable t) {
            System.err.println("[AE2 Overclocked] Accelerated post-accounting work failed; falling back to normal ticking.");
            t.printStackTrace();
        }
    }

    @SuppressWarnings("unchecked")
    private static boolean requeueMedium(Object cpu, Object taskProgress, Object target) throws IllegalAccessException {
        if (cpu == null || taskProgress == null || target == null) {
            return false;
        }

        Field field = getVisitedMediumsField(cpu.getClass());
        if (field == null) {
            return false;
        }

        Object value = field.get(cpu);
        if (!(value instanceof Map)) {
            return false;
        }

        Map<Object, Object> visitedMediums = (Map<Object, Object>) value;
        Object mediumQueue = visitedMediums.get(taskProgress);
        if (!(mediumQueue instanceof Queue)) {
            return false;
        }

        Queue<Object> queue = (Queue<Object>) mediumQueue;
        // A target that is already queued counts as success without being added twice; otherwise
        // the result of offer decides.
        if (!queue.contains(target)) {
            return queue.offer(target);
        }
        return true;
    }

    private static void refundOperation(Object cpu) throws IllegalAccessException {
        Field field = getRemainingOperationsField(cpu.getClass());
        if (field == null) {
            return;
        }

        int remaining = field.getInt(cpu);
        // Stops at Integer.MAX_VALUE, where adding 1 would wrap to a negative count.
        if (remaining < Integer.MAX_VALUE) {
            field.setInt(cpu, remaining + 1);
        }
    }

    private static Field getVisitedMediumsField(Class<?> cpuClass) {
        Field field = visitedMediumsField;
        if (field == null && !visitedMediumsLookupAttempted) {
            synchronized (CraftingHooks.class) {
                field = visitedMediumsField;
                if (field == null && !visitedMediumsLookupAttempted) {
                    // The attempted flag is set before the lookup, so a missing field is
                    // remembered and never searched again. The field found for the first CPU class
                    // is reused for every later class.
                    visitedMediumsLookupAttempted = true;
                    visitedMediumsField = findField(cpuClass, "visitedMediums");
                    field = visitedMediumsField;
                }
            }
        }
        return field;
    }

    private static Field getRemainingOperationsField(Class<?> cpuClass) {
        Field field = remainingOperationsField;
        if (field == null && !remainingOperationsLookupAttempted) {
            synchronized (CraftingHooks.class) {
                field = remainingOperationsField;
                if (field == null && !remainingOperationsLookupAttempted) {
                    remainingOperationsLookupAttempted = true;
                    remainingOperationsField = findField(cpuClass, "remainingOperations");
                    field = remainingOperationsField;
                }
            }
        }
        return field;
    }

    /**
     * Searches the class and then each superclass for a declared field with that name and makes it
     * accessible; returns null once the hierarchy runs out without a match.
     */
    private static Field findField(Class<?> type, String name) {
        Class<?> cursor = type;
        while (cursor != null) {
            try {
                Field field = cursor.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                cursor = cursor.getSuperclass();
            }
        }
        return null;
    }
}
