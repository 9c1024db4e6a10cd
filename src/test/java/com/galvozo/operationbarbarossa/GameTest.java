/*
 * Drives the Game screen with real touches under Robolectric, starting it the way Main's Play
 * button does and reading or rewriting its private arrays through Play's reflection helpers. Each
 * test gets a fresh campaign. The helpers pick a unit, park it on a chosen hex and rebuild the
 * unit map. The tests then tap hexes, bottom-bar buttons and menu rows, and check positions, MPs,
 * cities, dialogs and turn state.
 */
package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Random;

/** The game screen, started from Main's Play and used by touch */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {

	private Game g;

	@Before
	public void start() throws Exception {
		// Core's settings and difficulty are static, so they are reset before each game is built;
		// the river test shows that a non-zero riverCrossingYesNo makes a move wait for a dialog,
		// so zero here lets moves go straight through.
		Core.SET = new Settings();
		Core.SET.showAiMoveAnim = 0;
		Core.SET.endturnyesno = 0;
		Core.SET.misClick = 0;
		Core.SET.riverCrossingYesNo = 0;
		Core.SET.showSkillPopUp = 0;
		Core.diffLevel = 100;
		g = Play.startGame("Tester").get();
	}

	private int pid(int u) throws Exception {
		return Play.at(g, "UT_PID", Play.at(g, "uType", u));
	}

	private boolean combat(int u) throws Exception {
		// A unit counts as a fighting unit only if its slot is used (uType above -1), it stands on
		// the map and its type's UT_eReact is below 3.
		return Play.at(g, "uType", u) > -1 && Play.at(g, "uX", u) > -1 && Play.at(g, "UT_eReact", Play.at(g, "uType", u)) < 3;
	}

	private int distance(int x1, int y1, int x2, int y2) throws Exception {
		return (Integer) Play.call(g, "DistanceTo", x1, y1, x2, y2);
	}

	/** a German combat unit with MPs, placed on (x, y) as if it had marched there */
	private int germanAt(int x, int y) throws Exception {
		// Takes the first German fighting unit whose type has MPs and is not type 16 or 17, writes
		// its new uX and uY, gives it 3 MPs and marks the hex in eMap and sMap; regenerateUnitMap
		// must follow, or uMap would still count the unit on its old hex.
		for (int u = 0; u < 350; u++) {
			if (combat(u) && pid(u) == 1 && Play.at(g, "UT_MP", Play.at(g, "uType", u)) > 0 && Play.at(g, "uType", u) != 16 && Play.at(g, "uType", u) != 17) {
				Play.put(g, "uX", u, x);
				Play.put(g, "uY", u, y);
				Play.put(g, "uMP", u, 3);
				((boolean[][]) Play.get(g, "eMap"))[x][y] = true;
				((boolean[][]) Play.get(g, "sMap"))[x][y] = true;
				Play.call(g, "regenerateUnitMap");
				return u;
			}
		}
		throw new AssertionError("no German unit");
	}

	private int uMapAt(int x, int y) throws Exception {
		return Play.at(g, "uMap", x, y);
	}

	@Test
	public void newCampaignHasBothArmiesTheCitiesAndTheFront() throws Exception {
		int german = 0, soviet = 0, reserves = 0, objectives = 0;
		for (int u = 0; u < 350; u++) {
			int t = Play.at(g, "uType", u);
			if (t < 0) continue;
			// Every used slot falls into one of three kinds: a fighting unit, a reserve off the
			// map (uX below 0), or an on-map non-fighting unit whose UT_eReact lies in 800..899,
			// and exactly 10 of the last kind are expected.
			if (combat(u)) {
				if (pid(u) == 1) german++; else soviet++;
				assertEquals(pid(u) == 1, Play.at(g, "eMap", Play.at(g, "uX", u), Play.at(g, "uY", u)) == 1);
			} else if (Play.at(g, "uX", u) < 0) {
				reserves++;
			} else if (Play.at(g, "UT_eReact", t) >= 800 && Play.at(g, "UT_eReact", t) < 900) {
				objectives++;
			}
		}
		assertTrue(german > 20 && soviet > 40 && reserves > 10 && objectives == 10);
		// Warsaw German, Moscow Soviet, and their areas
		assertEquals(1, Play.at(g, "CityPID", 1));
		assertEquals(2, Play.at(g, "CityPID", 2));
		assertEquals(1, Play.at(g, "eMap", 1, 11));
		assertEquals(0, Play.at(g, "eMap", 16, 7));
		int area = (Integer) Play.call(g, "countAreaPercentages", 3);
		assertTrue(area > 5 && area < 40);
		assertEquals("22, June 1941", Play.call(g, "getDateTime"));

		// the first screens of a new campaign open the difficulty screen
		for (int i = 0; i < 4; i++) Play.draw(Play.panel(g));
		// lastStarted drains every queued start and returns the last one, so screens opened by
		// earlier draws don't affect the check.
		Intent next = Play.lastStarted(g);
		assertEquals(Difficultylevel.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void aTouchedUnitMovesOneHexPaysItsMPsAndLeavesAnArrow() throws Exception {
		// a German unit in open country, the hex east of it free of rivers and units
		clear(1, 13);
		// Clearing these hexes and setting lMap 1 and wMap 20 east of the unit keeps other units
		// and terrain out of the MP cost being checked.
		clear(2, 13);
		clear(3, 13);
		int u = germanAt(1, 13);
		for (int x = 2; x < 4; x++) {
			((byte[][]) Play.get(g, "lMap"))[x][13] = 1;
			((byte[][]) Play.get(g, "wMap"))[x][13] = 20;
		}
		// The first tap selects the unit into zUID and the second moves it: MPs go from 3 to 2,
		// and uMap goes from 1 to 0 on the old hex and from 0 to 1 on the new one.
		Play.tapHex(g, 1, 13);
		assertEquals(u, Play.get(g, "zUID"));
		Play.tapHex(g, 2, 13);
		assertEquals(2, Play.at(g, "uX", u));
		assertEquals(13, Play.at(g, "uY", u));
		assertEquals(2, Play.at(g, "uMP", u));
		assertEquals(0, uMapAt(1, 13));
		assertEquals(1, uMapAt(2, 13));
		// an eastward arrow (2) marked German (2) on the hex left behind
		assertEquals(2002, Play.at(g, "fromMap", 1, 13));
		// a swamp costs a tank one MP more
		((byte[][]) Play.get(g, "lMap"))[3][13] = 48;
		// As type 8 on lMap 48 the step takes uMP from 2 to -1, a cost of 3; the move still
		// happens and leaves uMP below zero.
		Play.put(g, "uType", u, 8);
		Play.tapHex(g, 3, 13);
		assertEquals(-1, Play.at(g, "uMP", u));
	}

	@Test
	public void movingOntoAnUndefendedSovietCityCapturesIt() throws Exception {
		// Pinsk (37) at 9,11 holds no unit
		assertEquals(0, uMapAt(9, 11));
		int vp = (Integer) Play.call(g, "CountVP", 1);
		int u = germanAt(8, 11);
		Play.tapHex(g, 8, 11);
		Play.tapHex(g, 9, 11);
		assertEquals(9, Play.at(g, "uX", u));
		assertEquals(1, Play.at(g, "CityPID", 37));
		assertEquals(vp + 1, Play.call(g, "CountVP", 1));
		assertTrue(((String) Play.get(g, "hlCID")).startsWith("# Pinsk (1 VP) captured by Germany."));
		// the war status names where units stand
		assertEquals("in Pinsk", Play.call(g, "inOrNear", 9, 11));
		assertEquals("on the outskirts of Pinsk", Play.call(g, "inOrNear", 9, 12));
	}

	@Test
	public void aRiverCrossingAsksFirstWhileTheSettingIsOn() throws Exception {
		// the Western Dvina runs between (8,7) and (8,6): drawn where rMap 1 meets rMap above 1
		assertTrue((Boolean) Play.call(g, "isRiver", 8, 7, 8, 6));
		assertFalse((Boolean) Play.call(g, "isRiver", 8, 7, 9, 7));
		clear(8, 6);
		int u = germanAt(8, 7);
		// With 9 the move waits for the question, so uY stays 7 until the positive button is
		// pressed.
		Core.SET.riverCrossingYesNo = 9;
		Play.tapHex(g, 8, 7);
		Play.tapHex(g, 8, 6);
		assertEquals(7, Play.at(g, "uY", u));
		AlertDialog question = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("CROSS RIVER?", shadowOf(question).getTitle().toString());
		question.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// idle runs the work the button posted to the main looper, and the draw lets the view
		// finish the move before uY is read.
		Play.idle();
		Play.draw(Play.panel(g));
		assertEquals(6, Play.at(g, "uY", u));
		assertFalse((Boolean) Play.get(g, "skipRiverYesNo"));
		// crossing costs more than the one MP of open country
		assertTrue(Play.at(g, "uMP", u) < 2);
	}

	/** removes the units of a hex */
	private void clear(int x, int y) throws Exception {
		for (int u = 0; u < 350; u++) {
			if (Play.at(g, "uX", u) == x && Play.at(g, "uY", u) == y) Play.call(g, "killUnit", u, 0, true);
		}
	}

	@Test
	public void attackingAnAdjacentSovietUnitFightsABattle() throws Exception {
		Core.SET.showBattleDia = 1;
		// The defender is the first Soviet type-3 unit with more than 1 HP; the attacker is turned
		// into type 8 with 7 HP on the cleared hex just west of it.
		int s = -1;
		for (int u = 0; u < 350 && s < 0; u++) {
			if (combat(u) && pid(u) == 2 && Play.at(g, "uType", u) == 3 && Play.at(g, "uHP", u) > 1) s = u;
		}
		int sx = Play.at(g, "uX", s), sy = Play.at(g, "uY", s);
		clear(sx - 1, sy);
		int a = germanAt(sx - 1, sy);
		Play.put(g, "uType", a, 8);
		Play.put(g, "uHP", a, 7);
		int hpBefore = Play.at(g, "uHP", a) + Play.at(g, "uHP", s);
		Play.tapHex(g, sx - 1, sy);
		Play.tapHex(g, sx, sy);
		// A destroyed defender has uType -1 and counts as -1 HP, so the sum still has to fall: for
		// example 7 + 3 = 10 before, and 6 - 1 = 5 after a kill.
		int hpAfter = Play.at(g, "uHP", a) + (Play.at(g, "uType", s) > -1 ? Play.at(g, "uHP", s) : -1);
		assertTrue(hpAfter < hpBefore);
		// the battle dialog
		Intent dialog = Play.lastStarted(g);
		assertEquals(Anyview.class.getName(), dialog.getComponent().getClassName());
		assertTrue(dialog.getStringExtra("iiString").contains("This dialog can be disabled from settings."));
	}

	@Test
	public void anItemFromTheReservesMenuReachesItsUnit() throws Exception {
		int u = germanAt(2, 12);
		// Bar button 1 opens the reserves menu; after a draw NuD3 holds eight unit ids counted
		// from the bottom, so entry k sits on row 7 - k, with k = 7 on the top row 0.
		Play.bar(g, 1);
		Play.draw(Play.panel(g));
		int[] listed = (int[]) Play.get(g, "NuD3");
		int row = -1;
		for (int k = 0; k < 8 && row < 0; k++) {
			if (listed[k] > -1 && Play.at(g, "uType", listed[k]) == 53) row = 7 - k;
		}
		int pontoons = listed[7 - row];
		Play.row(g, row);
		assertEquals(pontoons, Play.get(g, "RES_SEL_ID"));
		// With the reserve held in RES_SEL_ID, tapping the unit's hex attaches it: uWithUnit
		// points at the unit and hasLevel(u, 731, 0) turns true.
		Play.tapHex(g, 2, 12);
		assertEquals(u, Play.at(g, "uWithUnit", pontoons));
		assertTrue((Boolean) Play.call(g, "hasLevel", u, 731, 0));
	}

	@Test
	public void aSpyMissionIdentifiesTheSovietUnitOnAHexItReveals() throws Exception {
		// a Soviet unit alone on its hex; the spy's target is the empty hex west of it
		int s = -1;
		for (int u = 0; u < 350 && s < 0; u++) {
			// The Soviet unit must be alone on its hex with land (lMap above 0) to its west, and
			// its x above 2 keeps sx - 3, where the spy stands, on the map.
			if (combat(u) && pid(u) == 2 && Play.at(g, "uX", u) > 2 && Play.at(g, "lMap", Play.at(g, "uX", u) - 1, Play.at(g, "uY", u)) > 0 && (Integer) Play.call(g, "countUnitsAt", Play.at(g, "uX", u), Play.at(g, "uY", u), 0, 0) == 1) s = u;
		}
		int sx = Play.at(g, "uX", s), sy = Play.at(g, "uY", s);
		clear(sx - 1, sy);
		clear(sx - 3, sy);
		((boolean[][]) Play.get(g, "eMap"))[sx - 1][sy] = false;
		((boolean[][]) Play.get(g, "sMap"))[sx][sy] = false;
		((boolean[]) Play.get(g, "IsKnown"))[s] = false;
		int spy = germanAt(sx - 3, sy);
		Play.put(g, "uType", spy, 17);
		// every roll succeeds: the hexes around the target are revealed and their units identified
		Play.set(g, "RandomUtil", new Random() {
			@Override
			public int nextInt(int n) {
				return 0;
			}
		});
		Play.tapHex(g, sx - 3, sy);
		Play.tapHex(g, sx - 1, sy);
		assertEquals(0, Play.at(g, "uMP", spy));
		assertEquals(1, Play.at(g, "sMap", sx, sy));
		assertTrue(((boolean[]) Play.get(g, "IsKnown"))[s]);
	}

	@Test
	public void endTurnMovesTheSovietSideAndChangesTheTurn() throws Exception {
		int[] x = new int[350];
		// Each unit is packed into one number, 10000 * HP + 100 * x + y; for example HP 3 at (9,
		// 11) gives 30911, so a move or a loss of HP changes it.
		for (int u = 0; u < 350; u++) x[u] = Play.at(g, "uX", u) * 100 + Play.at(g, "uY", u) + 10000 * Play.at(g, "uHP", u);
		// Bar button 3 followed by row 6 ends the turn; TurnCount becomes 2 and the date moves on
		// one week.
		Play.bar(g, 3);
		Play.row(g, 6);
		assertEquals(2, Play.get(g, "TurnCount"));
		assertEquals("29, June 1941", Play.call(g, "getDateTime"));
		int changed = 0;
		for (int u = 0; u < 350; u++) {
			if (Play.at(g, "uType", u) > -1 && x[u] != Play.at(g, "uX", u) * 100 + Play.at(g, "uY", u) + 10000 * Play.at(g, "uHP", u)) changed++;
		}
		assertTrue(changed > 5);
		String status = (String) Play.get(g, "hlPREVIOUS");
		assertTrue(status.startsWith("29, June 1941\nVPs: "));
		assertTrue(status.contains("''"));
		assertFalse(status.contains("null"));
		assertEquals("-", Play.get(g, "hlCID"));
		// the war status from the menu shows no empty section as a lone "-"
		Play.bar(g, 3);
		// Draining the queue here means the activity read after row 7 is the war status screen and
		// not an older one.
		Play.lastStarted(g);
		Play.row(g, 7);
		String shown = shadowOf(g).getNextStartedActivity().getStringExtra("iiString");
		assertTrue(shown.startsWith("WAR STATUS    (Turn 2)"));
		// Wrapping the text in newlines lets a lone "-" on the first or last line match as well.
		assertFalse(("\n" + shown + "\n").contains("\n-\n"));
		assertFalse((Boolean) Play.get(g, "PRETURN_IN_PR"));
	}
}
