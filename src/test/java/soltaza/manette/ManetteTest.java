/*
 * Drives the plug-in end to end: each test feeds scripted lines to the stub server's main,
 * captures what it prints, and checks that against the expected chat, item and effect lines. The
 * config file is deleted before each test, so a run starts from the bundled defaults, and a second
 * run within one test reads back what the first saved.
 */
package soltaza.manette;

import static org.junit.jupiter.api.Assertions.*;

import java.io.*;
import java.nio.file.*;

import org.bukkit.Bukkit;
import org.junit.jupiter.api.*;

class ManetteTest {

    static final Path CONFIG = Path.of("plugins/Manette/config.yml");
    /**
     * Alice may take and use cuffs, takes them into slot 0, which is held by default, and then
     * clicks bob.
     */
    static final String CUFF = "join alice manette.get manette.use\nalice /manette get\njoin bob\nalice click bob\n";
    static final String HOLD = "bob effect PotionEffect[type=JUMP, duration=99999, amplifier=128]\nbob walk speed 0.0\n";

    @BeforeEach
    void newFolder() throws IOException {
        Files.deleteIfExists(CONFIG);
    }

    /**
     * Each call builds a new server and plug-in instance, so the config file is what carries over
     * to the next call.
     */
    static String run(String input) throws Exception {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(input.getBytes("UTF-8")));
        System.setOut(new PrintStream(printed));
        try {
            Bukkit.main(new String[] {"classes"});
        } finally {
            System.setOut(out);
        }
        return printed.toString("UTF-8");
    }

    @Test
    void get() throws Exception {
        assertEquals("alice item STRING §7Manette\nalice item TRIPWIRE_HOOK §7Chiavi Manette\nalice: §aHai preso le manette\nbob: §cNon hai il permesso!\n",
                run("join alice manette.get\nalice /manette get\njoin bob\nbob /manette get\n"));
    }

    @Test
    void give() throws Exception {
        String out = run("join alice manette.give\njoin bob\nalice /manette give Bob\nbob click alice\nbob /manette give alice\nalice /manette give carol\nalice /manette give\nconsole /manette give alice\nconsole /manette get\n");
        assertTrue(out.startsWith("alice: §aHai dato le manette a bob\nbob item STRING §7Manette\nbob item TRIPWIRE_HOOK §7Chiavi Manette\n"
                + "bob: §cNon hai il permesso!\nbob: §cNon hai il permesso!\nalice: §7§m+"));
        assertTrue(out.contains("console: §aHai dato le manette a alice\n"));
        // Splitting yields one more part than there are matches, so 4 means exactly three usage
        // hints.
        assertEquals(4, out.split("§eUsa /manette give").length);
    }

    @Test
    void cuff() throws Exception {
        assertTrue(run(CUFF + "alice click bob\n").endsWith("bob: §cSei stato ammanettato da alice\n" + HOLD + "alice: §aHai ammanettato bob\nalice: §cbob ha già le manette\n"));
        assertTrue(Files.readString(CONFIG).endsWith("nomanette: '&c%target% non ha le manette'\nbob.manette: true\n"));
    }

    @Test
    void uncuff() throws Exception {
        // Holding slot 1, the TRIPWIRE_HOOK, turns the click into a release, and the last click
        // finds bob free.
        assertTrue(run(CUFF + "alice hold 1\nalice click bob\nalice click bob\n").endsWith("alice: §aHai liberato bob\n"
                + "bob: §aSei stato liberato da alice\nbob walk speed 0.2\nbob effect removed JUMP\nalice: §cbob non ha le manette\n"));
        assertTrue(Files.readString(CONFIG).endsWith("bob.manette: false\n"));
    }

    @Test
    void joinHoldsOnlyCuffed() throws Exception {
        run(CUFF);
        // Only bob, saved as cuffed by the first run, is held again, and carol prints nothing.
        assertEquals(HOLD, run("join bob\njoin carol\n"));
    }
}
