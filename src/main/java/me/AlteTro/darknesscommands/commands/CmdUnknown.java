/*
 * A player-only prank command. It gives the sender nausea and blindness, adds 16 cookies to their
 * inventory, and a second later sends a flavor message. The player check comes first, then the
 * permission check.
 */
package me.AlteTro.darknesscommands.commands;

import me.AlteTro.darknesscommands.core.DarknessCommands;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class CmdUnknown implements CommandExecutor {
    DarknessCommands plugin;

    public CmdUnknown(DarknessCommands plugin) {
        this.plugin = plugin;
    }


    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
        if (!(sender instanceof Player)) {
            plugin.log.info("You can only use that ingame!");
            return true;
        }
        // The variable is final so the delayed task below can capture it.
        final Player player = ((Player) sender);

        if (!sender.hasPermission("dcmds.unkcmd")) {
            sender.sendMessage(ChatColor.RED + "You dont have permission to do that!");
            return true;
        }
        ItemStack cookie = new ItemStack(Material.COOKIE, 16);
        // Durations are in ticks, so 1000 ticks is 50 seconds at 20 ticks per second. Amplifier 3
        // is effect level IV.
        player.addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 1000, 3));
        player.addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 1000, 3));
        // addItem fills free or matching slots. Any cookies that do not fit in a full inventory
        // are not given.
        player.getInventory().addItem(cookie);
        // The delay is 20 ticks, about one second, so the message arrives after the effects have
        // already been applied.
        Bukkit.getServer().getScheduler().scheduleAsyncDelayedTask(plugin, new Runnable() {

            @Override
            public void run() {
                player.sendMessage(ChatColor.GOLD + "You feel something bump into you. Dazing you, and slipping something into your pocket");
            }
        }, 20L);
        return true;
    }
}
