/*
 * Stand-in for a Bukkit server (no registry here serves one): it loads one plug-in jar as a server
 * does and plays the host's part for players typed on standard input. It is no Minecraft server.
 *
 *   java -jar bukkit-stand-in.jar PLUGIN.jar [+]NAME...
 *
 * The named players are online; '+' makes an operator, who holds every permission. Each input line
 * is "NAME /command args", "console command args", "NAME !move" (walk one block) or "NAME text"
 * (chat). What people on the server would see is printed.
 */
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final Logger logger = Logger.getLogger("Minecraft");
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final PluginManager pluginManager = new PluginManager();
    private final PrintStream out;
    private final CommandSender console = new CommandSender() {
        @Override
        public void sendMessage(String message) {
            show("[to CONSOLE] " + message);
        }

        @Override
        public boolean hasPermission(String node) {
            return true;
        }

        @Override
        public String getName() {
            return "CONSOLE";
        }
    };
    private JavaPlugin plugin;
    private String pluginName;
    private boolean running = true;

    public Server(PrintStream out, String... names) {
        this.out = out;
        Bukkit.server = this;
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                show("[" + record.getLevel() + "] " + record.getMessage()
                        + (record.getThrown() == null ? "" : ": " + record.getThrown()));
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        for (String name : names) {
            boolean op = name.startsWith("+");
            Player player = new Player(this, op ? name.substring(1) : name, op);
            players.put(player.getName(), player);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(System.out, Arrays.copyOfRange(args, 1, args.length));
        server.load(new File(args[0]), new File("."));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add));
        reader.setDaemon(true);
        reader.start();
        while (server.running) {
            for (String line; server.running && (line = lines.poll()) != null;) {
                server.handle(line);
            }
            server.scheduler.tick();
            // Once standard input has ended and no task waits, the server stops.
            if (!reader.isAlive() && lines.isEmpty() && server.scheduler.isIdle() && server.running) {
                server.shutdown();
            }
            Thread.sleep(50);
        }
    }

    /** Reads plugin.yml from the jar (or folder), creates its main class and enables it. */
    public JavaPlugin load(File jar, File root) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.getResourceAsStream("plugin.yml")) {
            description = new Yaml().load(in);
        }
        pluginName = (String) description.get("name");
        Map<String, String> usages = new LinkedHashMap<>();
        ((Map<String, Map<String, Object>>) description.get("commands"))
                .forEach((name, command) -> usages.put(name, (String) command.get("usage")));
        plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(root, "plugins/" + pluginName), loader, usages);
        logger.info("Enabling " + pluginName + " v" + description.get("version"));
        plugin.onEnable();
        return plugin;
    }

    /** Handles one typed line: a player's command or chat, or a console command. */
    public void handle(String line) {
        String[] parts = line.trim().split(" ", 2);
        Player player = players.get(parts[0]);
        if (parts.length < 2) {
            show("? type NAME /command, console command, NAME !move or NAME text");
        } else if (parts[0].equals("console")) {
            dispatchCommand(console, parts[1]);
        } else if (player == null) {
            show("? " + parts[0] + " is not online");
        } else if (parts[1].startsWith("/")) {
            player.performCommand(parts[1]);
        } else if (parts[1].equals("!move")) {
            player.move();
        } else {
            player.chat(parts[1]);
        }
    }

    public boolean dispatchCommand(CommandSender sender, String commandLine) {
        String[] words = commandLine.trim().replaceFirst("^/", "").split(" +");
        String label = words[0].toLowerCase();
        if (label.equals("save-all")) {
            sender.sendMessage("Saved the worlds");
            return true;
        }
        Command command = plugin == null ? null : plugin.getCommand(label);
        if (command == null) {
            sender.sendMessage("Unknown command: " + label);
            return false;
        }
        return command.execute(sender, label, Arrays.copyOfRange(words, 1, words.length));
    }

    /** The online player named so, ignoring case, else the first whose name starts with it. */
    public Player getPlayer(String name) {
        for (Player player : players.values()) {
            if (player.getName().equalsIgnoreCase(name)) {
                return player;
            }
        }
        for (Player player : players.values()) {
            if (player.getName().toLowerCase().startsWith(name.toLowerCase())) {
                return player;
            }
        }
        return null;
    }

    /** Takes the player off the server; everyone sees the quit message that the quit event ends with. */
    public void quit(Player player) {
        players.remove(player.getName());
        PlayerQuitEvent event = new PlayerQuitEvent(player, player.getName() + " left the game");
        pluginManager.callEvent(event);
        if (event.getQuitMessage() != null) {
            broadcastMessage(event.getQuitMessage());
        }
    }

    public void broadcastMessage(String message) {
        show("[broadcast] " + message);
    }

    public CommandSender getConsoleSender() {
        return console;
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    public void shutdown() {
        logger.info("Disabling " + pluginName);
        plugin.onDisable();
        logger.info("Stopping the server");
        running = false;
    }

    /** Prints a line of what people on the server see. */
    public void show(String line) {
        out.println(line);
    }
}
