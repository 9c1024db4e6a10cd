package com.galvozo.operationbarbarossa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class GameTest {

	@Before
	public void reset() {
		Core.SET = new Settings();
		Core.SET.showAiMoveAnim = 0;
		Core.SET.endturnyesno = 0;
		Core.diffLevel = 100;
	}

	@Test
	public void smoke() throws Exception {
		ActivityController<Game> c = Play.startGame("Tester");
		Game g = c.get();
		View panel = Play.panel(g);
		System.out.println("turn " + Play.get(g, "TurnCount") + " date " + Play.call(g, "getDateTime"));
		Play.call(panel, "endTurn");
		System.out.println("turn " + Play.get(g, "TurnCount") + " date " + Play.call(g, "getDateTime"));
		System.out.println(Play.get(g, "hlPREVIOUS"));
		for (int t = 0; t < 30; t++) Play.call(panel, "endTurn");
		System.out.println("turn " + Play.get(g, "TurnCount") + " VP " + Play.call(g, "CountVP", 1) + " area " + Play.call(g, "countAreaPercentages", 3));
		System.out.println(Play.get(g, "hlPREVIOUS"));
	}
}
