// Stand-in for the Minecraft server, not the real one: it loads the plug-in as a server does and
// drives it from console lines, one tick after each line. The README lists the lines.
package org.bukkit;

import com.shampaggon.crackshot.events.WeaponScopeEvent;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.DeeCaaD.CrackShotPlus.Events.WeaponSecondScopeEvent;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

public class Server {
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final Map<String, Player> players = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public boolean hasPermission(String permission) {
            return true;
        }

        public void sendMessage(String message) {
            System.out.println(message);
        }
    };
    private JavaPlugin plugin;

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.load(new File("plugins"));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line; (line = in.readLine()) != null; ) {
            try {
                server.console(line);
            } catch (RuntimeException e) {
                System.out.println("Could not run that line: " + e);
            }
        }
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    /**
     * Only an exact, case-sensitive name finds a player here, whereas Bukkit's getPlayer also
     * accepts a unique name prefix and ignores case.
     */
    public Player getPlayer(String name) {
        return players.get(name);
    }

    /** Reads plugin.yml, creates its main class with a data folder in pluginsFolder, and enables it. */
    public void load(File pluginsFolder) throws ReflectiveOperationException {
        Map<String, Object> description = new Yaml().load(getClass().getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(this, new File(pluginsFolder, (String) description.get("name")), description);
        System.out.println("Enabling " + description.get("name") + " " + description.get("version"));
        plugin.onEnable();
    }

    /** Runs one console line, then lets one tick pass. */
    public void console(String line) {
        String[] words = line.trim().split("\\s+");
        switch (words[0]) {
            case "" -> { }
            // Joining fires no event here, unlike a real server, which fires PlayerJoinEvent.
            case "join" -> players.put(words[1], new Player(words[1], List.of(words).subList(2, words.length)));
            case "hold", "effect", "scope", "secondscope", "quit", "kick", "status", "as" -> player(words);
            default -> command(console, words);
        }
        // Time moves one tick per console line here, not twenty per second as on a real server, so
        // scheduled delays count console lines rather than time.
        scheduler.tick();
    }

    private void player(String[] words) {
        Player player = players.get(words.length > 1 ? words[1] : "");
        ItemStack item = player == null ? null : player.getItemInHand();
        if (player == null) {
            System.out.println("No such player online.");
        } else if (item == null && words[0].contains("scope")) {
            System.out.println(player.getName() + " holds no weapon.");
        } else switch (words[0]) {
            case "hold" -> player.setItemInHand(new ItemStack(words[2], words.length > 3 ? words[3] : null));
            case "effect" -> player.addPotionEffect(new PotionEffect(PotionEffectType.valueOf(words[2].toUpperCase()), 600, 1));
            case "scope" -> pluginManager.callEvent(new WeaponScopeEvent(player, item.weaponTitle(), words[2].equals("in")));
            case "secondscope" -> pluginManager.callEvent(new WeaponSecondScopeEvent(player, item.weaponTitle()));
            case "quit" -> leave(new PlayerQuitEvent(player));
            // A kick here fires only PlayerKickEvent, whereas a real server also fires
            // PlayerQuitEvent when the kicked player leaves.
            case "kick" -> leave(new PlayerKickEvent(player));
            case "status" -> {
                StringBuilder status = new StringBuilder(player.getName() + ": walk speed " + player.getWalkSpeed());
                for (PotionEffectType type : PotionEffectType.values()) {
                    PotionEffect effect = player.getPotionEffect(type);
                    if (effect != null) {
                        status.append(", ").append(type).append(' ').append(effect.amplifier())
                                .append(" for ").append(effect.duration()).append(" ticks");
                    }
                }
                System.out.println(status);
            }
            default -> command(player, Arrays.copyOfRange(words, 2, words.length));
        }
    }

    private void leave(PlayerEvent event) {
        pluginManager.callEvent(event);
        players.remove(event.getPlayer().getName());
    }

    private void command(CommandSender sender, String[] words) {
        PluginCommand command = plugin.getCommand(words[0]);
        if (command == null) {
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }
}
