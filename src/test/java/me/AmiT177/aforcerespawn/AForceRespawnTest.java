/*
 * Tests the plugin end to end by feeding console lines to a Server that loads the compiled plugin
 * from target/classes, then checking the printed text and the config.yml saved on disk. JUnit
 * makes a new instance for each test, so each test gets its own temporary folder and its own
 * server. That server is started by the first run call and reused after it, so joined players, op
 * status, deaths and config carry over between run calls within one test.
 */
package me.AmiT177.aforcerespawn;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Set;

import org.bspfsystems.yamlconfiguration.file.YamlConfiguration;
import org.bukkit.Server;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

// Drives the plugin through the stand-in server's console lines, as a user types them.
class AForceRespawnTest {

	/**
	 * Colour codes come out as section-sign pairs, so expected lines are written in that
	 * translated form, and the trailing space belongs to the prefix.
	 */
	static final String PREFIX = "§9[§caForceRespawn§9]§r ";
	static final String CREDITS = "[Ann] §caForceRespawn§a was created by §cExampleDev";
	/**
	 * PREFIX already ends in a space and the message starts with another, so two spaces come
	 * before the red text.
	 */
	static final String REVIVED = "[Bob] " + PREFIX + " §cYou have been respawned by §6Ann";

	@TempDir
	File dir;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Server server;

	// Runs console lines, the first call starting the server on target/classes; returns what was printed.
	String run(String... lines) throws Exception {
		// Clearing first means the returned text holds only this call's lines, not output from
		// earlier batches.
		out.reset();
		if(server == null) {
			server = new Server(dir, new PrintStream(out, true, StandardCharsets.UTF_8));
			// The compiled classes and plugin.yml must already be in target/classes, or loading
			// fails when it opens plugin.yml.
			server.load(new File("target/classes"));
		}
		for(String line : lines) {
			server.consoleLine(line);
		}
		return out.toString(StandardCharsets.UTF_8);
	}

	YamlConfiguration config() {
		// Read fresh from disk on each call, so it shows what the plugin last saved rather than
		// its in-memory config.
		return YamlConfiguration.loadConfiguration(new File(dir, "plugins/aForceRespawn/config.yml"));
	}

	@Test
	void startWritesDefaultsAndKeepsSetPrefixAndText() throws Exception {
		// Starts from a partial config: the plugin is expected to add the missing keys while
		// keeping this prefix and text.
		new File(dir, "plugins/aForceRespawn").mkdirs();
		Files.writeString(dir.toPath().resolve("plugins/aForceRespawn/config.yml"), "prefix: '&a<Mine>'\nmsg:\n  text: '&b{operator} {prefix}'\n");
		assertTrue(run().contains("[CONSOLE] §b[aForceRespawn] Has Been§a§l Enabled!"));
		// getKeys(true) lists the msg section itself as well as its two nested keys, which gives
		// six keys.
		assertEquals(Set.of("prefix", "enable-credits", "enable-auto-respawn", "msg", "msg.enabled", "msg.text"), config().getKeys(true));
		String revive = run("join Ann", "join Bob", "op Ann", "kill Bob", "Ann /aforcerespawn respawn Bob");
		// {operator} becomes Ann, and {prefix} becomes the translated custom prefix followed by
		// §r, so both kept values are in use.
		assertTrue(revive.contains("[Ann] §a<Mine>§r §cBob§a was respawned!\n[Bob] §bAnn §a<Mine>§r \n"));
	}

	@Test
	void helpListsSubcommandsAndCredits() throws Exception {
		assertTrue(run("join Ann", "Ann /aforcerespawn").contains("[Ann] §6aforcerespawn§b respawn§e <player>\n"
				+ "[Ann] §6aforcerespawn§b toggle§e autorespawn\n[Ann] §6aforcerespawn§b toggle§e enablecredits\n"
				+ "[Ann] §6aforcerespawn§b toggle§e msg\n" + CREDITS));
	}

