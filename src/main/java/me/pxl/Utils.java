/*
 * Keeps the plugin instance and the CrackShot and CrackShotPlus helpers in static fields, so the
 * constructor must run before any static method is called. zoomIn and zoomOut pin and release a
 * player's movement and keep the plugin's shared zoomedInPlayers list in step, using player
 * metadata to carry whether Speed was active. The is* checks match weapon titles or attachment
 * names against the lists the plugin loads from config. updateConfig copies in any top-level keys
 * from the bundled config.yml that the data-folder copy lacks.
 */
package me.pxl;

import com.shampaggon.crackshot.CSUtility;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;

import me.DeeCaaD.CrackShotPlus.CSPAPI;

import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.inventory.ItemStack;
import org.bukkit.metadata.FixedMetadataValue;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class Utils {
    static ZoomPlusPlus main;
    static CSPAPI csp;
    static CSUtility cs;

    public Utils(ZoomPlusPlus m) {
        main = m;

        /* CrackShot API tools */
        csp = new CSPAPI();
        cs = new CSUtility();
    }

    public static void zoomIn(Player p) {
        // The guard makes a repeat call do nothing; without it a second call would find Speed
        // already removed and overwrite hadSpeed with false.
        if(!main.zoomedInPlayers.contains(p.getUniqueId())) {
            main.zoomedInPlayers.add(p.getUniqueId());
            // Speed is taken off while scoped, and whether it was there is stored as hadSpeed so
            // zoomOut knows whether to give it back.
            if(p.hasPotionEffect(PotionEffectType.SPEED)) {
                p.removePotionEffect(PotionEffectType.SPEED);
                p.setMetadata("hadSpeed", new FixedMetadataValue(main, true));
            } else {
                p.setMetadata("hadSpeed", new FixedMetadataValue(main, false));
            }
            // Keep the player from walking and jumping while scoped
            p.setWalkSpeed(-0.001F);
            // The 999999999-tick duration keeps these effects on until zoomOut removes them.
            p.addPotionEffect(new PotionEffect(PotionEffectType.SLOW, 999999999, 12));
            p.addPotionEffect(new PotionEffect(PotionEffectType.JUMP, 999999999, 128));
        }
    }

    public static void zoomOut(Player p) {
        if(main.zoomedInPlayers.contains(p.getUniqueId())) {
            main.zoomedInPlayers.remove(p.getUniqueId());
            if(p.hasMetadata("hadSpeed")) {
                if(p.getMetadata("hadSpeed").get(0).asBoolean()) {
                    // Speed comes back as a 5-tick effect at amplifier 5, not with the duration or
                    // level it had before.
                    p.addPotionEffect(new PotionEffect(PotionEffectType.SPEED, 5, 5));
                }
            }
            // Walk speed is reset to the fixed value 0.2, whatever it was before zoomIn.
            p.setWalkSpeed(0.2F);
            p.removePotionEffect(PotionEffectType.SLOW);
            p.removePotionEffect(PotionEffectType.JUMP);
        }
    }

    public static boolean isZoomWeapon(String weaponTitle) {
        // Exact, case-sensitive match against the settings.weapon-list entries.
        if(main.zoomWeapons.contains(weaponTitle)) {
            return true;
        }
        return false;
    }

    public static boolean isSecondZoomWeapon(String weaponTitle) {
        if(main.secondZoomWeapons.contains(weaponTitle)) {
            return true;
        }
        return false;
    }

    public static boolean isAttachmentWeapon(ItemStack weapon) {
        // A null attachment string counts as no zoom attachment. A comma-separated string is split
        // and each part is checked, so "scope,grip" matches if either name is listed. Parts are
        // not trimmed, so in "scope, grip" the second part is " grip".
        if(csp.getAttachments(weapon) == null) {
            return false;
        }
        if(csp.getAttachments(weapon).contains(",")) {
            String[] attachments = csp.getAttachments(weapon).split(",");
            for(String attachment : attachments) {
                if(main.zoomAttachments.contains(attachment)) {
                    return true;
                }
            }
            return false;
        }
        if(main.zoomAttachments.contains(csp.getAttachments(weapon))) {
            return true;
        }
        return false;
    }

    public static boolean isSingleZoomAttachmentWeapon(String weaponTitle) {
        if(main.singleZoomAttachmentWeapons.contains(weaponTitle)) {
            return true;
        }
        return false;
    }

    public static void updateConfig(Double configVersion) {
        HashMap<String, Object> newConfig = getConfigValues();
        FileConfiguration fc = main.getConfig();
        // Every top-level key already in the data-folder config is removed from the defaults, so
        // only missing sections are added, each with its whole default subtree, and existing
        // values stay as they are.
        for(String fileKey : fc.getKeys(false)) {
            newConfig.remove(fileKey);
        }
        // If nothing is missing the method returns without saving, and config-version in the file
        // is left unchanged.
        if(newConfig.size() == 0) {
            return;
        } else {
            for (String key : newConfig.keySet()) {
                fc.set(key, newConfig.get(key));
            }
            try {
                fc.set("config-version", configVersion);
                fc.save(new File(main.getDataFolder(), "config.yml"));
            } catch (IOException e) {}
        }
    }

    private static HashMap<String, Object> getConfigValues() {
        HashMap<String, Object> values = new HashMap<String, Object>();
        // Reads the default config.yml packed inside the plugin jar, not the copy in the data
        // folder.
        YamlConfiguration config = YamlConfiguration.loadConfiguration(main.getResource("config.yml"));
        for(String key : config.getKeys(false)) {
            values.put(key, config.get(key));
        }
        return values;
    }

}
