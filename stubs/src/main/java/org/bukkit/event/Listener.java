// Stand-in for Bukkit's API (no registry here serves it): a class whose @EventHandler methods get events.
package org.bukkit.event;

public interface Listener {
}
