/*
 * Lets a player leave with a custom message. The configured "quitmessage" is filled with their
 * display name, formatted, and stored under their account name in quitlist. The player is then
 * kicked with "quitdisconnectmessage". Only players can use it, and the player check comes before
 * the permission check.
 */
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
 *	Quitmessage!
 *	The text that will appear when kicked by the quit command.
 *	Type "<playername>" to display the sender's name
 *	
 */
public class CmdQuit implements CommandExecutor{
	DarknessCommands plugin;
	
	public CmdQuit(DarknessCommands plugin){
		this.plugin = plugin;
	}
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		
			if (!(sender instanceof Player)) {
			plugin.log.info("You can only use that ingame!");
			return true;
			}
			if (!sender.hasPermission("dcmds.quit")) {
				sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
				return true;
			}
		
			Player player = (Player) sender;
			Configuration Config = plugin.getConfig();
			String quitmsg = Config.getString("quitmessage");
			// The display name is inserted before chatcode runs, so any codes it contains are
			// formatted too.
			quitmsg = quitmsg.replace("<playername>", player.getDisplayName());
			String formatedmessage = plugin.chatcode(quitmsg);
			// The entry is put before the kick, so it is already in quitlist when the disconnect
			// happens. A second use overwrites the earlier entry for that name.
			plugin.quitlist.put(player.getName(), formatedmessage);
			String quitdisconnectmsg = Config.getString("quitdisconnectmessage");
			String formateddisconnectmsg = plugin.chatcode(quitdisconnectmsg);
			// This looks the sender up again by name; for an online sender it is the same player.
			Bukkit.getServer().getPlayer(player.getName()).kickPlayer(formateddisconnectmsg);
			return true;
		}
	
	}
