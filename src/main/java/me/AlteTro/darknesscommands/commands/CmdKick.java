/*
 * Kicks a named online player, logs the kick and confirms to a kicking player. The reason is
 * either typed after the name or a configured default. Templates come from the plugin's
 * configuration and pass through chatcode before their placeholders are filled.
 */
package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class CmdKick implements CommandExecutor {
    DarknessCommands plugin;

    public CmdKick(DarknessCommands plugin) {
        this.plugin = plugin;
    }


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!sender.hasPermission("dcmds.kick")) {
            sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
            return true;
        }
        if (args.length == 0) {
            if (sender instanceof Player) {
                sender.sendMessage(ChatColor.RED + "Usage: /kick [playername] (reason)");
                return true;
            }
            plugin.log.info("Usage: /kick [playername] (reason)");
            return true;
        }
        Configuration Config = plugin.getConfig();
        Player kick = plugin.getServer().getPlayer(args[0]);
        // An unknown name is reported with the "playernotfoundmsg" template, using the name as
        // typed, since there is no Player to read a name from.
        if (kick == null) {
            String notfoundmsg = Config.getString("playernotfoundmsg");
            String formatednofoundmsg = plugin.chatcode(notfoundmsg);
            formatednofoundmsg = formatednofoundmsg.replace("<playername>", args[0]);
            sender.sendMessage(formatednofoundmsg);
            return true;
        }
        String message = "";
        // A typed reason is every argument after the name, each followed by a space. For example,
        // ["Steve", "bye", "<playername>"] gives "bye <playername> ", which becomes "bye Steve "
        // after the replace below.
        if (args.length > 1) {
            for (int i = 1; i < args.length; i++) {
                message += args[i] + " ";
            }
        } else {
            // With no reason, "defaultkickmsg" is formatted and filled here. The shared step below
            // then runs chatcode and the replace on this text a second time.
            String defaultkickmsg = Config.getString("defaultkickmsg");
            String formatedkickmsg = plugin.chatcode(defaultkickmsg);
            formatedkickmsg = formatedkickmsg.replace("<playername>", kick.getName());
            message = formatedkickmsg;
        }
        // Both branches meet here, so chat codes and <playername> also work inside typed reasons.
        String formatedmsg = plugin.chatcode(message);
        formatedmsg = formatedmsg.replace("<playername>", kick.getName());
        kick.kickPlayer(formatedmsg);
        // The kick is logged for every sender, console included.
        plugin.log.info(kick.getName() + " has been kicked by " + sender.getName());
        // Only a player sender gets the "msgsenttoplayerwhokicked" confirmation. In it,
        // <playername> is the kicked player and <kickername> is the sender.
        if (sender instanceof Player) {
            String defaultmsgsenttokicker = Config.getString("msgsenttoplayerwhokicked");
            String formatedmsgsenttokicker = plugin.chatcode(defaultmsgsenttokicker);
            formatedmsgsenttokicker = formatedmsgsenttokicker.replace("<playername>", kick.getName());
            formatedmsgsenttokicker = formatedmsgsenttokicker.replace("<kickername>", sender.getName());
            sender.sendMessage(formatedmsgsenttokicker);
            return true;
        }
        return true;
    }
}
