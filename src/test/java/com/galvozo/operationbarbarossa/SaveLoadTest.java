/*
 * Checks that a game saved when its activity is destroyed comes back through Play with the same
 * turn, cities and units. It also checks that discarding the game deletes the save, and that
 * choosing a unit in AnyList selects it in Game. Core's static settings are reset before each
 * test, with AI move animation off.
 */
package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/** Saving on leaving the game, continuing it from Play, discarding it; the unit list */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveLoadTest {

	@Before
	public void settings() {
		Core.SET = new Settings();
		Core.SET.showAiMoveAnim = 0;
		Core.diffLevel = 100;
	}

	@Test
	public void aSavedGameLoadsBackToTheSameTurnUnitsAndCities() throws Exception {
		ActivityController<Game> first = Play.startGame("Tester");
		Game g = first.get();
		// endTurn takes the game to turn 2, and forcing needSaving on makes the later pause, stop
		// and destroy write savegame.txt.
		Play.call(Play.panel(g), "endTurn");
		Play.set(g, "needSaving", true);
		first.pause().stop().destroy();
		Filec files = new Filec();
		assertTrue(files.ifFileExists(g, "savegame.txt"));
		// the previous save is kept as a backup
		assertTrue(files.ifFileExists(g, "savegame01_02.txt"));

		// startGame presses Play again, which loads the save, so every city owner and every unit's
		// type, x and HP must match the game that wrote it.
		Game again = Play.startGame("Tester").get();
		assertEquals(2, Play.get(again, "TurnCount"));
		assertEquals("29, June 1941", Play.call(again, "getDateTime"));
		for (int c = 1; c < 41; c++) assertEquals(Play.at(g, "CityPID", c), Play.at(again, "CityPID", c));
		for (int u = 0; u < 350; u++) {
			assertEquals(Play.at(g, "uType", u), Play.at(again, "uType", u));
			assertEquals(Play.at(g, "uX", u), Play.at(again, "uX", u));
			assertEquals(Play.at(g, "uHP", u), Play.at(again, "uHP", u));
		}
		// the war status after loading, as the setting says
		assertTrue(Play.lastStarted(again).getStringExtra("iiString").startsWith("WAR STATUS    (Turn 2)"));

		// discarding the game from the menu starts anew
		Play.call(again, "dialogDiscardGame");
		// Confirming the discard dialog deletes savegame.txt, so the next Play starts again at
		// turn 1.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.idle();
		assertFalse(files.ifFileExists(again, "savegame.txt"));
		assertEquals(1, Play.get(Play.startGame("Tester").get(), "TurnCount"));
	}

	@Test
	public void theUnitListSelectsTheChosenUnit() throws Exception {
		Game g = Play.startGame("Tester").get();
		// AnyList gets the unit rows through iiString; clicking row 0 puts that row's first line
		// in Core.gUID and finishes the list.
		Play.call(g, "showUnitList", -1, -1, -99);
		Intent list = Play.lastStarted(g);
		AnyList screen = Robolectric.buildActivity(AnyList.class, list).setup().get();
		String first = (String) screen.getListAdapter().getItem(0);
		shadowOf(screen.getListView()).performItemClick(0);
		assertTrue(screen.isFinishing());
		assertEquals(first.split("\n")[0], Core.gUID);

		// When it regains focus the game panel selects the unit whose trimmed uName matches gUID,
		// then empties gUID.
		Play.panel(g).onWindowFocusChanged(true);
		int chosen = (Integer) Play.get(g, "zUID");
		assertEquals(first.split("\n")[0].trim(), ((String[]) Play.get(g, "uName"))[chosen].trim());
		assertEquals("", Core.gUID);
	}
}
