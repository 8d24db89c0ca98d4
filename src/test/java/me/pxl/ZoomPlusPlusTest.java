/*
 * Runs the ZoomPlusPlus plug-in end to end: before each test a fresh Server loads it into a new
 * temporary plugins folder, which enables it and writes config.yml there. Tests then feed console
 * lines through run(), which captures everything printed, and check the replies as well as each
 * player's walk speed, potion effects and metadata flags. A player counts as zoomed only when the
 * walk speed is -0.001 and SLOW is active, as zoomed() checks.
 */
package me.pxl;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

/** Loads the plug-in through the stand-in server, as its start does, and drives it with console lines. */
class ZoomPlusPlusTest {
    @TempDir
    File plugins;
    /**
     * Set in load() to config.yml inside the ZoomPlusPlus data folder, so tests can edit the file
     * the plug-in reads when it reloads.
     */
    Path config;
    final Server server = new Server();

    @BeforeEach
    void load() throws Exception {
        server.load(plugins);
        config = plugins.toPath().resolve("ZoomPlusPlus/config.yml");
    }

    /** Runs the lines on the console, one tick each, and returns what was printed. */
    String run(String... lines) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        PrintStream stdout = System.out;
        // Player and console messages both go to System.out, so swapping it here captures them;
        // the finally restores it even when a line throws.
        System.setOut(new PrintStream(out, true, StandardCharsets.UTF_8));
        try {
            for (String line : lines) {
                server.console(line);
            }
        } finally {
            System.setOut(stdout);
        }
        // Each call starts with its own buffer, so the result holds only the output of these lines
        // and none from earlier calls.
        return out.toString(StandardCharsets.UTF_8);
    }

    boolean zoomed(Player p) {
        // The exact float comparison holds because the check uses the same -0.001F literal; the
        // walk speed alone or SLOW alone does not count as zoomed.
        return p.getWalkSpeed() == -0.001F && p.hasPotionEffect(PotionEffectType.SLOW);
    }

    boolean flag(Player p, String key) {
        // Reads only the first value, and throws if the key was never set, because getMetadata
        // then returns an empty list.
        return p.getMetadata(key).get(0).asBoolean();
    }

    @Test
    void enableWritesConfigAndMergesMissingKeysIntoAnOlderOne() throws Exception {
        assertTrue(Files.readString(config).contains("config-version: 1.0"));

        // Replaces the whole file with one unknown key, so the second load below must add back
        // every default key and keep this one.
        Files.writeString(config, "other: kept\n");
        // A second server on the same folder enables the plug-in again; the file already exists,
        // so it is not copied over, and the missing keys must come from merging.
        new Server().load(plugins);
        Map<String, Object> merged = new Yaml().load(Files.readString(config));
        assertEquals("kept", merged.get("other"));
        assertEquals(1.0, merged.get("config-version"));
        assertEquals(List.of("Sniper"), ((Map<?, ?>) merged.get("settings")).get("weapon-list"));
        // zoomWeapons is static, so it reflects whichever enable ran last.
        assertEquals(List.of("Sniper"), ZoomPlusPlus.zoomWeapons);
    }

    @Test
    void helpNeedsZppHelp() {
        // Steve gets only zpp.help and Alex gets no permissions; "as" runs the rest of the line as
        // that player's command, and both bare zpp and zpp help need zpp.help.
        run("join Steve zpp.help", "join Alex");
        assertTrue(run("as Steve zpp").contains("[Steve] §7- §e/zpp reload"));
        assertTrue(run("as Steve zpp help").contains("[Steve] §7- §e/zpp reload"));
        assertTrue(run("as Alex zpp").contains("[Alex] §6Z§e++ §7» §cYou dont have permission"));
        assertTrue(run("as Alex zpp help").contains("[Alex] §6Z§e++ §7» §cYou dont have permission"));
    }

    @Test
    void reloadReadsWeaponListFromDisk() throws Exception {
        run("join Steve zpp.use zpp.reload", "join Alex zpp.use", "hold Steve Pistol");
        Player steve = server.getPlayer("Steve");
        // Adds Pistol as a second list item on disk only; the plug-in does not see it until it
        // reloads.
        Files.writeString(config, Files.readString(config).replace("- Sniper", "- Sniper\n  - Pistol"));

        assertTrue(run("as Alex zpp reload").contains("You dont have permission"));
        run("scope Steve in");
        // Alex's refused reload left the old list in memory, so Pistol still does not zoom.
        assertFalse(zoomed(steve));

        assertTrue(run("as Steve zpp reload").contains("[Steve] §6Z§e++ §7» §eConfiguration has been reloaded."));
        run("scope Steve in");
        assertTrue(zoomed(steve));
    }

    @Test
    void unknownSubcommandIsAnswered() {
        run("join Steve zpp.help");
        assertTrue(run("as Steve zpp nosuch").contains("[Steve] §6Z§e++ §7» §cThis command doesn't seem to exist"));
    }

    @Test
    void scopeZoomsListedWeaponsForZppUse() throws Exception {
        // Bob lacks zpp.use, and Steve starts with SPEED (600 ticks, amplifier 1, from the effect
        // line), so the test can see speed taken away and given back.
        run("join Steve zpp.use", "join Alex zpp.use", "join Bob", "effect Steve speed",
                "hold Steve Sniper", "hold Alex Sniper", "hold Bob Sniper");
        Player steve = server.getPlayer("Steve");

        // Scoping in twice checks that a repeated zoom-in still leaves Steve in the zoomed state.
        run("scope Steve in", "scope Steve in");
        assertTrue(zoomed(steve));
        assertEquals(12, steve.getPotionEffect(PotionEffectType.SLOW).amplifier());
        assertEquals(128, steve.getPotionEffect(PotionEffectType.JUMP).amplifier());
        assertFalse(steve.hasPotionEffect(PotionEffectType.SPEED));

        run("scope Steve out", "scope Alex in", "scope Alex out", "scope Bob in");
        assertEquals(0.2F, steve.getWalkSpeed());
        assertFalse(steve.hasPotionEffect(PotionEffectType.SLOW) || steve.hasPotionEffect(PotionEffectType.JUMP));
        // Zooming out gives Steve a SPEED effect with duration 5 and amplifier 5.
        assertEquals(new PotionEffect(PotionEffectType.SPEED, 5, 5), steve.getPotionEffect(PotionEffectType.SPEED));
        // Alex had no SPEED before zooming, so none is added when he zooms out.
        assertNull(server.getPlayer("Alex").getPotionEffect(PotionEffectType.SPEED));
        assertFalse(zoomed(server.getPlayer("Bob")));

        // Pistol is not on the weapon list, so scoping with it does nothing.
        run("hold Steve Pistol", "scope Steve in");
        assertFalse(zoomed(steve));

        run("hold Steve Sniper", "scope Steve in");
        // The list now names only Pistol; the console reload below has every permission, and the
        // scope-out after it must still end Steve's Sniper zoom.
        Files.writeString(config, Files.readString(config).replace("- Sniper", "- Pistol"));
        run("zpp reload", "scope Steve out");
        assertFalse(zoomed(steve));
    }

    @Test
    void secondScopeTogglesAndPlainScopeEndsIt() {
        // Rifle is not on the weapon list, so only the second scope can zoom it.
        run("join Steve zpp.use", "hold Steve Rifle");
        Player steve = server.getPlayer("Steve");

        run("scope Steve in");
        assertFalse(zoomed(steve));
        run("secondscope Steve");
        assertTrue(zoomed(steve));
        run("secondscope Steve");
        assertFalse(zoomed(steve));
        // A plain scope event, even a scope-in, ends a second-scope zoom and clears
        // isSecondZoomIn.
        run("secondscope Steve", "scope Steve in");
        assertFalse(zoomed(steve));
        assertFalse(flag(steve, "isSecondZoomIn"));
    }

    @Test
    void zoomAttachmentsToggleOnSecondScope() {
        // The attachments include scope4x, which lets the second scope zoom a weapon that is not
        // on the list.
        run("join Steve zpp.use", "hold Steve M4 grip,scope4x");
        Player steve = server.getPlayer("Steve");

        run("secondscope Steve");
        assertTrue(zoomed(steve));
        run("secondscope Steve");
        assertFalse(zoomed(steve));
        run("secondscope Steve", "scope Steve out");
        assertFalse(zoomed(steve));

        // With scope4x a plain scope-in zooms as well, though Carbine is not on the list.
        run("hold Steve Carbine scope4x", "scope Steve in");
        assertTrue(zoomed(steve));
        run("scope Steve out");
        assertFalse(zoomed(steve));

        // A grip alone gives no zoom.
        run("hold Steve Pistol grip", "secondscope Steve");
        assertFalse(zoomed(steve));
    }

    @Test
    void quitAndKickZoomOutAndResetFlags() {
        run("join Steve zpp.use", "join Alex zpp.use", "hold Steve Rifle", "hold Alex M4 scope4x",
                "secondscope Steve", "secondscope Alex");
        Player steve = server.getPlayer("Steve");
        Player alex = server.getPlayer("Alex");
        assertTrue(zoomed(steve) && zoomed(alex));

        // Quit and kick reach the plug-in before the server drops the player, so the Player
        // objects kept here show the reset state afterwards.
        run("quit Steve", "kick Alex");
        assertFalse(zoomed(steve) || zoomed(alex));
        assertFalse(flag(steve, "isSecondZoomIn") || flag(alex, "isAttachmentSecondZoomIn"));
        assertNull(server.getPlayer("Steve"));
    }
}
