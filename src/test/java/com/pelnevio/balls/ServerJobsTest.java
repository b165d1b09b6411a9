/*
 * Exercises the mod's server side on the shared host: what start registered, how the config file
 * is merged and reloaded, who may reload, and how the config reaches the client. Tests edit the
 * file on disk and reload. After each test the defaults are written back and reloaded, and the
 * client joins again, so later tests see the defaults. abyssDefault reads one value from either
 * side, to show where a change arrived.
 */
package com.pelnevio.balls;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.pelnevio.balls.config.BallConfigDefaults;
import com.pelnevio.balls.config.BallConfigManager;
import host.ExampleHost;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

/** Jobs 1-4: mod start, config file, the reload command and config sync. */
class ServerJobsTest {
    private static final ExampleHost HOST = TestHost.HOST;
    private static final Path FILE = BallConfigManager.path();

    @AfterEach
    void restoreDefaults() throws IOException {
        Files.writeString(FILE, BallConfigManager.toJson(BallConfigDefaults.create()));
        HOST.command("aps5balls reload", true);
        // Joining makes the client's display config a fresh copy of the restored server config, as
        // the sync test shows.
        HOST.join();
    }

    private static double abyssDefault(boolean client) {
        return BallConfigManager.baseWorldMultiplier(client ? BallConfigManager.display() : BallConfigManager.server(), "abyss_ball", null);
    }

    private static void writeAbyssDefault(double value) throws IOException {
        // Needs the abyss entry to open with default_multiplier in exactly this layout. Otherwise
        // nothing is replaced and the old value stays.
        Files.writeString(FILE, Files.readString(FILE).replaceFirst(
                "(\"abyss_ball\": \\{\\s*\"default_multiplier\": )[0-9.]+", "$1" + value));
    }

    @Test
    void startRegistersItemsTabsAndBallsAndWritesTheConfig() throws IOException {
        // The 135 items are the 39 balls plus the 96 part items counted in the two tabs.
        assertEquals("registered 135 items, 2 tabs, 39 custom balls", TestHost.START);
        assertTrue(Files.readString(FILE).contains("\"stellar_ball\""));
        assertEquals("APS5 Balls: icon canopy_ball, 39 items\nAPS5 Ball Parts: icon ball_base, 96 items", HOST.run("tabs"));
    }

    @Test
    void missingKeysAreMergedAndACompleteFileIsLeftAlone() throws IOException {
        Files.writeString(FILE, "{\"balls\": {\"abyss_ball\": {\"default_multiplier\": 2.0}}}");
        assertTrue(HOST.command("aps5balls reload", true).endsWith("result 1"));
        String merged = Files.readString(FILE);
        assertTrue(merged.contains("\"stellar_ball\"") && merged.contains("\"Benthia\""));
        assertEquals(2.0, abyssDefault(false));

        // The same defaults with CRLF line endings: reloading a file that has every key must leave
        // it byte for byte.
        String complete = BallConfigManager.toJson(BallConfigDefaults.create()).replace("\n", "\r\n");
        Files.writeString(FILE, complete);
        HOST.command("aps5balls reload", true);
        assertEquals(complete, Files.readString(FILE));
    }

    @Test
    void brokenFileKeepsOldSettingsAndReloadReturnsZero() throws IOException {
        writeAbyssDefault(2.5);
        HOST.command("aps5balls reload", true);
        // On truncated JSON the reload reports the error, returns 0 and keeps 2.5 from the last
        // good load.
        Files.writeString(FILE, "{ \"balls\": ");
        String reply = HOST.command("aps5balls reload", true);
        assertTrue(reply.startsWith("error: aps5balls.json has an error, old settings kept:"), reply);
        assertTrue(reply.endsWith("result 0"));
        assertEquals(2.5, abyssDefault(false));
    }

    @Test
    void reloadNeedsOperator() {
        assertEquals("Reloaded APS5 ball catch rates.\nresult 1", HOST.command("/aps5balls reload", true));
        assertTrue(HOST.command("aps5balls reload", false).startsWith("error:"));
    }

    @Test
    void configReachesTheClientOnJoinReloadAndDataPackReloadAndDisconnectClearsIt() throws IOException {
        HOST.disconnect();
        // While disconnected, display is the server object itself. After joining it is a separate
        // object with identical JSON.
        assertSame(BallConfigManager.server(), BallConfigManager.display());
        HOST.join();
        assertNotSame(BallConfigManager.server(), BallConfigManager.display());
        assertEquals(BallConfigManager.toJson(BallConfigManager.server()), BallConfigManager.toJson(BallConfigManager.display()));

        writeAbyssDefault(2.5);
        HOST.command("aps5balls reload", true);
        assertEquals(2.5, abyssDefault(true));
        writeAbyssDefault(4.0);
        HOST.reload();
        assertEquals(4.0, abyssDefault(true));
    }
}
