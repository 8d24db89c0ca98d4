/*
 * When a scoped player quits or is kicked, both second-scope flags are cleared and Utils.zoomOut
 * runs. This restores walk speed, Speed and the removed effects, and takes the UUID out of the
 * plugin's shared zoomedInPlayers list.
 */
package me.pxl.me.pxl.events;

import me.pxl.Utils;
import me.pxl.ZoomPlusPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.metadata.FixedMetadataValue;

public class PlayerLeave implements Listener {

    static ZoomPlusPlus main;

    public PlayerLeave(ZoomPlusPlus m) {
        main = m;
    }

    @EventHandler
    public void onPlayerQuit(PlayerQuitEvent e) {
        Player p = e.getPlayer();
        // Only players in zoomedInPlayers are handled; everyone else is left alone.
        if(main.zoomedInPlayers.contains(p.getUniqueId())) {
            // A flag is only overwritten if it already exists, so players who never used a second
            // scope get no new metadata.
            if(p.hasMetadata("isSecondZoomIn")) {
                p.setMetadata("isSecondZoomIn", new FixedMetadataValue(main, false));
            }
            if(p.hasMetadata("isAttachmentSecondZoomIn")) {
                p.setMetadata("isAttachmentSecondZoomIn", new FixedMetadataValue(main, false));
            }
            Utils.zoomOut(p);
        }
    }

    @EventHandler
    public void onPlayerKick(PlayerKickEvent e) {
        Player p = e.getPlayer();
        if(main.zoomedInPlayers.contains(p.getUniqueId())) {
            if(p.hasMetadata("isSecondZoomIn")) {
                p.setMetadata("isSecondZoomIn", new FixedMetadataValue(main, false));
            }
            if(p.hasMetadata("isAttachmentSecondZoomIn")) {
                p.setMetadata("isAttachmentSecondZoomIn", new FixedMetadataValue(main, false));
            }
            Utils.zoomOut(p);
        }
    }

}
