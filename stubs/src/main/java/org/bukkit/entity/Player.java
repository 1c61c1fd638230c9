// Stand-in for Bukkit's API (no registry here serves it): an online player of the stand-in server.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.potion.PotionEffect;

public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final boolean op;
    private final PlayerInventory inventory = new PlayerInventory(this);
    private final List<PotionEffect> effects = new ArrayList<>();
    private String displayName;
    private int x;

    public Player(Server server, String name, boolean op) {
        this.server = server;
        this.name = name;
        this.op = op;
        this.displayName = name;
    }

    @Override
    public String getName() {
        return name;
    }

    /** An operator holds every permission, anyone else none. */
    @Override
    public boolean hasPermission(String node) {
        return op;
    }

    @Override
    public void sendMessage(String message) {
        server.show("[to " + name + "] " + message);
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
        showChange("display name: " + displayName);
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public boolean addPotionEffect(PotionEffect effect) {
        effects.add(effect);
        showChange("effects: " + effects);
        return true;
    }

    public void setHealth(double health) {
        showChange("health: " + health + (health <= 0 ? ", died" : ""));
    }

    public boolean performCommand(String command) {
        return server.dispatchCommand(this, command);
    }

    public void kickPlayer(String reason) {
        showChange("was kicked: " + reason);
        server.quit(this);
    }

    /** Says a line of chat: it reaches everyone as {@code <display name> text} unless a handler cancels it. */
    public void chat(String message) {
        AsyncPlayerChatEvent event = new AsyncPlayerChatEvent(this);
        server.getPluginManager().callEvent(event);
        if (event.isCancelled()) {
            server.show("* " + name + "'s chat reached nobody");
        } else {
            server.broadcastMessage("<" + displayName + "> " + message);
        }
    }

    /** Tries to walk one block along x; a handler may hold the player in place. */
    public void move() {
        PlayerMoveEvent event = new PlayerMoveEvent(this);
        server.getPluginManager().callEvent(event);
        if (!event.isCancelled()) {
            x++;
        }
        showChange((event.isCancelled() ? "was held at x=" : "walked to x=") + x);
    }

    /** Prints a change done to this player, as everyone on the stand-in server sees it. */
    public void showChange(String change) {
        server.show("* " + name + " " + change);
    }
}
