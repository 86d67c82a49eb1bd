package me.AmiT177.aforcerespawn;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.PlayerDeathEvent;

public class Event_PlayerDeathEvent implements Listener{

	// The flag is read at each death, so a toggle takes effect on the next one.
	@EventHandler
	public void onPlayerDeath(PlayerDeathEvent e) {
		if(Main.getInstance().getConfig().getBoolean("enable-auto-respawn")) {
			e.getEntity().spigot().respawn();
		}
	}

}
