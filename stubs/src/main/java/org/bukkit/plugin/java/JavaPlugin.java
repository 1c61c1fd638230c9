// Stand-in for Bukkit's API (no registry here serves it): the base of a plug-in's main class.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.configuration.Configuration;

public abstract class JavaPlugin {
    private final Map<String, Command> commands = new HashMap<>();
    private Server server;
    private File dataFolder;
    private ClassLoader loader;
    private Configuration config;

    /** Called by the server that loads the plug-in, with the commands (name to usage) of its plugin.yml. */
    public void init(Server server, File dataFolder, ClassLoader loader, Map<String, String> usages) {
        this.server = server;
        this.dataFolder = dataFolder;
        this.loader = loader;
        usages.forEach((name, usage) -> commands.put(name, new Command(usage)));
    }

    public Server getServer() {
        return server;
    }

    public Command getCommand(String name) {
        return commands.get(name);
    }

    /** Copies the jar's config.yml into the data folder unless one is there already. */
    public void saveDefaultConfig() {
        File file = new File(dataFolder, "config.yml");
        if (file.exists()) {
            return;
        }
        try (InputStream in = loader.getResourceAsStream("config.yml")) {
            dataFolder.mkdirs();
            Files.copy(in, file.toPath());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The data folder's config.yml, with the jar's config.yml for the keys it lacks. */
    public Configuration getConfig() {
        if (config == null) {
            File file = new File(dataFolder, "config.yml");
            try (InputStream defaults = loader.getResourceAsStream("config.yml");
                    InputStream saved = file.exists() ? new FileInputStream(file) : null) {
                config = new Configuration(defaults, saved);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void onEnable() {
    }

    public void onDisable() {
    }
}
