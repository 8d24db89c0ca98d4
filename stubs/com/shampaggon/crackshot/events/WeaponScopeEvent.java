// Stand-in for the CrackShot weapon plug-in, not the real one: only what ZoomPlusPlus and the stand-in server call.
package com.shampaggon.crackshot.events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class WeaponScopeEvent extends PlayerEvent {
    private final String weaponTitle;
    private final boolean zoomIn;

    public WeaponScopeEvent(Player player, String weaponTitle, boolean zoomIn) {
        super(player);
        this.weaponTitle = weaponTitle;
        this.zoomIn = zoomIn;
    }

    public String getWeaponTitle() {
        return weaponTitle;
    }

    public boolean isZoomIn() {
        return zoomIn;
    }
}
