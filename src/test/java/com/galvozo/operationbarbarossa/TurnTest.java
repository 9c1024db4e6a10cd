/*
 * Drives Game's turn logic by calling its private steps and reading its arrays through Play, with
 * a fresh game before each test. It covers objectives that produce units on German-held hexes, the
 * end of the campaign at the lite limit and at defeat, and a year of weather.
 */
package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** The rules of the turn change: items, the end of the campaign, the weather */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TurnTest {

	private ActivityController<Game> run;
	private Game g;
	private View panel;

	@Before
	public void start() throws Exception {
		// Settings and difficulty are set before startGame so the new game is built with them.
		Core.SET = new Settings();
		Core.SET.showAiMoveAnim = 0;
		Core.diffLevel = 100;
		run = Play.startGame("Tester");
		g = run.get();
		panel = Play.panel(g);
	}

	private int count(int type) throws Exception {
		int n = 0;
		// Scans all 350 unit slots, counting units of the type whether on the map or not;
		// objective takes only one whose uX is above -1.
		for (int u = 0; u < 350; u++) if (Play.at(g, "uType", u) == type) n++;
		return n;
	}

	private int objective(int type) throws Exception {
		for (int u = 0; u < 350; u++) if (Play.at(g, "uType", u) == type && Play.at(g, "uX", u) > -1) return u;
		return -1;
	}

	@Test
	public void objectivesOnGermanHexesProduceAfterTheirTurns() throws Exception {
		// the HQ behind the German start: special orders every third turn
		int hq = objective(46);
		assertEquals(1, Play.at(g, "eMap", Play.at(g, "uX", hq), Play.at(g, "uY", hq)));
		int orders = count(19);
		Play.call(panel, "endTurn");
		assertEquals(orders, count(19));
		Play.call(panel, "endTurn");
		assertEquals(orders + 1, count(19));
		assertTrue(((String) Play.get(g, "hlPREVIOUS")).contains("# Objective (Special Orders)"));
		// After producing, the HQ's uBat is back at UT_VAL2 for type 46.
		assertEquals(Play.at(g, "UT_VAL2", 46), Play.at(g, "uBat", hq));

		// the Cossacks on the Don produce a unit on the map once the hex is German
		int don = objective(50);
		int x = Play.at(g, "uX", don), y = Play.at(g, "uY", don);
		// With uBat at 0, the next endTurn still produces nothing while the Don hex isn't German.
		Play.put(g, "uBat", don, 0);
		int cossacks = count(49);
		Play.call(panel, "endTurn");
		assertEquals(cossacks, count(49));
		((boolean[][]) Play.get(g, "eMap"))[x][y] = true;
		// PreTurnItems alone runs the production once the hex is set German, without a full turn.
		Play.call(g, "PreTurnItems");
		assertEquals(cossacks + 1, count(49));
		for (int u = 0; u < 350; u++) {
			if (Play.at(g, "uType", u) == 49) assertTrue(Play.at(g, "uX", u) > -1);
		}
	}

	@Test
	public void theCampaignEndsAtVictoryDefeatAndTheLiteLimit() throws Exception {
		// the lite release stops at LITE_VP_LIMIT and offers the full game
		for (int c : new int[] {2, 3, 4, 9, 10}) Play.put(g, "CityPID", c, 1);
		Play.call(panel, "endTurn");
		AlertDialog lite = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("OPERATION BARBAROSSA (LITE)", shadowOf(lite).getTitle().toString());
		// leaving the app with the dialog up saves nothing: the campaign stays ended
		run.pause();
		assertFalse(new Filec().ifFileExists(g, "savegame.txt"));
		lite.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.idle();
		Intent store = Play.lastStarted(g);
		assertEquals("market://details?id=com.galvozo.operationbarbarossa", store.getDataString());
		assertTrue(g.isFinishing());
		assertFalse(new Filec().ifFileExists(g, "savegame.txt"));

		// under LoseVP the campaign is lost
		g = Play.startGame("Tester").get();
		for (int c = 1; c < 41; c++) Play.put(g, "CityPID", c, 2);
		Play.call(Play.panel(g), "endTurn");
		assertTrue(Play.lastStarted(g).getStringExtra("iiString").startsWith("IT'S OVER, GENERAL!"));
		assertTrue(g.isFinishing());
	}

	@Test
	public void theWeatherTurnsToMudAndSnowInAutumnAndThawsInSpring() throws Exception {
		// Read once: later checks see each turn's weather only while the game writes into this
		// same array.
		byte[][] w = (byte[][]) Play.get(g, "wMap");
		int mud = 0;
		for (int turn = 0; turn < 52; turn++) {
			// Each loop step is one turn: the date advances, then the weather is updated for it,
			// so 52 steps cover a year from the start date.
			Play.call(g, "UpdateDateTimeTurns");
			Play.call(g, "preturnWeather");
			int month = (Integer) Play.get(g, "TurnMM");
			// Mud (area type 1) is summed over October and November; the test needs only some mud,
			// not mud on every autumn turn.
			if (month == 10 || month == 11) mud += (Integer) Play.call(g, "countAreaPercentages", 1);
			if (month == 1) {
				assertTrue((Integer) Play.call(g, "countAreaPercentages", 2) > 50);
				// the north is colder than the south
				assertTrue(w[13][1] <= w[15][19]);
			}
			if (month == 7) assertEquals(0, Play.call(g, "countAreaPercentages", 2));
		}
		assertTrue(mud > 0);
	}
}
