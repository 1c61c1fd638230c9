/*
 * Handles the nick command: every use needs dcmds.nick, then the argument count picks one of three
 * branches, each behind its own permission. No arguments shows a player sender their own display
 * name, one argument shows a named online player's display name, and two or more either reset or
 * set that player's display name. Not-found and change confirmations go to a player sender by chat
 * and to a console sender through the plugin's logger.
 */
package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.Configuration;
import org.bukkit.entity.Player;

public class CmdNick implements CommandExecutor {

	DarknessCommands plugin;

	public CmdNick(DarknessCommands plugin) {
		this.plugin = plugin;
	}

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
		if (!sender.hasPermission("dcmds.nick")) {
			sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
			return true;
		}

		// A console sender with no arguments passes through this block and matches neither branch
		// below, so it gets no reply and the method returns true.
		if(args.length == 0){
			if(!sender.hasPermission("dcmds.seenick")){
				sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
				return true;
			}
			if(sender instanceof Player){
				Player player = (Player) sender;
				String Dispname = player.getDisplayName();
				if(Dispname != null){
					player.sendMessage(ChatColor.GREEN + "Your nick is " + ChatColor.YELLOW + Dispname);
				}else{
					player.sendMessage(ChatColor.RED+ "Your Displayname came back as null. Is the Server using essentials?");
				}
				return true;
			}
		}

		if(args.length == 1){
			if(!sender.hasPermission("dcmds.seenick.others")){
				sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
				return true;
			}

			// getPlayer only finds online players; a miss is reported to a player by chat and to
			// the console through the log.
			Player target = plugin.getServer().getPlayer(args[0]);
			if(target == null){
				if(sender instanceof Player){
					sender.sendMessage(ChatColor.RED+"Player was not found.");
					return true;
				}
				plugin.log.info("Player not found.");
				return true;
			}

			String Dispname = target.getDisplayName();
			if(Dispname != null){
				sender.sendMessage(ChatColor.GREEN + args[0] + "'s nick is " + ChatColor.YELLOW + Dispname);
			}else{
				sender.sendMessage(ChatColor.RED + args[0] + "'s Displayname came back as null. Is the Server using essentials?");
			}
		}

		if(args.length > 1){
			if(!sender.hasPermission("dcmds.changenick")){
				sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
				return true;
			}

			Player target = plugin.getServer().getPlayer(args[0]);
			if(target == null){
				if(sender instanceof Player){
					sender.sendMessage(ChatColor.RED+"Player was not found.");
					return true;
				}
				plugin.log.info("Player not found.");
				return true;
			}

			// Resetting uses the account name with colour codes stripped, so any configured nick
			// symbol is dropped as well.
			if(args[1].equalsIgnoreCase("off")){
				String name = target.getName();
				String formatedname = ChatColor.stripColor(name);
				target.setDisplayName(formatedname);
				if(sender instanceof Player){
					sender.sendMessage(ChatColor.GRAY+args[0]+"'s nick has been removed.");
					target.sendMessage(ChatColor.GRAY + "Your nick has been removed.");
					return true;
				}
				plugin.log.info(args[0]+"'s nick has been removed.");
				return true;
			}

			// Joins every word after the player name with no spaces, e.g. /nick Steve &aCool Guy
			// gives &aCoolGuy, which the next line turns into a green CoolGuy.
			String Dispname = "";
			if(args.length > 1){
				for(int i = 1; i < args.length; i++){
					Dispname += args[i];
				}
			}
			String formatednick = ChatColor.translateAlternateColorCodes('&', Dispname);
			Configuration Config = plugin.getConfig();
			// The literal value none disables the prefix; any other value is colour-translated and
			// put before the nick, e.g. &7~ with CoolGuy gives a grey ~ then the nick.
			String nicksymbol = Config.getString("nicksymbol");
			if("none".equals(nicksymbol)){
				target.setDisplayName(formatednick);
			}
			if(!"none".equals(nicksymbol)){
				String formatednicksymbol = ChatColor.translateAlternateColorCodes('&', nicksymbol);
				target.setDisplayName(formatednicksymbol+formatednick);
			}
			// Confirmations show the nick without the prefix, and the target is only told when the
			// sender is a player.
			if(sender instanceof Player){
				sender.sendMessage(ChatColor.GREEN+args[0]+"'s nick has been set to "+ChatColor.YELLOW+formatednick);
				target.sendMessage(ChatColor.GREEN+"Your nick has been set to "+ChatColor.YELLOW+formatednick);
				return true;
			}
			plugin.log.info(args[0]+"'s nick has been set to "+formatednick);
		}

		return true;
	}

}
