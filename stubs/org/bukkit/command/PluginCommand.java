// Stand-in for the Bukkit server API, not the real one: only what ZoomPlusPlus and the stand-in server call.
package org.bukkit.command;

/** A command declared in plugin.yml, run by the executor the plug-in sets. */
public class PluginCommand extends Command {
    private CommandExecutor executor;

    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    @Override
    public boolean execute(CommandSender sender, String label, String[] args) {
        return executor.onCommand(sender, this, label, args);
    }
}
