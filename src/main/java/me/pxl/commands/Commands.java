/*
 * Handles the /zpp command by argument count: no arguments or "help" shows the help list, "reload"
 * reloads the configuration, and anything else reports an unknown command. Each branch checks its
 * own permission first. Help and unknown-command text goes only to players, while permission and
 * reload replies go to any sender, and every path returns true.
 */
package me.pxl.commands;

import me.pxl.ZoomPlusPlus;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

public class Commands implements CommandExecutor {
	private static ZoomPlusPlus main;

	public Commands(ZoomPlusPlus zpp) {
		main = zpp;
	}

	public boolean onCommand(CommandSender sender, Command cmd, String cmdName, String[] args) {
		// One argument that matches neither help nor reload breaks out to the unknown-command
		// message, as do two or more arguments.
		switch (args.length) {
		case 0:
			if (sender.hasPermission("zpp.help")) {
				if (sender instanceof Player) {
					Player p = (Player) sender;
					
					displayHelp(p);
				}
				
				return true;
			} else {
				sender.sendMessage("§6Z§e++ §7» §cYou dont have permission to use this command.");
				return true;
			}

		case 1:
			if (args[0].equalsIgnoreCase("help")) {
				if (sender.hasPermission("zpp.help")) {
					if (sender instanceof Player) {
						Player p = (Player) sender;
						
						displayHelp(p);
					}
					
					return true;
				} else {
					sender.sendMessage("§6Z§e++ §7» §cYou dont have permission to use this command.");
					return true;
				}
			}
			
			if (args[0].equalsIgnoreCase("reload")) {
				if (!sender.hasPermission("zpp.reload")) {
					sender.sendMessage("§6Z§e++ §7» §cYou dont have permission to use this command.");
					return true;
				}
				
				// reloadConfig rereads config.yml first, so loadConfig then works from the fresh
				// values.
				main.reloadConfig();
				main.loadConfig();
				
				sender.sendMessage("§6Z§e++ §7» §eConfiguration has been reloaded.");
				return true;
			}
			
			break;

		default:
			break;
		}

		if (sender instanceof Player) {
			sender.sendMessage("§6Z§e++ §7» §cThis command doesn't seem to exist, please use '/zpp' to get a list of all commands.");
		}

		// Returning true keeps Bukkit from printing the command's usage text.
		return true;
	}

	private void displayHelp(Player p) {
		p.sendMessage("§6Z§e++ Commands:");
		p.sendMessage("§7- §e/zpp (help)");
		p.sendMessage("§7- §e/zpp reload");
	}
}
