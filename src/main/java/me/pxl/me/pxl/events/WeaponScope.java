/*
 * Turns CrackShot scope events and CrackShotPlus second-scope events into calls to Utils.zoomIn or
 * zoomOut, depending on which configured list the weapon belongs to. Second-scope weapons and
 * multi-scope attachment weapons use the per-player flags isSecondZoomIn and
 * isAttachmentSecondZoomIn, which the second-scope event toggles and the normal scope event only
 * clears. Zoom-ins are scheduled one tick later, while zoom-outs run at once.
 */
package me.pxl.me.pxl.events;

import com.shampaggon.crackshot.events.WeaponScopeEvent;

import me.DeeCaaD.CrackShotPlus.Events.WeaponSecondScopeEvent;
import me.pxl.Utils;
import me.pxl.ZoomPlusPlus;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.scheduler.BukkitRunnable;

public class WeaponScope implements Listener {

    static ZoomPlusPlus main;

    public WeaponScope(ZoomPlusPlus m) {
        main = m;
    }

    @EventHandler
    public void onWeaponScope(WeaponScopeEvent e) {
        Player p = e.getPlayer();
        // A player without zpp.use still passes if already zoomed, so losing the permission never
        // leaves someone stuck scoped.
        if(!p.hasPermission("zpp.use") && !main.zoomedInPlayers.contains(p.getUniqueId())) return;
        // For second-scope weapons the ordinary scope event only ends an active second zoom and
        // never starts one.
        if(Utils.isSecondZoomWeapon(e.getWeaponTitle())) {
            if(!p.hasMetadata("isSecondZoomIn")) return;
            if(p.getMetadata("isSecondZoomIn").size() == 0) return;
            if(!p.getMetadata("isSecondZoomIn").get(0).asBoolean()) return;
            p.setMetadata("isSecondZoomIn", new FixedMetadataValue(main, false));
            Utils.zoomOut(p);
        } else if(Utils.isAttachmentWeapon(p.getItemInHand())) {
            // Attachment weapons on the single-scope list act like plain zoom weapons and follow
            // isZoomIn directly.
            if(Utils.isSingleZoomAttachmentWeapon(e.getWeaponTitle())) {
                if(e.isZoomIn()) {
                    new BukkitRunnable() {
                        public void run() {
                            Utils.zoomIn(p);
                        }
                    }.runTaskLater(main, 1L);
                } else {
                    Utils.zoomOut(p);
                }
            } else {
                if(!p.hasMetadata("isAttachmentSecondZoomIn")) return;
                if(p.getMetadata("isAttachmentSecondZoomIn").size() == 0) return;
                if(!p.getMetadata("isAttachmentSecondZoomIn").get(0).asBoolean()) return;
                p.setMetadata("isAttachmentSecondZoomIn", new FixedMetadataValue(main, false));
                Utils.zoomOut(p);
            }
        } else {
            // A zoom-in is ignored for weapons missing from weapon-list, but a zoom-out goes
            // through for any weapon, because zoomOut does nothing for players who are not listed.
            if(e.isZoomIn() && !Utils.isZoomWeapon(e.getWeaponTitle())) return;
            if(e.isZoomIn()) {
                new BukkitRunnable() {
                    public void run() {
                        Utils.zoomIn(p);
                    }
                }.runTaskLater(main, 1L);
            } else {
                Utils.zoomOut(p);
            }
        }
    }

    @EventHandler
    public void onWeaponSecondScope(WeaponSecondScopeEvent e) {
        Player p = e.getPlayer();
        if(!p.hasPermission("zpp.use") && !main.zoomedInPlayers.contains(p.getUniqueId())) return;
        if(Utils.isSecondZoomWeapon(e.getWeaponTitle())) {
            // Makes sure a value exists before get(0) is read below.
            if(!p.hasMetadata("isSecondZoomIn") || p.getMetadata("isSecondZoomIn").size() == 0) {
                p.setMetadata("isSecondZoomIn", new FixedMetadataValue(main, false));
            }
            if(!p.getMetadata("isSecondZoomIn").get(0).asBoolean()) {
                new BukkitRunnable() {
                    public void run() {
                        // The flag only turns true when the task runs, not when the event fires.
                        p.setMetadata("isSecondZoomIn", new FixedMetadataValue(main, true));
                        Utils.zoomIn(p);
                    }
                }.runTaskLater(main, 1L);
            } else {
                p.setMetadata("isSecondZoomIn", new FixedMetadataValue(main, false));
                Utils.zoomOut(p);
            }
        } else {
            // Weapons that are neither second-scope nor zoom-attachment weapons are ignored by
            // this event.
            if(Utils.isAttachmentWeapon(p.getItemInHand())) {
                if(!p.hasMetadata("isAttachmentSecondZoomIn") || p.getMetadata("isAttachmentSecondZoomIn").size() == 0) {
                    p.setMetadata("isAttachmentSecondZoomIn", new FixedMetadataValue(main, false));
                }
                if(!p.getMetadata("isAttachmentSecondZoomIn").get(0).asBoolean()) {
                    new BukkitRunnable() {
                        public void run() {
                            p.setMetadata("isAttachmentSecondZoomIn", new FixedMetadataValue(main, true));
                            Utils.zoomIn(p);
                        }
                    }.runTaskLater(main, 1L);
                } else {
                    p.setMetadata("isAttachmentSecondZoomIn", new FixedMetadataValue(main, false));
                    Utils.zoomOut(p);
                }
            }
        }
    }
}
