package me.pxl.events;

import com.shampaggon.crackshot.events.WeaponScopeEvent;

import me.pxl.Utils;
import me.pxl.ZoomPlusPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.potion.PotionEffectType;

public class WeaponScope implements Listener {
	public static ZoomPlusPlus main;
	
	public WeaponScope(ZoomPlusPlus zpp) {
		main = zpp;
	}
	
	@EventHandler
	public void onWeaponScope(WeaponScopeEvent e) {
		final Player p = e.getPlayer();
		
		// Only zooming in needs a zoom weapon and zpp.use, so a player zoomed in before a reload or a
		// lost permission still zooms out.
		if (e.isZoomIn() && !Utils.isZoomWeapon(e.getWeaponTitle())) return;
		if (e.isZoomIn() && !p.hasPermission("zpp.use")) return;
		
		if (e.isZoomIn()) {
			Utils.zoomIn(p);
			
			/*
			 * Removes the Speed effect one tick after zooming in.
			 */
			main.getServer().getScheduler().scheduleSyncDelayedTask(main, new Runnable() {
				@Override
				public void run() {
					// The check runs one tick later, so the effect may already be gone by then.
					if (p.hasPotionEffect(PotionEffectType.SPEED)) {
						p.removePotionEffect(PotionEffectType.SPEED);
					}
				}
			}, 1L);
		} else {
			// Unlike on quit, zoom-out is not limited to players in zoomedInPlayers.
			Utils.zoomOut(p);
		}
    }
}
