// Stand-in for the CrackShotPlus weapon plug-in, not the real one: only what ZoomPlusPlus and the stand-in server call.
package me.DeeCaaD.CrackShotPlus.Events;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;

public class WeaponSecondScopeEvent extends PlayerEvent {
    private final String weaponTitle;

    public WeaponSecondScopeEvent(Player player, String weaponTitle) {
        super(player);
        this.weaponTitle = weaponTitle;
    }

    public String getWeaponTitle() {
        return weaponTitle;
    }
}
