/*
 * Handles the plugin's one command, which only players may run. With no arguments it lists the sub
 * commands and, when enable-credits is on, adds a clickable credits line. "respawn <player>"
 * forces a dead online player to respawn and may send them a message. "toggle <option>" flips one
 * of three boolean config keys and saves it. Config and the prefix are reached through
 * Main.getInstance(), so this runs only after Main has been enabled.
 */
package me.AmiT177.aforcerespawn;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Cmd_aforcespawn implements CommandExecutor{

	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {

		// Console and command blocks are turned away here, because every later step sends to, and
		// checks permissions on, a Player.
		if(!(sender instanceof Player)) {
			sender.sendMessage("This command can be used only through players!");
			return false;
		}
		Player p = (Player)sender;
		// The help list needs no permission; permissions are checked only after a valid sub
		// command has been chosen.
		if(args.length == 0) {
			p.sendMessage(Main.getInstance().prefix + ChatColor.RED + " ommand List: ");
			p.sendMessage(ChatColor.GOLD + label + ChatColor.AQUA + " respawn" + ChatColor.YELLOW + " <player>");
			p.sendMessage(ChatColor.GOLD + label + ChatColor.AQUA + " toggle" + ChatColor.YELLOW + " autorespawn");
			p.sendMessage(ChatColor.GOLD + label + ChatColor.AQUA + " toggle" + ChatColor.YELLOW + " enablecredits");
			p.sendMessage(ChatColor.GOLD + label + ChatColor.AQUA + " toggle" + ChatColor.YELLOW + " msg");
			// The credits line is a chat component rather than a plain string, so it can carry a
			// hover tooltip and a link that opens on click.
			if(Main.getInstance().getConfig().getBoolean("enable-credits")) {
				TextComponent tc = new TextComponent();
				tc.setText(ChatColor.RED + "aForceRespawn" + ChatColor.GREEN + " was created by " + ChatColor.RED + "ExampleDev" +
						ChatColor.GREEN + ", Click me for more information");
				tc.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder(ChatColor.GREEN + "Click Me").create()));
				tc.setClickEvent(new ClickEvent(ClickEvent.Action.OPEN_URL, "https://plugins.example/authors/exampledev/"));
				p.spigot().sendMessage(tc);
			}
			// Failures and the help list return false, so Bukkit also sends the command's usage text from
			// plugin.yml after each reply.
			return false;
		}
		String subcmd = args[0];
		// Sub command names match without regard to case, so "RESPAWN" and "Toggle" also get
		// through.
		if(!subcmd.equalsIgnoreCase("respawn") && !subcmd.equalsIgnoreCase("toggle") ) {
			p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Unknown sub command!");
			return false;
		}
		if(subcmd.equalsIgnoreCase("respawn")) {
			if(!p.hasPermission("aforcerespawn.cmd.respawn")) {
				p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "You don't have permission to use this command!");
				return false;
			}
			// args[1] holds the target name; when it is missing the player gets the usage line, so
			// reading args[1] below never goes past the end of the array.
			if(args.length <= 1) {
				p.sendMessage(Main.getInstance().prefix + ChatColor.GOLD + label + ChatColor.AQUA + " respawn" + ChatColor.YELLOW + " <player>");
				return false;
			}
			// A null result means no online player matched the name, and the sender is told
			// "Player not found".
			Player t = Main.getInstance().getServer().getPlayer(args[1]);
			if(t == null) {
				p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Player not found.");
				return false;
			}
			// Only a dead player can be respawned; a living target is left unchanged and the
			// sender is told so.
			if(t.isDead()) {
				t.spigot().respawn();
				p.sendMessage(Main.getInstance().prefix + ChatColor.RED + t.getName() + ChatColor.GREEN + " was respawned!");
				if(Main.getInstance().getConfig().getBoolean("msg.enabled")) {
					// The placeholders are filled at send time. With the default text and a sender
					// named Alex, the target sees the prefix, then a red "You have been respawned
					// by" and a gold "Alex".
					t.sendMessage(Main.getInstance().msg_text.replace("{prefix}", Main.getInstance().prefix).
							replace("{operator}", p.getName()));
				}
				return true;
			}else {
				p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "The player is not dead!");
			}
			return false;
		}
		if(subcmd.equalsIgnoreCase("toggle")) {
			if(!p.hasPermission("aforcerespawn.cmd.toggle")) {
				p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "You don't have permission to use this command!");
				return false;
			}
			if(args.length <= 1) {
				p.sendMessage(Main.getInstance().prefix + ChatColor.GOLD + label + ChatColor.AQUA + " toggle" + ChatColor.YELLOW + " <option>");
				return false;
			}
			String subtoggle = args[1];
			// Any name other than these three options falls through to the else branch and is
			// reported as an unknown sub command.
			if(subtoggle.equalsIgnoreCase("autorespawn") || subtoggle.equalsIgnoreCase("enablecredits") || subtoggle.equalsIgnoreCase("msg")) {
				if(subtoggle.equalsIgnoreCase("autorespawn")) {
					// Each toggle reads the current boolean and writes its opposite into the
					// in-memory config. saveConfig then writes config.yml, so the new value lasts
					// across restarts.
					if(Main.getInstance().getConfig().getBoolean("enable-auto-respawn")) {
						Main.getInstance().getConfig().set("enable-auto-respawn", false);
						Main.getInstance().saveConfig();
						// reloadConfig reads config.yml back from disk right after the save; it
						// does not rebuild prefix or msg_text in Main.
						Main.getInstance().reloadConfig();
						p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "You disabled auto respawn!");
					}else {
						Main.getInstance().getConfig().set("enable-auto-respawn", true);
						Main.getInstance().saveConfig();
						Main.getInstance().reloadConfig();
						p.sendMessage(Main.getInstance().prefix + ChatColor.GREEN + "You enabled auto respawn!");
					}
					return true;
				}
				if(subtoggle.equalsIgnoreCase("enablecredits")) {
					if(Main.getInstance().getConfig().getBoolean("enable-credits")) {
						Main.getInstance().getConfig().set("enable-credits", false);
						Main.getInstance().saveConfig();
						p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "The author's credits wont be shown anymore!");
					}else {
						Main.getInstance().getConfig().set("enable-credits", true);
						Main.getInstance().saveConfig();
						p.sendMessage(Main.getInstance().prefix + ChatColor.GREEN + "You author's credits will now be shown!");
					}
					return true;
				}
				if(subtoggle.equalsIgnoreCase("msg")) {
					// msg.enabled decides whether the respawn branch above sends the message to
					// the player who was respawned.
					if(Main.getInstance().getConfig().getBoolean("msg.enabled")) {
						Main.getInstance().getConfig().set("msg.enabled", false);
						Main.getInstance().saveConfig();
						p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "The player wont get the revive message anymore!");
					}else {
						Main.getInstance().getConfig().set("msg.enabled", true);
						Main.getInstance().saveConfig();
						p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "The player will now get the revive message!");
					}
					return true;
				}
			}else {
				p.sendMessage(Main.getInstance().prefix + ChatColor.RED + "Unknown sub command!");
				return false;
			}
		}
		return false;
	}

}
