// Stand-in for the CrackShotPlus weapon plug-in, not the real one: only what ZoomPlusPlus and the stand-in server call.
package me.DeeCaaD.CrackShotPlus;

import org.bukkit.inventory.ItemStack;

public class CSPAPI {
    /** The attachments the item carries, such as "scope4x,grip", or null when it has none. */
    public String getAttachments(ItemStack item) {
        return item.attachments();
    }
}
