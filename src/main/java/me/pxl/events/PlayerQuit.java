/*
 * Zooms out a player who quits while their UUID is still in the shared zoomedInPlayers set, so
 * their zoom state does not outlive the session.
 */
package me.pxl.events;

import me.pxl.Utils;
import me.pxl.ZoomPlusPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerQuitEvent;

public class PlayerQuit implements Listener {
	public static ZoomPlusPlus main;
	
	public PlayerQuit (ZoomPlusPlus zpp) {
		main = zpp;
	}
	
	@EventHandler
	public void onPlayerQuit(PlayerQuitEvent e) {
		Player p = e.getPlayer();
		
		if (ZoomPlusPlus.zoomedInPlayers.contains(p.getUniqueId())) {
			Utils.zoomOut(p);
		}
	}
}
