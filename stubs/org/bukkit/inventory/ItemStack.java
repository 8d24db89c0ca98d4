// Stand-in for the Bukkit server API, not the real one: only what ZoomPlusPlus and the stand-in server call.
package org.bukkit.inventory;

/** A weapon item: its weapon title and the attachments it carries, such as "scope4x,grip", or null. */
public record ItemStack(String weaponTitle, String attachments) {
}
