// Stand-in for Bukkit's API (no registry here serves it): a player's items, shown on each change.
package org.bukkit.inventory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.bukkit.entity.Player;

public class PlayerInventory {
    private final Player owner;
    private final List<ItemStack> items = new ArrayList<>();

    public PlayerInventory(Player owner) {
        this.owner = owner;
    }

    /** Adds the items; returns those that did not fit, which here is none. */
    public HashMap<Integer, ItemStack> addItem(ItemStack... added) {
        items.addAll(Arrays.asList(added));
        owner.showChange("inventory: " + items);
        return new HashMap<>();
    }

    public void clear() {
        items.clear();
        owner.showChange("inventory: " + items);
    }
}
