/*
 * Entry point of the plugin. On enable it stores itself in a static field, fills in config
 * defaults and builds the chat prefix and respawn message from config. It then registers
 * Event_PlayerDeathEvent as a listener and Cmd_aforcespawn as the executor of the aforcerespawn
 * command, and prints a banner to the console. On disable it prints a closing banner.
 */
package me.AmiT177.aforcerespawn;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
	
	/**
	 * The command and listener classes reach this static handle through getInstance; it stays null
	 * until onEnable runs.
	 */
	public static Main instance;
	/**
	 * These hold colour-translated copies of the prefix and msg.text keys. Only registerConfig
	 * builds them, once per enable, so edits to those keys in config.yml show up only after the
	 * next enable.
	 */
	public String prefix, msg_text;
	
	@Override
	public void onEnable() {
		// This is set first, because the listener and executor registered below read config and
		// the prefix through getInstance.
		instance = this;
		registerConfig();
		getServer().getPluginManager().registerEvents(new Event_PlayerDeathEvent(), this);
		getCommand("aforcerespawn").setExecutor(new Cmd_aforcespawn());
		ConsoleCommandSender c = Bukkit.getConsoleSender();
		c.sendMessage(ChatColor.GOLD + "====================================");
		c.sendMessage(" ");
		c.sendMessage(ChatColor.AQUA + "[aForceRespawn] Has Been" + ChatColor.GREEN + ChatColor.BOLD + ""+" Enabled!");
		c.sendMessage(ChatColor.AQUA + "[aForceRespawn] Plugin made by" + ChatColor.RED + ChatColor.BOLD + " ExampleDev");
		c.sendMessage(" ");
		c.sendMessage(ChatColor.GOLD + "====================================");
	}
	
	@Override
	public void onDisable() {
		ConsoleCommandSender c = Bukkit.getConsoleSender();
		c.sendMessage(ChatColor.GOLD + "====================================");
		c.sendMessage(" ");
		c.sendMessage(ChatColor.AQUA + "[aForceRespawn] Has Been" + ChatColor.DARK_RED + ChatColor.BOLD + ""+" Disabled!");
		c.sendMessage(ChatColor.AQUA + "[aForceRespawn] Plugin made by" + ChatColor.RED + ChatColor.BOLD + " ExampleDev");
		c.sendMessage(" ");
		c.sendMessage(ChatColor.GOLD + "====================================");
	}
	
	public static Main getInstance() {
		return instance;
	}
	
	private void registerConfig() {
		getConfig().addDefault("prefix", "&9[&caForceRespawn&9]");
		getConfig().addDefault("enable-credits", true);
		getConfig().addDefault("enable-auto-respawn", false);
		getConfig().addDefault("msg.enabled", true);
		getConfig().addDefault("msg.text", "{prefix} &cYou have been respawned by &6{operator}");
		// copyDefaults adds only the keys missing from config.yml, so the save below fills in
		// defaults without overwriting values already set.
		getConfig().options().copyDefaults(true);
		saveConfig();
		// The & codes become colour codes. A RESET and a space are added at the end, so the
		// prefix's colours do not carry over into the message text that follows it.
		prefix = ChatColor.translateAlternateColorCodes('&', getConfig().getString("prefix") + ChatColor.RESET + " ");
		msg_text = ChatColor.translateAlternateColorCodes('&', getConfig().getString("msg.text"));
	}
}
