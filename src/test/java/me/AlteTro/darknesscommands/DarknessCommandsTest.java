/*
 * Drives the plug-in end to end through the org.bukkit Server class: each test builds a fresh
 * Server printing into an in-memory buffer, loads the compiled plug-in from target/classes under a
 * temporary root, then feeds typed lines and checks the printed output. Steve is an operator
 * through the '+' prefix and so holds every permission; Alex and Bob hold none. The type and ticks
 * helpers reset the buffer first, so each call returns only what its own input or scheduler ticks
 * produced.
 */
package me.AlteTro.darknesscommands;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each command, through the plug-in as the stand-in server loads it from target/classes. */
class DarknessCommandsTest {
    private static final String DENIED = ChatColor.RED + "You dont have permission to do that!";

    /**
     * JUnit supplies a new empty directory per test, so a config written by one test's load never
     * carries into another.
     */
    @TempDir
    File root;
    /**
     * The PrintStream over this buffer flushes on each println, so every shown line is in the
     * buffer as soon as show returns.
     */
    private final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    private Server server;

    @BeforeEach
    void start() throws Exception {
        // Constructing a Server also points Bukkit.server at it and routes root-logger records
        // into the same buffer as "[LEVEL] message" lines.
        start(root);
    }

    private void start(File serverRoot) throws Exception {
        // Calling start again, as the config test does, replaces the server that type and ticks
        // use.
        server = new Server(new PrintStream(bytes, true, UTF_8), "+Steve", "Alex", "Bob");
        server.load(new File("target/classes"), serverRoot);
    }

    /** Handles the typed lines and returns the lines they showed. */
    private List<String> type(String... lines) {
        // Dropping earlier output also drops the "Enabling" log line that load printed.
        bytes.reset();
        for (String line : lines) {
            server.handle(line);
        }
        return bytes.toString(UTF_8).lines().toList();
    }

    /**
     * The stop test needs ten ticks for shutdown, so ticks(9) returns nothing and one more tick
     * returns the stop log.
     */
    private List<String> ticks(int count) {
        bytes.reset();
        for (int i = 0; i < count; i++) {
            server.getScheduler().tick();
        }
        return bytes.toString(UTF_8).lines().toList();
    }

    /**
     * Only containment is checked: extra lines and order are ignored, whereas assertEquals on a
     * whole list also pins order and forbids extra lines.
     */
    private static void assertShown(List<String> shown, String... expected) {
        for (String line : expected) {
            assertTrue(shown.contains(line), "missing " + line + " in " + shown);
        }
    }

    @Test
    void startWritesTheDefaultConfigAndKeepsAnEditedOne() throws Exception {
        // The config.yml resource on the test classpath must match byte for byte what
        // saveDefaultConfig wrote under plugins/DarknessCommands.
        try (InputStream defaults = getClass().getResourceAsStream("/config.yml")) {
            assertEquals(new String(defaults.readAllBytes(), UTF_8),
                    Files.readString(new File(root, "plugins/DarknessCommands/config.yml").toPath()));
        }
        File edited = new File(root, "edited");
        new File(edited, "plugins/DarknessCommands").mkdirs();
        Files.writeString(new File(edited, "plugins/DarknessCommands/config.yml").toPath(),
                "nicksymbol: none\ndefaultkickmsg: '&9Bye <playername>'\n");
        start(edited);
        assertShown(type("Steve /kick Alex", "Steve /nick Bob Rob"), "* Alex was kicked: \u00a79Bye Alex",
                "[to Steve] \u00a77You have kicked \u00a7bAlex\u00a77.", "* Bob display name: Rob");
        // The edited file must survive the second start unchanged.
        assertEquals("nicksymbol: none\ndefaultkickmsg: '&9Bye <playername>'\n",
                Files.readString(new File(edited, "plugins/DarknessCommands/config.yml").toPath()));
    }

    @Test
    void clearInventoryEmptiesOwnOrNamedPlayers() {
        // /unknown puts 16 cookies into Steve's inventory, so the clear that follows has something
        // to empty.
        type("Steve /unknown");
        assertShown(type("Steve /ci"), "[to Steve] \u00a77You have cleared your own inventory", "* Steve inventory: []");
        // The lowercase "alex" still reaches Alex, since getPlayer compares names ignoring case.
        assertShown(type("Steve /ci alex"), "* Alex inventory: []", "[to Steve] \u00a77You have cleared \u00a7bAlex's\u00a77 inventory");
        type("Steve /unknown");
        assertShown(type("console ci Steve"), "* Steve inventory: []", "[to CONSOLE] \u00a77You have cleared \u00a7bSteve's\u00a77 inventory");
    }

