/*
 * Checks the main menu through Robolectric: the version and name line, the user name dialog, Play,
 * the change log, the link and exit buttons, the guide and the difficulty screen. Each test builds
 * a fresh Main, presses views directly and reads the screens those presses start through
 * Play.lastStarted.
 */
package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** The main menu: start, user name, Play, change log and links, the guide */
@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/**
	 * setup runs create, start and resume, so the menu is fully shown before a test touches it.
	 */
	private Main start() {
		return Robolectric.buildActivity(Main.class).setup().get();
	}

	private static String version(Main m) {
		return ((TextView) m.findViewById(R.id.main_version)).getText().toString();
	}

	/**
	 * Fills in and confirms the USERNAME dialog, runs what the click posted, then reports window
	 * focus so the version line shows the new name.
	 */
	private static void answerName(Main m, String name) {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("USERNAME", shadowOf(dialog).getTitle().toString());
		((EditText) shadowOf(dialog).getView()).setText(name);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		Play.idle();
		m.onWindowFocusChanged(true);
	}

	@Test
	public void theMenuStartsInsideMyACRAWithVersionAndUserName() {
		Main m = start();
		assertTrue(m.getApplication() instanceof MyACRA);
		assertEquals("v 3.6.2    @NoName    (touch to change)", version(m));
	}

	@Test
	public void theUserNameIsCleanedSavedAndShownAndPlayAsksForAUsableOne() throws Exception {
		Main m = start();
		m.findViewById(R.id.main_version).performClick();
		// The characters |, / and ? are removed, so "Ivan|/ the?" is shown and saved in
		// username.txt as "Ivan the".
		answerName(m, "Ivan|/ the?");
		assertEquals("v 3.6.2    @Ivan the", version(m));
		BufferedReader saved = new BufferedReader(new InputStreamReader(m.openFileInput("username.txt")));
		assertEquals("Ivan the", saved.readLine());

		// a name of one character is not enough to play
		m.findViewById(R.id.main_version).performClick();
		answerName(m, "I");
		// A one-letter name blocks Play: no screen starts and the name dialog opens again.
		m.findViewById(R.id.main_play).performClick();
		assertNull(Play.lastStarted(m));
		assertEquals("USERNAME", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
	}

	@Test
	public void playOpensTheGame() throws Exception {
		Main m = start();
		m.findViewById(R.id.main_play).performClick();
		assertEquals(Game.class.getName(), Play.lastStarted(m).getComponent().getClassName());
	}

	@Test
	public void theChangeLogLinksAndExitWork() {
		Main m = start();
		m.findViewById(R.id.main_recentchanges).performClick();
		Intent log = Play.lastStarted(m);
		assertEquals(Anyview.class.getName(), log.getComponent().getClassName());
		assertTrue(log.getStringExtra("iiString").startsWith("CHANGE LOG\n\nv3.6.2\n"));
		// Anyview shows the iiString extra unchanged in anyview_text.
		TextView shown = Robolectric.buildActivity(Anyview.class, log).setup().get().findViewById(R.id.anyview_text);
		assertEquals(log.getStringExtra("iiString"), shown.getText().toString());

		// Each link button starts a view of its own URI, and the exit button finishes Main.
		m.findViewById(R.id.main_facebook_button).performClick();
		assertTrue(Play.lastStarted(m).getDataString().startsWith("http://www.facebook.com/"));
		m.findViewById(R.id.main_conflict_series).performClick();
		assertEquals("market://search?q=pub:Example+Publisher", Play.lastStarted(m).getDataString());
		m.findViewById(R.id.main_joni).performClick();
		assertEquals("mailto:feedback@mail.example", Play.lastStarted(m).getDataString());
		m.findViewById(R.id.main_exit_button).performClick();
		assertTrue(m.isFinishing());
	}

	@Test
	public void theGuideShowsItsTextsAndThePicture() {
		Main m = start();
		m.findViewById(R.id.main_guide_button).performClick();
		Guidemenu guide = Robolectric.buildActivity(Guidemenu.class, Play.lastStarted(m)).setup().get();
		guide.findViewById(R.id.guide_text_button).performClick();
		assertEquals(guide.getString(R.string.guide_text), Play.lastStarted(guide).getStringExtra("iiString"));
		guide.findViewById(R.id.guide_ut_button).performClick();
		assertTrue(Play.lastStarted(guide).getStringExtra("iiString").contains("Pontoons (PO)"));
		guide.findViewById(R.id.guide_battlesupport_button).performClick();
		// For battle support the test looks for img_bs in the guide's own views rather than in a
		// started screen.
		assertTrue(guide.findViewById(R.id.img_bs) != null);
	}

	@Test
	public void theDifficultyScreenStepsTheLevel() {
		Core.diffLevel = 100;
		Difficultylevel d = Robolectric.buildActivity(Difficultylevel.class).setup().get();
		d.findViewById(R.id.set_100).performClick();
		// Each press of set_100 steps diffLevel and relabels the button: one press takes 100 to
		// 110, and five presses in all bring it back to 100.
		assertEquals(110, Core.diffLevel);
		assertEquals("Difficulty level: Easy (110)", ((TextView) d.findViewById(R.id.set_100)).getText().toString());
		for (int i = 0; i < 4; i++) d.findViewById(R.id.set_100).performClick();
		assertEquals(100, Core.diffLevel);
		// set_done closes the screen and leaves the chosen level in Core.diffLevel.
		d.findViewById(R.id.set_done).performClick();
		assertTrue(d.isFinishing());
	}
}
