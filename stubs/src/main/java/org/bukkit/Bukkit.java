package org.bukkit;

import org.bukkit.command.ConsoleCommandSender;

// Stand-in for the Bukkit API's Bukkit class: static access to the one running stand-in Server.
public class Bukkit {

	static Server server;

	public static ConsoleCommandSender getConsoleSender() {
		return server.console;
	}
}
