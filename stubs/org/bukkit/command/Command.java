// Stand-in for the Bukkit server API, not the real one: only what ZoomPlusPlus and the stand-in server call.
package org.bukkit.command;

public abstract class Command {
    public abstract boolean execute(CommandSender sender, String label, String[] args);
}
