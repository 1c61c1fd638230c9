/*
 * Kills a player by setting their health to zero, behind the dcmds.suicide permission. With no
 * arguments a player sender kills themselves after the configured suicidemsg is colour-translated,
 * has <playername> replaced and is broadcast to the server. With an argument, the named online
 * player is killed with no broadcast and no further permission check.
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

public class CmdSuicide implements CommandExecutor {

	DarknessCommands plugin;

	public CmdSuicide(DarknessCommands plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("dcmds.suicide")) {
			sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
			return true;
		}
		if (args.length == 0) {
			if (sender instanceof Player) {
				Configuration Config = plugin.getConfig();
				Player player = (Player) sender;
				String suicidemsg = Config.getString("suicidemsg");
				// For example, suicidemsg &c<playername> gave up sent by Steve broadcasts a red
				// Steve gave up.
				String formatedsuicidemsg = ChatColor.translateAlternateColorCodes('&', suicidemsg);
				formatedsuicidemsg = formatedsuicidemsg.replace("<playername>", player.getName());
				Bukkit.getServer().broadcastMessage(formatedsuicidemsg);
				player.setHealth(0);
				return true;
			}
			plugin.log.info("Invalid player. Usage: /kill <username>");
			return true;
		}
		// Only args[0] is read; any further arguments are ignored.
		Player user = plugin.getServer().getPlayer(args[0]);

		if (user == null) {
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.RED + "Invalid player. Usage: /kill <username>");
				return true;
			}
			plugin.log.info("Invalid player. Usage: /kill <username>");
		} else {
			// Neither the sender nor the killed player gets a message here.
			user.setHealth(0);
			return true;
		}
		// Reached for a console sender naming an unknown player. Returning false makes Bukkit print
		// the command's usage.
		return false;
	}

}