	@Test
	void respawnRevivesDeadPlayerByNamePrefix() throws Exception {
		run("join Ann", "join Bob", "op Ann", "kill Bob");
		assertTrue(server.getPlayer("Bob").isDead());
		// The lowercase "bo" still finds Bob, because player lookup matches a name prefix and
		// ignores case.
		assertTrue(run("Ann /aforcerespawn respawn bo").contains("[Ann] " + PREFIX + "§cBob§a was respawned!\n" + REVIVED));
		assertFalse(server.getPlayer("Bob").isDead());
	}

	@Test
	void toggleAutorespawnSavesFlagAndRespawnsOnDeath() throws Exception {
		// The first toggle turns auto respawn on, so Bob is alive again straight after his death.
		run("join Ann", "join Bob", "op Ann", "Ann /aforcerespawn toggle autorespawn", "kill Bob");
		assertTrue(config().getBoolean("enable-auto-respawn"));
		assertFalse(server.getPlayer("Bob").isDead());
		// The second toggle turns it off again, so this death stays.
		run("Ann /aforcerespawn toggle autorespawn", "kill Bob");
		assertFalse(config().getBoolean("enable-auto-respawn"));
		assertTrue(server.getPlayer("Bob").isDead());
	}

	@Test
	void toggleEnablecreditsHidesAndShowsCredits() throws Exception {
		// Credits show by default, as the help test sees, so the first toggle hides them and the
		// second brings them back.
		assertFalse(run("join Ann", "op Ann", "Ann /aforcerespawn toggle enablecredits", "Ann /aforcerespawn").contains(CREDITS));
		assertTrue(run("Ann /aforcerespawn toggle enablecredits", "Ann /aforcerespawn").contains(CREDITS));
	}

	@Test
	void toggleMsgStopsAndRestartsReviveMessage() throws Exception {
		String quiet = run("join Ann", "join Bob", "op Ann", "Ann /aforcerespawn toggle msg", "kill Bob", "Ann /aforcerespawn respawn Bob");
		// With the message off, Ann still gets her confirmation, but Bob gets no line.
		assertTrue(quiet.contains("was respawned!") && !quiet.contains(REVIVED));
		assertTrue(run("Ann /aforcerespawn toggle msg", "kill Bob", "Ann /aforcerespawn respawn Bob").contains(REVIVED));
	}

	@Test
	void stopShowsDisableBanner() throws Exception {
		assertTrue(run("stop").contains("[CONSOLE] §b[aForceRespawn] Has Been§4§l Disabled!"));
	}

	@Test
	void commandRefusesAndAnswersWithUsage() throws Exception {
		// Only Ann is op, and Bob is never killed here, so he stays alive for the "not dead"
		// check.
		run("join Ann", "join Bob", "op Ann");
		assertTrue(run("aforcerespawn").contains("[CONSOLE] This command can be used only through players!\n"
				+ "[CONSOLE] /aforcerespawn <respawn|toggle>\n"));
		// Bob is not op, yet he still gets an answer for an unknown sub command, while respawn and
		// toggle are refused to him.
		assertTrue(run("Bob /aforcerespawn fly").contains("Unknown sub command!"));
		assertTrue(run("Bob /aforcerespawn respawn Ann").contains("You don't have permission"));
		assertTrue(run("Bob /aforcerespawn toggle msg").contains("You don't have permission"));
		assertTrue(run("Ann /aforcerespawn respawn").contains("respawn§e <player>"));
		assertTrue(run("Ann /aforcerespawn toggle").contains("toggle§e <option>"));
		assertTrue(run("Ann /aforcerespawn respawn Zed").contains("Player not found."));
		assertTrue(run("Ann /aforcerespawn respawn Bob").contains("The player is not dead!"));
		assertTrue(run("Ann /aforcerespawn toggle fly").contains("Unknown sub command!"));
	}
}
