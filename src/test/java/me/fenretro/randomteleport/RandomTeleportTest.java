package me.fenretro.randomteleport;

import static org.junit.Assert.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Server;
import org.junit.Test;

public class RandomTeleportTest {
	Path config = Path.of("plugins/RandomTeleport/config.yml");
	/**
	 * Appended once, on the first read of System.in. The stub does that read only after onEnable,
	 * so the plugin sees this text only after a reload.
	 */
	String later = "";

	// The server's output on config.yml plus settings; later joins it once the console is read.
	String run(String settings, String lines, String... args) throws Exception {
		Files.createDirectories(config.getParent());
		// SnakeYAML keeps the last value of a repeated key by default, so settings override
		// matching keys in the default file.
		Files.writeString(config, Files.readString(Path.of("src/main/resources/config.yml")) + settings);
		System.setIn(new SequenceInputStream(new InputStream() {
			public int read() throws IOException {
				Files.writeString(config, later, StandardOpenOption.APPEND);
				return -1;
			}
		}, new ByteArrayInputStream(lines.getBytes())));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Server.main(args);
		// Swapping section signs for '&' lets the expected strings use '&' colour codes.
		return out.toString("UTF-8").replace('\u00a7', '&');
	}

	@Test
	public void rtp() throws Exception {
		String teleport = "teleported to world 0 64 1\n&aWhoosh!\n";
		// With a 60 s cooldown, the second /rtp is refused with 60 s left and the third, 59 s
		// later, with 1 s left. Each later /rtp, a full cooldown apart, teleports.
		assertEquals(teleport + "&cWait 60 s.\n&cWait 1 s.\n" + teleport.repeat(9), run("\nMaxX: 2\nMaxZ: 4", "/rtp\n/rtp\nwait 59\n/rtp\nwait 1\n" + "/rtp\nwait 60\n".repeat(9), "rtp.use"));
		assertEquals(teleport + teleport, run("\nMaxX: 2\nMaxZ: 4\nCooldownTimeInSeconds: 0", "/rtp\nwait 1\n/rtp\n", "rtp.use"));
		// With no permissions given, a line without '/' comes from the console rather than the
		// player.
		assertEquals("You don't seem like a player!\n&cNo permission.\n&cNo sign permission.\nsign cancelled\n", run("", "rtp\n/rtp\nsign [rtp]\n"));
	}

	@Test
	public void paidRtp() throws Exception {
		assertTrue(run("\nEcoEnabled: true", "/rtp\nwait 60\n/rtp\n", "rtp.use", "Vault", "money=150").matches("&aPaid.\nteleported .*\n&aWhoosh!\n.*money\\?\n"));
		assertTrue(run("\nEcoEnabled: true", "/rtp\n", "rtp.use", "Vault").startsWith("&c&lVault isn't"));
	}

	@Test
	public void signs() throws Exception {
		assertTrue(run("", "sign [rtp]\nclick\n", "rtp.sign").matches("sign: &1\\[RTP]\\|&0Click me\\|\\|\nteleported .*\n&aWhoosh!\n"));
	}

	@Test
	public void helpAndReload() throws Exception {
		later = "\nCoolDownMessage: later";
		// After the reload, the appended CoolDownMessage replaces the earlier wait text.
		assertTrue(run("", "/rtp help\n/rtp\n/rtp\n/rtp reload\n/rtp\n", "rtp.use", "rtp.reload").matches("(?s).*Welcome.*&cWait 60 s.\n.*reloaded!\nlater\n"));
	}
}
