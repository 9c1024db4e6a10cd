/*
 * Lets the player cycle the shared Core.diffLevel before a campaign starts: each press of set_100
 * advances to the next table value and relabels the button, while the other button closes the
 * screen.
 */
package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

/**
 * The difficulty level of a new campaign: set_100 steps Core.diffLevel through the levels
 */
public class Difficultylevel extends Activity implements View.OnClickListener {

	/**
	 * Cycle order is Normal, then the easier values, then the harder ones, wrapping from 90 back
	 * to 100.
	 */
	private static final int[] LEVELS = {100, 110, 120, 80, 90};
	private Button b100;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.difficultylevel);
		((TextView) findViewById(R.id.set_TITLE)).setText("DIFFICULTY LEVEL");
		((TextView) findViewById(R.id.set_title_desc)).setText("Touch the button to change the difficulty level of this campaign.");
		((TextView) findViewById(R.id.set_title_post)).setText("Only victories on the Normal level enter the Hall of Fame.");
		b100 = (Button) findViewById(R.id.set_100);
		b100.setOnClickListener(this);
		Button bDone = (Button) findViewById(R.id.set_done);
		bDone.setText("Play");
		bDone.setOnClickListener(this);
		showLevel();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.set_100) {
			int next = 0;
			for (int i = 0; i < LEVELS.length; i++) {
				// Finds the current level and takes the one after it, e.g. 120 at index 2 gives
				// 80; a value missing from the table leaves next at 0, so it resets to 100.
				if (LEVELS[i] == Core.diffLevel) next = (i + 1) % LEVELS.length;
			}
			Core.diffLevel = LEVELS[next];
			showLevel();
		} else {
			finish();
		}
	}

	private void showLevel() {
		b100.setText("Difficulty level: " + SettingsView.getDiffLevelName(Core.diffLevel) + " (" + Core.diffLevel + ")");
	}

} // Difficultylevel
