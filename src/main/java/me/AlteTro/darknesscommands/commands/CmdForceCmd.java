/*
 * Makes a named online player run a command as if they had typed it, then reports back to the
 * sender with a configurable template. Checks go in order: permission, a name, at least one
 * command word, then that the player is online. Each failure sends a message and returns true.
 */
package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

	/*
 * 
 *	/forcecommand <playername> <command>
 *	Force the target player to do the command defined.
 *	Examples:
 *		Ex: /forcecommand Notch /god
 *
 */
public class CmdForceCmd implements CommandExecutor {
	DarknessCommands plugin;

	public CmdForceCmd(DarknessCommands plugin) {
		this.plugin = plugin;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String label,
			String[] args) {

		if (!sender.hasPermission("dcmds.forcecmd")) {
			sender.sendMessage(ChatColor.RED
					+ "You dont have permission to do that!");
			return true;
		}
		// A player sender gets the usage line in chat and the console gets it in the server log.
		if (args.length == 0) {
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.RED
						+ "Usage: /forcecommand [playername] [command]");
				return true;
			} else {
				plugin.log.info("Usage: /forcecommand [playername] [command]");
				return true;
			}
		}
		if (args.length == 1) {
			if (sender instanceof Player) {
				sender.sendMessage(ChatColor.RED
						+ "A Command to force the player to do is required.");
				return true;
			} else {
				plugin.log.info("A Command to force the player to do is required.");
				return true;
			}
		}
		Player target = plugin.getServer().getPlayer(args[0]);
		if (target == null) {
			sender.sendMessage(ChatColor.RED
					+ "Usage: /forcecommand [playername] [command]");
			return true;
		}
		// Every argument after the name is added with a space after it, so ["Notch", "god",
		// "mode"] gives "god mode ".
		String command = "";
		// This is always true at this point, since lengths 0 and 1 have already returned.
		if (args.length > 1) {
			for (int i = 1; i < args.length; i++) {
				command += args[i] + " ";
			}
		}

		target.performCommand(command);
		// The "defaultmsgsentwhenforcingacommand" template goes through chatcode first. Only then
		// are <playername> and <command> filled in, so the inserted name and command text do not
		// pass through chatcode.
		Configuration Config = plugin.getConfig();
		String defaultforcemsgsent = Config.getString("defaultmsgsentwhenforcingacommand");
		String formatedforcemsg = plugin.chatcode(defaultforcemsgsent);
		formatedforcemsg = formatedforcemsg.replace("<playername>", target.getName());
		formatedforcemsg = formatedforcemsg.replace("<command>", command);
		sender.sendMessage(formatedforcemsg);
		return true;
	}

}
