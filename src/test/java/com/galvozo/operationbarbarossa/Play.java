package com.galvozo.operationbarbarossa;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStreamWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Test helper: starts screens the way the app does and reads Game's private state */
final class Play {

	private Play() { }

	/** Main with a user name, Play pressed: the Game that Main starts */
	static ActivityController<Game> startGame(String userName) throws Exception {
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		if (userName != null) {
			OutputStreamWriter w = new OutputStreamWriter(main.get().openFileOutput("username.txt", 0));
			w.write(userName);
			w.close();
			main.get().onWindowFocusChanged(true);
		}
		main.get().findViewById(R.id.main_play).performClick();
		Intent started = shadowOf(main.get()).getNextStartedActivity();
		return Robolectric.buildActivity(Game.class, started).setup();
	}

	static View panel(Game game) {
		return ((android.view.ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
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
