package org.bukkit.command;

import java.io.PrintStream;

// Stand-in for the Bukkit API's CommandSender: messages are printed with the receiver's name,
// and an op holds every permission.
public class CommandSender {

	private final String name;
	protected final PrintStream out;
	public boolean op;

	public CommandSender(String name, PrintStream out) {
		this.name = name;
		this.out = out;
	}

	public String getName() {
		return name;
	}

	public void sendMessage(String message) {
		out.println("[" + name + "] " + message);
	}

	public boolean hasPermission(String permission) {
		return op;
	}
}
