/*
 * Clears a player's inventory. With no argument the sending player clears their own; with a name,
 * that online player's inventory is cleared and the sender is told. The permission check runs
 * before any argument handling, so a sender without it never reaches either branch.
 */
package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

	public class CmdCi implements CommandExecutor{
		DarknessCommands plugin;
		
		public CmdCi(DarknessCommands plugin){
			this.plugin = plugin;
		}
		
		//Clear Inventory
	
	
		public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
	    
            if (!sender.hasPermission("dcmds.ci")) {
                sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
                return true;
            }
		if (args.length == 0) {
			 // A console sender with no argument has no inventory of its own, so it only gets the
			 // usage line in the server log.
			 if (sender instanceof Player) {
				Player player = ((Player) sender);
				player.sendMessage(ChatColor.GRAY + "You have cleared your own inventory");
				player.getInventory().clear();
				return true;
				}
				plugin.log.info("Usage: /ci <username>");
				return true;
		}
	    Player user = plugin.getServer().getPlayer(args[0]);
	    // This branch falls through to return false, which makes Bukkit also show the command's
	    // registered usage text under the red message.
	    if(user == null){
			sender.sendMessage(ChatColor.RED + "Usage: /ci <username>");
	        } else {
					sender.sendMessage(ChatColor.GRAY + "You have cleared " + ChatColor.AQUA + user.getName() + "'s" + ChatColor.GRAY + " inventory");
					user.getInventory().clear();
					return true;
					}
	    return false;
		}
	}
