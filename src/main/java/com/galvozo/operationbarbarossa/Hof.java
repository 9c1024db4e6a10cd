/*
 * Shows the Hall of Fame from hof.txt as numbered rows in the hof_content text view, best score
 * first. onCreate draws the local file at once. When online it also runs UpdateHOF and draws the
 * file again once that task finishes, so the list can change after it first appears.
 */
package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;

/**
 * The Hall of Fame from hof.txt, synced with the game server by UpdateHOF when online
 */
public class Hof extends Activity {

	private IsOnline iOnline = new IsOnline();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hof);
		showHOF();
		if (iOnline.isOnline(this, false)) {
			new UpdateHOF() {
				@Override
				protected void onPostExecute(Void result) {
					showHOF();
				}
			}.execute(this);
		}
	}

	/** Lists hof.txt, most VPs first, then fewest turns */
	private void showHOF() {
		ArrayList<String[]> entries = new ArrayList<String[]>();
		try {
			BufferedReader buffreader = new BufferedReader(new InputStreamReader(openFileInput("hof.txt")), 8000);
			String line;
			while ((line = buffreader.readLine()) != null) {
				// |1003|TC|VP|ES|SR|VPL|backed up|version|FP|PT|LO|date|user name|
				String[] f = line.split("\\|");
				// split keeps the empty field before the leading bar, so f[1] is 1003 and f[13] is
				// the user name; a line whose turn or VP field is blank or not numeric, such as
				// |1003|3||1234|..., is skipped.
				if (f.length > 13 && f[1].equals("1003") && f[2].matches("\\d+") && f[3].matches("\\d+")) {
					entries.add(f);
				}
			}
			buffreader.close();
		} catch (IOException e) {
			// no hof.txt yet
		}
		// Equal VPs sort by fewer turns, otherwise more VPs come first: 105 VPs at turn 2 goes
		// above 101 VPs at turn 30.
		Collections.sort(entries, (a, b) -> a[3].equals(b[3])
				? Integer.parseInt(a[2]) - Integer.parseInt(b[2])
				: Integer.parseInt(b[3]) - Integer.parseInt(a[3]));
		StringBuilder sb = new StringBuilder("HALL OF FAME\n\n");
		for (int i = 0; i < entries.size(); i++) {
			String[] f = entries.get(i);
			sb.append((i + 1) + ". " + f[13] + "  " + f[3] + " VPs @ turn " + f[2] + "  " + f[12] + "\n");
		}
		if (entries.isEmpty()) {
			sb.append("No scores yet: win a campaign on normal difficulty level.");
		}
		((TextView) findViewById(R.id.hof_content)).setText(sb.toString());
	}

} // Hof
