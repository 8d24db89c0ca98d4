/*
 * Plugin entry point. On enable it first builds Utils so the static helpers point at this
 * instance, then registers the listeners and the zpp command, and writes the default config if
 * none exists. If config-version differs from version, it merges in the missing default keys.
 * Last, it copies the four configured lists into static fields that Utils and the listeners read,
 * while zoomedInPlayers holds the UUIDs of players who are currently scoped.
 */
package me.pxl;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import me.pxl.commands.Commands;
import me.pxl.me.pxl.events.PlayerLeave;
import me.pxl.me.pxl.events.WeaponScope;

import org.bukkit.plugin.java.JavaPlugin;

public class ZoomPlusPlus extends JavaPlugin {

    Double version = 1.0;

    public static List<String> zoomWeapons = new ArrayList<>();
    public static List<String> secondZoomWeapons = new ArrayList<>();
    public static List<String> zoomAttachments = new ArrayList<>();
    public static List<String> singleZoomAttachmentWeapons = new ArrayList<>();
    public static List<UUID> zoomedInPlayers = new ArrayList<>();

    @Override
    public void onEnable() {
        new Utils(this);
        registerEvents();
        registerCommands();
        saveDefaultConfig();
        // getDouble returns 0.0 when the key is absent, so a config without config-version always
        // triggers the merge.
        if(getConfig().getDouble("config-version") != version) { Utils.updateConfig(version); }
        // Runs after the merge so that newly added keys are read. getStringList gives an empty
        // list for a missing path.
        loadConfig();
    }

    private void registerEvents() {
        getServer().getPluginManager().registerEvents(new WeaponScope(this), this);
        getServer().getPluginManager().registerEvents(new PlayerLeave(this), this);
    }

    private void registerCommands() {
        getCommand("zpp").setExecutor(new Commands(this));
    }

    public void loadConfig() {
        zoomWeapons = getConfig().getStringList("settings.weapon-list");
        secondZoomWeapons = getConfig().getStringList("settings.second-scope-weapon-list");
        zoomAttachments = getConfig().getStringList("settings.attachment-list");
        singleZoomAttachmentWeapons = getConfig().getStringList("settings.attachment-single-scope-weapon-list");
    }
}
