/*
 * Runs the menu's version check, the Hall of Fame upload and sync, and the crash report against a
 * local HTTP server opened by StandIn. StandIn serves a given version and message, and the tests
 * read what it received from its store folder. Network work runs on real threads, so the tests
 * sleep in short steps while idling the main looper, and stop polling once a file or a text
 * appears. Core's static version and message fields are cleared before each test so every check
 * starts from scratch.
 */
package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.acra.ACRA;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.file.Files;
import java.time.Duration;

/** The version check, the Hall of Fame and the crash report, against the servers' stand-in */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ServerTest {

	@Before
	public void reset() {
		Core.SET = new Settings();
		Core.SET.showAiMoveAnim = 0;
		Core.diffLevel = 100;
		Core.LATEST_VERSION = 0;
		Core.LATEST_MSG_NRO = 0;
		Core.LATEST_DEV_MSG = "";
		Core.antiPiracyVersionCheckDone = false;
	}

	/** Main started, the version check waited for as the menu's own timer does */
	private Main menuAfterVersionCheck() throws Exception {
		Main m = Robolectric.buildActivity(Main.class).setup().get();
		// Ten rounds of 300 ms real sleep give the network thread time to answer, while idleFor
		// advances the menu's timers by 1.1 s of looper time per round, 11 s in all.
		for (int i = 0; i < 10; i++) {
			Thread.sleep(300);
			shadowOf(m.getMainLooper()).idleFor(Duration.ofMillis(1100));
		}
		m.onWindowFocusChanged(true);
		return m;
	}

	/** the first line of the file; null while it is missing or being rewritten */
	private static String readLine(android.content.Context c, String file) throws Exception {
		try (BufferedReader r = new BufferedReader(new InputStreamReader(c.openFileInput(file)))) {
			return r.readLine();
		} catch (FileNotFoundException e) {
			return null;
		}
	}

	@Test
	public void theVersionCheckStoresTheMessageAndUnlocksPlay() throws Exception {
		try (StandIn server = new StandIn(3462, "OPERATION BARBAROSSA: a new campaign for the Conflict-Series")) {
			Main m = menuAfterVersionCheck();
			// The reply is stored as one line of battlexy.txt holding the server's version 3462
			// and its message; the menu shows the message and leaves Play enabled.
			assertTrue(readLine(m, "battlexy.txt").matches("1006\\|-?\\d+\\|101\\|3462\\|OPERATION BARBAROSSA: a new campaign for the Conflict-Series\\|1\\|1\\|1\\|1\\|"));
			assertEquals("OPERATION BARBAROSSA: a new campaign for the Conflict-Series", ((TextView) m.findViewById(R.id.main_msg)).getText().toString());
			assertTrue(m.findViewById(R.id.main_play).isEnabled());
		}
	}

	@Test
	public void playStaysLockedWhenTheServerIsTwentyVersionsAhead() throws Exception {
		try (StandIn server = new StandIn(3482, "A new version is out for the Conflict-Series")) {
			Main m = menuAfterVersionCheck();
			// A server version 20 above the one the other tests serve disables Play, marks the
			// menu text as out-dated and opens the new-version screen.
			assertFalse(m.findViewById(R.id.main_play).isEnabled());
			assertTrue(((TextView) m.findViewById(R.id.main_msg)).getText().toString().startsWith("This version of is out-dated"));
			assertTrue(Play.lastStarted(m).getStringExtra("iiString").contains("A NEW VERSION IS AVAILABLE!"));
			// the lock holds when the menu is opened again
			Main again = Robolectric.buildActivity(Main.class).setup().get();
			assertFalse(again.findViewById(R.id.main_play).isEnabled());
		}
	}

	@Test
	public void aVictoryIsUploadedBackedUpAndListedWithTheGlobalHallOfFame() throws Exception {
		try (StandIn server = new StandIn(3462, "Hall of Fame test message for the stand-in")) {
			Game g = Play.startGame("Winner").get();
			// Giving all 40 cities to Germany makes the next endTurn a victory, which writes a
			// hof.txt line for Winner on turn 2.
			for (int c = 1; c < 41; c++) Play.put(g, "CityPID", c, 1);
			Play.call(Play.panel(g), "endTurn");
			assertTrue(Play.lastStarted(g).getStringExtra("iiString").startsWith("VICTORY"));
			String entry = readLine(g, "hof.txt");
			assertTrue(entry.matches("\\|1003\\|2\\|1[01]\\d\\|\\d+\\|\\d+\\|100\\|0\\|3462\\|100\\|\\d+\\|1\\|\\d{4}\\.\\d\\d\\.\\d\\d\\|Winner\\|"));

			// another commander's score is already on the server
			Files.write(new File(server.store, "hof_entries.txt").toPath(),
					"30|101|5|12345678|100|2026.01.02|Ivan|3462|100|50|1\n".getBytes());
			// Hof lists the local line at once; the loop polls up to 20 times, 200 ms apart, until
			// the synced list shows the server's entry.
			Hof hof = Robolectric.buildActivity(Hof.class).setup().get();
			for (int i = 0; i < 20 && !((TextView) hof.findViewById(R.id.hof_content)).getText().toString().contains("Ivan"); i++) {
				Thread.sleep(200);
				Play.idle();
			}
			String list = ((TextView) hof.findViewById(R.id.hof_content)).getText().toString();
			assertTrue(list, list.contains("1. Winner  " + entry.split("\\|")[3] + " VPs @ turn 2"));
			assertTrue(list.contains("2. Ivan  101 VPs @ turn 30  2026.01.02"));
			String uploaded = new String(Files.readAllBytes(new File(server.store, "hof_entries.txt").toPath()));
			assertTrue(uploaded.contains("|Winner|3462|"));
			// Field 7 of the local line is the backed-up flag, which is 1 once the upload has
			// reached the server.
			assertEquals("1", readLine(hof, "hof.txt").split("\\|")[7]);
		}
	}

	@Test
	public void aDamagedHallOfFameLineIsDroppedAndTheOthersSynced() throws Exception {
		try (StandIn server = new StandIn(3462, "Hall of Fame test message for the stand-in")) {
			OutputStreamWriter w = new OutputStreamWriter(RuntimeEnvironment.getApplication().openFileOutput("hof.txt", 0));
			w.write("|1003|3||1234|50|100|0|3462|100|77|1|2026.12.10|Damaged|\n|1003|2|105|1234|50|100|0|3462|100|77|1|2026.12.11|Winner|\n");
			w.close();
			Hof hof = Robolectric.buildActivity(Hof.class).setup().get();
			String first;
			// readLine returns null while hof.txt is missing or being rewritten, so the loop keeps
			// waiting then too, and stops once the damaged line is gone.
			for (int i = 0; i < 20 && ((first = readLine(hof, "hof.txt")) == null || first.contains("Damaged")); i++) {
				Thread.sleep(200);
				Play.idle();
			}
			// The line with an empty VP field is dropped, and the kept line's backed-up field
			// changes from 0 to 1 while the rest stays the same.
			assertEquals("|1003|2|105|1234|50|100|1|3462|100|77|1|2026.12.11|Winner|", readLine(hof, "hof.txt"));
			assertTrue(((TextView) hof.findViewById(R.id.hof_content)).getText().toString().contains("1. Winner  105 VPs @ turn 2"));
			String uploaded = new String(Files.readAllBytes(new File(server.store, "hof_entries.txt").toPath()));
			assertTrue(uploaded.contains("|Winner|3462|") && !uploaded.contains("Damaged"));
		}
	}

	@Test
	public void aCrashShowsTheToastAndPostsTheReport() throws Exception {
		try (StandIn server = new StandIn(3462, "Crash report test message for the stand-in")) {
			Robolectric.buildActivity(Main.class).setup();
			// ACRA's Apache HTTP client takes no proxy: its setting points it at the stand-in
			ACRA.getConfig().setFormUri("http://localhost:" + server.port + "/bugreport.php");
			// The report is sent in the background, so the loop waits up to 10 s for a file to
			// appear in crash-reports.
			ACRA.getErrorReporter().handleException(new IllegalStateException("test crash"));
			File reports = new File(server.store, "crash-reports");
			for (int i = 0; i < 50 && !(reports.isDirectory() && reports.list().length > 0); i++) {
				Thread.sleep(200);
				Play.idle();
			}
			assertEquals("Operation Barbarossa has crashed. A crash report is being sent to the developer.", ShadowToast.getTextOfLatestToast());
			String report = new String(Files.readAllBytes(reports.listFiles()[0].toPath()));
			// The message may arrive form-encoded, with + in place of the space.
			assertTrue(report.contains("test+crash") || report.contains("test crash"));
		}
	}
}
