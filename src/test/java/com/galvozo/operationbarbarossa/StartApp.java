/*
 * Launches the app in Robolectric as the launcher would, with StandIn answering its HTTP through a
 * local proxy. It waits for the main menu's version check to enable Play, prints the menu's texts
 * and answers the user-name prompt if it appears. Then it follows the Play intent into Game and
 * saves each screen as a PNG.
 */
package com.galvozo.operationbarbarossa;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start command (README): starts the app the way Android does, in Robolectric, with the game-server
 * stand-in running; prints the menu's texts and saves a PNG of each screen under target/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		try (StandIn server = new StandIn(new File("stubs"), new File("target/stand-in"))) {
			// the launcher activity of the manifest, inside the application class MyACRA
			Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
					.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			// Takes the first activity in this package that answers MAIN/LAUNCHER; an empty result
			// throws here.
			ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launcher, 0).get(0);
			Activity menu = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
					launcher.setClassName(info.activityInfo.packageName, info.activityInfo.name)).setup().get();
			System.out.println("Application: " + menu.getApplication().getClass().getSimpleName());
			// the version check with the stand-in
			for (int i = 0; i < 20 && !menu.findViewById(R.id.main_play).isEnabled(); i++) {
				// The real sleep lets the server's reply arrive off the main thread; idleFor then
				// advances the looper clock 1.1 s to run what was posted, for at most 20 rounds,
				// ending once Play is enabled.
				Thread.sleep(200);
				shadowOf(menu.getMainLooper()).idleFor(Duration.ofMillis(1100));
			}
			menu.onWindowFocusChanged(true);
			System.out.println("MAIN MENU");
			printTexts(menu.getWindow().getDecorView());
			save(menu, "target/screen-main.png");

			menu.findViewById(R.id.main_play).performClick();
			// The latest dialog may be an older one, so only a showing dialog is taken as the name
			// prompt.
			AlertDialog nameDialog = ShadowAlertDialog.getLatestAlertDialog();
			if (nameDialog != null && nameDialog.isShowing()) {
				// no user name yet: the menu asks for one
				EditText input = (EditText) shadowOf(nameDialog).getView();
				input.setText("Commander");
				nameDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
				shadowOf(menu.getMainLooper()).idle();
				menu.onWindowFocusChanged(true);
				System.out.println("User name entered: " + ((TextView) menu.findViewById(R.id.main_version)).getText());
				menu.findViewById(R.id.main_play).performClick();
			}
			// The Intent the menu passed to startActivity; Game is built from it so it gets the
			// same extras.
			Intent play = shadowOf(menu).getNextStartedActivity();
			Game game = Robolectric.buildActivity(Game.class, play).setup().visible().get();
			System.out.println("GAME started");
			save(game, "target/screen-game.png");
		}
	}

	/**
	 * Depth-first walk that prints each non-empty TextView, Buttons and EditTexts included, before
	 * its children.
	 */
	private static void printTexts(View v) {
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			System.out.println("  " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				printTexts(((ViewGroup) v).getChildAt(i));
			}
		}
	}

	private static void save(Activity activity, String path) throws Exception {
		View root = activity.getWindow().getDecorView();
		int w = 800, h = 480;
		// 800×480 px matches the w800dp-h480dp qualifier at mdpi, where one dp is one pixel.
		root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, w, h);
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream(path)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved " + path);
	}
}
