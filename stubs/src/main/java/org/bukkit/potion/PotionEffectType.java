// Stand-in for Bukkit's API (no registry here serves it): the effect types this plug-in uses.
package org.bukkit.potion;

public enum PotionEffectType {
    BLINDNESS, CONFUSION
}
