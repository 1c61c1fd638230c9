// Stand-in for Bukkit's API (no registry here serves it): a command from plugin.yml and its executor.
package org.bukkit.command;

import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;

public class Command {
    private final String usage;
    private CommandExecutor executor;

    public Command(String usage) {
        this.usage = usage;
    }

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /** Runs the executor; when it returns false the sender gets the usage, as a Bukkit server does. */
    public boolean execute(CommandSender sender, String label, String[] args) {
        boolean handled;
        try {
            handled = executor != null && executor.onCommand(sender, this, label, args);
        } catch (RuntimeException e) {
            sender.sendMessage(ChatColor.RED + "An internal error occurred while attempting to perform this command");
            Logger.getLogger("Minecraft").log(Level.SEVERE, "Unhandled exception executing command '" + label + "'", e);
            return false;
        }
        if (!handled && usage != null) {
            for (String line : usage.replace("<command>", label).split("\n")) {
                sender.sendMessage(line);
            }
        }
        return handled;
    }
}
