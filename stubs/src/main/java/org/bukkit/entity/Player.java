package org.bukkit.entity;

import java.io.PrintStream;

import net.md_5.bungee.api.chat.BaseComponent;

import org.bukkit.command.CommandSender;

// Stand-in for the Bukkit API's Player: an online player who is alive or dead.
public class Player extends CommandSender {

	public boolean dead;

	public Player(String name, PrintStream out) {
		super(name, out);
	}

	public boolean isDead() {
		return dead;
	}

	public Spigot spigot() {
		return new Spigot();
	}

	public class Spigot {

		public void respawn() {
			if(dead) {
				dead = false;
				out.println(getName() + " respawned");
			}
		}

		public void sendMessage(BaseComponent component) {
			Player.this.sendMessage(component.toPlainText());
		}
	}
}
