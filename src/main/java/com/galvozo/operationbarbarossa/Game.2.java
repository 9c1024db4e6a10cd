package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.content.Intent;

public class Game
	extends Activity
{
	private int TurnCount;

	private String[] UT_NAME;
	private byte[] UT_HP;
	private byte[] UT_MP;
	private byte[] UT_STR;
	private byte[] UT_PID;
	private byte[] uType;
	private byte[] UT_ICON;
	private short[] UT_UTC;
	private short[] UT_CanBeCarried;
	private short[] UT_KilledC;
	private short[] UT_SiegedC;
	private short[] UT_eReact;
	private short[] UT_VAL1;
	private short[] UT_VAL2;

	private String getUTGuide(final int iUT) {
		String iString = "";

		if (iUT == 20 || iUT == 21 || iUT == 22 || iUT == 41 || iUT == 62) iString = "Increases HP by 1.";

		if (iUT == 19) iString = "Improves battle performance.";
		if (iUT == 39) iString = "Rocket artillery (vs infantry).";

		if (iUT == 18) iString = "Consumes MPs from enemy units.";
		if (iUT == 40) iString = "Produces 1 minefield in 3 turns.";
		if (iUT == 42) iString = "Produces +1 HP (SS) in 9 turns.";
		if (iUT == 43) iString = "Produces +1 HP (Axis) in 6 turns.";
		if (iUT == 44) iString = "Produces +1 HP (Ger Mot) in 8 turns.";
		if (iUT == 45) iString = "Produces +1 HP (Ger Inf) in 6 turns.";
		if (iUT == 46) iString = "HQ: produces Special Order in 2 turns.";
		if (iUT == 47) iString = "Produces 1 antitank in 9 turns.";
		if (iUT == 48) iString = "Produces 1 Nebelwerfer in 9 turns.";

		if (iUT == 17) iString = "Touch enemy area to exPlore it!";
		if (iUT == 16) iString = "Touch enemy unit to bomb it!";

		if (iUT == 50) iString = "Cossacks: 1 Cossack unit in 10 turns.";
		if (iUT == 55) iString = "Ukraine: 1 Inf MP per 2 turns.";
		if (iUT == 56) iString = "Increases move points by 1.";
		if (iUT == 29) iString = "50% chance to get an extra MP.";
		if (iUT == 23) iString = "Partizan movement.";

		if (iUT == 24) iString = "Increases attack performance.";
		if (iUT == 25) iString = "Increases defence performance.";

		if (iUT == 27) iString = "Cold affects less.";
		if (iUT == 28) iString = "Mud affects less.";
		if (iUT == 30) iString = "May get supplies when encircled.";
		if (iUT == 31) iString = "Extra HP available after rest.";

		if (iUT == 32) iString = "May cause extra damage.";
		if (iUT == 33) iString = "Stronger vs immobile structures.";
		if (iUT == 34) iString = "Improves performance vs tanks.";
		if (iUT == 35) iString = "May hold ground after a lost battle.";
		if (iUT == 36) iString = "Forces enemy unit to withdraw.";
		if (iUT == 37) iString = "May not lose HP after a lost battle.";
		if (iUT == 38) iString = "Converts area more efficiently.";

		if (iUT == 53) iString = "Halves the next river crossing cost.";
		if (iUT == 51) iString = "Extra line of sight for 1-3 turns.";
		if (iUT == 60) iString = "Russian supply Depot.";

		if (iUT == 26) iString = "No extra cost at river crossing.";
		if (iUT == 61) iString = "Defence Bonus (discarded if moved).";
		if (iUT == 59) iString = "Battle bonus vs forts and cities.";

		if (iUT == 63) iString = "Transfer 1 HP to the selected unit from";
		if (iUT == 58) iString = "Cuts fatigue in half.";
		return iString;
		} // end func

	private String getAbbr(final int iUT) {
		String iString = "";

		if (iUT == 24) iString = "AT";
		if (iUT == 25) iString = "DE";

		if (iUT == 27) iString = "CO";
		if (iUT == 28) iString = "MU";
		if (iUT == 29) iString = "MP";
		if (iUT == 30) iString = "SU";
		if (iUT == 31) iString = "HP";

		if (iUT == 32) iString = "DA";
		if (iUT == 33) iString = "FO";
		if (iUT == 34) iString = "88";
		if (iUT == 35) iString = "SD";
		if (iUT == 36) iString = "BR";
		if (iUT == 37) iString = "DR";
		if (iUT == 38) iString = "ZO";
		if (iUT == 39) iString = "NE";
		if (iUT == 19) iString = "SO";
		if (iUT == 51) iString = "LS";
		if (iUT == 53) iString = "PO";
		if (iUT == 61) iString = "BU";
		if (iUT == 59) iString = "FL";
		return iString;
		} // end func

	private String getClickGuide(final int iUID) {
		String iString = "";
		if (uType[iUID] == 18) iString = "Touch map to place minefield.";
		if (uType[iUID] == 20) iString = "Touch German infantry to add +1 HP.";
		if (uType[iUID] == 21) iString = "Touch Axis infantry to add +1 HP.";
		if (uType[iUID] == 62) iString = "Select Pz IV unit to add +1 HP.";
		if (uType[iUID] == 22) iString = "Touch Ger Motorized to add +1 HP.";
		if (uType[iUID] == 41) iString = "Select Waffen SS to add +1 HP.";
		if (uType[iUID] == 56) iString = "Touch German infantry to add +1 MP.";
		if (uType[iUID] == 23) iString = "May consume move points.";
		if (uType[iUID] == 19) iString = "Touch any unit to assign special orders.";
		if (uType[iUID] == 61) iString = "Touch any unit to fortify it.";
		if (uType[iUID] == 59) iString = "Touch any unit to assign flamethrowers.";
		if (uType[iUID] == 51) iString = "Touch unit to assign extra line-of-sight.";
		if (uType[iUID] == 34) iString = "Touch any unit to assign anti-tank guns.";
		if (uType[iUID] == 39) iString = "Touch any unit to assign Nebelwerfer.";
		if (uType[iUID] == 50) iString = "Cossacks: Great for anti-partizan activity.";
		if (uType[iUID] == 58) iString = "Touch any unit to halve its fatigue.";
		if (uType[iUID] == 63) iString = "the closest nearby unit of the same type.";
		return iString;
		} // end func


	// defines the properties of one unit type
	private boolean C(final int unitId, final String name,
		final int iHP, final int iPID, final int iSTR, final int iReact,
		final int iVal1, final int iVal2,
		final int icoReal, final int iMoves, final int iCarry) {

		UT_NAME[unitId] = name;
		UT_HP[unitId] = (byte) iHP;
		UT_PID[unitId] = (byte) iPID;
		UT_CanBeCarried[unitId] = (short) iCarry;
		UT_STR[unitId] = (byte) iSTR;
		UT_eReact[unitId] = (short) iReact;
		UT_VAL1[unitId] = (short) iVal1;
		UT_VAL2[unitId] = (short) iVal2;
		UT_ICON[unitId] = (byte) icoReal;
		UT_MP[unitId] = (byte) iMoves;
		return true;
		} // end func

	private boolean initUT()
		{
		for (int i = 0; i < 64; i++)
			{
			UT_NAME[i] = "-";
			UT_UTC[i] = 1;
			UT_KilledC[i] = 0;
			UT_SiegedC[i] = 0;
			UT_eReact[i] = -1;
			UT_VAL1[i] = 0;
			UT_VAL2[i] = 0;
			UT_CanBeCarried[i] = 0;
			}

		T = C(0, "Soviet KV Tank Unit", 6, 2, 6, 1, 0, 0, 20, 1, 999);
		T = C(1, "Soviet Garrison", 5, 2, 2, 1, 0, 0, 16, 0, 999);
		T = C(2, "Axis Inf Unit", 4, 1, 2, 1, 0, 0, 18, 1, 999);
		T = C(3, "Soviet Inf Unit", 4, 2, 3, 1, 0, 0, 21, 1, 999);
		T = C(4, "German Inf Unit", 5, 1, 4, 1, 0, 0, 24, 1, 999);
		T = C(5, "Siberian Unit", 6, 2, 5, 1, 0, 0, 15, 2, 999);
		T = C(6, "Waffen-SS Unit", 7, 1, 7, 1, 0, 0, 28, 2, 999);
		T = C(7, "T-34 Tank Unit", 7, 2, 5, 1, 0, 0, 10, 2, 999);
		T = C(8, "PzIV Tank Unit", 7, 1, 8, 1, 0, 0, 26, 2, 999);

		T = C(9, "Soviet Barricade", 3, 2, 2, 1, 0, 0, 16, 0, 999);
		T = C(10, "Soviet Fort", 6, 2, 2, 1, 0, 0, 16, 0, 999);
		T = C(11, "German Motorized Unit", 5, 1, 5, 1, 0, 0, 25, 2, 999);
		T = C(12, "Soviet Motorized Unit", 4, 2, 4, 1, 0, 0, 14, 2, 999);
		T = C(13, "Soviet Cavalry", 3, 2, 2, 1, 0, 0, 22, 2, 999);
		T = C(14, "PzV Tank Unit", 8, 1, 8, 1, 0, 0, 27, 2, 999);
		T = C(57, "PzVI Tank Unit", 6, 1, 9, 1, 0, 0, 9, 2, 999);
		T = C(15, "Soviet Light Tank Unit", 3, 2, 3, 1, 0, 0, 31, 1, 999);
		T = C(52, "Brandenburg", 3, 1, 8, 1, 0, 0, 23, 2, 999);

		T = C(16, "Luftwaffe", 0, 1, 1, 2, 0, 0, 29, 3, 999);
		T = C(17, "Spy Group", 0, 1, 1, 2, 0, 0, 17, 3, 999);
		T = C(18, "Minefield", 0, 1, 0, 4, 100, 100, 13, 0, 999);
		T = C(19, "Special Orders", 0, 1, 0, 7, 7, -1, 9, 0, -1);
		T = C(34, "Antitank guns"
			, 0, 1, 0, 924, 5, 7, 9, 0, -1);
		T = C(39, "Nebelwerfer"
			, 0, 1, 0, 923, 4, 3, 9, 0, -1);
		T = C(58, "First Aid"
			, 0, 1, 0, 918, 0, 100, 9, 0, -1);
		T = C(59, "Flamethrowers"
			, 0, 1, 0, 919, 0, 100, 9, 0, -1);
		T = C(51, "Line-of-sight"
			, 0, 1, 0, 920, 0, 100, 9, 0, -1);
		T = C(61, "Bunkers"
			, 0, 1, 0, 922, 0, 100, 9, 0, -1);

		T = C(20, "+1 HP (German Inf)"
			, 0, 1, 0, 8, 1, 4, 9, 0, 4);
		T = C(21, "+1 HP (Axis Inf)"
			, 0, 1, 0, 8, 1, 2, 9, 0, 2);
		T = C(22, "+1 HP (German Mot)"
			, 0, 1, 0, 8, 1, 11, 9, 0, 11);
		T = C(41, "+1 HP Waffen SS"
			, 0, 1, 0, 8, 1, 6, 9, 0, 6);
		T = C(62, "+1 HP Pz IV"
			, 0, 1, 0, 8, 1, 6, 9, 0, 8);

		T = C(23, "Partizan movement"
			, 0, 2, 0, 4, 1, 40, 4, 0, 999);

		T = C(24, "+1 Attack"
			, 0, 1, 0, 900, 2, 100, 9, 0, -1);
		T = C(25, "+1 Defence"
			, 0, 1, 0, 901, 2, 100, 9, 0, -1);
		T = C(27, "Cold resistance"
			, 0, 1, 0, 903, 0, 80, 9, 0, -1);
		T = C(28, "Mud resistance"
			, 0, 1, 0, 904, 0, 80, 9, 0, -1);
		T = C(29, "+1 MP (50%)"
			, 0, 1, 0, 905, 0, 50, 9, 0, -1);
		T = C(30, "Improved supply"
			, 0, 1, 0, 906, 0, 50, 9, 0, -1);
		T = C(31, "+1 HP"
			, 0, 1, 0, 907, 0, 100, 9, 0, -1);

		T = C(32, "+1 Damage (50%)"
			, 0, 1, 0, 908, 0, 50, 9, 0, -1);
		T = C(33, "+1 vs Forts"
			, 0, 1, 0, 909, 3, 100, 9, 0, -1);
		T = C(35, "Stiff defence"
			, 0, 1, 0, 910, 0, 80, 9, 0, -1);
		T = C(36, "Breakthrough"
			, 0, 1, 0, 911, 0, 100, 9, 0, -1);
		T = C(37, "Damage resistance"
			, 0, 1, 0, 912, 0, 40, 9, 0, -1);
		T = C(38, "Zone of control"
			, 0, 1, 0, 913, 0, 100, 9, 0, -1);

		T = C(40, "Objective (Minefield)"
			, 0, 1, 0, 800, 18, 2, 2, 0, 999);
		T = C(42, "SS volunteers (+1 HP SS)"
			, 0, 1, 0, 800, 41, 8, 2, 0, 999);
		T = C(43, "Objective (+1 HP Axis)"
			, 0, 1, 0, 800, 21, 5, 2, 0, 999);
		T = C(44, "Objective (+1 HP Ger Mot)"
			, 0, 1, 0, 800, 22, 7, 2, 0, 999);
		T = C(45, "Objective (+1 HP Ger Inf)"
			, 0, 1, 0, 800, 20, 5, 2, 0, 999);
		T = C(46, "Objective (Special Orders)"
			, 0, 1, 0, 800, 19, 2, 2, 0, 999);
		T = C(47, "Objective (Antitank)"
			, 0, 1, 0, 800, 34, 8, 2, 0, 999);
		T = C(48, "Objective (Nebelwerfer)"
			, 0, 1, 0, 800, 39, 8, 2, 0, 999);
		T = C(49, "Cossacks"
			, 2, 1, 3, 1, 0, 0, 30, 2, 999);
		T = C(50, "Objective (Cossacks)"
			, 0, 1, 0, 800, 49, 10, 2, 0, 999);

		T = C(54, "Defence line"
			, 2, 2, 2, 1, 0, 0, 19, 0, 999);
		T = C(55, "Objective (+1 MP)"
			, 0, 1, 0, 800, 56, 1, 2, 0, 999);
		T = C(56, "+1 MP (German Inf)"
			, 0, 1, 0, 9, 1, 2, 9, 0, 4);
		T = C(60, "Russian Suppy Depot"
			, 0, 2, 0, 921, 0, 0, 2, 0, -1);
		T = C(63, "Call for Support"
			, 0, 1, 0, 741, 0, 0, 9, 0, -1);
		T = C(53, "Pontoons"
			, 0, 1, 0, 731, 0, 0, 9, 0, -1);

		return true;
		} // end func

	private short[] REI_Val1;
	private short[] REI_Year;
	private short[] REI_Month;
	private short[] REI_Day;
	private short[] REI_Month2;

	private byte[] REI_NewX;
	private byte[] REI_NewY;

	// true when the event's date is on or before the given date
	private boolean passesTimeCondition(final int rId, final int iYY, final int iMM, final int iDD)
		{
		boolean retT = false;
		if (REI_Year[rId] < iYY) retT = true;
		if (REI_Year[rId] == iYY && REI_Month[rId] < iMM) retT = true;
		if (REI_Year[rId] == iYY && REI_Month[rId] == iMM && REI_Day[rId] <= iDD) retT = true;
		return retT;
		} // end func

	private boolean reiIncDate(final int rr) {
		REI_Month[rr] = (short) (REI_Month[rr] + REI_Month2[rr]);
		while (REI_Day[rr] > 30) {
			REI_Day[rr] = (short) (REI_Day[rr] - 30);
			REI_Month[rr] = (short) (REI_Month[rr] + 1);
			}
		while (REI_Month[rr] > 12) {
			REI_Month[rr] = (short) (REI_Month[rr] - 12);
			REI_Year[rr] = (short) (REI_Year[rr] + 1);
			}
		return true;
		} // end func

	private boolean killREI(final int iR)
		{
		REI_Val1[iR] = -1;
		REI_Year[iR] = -1;
		REI_Month[iR] = -1;
		REI_Day[iR] = -1;
		REI_Month2[iR] = -1;
		REI_NewX[iR] = -1;
		REI_NewY[iR] = -1;
		return true;
		} // end func

	private boolean InitREI()
		{
		for (int i = 0; i < 24; i++)
			{
			T = killREI(i);
			}

		// reinforcement events: unit type, first date, repeat interval in months, map position
		T = cREI(3, 1941, 8, 1, 3, 16, 7);
		T = cREI(3, 1941, 8, 1, 8, 11, 1);
		T = cREI(3, 1941, 8, 1, 4, 17, 14);
		T = cREI(0, 1941, 8, 1, 9, 11, 1);
		T = cREI(13, 1941, 9, 1, 6, 25, 18);
		T = cREI(3, 1941, 9, 1, 3, 25, 9);
		T = cREI(5, 1941, 9, 1, 4, 22, 6);
		T = cREI(7, 1941, 10, 1, 12, 24, 21);
		T = cREI(7, 1941, 11, 1, 12, 17, 14);
		T = cREI(7, 1942, 1, 1, 6, 23, 2);
		T = cREI(7, 1943, 2, 1, 6, 24, 21);
		T = cREI(7, 1944, 3, 1, 4, 25, 9);

		T = cREI(12, 1942, 1, 1, 3, 22, 15);
		T = cREI(12, 1943, 2, 1, 6, 22, 6);
		T = cREI(12, 1944, 3, 1, 4, 25, 18);
		T = cREI(2, 1941, 8, 10, 3, 8, 20);
		T = cREI(4, 1942, 2, 10, 5, 4, 12);
		T = cREI(11, 1942, 1, 10, 11, 1, 11);
		T = cREI(6, 1942, 3, 1, 11, 1, 11);
		T = cREI(8, 1942, 7, 1, 12, 1, 11);
		T = cREI(14, 1943, 5, 1, 11, 1, 11);
		T = cREI(57, 1943, 3, 1, 12, 1, 11);
		return T;
		} // end func


	private boolean cREI(final int iVal1, final int iYear, final int iMonth, final int iDay, final int kMM, final
	int iNewX, final int iNewY)
		{
		int i = FindFreeREIID();
		if (i > -1)
			{
			REI_Val1[i] = (short) iVal1;
			REI_Year[i] = (short) iYear;
			REI_Month[i] = (short) iMonth;
			REI_Day[i] = (short) iDay;

			REI_Month2[i] = (short) kMM;
			REI_NewX[i] = (byte) iNewX;
			REI_NewY[i] = (byte) iNewY;
			} // end if

		return true;
		} // end func

	private int FindFreeREIID() {
		for (int i = 0; i < 24; i++)
			if (REI_Val1[i] == -1) return i;
		return -1;
		} // end func

	private String getUnitTally()
		{
		String tSS = "\nUNIT TALLY:  [killed units, turns in siege]\n";
		for (int empire = 1; empire < 3; empire++)
			{
			tSS = tSS + "\n" + getEmpireName(empire).toUpperCase();
			for (int iUT = 0; iUT < 64; iUT++)
				{
				if (UT_PID[iUT] == empire && UT_eReact[iUT] < 3 && iUT != 18 && iUT != 60 && (UT_SiegedC[iUT] > 0 ||
					UT_KilledC[iUT] > 0))
					{
					tSS = tSS + "\n" + "  " + getS3(UT_KilledC[iUT], 2) + ", " + getS3(UT_SiegedC[iUT], 3) + "    " +
						UT_NAME[iUT].replace("Motorized", "Mot.");
					} // end if
				}
			} // end empire

		return tSS;
		}

	private String getUTName(final int iUT)
		{
		String iReturn = "All unit";
		if (iUT > -1 && iUT < 64) iReturn = UT_NAME[iUT];
		return iReturn;
		}

	private Filec FIL;
	private boolean needSaving = false;
	private boolean gameOverInProcess = false;
	private boolean T;
	private boolean showDialog(final String iString)
		{
		if (iString != null && iString.length() > 0)
			{
			final Intent anyIntent = new Intent(this, Anyview.class);
			anyIntent.putExtra("iiString", iString);
			startActivity(anyIntent);
			}
		return true;
		} // end func

	private boolean showList(final String iString)
		{
		final Intent listIntent = new Intent(this, AnyList.class);
		listIntent.putExtra("iiString", iString);
		startActivity(listIntent);
		return true;
		} // end func

	private boolean callFinish()
		{
		needSaving = false;
		Core.diffLevel = 100;
		finish();
		return true;
		} // end func

	private boolean killFile()
		{
		T = FIL.removeFileMy(this, "savegame.txt");
		T = FIL.removeFileMy(this, "savegame01_02.txt");
		T = FIL.removeFileMy(this, "stats.txt");
		return true;
		} // end kill file

	private boolean showGameOverDialogLost(final int MyVP)
		{
		final boolean proceed = true;
		if (gameOverInProcess) return false;
		gameOverInProcess = true;
		String lSS;

		if (Core.diffLevel == 100)
			{
			T = saveHOF(MyVP, 100);
			} // end mode

		lSS = "You have less than 10 Victory Points left.";
		lSS = lSS + "\n" + getUnitTally();

		T = FIL.removeFileMy(this, "savegame.txt");
		T = FIL.removeFileMy(this, "savegame01_02.txt");
		T = FIL.removeFileMy(this, "stats.txt");
		T = showDialog("IT'S OVER, GENERAL!" + "\n\n" + lSS);
		T = callFinish();
		return proceed;
		} // end func

	private boolean showGameOverDialogVictory(final int MyVP)
		{
		final boolean proceed = true;
		if (gameOverInProcess) return false;
		gameOverInProcess = true;
		String lSS;

		if (Core.diffLevel == 100)
			{
			T = saveHOF(MyVP, 100);

			lSS = "Your score:" + "\n" + "'" + MyVP + " VPs @ turn " + TurnCount + "'\n" + "has been entered into the local Hall of Fame (HOF). Select 'Hall of Fame' from the main menu of the game to sync your score with the global HOF database to see how you compare with other commanders.\n\nIf you haven't already done so it would be great if you could take a moment to rate Operation Barbarossa. Maybe even write a review?" + "\n\n" + "Looking for another challenge? Conflict-Series includes well over a dozen campaigns!" + "\n\n";
			} // end mode
		else
			{
			lSS = "Your score:" + "\n" + "'" + MyVP + " VPs @ turn " + TurnCount + "'\n" + "has NOT been entered into the local Hall of Fame (HOF) since you haven't played with 'normal' difficulty level." + "\n\n" + "Looking for another challenge? Conflict-Series includes well over a dozen campaigns!" + "\n";
			} // end

		lSS = lSS + "\n" + getUnitTally();

		T = FIL.removeFileMy(this, "savegame.txt");
		T = FIL.removeFileMy(this, "savegame01_02.txt");
		T = FIL.removeFileMy(this, "stats.txt");
		T = showDialog("VICTORY" + "\n\n" + lSS);
		T = callFinish();
		return proceed;
		} // end func
	} // end class