    @Test
    void forceCommandRunsAsTheTargetWithItsOwnPermissions() {
        // Alex runs /nick with Alex's own permissions and holds none, so the refusal goes to Alex
        // while Steve still gets the confirmation.
        List<String> shown = type("Steve /forcecommand Alex /nick Alex");
        assertShown(shown, "[to Alex] " + DENIED, "[to Steve] \u00a77You made \u00a7bAlex \u00a77run \u00a7e/nick Alex ");
        assertShown(type("Steve /forcecommand Steve nick"), "[to Steve] \u00a7aYour nick is \u00a7eSteve");
        // "Nobody" matches no online player, so only the usage line is shown and no command runs.
        assertEquals(List.of("[to Steve] \u00a7cUsage: /forcecommand [playername] [command]"), type("Steve /forcecommand Nobody nick"));
    }

    @Test
    void freezeHoldsAPlayerInPlaceUntilThawed() {
        // "al" matches no name exactly, so getPlayer falls back to the prefix and finds Alex.
        assertShown(type("Steve /freeze al"), "[to Steve] \u00a77You have frozen \u00a7bAlex", "[to Alex] \u00a77You have been frozen.");
        // The cancelled move leaves x at 0; after the thaw the same move reaches x=1.
        assertEquals(List.of("* Alex was held at x=0"), type("Alex !move"));
        // A second /freeze on the same player toggles the freeze off.
        assertShown(type("Steve /freeze Alex"), "[to Steve] \u00a77You have thawed \u00a7bAlex", "[to Alex] \u00a77You have been thawed.");
        assertEquals(List.of("* Alex walked to x=1"), type("Alex !move"));
        assertShown(type("console freeze Alex"), "[to CONSOLE] \u00a77You have frozen \u00a7bAlex", "[to Alex] \u00a77You have been frozen.");
    }

    @Test
    void kickUsesTheTypedReasonOrTheDefault() {
        assertShown(type("Steve /kick Alex be &cnice"), "* Alex was kicked: be \u00a7cnice ",
                "[INFO] Alex has been kicked by Steve", "[to Steve] \u00a77You have kicked \u00a7bAlex\u00a77.",
                "[broadcast] Alex left the game");
        List<String> shown = type("console kick Bob");
        assertShown(shown, "* Bob was kicked: \u00a7cYou have been kicked from the server.", "[INFO] Bob has been kicked by CONSOLE");
        // A console kick sends the console no confirmation line.
        assertFalse(shown.stream().anyMatch(line -> line.startsWith("[to CONSOLE]")), shown.toString());
        // Alex left with the first kick and Server.quit removed him from the online players, so
        // the name no longer resolves.
        assertShown(type("Steve /kick Alex"), "[to Steve] \u00a7cPlayer Alex was not found.");
    }

    @Test
    void muteKeepsAPlayersChatFromEveryoneUntilUnmuted() {
        assertShown(type("Steve /mute Bob"), "[to Steve] \u00a77You have muted \u00a7bBob", "[to Bob] \u00a77You have been muted.");
        assertEquals(List.of("* Bob's chat reached nobody"), type("Bob hello"));
        assertShown(type("Steve /mute Bob"), "[to Steve] \u00a77You have un-muted \u00a7bBob", "[to Bob] \u00a77You have been un-muted.");
        // Once unmuted, the chat reaches everyone as "<display name> text".
        assertEquals(List.of("[broadcast] <Bob> hello"), type("Bob hello"));
        assertShown(type("console mute Bob"), "[to CONSOLE] \u00a77You have muted \u00a7bBob", "[to Bob] \u00a77You have been muted.");
    }

    @Test
    void nickShowsSetsAndRemovesTheDisplayNameChatShows() {
        assertShown(type("Steve /nick Alex &cBo b"), "* Alex display name: \u00a76~\u00a7cBob",
                "[to Alex] \u00a7aYour nick has been set to \u00a7e\u00a7cBob");
        assertShown(type("Alex hi"), "[broadcast] <\u00a76~\u00a7cBob> hi");
        assertShown(type("Steve /nick al"), "[to Steve] \u00a7aal's nick is \u00a7e\u00a76~\u00a7cBob");
        // "off" restores the plain name, and chat then shows it.
        assertShown(type("Steve /nick Alex off", "Alex hi"), "* Alex display name: Alex", "[broadcast] <Alex> hi");
        assertShown(type("Steve /nick"), "[to Steve] \u00a7aYour nick is \u00a7eSteve");
    }

    @Test
    void quitLeavesWithTheConfiguredMessagesOnce() {
        // The nick is set first so the quit broadcast is seen to use the display name.
        type("Steve /nick Steve &aSt");
        assertEquals(List.of("* Steve was kicked: \u00a77You have quit the server. See you soon!",
                "[broadcast] \u00a7e\u00a76~\u00a7aSt has quit the game."), type("Steve /quit"));
        // Only a player can quit; the console gets a logged refusal instead.
        assertEquals(List.of("[INFO] You can only use that ingame!"), type("console quit"));
        // Alex never used /quit, so Alex leaves with the default message.
        assertShown(type("console kick Alex"), "[broadcast] Alex left the game");
    }

