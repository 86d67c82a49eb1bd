package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.bukkit.command.PluginCommand;

// Stand-in for the Bukkit API's JavaPlugin: its config is config.yml in the plugin's data folder.
public abstract class JavaPlugin {

	private Server server;
	private File configFile;
	private YamlConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		configFile = new File(dataFolder, "config.yml");
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public Server getServer() {
		return server;
	}

	public PluginCommand getCommand(String name) {
		return server.getPluginCommand(name);
	}

	public YamlConfiguration getConfig() {
		if(config == null) {
			reloadConfig();
		}
		return config;
	}

	public void saveConfig() {
		configFile.getParentFile().mkdirs();
		try {
			getConfig().save(configFile);
		}catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	/**
	 * Unlike Bukkit, which also sets the jar's bundled config.yml as defaults, this stub reads
	 * only the file on disk or starts empty.
	 */
	public void reloadConfig() {
		config = configFile.exists() ? YamlConfiguration.loadConfiguration(configFile) : new YamlConfiguration();
	}
}
