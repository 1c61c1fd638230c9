package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

/*
 *
 *	Ragequitmessage!
 *	The text that will appear when kicked by the ragequit command.
 *	Type "<playername>" to display the sender's name
 *
 */
public class CmdRageQuit implements CommandExecutor {
    DarknessCommands plugin;

    public CmdRageQuit(DarknessCommands plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

        // Only an in-game player can ragequit. The console just gets a log line.
        if (!(sender instanceof Player)) {
            plugin.log.info("You can only use that ingame!");
            return true;
        }
        if (!sender.hasPermission("dcmds.ragequit")) {
            sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
            return true;
        }

        Player player = (Player) sender;
        Configuration Config = plugin.getConfig();
        String ragequitmsg = Config.getString("ragequitmessage");
        // The display name is inserted before chatcode runs, so any codes inside it are converted
        // too.
        ragequitmsg = ragequitmsg.replace("<playername>", player.getDisplayName());
        String formatedragemessage = plugin.chatcode(ragequitmsg);
        // This is stored in ragequitlist under the account name before the kick, so the entry
        // exists when the player disconnects.
        plugin.ragequitlist.put(player.getName(), formatedragemessage);
        String ragequitdisconnectmsg = Config.getString("ragequitdisconnectmessage");
        String formateddisconnectmsg = plugin.chatcode(ragequitdisconnectmsg);
        // The sender is looked up again by name and kicked with ragequitdisconnectmessage.
        Bukkit.getServer().getPlayer(player.getName()).kickPlayer(formateddisconnectmsg);
        return true;
    }

}