    @Test
    void robKickEmptiesTheInventoryThenKicks() {
        List<String> shown = type("Steve /rkick Alex");
        // The sublist pins the order: the inventory is emptied before the kick.
        assertEquals(List.of("* Alex inventory: []", "* Alex was kicked: \u00a7cYou have been robbed and kicked from the server."),
                shown.subList(0, 2));
        assertShown(shown, "[INFO] Alex has been rob-kicked by Steve", "[to Steve] \u00a77You have robbed and kicked \u00a7bAlex\u00a77.");
    }

    @Test
    void ragequitLeavesWithTheRagequitMessages() {
        assertEquals(List.of("* Steve was kicked: \u00a7cYou ragequit the server.", "[broadcast] \u00a7cSteve has ragequit!"),
                type("Steve /ragequit"));
    }

    @Test
    void stopBroadcastsSavesAndShutsDownTenTicksLater() {
        // "save-all" is answered by Server.dispatchCommand itself, which gives the console its
        // "Saved the worlds" line.
        assertEquals(List.of("[broadcast] \u00a74[Server] \u00a7cThe server is stopping.",
                "[broadcast] \u00a74[Server] \u00a77Be back soon!", "[to CONSOLE] Saved the worlds"), type("console stop"));
        assertEquals(List.of(), ticks(9));
        assertShown(ticks(1), "[INFO] Stopping the server");
    }

    @Test
    void suicideBroadcastsAndKills() {
        assertEquals(List.of("[broadcast] \u00a7cSteve has taken their own life.", "* Steve health: 0.0, died"), type("Steve /suicide"));
        // Killing a named player prints no broadcast, unlike Steve's own /suicide.
        assertEquals(List.of("* Alex health: 0.0, died"), type("Steve /suicide Alex"));
    }

    @Test
    void unknownDazesGivesCookiesAndSpeaksTwentyTicksLater() {
        // Both effects last 1000 ticks at amplifier 3; the message comes only on the twentieth
        // tick.
        assertShown(type("Steve /unknown"), "* Steve inventory: [16 x COOKIE]",
                "* Steve effects: [CONFUSION for 1000 ticks, amplifier 3, BLINDNESS for 1000 ticks, amplifier 3]");
        assertEquals(List.of(), ticks(19));
        assertEquals(List.of("[to Steve] \u00a76You feel something bump into you. Dazing you, and slipping something into your pocket"),
                ticks(1));
        assertEquals(List.of("[INFO] You can only use that ingame!"), type("console unknown"));
    }

    @Test
    void everyCommandRefusesAPlayerWithoutItsPermission() {
        // Each entry carries enough arguments to get past argument checks, so only the permission
        // check can refuse Alex.
        for (String command : List.of("ci", "forcecommand Steve nick", "freeze Steve", "kick Steve", "mute Steve", "nick",
                "quit", "rkick Steve", "ragequit", "stop", "suicide", "unknown")) {
            // The command text is the failure message, naming which command broke the rule.
            assertEquals(List.of("[to Alex] " + DENIED), type("Alex /" + command), command);
        }
    }

    @Test
    void harmlessMistakesGetTheCommandsUsageText() {
        assertEquals(List.of("[to Steve] \u00a7cUsage: /ci <username>", "[to Steve] /ci [player]"), type("Steve /ci Nobody"));
        assertEquals(List.of("[to Steve] \u00a7cUsage: /forcecommand [playername] [command]"), type("Steve /forcecommand"));
        assertEquals(List.of("[to Steve] \u00a7cA Command to force the player to do is required."), type("Steve /forcecommand Alex"));
        assertEquals(List.of("[to Steve] \u00a7cUsage: /kick [playername] (reason)"), type("Steve /kick"));
        assertEquals(List.of("[to Steve] \u00a7cPlayer Nobody was not found."), type("Steve /rkick Nobody"));
        assertEquals(List.of("[to Steve] \u00a7cInvalid player. Usage: /freeze <player>"), type("Steve /freeze"));
        assertEquals(List.of("[to Steve] \u00a7cPlayer was not found."), type("Steve /nick Nobody x"));
        assertEquals(List.of("[INFO] Usage: /ci <username>"), type("console ci"));
        String invalid = "[INFO] Invalid player. Usage: /freeze <username>";
        // Both commands print the same invalid-player line, so two typed lines give two equal
        // entries.
        assertEquals(List.of(invalid, invalid), type("console freeze", "console mute"));
    }
}
