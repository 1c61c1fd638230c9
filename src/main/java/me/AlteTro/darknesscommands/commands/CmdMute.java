/*
 * Toggles a named online player in the plugin's shared mutelist and tells both sides whether the
 * player was muted or un-muted. It follows the same order of checks as the freeze command:
 * permission first, then a name, then that the player is online.
 */
package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

    public class CmdMute implements CommandExecutor{
        DarknessCommands plugin;

        public CmdMute(DarknessCommands plugin){
            this.plugin = plugin;
        }

        public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
            if (!sender.hasPermission("dcmds.freeze")) {
                sender.sendMessage(ChatColor.RED  + "You dont have permission to do that!");
                return true;
            }
            // Without a name nothing can be toggled. The message goes to chat for players and to
            // the log for the console.
            if (args.length == 0) {
                if (sender instanceof Player) {
                    sender.sendMessage(ChatColor.RED + "Invalid player. Usage: /freeze <username>");
                    return true;
                }
                plugin.log.info("Invalid player. Usage: /freeze <username>");
                return true;
            }
            Player user = plugin.getServer().getPlayer(args[0]);
            if(user == null){
                sender.sendMessage(ChatColor.RED +  "Invalid player. Usage: /freeze <username>");
            } else {
                // contains decides the direction, so repeating the command on the same player
                // switches between muted and un-muted. Names are stored, not Player objects.
                if(plugin.mutelist.contains(user.getName())){
                    plugin.mutelist.remove(user.getName());
                    sender.sendMessage(ChatColor.GRAY + "You have un-muted " + ChatColor.AQUA + user.getName());
                    user.sendMessage(ChatColor.GRAY + "You have been un-muted.");
                }else {

                    plugin.mutelist.add(user.getName());
                    sender.sendMessage(ChatColor.GRAY + "You have muted " + ChatColor.AQUA + user.getName());
                    user.sendMessage(ChatColor.GRAY + "You have been muted.");
                }
                return true;
            }
            // This is only reached when the name matched no online player; returning false also
            // makes Bukkit print the registered usage.
            return false;
        }
    }
