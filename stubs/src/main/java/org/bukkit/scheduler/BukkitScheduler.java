// Stand-in for Bukkit's API (no registry here serves it): delayed tasks, run as the server ticks.
// Async tasks run on the tick thread too, when their delay is up.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.plugin.java.JavaPlugin;

public class BukkitScheduler {
    private final Map<Runnable, Long> tasks = new LinkedHashMap<>();
    private long ticks;
    private int lastId;

    public int scheduleSyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        tasks.put(task, ticks + delay);
        return ++lastId;
    }

    public int scheduleAsyncDelayedTask(JavaPlugin plugin, Runnable task, long delay) {
        return scheduleSyncDelayedTask(plugin, task, delay);
    }

    /** Advances one tick (a twentieth of a second) and runs the tasks that are due. */
    public void tick() {
        ticks++;
        List<Runnable> due = new ArrayList<>();
        for (Iterator<Map.Entry<Runnable, Long>> it = tasks.entrySet().iterator(); it.hasNext();) {
            Map.Entry<Runnable, Long> entry = it.next();
            if (entry.getValue() <= ticks) {
                due.add(entry.getKey());
                it.remove();
            }
        }
        due.forEach(Runnable::run);
    }

    public boolean isIdle() {
        return tasks.isEmpty();
    }
}
