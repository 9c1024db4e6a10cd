/*
 * Displays one block of text passed by the caller in the "iiString" extra; Guidemenu starts it for
 * each of its text buttons.
 */
package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Shows the text of the intent extra "iiString"
 */
public class Anyview extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.anyview);
		// A missing extra arrives as null and is shown as empty text.
		String iString = getIntent().getStringExtra("iiString");
		((TextView) findViewById(R.id.anyview_text)).setText(iString == null ? "" : iString);
	}

} // Anyview
