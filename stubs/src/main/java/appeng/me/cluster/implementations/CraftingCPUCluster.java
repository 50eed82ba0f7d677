// Stand-in for AE2's crafting CPU: each tick it has one operation, and one more per accelerator, to push the
// patterns of its tasks to the mediums that take them.
package appeng.me.cluster.implementations;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import appeng.api.networking.crafting.ICraftingMedium;
import appeng.api.networking.crafting.ICraftingPatternDetails;
import appeng.tile.crafting.TileCraftingTile;
import net.minecraft.inventory.InventoryCrafting;

public final class CraftingCPUCluster {
    private final Map<ICraftingPatternDetails, TaskProgress> tasks = new LinkedHashMap<ICraftingPatternDetails, TaskProgress>();
    private final Map<TaskProgress, Queue<ICraftingMedium>> visitedMediums = new HashMap<TaskProgress, Queue<ICraftingMedium>>();
    private final List<ICraftingMedium> mediums = new ArrayList<ICraftingMedium>();
    private int accelerator = 0;
    private int remainingOperations;

    public void addTile(final TileCraftingTile te) {
        if (te.isAccelerator()) {
            this.accelerator++;
        }
    }

    /** A machine of the network that takes patterns. */
    public void addMedium(final ICraftingMedium medium) {
        this.mediums.add(medium);
    }

    public void addTask(final ICraftingPatternDetails details, final InventoryCrafting table, final long crafts) {
        this.tasks.put(details, new TaskProgress(table, crafts));
    }

    /** Crafts of the task still to push; 0 once it is done. */
    public long getRemainingCrafts(final ICraftingPatternDetails details) {
        final TaskProgress progress = this.tasks.get(details);
        return progress == null ? 0 : progress.value;
    }

    /** The CPU's tick. */
    public void updateCraftingLogic() {
        // AE2 also subtracts the operations used in recent ticks and draws network power for each
        // push; this stub grants accelerators plus one every tick and draws no power.
        this.remainingOperations = this.accelerator + 1;
        this.visitedMediums.clear();
        for (final TaskProgress progress : this.tasks.values()) {
            this.visitedMediums.put(progress, new ArrayDeque<ICraftingMedium>(this.mediums));
        }
        this.executeCrafting();
    }

    private void executeCrafting() {
        final Iterator<Map.Entry<ICraftingPatternDetails, TaskProgress>> i = this.tasks.entrySet().iterator();
        while (i.hasNext()) {
            final Map.Entry<ICraftingPatternDetails, TaskProgress> e = i.next();
            final ICraftingPatternDetails details = e.getKey();
            final InventoryCrafting table = e.getValue().table;
            final TaskProgress progress = e.getValue();
            final Queue<ICraftingMedium> queue = this.visitedMediums.get(progress);
            ICraftingMedium medium;
            while (this.remainingOperations > 0 && progress.value > 0 && (medium = queue.poll()) != null) {
                if (medium.pushPattern(details, table)) {
                    this.remainingOperations--;
                    progress.value--;
                }
            }
            if (progress.value <= 0) {
                i.remove();
            }
        }
    }

    private static class TaskProgress {
        final InventoryCrafting table;
        private long value;

        TaskProgress(final InventoryCrafting table, final long value) {
            this.table = table;
            this.value = value;
        }
    }
}
