/*
 * Menu of guide topics: three buttons open string resources as text in Anyview, and the fourth
 * swaps this screen's own layout for the battle support picture.
 */
package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * The guide: guide text, unit types and terms, battle support text and picture
 */
public class Guidemenu extends Activity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.guidemenu);
		findViewById(R.id.guide_text_button).setOnClickListener(this);
		findViewById(R.id.guide_ut_button).setOnClickListener(this);
		findViewById(R.id.guide_battletext_button).setOnClickListener(this);
		findViewById(R.id.guide_battlesupport_button).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.guide_text_button:
			showText(getString(R.string.guide_text));
			break;
		case R.id.guide_ut_button:
			showText(getString(R.string.guide_terms));
			break;
		// The battle text button opens the guide_battlesupport string, while the battle support
		// button below shows a layout instead.
		case R.id.guide_battletext_button:
			showText(getString(R.string.guide_battlesupport));
			break;
		case R.id.guide_battlesupport_button:
			// This replaces the menu layout, so the buttons wired in onCreate are gone until the
			// activity is recreated.
			setContentView(R.layout.guide_battlesupport);
			break;
		}
	}

	private void showText(String iString) {
		Intent iAnyView = new Intent(this, Anyview.class);
		iAnyView.putExtra("iiString", iString);
		startActivity(iAnyView);
	}

} // Guidemenu
