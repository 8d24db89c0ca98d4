// Stand-in for the Bukkit server API, not the real one: only what ZoomPlusPlus and the stand-in server call.
package org.bukkit.potion;

public enum PotionEffectType {
    SPEED, SLOW, JUMP
}
