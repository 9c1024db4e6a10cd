/*
 * Checks that Settings survives a round trip through the app's settings.txt. The first test flips
 * two options with SettingsView's buttons, then reads them back after the activity is torn down.
 * The second writes the file by hand. It shows that loadSettings returns the saved hexagon size
 * and keeps its defaults when the file is absent or has another tag. It also keeps each default
 * whose field is missing or unreadable.
 */
package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.Button;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStreamWriter;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	@Test
	public void settingsViewButtonChangesItsSettingAndPersistsIt() {
		// A fresh Core.SET makes the clicks below start from the defaults, whatever earlier tests
		// changed.
		Core.SET = new Settings();
		ActivityController<SettingsView> c = Robolectric.buildActivity(SettingsView.class).setup();
		Button vibrate = c.get().findViewById(R.id.set_vibrate);
		vibrate.performClick();
		assertEquals(0, Core.SET.vibrateIs);
		assertEquals("· Vibrate: OFF", vibrate.getText().toString());
		c.get().findViewById(R.id.set_rivercrossingyesno).performClick();
		assertEquals(0, Core.SET.riverCrossingYesNo);
		c.pause().stop().destroy();

		// A new Settings reading the file shows that the two zeros were written to storage by the
		// time the activity was destroyed.
		Settings loaded = new Settings();
		loaded.loadSettings(c.get());
		assertEquals(0, loaded.vibrateIs);
		assertEquals(0, loaded.riverCrossingYesNo);
	}

	@Test
	public void loadReadsBackWhatSaveWroteAndKeepsDefaultsOtherwise() throws Exception {
		Context con = RuntimeEnvironment.getApplication();
		Settings defaults = new Settings();
		// no settings.txt: defaults and the 143 px hexagon
		assertEquals(143, defaults.loadSettings(con));
		assertEquals(1000, defaults.aiMoveTimeDelay);

		Settings s = new Settings();
		s.aiMoveTimeDelay = 400;
		s.minimapSize = -2;
		s.riverCrossingYesNo = 0;
		// The second argument is the hexagon size that loadSettings returns, 99 here.
		s.saveSettings(con, 99);
		Settings back = new Settings();
		assertEquals(99, back.loadSettings(con));
		assertEquals(400, back.aiMoveTimeDelay);
		assertEquals(-2, back.minimapSize);
		assertEquals(0, back.riverCrossingYesNo);

		// another version tag: nothing is read
		OutputStreamWriter w = new OutputStreamWriter(con.openFileOutput("settings.txt", 0));
		w.write("1015|77|0|0|");
		w.close();
		Settings other = new Settings();
		assertEquals(143, other.loadSettings(con));
		assertEquals(1, other.showBattleDia);
		assertTrue(new Filec().ifFileExists(con, "settings.txt"));

		// a save cut short, then a damaged number: what can't be read keeps its default
		w = new OutputStreamWriter(con.openFileOutput("settings.txt", 0));
		// The fields run tag, hexagon size, showBattleDia; the file stops there, so vibrateIs
		// keeps its default 3.
		w.write("1016|99|0|");
		w.close();
		Settings cut = new Settings();
		assertEquals(99, cut.loadSettings(con));
		assertEquals(0, cut.showBattleDia);
		assertEquals(3, cut.vibrateIs);
		w = new OutputStreamWriter(con.openFileOutput("settings.txt", 0));
		w.write("1016|9x|0|");
		w.close();
		assertEquals(143, new Settings().loadSettings(con));
	}
}
