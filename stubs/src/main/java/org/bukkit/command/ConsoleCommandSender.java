package org.bukkit.command;

import java.io.PrintStream;

// Stand-in for the Bukkit API's ConsoleCommandSender: the server console, an op.
public class ConsoleCommandSender extends CommandSender {

	public ConsoleCommandSender(PrintStream out) {
		super("CONSOLE", out);
		op = true;
	}
}
