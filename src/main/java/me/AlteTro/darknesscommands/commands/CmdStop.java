/*
 * Announces a stop, then stops the server. Each configured stop message is broadcast, the world is
 * optionally saved, and shutdown is scheduled as a delayed sync task. There is no argument
 * handling, so any sender with "dcmds.stop", player or console, triggers it.
 */
package me.AlteTro.darknesscommands.commands;

import java.util.List;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;

public class CmdStop implements CommandExecutor {
    DarknessCommands plugin;

    public CmdStop(DarknessCommands plugin) {
        this.plugin = plugin;
    }


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("dcmds.stop")) {
            sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
            return true;
        }
        Configuration Config = plugin.getConfig();
        // Each line of "stopmessages" is broadcast as its own message, in list order. An empty
        // list sends nothing, but the stop still goes ahead.
        List<String> message = Config.getStringList("stopmessages");

        for (String msg : message) {
            String formatedmessage = plugin.chatcode(msg);
            // The prefix flag and text are read again for every line. When the flag is on, the
            // prefix goes in front of each line, not just once.
            if (Config.getBoolean("stopprefixenabled")) {
                String stopprefix = Config.getString("stopprefix");
                String formatedprefix = plugin.chatcode(stopprefix);
                Bukkit.broadcastMessage(formatedprefix + formatedmessage);
            } else {
                Bukkit.broadcastMessage(formatedmessage);
            }
        }
        if (Config.getBoolean("stopsaveworld")) {
            // save-all is dispatched as the console sender, not as the player who ran the command.
            Bukkit.getServer().dispatchCommand(Bukkit.getConsoleSender(), "save-all");
        }
        // Shut down a short while later so the messages and save go out first
        Bukkit.getServer().getScheduler().scheduleSyncDelayedTask(plugin, new Runnable() {

            @Override
            public void run() {
                // This runs 10 ticks after scheduling, about half a second at the normal 20 ticks
                // per second.
                Bukkit.getServer().shutdown();

            }
        }, 10L);

        return true;
    }

}
