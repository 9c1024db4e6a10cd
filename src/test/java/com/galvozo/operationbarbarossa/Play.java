package com.galvozo.operationbarbarossa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Test helper: starts screens the way the app does and reads Game's private state */
final class Play {

	/**
	 * This class only has static helpers.
	 */
	private Play() { }

	/** Main with a user name, Play pressed: the Game that Main starts */
	static ActivityController<Game> startGame(String userName) throws Exception {
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		// A null name leaves username.txt untouched. Otherwise the name is written and a focus
		// change makes Main read it before Play is pressed.
		if (userName != null) {
			OutputStreamWriter w = new OutputStreamWriter(main.get().openFileOutput("username.txt", 0));
			w.write(userName);
			w.close();
			main.get().onWindowFocusChanged(true);
		}
		main.get().findViewById(R.id.main_play).performClick();
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		// The Game is built from Main's own intent, so it gets the same extras the app would pass.
		return Robolectric.buildActivity(Game.class, started).setup();
	}

	/** the last screen the activity started, or null */
	static Intent lastStarted(android.app.Activity a) {
		Intent last = null;
		// All queued intents are consumed and the last is kept, so a second call returns null
		// until something new is started.
		for (Intent i = shadowOf(a).getNextStartedActivity(); i != null; i = shadowOf(a).getNextStartedActivity()) last = i;
		return last;
	}

	static View panel(Game game) {
		return ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** draws the game view as the screen would */
	static void draw(View panel) {
		// A fixed 800x480 screen gives the same hex and bar sizes on every run.
		panel.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
		panel.layout(0, 0, 800, 480);
		panel.draw(new Canvas(Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888)));
	}

	/** a touch on the screen: down and up at one point, then a redraw */
	static void tap(View panel, int px, int py) {
		long t = SystemClock.uptimeMillis();
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, px, py, 0));
		// The up event comes 50 ms after the down, at the same point, so it counts as a tap and
		// not a drag.
		panel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, px, py, 0));
		draw(panel);
	}

	/** a touch on the centre of a hex, the map scrolled to it first */
	static void tapHex(Game g, int hx, int hy) throws Exception {
		// Setting fMapX/fMapY and drawing scrolls to the hex, and ToMapX/ToMapY are read only
		// after that draw.
		View panel = panel(g);
		set(g, "fMapX", hx);
		set(g, "fMapY", hy);
		draw(panel);
		int hex = (Integer) get(panel, "pHEXX");
		// Odd rows are shifted half a hex. For example, hex 100, ToMapX 3 and an odd row give 300
		// + 50 + 50 = 400.
		int px = (hx - hx + (Integer) get(g, "ToMapX")) * hex + (hy % 2 == 1 ? hex / 2 : 0) + hex / 2;
		int py = (Integer) get(g, "ToMapY") * hex + hex / 2;
		tap(panel, px, py);
	}

	/** a touch on a button of the bottom bar (0..3) */
	static void bar(Game g, int button) throws Exception {
		View panel = panel(g);
		draw(panel);
		// Buttons are tHEXX_X wide. The +10 lands inside the left edge of button n, and y 450 is
		// near the bottom of the 480 px screen.
		tap(panel, (Integer) get(panel, "tHEXX_X") * button + 10, 450);
	}

	/** a touch on a row (0 top .. 7 bottom) of an open menu */
	static void row(Game g, int row) throws Exception {
		View panel = panel(g);
		int h = (Integer) get(panel, "tHEXX_Y");
		// This uses tHEXX_Y from the last draw and does not redraw first, so a menu must already
		// be open and drawn.
		tap(panel, 400, h * row + h / 2);
	}

	/** the game's arrays, read as ints */
	static int at(Game g, String array, int i) throws Exception {
		return java.lang.reflect.Array.getInt(get(g, array), i);
	}

	static int at(Game g, String array, int i, int j) throws Exception {
		Object row = java.lang.reflect.Array.get(get(g, array), i);
		// Boolean rows read as 1 or 0.
		return row instanceof boolean[] ? (((boolean[]) row)[j] ? 1 : 0) : java.lang.reflect.Array.getInt(row, j);
	}

	static void put(Game g, String array, int i, int value) throws Exception {
		Object a = get(g, array);
		// The value is narrowed by a cast, so a byte array given 200 reads back -56.
		if (a instanceof byte[]) ((byte[]) a)[i] = (byte) value;
		else if (a instanceof short[]) ((short[]) a)[i] = (short) value;
		else ((int[]) a)[i] = value;
	}

	static Object get(Object o, String name) throws Exception {
		Field f = find(o.getClass(), name);
		return f.get(o);
	}

	static void set(Object o, String name, Object value) throws Exception {
		find(o.getClass(), name).set(o, value);
	}

	static Object call(Object o, String name, Object... args) throws Exception {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				// The first method with the right name and argument count wins, looking in the
				// subclass first. Overloads with the same count are not told apart.
				if (m.getName().equals(name) && m.getParameterCount() == args.length) {
					m.setAccessible(true);
					return m.invoke(o, args);
				}
			}
		}
		throw new NoSuchMethodException(name);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static Field find(Class<?> c, String name) throws NoSuchFieldException {
		// The search climbs the superclasses, so private fields declared in a parent class are
		// found too.
		for (; c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				return f;
			} catch (NoSuchFieldException e) {
				// look in the superclass
			}
		}
		throw new NoSuchFieldException(name);
	}
}
