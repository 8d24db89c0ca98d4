/*
 * Handles the zpp command. Only a single argument equal to "reload" in any case, sent by someone
 * with zpp.reload, rereads config.yml and refreshes the plugin's weapon lists.
 */
package me.pxl.me.pxl.commands;

import me.pxl.ZoomPlusPlus;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class ZPPCommand implements CommandExecutor {

    static ZoomPlusPlus main;

    public ZPPCommand(ZoomPlusPlus m) {
        main = m;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {
        switch (args.length) {
            case 1:
                if (args[0].equalsIgnoreCase("reload")) {
                    if (sender.hasPermission("zpp.reload")) {
                        // The file has to be reread first, or loadConfig would copy the old
                        // values.
                        main.reloadConfig();
                        main.loadConfig();
                        sender.sendMessage("§6Z++§7: §eConfiguration reloaded.");
                    }
                }
                break;

        }
        // Returns true every time, so Bukkit never prints the usage message, even for unknown
        // arguments or a missing permission.
        return true;
    }
}
