package me.Safety.hammy2899;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MainTest {
	
	@TempDir
	File plugins;
	ByteArrayOutputStream out = new ByteArrayOutputStream();
	Bukkit server;
	
	// Starts the server if need be, types the lines, returns what the console showed.
	String type(String... lines) throws Exception {
		if (server == null){
			server = new Bukkit(plugins, new PrintStream(out, true));
		}
		for (String line : lines){
			server.type(line);
		}
		String shown = out.toString();
		// Resetting here means each call returns only the lines that its own typing produced.
		out.reset();
		return shown;
	}
	
	@Test
	void startWritesTheExampleConfigOnFirstRunOnly() throws Exception {
		// With no lines, type only starts the server, so the enable message is all that is
		// printed.
		assertEquals("[Safety] Enabled!\n", type());
		// On the first run there is no config.yml, and joining as ExamplePlayer ends in a kick.
		assertTrue(type("join ExamplePlayer 127.0.0.1").contains("kicked"));
		assertEquals("[Safety] Disabled!\n", type("stop"));
		// Left with an empty Protect Players section, the fresh server below prints nothing but
		// the enable and join lines, so the first-run example is not written again.
		Files.writeString(plugins.toPath().resolve("Safety/config.yml"), "Protect Players:\n");
		server = null;
		assertEquals("[Safety] Enabled!\nExamplePlayer joined from 127.0.0.2\n", type("join ExamplePlayer 127.0.0.2"));
	}
	
	@Test
	void protectedNameFromAnotherAddressIsKicked() throws Exception {
		// Files.writeString does not create parent directories, so the data folder must exist
		// first.
		new File(plugins, "Safety").mkdir();
		Files.writeString(plugins.toPath().resolve("Safety/config.yml"), "Protect Players:\n  Miner1:\n    IP: 127.0.0.1\n  Miner3:\n");
		assertTrue(type("join Miner1 127.0.0.2", "safety ip Miner1").contains("IP (127.0.0.2)\nThat player is not online"));
		// Miner1 from its listed address joins quietly, and Miner2 is not listed, so any address
		// is accepted.
		assertEquals("Miner1 joined from 127.0.0.1\nMiner2 joined from 127.0.0.2\n", type("join Miner1 127.0.0.1", "join Miner2 127.0.0.2"));
		// Miner3 is listed with no IP value, and its join is still kicked.
		assertTrue(type("join Miner3 127.0.0.3").contains("kicked"));
	}
	
	@Test
	void helpNeedsTheNodeOpOrTheConsole() throws Exception {
		assertTrue(type("safety").contains("--=[Safety]=--"));
		// Words after the address become the player's nodes; the node "op" makes Miner3 an
		// operator.
		type("join Miner1 127.0.0.1 safety.ip", "join Miner2 127.0.0.2 safety.help", "join Miner3 127.0.0.3 op");
		// Holding safety.ip alone does not unlock the help text.
		assertEquals("[to Miner1] You do not have permission to do that command!\n", type("Miner1: safety"));
		assertTrue(type("Miner2: safety", "Miner3: safety").matches("(?s)\\[to Miner2] --=.*\\[to Miner3] --=.*"));
	}
	
	@Test
	void ipNamesTheAddressOfAnOnlinePlayer() throws Exception {
		type("join Miner1 127.0.0.1", "join Miner2 127.0.0.2 safety.ip");
		assertEquals("[to Miner2] Miner1s IP: 127.0.0.1\n", type("Miner2: safety ip Miner1"));
		// A missing player name gives this error line rather than the usage.
		assertEquals("[to Miner2] Error, try /safety ip [player]\n", type("Miner2: safety ip"));
	}
	
	@Test
	void hostNamesTheHostOfAnOnlinePlayer() throws Exception {
		type("join Miner1 127.0.0.1", "join Miner2 127.0.0.2 safety.host");
		assertEquals("[to Miner2] Miner1s Host Name: localhost\n", type("Miner2: safety host Miner1"));
	}
	
	@Test
	void altcheckComparesTheHostsOfTwoOnlinePlayers() throws Exception {
		type("join Miner1 127.0.0.1", "join Miner2 127.0.0.1", "join Miner3 127.0.0.3 safety.altcheck");
		assertTrue(type("Miner3: safety altcheck Miner1 Miner2").contains("ARE alt"));
		assertTrue(type("Miner3: safety altcheck Miner1 Miner3").contains("NOT alt"));
		// Run from the console, for a name that never joined.
		assertTrue(type("safety altcheck Miner1 Miner9").contains("not online"));
	}
	
	@Test
	void otherArgumentsShowTheUsage() throws Exception {
		String usage = "/safety [ip <player> | host <player> | altcheck <player 1> <player 2>]\n";
		type();
		// Both an altcheck with one name and an unknown subcommand print the usage line once each.
		assertEquals(usage + usage, type("safety altcheck Miner1", "safety foo"));
	}
}
