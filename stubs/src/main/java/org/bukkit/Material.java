// Stand-in for Bukkit's API (no registry here serves it): the item types this plug-in uses.
package org.bukkit;

public enum Material {
    COOKIE
}
