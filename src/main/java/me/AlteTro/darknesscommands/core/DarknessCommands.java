package me.AlteTro.darknesscommands.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.logging.Logger;

import me.AlteTro.darknesscommands.commands.CmdCi;
import me.AlteTro.darknesscommands.commands.CmdForceCmd;
import me.AlteTro.darknesscommands.commands.CmdFreeze;
import me.AlteTro.darknesscommands.commands.CmdKick;
import me.AlteTro.darknesscommands.commands.CmdMute;
import me.AlteTro.darknesscommands.commands.CmdNick;
import me.AlteTro.darknesscommands.commands.CmdQuit;
import me.AlteTro.darknesscommands.commands.CmdRKick;
import me.AlteTro.darknesscommands.commands.CmdRageQuit;
import me.AlteTro.darknesscommands.commands.CmdStop;
import me.AlteTro.darknesscommands.commands.CmdSuicide;
import me.AlteTro.darknesscommands.commands.CmdUnknown;

import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.AsyncPlayerChatEvent;
import org.bukkit.event.player.PlayerMoveEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * The plug-in's main class: sets each command's executor and holds the names and messages the
 * commands store, which its event handlers read.
 */
public class DarknessCommands extends JavaPlugin implements Listener {
    public final Logger log = Logger.getLogger("Minecraft");
    public final List<String> freezelist = new ArrayList<String>();
    public final List<String> mutelist = new ArrayList<String>();
    // Player name -> the quit message everyone sees when that player leaves.
    public final Map<String, String> quitlist = new HashMap<String, String>();
    public final Map<String, String> ragequitlist = new HashMap<String, String>();

    @Override
    public void onEnable() {
        saveDefaultConfig();
        getCommand("ci").setExecutor(new CmdCi(this));
        getCommand("forcecommand").setExecutor(new CmdForceCmd(this));
        getCommand("freeze").setExecutor(new CmdFreeze(this));
        getCommand("kick").setExecutor(new CmdKick(this));
        getCommand("mute").setExecutor(new CmdMute(this));
        getCommand("nick").setExecutor(new CmdNick(this));
        getCommand("quit").setExecutor(new CmdQuit(this));
        getCommand("rkick").setExecutor(new CmdRKick(this));
        getCommand("ragequit").setExecutor(new CmdRageQuit(this));
        getCommand("stop").setExecutor(new CmdStop(this));
        getCommand("suicide").setExecutor(new CmdSuicide(this));
        getCommand("unknown").setExecutor(new CmdUnknown(this));
        getServer().getPluginManager().registerEvents(this, this);
    }

    // Turns '&' colour codes into colours.
    public String chatcode(String text) {
        return ChatColor.translateAlternateColorCodes('&', text);
    }

    // A frozen player is held in place.
    @EventHandler
    public void onPlayerMove(PlayerMoveEvent event) {
        if (freezelist.contains(event.getPlayer().getName())) {
            event.setCancelled(true);
        }
    }

    // A muted player's chat reaches nobody.
    @EventHandler
    public void onPlayerChat(AsyncPlayerChatEvent event) {
        if (mutelist.contains(event.getPlayer().getName())) {
            event.setCancelled(true);
        }
    }

    // A player who left by /quit or /ragequit gets the stored message once; a later leave gets the default.
    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent event) {
        String name = event.getPlayer().getName();
        if (quitlist.containsKey(name)) {
            event.setQuitMessage(quitlist.remove(name));
        }
        if (ragequitlist.containsKey(name)) {
            event.setQuitMessage(ragequitlist.remove(name));
        }
    }
}
