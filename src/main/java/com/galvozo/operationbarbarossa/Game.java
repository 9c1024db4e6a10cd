package com.galvozo.operationbarbarossa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;
import java.util.Random;

public class Game extends Activity {
    private int OldXX;
    private int OldYY;
    private int atUID;
    private int balAreaZOC;
    private int fogX;
    private int fogY;
    private boolean foundHIT;
    private int inCID;
    private boolean isPep;
    private int mCost1;
    private int mCost2;
    private int mCost3;
    private int newItemID;
    private int rusSeekDist;
    private int selNroAt;
    private int unitsAtCC;
    private final int KV = 0;
    private final int GARR = 1;
    private final int AXIS = 2;
    private final int RUS = 3;
    private final int GER = 4;
    private final int SIB = 5;
    private final int SS = 6;
    private final int T34 = 7;
    private final int PZ4 = 8;
    private final int PZ5 = 14;
    private final int PZ6 = 57;
    private final int BARR = 9;
    private final int COS = 49;
    private final int FORT = 10;
    private final int GMOT = 11;
    private final int RMOT = 12;
    private final int CAV = 13;
    private final int T26 = 15;
    private final int BRA = 52;
    private final int LE_AT = 24;
    private final int LE_DE = 25;
    private final int LE_CO = 27;
    private final int LE_MU = 28;
    private final int LE_MP = 29;
    private final int LE_SU = 30;
    private final int LE_HP = 31;
    private final int LE_DA = 32;
    private final int LE_FO = 33;
    private final int LE_SD = 35;
    private final int LE_BR = 36;
    private final int LE_DC = 37;
    private final int LE_ZC = 38;
    private final int AIR = 16;
    private final int SPY = 17;
    private final int PAR = 23;
    private final int IND_MF = 40;
    private final int FIRST_AID = 58;
    private final int FLAMETHROWERS = 59;
    private final int EXTRA_LINE_OF_SIGHT = 51;
    private final int BUNKERS = 61;
    private final int RUSSIAN_SUPPLIES = 60;
    private final int PONTOONS = 53;
    private final int CALL_FOR_SUPPORT = 63;
    private final int MOS = 2;
    private final int LEN = 3;
    private final int STA = 4;
    private final int KHA = 5;
    private final int KIE = 6;
    private final int MIN = 7;
    private final int SEV = 8;
    private final int KUY = 9;
    private final int GRO = 10;
    private final int ROS = 11;
    private final int ODE = 13;
    private final int KIR = 14;
    private final int RIG = 16;
    private final int SMO = 18;
    private final int PSK = 31;
    private final int MINE = 18;
    private final int MAP_SWAMP = 48;
    private final int MAP_FOREST = 47;
    private final int MAX_CITIES = 41;
    private final int MAX_UNITS = 350;
    private final int MAX_REI = 24;
    private final int MAX_NUD = 10;
    private final int MAX_UT = 64;
    private final int MMX = 27;
    private final int MMY = 22;
    private final int EMP_GER = 1;
    private final int EMP_RUS = 2;
    private final int WEA_SNOW = -27;
    private final int WEA_MUD_LOW = -3;
    private final int WEA_MUD_HIGH = 6;
    private final int WEA_INIT_VALUE = 8;
    private final int WEA_NORTH_SOUTH_INC = 2;
    private final int WEA_INC_MONTH_START = 1;
    private final int WEA_INC_MONTH_END = 8;
    private final int WEA_INC_AMOUNT = 6;
    private Bitmap[] MyGr;
    private boolean LOADING_IN_PR = false;
    private boolean PRETURN_IN_PR = false;
    private boolean needSaving = false;
    private boolean BattleVIC = false;
    private boolean skipUpTouch = false;
    private boolean skipRiverYesNo = false;
    private boolean skipInv = false;
    private boolean forceInv = false;
    private boolean INIT_GAME_IN_PR = false;
    private boolean isFullScreenMap = false;
    private boolean CLICK_IN_PR = false;
    private boolean eCond1 = false;
    private boolean eCond2 = false;
    private boolean skipAutoUnSelect = false;
    private boolean backOnce = false;
    private boolean statMenuAvail = false;
    private boolean askForDiffLevel = false;
    private boolean gameOverInProcess = false;
    private String hlCID = "-";
    private String hlSCATTER = "-";
    private String hlREI = "-";
    private String hlENC = "-";
    private String hlREST = "-";
    private String hlPREVIOUS = "-";
    private String hlITEMS = "-";
    private String hlBAD = "-";
    private String hlSKILLS = "-";
    private String bResSTR = "VICTORY!";
    private String aNote = "";
    private String msgBAT = "";
    private String iiiCaptured = "";
    private int afterPRX = 10;
    private int afterPRY = 15;
    private int downX = -1;
    private int downY = -1;
    private int downPixX = -1;
    private int downPixY = -1;
    private int REST_DIST = 2;
    private int newStatStyle = 9;
    private int turnDrawCC = 0;
    private int bDrawAttUID = -1;
    private int bDrawDefUID = -1;
    private int drawStat = 0;
    private int tICON_CITY = 0;
    private int uSize = 0;
    private int tICON_BG = -1;
    private int fMapX = 4;
    private int fMapY = 13;
    private int ToMapX = 5;
    private int ToMapY = 5;
    private int HOF40 = 0;
    private int HOF60 = 0;
    private int HOF80 = 0;
    private int turnBCC = 0;
    private int hlVP = 0;
    private int hlAREA = 0;
    private int okUIDCC = 0;
    private int hhe = -1;
    private int TurnYY = 1941;
    private int TurnMM = 6;
    private int TurnDD = 22;
    private int TurnCount = 1;
    private int prevHEXX = 24 * 6;
    private int maxUIDPER = 0;
    private int zUID = -1;
    private int zUID2 = -1;
    private int resMenu = 0;
    private int showResUpperY = 0;
    private int RES_SEL_ID = -1;
    private int mainMenu = 0;
    private int loopResFrom = 0;
    private int tapX = -1;
    private int tapY = -1;
    private int tICON_SET = 0;
    private int fogRange = 1;
    private int ID_PERCENT = 4;
    private int rangeZOC = 0;
    private int lostCCC = 0;
    private int nnUID = -1;
    private int tmCID = -1;
    private int eeAreaPercent = 0;
    private int walkPower = 1;
    private int uuSkills = 0;
    private int prevExtraMP1 = -1;
    private int prevExtraMP2 = -1;
    private int tICON_SKULL = -1;
    private int tICON_OLD = -1;
    private int tICON_Cloud = -1;
    private long playTimeSaved = 0;
    private long playTimeNOW = 0;
    private long downTimer = 0;
    private long prevTimer = 0;
    private String gMoveReason = "";
    private int[] NuD1 = new int[MAX_NUD];
    private int[] NuD2 = new int[MAX_NUD];
    private int[] NuD3 = new int[MAX_NUD];
    private short[] REI_Val1 = new short[MAX_REI];
    private short[] REI_Year = new short[MAX_REI];
    private short[] REI_Month = new short[MAX_REI];
    private short[] REI_Day = new short[MAX_REI];
    private short[] REI_Month2 = new short[MAX_REI];
    private byte[] REI_NewX = new byte[MAX_REI];
    private byte[] REI_NewY = new byte[MAX_REI];
    private String[] UT_NAME = new String[MAX_UT];
    private byte[] UT_HP = new byte[MAX_UT];
    private byte[] UT_PID = new byte[MAX_UT];
    private byte[] UT_STR = new byte[MAX_UT];
    private byte[] UT_ICON = new byte[MAX_UT];
    private byte[] UT_MP = new byte[MAX_UT];
    private short[] UT_UTC = new short[MAX_UT];
    private short[] UT_KilledC = new short[MAX_UT];
    private short[] UT_SiegedC = new short[MAX_UT];
    private short[] UT_eReact = new short[MAX_UT];
    private short[] UT_VAL1 = new short[MAX_UT];
    private short[] UT_VAL2 = new short[MAX_UT];
    private short[] UT_CanBeCarried = new short[MAX_UT];
    private byte[] CityX = new byte[MAX_CITIES];
    private byte[] CityY = new byte[MAX_CITIES];
    private byte[] CityPID = new byte[MAX_CITIES];
    private byte[] CitySize = new byte[MAX_CITIES];
    private byte[] CitySupply = new byte[MAX_CITIES];
    private byte[] CityCC = new byte[MAX_CITIES];
    private short[] uBat = new short[MAX_UNITS];
    private short[] uWithUnit = new short[MAX_UNITS];
    private byte[] uX = new byte[MAX_UNITS];
    private byte[] uY = new byte[MAX_UNITS];
    private byte[] uMP = new byte[MAX_UNITS];
    private byte[] uEnc = new byte[MAX_UNITS];
    private byte[] uHP = new byte[MAX_UNITS];
    private byte[] uType = new byte[MAX_UNITS];
    private byte[] uMyCID = new byte[MAX_UNITS];
    private String[] uName = new String[MAX_UNITS];
    private String[] uNote = new String[MAX_UNITS];
    private byte[] uFat = new byte[MAX_UNITS];
    private boolean[] IsKnown = new boolean[MAX_UNITS];
    private boolean[] skillCC = new boolean[MAX_UNITS];
    private short[][] fromMap = new short[MMX][MMY];
    private short[][] kMap = new short[MMX][MMY];
    private byte[][] rMap = new byte[MMX][MMY];
    private byte[][] lMap = new byte[MMX][MMY];
    private byte[][] wMap = new byte[MMX][MMY];
    private byte[][] tMap = new byte[MMX][MMY];
    private byte[][] Map9 = new byte[MMX][MMY];
    private byte[][] uMap = new byte[MMX][MMY];
    private byte[][] tempMap = new byte[MMX][MMY];
    private boolean[][] eMap = new boolean[MMX][MMY];
    private boolean[][] sMap = new boolean[MMX][MMY];
    private boolean[][] newMap = new boolean[MMX][MMY];
    private final int LITE_VP_LIMIT = 30;
    private final int LITE_AREA_LIMIT = 50;
    private final int WinVP = 100;
    private final int LoseVP = 10;
    private Random RandomUtil = new Random(System.currentTimeMillis());
    private Vibrator myVib = null;
    private Filec FIL = new Filec();
    private File_UN fUSERNAME = new File_UN();
    private int aiLastUID = -1;
    private int aiSelUID = -1;
    private int aiMovePhase = 0;
    private int aiUnitWasVisForceInv = 0;
    private int aiMoveSecCounter = 0;
    private int prevAiMUID = -1;
    private int prevAiMO = 0;
    private int[] numbers = {
            1000, 900, 500, 400,
            100, 90, 50, 40, 10, 9, 5, 4, 1
    };
    private String[] letters = {
            "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"
    };

    public Game() {
        MyGr = new Bitmap[46];
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        Core.HEXX = Core.SET.loadSettings(this);
        T = initiateHexxSize();
        T = fUSERNAME.loadUserName(this);
        setContentView(new Panel(this));
        myVib = (Vibrator) getSystemService(VIBRATOR_SERVICE);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    protected void onPause() {
        T = Core.SET.saveSettings(Game.this, Core.HEXX);
        T = saveGame();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        T = Core.SET.saveSettings(Game.this, Core.HEXX);
        T = saveGame();
        super.onDestroy();
    }

    private boolean showBattleDialog() {
        String bStr = "";
        if (Core.SET.showBattleDia == 1) {
            if (bDrawAttUID > -1 && uType[bDrawAttUID] > -1) {
                bStr = uName[bDrawAttUID];
                bStr = bStr + "\n" + "HP:" + uHP[bDrawAttUID] + "/" + UT_HP[uType[bDrawAttUID]] + "  Ba:" + removeThousands(uBat[bDrawAttUID]) + "  MP:" + uMP[bDrawAttUID] + "  Fat:" + FB(uFat[bDrawAttUID], 0, 100) + "%";
            }
            if (bDrawDefUID > -1) {
                if (uType[bDrawDefUID] > -1) {

                    bStr = bStr + "\n" + "HP:" + uHP[bDrawDefUID] + "/" + UT_HP[uType[bDrawDefUID]] + "  Ba:" + removeThousands(uBat[bDrawDefUID]) + "  MP:" + uMP[bDrawDefUID] + "  Fat:" + FB(uFat[bDrawDefUID], 0, 100) + "%";

                    bStr = bStr + "\n" + uName[bDrawDefUID] + "\n" + ":::::::::::::::::::::::::::::::::" + "\n";
                } else {
                    bStr = bStr + "\n" + ":::::::::::::::::::::::::::::::::" + "\n";
                }
            } else {
                bStr = bStr + "\n" + ":::::::::::::::::::::::::::::::::" + "\n";
            }
            bStr = bStr + msgBAT;
            T = showDialog(
                    bResSTR + "\n\n" + bStr + "\n\n" + "This dialog can be disabled from settings."
            );
            forceInv = true;
        }
        return true;
    }

    private int getStrike(int type) {
        if (type == AIR) {
            return 3;
        }
        if (type == SPY) {
            return 14;
        }
        return 0;
    }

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
		for (int i = 0; i < MAX_UT; i++)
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
		}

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
			for (int iUT = 0; iUT < MAX_UT; iUT++)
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
		if (iUT > -1 && iUT < MAX_UT) iReturn = UT_NAME[iUT];
		return iReturn;
		}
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
		}
	private int prevMapX, prevMapY;

	private boolean preturnkMap()
	{
		// Negative kMap values are flipped back depending on a random roll over the distance to the enemy map
		for (int Y = 0; Y < 22; Y++) {
			for (int X = 0; X < 27; X++) {
				if (kMap[X][Y] < 0) {
					if (eMap[X][Y]) {
						if (getR(distanceToEMap(X, Y, false, 9, 99) + 1) > 1) {
							kMap[X][Y] = (short) -kMap[X][Y];
						}
					} else {
						if (getR(distanceToEMap(X, Y, true, 9, 99) + 1) > 1) {
							kMap[X][Y] = (short) -kMap[X][Y];
						}
					}
				}
			}
		}

		return true;
	}	// private boolean preturnkMap()

	private boolean preturnArrows()
	{
		for (int iY = 0; iY < 22; iY++) {
			for (int iX = 0; iX < 27; iX++) {
				if (fromMap[iX][iY] > 9) {
					int cMarker = removeUntilLessThan10(fromMap[iX][iY]);
					fromMap[iX][iY] = (short) ((fromMap[iX][iY]/10) + cMarker);
				} else {
					fromMap[iX][iY] = 0;
				}
			}
		}

		return true;
	}	// private boolean preturnArrows()

	private boolean dialogDiscardGame() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("OPERATION BARBAROSSA");
		alert.setMessage("WARNING!\n\nIf you begin a new game, the current game will be written over.\n\nAre you sure you want to discontinue the current game?\n\n");
		alert.setCancelable(false);

		alert.setPositiveButton("YES (new game)", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				T = killFile();
				T = callFinish();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
		return true;
	}	// private boolean dialogDiscardGame()

	private boolean saveHOF(int MyVP, int iVPL) {
		OutputStreamWriter writer = null;
		Calendar cal = Calendar.getInstance();
		int EncScore = 0, SR1, SR2;

		SR1 = (getR(8999) + 1000);
		SR2 = (getR(8999) + 1000);

		playTimeSaved += ((SystemClock.uptimeMillis() - playTimeNOW) / 60000);
		if (maxUIDPER < 25 || maxUIDPER > 80) {
			playTimeSaved = 990000 + maxUIDPER;
		}

		for (int i = 0; i < MAX_UT; i++) {
			if (UT_PID[i] == 2 && UT_SiegedC[i] > 0) {
				EncScore += UT_SiegedC[i] * UT_STR[i];
			}
		}

		if (EncScore > 0) {
			EncScore = (EncScore * 100) / TurnCount;
		}

		try {
			writer = new OutputStreamWriter(openFileOutput("hof.txt", Context.MODE_APPEND));
			String PVM_STR = cal.get(Calendar.YEAR) + "." + getS3(cal.get(Calendar.MONTH) + 1, 2) + "." + getS3(cal.get(Calendar.DAY_OF_MONTH), 2);

	        // *** THE GAME SCORE:
			writer.append("|1003" + "|" + TurnCount + "|" + MyVP + "|" + EncScore + "|" + SR1 + SR2 + "|" + iVPL + "|" + 0 + "|" + getVersionCode() + "|" + 100 + "|" + playTimeSaved + "|" + 1 + "|" + PVM_STR + "|" + fUSERNAME.USERNAME.replace("tester77", "tester") + "|\n");

		} catch (IOException e) {
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
			return true;
		} finally {
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
		}
		return true;
	} //private boolean saveHOF()

	private int countUIDPercent() {
		int unitCount = 0;

		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] > -1) {
				unitCount++;
			}
		}
		if (unitCount > 0) {
			unitCount = (100 * unitCount)/MAX_UNITS;
		}

		return unitCount;
	} // private int countUIDPercent()

	private boolean preturnStats() {
		OutputStreamWriter writer = null;
		int iVP = CountVP(1);

		iVP = (100 * iVP) / CountVP(-1);
		iVP = FB(iVP, 0, 100);

		int iAREA = FB(countAreaPercentages(3), 0, 100);

		int iFIT = FB(countArmyFitness(-1, 1), 0, 100);

		int iBCC = FB(turnBCC, 0, 100);

		int iFUTURE = 0;

		try {
			writer = new OutputStreamWriter(openFileOutput("stats.txt", Context.MODE_APPEND));

			StringBuffer sb1 = new StringBuffer("");
			sb1.append(iVP + "|" + iAREA + "|" + iFIT + "|" + iBCC + "|" + iFUTURE + "|");

			writer.write(sb1.toString());
			writer.flush();

		} catch (IOException e) {
			T = showDialog("\nERROR:\n\n" + e.toString() + "\n\n");
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
		} finally {
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
		}

		return true;
	} //private boolean preturnStats()

	// ****** SAVE GAME ******
	private boolean saveGame() {
		OutputStreamWriter writer = null;
		resMenu = 0;
		RES_SEL_ID = -1;
		mainMenu = 0;
		loopResFrom = 0;
		int i, j;

		// In case, the user has been browsing the map
		if (isFullScreenMap == true) {
			Core.HEXX = prevHEXX;
			fMapX = prevMapX;
			fMapY = prevMapY;
		}

		if (needSaving == true && PRETURN_IN_PR == false && LOADING_IN_PR == false) {
			playTimeSaved += ((SystemClock.uptimeMillis() - playTimeNOW) / 60000);
			
			try {
				StringBuffer sb1 = new StringBuffer("");
				sb1.append("1031" + "|");

				sb1.append(TurnYY + "|" + TurnMM + "|" + TurnDD + "|" + TurnCount + "|" + Core.diffLevel + "|");
				sb1.append(fMapX + "|" + fMapY + "|" + HOF40 + "|" + HOF60 + "|" + HOF80 + "|" + playTimeSaved + "|");
				sb1.append("1" + "|" + newStatStyle + "|" + turnBCC + "|" + maxUIDPER + "|" + uSize + "|" + prevExtraMP1 + "|");

				// Cities
				for (i = 1; i < MAX_CITIES; i++) {
					sb1.append(CityCC[i] + "|" + CityPID[i] + "|");
				}

				// Unit types
				for (i = 0; i < MAX_UT; i++) {
					sb1.append(UT_UTC[i] + "|" + UT_KilledC[i] + "|" + UT_SiegedC[i] + "|");
				}
				// Units
				for (i = 0; i < MAX_UNITS; i++) {
					sb1.append(uX[i] + "|" + uY[i] + "|" + uMP[i] + "|" + uEnc[i] + "|" + uHP[i] + "|" + uType[i] + "|" + uMyCID[i] + "|" + uBat[i] + "|" + boo2int(IsKnown[i]) + "|" + uFat[i] + "|" + uWithUnit[i] + "|");
				}
				// Map cells
				for (i = 0; i < 27; i++) {
					for (j = 0; j < 22; j++) {
						sb1.append(lMap[i][j] + "|" + boo2int(eMap[i][j]) + "|" + boo2int(sMap[i][j]) + "|" + wMap[i][j] + "|" + kMap[i][j] + "|" + tMap[i][j] + "|" + fromMap[i][j] + "|" + boo2int(newMap[i][j]) + "|");
					}
				}
				// Unit names and notes
				for (i = 0; i < MAX_UNITS; i++) {
					sb1.append(uName[i] + "|" + uNote[i] + "|");
				}

				sb1.append(hlCID.replace("\n", "{}") + "|" + hlREI.replace("\n", "{}") + "|" + hlSCATTER.replace("\n", "{}") + "|" + hlENC.replace("\n", "{}") + "|" + hlREST.replace("\n", "{}") + "|" + hlAREA + "|" + hlPREVIOUS.replace("\n", "{}") + "|" + hlVP + "|");

				sb1.append(hlITEMS.replace("\n", "{}") + "|" + hlBAD.replace("\n", "{}") + "|" + hlSKILLS.replace("\n", "{}") + "|" + turnDrawCC + "|" + prevExtraMP2 + "|");

				sb1.append(0 + "|" + 1 + "|" + 2 + "|" + 3 + "|" + 4 + "|" + 0 + "|" + 1 + "|" + 2 + "|" + 3 + "|" + 4 + "|" + 0 + "|" + 1 + "|" + 2 + "|" + 3 + "|" + 4 + "|");

				T = FIL.renameFile(this, "savegame.txt", "savegame01_02.txt");	// keeps the previous save as a backup in case this one gets corrupted
				writer = new OutputStreamWriter(openFileOutput("savegame.txt", Context.MODE_PRIVATE));

				writer.write(sb1.toString());
				writer.flush();

			} catch (IOException e) {
				if (writer != null) {
					try { writer.flush(); writer.close(); } catch (IOException ex) { }
				}
			} finally {
				if (writer != null) {
					try { writer.flush(); writer.close(); } catch (IOException ex) { }
				}
			}
			needSaving = false;
			playTimeNOW = SystemClock.uptimeMillis();
		}

		return true;
	}	// private boolean saveGame()

	// ****** LOAD GAME ******
	private boolean loadGame() {
		FileInputStream input = null;
		int forceOlderGame = 0;
		LOADING_IN_PR = true;

		try {
			input = openFileInput("savegame.txt");

			if (input != null) {
				InputStreamReader inputreader = new InputStreamReader(input);

				if (inputreader != null) {
					BufferedReader buffreader = new BufferedReader(inputreader, 100000);
					String s;

					if (buffreader != null) {
						s = buffreader.readLine();

						if (s != null) {
							// a complete save is at least 12000 characters long
							if (s.length() > 11999) {
								int d1 = s.indexOf("|", 0);
								int sGameEngNro = Integer.parseInt(s.substring(0, d1));

								// *****
								if (sGameEngNro <= 1030) {
									T = showDialog("\nCannot load the saved game!\n\nUnsupported, too old, format.\n\nStart a new game or contact the developer WITHOUT moving a single unit.\n\n");
								}

								// *****
								if (sGameEngNro == 1031) {
									T = loadGame1031(s, d1);
								}

								T = loadGameUpdateReiDate(TurnYY, TurnMM, TurnDD);

								// clears the units of type 26
								for (int i = 0; i < MAX_UNITS; i++) {
									if (uType[i] == 26) {
										uType[i] = -1;
										uWithUnit[i] = -1;
									}
								}

								if (countForest() < 1) {
									T = initForest();
								}

							} else {	// if (s.length() > 11999) {
								// *****
								T = showDialog("ERROR\n\nSomething has gone horribly wrong during the save game process, as only a small fragment of the saved game could be read!\n\nThe most likely explanation is that Android OS had too many apps active at the same and the system run out of memory/CPU-power/etc during the saving of the game, and forcibly killed the save game process before it could finish.\n\nThe corrupted file is deleted, and, if there is an older saved game that is then used, otherwise, unfortunately, you have to start a new game.\n");
								forceOlderGame++;
							}
						}
					}

				}
			}

		} catch (IOException e) {
		} finally {
			if (input != null) {
				try { input.close(); } catch (IOException ex) { }
			}
		}

		if (forceOlderGame == 1 && FIL.ifFileExists(this, "savegame01_02.txt")) {
			T = FIL.renameFile(this, "savegame01_02.txt", "savegame.txt");
			T = loadGame();
		}

		if (Core.SET.warStatusAfterLoad > 0 && TurnCount > 1) {
			T = showDialog(("WAR STATUS    (Turn " + TurnCount + ")\n" + hlPREVIOUS).replace("\n-\n", "\n\n"));
		}

		needSaving = false;
		LOADING_IN_PR = false;
		return true;
	}
    
  
    private boolean loadGame1031(String gLoad, int GD)
    {   
        final int  iLGN = gLoad.length();
        int pLL         = GD;
        int pL          = gLoad.indexOf("|", GD+1);
        
        //load current paramters
        TurnYY = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); TurnMM = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); TurnDD = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;   
        pL     = gLoad.indexOf("|", pLL+1); TurnCount = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;   
        pL     = gLoad.indexOf("|", pLL+1); Core.diffLevel = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;   
        pL     = gLoad.indexOf("|", pLL+1); fMapX = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); fMapY = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); HOF40 = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); HOF60 = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); HOF80 = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); playTimeSaved = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1);
        //this value is only validated, not kept
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { newStatStyle = Integer.parseInt(gLoad.substring(pLL+1, pL));
                } catch (NumberFormatException e) {} 
            }   
            
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { turnBCC = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { maxUIDPER = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
        
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { uSize = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { prevExtraMP1 = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
       //Load CityCC and PID
        for (int jK = 1; jK < MAX_CITIES; jK++)   {
            pLL        = pL;
            pL         = gLoad.indexOf("|", pLL + 1);
            CityCC [jK]= Byte.parseByte(gLoad.substring(pLL + 1, pL));
            pLL        = pL;
            pL         = gLoad.indexOf("|", pLL + 1);
            CityPID[jK]= Byte.parseByte(gLoad.substring(pLL + 1, pL ));
        }
           
            
        //load unit types
        for (int jT = 0; jT < MAX_UT; jT++) {
            pLL          = pL;
            pL           = gLoad.indexOf("|", pLL + 1);
            UT_UTC[jT]   = Short.parseShort(gLoad.substring(pLL + 1, pL));
            pLL          = pL;
            pL           = gLoad.indexOf("|", pLL + 1);
            UT_KilledC[jT]= Short.parseShort(gLoad.substring(pLL + 1, pL ));
            pLL          = pL;
            pL           = gLoad.indexOf("|", pLL + 1);
            UT_SiegedC[jT]= Short.parseShort(gLoad.substring(pLL + 1, pL ));
        }
           
        //load unit states
        for (int jU = 0; jU < MAX_UNITS; jU++) {
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
            try      { uX [jU]   = Byte.parseByte(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
            try      { uY [jU]   = Byte.parseByte(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
                    
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
            try      { uMP[jU]   = Byte.parseByte(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try      {uEnc[jU]= Byte.parseByte(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
            }
                    
             pLL        = pL;
             pL         = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uHP[jU]= Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
             } 
            
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uType[jU]= Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
             } 
            
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uMyCID[jU] = Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
             }
                      
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uBat[jU]= Short.parseShort(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                }  
            
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { IsKnown[jU]= int2boo(Integer.parseInt(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                }
            
            pLL            = pL;
            pL             = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uFat [jU]= Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
            
            pLL        = pL;
            pL         = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uWithUnit[jU]= Short.parseShort(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
         }
        
        //rebuild the unit map
         T=regenerateUnitMap();

        //load map
           for (int jX = 0; jX < 27; jX++) {
               for (int jY = 0; jY < 22; jY++) {
                    
               pLL        = pL;
               pL         = gLoad.indexOf("|", pLL + 1);
               if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {lMap[jX][jY] = Byte.parseByte(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
               }
                
                pLL            = pL;
                pL             = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {eMap[jX][jY] = int2boo(Byte.parseByte(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL        = pL;
                pL         = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        { sMap[jX][jY] = int2boo(Byte.parseByte(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL        = pL;
                pL         = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {wMap[jX][jY] = Byte.parseByte(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
               
                pLL         = pL;
                pL          = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {kMap[jX][jY] = Short.parseShort(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
               
                pLL        = pL;
                pL         = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        { tMap[jX][jY] = Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL            = pL;
                pL             = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {fromMap[jX][jY] = Short.parseShort(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL         = pL;
                pL          = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        { newMap[jX][jY] = int2boo(Integer.parseInt(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                } 
         
             }
           }
        
            //load names/notes
        for (int nU = 0; nU < MAX_UNITS; nU++) {
            pLL     = pL;
            pL      = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
                  uName[nU]= gLoad.substring(pLL+1, pL);
            }
                  pLL            = pL;
                  pL             = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
                  uNote[nU]= gLoad.substring(pLL+1, pL);
            } 
        }
            
             
            pLL       = pL;
            pL        = gLoad.indexOf("|", pLL+1);
       //Load Highlights
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlCID          = gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlREI = gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlSCATTER   = gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlENC= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlREST= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
           
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlAREA= Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
           }
           
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          { this.hlPREVIOUS=gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
           
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlVP= Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlITEMS= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlBAD= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlSKILLS=gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           } 
           
       pLL      = pL;
       pL       = gLoad.indexOf("|", pLL+1);
       if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {
           this.turnDrawCC=Integer.parseInt(gLoad.substring(pLL+1, pL));
           } catch (NumberFormatException e) {} 
       }  
           
       
       pLL      = pL;
       pL       = gLoad.indexOf("|", pLL+1);
       if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {
           this.prevExtraMP2=Integer.parseInt(gLoad.substring(pLL+1, pL));
           } catch (NumberFormatException e) {} 
       }    
        
        return true;
    }//Load game   
    
      
    //Sets one city's position, owner, size and supply, and clears its capture count
    private boolean cCity(int Ci, int cX, int cY, int cPID, int cSize, int cSupply ) 
    {
            CityX[Ci]= (byte) cX;    CityY[Ci]= (byte) cY; CityPID[Ci]= (byte) cPID;
            CitySize[Ci]= (byte) cSize;CitySupply[Ci]= (byte) cSupply;CityCC[Ci]= (byte) 0;
        return true;
    }
               
    
    
    //Advances the date of every active REI entry while it still passes the time condition for the given date
    private boolean loadGameUpdateReiDate(int toYY,int toMM,int toDD){      
     for (int jR=0; jR<24; jR++){
        if (REI_Val1[jR]>(-1)){
             while (passesTimeCondition(jR, toYY,toMM,toDD)==true){
                T= reiIncDate(jR);
             }//Loop until time is correct
        } 
     }
     return true;       
 }//loadGameUpdateReiDate   

    //Hands the city at the given position to a new owner and counts the change; returns the city index or -1
    private int UpdateCityPID(int pX, int pY, int PIDinCity) {
        if ((pX>-1) && (pY>-1)) {
            for (int kk = 1; kk < MAX_CITIES; kk++) {
                if ((CityX[kk]==pX) && (CityY[kk]==pY) && (CityPID[kk]!=PIDinCity)) {
                    CityPID[kk]= (byte) PIDinCity;
                    CityCC[kk] = (byte) FB(CityCC[kk]+1, 0, 120);
                    return kk;
                }
            }
        }
        return -1;
    }
    
   private boolean initCities() {
       
       for (int kk = 0; kk < MAX_CITIES; kk++) {
       CityX[kk]= (byte) (-1);    CityY[kk]= (byte) (-1); CityPID[kk]= (byte) 0;
       CitySize[kk]= (byte) 0;    CityCC[kk]= (byte) 0; 
      }
     T=  cCity(1, 1, 11, 1, 10,1);
     T=  cCity(2,  16, 7, 2, 10,2);
     T=  cCity(3, 11, 1,   2, 9,2);
     T= cCity(4,  22,15,   2, 7,2);
     T=        cCity(5,   17,14,   2, 5,0);
     T=         cCity(6,  12,13,    2, 5,0); 
     T=         cCity(7,  9, 9,  2, 5,0);
     T=         cCity(8,  15,20,   2, 4,2);
     T=         cCity(9, 25, 9,2,9,2);
     T=       cCity(10,  24,21, 2, 9,2);
     T=         cCity(11, 17,17,   2, 4,0);
     T=         cCity(12,  20,11,  2, 2,0);
     T= cCity(13,   12,18,   2, 2,0);
     T=         cCity(14,   23,2,   2, 5,2);
     T=         cCity(15,   19,20,  2, 3,0);
         T=         cCity(16,   7,6,    2, 1,0);
         T=         cCity(17,   7,2,   2, 1,0);  
         T=         cCity(18,   13,8,  2, 1,0);
         T=         cCity(19,22,6,2,3,0);
         T=         cCity(20,18,4,2,1,0);
         T=         cCity(21,18,1,2,3,0);
         T=         cCity(22,   6,11,  2, 1,0);
         T=         cCity(23,   7,14,   2, 1,0);
         T=         cCity(24,   25,18,  2, 2,0);
         T=         cCity(25,   16,11,  2, 1,0);
         T=         cCity(26,   14,2,   2, 1,0);
         T=         cCity(27,   4,8,    1, 2,0);
         T=         cCity(28,   4,12,   1, 1,0);
         T=         cCity(29,   8,20,  1, 1,0); 
         T=         cCity(30,   2,16,   1, 1,0);  
         T=         cCity(31,   10,4,    2, 1,0);
         T=         cCity(32,   14,15,   2, 1,0);
         T=         cCity(33,   22,18,  2, 1,0);
         T=         cCity(34,   12,11,  2, 1,0);
         T=         cCity(35,   10,15,   2, 1,0);
         T=         cCity(36,   12,5,   2, 1,0);
         T=         cCity(37,   9,11,  2, 1,0); 
         T=         cCity(38,   15,5,  2, 1,0);  
         T=         cCity(39,   16,9,  2, 1,0);  
         T=         cCity(40,   20,16,  2, 1,0);  

    
     return true;
 }


    // names of the cities that initCities() sets up
    private String getCityName(int cId) {
        switch (cId) {
            case 1: return "Warsaw";
            case MOS: return "Moscow";
            case LEN: return "Leningrad";
            case STA: return "Stalingrad";
            case KHA: return "Kharkov";
            case KIE: return "Kiev";
            case MIN: return "Minsk";
            case SEV: return "Sevastopol";
            case KUY: return "Kuybyshev";
            case GRO: return "Grozny";
            case ROS: return "Rostov";
            case 12: return "Tambov";
            case ODE: return "Odessa";
            case KIR: return "Kirov";
            case 15: return "Krasnodar";
            case RIG: return "Riga";
            case 17: return "Tallinn";
            case SMO: return "Smolensk";
            case 19: return "Gorky";
            case 20: return "Yaroslavl";
            case 21: return "Vologda";
            case 22: return "Brest-Litovsk";
            case 23: return "Lvov";
            case 24: return "Astrakhan";
            case 25: return "Kursk";
            case 26: return "Tikhvin";
            case 27: return "Koenigsberg";
            case 28: return "Lublin";
            case 29: return "Bucharest";
            case 30: return "Budapest";
            case PSK: return "Pskov";
            case 32: return "Dnepropetrovsk";
            case 33: return "Elista";
            case 34: return "Gomel";
            case 35: return "Vinnitsa";
            case 36: return "Staraya Russa";
            case 37: return "Pinsk";
            case 38: return "Kalinin";
            case 39: return "Tula";
            case 40: return "Kotelnikovo";
            default: return "-";
        }
    }
    private boolean PreTurnUnits(int aiPID, int SkipSupplyCheck) {
        for (int u = 0; u < MAX_UNITS; u++) {
            if (uHP[u] > -1 && uType[u] > -1) {
            if (UT_PID[uType[u]] == aiPID) {
              if (UT_eReact[uType[u]] < 3) {
                if (uBat[u] > 999) { uBat[u] = (short)(uBat[u]-1000); }

                for (int q = 0; q < 9; q++) {
                  if (uBat[u] > 3999) {
                    uBat[u] = (short)(uBat[u]-1000);
                 }
                }
        if (UT_PID[uType[u]] == 2 && UT_MP[uType[u]] == 0 && lMap[uX[u]][uY[u]] < 50 && TurnCount > 8) {
                    int RusArea3 = CountEMapSetEnemy(uX[u], uY[u], 1, 3);
                    if (RusArea3 < 20+getR(15)) {
                      hlBAD = "# Russian troops leave " + uName[u] + " " + inOrNear(uX[u],uY[u]) + ".\n" + hlBAD;
                      uNote[u] = "Break out";
                      uName[u] = "Troops of " + uName[u];
                      uType[u] = 3;
                    }
                }
                if (UT_PID[uType[u]] == 1) {    uMyCID[u] = (byte)0; }
                int uSupplyCID = hasSupplyRoute(uX[u], uY[u], UT_PID[uType[u]]);
                int areaBal1 = getBalanceArea(uX[u], uY[u], 1);

                if (!sMap[uX[u]][uY[u]] && uBat[u] < 2111) {
                          if (areaBal1 < 111) {
                    IsKnown[u] = false;
                           }
                }
                if (UT_PID[uType[u]] == 2) {
                          if (areaBal1 > 222) {
                              sMap[uX[u]][uY[u]] = true;
                          }
                          if (areaBal1 > 333) {
                            IsKnown[u] = true;
                          }
                }

           // immobile units and skipped supply checks count as supplied
           if (UT_MP[uType[u]] < 1 && uSupplyCID < 0) { uSupplyCID = 1; }
           if (SkipSupplyCheck > 0 && uSupplyCID < 0) { uSupplyCID = 1; }

            // out of supply: the unit is encircled
            if (uSupplyCID <= -1 && !hasLevel(u, 906, 1)) {
                IsKnown[u] = true;
                uEnc[u] = (byte)( uEnc[u] + 1);
                uFat[u] = (byte)(FB(uFat[u] + CountEMapSetEnemy(uX[u], uY[u], UT_PID[uType[u]], 3)/16 + getR(6), 0, 100));
                UT_SiegedC[uType[u]] = (byte)(   FB(UT_SiegedC[uType[u]]+1         , 0, 127));
                if (UT_MP[uType[u]] > 0 && uMP[u] < 1 && getR(100) < 70 - uEnc[u] * 15 + ((TurnCount+u) % 3) * 5) {
                      uMP[u] = (byte)(uMP[u] + 1);
                }
                for (int z = 1; z < 4; z++) {
                   if (getR(100) > z*70 - uEnc[u]*20      + ((TurnCount+u)%5)*5) {
                          uHP[u] = (byte)( uHP[u] - 1);
                     }
                }
                if (Core.diffLevel > 99 && UT_PID[uType[u]] == 1 && uHP[u] == -1 && ((TurnCount+u) % 3)==0 && uType[u] != 2 && uType[u] != 49) { uHP[u] = 0; uNote[u] = "Scatters soon";
                                  hlBAD = "# " + uName[u] + " will scatter soon " + inOrNear(uX[u], uY[u]) + "!\n" + hlBAD;
                }
                if(   uHP[u] > -1 && UT_PID[uType[u]] == 1) { hlBAD = "# " + uName[u] + " encircled "+ inOrNear(uX[u], uY[u]) + " (turn " + uEnc[u] + ").\n" + hlBAD; }
                if (uHP[u] < 0) {
                             T = killUnit(u, 2, false);
                }
            }  else {
                              uEnc[u] = 0;
                              if (UT_MP[uType[u]] > 0) {
                                    if (uFat[u] >= 100 && !isHealing(u)) { T = relieveUnit(u, false); }
                                    else {
                                          if (uMP[u] == UT_MP[uType[u]]) {
                                              uFat[u] = (byte)(uFat[u] - 2 - getR(3));
                                          }
                                          if (uMP[u] == 0) {
                                              uFat[u] = (byte)(uFat[u] + 1 + getR(2));
                                          }
                                          if (uMP[u] < 0) {
                                              uFat[u] = (byte)(uFat[u] + 2 + getR(4));
                                          }
                                          uFat[u] = (byte)(     FB(uFat[u] + CountEMapSetEnemy(uX[u], uY[u], UT_PID[uType[u]], 1)/10, -100, 100));
                                  }
                              }
                              if (UT_MP[uType[u]] > 0) {
                                  T = ProcessPossibleResting(u, SkipSupplyCheck);
                                  uMP[u] = (byte)(  FB(uMP[u] + UT_MP[uType[u]], -100, 100));
                                  if (uMP[u] < -8) {
                                   uMP[u] = (byte)(   FB(uMP[u] + 1, -100, 100));
                                  }
                                  if (uMP[u] < -4) {
                                   uMP[u] = (byte)(   FB(uMP[u] + 1, -100, 100));
                                  }
                                  if (uMP[u] < -1 && uHP[u] < 1 && !sMap[uX[u]][uY[u]] && uEnc[u] < 1 && UT_PID[uType[u]] == 2) {
                                    uMP[u] = (byte)(   FB(uMP[u] + 1, -100, 100));
                                  }
                                  T = TooColdForThisUnit(u);
                                  if (uMP[u] > UT_MP[uType[u]]) { uMP[u]  = (byte)(UT_MP[uType[u]]); }
                                  if (hasLevel(u, 905, 1)) { uMP[u] = (byte)(uMP[u]+1); }
                                  T = isInTransportMode(u);
                                  if (UT_PID[uType[u]] == 1) { T = UpdateFOG(u, 1); }
                             }
                        }
                 if (uFat[u] < 0) { uFat[u] = (byte)(0); }
                 }}
            }
        }
           T = MostAnything(aiPID);
return true;
    }


    // the unit spends its type's MPs to halve its fatigue
    private boolean relieveUnit(int u, boolean byPlayer) {
        if (byPlayer && (uMP[u] < 1 || uFat[u] < 2 || UT_STR[uType[u]] < 1)) {
            aNote = "Relieve requires MPs";
            return false;
        }
        uMP[u] = (byte) FB(uMP[u] - UT_MP[uType[u]], -100, 100);
        uFat[u] = (byte) (uFat[u] / 2);
        needSaving = true;
        if (byPlayer) {
            aNote = uName[u] + " relieved: fatigue " + uFat[u] + "%";
        } else {
            hlBAD = "# " + uName[u] + " exhausted, relieved " + inOrNear(uX[u], uY[u]) + ".\n" + hlBAD;
        }
        return true;
    }

    // objectives on German-held hexes count down and produce their item; Soviet supply depots evacuate
    private boolean PreTurnItems() {
        for (int i = 0; i < MAX_UNITS; i++) {
            if (uType[i] > -1 && uX[i] > -1 && uY[i] > -1) {
                if (UT_eReact[uType[i]] >= 800 && UT_eReact[uType[i]] < 900 && eMap[uX[i]][uY[i]]) {
                    if (uBat[i] > 0) {
                        uBat[i] = (short) (uBat[i] - 1);
                    } else {
                        uBat[i] = UT_VAL2[uType[i]];
                        int product = UT_VAL1[uType[i]];
                        // a unit appears on the map, an item goes to the reserves menu
                        int newUID = (UT_eReact[product] < 3) ? cUnit(uX[i], uY[i], product, "", -1) : cUnit(-1, -1, product, "", -1);
                        if (newUID > -1) {
                            hlITEMS = "# " + UT_NAME[uType[i]] + " " + inOrNear(uX[i], uY[i]) + ": " + UT_NAME[product] + ".\n" + hlITEMS;
                        }
                    }
                }
                if (uType[i] == RUSSIAN_SUPPLIES) {
                    uBat[i] = (short) (uBat[i] - 1);
                    if (uBat[i] < 1) {
                        hlBAD = "# Soviet supply depot " + inOrNear(uX[i], uY[i]) + " evacuated.\n" + hlBAD;
                        T = killUnit(i, 0, false);
                    }
                }
            }
        }
        return true;
    }
private String inOrNear(int oX, int oY) {
            inCID = -1;
            if (oX > -1 && oY > -1) {
              inCID = FindCity(oX, oY, -1, 27, -1);
              if (inCID > -1)  {
                return (lMap[oX][oY] > 49) ? "in " + getCityName(inCID) :
                  (oY > CityY[inCID]+1 && oX > CityX[inCID]+1) ? "southeast of " + getCityName(inCID) :
                    (oY < CityY[inCID]-1 && oX > CityX[inCID]+1) ? "northeast of " + getCityName(inCID) :
                      (oY > CityY[inCID]+1 && oX < CityX[inCID]-1) ? "southwest of " + getCityName(inCID) :
                        (oY < CityY[inCID]-1 && oX < CityX[inCID]-1) ? "northwest of " + getCityName(inCID) :
                          (oY > CityY[inCID]+1) ? "south of " + getCityName(inCID) :
                              (oY < CityY[inCID]-1) ? "north of " + getCityName(inCID) :
                                (oX < CityX[inCID]-1) ? "west of " + getCityName(inCID) :
                                  (oX > CityX[inCID]+1) ? "east of " + getCityName(inCID) :
                                    "on the outskirts of " + getCityName(inCID);
              }
            }
return "";
}

        private boolean UpdateDateTimeTurns() {
                TurnDD = TurnDD + 7;
                if (TurnDD > 30) {
                        TurnDD = 1;
                        TurnMM++;
                }
                if (TurnMM > 12) {
                        TurnMM = 1;
                        TurnYY = TurnYY + 1;
                }
                TurnCount++;
return true;
}

private boolean isWinningTooQuickly() {
  return ((TurnCount % 3)==0 && (CountVP(1) > TurnCount + 33 || countAreaPercentages(3) > (TurnCount + 35)));
}

private    boolean ProcessREI() {
  int rBAL = getBalance();
  int gerArea = countAreaPercentages(3);
  for (int i = 0; i < 24; i++) {
      if (REI_Val1[i] > -1 && passesTimeCondition(i, TurnYY, TurnMM, TurnDD)) {
         if (UT_PID[REI_Val1[i]] == 1) {
           if (ReiNewUnit(i))   {
              T = reiIncDate(i);
           }
         } else {
          if (rBAL > 73+ getR(20)) {
           if (ReiNewUnit(i)) {
            T = reiIncDate(i);
          }
        }
      }
    }
      }
  if (getR(TurnCount+2) < 140) {
   T = secureBiggestCities();
   rBAL = (getBalance()+getWinterBonus());
   if (gerArea < 85 + getR(11) && (rBAL > (105+(TurnCount/18)) * Core.diffLevel / 100 || isWinningTooQuickly())) {
     T = createBalanceUnit(rBAL);
   }
  }
  if (countUIDPercent() < 85) {
    T = spreadPartizans();
    if (getR(TurnCount+2) > 16 && rBAL > (Core.diffLevel *80/100)) {
      T = createPartizans(8,2,17,17,true,false);
    }
  }
  T = removePartizansOnRussianLand();
  return true;
}

    private boolean removePartizansOnRussianLand() {
      for (int i = 0; i < MAX_UNITS; i++) {
        if (uType[i] == 23) { //partizan
          if (uX[i] > -1) {
           if (!eMap[uX[i]][uY[i]]) {
              T = killUnit(i, 0, false);
           }
          }
        }
    }
    return true;
}

private int getWinterBonus() {
          int Asked = 0;
           if      (TurnMM == 10) { Asked = 0;     }
           else if (TurnMM == 11) { Asked = 2;  }
           else if (TurnMM == 12) { Asked = 4;      }
           else if (TurnMM == 1)  { Asked = 8;      }
           else if (TurnMM == 2)  { Asked = 4;      }
           else if (TurnMM == 3)  { Asked = 2;      }
           else if (TurnMM == 4)  { Asked = 0;      }
           else if (TurnMM == 5)  { Asked = 0;      }
           else if (TurnMM == 6)  { Asked = -1;      }
           else if (TurnMM == 7)  { Asked = -4;      }
           else if (TurnMM == 8)  { Asked = -1;      }
           else if (TurnMM == 9)  { Asked = 0;      }

  return Asked;
}

    private    boolean secureBiggestCities() {
        boolean successful = false;
         if (Core.diffLevel < 101 && getBalance()+getWinterBonus()  > 101 * Core.diffLevel / 100) {
          for (int c = 0; c < MAX_CITIES; c++) {
            if (CitySize[c] > 4 && CityPID[c] == 2 && CityX[c] > -1) {
              if ((TurnCount+c) % 2 == 0) {
                if (sMap[CityX[c]][CityY[c]] == false) {
                  if (countUnitsAt(CityX[c], CityY[c], 0, 1) < 4) {
                    if (CountEMapSetEnemy(CityX[c], CityY[c], 1, 1) > 99) {
                      int RusCityArea4 = CountEMapSetEnemy(CityX[c], CityY[c], 1, 4);
                      if (RusCityArea4 > 59 && RusCityArea4 < 95) {
                        if (CountUnitSTR(2, CityX[c], CityY[c], 4) * 5  < CountUnitSTR(1, CityX[c], CityY[c], 4)* 4) {
                          if (hasSupplyRoute(CityX[c], CityY[c], 2) > -1) {
                              cUnit(CityX[c], CityY[c], 3, "",   c);
                                successful = true;
                                return successful;
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
  return successful;
    }

        private    boolean spreadPartizans() {
                        int sCC = 3;
            int parCount = countPartizans();

                for (int i = 0; i < MAX_UNITS; i++) {
                        if (uType[i] == 23) {
                                if (uX[i] > -1 && uY[i] > -1) {
                                if (CountEMapSetEnemy(uX[i], uY[i], 1, 1) < 33) {
                                   sMap[uX[i]][uY[i]] = true;
                                }
                                if (getR(100) > (70 * Core.diffLevel / 100)) {
                                   if (getR(sCC) == 0 && parCount < getR(45)) {
                                   sCC += 1;
                                   T = createPartizans(uX[i] - 1 + getR(2),uY[i] - 1, 3,3,false,true);
                                  }
                                }
                        }
                }
             }
         return true;
}
         private int countPartizans() {
             int pCC = 0;
             for (int i = 0; i < MAX_UNITS; i++) {
              if (uType[i] == 23) {
                       pCC += 1;
              }
             }
           return pCC;
         }

private    boolean createPartizans(int pFromX, int pFromY, int pRangeX,int pRangeY, boolean doEmapCheck, boolean isSpread) {
                int pX = -1;int pY = -1;
                int allDone = 0; int secCC = 0;
                   // pick a free spot, giving up after 20 tries
                   while (allDone == 0) {
                                pY = FB(    getR(pRangeY) + pFromY       , 0, 21);
                                pX = FB(    getR(pRangeX) + pFromX    , 0, 26);
                      if (lMap[pX][pY] > 0 && eMap[pX][pY] && lMap[pX][pY] < 50 && uMap[pX][pY] == 0
                         && (   !IsEMapSetEnemy(pX, pY, 1, getR(2) + 1) || doEmapCheck == false )
                        && ( FindUnit(pX, pY, -1, 2+getR(2), -1,0,0,0,0,false,false,-1) < 0 || doEmapCheck == false  ) ) {
                          allDone = 1;
                        }

                      secCC++;
                      if (secCC > 19) {
                        pX = -1;
                        pY = -1;
                        allDone = 1;
                       }
            }
                   if (pX > -1 && pY > -1) {
                          allDone = cUnit(pX, pY, 23, "", -1);
                           if (allDone > 0) {
                          String cSTR = "emerges ";
                          if (isSpread) { cSTR = "grows stronger "; }
                          hlBAD = "# " + getUTName(uType[allDone]) + " " + cSTR + inOrNear(uX[allDone], uY[allDone])  + " (" + getClickGuide(allDone) + ").\n" + hlBAD;
              }
             eMap[pX][pY] = false;
                   }
              return true;
        }

         private    boolean createBalanceUnit(int uuBAL) {
         int nUID = -1;
         int qX = nUID;
         int qY = -1;
         int highBAL = -999;
         int randMode = getR(2);
         int fourthRus = 3;
         int thirdRus = 3;
        if (randMode== 0) { highBAL = 9999;  }
        if (TurnCount > 100) { thirdRus = E2(12,3); }
        if (TurnCount > 200) { thirdRus = E2(12,7); }
        if (TurnCount > 300) { fourthRus = E2(12,3); }
        if (TurnCount > 400) { fourthRus = E2(12,7); }
         if (TurnMM == 12 && getR(2) == 0) {  fourthRus = 5; }
         // randMode 0 looks for the weakest Soviet area, otherwise for the best balance
         for (int iY = 21; iY > 0; iY--) {
             for (int iX = 9; iX < 25; iX++) {
                     if (lMap[iX][iY] > 0 && !eMap[iX][iY] && !sMap[iX][iY] && uMap[iX][iY] == 0 && lMap[iX][iY] < 50) {
                          int RusMap = CountEMapSetEnemy(iX, iY, 1, 4);
                          if (RusMap > 77 && RusMap < 99) {
                              int nowBAL;
                                       if (randMode == 0) {
                                           nowBAL = (     CountUnitSTR(2,  iX, iY, 4)  + CountUnitSTR(2,  iX, iY, 3)  +  CountUnitSTR(2,  iX, iY, 2)  +   CountUnitSTR(2,  iX, iY, 1)  );
                                       } else {
                                        nowBAL = getBalanceArea(iX, iY, 4);
                                       }
            if (       (    randMode > 0 && nowBAL > highBAL)  || (randMode ==  0 && nowBAL < highBAL)    ) {
            if (hasSupplyRoute(iX, iY, 2) > -1) {
            highBAL = nowBAL;
            qX = iX;
            qY = iY;
            }
            }
        }
      }
    }
  }
          if (qX > -1 && qY > -1) {
                                  int fCID = FindCity(qX,qY,2,27 , -1);
                                  if (getR(TurnCount+1) < 28) {
              nUID =  cUnit(qX, qY, E6(3,   3,3,       3,     3,   E2(15,13)        ), "-",  fCID      );
                      if (nUID > -1) {
                           uMP[nUID] = (byte)(  uMP[nUID] - getR(UT_MP[uType[nUID]]+2));
                      }
           } else {
                   if (qY < 11) {
                      cUnit(qX, qY, E6(3, 3,   thirdRus,      fourthRus,    E2(13,12),   E2(5,7) )  , "-", fCID);
                   } else {
                     cUnit(qX, qY, E6(3, 3,   thirdRus,      fourthRus,    E2(13,12), 7)  , "-",  fCID);
                   }
        }
              }
return true;
        }

   private int CountUnitSTR(int iPID, int baaX, int baaY, int strRange) {
                int strength = 0;
                for (int i = 0; i < MAX_UNITS; i++) {
                        if (uType[i] > -1 && UT_STR[uType[i]] > 0 && UT_eReact[uType[i]] < 3 && UT_MP[uType[i]] > 0
                         && (UT_PID[uType[i]] == iPID ||iPID < 0)) {
                           if (strRange > 0 && baaX > -1 && baaY > -1 && baaX < 27 && baaY < 22) {
                              if (DistanceTo(uX[i], uY[i], baaX, baaY) <= strRange) {
              strength += (uHP[i] * UT_STR[uType[i]]);
                              }
                       } else {
                          strength += (uHP[i] * UT_STR[uType[i]]);
                       }
                      }
                }
                return strength;
}

  private boolean preturnEMAP() {
                for (int Z1 = 0; Z1 < 7; Z1++) {
                 for (int X = 0; X < 27; X++) {
                  for (int Y = 0; Y < 22; Y++) {
                    if (   (X+Y+Z1+TurnCount) % 7==0 && lMap[X][Y] > 0 && lMap[X][Y] < 50 && uMap[X][Y] == 0  && fromMap[X][Y] == 0) {
                        int eCount = 0; int eCountMax = 1;
                        for (int iX = X-1; iX < X+2; iX++) {
                         for (int iY = Y-1; iY < Y+2; iY++) {
                          if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && lMap[iX][iY] > 0) {
                            if (DistanceTo(iX, iY, X, Y) == 1) {
                                 if (eMap[iX][iY] != eMap[X][Y]) {
                                    eCount += 17;
                                    if (uMap[iX][iY] > 0) { eCount += 20;  }
                                 } else if (uMap[iX][iY] > 0) { eCountMax += 20; }
                                    eCountMax += 17;
                            }
                          }
                        }
                      }
                      // flip the square when enough neighbours belong to the other side
                      if (((100 * (eCount)) / eCountMax ) > (62 - getR(15) - getR(15))) {
                        if (eMap[X][Y] == true) { eMap[X][Y] = false; }
                        else                    { eMap[X][Y] = true; }
                      }
                  }
            }
          }
        }
        return true;
}

            private  boolean  preturnSMAP() {
                  for (int X = 0; X < 27; X++) {
                    for (int Y = 0; Y < 22; Y++) {
                        if (eMap[X][Y] == false && sMap[X][Y] == true && fromMap[X][Y] < 99) {
                          int rusMap1 = CountEMapSetEnemy(X, Y, 1, 1);
                          int rusMap2 = CountEMapSetEnemy(X, Y, 1, 2);
                          if ((rusMap1+rusMap2)/2 > 30+getR(30)) {
                                sMap[X][Y] = false;
                          }
                      }
                }
            }
            return true;
}

            private  boolean PreTurnCities() {
         for (int i = 1; i < MAX_CITIES; i++) {
           if (CityX[i] > -1) {
                  int HumanAreaPer1 = 0;
                  int cX = CityX[i];
                  int cY = CityY[i];
                    if (uMap[cX][cY] == 0) {
                      int foundUID = -1;
                      foundUID = FindUnit(cX, cY, -1, 2, -1, -9, -1, -1, -1, false, false, -1);
                      if (foundUID < 0) {
                    HumanAreaPer1 = CountEMapSetEnemy(cX, cY, 2, 1);
                    if (CityPID[i] == 1 && CitySupply[i] < 1 && eMap[cX][cY] && HumanAreaPer1 < 10) {
                         CityPID[i] = 2; eMap[cX][cY] = false;
                         hlCID = "# " + getCityName(i) + " (" + CitySize[i] + " VP" + getSS(CitySize[i] )+"), hopelessly surrounded, returns to Soviet control.\n" + hlCID;
                      }
                      if (CityPID[i] == 2 && CitySupply[i] < 1 && eMap[cX][cY] == false && HumanAreaPer1 > 90) {
                         CityPID[i] = 1; eMap[cX][cY] = true;
                         hlCID ="# " + getCityName(i) + " (" + CitySize[i] + " VP" + getSS(CitySize[i])+"), hopelessly surrounded, returns to German control.\n" + hlCID;
                     }
                  }
                }

                                   eMap[CityX[i]][CityY[i]] = getBooEmp(CityPID[i]);
                                                if (CityPID[i] == 1) {
                                            for (int YY = CityY[i]-1; YY < CityY[i]+1+1; YY++) {
                                              for (int XX = CityX[i]-1; XX < CityX[i]+1+1; XX++) {
                                                if (XX > -1 && YY > -1 && XX < 27 && YY < 22) {
                                                  if (DistanceTo(CityX[i], CityY[i],XX,YY) < 2) {
                                                sMap[XX][YY] = true;
                                                }
                                                              }
                                  }
                              }
                                 }
            }
          }
return true;
   }

  private String getDateTime() {
   return Integer.toString(TurnDD) + ", " + GetMyMonth(TurnMM) + " " + Integer.toString(TurnYY);
  }

	private boolean IsEMapSetEnemy(int iX, int iY, int FriendlyPID, int iRange) {
		for (int YY = iY - iRange; YY < iY + iRange + 1; YY++) {
			for (int XX = iX - iRange; XX < iX + iRange + 1; XX++) {
				if (XX > -1 && YY > -1 && XX < 27 && YY < 22) {
					if (lMap[XX][YY] > 0) {
						if (eMap[XX][YY] != getBooEmp(FriendlyPID)) {
							if (DistanceTo(iX, iY, XX, YY) < iRange + 1) {
								return true;
							}
						}
					}
				}
			}
		}

		return false;
	}

	// one step of a Soviet unit: a move, a battle or nothing (then the unit stays put for this turn)
	private boolean aiMoveUnits(int u) {
		if (u < 0 || uType[u] < 0 || uX[u] < 0 || uY[u] < 0 || UT_eReact[uType[u]] > 2) return false;
		if (uMP[u] < 1 || UT_MP[uType[u]] < 1) return false;
		int wasX = uX[u];
		int wasY = uY[u];
		int wasMP = uMP[u];
		int wasHP = uHP[u];
		eeAreaPercent = countAreaPercentages(3);
		rusSeekDist = 2 + eeAreaPercent / 25;
		walkPower = 1 + eeAreaPercent / 30;

		if (uHP[u] < 1 || uEnc[u] > 0) {
			T = GoForOwnCity(u, 0);
		} else if (uMyCID[u] > 0) {
			T = TacticDefendMyCity(u, 0);
		} else if (IsEMapSetEnemy(uX[u], uY[u], 2, rusSeekDist)) {
			// German-held hexes mostly surrounded by Soviet area are worth walking into
			for (int X = uX[u] - 3; X < uX[u] + 4; X++) {
				for (int Y = uY[u] - 3; Y < uY[u] + 4; Y++) {
					if (X > -1 && Y > -1 && X < 27 && Y < 22 && lMap[X][Y] > 0 && eMap[X][Y]) {
						tMap[X][Y] = (byte) FB((100 - CountEMapSetEnemy(X, Y, 2, 1)) * walkPower / 10 + (lMap[X][Y] > 49 ? 5 : 0), 0, 100);
					}
				}
			}
			if (getR(3) == 0 || !AiUnitAntiWalking(u, FB(walkPower, 1, 3), 0)) {
				T = GoForEnemyUnit(u, -1, 0);
			}
		} else if (getR(2) == 0) {
			T = GoForEnemyUnit(u, -1, 0);
		} else {
			T = GoForEnemyCity(u, 0);
		}

		if (uType[u] > -1 && uX[u] == wasX && uY[u] == wasY && uMP[u] == wasMP && uHP[u] == wasHP) {
			uMP[u] = 0;
		}
		return true;
	}

	private boolean TacticDefendMyCity(int uuId, int tryC) {
		int DefCID = -1;
		int MyDistToCity = -1;
		int eUID = -1;
		int eDistToCity = -1;
		int eX = -1;
		int eY = -1;

		if ((tryC < 19) && (uuId > 0)) {
			DefCID = this.uMyCID[uuId];
			if (DefCID < 0) {
				DefCID = this.FindCity(this.uX[uuId], this.uY[uuId],
					UT_PID[this.uType[uuId]], 27, 0);
			}

			if (DefCID > -1) {
				MyDistToCity = DistanceTo(this.uX[uuId],
					this.uY[uuId], this.CityX[DefCID], this.CityY[DefCID]);
				// -> nearest player unit to this city
				eUID = this.FindUnit(this.CityX[DefCID], this.CityY[DefCID], 1,
					27, -1, -1, -1, -1, -1, false, false, -1);
				if (eUID > -1) {
					eX = this.uX[eUID];
					eY = this.uY[eUID];
					eDistToCity = DistanceTo(this.CityX[DefCID],
						this.CityY[DefCID], eX, eY);

					if (MyDistToCity >= eDistToCity) {
						if (uuId % 2 == 0) {
							this.T = this.GoForEnemyUnit(uuId, eUID, tryC + 1);
						} else {
							this.T = this.GoForOwnCity(uuId, tryC + 1);
						}
					} else {
						if (DistanceTo(this.uX[uuId], this.uY[uuId], eX, eY) < 2) {
							this.T = this.AiUnitAntiWalking(uuId,
								Game.this.getR(2) + 1, tryC + 1);
						} else {
							this.T = this.GoForEnemyUnit(uuId, eUID, tryC + 1);
						}
					}
				} else {
					// no player unit near -> attack
					this.T = this.GoForEnemyCity(uuId, tryC + 1);
				}
			} else {
				// no own city -> attack
				this.T = this.GoForEnemyUnit(uuId, -1, tryC + 1);
			}
		}
		return true;
	}

	private int FindUnit(int iX, int iY, int wiPID, int MaxRa, int SkipUID, int minMoves,
			int seekStrike, int forceRestFinished, int avoidResting, boolean avoidMarkedDone,
			boolean doSelPriority, int forceUT) {
		int distNow = 999;
		int distLow = 999;
		int foundUID = -1;
		int lowestSelPriority = 999;

		if (doSelPriority) {
			for (int i = 0; i < MAX_UNITS; i++) {
				if (this.uHP[i] > -1) {
					if (this.uType[i] > -1) {
						// player only
						if (UT_PID[this.uType[i]] == 1) {
							if (this.uMP[i] > 0) {
								if (this.UT_eReact[this.uType[i]] > 0) {
									if (this.uMyCID[i] < lowestSelPriority) {
										lowestSelPriority = this.uMyCID[i];
									}
								}
							}
						}
					}
				}
			}
		}

		if (iX > -1 && iY > -1) {
			if (iX < 27) {
				if (iY < 22) {
					for (int i = 0; i < MAX_UNITS; i++) {
						if (uHP[i] > -1) {
							if (uType[i] > -1) {
								if (this.UT_eReact[this.uType[i]] < 3) {
									if ((this.uMyCID[i] == lowestSelPriority) || (!doSelPriority)) {
										if ((minMoves < 1) || (this.uMP[i] >= minMoves)) {
											if ((forceRestFinished < 1) || (this.uNote[i].contains("est finished"))) {
												if ((avoidResting < 1) || (!this.uNote[i].contains("Resting"))) {
													if ((seekStrike < 1) || (this.getStrike(this.uType[i]) >= seekStrike)) {
														if ((forceUT == this.uType[i]) || (forceUT < 0)) {
															if ((!avoidMarkedDone)
																|| ((this.uMyCID[i] < 20) && (avoidMarkedDone))) {
																if (i != SkipUID) {
																	// owner matches -> candidate
																	if ((UT_PID[uType[i]] == wiPID) || (wiPID < 0)) {
																		distNow = DistanceTo(iX, iY,
																			this.uX[i], this.uY[i]);

																		if (distNow <= MaxRa) {
																			if (distNow < distLow) {
																				distLow = distNow;
																				foundUID = i;
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return foundUID;
	}

	private boolean GoForEnemyCity(int uId, int tryC) {
		int fcId = -1;

		if (tryC < 19) {
			fcId = this.FindCity(this.uX[uId], this.uY[uId], 1, 27, 0);
			if (fcId > -1) {
				this.T = this.moveTowards(uId, this.CityX[fcId],
					this.CityY[fcId], tryC + 1);
			}
		}

		return true;
	}

	private int hasSupplyRoute(int iX, int iY, int iPID) {
		int Y, X;

		// speedup
		if (this.lMap[iX][iY] > 49) {
			if (this.CitySupply[this.lMap[iX][iY] - 50] == iPID) {
				if (this.CountEMapSetEnemy(iX, iY, iPID, 1) <= 90) {
					return this.lMap[iX][iY] - 50;
				}
			}
		}

		for (Y = 0; Y < 22; Y++) {
			for (X = 0; X < 27; X++) {
				this.tempMap[X][Y] = -1;
				// friendly land
				if (this.eMap[X][Y] == getBooEmp(iPID)) {
					if (this.lMap[X][Y] > 0) {
						this.tempMap[X][Y] = 0;
					}
				}
			}
		}

		this.tempMap[iX][iY] = 2;

		// open all friendly supply cities
		for (int cId = 1; cId < MAX_CITIES; cId++) {
			if (this.CityX[cId] > -1) {
				if (this.CityPID[cId] == iPID) {
					if (this.CitySupply[cId] == iPID) {
						if (this.CountEMapSetEnemy(iX, iY, iPID, 1) <= 90) {
							this.tempMap[this.CityX[cId]][this.CityY[cId]] = 126;
						}
					}
				}
			}
		}

		// spread outwards until a supply city is reached
		for (int Z1 = 2; Z1 < 43; Z1++) {
			for (Y = iY - Z1; Y < iY + Z1 + 1; Y++) {
				for (X = iX - Z1; X < iX + Z1 + 1; X++) {
					if (Y > -1) { if (X > -1) {
						if (Y < 22) { if (X < 27) {
							if (this.tempMap[X][Y] == Z1) {
								if (DistanceTo(iX, iY, X, Y) < Z1 + 1) {
									this.tempMap[X][Y] = (byte) (Z1 - 1);
									for (int YY = Y - 1; YY < Y + 2; YY++) {
										for (int XX = X - 1; XX < X + 2; XX++) {
											if (YY > -1) { if (XX > -1) {
												if (YY < 22) { if (XX < 27) {
													if (DistanceTo(XX, YY, X, Y) == 1) {
														if (this.tempMap[XX][YY] == 126) {
															return this.lMap[XX][YY] - 50;
														}
														if (this.tempMap[XX][YY] == 0) {
															this.tempMap[XX][YY] = (byte) (Z1 + 1);
														}
													}
												}}
											}}
										}
									}
								}
							}
						}}
					}}
				}
			}
		}

		return -1;
	}

	private int FindCity(int iX, int iY, int iPID, int maxRange, int eMapPeaceRange) {
		int distNow = 999;
		int distLow = 999;
		int foundCID = -1;
		int eGo = 0;

		for (int cId = 1; cId < MAX_CITIES; cId++) {
			if (this.CityX[cId] > -1) {
				if ((this.CityPID[cId] == iPID) || (iPID < 0)) {
					eGo = 1;
					if (eMapPeaceRange > 0) {
						if (this.IsEMapSetEnemy(this.CityX[cId], this.CityY[cId],
								this.CityPID[cId], eMapPeaceRange)) {
							eGo = 0;
						}
					}
					if (eGo == 1) {
						distNow = DistanceTo(iX, iY, this.CityX[cId], this.CityY[cId]);

						if (distNow <= maxRange) {
							if (distNow < distLow) {
								distLow = distNow;
								foundCID = cId;
							}
						}
					}
				}
			}
		}

		return foundCID;
	}

	// creates a unit of type cUT near (atX, atY); returns its id or -1
	private int cUnit(int atX, int atY, int cUT, String pNewName, int DefThisCID) {
		int nUID = -1;
		int atXX = 0;
		int atYY = 0;

		if (cUT > -1) {
			nUID = this.GetFreeUID();

			if (this.UT_eReact[cUT] < 3) {
				atXX = FB(atX, 0, 26);
				atYY = FB(atY, 0, 21);
			} else {
				atXX = atX;
				atYY = atY;
			}

			if (nUID > -1) {
				if ((this.UT_eReact[cUT] < 3)
					|| ((atXX > -1) && (atYY > -1)
					&& (atXX < 27) && (atYY < 22))) {
					if (this.lMap[atXX][atYY] < 1) {
						atXX = FB(atXX - 1 + this.getR(3), 0, 26);
						atYY = FB(atYY - 1 + this.getR(3), 0, 21);
					}
					if (this.lMap[atXX][atYY] < 1) {
						atXX = FB(atXX - 1 + this.getR(3), 0, 26);
						atYY = FB(atYY - 1 + this.getR(3), 0, 21);
					}
					if (this.lMap[atXX][atYY] < 1) {
						atXX = FB(atXX - 1 + this.getR(3), 0, 26);
						atYY = FB(atYY - 1 + this.getR(3), 0, 21);
					}
				}

				this.uX[nUID] = (byte) atXX;
				this.uY[nUID] = (byte) atYY;
				if ((this.UT_eReact[cUT] < 3)
					|| ((atXX > -1) && (atYY > -1)
					&& (atXX < 27) && (atYY < 22))) {
					this.uMap[atXX][atYY] = (byte) (this.uMap[atXX][atYY] + 1);
				}
				if (this.UT_PID[cUT] == 1) {
					this.uMyCID[nUID] = 0;
				} else {
					this.uMyCID[nUID] = (byte) DefThisCID;
				}
				this.uName[nUID] = pNewName;
				if (pNewName.length() < 3) {
					if (this.UT_eReact[cUT] < 3) {
						this.uName[nUID] = this.getUTName(cUT)
							+ this.GetUTC(this.UT_UTC[cUT]);
					} else {
						this.uName[nUID] = this.UT_NAME[cUT];
					}
				}
				this.uType[nUID] = (byte) cUT;
				this.uWithUnit[nUID] = -999;
				this.UT_UTC[cUT] = (short) (this.UT_UTC[cUT] + 1);
				this.IsKnown[nUID] = false;
				if (this.UT_PID[this.uType[nUID]] == 1) {
					this.IsKnown[nUID] = true;
				}
				this.uHP[nUID] = this.UT_HP[this.uType[nUID]];
				this.uMP[nUID] = this.UT_MP[this.uType[nUID]];
				this.uNote[nUID] = "-";
				if (this.UT_eReact[this.uType[nUID]] >= 800) {
					if (this.UT_eReact[this.uType[nUID]] < 900) {
						this.uBat[nUID] = this.UT_VAL2[this.uType[nUID]];
					}
				}
			}
		}

		return nUID;
	}


    // units on the hex: of side pid (any side when 0), only combat units when onlyCombat > 0
    private int countUnitsAt(int iX, int iY, int pid, int onlyCombat) {
        int unitCount = 0;
        for (int i = 0; i < MAX_UNITS; i++) {
            if (uType[i] > -1 && uX[i] == iX && uY[i] == iY
                    && (pid == 0 || UT_PID[uType[i]] == pid)
                    && (onlyCombat < 1 || UT_eReact[uType[i]] < 3)) {
                unitCount++;
            }
        }
        return unitCount;
    }

    // rebuilds uMap from the positions of every live unit on the map
    private boolean regenerateUnitMap() {
        for (int X = 0; X < 27; X++) {
            for (int Y = 0; Y < 22; Y++) {
                uMap[X][Y] = 0;
            }
        }
        for (int i = 0; i < MAX_UNITS; i++) {
            if (uType[i] > -1 && uX[i] > -1 && uY[i] > -1 && uX[i] < 27 && uY[i] < 22) {
                uMap[uX[i]][uY[i]] = (byte) (uMap[uX[i]][uY[i]] + 1);
            }
        }
        return true;
    }
	private boolean GoForOwnCity(int uuuId, int tryC) {
		if (tryC < 19) {
			if (this.uMyCID[uuuId] < 0) {
				this.uMyCID[uuuId] = (byte) this.FindCity(this.uX[uuuId], this.uY[uuuId],
					UT_PID[this.uType[uuuId]], 27, 0);
			}
			if (this.uMyCID[uuuId] > -1) {
				this.T = this.moveTowards(uuuId, this.CityX[this.uMyCID[uuuId]],
					this.CityY[this.uMyCID[uuuId]], tryC + 1);
			}
		}

		return true;
	}

	private boolean AiUnitAntiWalking(int uId, int seekDist, int tryC) {
		int GoX = -1;
		int GoY = -1;
		int NowWalk = 0;
		int Y = 0;
		int X = 0;
		int eCC = 0;
		int uCC = 0;
		int riverB = 0;
		int uCBNow = 0;
		int uCBNewLoc = 0;
		boolean RRRR = false;
		int HighWalk = this.getR(3) + 5;

        if (tryC < 19) {
            uCBNow = this.getBalanceArea(this.uX[uId], this.uY[uId], 1);
            for (X = this.uX[uId] - seekDist; X < this.uX[uId] + seekDist + 1; X++) {
                for (Y = this.uY[uId] - seekDist; Y < this.uY[uId] + seekDist + 1; Y++) {
                    if (Y > -1) { if (X > -1) { if (Y < 22) { if (X < 27) {
                        if (this.eMap[X][Y] != this.getBooEmp(UT_PID[this.uType[uId]])) {
                            if (this.lMap[X][Y] > 0) {
                                uCC = this.countUnitsAt(X, Y, 0, 0);
                                if ((this.tMap[X][Y] > 7) || ((this.tMap[X][Y]) > (7 + this.getR(7)))
                                        || ((uCC < 1) && (this.tMap[X][Y] > (1 + this.getR(3))))) {
                                    if (DistanceTo(X, Y, this.uX[uId], this.uY[uId]) < seekDist + 1) {
                                        uCBNewLoc = this.getBalanceArea(X, Y, 1);
                                        riverB = 0;
                                        if (DistanceTo(X, Y, this.uX[uId], this.uY[uId]) == 1) {
                                            if (this.isRiver(X, Y, this.uX[uId], this.uY[uId])) {
                                                riverB = 1;
                                            }
                                        }
                                        eCC = this.CountEMapSetEnemy(X, Y, 2, 1) / 15;
                                        if (this.lMap[X][Y] > 49) {
                                            eCC -= 10 + this.getR(10);
                                        }
                                        NowWalk = this.tMap[X][Y] - (uCC * uCC) - (eCC * eCC)
                                            + (uCBNewLoc - uCBNow);
                                        if (riverB > 0) {
                                            NowWalk = (NowWalk * 90) / 100;
                                        }
                                        if ((NowWalk >= HighWalk)
                                            || ((NowWalk == HighWalk) && (this.getR(2) == 0))) {
                                            HighWalk = NowWalk;
                                            GoX = X;
                                            GoY = Y;
                                        }
                                    }
                                }
                            }
                        }
                    }}}}
                }
            }

            if ((HighWalk > 0) && (GoX > -1) && (GoY > -1)) {
                if (DistanceTo(this.uX[uId], this.uY[uId], GoX, GoY) < 2) {
                    this.tMap[GoX][GoY] = 0;
                    this.T = this.AiMoveOrBattle(uId, GoX, GoY, tryC + 1);
                    RRRR = true;
                } else {
                    this.T = this.moveTowards(uId, GoX, GoY, tryC + 1);

                    RRRR = true;
                }
            }
        }

		return RRRR;
	}

	private boolean GoForEnemyUnit(int guId, int eeUID, int tryC) {
		int eeeUID = -1;

		if ((guId > -1) && (tryC < 19)) {
			if (eeUID < 0) {
				eeeUID = this.FindUnit(this.uX[guId], this.uY[guId],
					1, 27, -1, -1, -1, -1, -1, false, false, -1);
				this.T = this.GoForEnemyUnit(guId, eeeUID, tryC + 1);
			} else {
				this.T = this.moveTowards(guId, this.uX[eeUID],
					this.uY[eeUID], tryC + 1);
			}
		}

		return true;
	}

	private boolean processUnitsItemsOnDeath(int k, int IsBattle) {
		if (k > -1) {
			if (this.uType[k] > -1) {
				for (int i = 0; i < MAX_UNITS; i++) {
					if (this.uWithUnit[i] == k) {
						this.T = this.killUnit(i, 11, true);
					}
				}
			}
		}
		return true;
	}

	private boolean killUnit(int k, int IsBattle, boolean isInit) {
		if (this.UT_eReact[this.uType[k]] < 3) {
			if (this.kMap[this.uX[k]][this.uY[k]] >= 0) {
				this.kMap[this.uX[k]][this.uY[k]] = (short) -(this.kMap[this.uX[k]][this.uY[k]] + 1000);
			} else {
				this.kMap[this.uX[k]][this.uY[k]] = (short) (this.kMap[this.uX[k]][this.uY[k]] - 1000);
			}
		}

		if (!isInit) {
			if (this.UT_eReact[this.uType[k]] < 3) {
				this.T = this.processUnitsItemsOnDeath(k, IsBattle);
			}
			if (IsBattle > 0) {
				if (this.UT_PID[this.uType[k]] == 2) {
					this.aNote = "Enemy unit destroyed";
				}
				if (IsBattle == 1) {
					this.hlSCATTER = "# " + this.uName[k] + " was destroyed "
						+ this.inOrNear(this.uX[k], this.uY[k]) + ".\n"
						+ this.hlSCATTER;
				}
				if (IsBattle == 2) {
					this.hlSCATTER = "# " + this.uName[k] + " scattered "
						+ this.inOrNear(this.uX[k], this.uY[k]) + ".\n"
						+ this.hlSCATTER;
				}
				if (IsBattle == 3) {
					this.hlSCATTER = "# " + this.uName[k] + " scattered "
						+ this.inOrNear(this.uX[k], this.uY[k])
						+ ", nowhere to escape to.\n" + this.hlSCATTER;
				}
			}
    		if (IsBattle == 1) {
    			this.UT_KilledC[this.uType[k]] = (short) (this.UT_KilledC[this.uType[k]] + 1);
    			this.msgBAT = this.uName[k] + " was destroyed "
    				+ this.inOrNear(this.uX[k], this.uY[k]) + ".\n\n" + this.msgBAT;
    		}
    		if (IsBattle == 2) {
    			this.UT_KilledC[this.uType[k]] = (short) (this.UT_KilledC[this.uType[k]] + 1);
    			this.msgBAT = this.uName[k] + " surrenders "
    				+ this.inOrNear(this.uX[k], this.uY[k]) + ".\n\n" + this.msgBAT;
    		}
    		if (IsBattle == 3) {
    			this.UT_KilledC[this.uType[k]] = (short) (this.UT_KilledC[this.uType[k]] + 1);
    			this.msgBAT = this.uName[k] + " crushed "
    				+ this.inOrNear(this.uX[k], this.uY[k]) + ".\n\n" + this.msgBAT;
    		}
		}

		if (this.zUID == k) {
			this.T = this.initZUID();
		}
		this.uX[k] = -1;
		this.uY[k] = -1;
		this.uHP[k] = -1;
		this.uEnc[k] = 0;
		this.uMP[k] = 0;
		this.uType[k] = -1;
		this.uName[k] = "-";
		this.uNote[k] = "-";
		this.uMyCID[k] = -1;
		this.uFat[k] = 0;
		this.uBat[k] = 0;
		this.IsKnown[k] = false;
		this.uMyCID[k] = 0;
		this.uWithUnit[k] = -999;

		this.T = this.regenerateUnitMap();

		return true;
	}

	private boolean initZUID() {
		if (this.zUID > -1) {
			if (this.uMP[this.zUID] < 1) {
				if (UT_PID[this.uType[this.zUID]] == 1) {
					this.T = this.markUnitDone(this.zUID, true);
				}
			}
		}
		this.zUID2 = this.zUID;
		this.zUID = -1;
		return true;
	}

	private boolean InitEMAP() {
		int Y;
		int X;
		int cPID = 0;
		int cX = 0;
		int cY = 0;

		// erase old data
		for (X = 0; X < 27; X++) {
			for (Y = 0; Y < 22; Y++) {
				this.kMap[X][Y] = 0;
				this.tempMap[X][Y] = -1;
    			this.tMap[X][Y] = 0;
				// city tile
				if (this.lMap[X][Y] > 49) {
					if (this.CityPID[this.lMap[X][Y] - 50] == 1) {
						eMap[X][Y] = true;
					}
					if (this.CityPID[this.lMap[X][Y] - 50] == 2) {
						eMap[X][Y] = false;
					}
					this.tempMap[X][Y] = this.CityPID[this.lMap[X][Y] - 50];
				}
			}
		}

		for (int Z1 = 0; Z1 < 20; Z1++) {
			for (int cId = 1; cId < MAX_CITIES; cId++) {
				if (this.CityX[cId] > -1) {
					// set around city OR unit
					cX = this.CityX[cId];
					cY = this.CityY[cId];
					cPID = this.CityPID[cId];
					for (Y = cY - Z1; Y < cY + Z1 + 1; Y++) {
						for (X = cX - Z1; X < cX + Z1 + 1; X++) {
							if (X > -1 && Y > -1 && X < 27 && Y < 22) {
								if (this.tempMap[X][Y] == -1) {
									if (this.lMap[X][Y] > 0) {
										if (DistanceTo(X, Y, cX, cY) == Z1) {
											this.tempMap[X][Y] = (byte) cPID;
											if (cPID == 1) {
												eMap[X][Y] = true;
											}
											if (cPID == 2) {
												eMap[X][Y] = false;
											}
										}
									}
								}
							}
						}
					}
				}
			}

			for (int u = 0; u < MAX_UNITS; u++) {
				if (this.uX[u] > -1) {
					if (this.uY[u] > -1) {
						if (this.uX[u] < 27) {
							if (this.uY[u] < 22) {
								if (this.uType[u] > -1) {
									if (this.UT_eReact[this.uType[u]] < 3) {
										// set around city OR unit
										cX = this.uX[u];
										cY = this.uY[u];
										cPID = this.UT_PID[this.uType[u]];
										for (Y = cY - Z1; Y < cY + Z1 + 1; Y++) {
											for (X = cX - Z1; X < cX + Z1 + 1; X++) {
												if (X > -1) {
													if (Y > -1) {
														if (X < 27) {
															if (Y < 22) {
																if (this.tempMap[X][Y] == -1) {
																	if (this.lMap[X][Y] > 0) {
																		if (DistanceTo(X, Y, cX, cY) == Z1) {
																			this.tempMap[X][Y] = (byte) cPID;
																			if (cPID == 1) {
																				eMap[X][Y] = true;
																			}
																			if (cPID == 2) {
																				eMap[X][Y] = false;
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}

		for (X = 0; X < 27; X++) {
			for (Y = 0; Y < 22; Y++) {
				if (eMap[X][Y]) {
					sMap[X][Y] = true;
				}
			}
		}

		return true;
	}

	private boolean ReiNewUnit(int evId) {
		boolean sucB = false;
		if (this.REI_NewX[evId] > -1) {
			if (this.REI_NewY[evId] > -1) {
				if (this.eMap[this.REI_NewX[evId]][this.REI_NewY[evId]] == getBooEmp(UT_PID[this.REI_Val1[evId]])) {
					if (this.CountEMapSetEnemy(this.REI_NewX[evId], this.REI_NewY[evId], UT_PID[this.REI_Val1[evId]], this.getR(2) + 1) < this.getR(30) + 30) {
						sucB = this.ReiNewUnitPhase2(evId, this.REI_NewX[evId], this.REI_NewY[evId]);
					}
				}
			}
		}
		return sucB;
	}

	private boolean ReiNewUnitPhase2(int evId, int iiX, int iiY) {
		int nUID = 0;
		boolean rcV = false;

		rcV = false;
		nUID = -1;

    nUID = this.cUnit(iiX, iiY, REI_Val1[evId], this.getUTName(REI_Val1[evId]) + this.GetUTC(this.UT_UTC[REI_Val1[evId]]), -1);
    if (nUID > -1) { rcV = true; }

		if (nUID > -1) {
			if (this.UT_PID[this.REI_Val1[evId]] == 1) {
				this.T = this.isInTransportMode(nUID);

				this.hlREI = "# " + this.getUTName(this.REI_Val1[evId]) + " ("
					+ this.inOrNear(iiX, iiY).replace("in ", "") + ").\n"
					+ this.hlREI;
                this.uNote[nUID] = "New unit";
                afterPRX = iiX;
                afterPRY = iiY;
			}
		}

		return  rcV;
	}

	private boolean ProcessPossibleResting(int u, int SkipSupplyCheck) {
		int DidHeal = 0;
		if (SkipSupplyCheck==1 || lMap[uX[u]][uY[u]] <= 49) {
		} else if (uHP[u] < UT_HP[uType[u]] && UT_eReact[uType[u]] < 3 && UT_HP[uType[u]] > 0) {
			if (IsEMapSetEnemy(uX[u], uY[u], UT_PID[uType[u]], REST_DIST) == false)
			{
				if (uMP[u] >= UT_MP[uType[u]])
				{
					uHP[u] = (byte) FB(uHP[u] + 1, -1, UT_HP[uType[u]]);
					if (uWithUnit[u] < 0) uWithUnit[u] = 0;
					uWithUnit[u] = (byte) (uWithUnit[u] - 1);
					
					if (uFat[u] > 0) {
						uFat[u] = (byte) FB(uFat[u] - uFat[u] / (UT_HP[uType[u]] + getR(2)), -100, 100);
					}

					DidHeal = 1;
					if (uHP[u] >= UT_HP[uType[u]])
					{
						if (hasLevel(u, 907, 1)){
							uHP[u]++;
						}
						if (UT_PID[uType[u]] == 1)
						{
							uNote[u] = "Rest finished";
							hlREST = "# " + uName[u] + ": " + "Rest finished" + " " + inOrNear(uX[u], uY[u]) + ".\n" + hlREST;
							afterPRX = uX[u];
							afterPRY = uY[u];

							if (uFat[u] > 0) {
								uFat[u] = (byte) (uFat[u] / 2);
							}

						}
					}
				} else {
					if (UT_PID[uType[u]] == 1 && uHP[u] < UT_HP[uType[u]] - 1) {
						uNote[u] = "Rest prepared";
						hlREST = "# " + uName[u] + ": " + "Rest prepared" + " " + inOrNear(uX[u], uY[u]) + ".\n" + hlREST;
					}
				}
			} else if (UT_PID[uType[u]] == 1 && (uHP[u] < 3 || isHealing(u))) {
				if (!IsEMapSetEnemy(uX[u], uY[u], UT_PID[uType[u]], 1)) {
					uNote[u] = "Enemy too close";
					hlREST = "# " + uName[u] + ": Cannot rest " + inOrNear(uX[u], uY[u]) + ", enemy too close.\n" + hlREST;
				}
			}
		}
		if (DidHeal == 0 && isHealing(u) == true)
		{
			uWithUnit[u] = -999;
		}

		return true;
	}

	private boolean markUnitDone(int uuId, boolean skipNote) {
		uMyCID[uuId] = 20;
		needSaving = true;
		if (skipNote==false) {
			aNote = "Unit marked 'done' for this turn";
		}
		return true;
	}

	private boolean killLevel(int u, int iReact) {
		boolean REEE = false;
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uWithUnit[i] == u && UT_eReact[uType[i]] == iReact) {
				REEE = true;
				uType[i] = -1;
				uWithUnit[i] = -1;
				break;
			}
		}
		return REEE;
	}

	private boolean hasLevel(int uuId, int iReact, int doPercentageCheck) {
		boolean hasIt = false;
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uWithUnit[i] == uuId && uType[i] > -1) {
				if (UT_eReact[uType[i]] == iReact) {
					if (getR(100) < UT_VAL2[uType[i]] || doPercentageCheck < 1) {
						hasIt = true;
						break;
					}
				}
			}
		}
		return hasIt;
	}

	private boolean TooColdForThisUnit(int i) {
		if (isHealing(i) == false && hasLevel(i, 903, 1) == false
				&& lMap[uX[i]][uY[i]] < 50 && UT_MP[uType[i]] > 0) {
			if (wMap[uX[i]][uY[i]] <= -30) {
				if (uMP[i] > 0) {
					if (50 > getR(100)) {
					
					int lostC = getR(UT_MP[uType[i]] + 1);
					if (lostC > uMP[i]) 
					{
						lostC--;
					}
					if (lostC > uMP[i]) 
					{
						lostC--;
					}
					if (lostC > 0) {
						uMP[i] = (byte) FB(uMP[i] - lostC, -100, 100);
						uNote[i] = "Cold: -" + lostC + " MP"+getSS(lostC);
					}
					}
				}
			}
		}
		return true;
	}
	
	private boolean isInTransportMode(int u) {
		if (u > -1) {
			if (UT_MP[uType[u]] > 0) {

				int eMapDist = distanceToEMap(uX[u], uY[u], switchBoolean(getBooEmp(UT_PID[uType[u]])), 13, 14);

				if (uMP[u] < 2 && eMapDist > 3) {
					uMP[u] = 2;
				}
				if (uMP[u] < 3 && eMapDist > 4) {
					if (UT_PID[uType[u]] == 1 || uHP[u] < 2) {
						uMP[u] = 3;
					}
				}
				if (uMP[u] < 4 && eMapDist > 5) {
					if (UT_PID[uType[u]] == 1 || uHP[u] < 2) {
					uMP[u] = 4;
					}
				}
				if (uMP[u] < 5 && eMapDist > 6) {
					if (UT_PID[uType[u]] == 1 || uHP[u] < 1) {
					uMP[u] = 5;
					}
				}
				if (uMP[u] < 6 && eMapDist > 8) {
					if (UT_PID[uType[u]] == 1 || uHP[u] < 1) {
					uMP[u] = 6;
					}
				}
				if (uMP[u] < 7 && eMapDist > 12) {
					if (UT_PID[uType[u]] == 1 || uHP[u] < 1) {
					uMP[u] = 7;
					}
				}
			}
		}
		return true;
	}
	
	
	private boolean MostAnything(int mPID) {
		int MostBat = 0;
		int MostBatUID = -1;
		for (int u = 0; u < MAX_UNITS; u++)
		{
			if (uX[u] > -1 && uY[u] > -1) {
				if (uX[u] < 27 && uY[u] < 22) {
					if (uType[u] > -1 && UT_eReact[uType[u]] < 3) {
						if (UT_PID[uType[u]] == mPID) {
							if (removeThousands(uBat[u]) > MostBat && UT_MP[uType[u]] > 0) {
								MostBat = removeThousands(uBat[u]);
								MostBatUID = u;
							}

							if (uEnc[u] > 0) {
								if (uNote[u] .length() < 2) {
									uNote[u] = "Encircled " + uEnc[u];
								}
							}
							
							if (uMP[u] < 0 && UT_MP[uType[u]] > 0) {
								if (uNote[u] .length() < 2) {
									uNote[u] = uMP[u] + " MP"+getSS(uMP[u]);
								}
							}
							if (uMP[u] > UT_MP[uType[u]] + 1 && UT_PID[uType[u]] == 1) {
								if (lMap[uX[u]][uY[u]] < 50) {
									uNote[u] = "Transport mode";
								}
							}
							if (isHealing(u) && uHP[u] < UT_HP[uType[u]] && UT_PID[uType[u]] == 1) {
								uNote[u] = "Rest " + uHP[u] + "/" + UT_HP[uType[u]];
								hlREST = "# " + uName[u] + ": " + "Resting" + " " + inOrNear(uX[u], uY[u]) + " ("+uHP[u]+"/"+UT_HP[uType[u]]+"HP).\n" + hlREST;
							}
							if ((isHealing(u) && uHP[u] == UT_HP[uType[u]]) == true && UT_PID[uType[u]] == 1) {
								uNote[u] = "Rest finished";
								afterPRX = uX[u];
								afterPRY = uY[u];
							}
							if (uNote[u].length() < 3 && uHP[u] < 2 && uHP[u] * 2 < UT_HP[uType[u]] 
									&& getStrike(uType[u]) < 1 && getR(TurnCount + 1) < 5 
									&& UT_PID[uType[u]] == 1){
								if (uNote[u].length() < 2) {
									uNote[u] = "Needs rest";
								}
							}
						}
					}
				}
			}
		}
		if (MostBatUID > -1) {
			if (uNote[MostBatUID] .length() < 3) {
				uNote[MostBatUID] = "Most battles";
			}
		}
	return true;
	}
	
	private int GetFreeUID() {
		
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] < 0) {
				return i;
			} 
		}

		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] == 23 || uType[i] == 3 && uHP[i] == 0) {
				T = killUnit(i, 0, false);
				return i;
			}
		}
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] == 3 && uHP[i] == 1) {
				T = killUnit(i, 0, false);
				return i;
			}
		}
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] == 3 && uHP[i] == 2) {
				T = killUnit(i, 0, false);
				return i;
			}
		}

			for (int i = 0; i < MAX_UNITS; i++) {
				if (uType[i] == 34
						|| uType[i] == 39
						|| uType[i] == 59
						|| uType[i] == 51
						|| uType[i] == 27
						|| uType[i] == 28
						|| uType[i] == 33
					) {
					T = killUnit(i, 0, false);
					return i;
				}
			}

		return -1;
		
	}

	private boolean UpdateFOG(int uId, int IsPreTurn) {
		fogRange = 1;
		ID_PERCENT = 4;
		
		fogX = uX[uId];
		fogY = uY[uId];
		
		if (hasLevel(uId, 920, 1)) {
			fogRange += 1;
			ID_PERCENT -= 1;
		}
		
		if (uType[uId] == 17 || uType[uId] == 16) {
			fogRange = 0;
		}
		if (UT_PID[uType[uId]] == 1) {
			IsKnown[uId] = true;
		}
		
		if (wMap[fogX][fogY] < -27) {
		if (getR(3) < 2) {
			fogRange = FB(fogRange - 1, 0, 999);
		}
		}
		
		if (uHP[uId] < 2) {
			fogRange = 0;
		}

			for (int YY = fogY - fogRange; YY < fogY + fogRange + 1; YY++) {
				for (int XX = fogX - fogRange; XX < fogX + fogRange + 1; XX++) {
					if (XX > -1 && YY > -1) {
						if (XX < 27 && YY < 22) {

							if (DistanceTo(fogX, fogY, XX, YY) < fogRange + 1) {
								sMap[XX][YY] = true;
								if (UT_PID[uType[uId]] == 1 && uMap[XX][YY] > 0) {

									for (int kUID = 0; kUID < MAX_UNITS; kUID++) {
										if (uX[kUID] == XX && uY[kUID] == YY) {
											if (UT_PID[uType[kUID]] != UT_PID[uType[uId]]) {

												if (IsPreTurn == 1) {
													if (getR(ID_PERCENT) == 0) {
														IsKnown[kUID] = true;

													}
													if (TurnCount == 1) {
														IsKnown[kUID] = true;
													}
												} else {
													if (getR(ID_PERCENT - 1) == 0) {
														IsKnown[kUID] = true;

													}
												}

											}
										}
									}

								}
							}
						}
					}
				}
			}
		
		return true;
	}
	
	private boolean moveTowards(int quId, int ToXX, int ToYY, int tryC) {


		int GoXX = -1;
		int GoYY = -1;
		
		int distForNewXY = 999;
		
		if (tryC < 19 && quId > -1) {
			
			if (DistanceTo(ToXX, ToYY, uX[quId], uY[quId]) < 2) {
				
				GoXX = ToXX;
				GoYY = ToYY;
				
			} else {
				
				int uDistTarget = DistanceTo(uX[quId], uY[quId], ToXX, ToYY);
				
				for (int bbbX = uX[quId] - 2; bbbX < uX[quId] + 3; bbbX++) {
					for (int bbbY = uY[quId] - 2; bbbY < uY[quId] + 3; bbbY++) {
						if (bbbX > -1 && bbbY > -1) {
							if (bbbX < 27 && bbbY < 22) {
								if ((bbbX != uX[quId] || bbbY != uY[quId])) {
									if (lMap[bbbX][bbbY] > 0) {
										if ((eMap[bbbX][bbbY] == getBooEmp(UT_PID[uType[quId]]) && uHP[quId] < 1
												|| uHP[quId] > 0)) {
											
											int tempDistGG = DistanceTo(bbbX, bbbY, uX[quId], uY[quId]);
											
											if (tempDistGG > 0 && tempDistGG < 2) {
												
												int distNow = DistanceTo(bbbX, bbbY, ToXX, ToYY);
												
												if (uDistTarget > 1) {
													if (countUnitsAt(bbbX, bbbY, 0, 0) > 2) {
														distNow += getR(2);
													}
												}
												
												if (distNow < distForNewXY) {
												
													GoXX = bbbX;
													GoYY = bbbY;
													
													distForNewXY = distNow;
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			if ((GoXX > -1 && GoYY > -1) && (GoXX < 27 && GoYY < 22)) {
				T = AiMoveOrBattle(quId, GoXX, GoYY, tryC + 1);
			} else {
				T = moveTowards(quId, ToXX, ToYY, tryC + 1);
			}
		}



		return true;
	}

	// moves one unit to a neighbouring hex and pays its MPs; a forced move (withdrawal, follow-up) moves regardless of cost
	private boolean MoveTo(int mUID, int toX, int toY, String moveReason, int isEscape, int isTransMove, boolean force) {
		if (mUID < 0 || uType[mUID] < 0 || uX[mUID] < 0 || uY[mUID] < 0 || toX < 0 || toY < 0 || toX > 26 || toY > 21) return false;
		if (lMap[toX][toY] < 1 || DistanceTo(uX[mUID], uY[mUID], toX, toY) != 1 || (uMP[mUID] < 1 && !force)) return false;
		int mPID = UT_PID[uType[mUID]];
		boolean crossing = isRiver(uX[mUID], uY[mUID], toX, toY);
		if (crossing && mPID == 1 && Core.SET.riverCrossingYesNo == 9 && !skipRiverYesNo && !force) {
			gmUID = mUID;
			gToX = toX;
			gToY = toY;
			gMoveReason = moveReason;
			gIsEscape = isEscape;
			gIsTransMove = isTransMove;
			T = showYesNoDialog("CROSS RIVER?", "Are you sure you want to cross the river?" + "\n\n" + "\n" + "This dialog can be disabled from the settings.", 3);
			return false;
		}
		skipRiverYesNo = false;

		// terrain, river and weather parts of the cost
		mCost1 = 1;
		if (lMap[toX][toY] == MAP_FOREST) mCost1 = 2;
		if (lMap[toX][toY] == MAP_SWAMP) {
			mCost1 = 2;
			if (uType[mUID] == PZ4 || uType[mUID] == PZ5 || uType[mUID] == PZ6 || uType[mUID] == KV || uType[mUID] == T34 || uType[mUID] == T26) mCost1 = 3;
		}
		mCost2 = 0;
		if (crossing) {
			mCost2 = FB(3 - countUnitsAt(toX, toY, mPID, 1), 0, 3);
			if (mCost2 > 0 && killLevel(mUID, 731)) mCost2 = mCost2 / 2;
		}
		// mud and snow may consume an MP
		mCost3 = 0;
		if (wMap[toX][toY] < WEA_SNOW && !hasLevel(mUID, 903, 1)) mCost3 = getR(2);
		if (wMap[toX][toY] > WEA_MUD_LOW && wMap[toX][toY] < WEA_MUD_HIGH && !hasLevel(mUID, 904, 1)) mCost3 = getR(2);
		if (!force) {
			uMP[mUID] = (byte) FB(uMP[mUID] - mCost1 - mCost2 - mCost3, -100, 100);
			if (crossing && mPID == 1 && Core.SET.riverCrossing > 0) {
				aNote = "River crossing: " + (mCost1 + mCost2 + mCost3) + " MP" + getSS(mCost1 + mCost2 + mCost3);
			}
		}

		OldXX = uX[mUID];
		OldYY = uY[mUID];
		uX[mUID] = (byte) toX;
		uY[mUID] = (byte) toY;
		T = regenerateUnitMap();
		// arrow: direction digit, age digits, marker digit (1 withdrawal, 2 German, 3 Soviet)
		fromMap[OldXX][OldYY] = (short) (getArrowDir(OldXX, OldYY, toX, toY) * 1000 + (isEscape > 0 ? 1 : mPID + 1));
		T = UpdateZOC(mUID, OldXX, OldYY);
		eMap[toX][toY] = getBooEmp(mPID);
		if (mPID == 1) {
			sMap[toX][toY] = true;
			T = UpdateFOG(mUID, 0);
		}
		needSaving = true;
		if (moveReason.length() > 0) msgBAT = uName[mUID] + " " + moveReason + ".\n\n" + msgBAT;

		// city capture
		if (lMap[toX][toY] > 49) {
			int cId = UpdateCityPID(toX, toY, mPID);
			if (cId > -1) {
				iiiCaptured = getCityName(cId);
				hlCID = "# " + iiiCaptured + " (" + CitySize[cId] + " VP" + getSS(CitySize[cId]) + ") captured by " + getEmpireName(mPID) + ".\n" + hlCID;
				if (mPID == 1) {
					aNote = iiiCaptured + " captured!";
					if (CitySize[cId] > 4) T = lootItem(iiiCaptured);
					if (CitySupply[cId] == 2 && Core.SET.supplyCapturePopup > 0) {
						T = showDialog("SOVIET SUPPLIES CAPTURED\n\n" + iiiCaptured + " was a Soviet supply city: Soviet units supplied from it have to find another supply route.\n\nThis dialog can be disabled from settings.");
					}
				}
			}
		}

		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] > -1 && uX[i] > -1 && uY[i] > -1 && UT_PID[uType[i]] != mPID && DistanceTo(uX[i], uY[i], toX, toY) < 2) {
				// a Soviet supply depot on the hex is captured
				if (uType[i] == RUSSIAN_SUPPLIES && uX[i] == toX && uY[i] == toY) {
					T = killUnit(i, 0, false);
					T = lootItem("Soviet supply depot");
				}
				// enemy minefields and partisans consume MPs
				if (UT_eReact[uType[i]] == 4 && uMP[mUID] > 0 && getR(100) < UT_VAL2[uType[i]]) {
					int lostMP = getSmaller(UT_VAL1[uType[i]], uMP[mUID]);
					uMP[mUID] = (byte) (uMP[mUID] - lostMP);
					uNote[mUID] = UT_NAME[uType[i]] + ": -" + lostMP + " MP" + getSS(lostMP);
					if (mPID == 1) aNote = uNote[mUID];
				}
			}
		}
		return true;
	}

	// arrow direction from one hex to its neighbour: 1 ne, 2 e, 3 se, 4 sw, 5 w, 6 nw
	private int getArrowDir(int fX, int fY, int tX, int tY) {
		if (tY == fY) return (tX > fX) ? 2 : 5;
		if (tY < fY) return (tX == GetURX(fX, fY)) ? 1 : 6;
		return (tX == GetLRX(fX, fY)) ? 3 : 4;
	}

	// loot from a big city or a depot: an item for the reserves menu
	private boolean lootItem(String fromWhere) {
		int lootUID = cUnit(-1, -1, E6(20, 22, 34, 39, 58, PONTOONS), "", -1);
		if (lootUID > -1) {
			hlITEMS = "# Loot from " + fromWhere + ": " + UT_NAME[uType[lootUID]] + ".\n" + hlITEMS;
		}
		return true;
	}

	private int isUnitAt(int iX, int iY) {
		atUID = -1;
		unitsAtCC = 0;

		selNroAt = getR(uMap[iX][iY]) + 1;

		for (int u = 0; u < MAX_UNITS; u++) {
			if (iX == uX[u] && iY == uY[u]) {
				if (uType[u] > -1 && UT_eReact[uType[u]] < 3) {
					if (atUID == -1) {
						atUID = u;
					}
					unitsAtCC += 1;
					if (unitsAtCC == selNroAt) {
						atUID = u;
					}
				}
			}
		}
		return atUID;
	}

	private int isUnitAtNro(int iX, int iY, int iNRO, int IncludeItems) {
		int foundUID = -1;
		int unitNro = 0;

		for (int uId = 0; uId < MAX_UNITS; uId++) {
			if (foundUID == -1 && uType[uId] > -1
					&& (IncludeItems > 0 || UT_eReact[uType[uId]] < 3)) {
				if (iX == uX[uId] && iY == uY[uId]) {
					unitNro += 1;
					if (unitNro == iNRO) {
						foundUID = uId;
					}
				}
			}
		}
		return foundUID;
	}

	private boolean UpdateZOC(int u, int OldX, int OldY) {
		rangeZOC = 0;
		if (u > -1) {
			if (uType[u] > -1) {

				eMap[uX[u]][uY[u]] = getBooEmp(UT_PID[uType[u]]);

				if (uType[u] == 5 || uType[u] == 6 || uType[u] == 7 
				|| uType[u] == 0 || uType[u] == 8 || uType[u] == 14
						||uType[u] == 57) {
					rangeZOC = 1;
				}
				if (hasLevel(u, 913, 1) && rangeZOC < 1) {
					if (Core.SET.skillOnOff > 0) {
						rangeZOC = 1;
					}
				}
				if (uHP[u] < 2) {
					rangeZOC = 0;
				}

				if (rangeZOC > 0) {

					for (int YY = OldY - rangeZOC; YY < OldY + rangeZOC + 1; YY++) {
						for (int XX = OldX - rangeZOC; XX < OldX + rangeZOC + 1; XX++) {
							if (XX > -1 && YY > -1) {
								if (XX < 27 && YY < 22) {
									if (lMap[XX][YY] > 0) {
										if (XX == uX[u] && YY == uY[u]) {
											T = supportUnitsEscape(XX, YY, u);
										} else {

											if (uMap[XX][YY] == 0 && (
													(UT_PID[uType[u]] == 1 && !eMap[XX][YY])
													|| (UT_PID[uType[u]] == 2 && eMap[XX][YY])
												)) {
												if (DistanceTo(OldX, OldY, XX, YY) < rangeZOC + 1) {
													if (DistanceTo(uX[u], uY[u], XX, YY) < rangeZOC + 1) {
														if (isRiver(XX, YY, OldX, OldY) == false) {

															balAreaZOC = getBalanceArea(uX[u],
																	uY[u], 1);
															if (UT_PID[uType[u]] == 1) {
																if (lMap[XX][YY] < 50 && balAreaZOC > 110) {
																	eMap[XX][YY] = true;
																}
															}
															if (UT_PID[uType[u]] == 2) {
																if (lMap[XX][YY] < 50 && balAreaZOC < 90) {
																	eMap[XX][YY] = false;
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}

				}
			}
		}
		return true;
	}



	private boolean supportUnitsEscape(int nX, int nY, int eeUID) {
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] > -1 && uX[i] == nX && uY[i] == nY) {
				if (getStrike(uType[i]) == 1) {
					if (UT_PID[uType[i]] != UT_PID[uType[eeUID]]) {
						T = TryEscape(i, eeUID, 0, "", 1);
						break;
					}
				}
			}
		}
		return true;
	}



	private int countAreaPercentages(int Mud1Snow2Area3) {
		int weaCC = 0;
		int areaCC = 0;
		int mudRET = 0;
		for (int Y = 0; Y < 22; Y++) {
			for (int X = 0; X < 27; X++) {
				if (lMap[X][Y] > 0) {
					areaCC += 1;

					if (Mud1Snow2Area3 == 1 && (wMap[X][Y] > -3 && wMap[X][Y] < 6)) {
						weaCC += 1;
					}
					if (Mud1Snow2Area3 == 2 && wMap[X][Y] < -27) {
						weaCC += 1;
					}
					if (Mud1Snow2Area3 == 3 && eMap[X][Y] == true) {
						weaCC += 1;
					}
				}
			}
		}
		if (weaCC > 0 && areaCC > 0) {
			mudRET = (weaCC * 100) / areaCC;
		}
		return mudRET;
	}
	
	
	
	private boolean InitWeatherMap() {
		for (int X = 0; X < 27; X++) {
			for (int Y = 0; Y < 22; Y++) {
				if (lMap[X][Y] > 0) {

					wMap[X][Y] = (byte) FB(8 - getR(3) + 1, -100, 100);

					wMap[X][Y] = (byte) FB(wMap[X][Y] + ((Y - 10) / 2), -100, 100);

				}
			}
		}
		return true;
	}
	
	
	

	// weekly weather: warming in WEA_INC_MONTH_START..END, cooling faster in the others; the north stays colder
	private boolean preturnWeather() {
		int wChange = -WEA_INC_AMOUNT * 3 / 2;
		if (TurnMM >= WEA_INC_MONTH_START && TurnMM <= WEA_INC_MONTH_END) wChange = WEA_INC_AMOUNT;
		for (int X = 0; X < 27; X++) {
			for (int Y = 0; Y < 22; Y++) {
				if (lMap[X][Y] > 0) {
					wMap[X][Y] = (byte) FB(wMap[X][Y] + wChange + getR(3) - 1, -100 + Y * WEA_NORTH_SOUTH_INC,
							WEA_INIT_VALUE * 10 + (Y - 10) / WEA_NORTH_SOUTH_INC);
				}
			}
		}
		return true;
	}
	private boolean AiMoveOrBattle(int uId, int aiX, int aiY, int tryC) {
		
		if (uId > -1) {
			if (aiX > -1 && aiY > -1) {
				if (aiX < 27 && aiY < 22) {
					if (tryC < 19) {
						
			if (lMap[aiX][aiY] > 0 && DistanceTo(aiX, aiY, uX[uId], uY[uId]) < 2) {
				if (getBooEmp(UT_PID[uType[uId]]) != eMap[aiX][aiY] 
				&& countUnitsAt(aiX, aiY, 0 , 1) >= 1){
					
					if (uHP[uId] < 2 || getBalanceArea(aiX, aiY, 1) > getR(50) + ((160) + getR(50)) ) {
						T = GoForOwnCity(uId, tryC + 1);
					} else {
					
					int eUID = isUnitAt(aiX, aiY);
					
					if (eUID > -1) {
						T = BattleUnits(uId, eUID);
					}
					}
					
				} else if (uHP[uId] < 1 && getBooEmp(UT_PID[uType[uId]]) != eMap[aiX][aiY]) {
					T = GoForOwnCity(uId, tryC + 1);
				} else {
					T = MoveTo(uId, aiX, aiY, "", 0, 0, false);
				}			
			} else {
				
				T = moveTowards(uId, aiX, aiY, tryC + 1);
			}
			
			}
				}
			}
		}
		return true;
		
	}
	
	
	
	private int countArmyFitness(int iUT, int iPID) {
		int fitCC = 0;
		int fitMAX = 0;
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uType[i] > -1) {
				if ((uType[i] == iUT || iUT < 0) && UT_eReact[uType[i]] < 3
						&& (UT_PID[uType[i]] == iPID || iPID < 1)) {
					fitMAX += UT_HP[uType[i]];
					fitCC += uHP[i];
				}
			}
		}
		if (fitMAX > 0 && fitCC > 0) {
			fitCC = (fitCC * 100) / fitMAX;
		}
		return fitCC;
	}

	
	private boolean AreThereUnmovedUnits() {
		boolean REEE = false;
		int i = 0;
		while (i < MAX_UNITS) {
			if (uType[i] > -1) {
				if (uHP[i] > -1) {
					if (uX[i] > -1 && uY[i] > -1) {
						if (uX[i] < 27 && uY[i] < 22) {
							if (UT_PID[uType[i]] == 1 && UT_eReact[uType[i]] < 3) {
								if (uMP[i] > 0) {
									if (uMyCID[i] < 20) {
										REEE = true;
										break;
									}
								}
							}
						}
					}
				}
			}
			i += 1;
		}
		return REEE;
	}

	private int CountEMapSetEnemy(int iX, int iY, int FriendlyPID, int iRange) {
		int enemyCount = 0;
		int landCount = 0;
		for (int YY = iY - iRange - 1; YY < iY + iRange + 2; YY++) {
			for (int XX = iX - iRange - 1; XX < iX + iRange + 2; XX++) {
				if (XX > -1 && YY > -1) {
					if (XX < 27 && YY < 22) {
						if (DistanceTo(iX, iY, XX, YY) < iRange+1) {
							if (lMap[XX][YY] > 0) {
								if (XX != iX || YY != iY) {
									landCount+= 1;
									if (eMap[XX][YY] != getBooEmp(FriendlyPID)) {
										enemyCount+= 1;
									}
								}
							}
						}
					}
				}
			}
		}
		// percentage of surrounding land tiles held by the enemy; 100 when none are in range
		if (landCount > 0) {
		enemyCount = (enemyCount*100)/landCount;
		} else {
			enemyCount = 100;
		}
		return enemyCount;
	}
	
	
	private boolean BattleUnits(int aUID,int dUID){ 
		boolean boolAniABattle=true;
		if (aUID > -1 && dUID > -1){
			if ((int) uType[aUID]> -1 && (int) uType[dUID]> -1){  
				if ((int) UT_STR[(int) uType[aUID]]>0&& (int) UT_STR[(int) uType[dUID]]>0){  
					if ((int) UT_eReact[(int) uType[aUID]]<3&&(int) UT_eReact[(int) uType[dUID]]<3){ 
						
						needSaving=true;
						int ForceBattle=0;
						int aFF = 0;
						int dFF = 0; 
						int aB = 0;
						int dB = 0; 
						int NuD3C = 0;
						int innerSkipDialog=0;
						int wasCrushed=0;
						int NulUIDC=0;
						int NulUIDC2=0;
						msgBAT="";
						bDrawAttUID=aUID;
						bDrawDefUID=dUID;
						int DidWithDraw=0;
						int NotCrushable=0;
						
						// BSC = battle support counter.
						// 0 = attacker supports, 1 = defender supports,
						// 2 = support blocks, 3 = battles fought.
						int[] BSC = new int[4];
						
						for(int L=0;L<10;L++){
							NuD1[L]=-1;
							NuD2[L]=-1;
							NuD3[L]=-1;
							for(int ZCC=0;ZCC<4;ZCC++){
								BSC[ZCC]=0;
							}
						}
						
						IsKnown[aUID]=true;
						IsKnown[dUID]=true;
						sMap[(int) uX[aUID]][ (int)uY[aUID]]=true; // battle makes spotted 
						sMap[(int) uX[dUID]][ (int)uY[dUID]]=true;
						
						// Count the battle on kMap (as negative values): on the defender's tile,
						// or on the attacker's tile when the defender's tile type is 50 or above.
						int BaX=(int) uX[dUID];
						int BaY=(int) uY[dUID];
						if ((int) lMap[BaX][BaY]<50){
							if ((int) kMap[BaX][BaY]>=0){
								kMap[BaX][BaY] =(short)-( (int) kMap[BaX][BaY]+1); 
							} 
							else{
								kMap[BaX][BaY] =(short) ((int) kMap[BaX][BaY]-1); 
							}
						} 
						else{
							if ((int) kMap[(int) uX[aUID]][(int) uY[aUID]]>=0){
								kMap[(int) uX[aUID]][(int) uY[aUID]] =(short) -((int) kMap[(int) uX[aUID]][(int) uY[aUID]]+1);
							} 
							else{
								kMap[(int) uX[aUID]][(int) uY[aUID]] =(short) ((int) kMap[(int) uX[aUID]][(int) uY[aUID]]-1);
							}
						}
					
						if ((int) uHP[(int) dUID]!=0||(int) UT_MP[(int) uType[(int) dUID]] < 1 || CountEMapSetEnemy(BaX,BaY,(int) UT_PID[(int) uType[(int) dUID]],1)>=50){
							
							if (Core.SET.vibrateIs==1) myVib.vibrate((int) uHP[(int) aUID]*uHP[(int) dUID]*UT_STR[(int) uType[(int) aUID]]*UT_STR[(int) uType[(int) dUID]]*2+1);
							if (Core.SET.vibrateIs==2){
								if ((int) UT_PID[(int) uType[(int) aUID]]==1) myVib.vibrate(FB((int) uHP[(int) aUID],1,9)*220);
								else myVib.vibrate(FB((int) uHP[(int) dUID],1,9)*220);
							}
							if (isRiver(BaX,BaY,(int) uX[aUID],(int) uY[aUID])){
								dFF=dFF+getR(6);
								msgBAT="Defender: river bonus.\n\n"+msgBAT;
							}
							if (hasLevel(aUID,919,1)&&(UT_MP[(int) uType[(int) dUID]]==0||lMap[(int) uX[dUID]][(int) uY[dUID]]>49)){
								aFF=getR(5)+2;
								msgBAT="Attacker: Flamethrower bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(aUID,919);
									hlBAD="# "+uName[(int) aUID] +" has exhausted its supply of flamethrowers "+ inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(aUID,924,1)&&( (int) UT_MP[(int) uType[(int) dUID]]==7|| (int) UT_MP[(int) uType[(int) dUID]]==15|| (int) UT_MP[(int) uType[(int) dUID]]==0)){
								aFF=aFF+2+getR(5);
								msgBAT="Attacker: Anti-tank weapon bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(aUID,924);
									hlBAD="# "+uName[(int) aUID]+" has exhausted its anti-tank weapons "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(dUID,924,1)&&( (int) UT_MP[(int) uType[(int) aUID]]==7|| (int) UT_MP[(int) uType[(int) aUID]]==15|| (int) UT_MP[(int) uType[(int) aUID]]==0)){
								dFF=dFF+2+getR(5);
								msgBAT="Defender: Anti-tank weapon bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(dUID,924);
									hlBAD="# "+uName[(int) dUID]+" has exhausted its anti-tank weapons "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(aUID,923,1)&&( (int) UT_MP[(int) uType[(int) dUID]]==3|| (int) UT_MP[(int) uType[(int) dUID]]==23|| (int) UT_MP[(int) uType[(int) dUID]]==5)){
								aFF=aFF+2+getR(5);
								msgBAT="Attacker: Nebelwerfer weapon bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(aUID,923);
									hlBAD="# "+uName[(int) aUID]+" has exhausted its Nebelwerfers "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(dUID,923,1)&&( (int) UT_MP[(int) uType[(int) aUID]]==3|| (int) UT_MP[(int) uType[(int) aUID]]==23|| (int) UT_MP[(int) uType[(int) aUID]]==5)){
								dFF=dFF+2+getR(5);
								msgBAT="Defender: Nebelwerfer bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(dUID,923);
									hlBAD="# "+uName[(int) dUID]+" has exhausted its Nebelwerfers "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(dUID,922,1)){
								dFF=dFF+2+getR(5);
							}
							
							int AttHP=(int) uHP[(int) aUID]+(int) UT_STR[(int) uType[(int) aUID]];
							int DefHP=(int) uHP[(int) dUID]+(int) UT_STR[(int) uType[(int) dUID]];
							for (int i=0;i<MAX_UNITS;i++) { 
								if ((int) uWithUnit[i]==aUID){
									isPep=false;
									if ((int) UT_eReact[(int) uType[(int) i]]==7&&( (int) uType[(int) dUID]==(int) UT_VAL2[(int) uType[(int) i]]|| (int) UT_VAL2[(int) uType[(int) i]]==(-1))){
										isPep=true;
									}			
									// ATTACKER.							
									if (isPep||(int) UT_eReact[(int) uType[(int) i]]==900||((int) UT_eReact[(int) uType[(int) i]]==909&& (int) UT_MP[(int) uType[(int) dUID]]<1) ){
										aFF+= (int) UT_VAL1[(int) uType[(int) i]];
									} 
								}
							}
							for (int i=0;i<MAX_UNITS;i++) {
								if ((int) uWithUnit[i]==dUID){
									isPep=false;
									if ((int) UT_eReact[(int) uType[(int) i]]==7&&( (int) uType[(int) dUID]==(int) UT_VAL2[(int) uType[(int) i]]|| (int) UT_VAL2[(int) uType[(int) i]]==(-1))){
										isPep=true;
									}		
									// DEFENDER.							
									if (isPep||(int) UT_eReact[(int) uType[(int) i]]==901||((int) UT_eReact[(int) uType[(int) i]]==909&& (int) UT_MP[(int) uType[(int) aUID]]<1) ){ 
										dFF+= (int) UT_VAL1[(int) uType[(int) i]];
									} 
								}
							}
							int ChkX=(int) uX[dUID];
							int ChkY=(int) uY[dUID];
				 			
							// Check for attacker supports next to the defender.
							for (int yP=ChkY-3;yP<ChkY+4;yP++) {
							for (int xP=ChkX-3;xP<ChkX+4;xP++) {
								if (xP>-1&&yP>-1&&xP<27&&yP<22){
									if (countUnitsAt(xP,yP,0,0 )>0&&DistanceTo(xP,yP,(int) uX[dUID],(int) uY[dUID])<2){
										for (int CHK2=0;CHK2<MAX_UNITS;CHK2++){
											if (CHK2!=aUID&&CHK2!=dUID&&(int) uX[(int) CHK2]==xP&&(int) uY[(int) CHK2]==yP&&(int) uType[(int) CHK2]>-1){
												if ((int) UT_eReact[(int) uType[(int) CHK2]]<3&& (int) UT_MP[(int) uType[(int) CHK2]]>0 && (int) uHP[(int) CHK2]>0 && getStrike((int) uType[(int) CHK2]) <1&& (int) uEnc[(int) CHK2]<1){
													if ((int) UT_PID[ (int) uType[(int) CHK2]]==(int) UT_PID[(int) uType[(int) aUID]]){
														
														int NullUnitId;
														NullUnitId=BattleSupportNullified(CHK2,dUID,BaX,BaY,0);
														if (NullUnitId>-1&&NuD1[0]!=NullUnitId&&NuD1[1]!=NullUnitId&&NuD1[2]!=NullUnitId&&NuD1[3]!=NullUnitId&&NuD1[4]!=NullUnitId&&NuD1[5]!=NullUnitId&&NuD1[6]!=NullUnitId&&NuD1[7]!=NullUnitId&&NuD1[8]!=NullUnitId&&NuD1[9]!=NullUnitId){
															NuD1[NulUIDC]=NullUnitId;
															NulUIDC=FB(NulUIDC+1,0,9);
															NuD2[NulUIDC2]=CHK2;
															NulUIDC2=FB(NulUIDC2+1,0,9);
															IsKnown[CHK2]=true;
															IsKnown[NullUnitId]=true;
															
															msgBAT="Support by "+uName[(int) CHK2]+" blocked by "+uName[(int) NullUnitId]+".\n\n"+msgBAT;
															BSC[2]++;
														}
														else{
															NuD2[NulUIDC2]=CHK2;
															NulUIDC2=FB(NulUIDC2+1,0,9);
															IsKnown[(int) CHK2]=true;
															aB+=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[(int) CHK2]])/4;
															msgBAT="Attacker supported by: "+uName[(int) CHK2]+".\n\n"+msgBAT;
															BSC[0]++;
															AttHP=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[ (int)CHK2]])/2+AttHP+ getR(2);
														}
													}
												}
											}
										}
									}
								}
							}
							} 
							// Check for defender supports now.
							ChkX=(int) uX[aUID];
							ChkY=(int) uY[aUID];
							NuD3C=0;
				 			for (int yP=ChkY-3;yP<ChkY+4;yP++) { 
							for (int xP=ChkX-3;xP<ChkX+4;xP++) {
								if (xP>-1&&yP>-1&&xP<27&&yP<22){
									if (countUnitsAt(xP,yP,0,0 )>0&&DistanceTo(xP,yP,(int) uX[aUID],(int) uY[aUID])<2){
										for (int CHK2=0;CHK2<MAX_UNITS;CHK2++){
											if (CHK2!=aUID&&CHK2!=dUID&&CHK2!=NuD1[0]&&CHK2!=NuD1[1]&&CHK2!=NuD1[2]&&CHK2!=NuD1[3]&&CHK2!=NuD1[4]&&CHK2!=NuD1[5]&&CHK2!=NuD1[6]&&CHK2!=NuD1[7]&&CHK2!=NuD1[8]&&CHK2!=NuD1[9]&&(int) uX[ (int)CHK2]==xP&&(int) uY[ (int)CHK2]==yP&&(int) uType[(int) CHK2]>-1){
												if ((int) UT_eReact[(int) uType[(int) CHK2]]<3&& (int) UT_MP[(int) uType[(int) CHK2]]>0&& (int) uHP[(int) CHK2]>0&&(int) uEnc[(int) CHK2]<1 && getStrike((int) uType[(int) CHK2]) <1){
													if ((int) UT_PID[(int) uType[(int) CHK2]]!=(int) UT_PID[(int) uType[(int) aUID]]){
														
														int NullUnitId;
														NullUnitId=BattleSupportNullified(CHK2,aUID,(int) uX[aUID],(int) uY[aUID],0);
														if (NullUnitId!=-1&&NullUnitId!=NuD2[0]&&NullUnitId!=NuD2[1]&&NullUnitId!=NuD2[2]&&NullUnitId!=NuD2[3]&&NullUnitId!=NuD2[4]&&NullUnitId!=NuD2[5]&&NullUnitId!=NuD2[6]&&NullUnitId!=NuD2[7]&&NullUnitId!=NuD2[8]&&NullUnitId!=NuD2[9]){
															NuD2[NulUIDC2]=NullUnitId;
															NulUIDC2=FB(NulUIDC2+1,0,9);
															IsKnown[CHK2]=true;
															IsKnown[(int) NullUnitId]=true;
															msgBAT="Support by "+uName[(int) CHK2]+" blocked by "+uName[(int) NullUnitId]+".\n\n"+msgBAT;
															BSC[2]++;
														}
														else{
															NuD3[NuD3C]=CHK2;
															NuD3C=FB(NuD3C+1,0,9);
															IsKnown[(int) CHK2]=true;
															dB+=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[(int) CHK2]])/4;
															msgBAT="Defender supported by: "+uName[(int) CHK2]+".\n\n"+msgBAT;
															BSC[1]++;
															DefHP=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[(int) CHK2]])/2+DefHP+ getR(2);
														}
													}
												}
											}
										}
									}
								}
							}
							}	
							
							if ((int)UT_HP[(int) uType[(int) aUID]]>0){
								aFF=UT_STR[(int) uType[(int) aUID]] *2*uHP[(int) aUID] /UT_HP[(int) uType[(int) aUID]]+aFF+aB+ (int) uEnc[ (int)dUID]*3+uFat[(int) dUID ]/25+ getR(11);
							}
							if (UT_HP[(int) uType[(int) dUID]]>0){ 
								dFF= (int) UT_STR[(int) uType[(int) dUID]]*2*uHP[(int) dUID]/UT_HP[(int) uType[(int) dUID]]+dFF+dB+ (int) uEnc[(int) aUID]*3+ (int) uFat[(int) aUID]/25+ getR(11);
							}
							
							if ((int) lMap[BaX][BaY]==47){
								dFF=dFF*122/100;
								msgBAT="Defender receives forest bonus.\n\n"+msgBAT;
							}
							if (TurnMM==5||TurnMM==6||TurnMM==7||TurnMM==8){  
								if ((int) UT_PID[(int) uType[(int) aUID]]==1){
									aFF+=getR(4);
								}
								if ((int) UT_PID[(int) uType[(int) dUID]]==1){
									dFF+=getR(4);
								}
							}
							if (TurnMM==12||TurnMM==1||TurnMM==2){  
								if ((int) UT_PID[(int) uType[(int) aUID]]==2){
									aFF+=getR(3);
								}
								if ((int) UT_PID[(int) uType[(int) dUID]]==2){
									dFF+=getR(3);
								}
							}
							if ((int) UT_PID[(int) uType[(int) aUID]]==1){
								aFF+=FB((int)(TurnCount/60),0,5);
							}
							if ((int) UT_PID[(int) uType[(int) dUID]]==1){
								dFF+=FB((int) (TurnCount/60),0,5);
							}
							
							turnBCC=turnBCC+1;
							
							int tBAL = FB(getBalance(),70,115);
							if ((int) UT_PID[(int) uType[(int) aUID]]==1){
								// early turns
								if (TurnCount<9){
									aFF=aFF*(118-TurnCount*2)/100;
								}
								aFF=(Core.diffLevel*aFF*100/100)/tBAL*Core.diffLevel/100;
								dFF=dFF*100*tBAL/(Core.diffLevel)/100*100/Core.diffLevel;
							}
							else{
								// early turns
								if (TurnCount<9){
									dFF=dFF*(118-TurnCount*2)/100;
								}
								aFF=aFF*100*tBAL/Core.diffLevel/100*100/Core.diffLevel;
								dFF=Core.diffLevel*dFF*100/100/tBAL*Core.diffLevel/100;
							} 	

							if (uHP[(int) aUID]<1){
								aFF=0;
							}
							if (uHP[(int) dUID]<1){
								dFF=0;
							}
							int StrDiff = aFF-dFF;
							
							// Defender surrounded by enemy area: it cannot withdraw.
							if ((int) (CountEMapSetEnemy(BaX,BaY,(int) UT_PID[ (int) uType[ (int) dUID]],1))>80) ForceBattle=2;
							if ((int) UT_MP[ (int) uType[ (int) dUID]]<1) ForceBattle=1;
							
							if ((uHP[(int) dUID]==0&& ForceBattle==0)||((int) UT_STR[(int) uType[(int) aUID]]*uHP[(int) aUID]>(int) UT_STR[(int) uType[(int) dUID]] * uHP[(int) dUID]*(getR(7)+2)&& getR(4)==0&&uHP[(int)dUID]<UT_HP[(int) uType[(int) dUID]]&& countUnitsAt((int) uX[(int) dUID],(int) uY[(int) dUID],0,1)<2&&(int) lMap[(int) uX[(int) dUID]][(int) uY[(int) dUID]]<50)&&ForceBattle==0){
								DidWithDraw=1;
								StrDiff=1;
								if ((int) UT_PID[(int) uType[(int) aUID]] == 1){
									bResSTR="GERMAN VICTORY!";
									BattleVIC=true;
								}
								else{
									bResSTR="BATTLE LOST!";
									BattleVIC=false; 
								}
							}
							else{
								bResSTR="BATTLE LOST!";
								BattleVIC=false;
								
								if (StrDiff>0){ 	
									if ((int) UT_PID[(int) uType[(int) aUID]] == 1){
										bResSTR="GERMAN VICTORY!";
										BattleVIC=true;
										if (Core.SET.vibrateIs==3) myVib.vibrate(400);
									}
									else{
										if (Core.SET.vibrateIs==3) myVib.vibrate(1400);
									}
									if (UT_MP[(int) uType[(int) dUID]] < 1){
										NotCrushable=getR(9)+6;
									}		
									if (StrDiff<=getR(6)+8+NotCrushable&&getR(4)+AttHP<=DefHP*4+NotCrushable){
										if (!hasLevel(dUID,912,1)){
											uHP[(int) dUID]--;
										}
										if (hasLevel(aUID,908,1)){
											uHP[(int) dUID]--;
										}
										if (uEnc[(int) dUID]>0&&uHP[(int) dUID]>0&&getR(5)<2){
											uHP[(int) dUID]--;
										}
										msgBAT=uName[(int) aUID]+" defeats "+uName[(int) dUID]+".\n\n"+msgBAT;
										BSC[3]++;
									}
									else{
										uHP[(int) dUID]--;
										if (!hasLevel(dUID,912,1)){
											uHP[(int) dUID]--;
										}
										if (uEnc[(int) dUID]>0&&uHP[(int) dUID]>0&&getR(5)<2&& (int) UT_PID[(int) uType[(int) dUID]]==2){
											uHP[(int) dUID]--;
										}	
										if (countUnitsAt(BaX,BaY,0,1)>1&&uHP[(int) dUID]<0&&uEnc[(int) dUID]<1&&UT_MP[(int) uType[ (int) dUID]]>0&&getR(3)==0){
											uHP[(int) dUID]=0;
										} 
										if (uEnc[(int) dUID]<1&&uHP[(int) dUID]<0&&UT_MP[(int) uType[ (int) dUID]]>0&& (int) UT_PID[(int) uType[(int) dUID]]==1&&getR(2)==0){
											uHP[(int) dUID]=0;
										}	
										msgBAT=uName[(int) aUID]+" crushes "+uName[(int) dUID]+".\n\n"+msgBAT;
										wasCrushed=1;
										BSC[3]++;
									} 
								}
								else{
									if ((int) UT_PID[(int) uType[(int) dUID]]==1){
										uNote[(int) dUID]="Repelled attack";
										bResSTR="GERMAN VICTORY!";
										BattleVIC=true;
										if (Core.SET.vibrateIs==3) myVib.vibrate(400);
									}
									else{
										if (Core.SET.vibrateIs==3) myVib.vibrate(1400);
									}
									if (StrDiff<-(getR(7)+8)&&uHP[(int) aUID]>2){
										if (!hasLevel(aUID,912,1)){
											uHP[(int) aUID]-=2;
										}
										if (uEnc[(int) aUID]<1&& (int) CountEMapSetEnemy(uX[(int) aUID],uY[(int) aUID],(int) UT_PID[(int) uType[(int) aUID]],1)<90&&uHP[(int) dUID]<0&&getR(2)==0){
											uHP[(int) dUID]=0;
										}
										msgBAT=uName[(int) aUID]+" repelled by "+uName[(int) dUID]+".\n\n"+msgBAT;
										BSC[3]++;
									}
									else{
										if (!hasLevel(aUID,912,1)){
											uHP[(int) aUID]--;
										}
										if (hasLevel(dUID,908,1)){
											uHP[(int) aUID]--;
										}
										msgBAT=uName[(int) aUID]+" halted by "+uName[(int) dUID]+".\n\n"+msgBAT; 
										BSC[3]++;
									}
								}
							}
							uBat[(int) aUID]++;
							uBat[(int) dUID]++;
							if (uBat[(int) aUID]<26000) uBat[(int) aUID]+=3000;
							if (uBat[(int) dUID]<26000) uBat[(int) dUID]+=3000;
							uFat[(int) aUID]=(byte) FB((int) uFat[(int) aUID]+3+getR(6), -100,100);
							uFat[(int) dUID]=(byte) FB((int) uFat[(int) dUID]+3+getR(6), -100,100);
							if (uHP[(int) aUID]<0){
								T=killUnit(aUID,1,false);
							}
							
							if (uHP[(int) dUID]>=0&&!(uHP[(int) dUID]==0&& (int) UT_PID[(int) uType[(int) dUID]]==2&& (uMP[(int) dUID]<-5||countUIDPercent()>90))){
								if (StrDiff>0){ 	
									if (ForceBattle==2){
										uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
										if (getR(2)==0){
											uMP[(int) dUID]=(byte) FB((int) uMP[(int) dUID]-1, -100,100);
										}
										msgBAT=" "+uName[(int) dUID]+": Cannot withdraw, no friendly area.\n\n"+msgBAT;
										uFat[(int) dUID]=(byte) FB((int) uFat[(int) dUID]+ 2 + getR(5), -100,100); // fatigue
									}
									else{
										// Defender lost: work out whether it withdraws.
										dB=getR(2)+1;
										dB+=getR(StrDiff+1)*(getR(2)+1);
										dB+= getR(UT_STR[(int) uType[(int) aUID]]+2);
										if (uMP[(int) dUID]<0) dB+=getR(6);
										if (uEnc[(int) aUID]>0) dB-=uEnc[(int) aUID];
										if (uEnc[(int) dUID]>0) dB+=uEnc[(int) dUID]*7; 
									
										dB=dB-(int)UT_STR[(int) uType[(int) dUID]]/UT_STR[(int) uType[(int) aUID]];
										if (UT_HP[(int) uType[(int) dUID]]>0){
											dB+=getR( FB(12-((uHP[(int) dUID]*100/UT_HP[(int) uType[(int) dUID]])/ 10), 2, 99))/2;
										}
		
										eCond1=false;
										eCond2=false;
										
										if (getR(uHP[(int) dUID]+2+getR(3))<getR(4)+2+dB||((int) UT_PID[(int) uType[(int) dUID]]==2&&hasLevel(aUID,911,1))){
											eCond1=true;
										}
										
										if (UT_PID[(int) uType[(int) dUID]]==2) eCond2=true;
										if ((int) UT_PID[(int) uType[(int) dUID]]==1&&getR(4)>0&&!hasLevel(dUID,910,1)) eCond2=true;
										if ((eCond1&&eCond2&&UT_MP[(int) uType[(int) dUID]]>0)||DidWithDraw==1){
											if (!TryEscape(dUID,aUID,1,"is forced to withdraw.",DidWithDraw)){
												uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1,-100,100);
											}
											if (uHP[(int) dUID]==0&& (int) uEnc[(int) dUID]<1){
												T=TryEscape(dUID,aUID,0,"", 0); 
											}
											if ((int) uX[(int) dUID]==BaX&& (int) uY[(int) dUID]==BaY&&uHP[(int) dUID]<2){
												T=killUnit(dUID,1,false);
											}
										}
										else{
											uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
										}
									}
								}
								else{
									uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
								}
							}
							else{
								T=killUnit(dUID,1,false);
								if (countUnitsAt(BaX,BaY,0,1)==0){
									T=MoveTo(aUID,BaX,BaY,"",0,0,true);
								}
								else{
									uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
								}
							}
						}
						else{
							if (countUnitsAt(BaX,BaY,0,1)>1&&getR(6)>0){
								T=TryEscape(dUID,aUID,0,"withdraws in front of "+uName[(int) aUID].replaceAll("Soviet ",""),1);
								if ((int) uX[(int) dUID]==BaX&& (int) uY[(int) dUID]==BaY&&uHP[(int) dUID]<2){
									T=killUnit(dUID,1,false);
								}
								if (aUID>-1) {
									if (getR(2)==0){
										uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
									}
									if (uType[(int) aUID]>-1){	
										if ((int) UT_PID[(int) uType[(int) aUID]]==1) {
											aNote="Enemy unit withdraws"; 
											innerSkipDialog=1;
										}
										else{
											uNote[(int) dUID]="Withdrew";
										}
									}
								}
							}
							else{
								T=TryEscape(dUID,aUID,1,"is pushed back by "+uName[(int) aUID].replaceAll("Soviet ",""),1); 
								if ( (int) uHP[(int) dUID]<2){
									T=TryEscape(dUID,aUID,0,"", 1);
								}
								if ((int) uX[(int) dUID]==BaX&& (int) uY[(int) dUID]==BaY&&uHP[(int) dUID]<2) {
									T=killUnit(dUID,1,false);
								}
								if (aUID>-1){
									if (uType[(int) aUID]>-1){
										if ((int) UT_PID[(int) uType[(int) aUID]]==1) {
											aNote="Pushes enemy unit back";
											innerSkipDialog=1;
										}
										else{
											uNote[(int) dUID]="Was pushed back";
										}
									}
								}
							}
						}
						
						if ((int) UT_PID[(int) uType[(int) aUID]]==1){ 
							
							if (Core.SET.showBattleDia==1){
								if (innerSkipDialog==0){
									skipInv=true;
									T=showBattleDialog();
								}
							}
							else{
								if (!aNote.contains("Enemy unit")){
									if (BattleVIC){
										if (wasCrushed>0){
											aNote="Victory!    Crushed opponent!";
										}
										else{	
											aNote="Victory!";
										}
									}
									else{
										if (NuD3C>0){
											if (NuD3C==1){
												aNote="Defeat: Opponent supported by "+NuD3C+" unit"; 
											}
											else{
												aNote="Defeat: Opponent supported by "+NuD3C+" units";
											}
										}
										else{
											aNote="Defeat!";
										}
									} 
								}
								forceInv=true;
							}
						}
						for (int i=0;i<NuD1.length;i++){
							NuD1[i]=-1;
							NuD2[i]=-1;
							NuD3[i]=-1;
						}
						return boolAniABattle;
					}
				} 
			} 
		} 
		return boolAniABattle;  
	}
	
	private boolean processUnitSkills(int aUID) {
		uuSkills = 0;				// reset: default skill level is 1 (non-veteran)
		if (aUID > -1 && uType[aUID] > -1 &&  uX[aUID] > -1 && uY[aUID] > -1 && UT_eReact[uType[aUID]] < 3
				&& getStrike(uType[aUID]) < 1
				&& UT_MP[uType[aUID]] > 0
				&& countUIDPercent() < 80 ) { 
					
					// normal no-bonus level at start 1
					uuSkills = countSkills(aUID) + 1; 			
					
					// special formula: strength * skills * skills * skills; needed battery to get the new skill
					if (removeThousands(uBat[aUID]) > UT_STR[uType[aUID]] * uuSkills * uuSkills * uuSkills + 1) {
					
						switch (getR(13)) {
						case 0:
							if (hasLevel(aUID, 900, 0) == false) {

								T = addLevel(aUID, 24, true);
							}
							break;
						case 1:
							if (hasLevel(aUID, 901, 0) == false) {

								T = addLevel(aUID, 25, true);
							}
							break;
						case 2:
							if (hasLevel(aUID, 903, 0) == false) {

								T = addLevel(aUID, 27, true);
							}
							break;
						case 3:
							if (hasLevel(aUID, 904, 0) == false) {

								T = addLevel(aUID, 28, true);
							}
							break;
						case 4:
							if (hasLevel(aUID, 905, 0) == false) {

								T = addLevel(aUID, 29, true);
							}
							break;
						case 5:
							if (hasLevel(aUID, 906, 0) == false) {

								T = addLevel(aUID, 30, true);
							}
							break;
						case 6:
							if (hasLevel(aUID, 907, 0) == false) {

								T = addLevel(aUID, 31, true);
							}
							break;
						case 7:
							if (hasLevel(aUID, 908, 0) == false) {

								T = addLevel(aUID, 32, true);
							}
							break;
						case 8:
							if (hasLevel(aUID, 909, 0) == false) {

								T = addLevel(aUID, 33, true);
							}
							break;
						case 9:
							if (hasLevel(aUID, 910, 0) == false) {

								T = addLevel(aUID, 35, true);
							}
							break;
						case 10:
							if (hasLevel(aUID, 911, 0) == false) {

								T = addLevel(aUID, 36, true);
							}
							break;
						case 11:
							if (hasLevel(aUID, 912, 0) == false) {

								T = addLevel(aUID, 37, true);
							}
							break;
						case 12:
							if (hasLevel(aUID, 913, 0) == false) {

								T = addLevel(aUID, 38, true);
							}
							break;
						}
					} // enough batteries
			} // basic status and battery capacity checks
		return true;
	}

	private int countSkills(int uuId) { // LOAD SKILLS AS LOADS; ADDITIVE
		int skillCount = 0;
		for (int i = 0; i < MAX_UNITS; i++) {
			if (uWithUnit[i] == uuId && UT_eReact[uType[i]] >= 900) { // add skills
				skillCount++;
			}
		}
		return skillCount;
	}

	private boolean addLevel(int u, int iUT, boolean doNotifications) {
		newItemID = -1;
		if (u > -1 && iUT > -1) {
			// new unit
			newItemID = cUnit(-1, -1, iUT, "", -1);
			if (newItemID > -1) {
				// add as load for stats & loads
				uWithUnit[newItemID] = (short) u;
				if (UT_PID[uType[u]] == 1 && doNotifications && Core.SET.skillOnOff > 0) { // custom txt for humans
					uNote[u] = "Skill: " + UT_NAME[iUT];
					aNote = "New skill: " + UT_NAME[iUT] + " (" + getAbbr(iUT) + " - " + getUTGuide(iUT) + ")";
					hlSKILLS = "# " + uName[u] + ": " + UT_NAME[iUT] + " (" + getAbbr(iUT)
							+ ") - " + getUTGuide(iUT) + "\n" + hlSKILLS;
					if (Core.SET.showSkillPopUp > 0) {
						T = showDialog("NEW SKILL!\n\n" + uName[u] + ": " + UT_NAME[iUT] + " ("
								+ getAbbr(iUT) + ").\n\n" + getUTGuide(iUT) + "\n\nThis dialog can be disabled from settings.");
					}
				}
			}
		} // parameters
		return true;
	}

	private boolean TryEscape(int uuId, int eUID, int DoFollow, String PostSTR, int NoBattle) {
		int EscUnitWasX;
		int EscUnitWasY;
		int GoX;
		int GoY;
		int i;
		int escX;
		int escY;
		int oC = 0;
		boolean AttFollowed = false;
		int[] oX = new int[30];
		int[] oY = new int[30];
		if (uuId > -1 && uHP[uuId] > -1 && uType[uuId] > -1 && uX[uuId] > -1 && uY[uuId] > -1
				&& uX[uuId] < 27 && uY[uuId] < 22) { // ok
			EscUnitWasX = uX[uuId];
			EscUnitWasY = uY[uuId];
			for (i = 0; i < 20; i++) {
				oX[i] = -1;
				oY[i] = -1;
			}
			for (escY = uY[uuId] - 1; escY < uY[uuId] + 2; escY++) {
				for (escX = uX[uuId] - 1; escX < uX[uuId] + 2; escX++) { // save possible tiles to oX and oY
					if (escX != uX[uuId] || escY != uY[uuId]) { // not center tile
						if (escX > -1 && escY > -1 && escX < 27 && escY < 22) { // out of map check
							if (lMap[escX][escY] > 0
									&& DistanceTo(escX, escY, uX[uuId], uY[uuId]) < 2) { // maybe moveable hex for unit that is escaping
								if (eMap[escX][escY] == getBooEmp(UT_PID[uType[uuId]])) { // hex not under enemy command
									// add to go or die choices
									oX[oC] = escX;
									oY[oC] = escY;
									oC++;
									if (eUID > -1 && DistanceTo(escX, escY, uX[eUID],
											uY[eUID]) == 2) {
										// 2 tiles away from enemy: counted twice
										oX[oC] = escX;
										oY[oC] = escY;
										oC++;
									} // 2 away from enemy unit in question
								} // not enemy controlled
							} // moveable hex
						} // prevent out of screen error
					} // not center tile
				}
			} // for pos
			if (oC > 0) {
				if (oC == 1) {
					GoX = oX[0];
					GoY = oY[0];
				} else { // choose random
					int TryID = getR(oC);
					GoX = oX[TryID];
					GoY = oY[TryID];
				}
				if (GoX > -1 && GoY > -1) {
					if (NoBattle > 0) {
						if (eUID > -1) {
							if (UT_eReact[uType[uuId]] < 3) {
								msgBAT = uName[eUID] + " pushes back "
										+ uName[uuId] + ".\n\n"
										+ msgBAT;
							} // show push back as anim
						}
					}
					T = MoveTo(uuId, GoX, GoY, PostSTR, 1, 0, true); // force move
					if (uType[uuId] == 16 || uType[uuId] == 17) {
						uMP[uuId] = (byte) FB(uMP[uuId]-getR(4),-100,100); // loss of MPs
					}
					uNote[uuId] = "Withdrew";
					if (DoFollow == 1) {
						if (eUID > -1) {
							AttFollowed = IfPossibleFollowEscapingUnit(eUID, EscUnitWasX, EscUnitWasY);
						} // enemy
					} // follow to free hex?
				} else {
					// fail: killed during withdrawal
					T = killUnit(uuId, 1, false);
				}
			}
		} // ok
		return AttFollowed;
	} // TRY ESCAPE

	private boolean IfPossibleFollowEscapingUnit(int attUID, int EscUnitWasX, int EscUnitWasY) {
		if (lMap[EscUnitWasX][EscUnitWasY] > 0
				&& DistanceTo(EscUnitWasX, EscUnitWasY, uX[attUID],
						uY[attUID]) < 2) {
			for (int u = 0; u < MAX_UNITS; u++) {
				if (uX[u] == EscUnitWasX && uY[u] == EscUnitWasY) {
					if (UT_PID[uType[u]] != UT_PID[uType[attUID]] && UT_eReact[uType[attUID]] < 3) {
						return false;
					}
				}
			}
			T = MoveTo(attUID, EscUnitWasX, EscUnitWasY, "", 0, 0, true); // force move
			return true;
		} else {
			return true;
		}
	} // FOLLOWS

	private boolean showSettingsView() {
		forceInv = true;
		// update data
		Core.gWWI = wwi;
		Core.gHHE = hhe;
		Core.gPhysicalSize = getPhysicalSize();
		
		Intent i11 = new Intent(this, SettingsView.class);
		startActivity(i11);
		return true;
	} // SETTINGS

	private int BattleSupportNullified(int AttSupUID, int dUID, int bX, int bY, int CallC) {
		int NNN = -1;
		int NulUID;
		for (int iY = uY[AttSupUID] - 2; iY < uY[AttSupUID] + 3; iY++) {
			for (int iX = uX[AttSupUID] - 2; iX < uX[AttSupUID] + 3; iX++) {
				if (iX > -1 && iY > -1 && iX < 27 && iY < 22) {
					if (countUnitsAt(iX, iY, 0, 0) > 0 && DistanceTo(iX, iY, uX[AttSupUID],
							uY[AttSupUID]) < 2) { // 	+ if battle tile
						for (NulUID = 0; NulUID < MAX_UNITS; NulUID++) {
							if (NNN == -1 && NulUID != dUID && (CallC == 1 || (CallC == 0 && (bX != iX || bY != iY)))
									&& NulUID != AttSupUID && NulUID != dUID) {
								if (uX[NulUID] == iX && uY[NulUID] == iY) {
									if (uType[NulUID] > -1 && uHP[NulUID] > 0
											&& UT_MP[uType[NulUID]] > 0
											&& uEnc[NulUID] < 1
											&& UT_eReact[uType[NulUID]] < 3
											&& UT_PID[uType[NulUID]] != UT_PID[uType[AttSupUID]]) {
										NNN = NulUID;
									} // enemy unit taken from new battletile
								}
							}
						} // num of units check loop
					}
				} // out of map check
			} // x
		} // y
		if (CallC==0 && NNN==-1) NNN = BattleSupportNullified(AttSupUID,dUID,bX,bY,1);
		return NNN;
	} // NULL SUPPORT? - top level excludes the battle tile, the call with 1 includes it

	private String getEmpireName(final int i) {
		if (i == 1) {
			return "Germany";
		} else if (i == 2) {
			return "Russia";
		} else {
			return "error";
		}
	} // EMPIRE NAME
	
	private boolean initGame() {
		gameOverInProcess = false;
		INIT_GAME_IN_PR = true;
		PRETURN_IN_PR = false;
		
		T = initZUID(); // units
		T = initUT();

		T = initWater();
		T = initCities();
		T = initCMap();
		T = initRivers();
		for (int Y = 0; Y < 22; Y++) {
			for (int X = 0; X < 27; X++) {
				uMap[X][Y] = 0;
				newMap[X][Y] = false;
			}
		}
		for (int i = 0; i < MAX_UNITS; i++) {
			T = killUnit(i,0,true);
		}
		T = initUnits();
		T = InitREI(); // must first before proc rei!
		T = ProcessREI();
		T = InitWeatherMap();
		T = PreTurnUnits(1,1);
		T = PreTurnUnits(2,1);
		T = PreTurnItems();
		T = initFromMap();
		T = initGraph();
		T = initForest();

		for (int i = 0; i < NuD1.length; i++) {
			NuD1[i] = -1;
			NuD2[i] = -1;
			NuD3[i] = -1;
		} 


if (FIL.ifFileExists(this,"savegame.txt") && fUSERNAME.USERNAME.contains("forcenewgame")==false) {
		askForDiffLevel = false;
		T = loadGame();
} else {
		askForDiffLevel = true;
}
		for (int c = 0; c < MAX_CITIES; c++) {
			if (CityX[c] > -1) {
				if (eMap[CityX[c]][CityY[c]]) {
					sMap[CityX[c]][CityY[c]] = true;
				}
				if (CountEMapSetEnemy(CityX[c],CityY[c],1,1) > 99 && uMap[CityX[c]][CityY[c]] ==0) {
					CityPID[c] = 2;
					eMap[CityX[c]][CityY[c]] = false;
				}
			} // ok
		} // cities
T = preturnFront();



		hlVP = CountVP(1);
		hlAREA = countAreaPercentages(3);
		playTimeNOW = SystemClock.uptimeMillis();
		turnBCC = 0;
		INIT_GAME_IN_PR = false;
		return true;
	} // INIT GAME

	// the forces of 22 June 1941, the German reserves and the objectives; then the area map
	private boolean initUnits() {
		// German and Axis army along the western edge: type, x, y
		final int[] germanArmy = {
				PZ4, 5, 7, GER, 4, 7, GER, 4, 8, GMOT, 5, 8, GER, 4, 9, SPY, 3, 9,
				PZ4, 5, 9, SS, 3, 10, GER, 4, 10, PZ4, 5, 10, GMOT, 3, 11, AIR, 2, 11, GER, 4, 11, PZ4, 5, 11,
				GER, 4, 12, BRA, 5, 12, GER, 5, 13, AIR, 3, 13, PZ4, 6, 14, GMOT, 5, 14, SS, 4, 14, GER, 5, 15,
				AXIS, 6, 16, AXIS, 4, 16, GER, 8, 17, AXIS, 9, 17, AXIS, 9, 18, AXIS, 8, 19};
		for (int i = 0; i < germanArmy.length; i += 3) {
			cUnit(germanArmy[i + 1], germanArmy[i + 2], germanArmy[i], "", -1);
		}
		// Soviet army: type, x, y, the city it holds (-1 for none)
		final int[] sovietArmy = {
				RUS, 5, 6, -1, RUS, 6, 7, -1, RUS, 6, 8, -1, RMOT, 7, 7, -1, RUS, 8, 6, -1, GARR, 7, 6, RIG,
				RUS, 6, 9, -1, RUS, 6, 10, -1, T26, 7, 9, -1, RUS, 7, 10, -1, KV, 8, 9, -1, RMOT, 8, 8, -1,
				GARR, 6, 11, 22, RUS, 8, 10, -1, GARR, 9, 9, MIN, RUS, 10, 8, MIN,
				RUS, 6, 12, -1, T26, 6, 13, -1, KV, 7, 13, -1, T26, 8, 13, -1, RUS, 7, 14, 23, GARR, 7, 14, 23,
				RUS, 7, 15, -1, T34, 8, 14, -1, CAV, 7, 16, -1, RUS, 8, 15, -1, RMOT, 9, 14, -1, RUS, 10, 13, -1,
				CAV, 10, 16, -1, RUS, 10, 17, -1, RUS, 10, 18, -1, RMOT, 11, 14, -1,
				FORT, 11, 1, LEN, GARR, 11, 1, LEN, GARR, 7, 2, 17, RUS, 10, 4, PSK, RUS, 13, 8, SMO,
				GARR, 16, 7, MOS, BARR, 16, 7, MOS, RUS, 16, 8, MOS, GARR, 12, 13, KIE, BARR, 12, 13, KIE,
				RUS, 12, 11, 34, GARR, 12, 18, ODE, FORT, 15, 20, SEV, GARR, 17, 14, KHA, GARR, 17, 17, ROS,
				GARR, 22, 15, STA, GARR, 25, 9, KUY, GARR, 24, 21, GRO, GARR, 23, 2, KIR};
		for (int i = 0; i < sovietArmy.length; i += 4) {
			cUnit(sovietArmy[i + 1], sovietArmy[i + 2], sovietArmy[i], "", sovietArmy[i + 3]);
		}
		// German reserves of the start: items with no map position
		final int[] reserves = {PONTOONS, PONTOONS, CALL_FOR_SUPPORT, FIRST_AID, FLAMETHROWERS, BUNKERS,
				EXTRA_LINE_OF_SIGHT, 19, 34, 39, MINE, 20, 22};
		for (int i = 0; i < reserves.length; i++) {
			cUnit(-1, -1, reserves[i], "", -1);
		}
		// objectives: the HQ behind the German start, the others in the Soviet regions their names say
		final int[] objectives = {
				46, 1, 10, IND_MF, 16, 16, 42, 8, 3, 43, 11, 17, 44, 20, 20,
				45, 11, 9, 47, 18, 13, 48, 15, 8, 50, 18, 15, 55, 13, 14};
		for (int i = 0; i < objectives.length; i += 3) {
			cUnit(objectives[i + 1], objectives[i + 2], objectives[i], "", -1);
		}
		// Soviet supply depots, evacuated after some turns
		final int[] depots = {10, 8, 8, 7, 9, 13};
		for (int i = 0; i < depots.length; i += 2) {
			int dUID = cUnit(depots[i], depots[i + 1], RUSSIAN_SUPPLIES, "", -1);
			if (dUID > -1) uBat[dUID] = (short) (8 + getR(8));
		}
		T = InitEMAP();
		return true;
	}

	// the difficulty screen of a new campaign
	private boolean askForDifficultyLevel() {
		startActivity(new Intent(this, Difficultylevel.class));
		return true;
	}

	private boolean initFromMap() {
		for (int iY = 0; iY < 22; iY++) {
			for (int iX = 0; iX < 27; iX++) {
				fromMap[iX][iY] = 0;
			} // X loop
		} // Y loop
		return true;
	}

	private boolean initCMap() {
		for (byte i = 0; i < MAX_CITIES; i++) {
			if (CityX[i] > -1 && CityY[i] > -1) {
				lMap[CityX[i]][CityY[i]] = (byte) (i + 50); // marks as city!
			}
		} // cities to maps
		return true;
	}
	
  	private boolean initGraph(){

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        
        tICON_SET=Core.SET.setIconSet;
 		tICON_CITY=Core.SET.cityIcon;
 		tICON_BG=Core.SET.backgroundpattern;
 		tICON_SKULL=Core.SET.skulls;
 		tICON_Cloud=Core.SET.battleCloud;
 		tICON_OLD=Core.SET.oldMap;
 		
 		if (tICON_BG==1) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_01,opts);}
 		if (tICON_BG==2) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_02,opts);}
 		if (tICON_BG==3) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_03,opts);}
 		if (tICON_BG==4) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_04,opts);}
 		if (tICON_BG==5) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_05,opts);}
 		if (tICON_BG==6) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_06,opts);}
 		
 		if (tICON_SKULL==1) {MyGr[1]=BitmapFactory.decodeResource(getResources(),R.drawable.skull2,opts);}
 		if (tICON_SKULL==2) {MyGr[1]=BitmapFactory.decodeResource(getResources(),R.drawable.skull1,opts);}
 		if (tICON_SKULL==3) {MyGr[1]=BitmapFactory.decodeResource(getResources(),R.drawable.skull3,opts);}

 		MyGr[2]=BitmapFactory.decodeResource(getResources(),R.drawable.industry,opts);
 		MyGr[3]=BitmapFactory.decodeResource(getResources(),R.drawable.map_white,opts);
 		MyGr[4]=BitmapFactory.decodeResource(getResources(),R.drawable.partizan,opts);
 		MyGr[5]=BitmapFactory.decodeResource(getResources(),R.drawable.map_swamp,opts);
 		MyGr[6]=BitmapFactory.decodeResource(getResources(),R.drawable.unknown,opts);
 		MyGr[7]=BitmapFactory.decodeResource(getResources(),R.drawable.map_water,opts);
 		MyGr[8]=BitmapFactory.decodeResource(getResources(),R.drawable.shadow,opts);  

 		if (Core.SET.setIconSet==1) {MyGr[9] =BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_pz6,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[9] =BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_pz4,opts);}
 		if (Core.SET.setIconSet==1) {MyGr[10]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_t34,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[10]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_tank,opts);}
 		
 		if (Core.SET.cityIcon==1) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_ger,opts);}
 		if (Core.SET.cityIcon==1) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_rus,opts);}
 		if (Core.SET.cityIcon==2) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_circle_player,opts);}
 		if (Core.SET.cityIcon==2) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_circle_ai,opts);}
 		if (Core.SET.cityIcon==3) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_square_ger,opts);}
 		if (Core.SET.cityIcon==3) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_square_rus,opts);}
 		if (Core.SET.cityIcon==9) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_ger,opts);}
 		if (Core.SET.cityIcon==9) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_rus,opts);}
 		
 		if (Core.SET.setIconSet==1) {MyGr[13] =BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_minefield,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[13] =BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_minefield,opts);}

 		if (Core.SET.setIconSet==1) {MyGr[14]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_mot,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[14]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_mot,opts);}
        if (Core.SET.setIconSet==1) {MyGr[15]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_sib,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[15]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_sib,opts);}
        if (Core.SET.setIconSet==1) {MyGr[16]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_fort,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[16]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_fort,opts);}
        if (Core.SET.setIconSet==1) {MyGr[17]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_spy,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[17]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_spy,opts);}

 		if (Core.SET.setIconSet==1) {MyGr[18]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_axis,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[18]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_axis,opts);}

 		if (Core.SET.setIconSet==1) {MyGr[19]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_defline,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[19]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_dugout,opts);}

         if (Core.SET.setIconSet==1) {MyGr[20]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_kv,opts);}
         if (Core.SET.setIconSet==3) {MyGr[20]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_tank,opts);}

         if (Core.SET.setIconSet==1) {MyGr[21]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_inf,opts);}
         if (Core.SET.setIconSet==3) {MyGr[21]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_inf,opts);}

         if (Core.SET.setIconSet==1) {MyGr[22]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_cav,opts);}
         if (Core.SET.setIconSet==3) {MyGr[22]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_cav,opts);}

         if (Core.SET.setIconSet==1) {MyGr[23]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_brandenburg,opts);}
         if (Core.SET.setIconSet==3) {MyGr[23]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_bra,opts);}

         if (Core.SET.setIconSet==1) {MyGr[24]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_inf,opts);}
         if (Core.SET.setIconSet==3) {MyGr[24]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_inf,opts);}

         if (Core.SET.setIconSet==1) {MyGr[25]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_mot,opts);}
         if (Core.SET.setIconSet==3) {MyGr[25]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_mot,opts);}

         if (Core.SET.setIconSet==1) {MyGr[26]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_pz4,opts);}
         if (Core.SET.setIconSet==3) {MyGr[26]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_pz4,opts);}

         if (Core.SET.setIconSet==1) {MyGr[27]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_pz5,opts);}
         if (Core.SET.setIconSet==3) {MyGr[27]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_pz4,opts);}

         if (Core.SET.setIconSet==1) {MyGr[28]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_ss,opts);}
         if (Core.SET.setIconSet==3) {MyGr[28]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_ss,opts);}

         if (Core.SET.setIconSet==1) {MyGr[29]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_stuka,opts);}
         if (Core.SET.setIconSet==3) {MyGr[29]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_air,opts);}

         if (Core.SET.setIconSet==1) {MyGr[30]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_cav,opts);}
         if (Core.SET.setIconSet==3) {MyGr[30]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_cav,opts);}

         if (Core.SET.setIconSet==1) {MyGr[31]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_t26,opts);}
         if (Core.SET.setIconSet==3) {MyGr[31]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_tank,opts);}
         
         MyGr[32]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_ne,opts); 
         MyGr[33]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_e,opts); 
         MyGr[34]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_se,opts); 
         MyGr[35]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_sw,opts); 
         MyGr[36]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_w,opts); 
         MyGr[37]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_nw,opts); 
         
         MyGr[38]=BitmapFactory.decodeResource(getResources(),R.drawable.map_hexagon,opts); 
         MyGr[39]=BitmapFactory.decodeResource(getResources(),R.drawable.map_black,opts);
         MyGr[40]=BitmapFactory.decodeResource(getResources(),R.drawable.map_red,opts);
         MyGr[41]=BitmapFactory.decodeResource(getResources(),R.drawable.map_forest,opts);
         
         
         
         if (tICON_OLD>0) {MyGr[42]=BitmapFactory.decodeResource(getResources(),R.drawable.a003,opts);
         } else {MyGr[42]= null;} 
         
         MyGr[43]=BitmapFactory.decodeResource(getResources(),R.drawable.unit_border,opts);
         
         if (tICON_Cloud>0) {
        	 MyGr[44]=BitmapFactory.decodeResource(getResources(),R.drawable.map_cloud_blue,opts);
             MyGr[45]=BitmapFactory.decodeResource(getResources(),R.drawable.map_cloud_red,opts);
           } else {
        	   MyGr[44]= null;
        	   MyGr[45]= null;
            }
         
        
        
      return true; 
  	}
	
	/////////// czy unit JEST leczony przez svc
	private boolean isHealing(int u) {
		if ((uWithUnit[u]>-19)&&(uWithUnit[u]<0)) {return true;} else {return false;}
	}

	  
	private boolean showYesNoDialog(String iTitle,String iMSG,int iYesType) {
        
		yesDialogType=(byte)iYesType;
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	alert.setTitle(iTitle);
        alert.setMessage(iMSG);
    
        alert.setCancelable(false);
        
        alert.setPositiveButton(" YES ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                yesDialogReturn = 1;
                }
            });

        alert.setNegativeButton(" NO ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                yesDialogReturn = 0;
                }
            });
            alert.show();
            
      forceInv=true;
      return true;
    }
	

		
	  private boolean preturnFront(){
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {Map9[X][Y]=-1;}
		}
		
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {if (eMap[X][Y]) {Map9[X][Y]=1;}}
		}
		
		for (int Z1=1;Z1<10;Z1++) {
			for (int Y=0;Y<22;Y++) {
				for (int X=0;X<27;X++) {
					if (Map9[X][Y]==Z1) {

						for (int YY=Y-1;YY<Y+2;YY++) {
							for (int XX=X-1;XX<X+2;XX++) {
								if ((XX>-1)&&(YY>-1)&&(XX<27)&&(YY<22)) {
									if ((Map9[XX][YY]==-1)) {Map9[XX][YY]=(byte)(Z1+1);}
								}
							}
						}
						
					}
				}
			}
		}
		
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {
				if (Map9[X][Y]==-1) {Map9[X][Y]=10;}
			}
		}
		
		
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {
				if (eMap[X][Y]) {Map9[X][Y]=(byte)(-distanceToEMap(X,Y,false,10,10));}
			}
		}
		
		return true;
	}
	 
	
	private int distanceToEMap(int iiX,int iiY,boolean seekEMAP,int iMaxRange,int returnIfNotFound){
		for (int Z1=1;Z1<iMaxRange;Z1++) {
			for (int Y=(iiY-Z1);Y<(iiY+Z1+1);Y++) {
				for (int X=(iiX-Z1);X<(iiX+Z1+1);X++) {
					if ((X>-1)&&(Y>-1)&&(X<27)&&(Y<22)) {
						if ((lMap[X][Y]>0)&&(eMap[X][Y]==seekEMAP)) {
							if (DistanceTo(iiX,iiY,X,Y)==Z1) {return Z1;}
						}
					}
				}
			}
		}
		
		return returnIfNotFound;
	}
	
	
	  private boolean showUnitList(int iX,int iY,int FilterMP){
		  String iSS="";
		  int pCC=0;
		  
        for (int iUT=0;iUT<MAX_UT;iUT++) { 
        	for (int i=0;i<MAX_UNITS;i++) {
               if (uType[i]==iUT) {
        		   if ((uX[i]>-1)&&(uMP[i]>FilterMP)&&(((uX[i]==iX)&&(uY[i]==iY))||((iX<0)&&(iY<0)))&&(UT_PID[uType[i]]==1)&&(UT_eReact[uType[i]]<3)) {
        	    pCC++;
        	    
        	    String levelSTR="";
        	  
        	    	for (int l=0;l<MAX_UNITS;l++) {
        	    		if ((uWithUnit[l]==i)&&(UT_eReact[uType[l]]>=900)&&(UT_eReact[uType[l]]<=999)) {
        	       	   levelSTR=levelSTR+"\n    ("+UT_NAME[uType[l]]+")"; 
        	    		}
        	    	}	
        	    
        	iSS=iSS+uName[i]+"\n    (MP:"+uMP[i]+"/"+UT_MP[uType[i]]+"   HP:"+uHP[i]+"/"+UT_HP[uType[i]]+"   Ba:"+removeThousands(uBat[i])+"   Fa:"+FB(uFat[i],0,100)+"%) "+levelSTR+"|"; }
        		
        	}
        }
    }
 
           if (iSS.length()>9) { 
           T=showList(iSS);
           }
     
      return true;
      }
	
	private String getS3(int iInt,int iStringLenght) {
		  String padded=iInt+"";
		  
		      int iLog=padded.length();
		        
		        if (iLog<iStringLenght) {
		          padded="0"+padded;
		        } 
		        
		        iLog=padded.length();
		        
		        if (iLog<iStringLenght) {
		       padded="0"+padded;
		        } 
		    return padded;
		  }
	
	
    private String GetUTC(int iUTC){
      String roman="";
      int rest=iUTC;
      
      for (int i2 = 0; i2 < numbers.length; i2++) {
          while (rest >= numbers[i2]) {
              roman = roman+ letters[i2];
              rest -= numbers[i2];
          }
      }
      
      return " "+roman;
    }
    
    private String GetMyMonth(int iMM){
      String returnStr="ERROR";
      switch(iMM){
        case 1: returnStr="Jan."; break;
        case 2: returnStr="Feb."; break;
        case 3: returnStr="March"; break;
        case 4: returnStr="April"; break;
        case 5: returnStr="May"; break;
        case 6: returnStr="June"; break;
        case 7: returnStr="July"; break;
        case 8: returnStr="Aug."; break;
        case 9: returnStr="Sept."; break;
        case 10: returnStr="Oct."; break;
        case 11: returnStr="Nov."; break;
        case 12: returnStr="Dec."; break;
        }
    return returnStr;  
    }
    
    
    private int getBalanceArea(int baaX,int baaY,int baaRange) {
    	int rFF=100;
    	if ((baaX>-1)&&(baaY>-1)&&(baaX<27)&&(baaY<22)&&(baaRange>0)){
    		
    		int MyUC=CountUnitSTR(1,baaX,baaY,baaRange);
    		int OppUC=CountUnitSTR(2,baaX,baaY,baaRange);
    		
    		     if ((MyUC>0)&&(OppUC>0)) {rFF=MyUC*100/OppUC;}
    		     if ((MyUC>0)&&(OppUC<1)) {rFF=200;}
    		     if ((MyUC<1)&&(OppUC>0)) {rFF=20;}
    		
    		}
    	return rFF;
    }
    
  private boolean getBooEmp(int iEmp) {if (iEmp==1) {return true;} else {return false;}}
  	
  	private int getBalance() {
    	int rFF=100;
    	
    	int MyUC=CountUnitSTR(1,-1,-1,-1);
		int OppUC=CountUnitSTR(2,-1,-1,-1);

		     if ((MyUC>0)&&(OppUC>0)) {rFF=MyUC*100/OppUC;}
    	
    	return rFF;
    }
  	
  	private int countForest() {
  		
  		int foCC=0;
  		
  		for (int Y=0;Y<22;Y++) {
  			for (int X=0;X<27;X++) {
  				if (lMap[X][Y]==47) {foCC++;}
  			}
  		}
  		return foCC;
  	}
  	
  	private boolean isJustLand(int fX,int fY,int fRange) {
  		
  		for (int Y=(fY-fRange);Y<(fY+fRange+1);Y++) {
			for (int X=(fX-fRange);X<(fX+fRange+1);X++) {
				if ((X>-1)&&(Y>-1)&&(X<27)&&(Y<22)) {
					if ((lMap[X][Y]!=1)&&(DistanceTo(X,Y,fX,fY)<=fRange)) {return false;}
					
				}
			}
		}
  		return true;
  	}
  	
  	
  	private boolean initForest() {
  		
  		for (int X=5;X<27;X++){
  			T=initForest2(X);
  			if (X>15) {T=initForest2(X);}
  		}
  		
    	
    	for (int Y=1;Y<21;Y++) {
    		for (int X=2;X<26;X++) {
    			if ((lMap[X][Y]==1)&&(getR(2)==0)&&isJustLand(X,Y,1)) {
    				lMap[X][Y]=47;
    			}
    		}
    	}
  		
  		return true;
  	}
	

	private	int     countUT       (int UT)
	{
		int     utCC       = 0;
		for (int u=0; u < MAX_UNITS; u++) {
			if (uType[u] == UT) utCC++;
		}
		return  utCC;
	}
	private int     countRavagedArea         ()
	{
		int totalCC   = 0;
		int rCC       = 0;
		for (int Y=0; Y<22; Y++) {
			for (int X=0; X<27; X++) {
				if (lMap[X][Y] > 0) {
					totalCC++;
					if (Math.abs(kMap[X][Y]) > 0) rCC++;
				}
			}
		}
		if (rCC > 0) rCC = rCC            * 100 / totalCC;
		return 	rCC;
	}
	private boolean initForest2        (int X)
	{
		int randomY = getR(9) 				           + 1;
		if (X > 15)           randomY = getR(13) + 1;
		
		if        (lMap[X][randomY] == 1) {
			lMap[X][randomY] = 47;
		} else {
			randomY = getR(9) + 1;
			if        (lMap[X][randomY] == 1) {
				lMap[X][randomY] = 47;
			} else {
				randomY = getR(9) + 1;
				if        (lMap[X][randomY] == 1) {
					lMap[X][randomY] = 47;
				} else {
					randomY = getR(9) + 1;
					if        (lMap[X][randomY] == 1) {
						lMap[X][randomY] = 47;
					}
				}
			}
		}
		
		return    true;
	}
	private int 	removeUntilLessThan10 (int removeFrom)
	{
		int JJ;
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (removeFrom > 1000000)    removeFrom -= 1000000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (removeFrom >  100000)    removeFrom -=  100000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (removeFrom >   10000)    removeFrom -=   10000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (removeFrom >    1000)    removeFrom -=    1000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (removeFrom >     100)    removeFrom -=     100 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (removeFrom >      10)    removeFrom -=      10 ;}
		return 	removeFrom;
	}
	private boolean initWater           ()
	{
		 for (int j=0;j < 27;j++) {
			for (int i=0;i < 22;i++) {
				lMap[j][i]=1;
			}
 		 }
		 byte[]	biomeX	= new byte[96];biomeX[ 1]  =  1;
		 biomeX[ 2] =  2;biomeX[ 3]  =  3;biomeX[ 8]  =  1;
		 biomeX[ 9] =  1;biomeX[10]  =  1;biomeX[11]  =  1;
		 biomeX[12] =  2;biomeX[13]  =  2;biomeX[14]  =  2;
		 biomeX[15] =  2;biomeX[16]  =  3;biomeX[17]  =  3;
		 biomeX[18] =  3;biomeX[19]  =  3;biomeX[20]  =  4;
		 biomeX[21] =  4;biomeX[22]  =  4;biomeX[23]  =  4;
		 biomeX[24] =  9;biomeX[25]  = 10;biomeX[26]  =  8;
		 biomeX[27] =  7;biomeX[28]  =  6;biomeX[29]  =  5;
		 biomeX[31] =  1;biomeX[32]  =  2;biomeX[34]  =  1;
		 biomeX[35] =  2;biomeX[36]  =  3;biomeX[37]  =  4;
		 biomeX[38] =  3;biomeX[39]  =  4;biomeX[40]  =  4;
		 biomeX[41] =  4;biomeX[42]  =  5;biomeX[43]  =  5;
		 biomeX[44] =  5;biomeX[45]  =  6;biomeX[46]  =  7;
		 biomeX[47] =  8;biomeX[49]  =  1;biomeX[50]  =  2;
		 biomeX[51] =  3;biomeX[53]  =  1;biomeX[54]  =  2;
		 biomeX[55] =  3;biomeX[56]  =  5;biomeX[57]  =  6;
		 biomeX[58] =  6;biomeX[59]  =  5;biomeX[60]  =  4;
		 biomeX[61] =  5;biomeX[62]  =  6;biomeX[63]  =  4;
		 biomeX[64] =  5;biomeX[65]  =  6;biomeX[66]  =  7;
		 biomeX[67] =  8;biomeX[68]  =  9;biomeX[69]  = 13;
		 biomeX[71] = 10;biomeX[72]  = 13;biomeX[73]  = 14;
		 biomeX[74] = 16;biomeX[75]  = 13;biomeX[76]  = 14;
		 biomeX[77] = 16;biomeX[78]  = 17;biomeX[79]  =  7;
		 biomeX[80] = 17;biomeX[81]  = 12;biomeX[82]  = 12;
		 biomeX[83] = 11;biomeX[84]  = 26;biomeX[85]  = 26;
		 biomeX[86] = 12;biomeX[87]  = 11;biomeX[88]  = 12;
		 biomeX[89] = 13;biomeX[90]  = 26;biomeX[91]  = 18;
		 biomeX[92] = 26;biomeX[93]  =  9;biomeX[94]  = 18;
		 biomeX[95] = 17;
			byte[]	biomeY= new byte[96];biomeY[ 0]  =  4;
		 biomeY[ 1] =  4;biomeY[ 2]  =  4;biomeY[ 3]  =  4;
		 biomeY[ 5] =  1;biomeY[ 6]  =  2;biomeY[ 7]  =  3;
		 biomeY[ 9] =  1;biomeY[10]  =  2;biomeY[11]  =  3;
		 biomeY[13] =  1;biomeY[14]  =  2;biomeY[15]  =  3;
		 biomeY[17] =  1;biomeY[18]  =  2;biomeY[19]  =  3;
		 biomeY[21] =  1;biomeY[22]  =  2;biomeY[23]  =  3;
		 biomeY[30] =  5;biomeY[31]  =  5;biomeY[32]  =  5;
		 biomeY[33] =  6;biomeY[34]  =  6;biomeY[35]  =  6;
		 biomeY[36] =  6;biomeY[37]  =  6;biomeY[38]  =  5;
		 biomeY[39] =  5;biomeY[40]  =  4;biomeY[41]  =  3;
		 biomeY[42] =  3;biomeY[43]  =  2;biomeY[44]  =  1;
		 biomeY[45] =  1;biomeY[46]  =  1;biomeY[47]  =  1;
		 biomeY[48] =  7;biomeY[49]  =  7;biomeY[50]  =  7;
		 biomeY[51] =  7;biomeY[52]  =  8;biomeY[53]  =  8;
		 biomeY[54] =  8;biomeY[55]  =  8;biomeY[56]  =  4;
		 biomeY[57] =  4;biomeY[58]  =  5;biomeY[59]  =  3;
		 biomeY[60] =  2;biomeY[61]  =  2;biomeY[62]  =  2;
		 biomeY[63] =  1;biomeY[64]  =  1;biomeY[65]  =  1;
		 biomeY[66] =  1;biomeY[67]  =  1;biomeY[68]  =  1;
		 biomeY[70] = 21;biomeY[71]  =  1;biomeY[72]  = 18;
		 biomeY[73] = 18;biomeY[74]  = 18;biomeY[75]  = 19;
		 biomeY[76] = 20;biomeY[77]  = 20;biomeY[78]  = 20;
		 biomeY[79] =  4;biomeY[80]  = 18;biomeY[82]  =  1;
		 biomeY[83] = 20;biomeY[84]  = 21;biomeY[85]  = 19;
		 biomeY[86] = 19;biomeY[87]  = 19;biomeY[88]  = 20;
		 biomeY[89] = 20;biomeY[90]  = 20;biomeY[91]  = 20;
		 biomeY[92] = 20;biomeY[93]  =  3;biomeY[94]  =  3;
		 biomeY[95] =  1;
		 for (int J=0;J < biomeX.length ;J++) lMap[biomeX[J]][biomeY[J]] = 0;// Water
		 for (int J=10;J < 19         ;J++) lMap[J][21] = 0;
   
		 byte[]  forestX=new byte[15];forestX[ 0] =  9;forestX[ 1] = 10;forestX[ 2]  =  7;
		 forestX[ 3] =  8;forestX[ 4] =  9;forestX[ 5] = 10;forestX[ 6] = 11;forestX[ 7] =  7;
		 forestX[ 8] =  8;forestX[ 9] =  9; forestX[10] = 10;forestX[11] = 11;forestX[12] = 12;
		 forestX[13] = 11;forestX[14] = 12;
 		 byte[]	forestY=new byte[15];forestY[ 0] = 10;forestY[ 1] = 10;forestY[ 2] = 11;
		 forestY[ 3] = 11;forestY[ 4] = 11;forestY[ 5] = 11;forestY[ 6] = 11;forestY[ 7] = 12;
		 forestY[ 8] = 12;forestY[ 9] = 12;forestY[10] = 12;forestY[11] = 12;forestY[12] = 12;
		 forestY[13] = 10;forestY[14] = 10;
		 for (int J=0;J < forestX.length;J++) lMap[forestX[J]][forestY[J]] = 48;
		 lMap[10][2] = 48;
		 lMap[14][0] = 48; lMap[15][0] = 48; lMap[16][0] = 48;   lMap[17][0] = 48;
		 lMap[17][9] = 48; lMap[12][6] = 48; lMap[12][3] = 48;   lMap[9][5] = 48;
		 lMap[0][21] =  1;
 
		 return    true;
	}
	private boolean initRivers          ()
	{
		byte[] riverX2 = {16, 17, 7, 7, 8, 9, 10, 11, 7, 8, 9, 10, 10, 11, 17, 18, 19, 19, 20, 20, 19, 19, 20, 19, 19, 18,
				18, 19, 20, 20, 20, 20, 21, 20, 20, 12, 13, 14, 13, 13, 12, 12, 11, 12, 12, 13, 14, 15, 14, 14, 13, 13,
				12, 13, 25, 24, 24, 23, 23, 22, 22, 22, 23, 23, 23, 24, 24, 24, 23, 22, 21, 21, 20, 19, 19, 17, 17, 26,
				25, 24, 24, 23, 23, 23, 24, 24, 25, 25, 25, 24, 24, 23, 22, 21, 21, 20, 19, 18, 18, 19, 20, 21, 22, 19,
				20, 21, 11, 10, 9, 9, 8, 7, 12, 11, 11, 10, 9, 8, 7, 12, 11, 12, 11, 13, 12, 13, 12};
 		byte[] riverY2 = {19, 19, 6, 7, 7, 7, 8, 8, 5, 6, 6, 6, 7, 7, 17, 16, 16, 15, 16, 15, 14, 13, 12, 11, 10, 18, 17, 17,
				16, 15, 14, 13, 12, 11, 10, 17, 16, 16, 15, 14, 13, 12, 11, 10, 9, 17, 17, 16, 15, 14, 13, 12, 11, 10,
				19, 19, 18, 17, 16, 15, 14, 13, 12, 12, 11, 10, 9, 8, 7, 7, 7, 6, 5, 5, 4, 3, 2, 18, 18, 17, 16, 15, 14,
				13, 12, 11, 10, 9, 8, 7, 6, 6, 6, 5, 4, 4, 3, 2, 19, 19, 19, 19, 20, 20, 20, 20, 18, 17, 17, 16, 16, 16,
				18, 17, 16, 16, 15, 15, 15, 2, 3, 4, 5, 2, 3, 4, 5};
 		byte[] riverART = {1, 5, 1, 1, 1, 1, 1, 1, 7, 5, 5, 5, 3, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 7, 7, 7, 5, 5, 5, 5, 3,
				3, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 7, 7, 5, 5, 5, 5, 3, 3, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
				1, 1, 1, 1, 1, 1, 1, 1, 1, 7, 7, 7, 7, 7, 7, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 5, 3, 3, 3, 3, 3, 3, 3, 3, 3,
				1, 1, 1, 3, 3, 3, 3, 3, 3, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 3, 3, 3, 3};

      	 for (int Y=0;Y<22;Y++) {
      	 for (int X=0;X<27;X++) {
      		 rMap[X][Y]=0;
      	 } }
      	 for (int J=0;J<riverX2.length;J++) rMap[riverX2[J]][riverY2[J]] = riverART[J];
		 return true;
	}
	// true when the hexes are neighbours and a river runs between them (drawn where rMap 1 meets rMap above 1)
	private boolean isRiver(int x1, int y1, int x2, int y2)
	{
		if (x1 < 0 || y1 < 0 || x2 < 0 || y2 < 0 || x1 > 26 || x2 > 26 || y1 > 21 || y2 > 21) return false;
		if (DistanceTo(x1, y1, x2, y2) != 1) return false;
		return (rMap[x1][y1] == 1 && rMap[x2][y2] > 1) || (rMap[x2][y2] == 1 && rMap[x1][y1] > 1);
	}
	private int 	getBigger           (int n1, int n2)
	{
		if (n1 >= n2) return n1;
		else        return n2;
	}
	// hex distance between two cells given in offset row coordinates
	private int 	DistanceTo          (int X1, int Y1, int X2, int Y2)
	{
		if (X2 == X1  &&  Y2 == Y1)    return 0;
		return DistanceToInner(X1 - Y1 / 2, Y1,
   			                   X2 - Y2 / 2, Y2, 1);
	}
	private int 	DistanceToInner (int X1, int Y1, int X2, int Y2, int callCounter)
	{
		if (callCounter >= 11) return -999; // recursion guard
		if (X1 > X2)          return DistanceToInner(X2, Y2, X1, Y1, callCounter + 1);
		if (Y2 >= Y1) return X2 - X1 + Y2 - Y1;
		else        return getBigger(X2 - X1, Y1 - Y2);
	}
	private int 	GetURX               (int CenterX, int CenterY)
	{
		if (CenterY % 2 == 1) return CenterX + 1;
		else                return CenterX;
	}
	private int 	GetULX               (int CenterX, int CenterY)
	{
		if (CenterY % 2 == 1) return CenterX;
		else                return CenterX - 1;
	}
	private int 	GetLLX               (int CenterX, int CenterY)
	{
		if (CenterY % 2 == 1) return CenterX;
		else                return CenterX - 1;
	}
	private int 	GetLRX               (int CenterX, int CenterY)
	{
		if (CenterY % 2 == 1) return CenterX + 1;
		else                return CenterX;
	}
	private boolean initiateHexxSize     ()
	{
		if (Core.HEXX == 143) {
			DisplayMetrics iDM = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(iDM);
			Core.HEXX++;
			int     mySplitter = 6;
			int     smallerWidth = iDM.widthPixels;
			if (iDM.heightPixels < iDM.widthPixels) smallerWidth = iDM.heightPixels;
			if (         getPhysicalSize() >  6) mySplitter++;
			if (         getPhysicalSize() >  8) mySplitter++;
			if (         getPhysicalSize() >  9) mySplitter++;
			if (         getPhysicalSize() <  4) mySplitter--;
			for (int  z = 0; z < 6; z++) {
				if (smallerWidth /          mySplitter < Core.HEXX) Core.HEXX   = Core.HEXX - 8;
				if (smallerWidth /          mySplitter > Core.HEXX) Core.HEXX   = Core.HEXX + 8;
				if (getPhysicalSize()          < 7) {
					if (                   (Core.SET.minimapSize + 5) * 27*3 < smallerWidth && Core.SET.minimapSize < 10) Core.SET.minimapSize = Core.SET.minimapSize + 1;
					if (                   (Core.SET.minimapSize + 5) * 27*2 > smallerWidth && Core.SET.minimapSize > -2) Core.SET.minimapSize = Core.SET.minimapSize - 1;
				} else {
					if (                   (Core.SET.minimapSize + 5) * 27*4 < smallerWidth && Core.SET.minimapSize < 10) Core.SET.minimapSize = Core.SET.minimapSize + 1;
					if (                   (Core.SET.minimapSize + 5) * 27*3 > smallerWidth && Core.SET.minimapSize > -2) Core.SET.minimapSize = Core.SET.minimapSize - 1;
				}
			}
			Core.SET.saveSettings(this, Core.HEXX);
  
		}
		return true;
	}
	private int     removeThousands(int num)
	{
		while (num >= 1000) num = num - 1000;
		return num;
	}
	private int     getSmaller       (int n1, int n2)
	{
		if (n1 <= n2) return n1;
		else        return n2;
	}
	// randomly returns one of the two values
	private int 	E2(int x, int y)
	{
		if (getR(2) != 0) x = y;
		return x;
	}
	// randomly returns one of the six values
	private int 	E6(int x, int y , int q, int w, int r, int t)
	{
		switch (getR(6)) {
			case  1: x = y; break;
			case  2: x = q; break;
			case  3: x = w; break;
			case  4: x = r; break;
			case  5: x = t; break;
		}
		return x;
	}
	private String  getSS(int noget)
	{
		if (noget > 1 || noget < -1) return "s";
		else        return "";
	}
	private int  	CountVP(int empireNr)
	{
		int CC = 0;
		for (int i=1; i<MAX_CITIES; i++) {
			if (CityPID[i] == empireNr || empireNr < 1)
				CC = CC + CitySize[i];
		}
		return  CC;
	}
	private int     switchEmpires(int n)
	{

		if (n == 1) return 2;
		else           return 1;
	}
	private boolean switchBoolean(boolean b)
	{
		return !b;
	}

	private double getPhysicalSize()
	{
		DisplayMetrics dm = getResources().getDisplayMetrics();
		double density = dm.density * 160;
		double x = Math.pow(dm.widthPixels  / density, 2);
		double y = Math.pow(dm.heightPixels / density, 2);
		return Math.sqrt(x + y);// inches
	}
	private int     boo2int   (boolean noget)
	{
		if (noget) return 1;
		else       return 0;
	}
	private boolean int2boo   (int noget)
	{
		if (noget > 0)    return true;
		else           return false;
	}
	// clamps value into [low, high]; low wins when low > high
	private int     FB    (int value, int low, int high)
	{
		if (value < low) value = low;
		else if (value > high) value = high;
		return value;
	}

	private int   getVersionCode()
	{
		int versionCode = 0;
		try {
			versionCode = getPackageManager().
					getPackageInfo(getPackageName(), 0).
					versionCode;
		} catch	(PackageManager.NameNotFoundException e) {}
		return	versionCode;
	}
	private int   getR(int n)
	{
		return RandomUtil.nextInt(n);
	}
	private String getQuote()
	{
		String qSTR = "";String qAUT = "";
		InputStream ins = null;
		InputStreamReader  inputreader = null;
		FileInputStream FES = null;
		BufferedReader buffreader = null;
		int qAT;
		qAT = getR(99) + 1;
		try {
			switch (getR(9)) {
				case 0:ins=getResources().openRawResource(R.raw.quotes1);break;
				case 1:ins=getResources().openRawResource(R.raw.quotes2);break;
				case 2:ins=getResources().openRawResource(R.raw.quotes3);break;
				case 3:ins=getResources().openRawResource(R.raw.quotes4);break;
				case 4:ins=getResources().openRawResource(R.raw.quotes5);break;
				case 5:ins=getResources().openRawResource(R.raw.quotes6);break;
				case 6:ins=getResources().openRawResource(R.raw.quotes7);break;
				case 7:ins=getResources().openRawResource(R.raw.quotes8);break;
				case 8:ins=getResources().openRawResource(R.raw.quotes9);break;
			}
			if (ins!=null) inputreader   = new InputStreamReader(ins);
			if (inputreader!=null) buffreader  = new BufferedReader(inputreader,15000);
			if (buffreader !=null) {
				for (int i=0;i < qAT;i++) {
					qSTR = buffreader.readLine();
					qAUT = buffreader.readLine();
				}
			}
			if (buffreader !=null) buffreader.close();
		} catch (IOException e) {
		} finally {
			if (FES != null) {
				try {
					FES.close();
				} catch (IOException e1) {}
			}
		}
		if (qAUT != null) {
			if (qAUT.length()<  3) { qAUT = "";
			} else { qAUT = "\n--- " + qAUT; }
		} else {
			qAUT = "";
		}
 
		return "\n\n''" + qSTR + "''" + qAUT;
  
	}
	private int yLine2;
	private boolean T;
	private int wwi;
    private int gBattleUID, gmUID, gIsEscape, gIsTransMove;
    private int gToX, gToY, yesDialogType, yesDialogReturn;
	class                    Panel extends View
			implements View.OnTouchListener,
			View.OnKeyListener
	{
		private String  iWelcome =
				"WELCOME\n\nYou are in command of the German WWII armed forces " +
						"on the Eastern Front! The object of the Operation Barbarossa " +
						"is to conquer the Soviet Union as quickly as possible.\n\n" +
						"VICTORY CONDITIONS\n\nThe game ends after Germans reach " +
						"over 100 Victory Points (VPs), which are gained from cities.\n\n" +
						"QUICK TIPS\n\nSettings: You can change hexagon size, unit icons " +
						"and many other aspects of this game from settings.\n\nUnit " +
						"markings: Lower left corner shows HPs (Hit Points), upper left " +
						"corner shows the number of MPs (move points), right side has " +
						"several type of markings: warnings on red, attached resources " +
						"on white, ground information (what is hidden beneath the unit " +
						"icon) is marked on green.\n\nCombat: Adjacent units support in " +
						"battle, encircling is more effecient than using brute force." +
						"\n\nPLEASE NOTICE: If the game tilts back to the main menu, " +
						"turn OFF Hardware Acceleration.\n";

		private Handler handlerMoveAI          = new Handler();
		private Handler handlerAutoSelect      = new Handler();

		private Paint   PP        = new Paint();
		private Rect    RE         = new Rect();
		private RectF    REF         = new RectF();
		private Rect    iBounds    = new Rect();

		private String  VPS = "";    private String  tempSS = "";
		private String  strNO = "";
		private String  RNN1 = "";
		private int     dufX   = 0;
		private int     dufY   = 0;
		private int     duHEXX   = 0;

		private byte[] resCount  = new byte[MAX_UNITS];
		private boolean[] resDrawn = new boolean[MAX_UNITS];
		private int     realXX;
		private int     realYY;
		private int     distPX, distPY , minSkipX , minSkipY;

		private boolean buEna2;

		private int     upXX          = 0;
		private int     upYY          = 0;

		private int     moveXX           = 0;
		private int     moveYY           = 0;

		private int     uFitPer      = 0;

		private int     listedUID   = 0;
		private int     nextUID   = 0;

		private int     UX16;
		private int     UX4;
		private int     UX3;
		private int     HX6;
		private int     HX10;
		private int     HX32;
		private int     HX50;
		private int     HX25;
		private int     xPl;
		private int     xPl3;
		private int     xFontSize;
		private int     sWMP;
		private int     addForest;
		private int     addSwamp;

		private int     HX12;
		private int     HX3;
		private int     HX4;
		private int     HX14;
		private int     HX8;

		private int     tHEXX_Y4 ;
		private int     tHEXX_Y2;
		
		private int grId = 0;
		private int pHEXX = Core.HEXX;
		private int ffHeight = 1;
		private int ffWidth = 1;
		
		private int ffSize = 88 / 2 + 8;
		

		private Panel(Context con) {
			super(con);
			
			setId(64738291);
			setFocusable(true);
			setFocusableInTouchMode(true);
			setWillNotDraw(false);
			setOnTouchListener(this);
			setOnKeyListener(this);
			requestFocusFromTouch();
			T = initHardwareAcceleration();
			T = initGame();
		}
		
		@Override
		public boolean onKey(View v, int keyCode, KeyEvent event) {
			if (PRETURN_IN_PR) {
				return true;
			} else {
				return false;
			}
		}
		
		@Override
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			if (PRETURN_IN_PR) {
				return true;
			}	else {
				if (keyCode == KeyEvent.KEYCODE_VOLUME_UP && event.getRepeatCount() == 0) {
					if (Core.SET.volumeButtons == 2) {
						T = selNextUnit();
						if (zUID > -1) {
							fMapX = uX[zUID];
							fMapY = uY[zUID];
						}
						invalidate();
						return true;
					} else if (Core.SET.volumeButtons == 1) {
						if (Core.HEXX > 16) {
							Core.HEXX -= 8;
							aNote = "Zoomed out";
						} else {
							aNote = "Cannot zoom out any more";
						}
						
						invalidate();
						return true;
					}
				}
			
				if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN && event.getRepeatCount() == 0) {
					if (Core.SET.volumeButtons == 2) {
						T = selNextUnit();
						if (zUID > -1) {
							fMapX = uX[zUID];
							fMapY = uY[zUID];
						}
						invalidate();
						return true;
					} else if (Core.SET.volumeButtons == 1) {
						T = zoomIn();
						invalidate();
						return true;
					}
				}
			
				if (keyCode == KeyEvent.KEYCODE_MENU && event.getRepeatCount() == 0) {
					T = showSettingsView();
				} else {
					if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
						if (okUIDCC > 1 || RES_SEL_ID > -1 || resMenu == 3) {
							okUIDCC = 0;
							T = cancelResMenu(true);
						} else if (zUID > -1) {
							T = initZUID();
							aNote = "Unit unselected";
							invalidate();
						} else if (drawStat == 9999) {
							T = cancelStatView();
						} else if (isFullScreenMap) {
							fMapX = prevMapX;
							fMapY = prevMapY;
							T = cancelMinimap();
						} else if (mainMenu == 2) {
							T = cancelEndMenu(true);
						} else if (!backOnce) {
							aNote = "Press 'BACK' once more to exit!";
							backOnce = true;
							invalidate();
						} else {
							handlerMoveAI.removeCallbacks(handlerTaskMoveAI);
							handlerAutoSelect.removeCallbacks(handlerTaskAutoSelect);
							return super.onKeyDown(keyCode, event);
						}
					
						return true;
					} else {
						return super.onKeyDown(keyCode, event);
					}
				}
			
				return true;
			}
		}
		
		private boolean zoomIn() {
			aNote = "Zoomed in";
			
			if (getPhysicalSize() < 6) {
				if (wwi / Core.HEXX > 4 && hhe / Core.HEXX > 4) {
					Core.HEXX += 8;
				} else {
					aNote = "Cannot zoom in any more";
				}
			} else {
				if (getPhysicalSize() > 8) {
					if (wwi / Core.HEXX > 8 && hhe / Core.HEXX > 8) {
						Core.HEXX += 8;
					} else {
						aNote = "Cannot zoom in any more";
					}
				} else {
					if (wwi / Core.HEXX > 6 && hhe / Core.HEXX > 6) {
						Core.HEXX += 8;
					} else {
						aNote = "Cannot zoom in any more";
					}
				}
			}
			
			return true;
		}
		
		private boolean cancelResMenu(boolean doInvalidate) {
			aNote = "";
			RES_SEL_ID = -1;
			loopResFrom = 0;
			resMenu = 0;
			if (doInvalidate) {
				invalidate();
			}
			
			return true;
		}
		
		private boolean cancelMinimap() {
			isFullScreenMap = false;
			Core.HEXX = prevHEXX;
			invalidate();
			return true;
		}
		
		private boolean cancelEndMenu(boolean doInvalidate) {
			aNote = "";
			mainMenu = 0;
			if (doInvalidate) {
				invalidate();
			}
			
			return true;
		}
		
		@SuppressLint("NewApi")
		private boolean initHardwareAcceleration() {
			if (Build.VERSION.SDK_INT > 10) {
				if (Core.SET.hardwareAcceleration > 0) {
					setLayerType(View.LAYER_TYPE_HARDWARE, null);
				} else {
					setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}	
			}
			
			return true;
		}
		
		@Override
		public void onWindowFocusChanged(boolean hasWindowFocus) {
			super.onWindowFocusChanged(hasWindowFocus);
		
			if (hasWindowFocus) {
				if (Core.gUID != null && Core.gUID.length() > 0) {
					listedUID = getUIDfromGUID(Core.gUID.trim());
					if (listedUID > -1) {
						fMapX = uX[listedUID];
						fMapY = uY[listedUID];
						T = setZUID(listedUID);
						invalidate();
					}
					
					Core.gUID = "";
				}
				
				if (tICON_OLD != Core.SET.oldMap || tICON_Cloud != Core.SET.battleCloud || tICON_SKULL != Core.SET.skulls || tICON_SET != Core.SET.setIconSet || tICON_CITY != Core.SET.cityIcon || tICON_BG != Core.SET.backgroundpattern) {
					T = initGraph();
				}
				
				if (forceInv) {
					invalidate();
					forceInv = false;
				}
				
				T = initHardwareAcceleration();
			}
		}
		
		private int getUIDfromGUID(String iS) {
			tempSS = "";
			for (int i = 0; i < MAX_UNITS; i++) {
				if (uType[i] > -1 && uX[i] > -1) {
					tempSS = "" + uName[i];
						
					if (tempSS.trim().equals(iS)) {
						return i;
					}
				}
			}
			
			return -1;
		}
		
		private boolean cancelStatView() {
			statMenuAvail = false;
			drawStat = 0;
			skipUpTouch = true;
			invalidate();
			return true;
		}
		
		boolean selectUnitAt(int kX, int kY, int forceMoveable, int forceStrike, int IncludeItems) {
			foundHIT = false;
			// a short touch selects a unit, a long one lists all units on the hex
			if (((SystemClock.uptimeMillis() / 1000) - downTimer) <= 1) {
				for (int u = 0; u < MAX_UNITS; u++) {
					if (!foundHIT && u > zUID2) {
						if (uType[u] > -1 && uX[u] == kX && uY[u] == kY && kX > -1 && kY > -1 && (IncludeItems > 0 || UT_eReact[uType[u]] < 3) && UT_PID[uType[u]] == 1 && uHP[u] > -1 && (forceMoveable < 1 || (forceMoveable > 0 && uMP[u] > 0)) && (forceStrike < 1 || (getStrike(uType[u]) >= forceStrike && uMP[u] == UT_MP[uType[u]]))) {
							T = setZUID(u);
							foundHIT = true;
						}
					}
				}
				
				for (int u = 0; u < MAX_UNITS; u++) {
					if (!foundHIT && uX[u] == kX && uY[u] == kY) {
						if (uType[u] > -1 && (IncludeItems > 0 || UT_eReact[uType[u]] < 3) && UT_PID[uType[u]] == 1 && uHP[u] > -1 && (forceMoveable < 1 || (forceMoveable > 0 && uMP[u] > 0)) && (forceStrike < 1 || (getStrike(uType[u]) >= forceStrike && uMP[u] == UT_MP[uType[u]]))) {
							T = setZUID(u);
							foundHIT = true;
						}	
					}
				}
			} else {
				T = showUnitList(kX, kY, -99);
				foundHIT = true;
			}
				
			return foundHIT;
		}
		
		private boolean showUnitTypeInfo(int iUID) {
			if (iUID > -1) {
				T = showDialog(uName[iUID] + getSkillStats(iUID) + getUnitNote(iUID) + getSkillList(iUID) + getFireableSpecial(iUID));
			}
			
			return true;
		}
		
		private String getFireableSpecial(int iUID) {
			if (iUID > -1) {
				if (uType[iUID] == 16) { //Artillery
					return "\n\nTouch enemy unit to bombard it (requires full move points). You can also touch own out-of-supply unit to supply it (reduces turns-in-siege counter and the encircled unit may receive 1 MP). Operational range is 3 hexagons.";
				} else if (uType[iUID] == 17) {
					return "\n\nTouch enemy area to exPlore it (requires full move points). Operational range is 3 hexagons.";
				} else {		
					if (UT_eReact[uType[iUID]] >= 800 && UT_eReact[uType[iUID]] < 900) {
						return "\n\n" + getUTGuide(uType[iUID]);
					}
				}
			}
			
			return "";
		}
		
		private String getUnitNote(int iUID) {
			return (iUID > -1 && uNote[iUID].length() > 1) ? ("\n\n" + uNote[iUID]) : "";
		}
		
		private String getSkillStats(int iUID) {
			return (UT_eReact[uType[iUID]] < 3) ? ("\n\nHP: " + uHP[iUID] + "/" + UT_HP[uType[iUID]] + "\nMP: " + uMP[iUID] + "/" + UT_MP[uType[iUID]] + "\nFatigue: " + FB((int) uFat[iUID], 0, 100) + "%" + "\nBattles: " + removeThousands((int) uBat[iUID])) : "";
		}
		
		private int dXX_FIX = 0;
		private int dYY_FIX = 0;
		private int SkipRest = 0;
		private int xP6 = 0;
		private int fLow = 0;
		private int fBig = 0;
		private int tHEXX_X = 100;
		private int tHEXX_Y = 50;
		private int dotSIZE = 8;
		private int iCC = 0;
		private int xCORR = 0;
		private int skipFP = 0;
		private int okToGo = -1;
		
		private Runnable handlerTaskMoveAI = new Runnable() {
			@Override
			public void run() {
				bDrawAttUID = -1;
				bDrawDefUID = -1;
				
				if (aiMovePhase == 0) {
					aiSelUID = -1;
					for (int i = (aiLastUID + 1); i < MAX_UNITS; i++) {
						if (aiSelUID == -1 && uType[i] > -1 && uX[i] > -1 && uY[i] > -1 && uX[i] < 27 && uY[i] < 22) {
							if (UT_eReact[uType[i]] < 3 && UT_MP[uType[i]] > 0 && uMP[i] > 0 && UT_PID[uType[i]] == 2) {
								if (IsEMapSetEnemy(uX[i], uY[i], UT_PID[uType[i]], 2)) {
									aiSelUID = i;
									zUID = i;
								}
							}
						}
					}
						
					if (aiSelUID == -1) {
						T = initZUID();
						invalidate();
						aiMovePhase = 99;
						handlerMoveAI.postAtTime(this, SystemClock.uptimeMillis() + 666 + aiUnitWasVisForceInv);
						return;
					} else {
						aiUnitWasVisForceInv = 0;
						if (sMap[uX[aiSelUID]][uY[aiSelUID]]) {
							if (DistanceTo(fMapX, fMapY, uX[aiSelUID], uY[aiSelUID]) > 1) {
								fMapX = uX[aiSelUID];
								fMapY = uY[aiSelUID];
							}
							
							aiUnitWasVisForceInv = Core.SET.aiMoveTimeDelay;
							invalidate();
						}
					}
						
					aiMovePhase = 1;
					if (UT_MP[uType[aiSelUID]] <= 1 && uMP[aiSelUID] <= 1) {
						aiLastUID = aiSelUID;
						aiMoveSecCounter = 0;
					} else {
						aiMoveSecCounter++;
						
						if (aiMoveSecCounter <= 7 && (aiSelUID != prevAiMUID || prevAiMO != uMP[aiSelUID])) {
							aiLastUID = aiSelUID - 1;
							prevAiMUID = aiSelUID;
							prevAiMO = (int) uMP[aiSelUID];
						} else {
							aiLastUID = aiSelUID;
							aiMoveSecCounter = 0;
						}
					}
						
					handlerMoveAI.postAtTime(this, SystemClock.uptimeMillis() + 399 + aiUnitWasVisForceInv);
				} else if (aiMovePhase == 1) {
					T = aiMoveUnits(aiSelUID);
					if (uType[aiSelUID] > -1) {
						if (sMap[uX[aiSelUID]][uY[aiSelUID]] || aiUnitWasVisForceInv > 0) {
							invalidate();
							aiUnitWasVisForceInv = Core.SET.aiMoveTimeDelay;
						}
						
						if (UT_MP[uType[aiSelUID]] <= 1 && uMP[aiSelUID] <= 1) {
							aiMovePhase = 2;	
						} else {
							aiMovePhase = 0;
						}
					} else {
						aiMovePhase = 0;
					}
					
					handlerMoveAI.postAtTime(this, SystemClock.uptimeMillis() + 399 + aiUnitWasVisForceInv);
				} else if (aiMovePhase == 2) {
					zUID = -1;
					aiMovePhase = 0;
					aiSelUID = -1;
					invalidate();
					handlerMoveAI.postAtTime(this, SystemClock.uptimeMillis() + 666);
				} else {
					aiLastUID = -1;
					aiMovePhase = 0;
					for (int i = (aiLastUID + 1); i < MAX_UNITS; i++) {
						if (uType[i] > -1 && UT_eReact[uType[i]] < 3 && UT_MP[uType[i]] > 0 && uMP[i] > 0 && UT_PID[uType[i]] == 2) {
							if (!IsEMapSetEnemy(uX[i], uY[i], UT_PID[uType[i]], 2)) {
								for (int j = 0; j < uMP[i]; j++) {
									T = aiMoveUnits(i);
								}
							}
						}
					}
					
					T = processPreTurn();
					handlerMoveAI.removeCallbacks(handlerTaskMoveAI);
				}
			}
		};
		
		private Runnable handlerTaskAutoSelect = new Runnable() {
			@Override
			public void run() {
				if (!PRETURN_IN_PR && !isFullScreenMap && !INIT_GAME_IN_PR) {
					if (Core.SET.AutoSelectNextUnit > 0 && zUID < 0) {
						T = selNextUnit();
								
						if (zUID > -1 && !isFullScreenMap && DistanceTo(fMapX, fMapY, uX[zUID], uY[zUID]) > 3) {
							fMapX = uX[zUID];
							fMapY = uY[zUID];
						}
								
						invalidate();
					}
				}
			}
		};
    
    private String getSkillList(int iUID){
      String strSKILLS="";
       if (iUID>-1 && UT_eReact[uType[iUID]]<3 && uType[iUID]!=16 && uType[iUID]!=17){
       for (int iida=0;iida<MAX_UNITS;iida++){
           if (uWithUnit[iida]==iUID){ 
               if (Core.SET.skillOnOff<1 && (UT_eReact[uType[iida]]<900 || UT_eReact[uType[iida]]>914) || Core.SET.skillOnOff>0){
               strSKILLS="# "+uName[iida]+" ("+getAbbr(uType[iida])+") "+getUTGuide(uType[iida])+"\n"+strSKILLS;
               }
               }}
       if (iUID==prevExtraMP1 || iUID==prevExtraMP2){
        strSKILLS="# Yellow MP: This is one of the last units to get extra MPs, and therefore cannot receive extra MPs right now.\n"+strSKILLS;
       }
        if (uFat[iUID]>=80){
        strSKILLS="# FA: High fatigue.\n"+strSKILLS;
        }
        if (lMap[uX[iUID]][uY[iUID]]==47){
        strSKILLS="# FO: Forest.\n"+strSKILLS;
        }
        if (lMap[uX[iUID]][uY[iUID]]==48){
        strSKILLS="# SW: Swamp.\n"+strSKILLS;
        }
       if (strSKILLS.length()>3) {
           return "\n\nRESOURCES, NOTES AND SPECIAL SKILLS:\n\n"+strSKILLS;
       } else {
        return "\n\nThis unit has no resources or special skills (which are gained through experience).";
        }
       }
       return strSKILLS;
    }

    private boolean setZUID(int suId){  
        backOnce = false;
    if (suId>-1 && UT_PID[uType[suId]]==1) {
        if (zUID>-1) zUID2=zUID;
        zUID=suId;
       T = processUnitSkills(suId);   
       uMyCID[suId]=(byte)(uMyCID[suId]+1);
        aNote="";

        if (uNote[suId].contains("Repelled") ) uNote[suId]="-";
        if (uNote[suId].contains("Transport") ) uNote[suId]="-";
        if (uNote[suId].contains("New unit") ) uNote[suId]="-";
             if (TurnCount==1 && uMP[suId]==UT_MP[uType[suId]] && turnDrawCC<99){
                if (uType[suId]==17) aNote="Touch out-of-sight area to exPlore it";
                if (uType[suId]==16) aNote="Touch enemy unit to bombard it";
                }
            if (uHP[suId]<2 && getStrike(uType[suId])<1 && UT_eReact[uType[suId]]<3 && (uHP[suId] <  UT_HP[uType[suId]])) aNote="Needs rest in a rear area city";
            if (isHealing(suId) && uHP[suId] <  UT_HP[uType[suId]]) aNote="Resting: HP "+uHP[suId]+"/"+UT_HP[uType[suId]];
            if ((uFat[suId]>80) && !isHealing(suId) ) aNote="Warning: If fatigue is 100% unit uses "+UT_MP[uType[zUID]]+" MP"+getSS(UT_MP[uType[zUID]])+" to halve fatigue";
            }
        return true;
    }

    // Tries successively looser unit searches until one finds a unit to select
    private boolean selNextUnit(){      
        nextUID=-1;
        if (zUID > -1) T = initZUID();
         
        nextUID=FindUnit(fMapX,fMapY,1,27,zUID2,-1,-1,1,1,true,true,-1);
        if (nextUID<0) nextUID=FindUnit(fMapX,fMapY,1,27,zUID2,1,6+4,-1,1,true,true,-1);
        if (nextUID<0) nextUID=FindUnit(fMapX,fMapY,1,27,zUID2,1,1,-1,1,true,true,-1);
        if (nextUID<0) nextUID=FindUnit(fMapX,fMapY,1,27,zUID2,1,-1,-1,-1,true,true,-1);
        if (nextUID<0) nextUID=FindUnit(fMapX,fMapY,1,27,-1,1,-1,-1,-1,true,false,-1);
        if (nextUID>-1) T = setZUID(nextUID);
        return true;
        }
    
    private boolean selectUnitSmart(int smX, int smY){
    boolean fUnitY=false;
    fUnitY=selectUnitAt(smX,smY,1,10,0);

        if (!fUnitY) fUnitY=selectUnitAt(smX,smY,1,1,0);
        if (!fUnitY) fUnitY=selectUnitAt(smX,smY,1,0,0);
        if (!fUnitY) fUnitY=selectUnitAt(smX,smY,0,0,0);
        if (!fUnitY) selectUnitAt(smX,smY,0,0,1);
    return true;
    }
		private int HX2, donorUID, mmXX, mmYY, pTTT, tX, tY, xxPl;
		private int skipEmpCheck=0, gerAreaPer2=0, borDist1=0, borDist2=0;
		private int miMaX=5, miMaY=4;
		
		@Override
		public boolean onTouch(final View v,final MotionEvent event) {
			if (Core.HEXX<16 &&  isFullScreenMap==false) {
				Core.HEXX=144;
			}
			if (Core.HEXX<2 &&  isFullScreenMap==true) {
				Core.HEXX=16;
			}
			skipFP=0;
			okToGo=-1;
			skipEmpCheck=0;
			gerAreaPer2=0;
			
			if (tapX==999 && tapY==999 ) {
				if (event.getAction() != MotionEvent.ACTION_DOWN) {
					Core.HEXX=Core.HEXX+24;
					if (Core.HEXX>200) Core.HEXX=200;
					tapX=-1; tapY=-1; 
				}
			} else {
			pHEXX=Core.HEXX;
			
			//Pick one of several units listed on the tapped hex
			if (okUIDCC>1) {
				 
					if (event.getY()>tHEXX_Y*7 && event.getY()<tHEXX_Y*8) {okUIDCC=10000+NuD3[0];  }
					if (event.getY()>tHEXX_Y*6 && event.getY()<tHEXX_Y*7) {okUIDCC=10000+NuD3[1];  }
					if (event.getY()>tHEXX_Y*5 && event.getY()<tHEXX_Y*6) {okUIDCC=10000+NuD3[2];  }
					if (event.getY()>tHEXX_Y*4 && event.getY()<tHEXX_Y*5) {okUIDCC=10000+NuD3[3];  }
					if (event.getY()>tHEXX_Y*3 && event.getY()<tHEXX_Y*4) {okUIDCC=10000+NuD3[4];  }
					if (event.getY()>tHEXX_Y*2 && event.getY()<tHEXX_Y*3) {okUIDCC=10000+NuD3[5];  }
					if (event.getY()>tHEXX_Y*1 && event.getY()<tHEXX_Y*2) {okUIDCC=10000+NuD3[6];  }
					if (event.getY()>tHEXX_Y*0 && event.getY()<tHEXX_Y*1) {okUIDCC=10000+NuD3[7];  }
				skipFP=1;
			}	
			
			if (drawStat==9999) {
				if (1==event.getAction()) {
					T = cancelStatView();
					skipFP=1;
				}
			}else{	
			if (PRETURN_IN_PR==false) {
			
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downY=FB( (int) ( (event.getY()/pHEXX)+fMapY-ToMapY ) ,0 , 21) ;
				if (downY%2==1) { xxPl=HX2; } else {xxPl=0; } 
				downX=FB( (int) ( ((event.getX()-xxPl)/pHEXX) +fMapX-ToMapX) ,0,26 ) ;
				
				downPixX=(int) event.getX();
				downPixY=(int) event.getY();
				downTimer=SystemClock.uptimeMillis() / 1000;
				return true;
			}
			
			
			if (mainMenu==0 && resMenu<2 && event.getY()<yLine2 && MotionEvent.ACTION_MOVE==event.getAction() && isFullScreenMap==false  ) {
				backOnce=false;
				moveYY=FB( (int) ( (event.getY()/pHEXX)+fMapY-ToMapY ) ,0 ,21) ;
				if (moveYY%2==1) { xxPl=HX2; } else {xxPl=0; } 
				moveXX=FB( (int) ( ((event.getX()-xxPl)/pHEXX) +fMapX-ToMapX) ,0, 26);
				
				distPX=Math.abs(downPixX-(int)event.getX()); 
				distPY=Math.abs(downPixY-(int)event.getY());
				//Same hex, or a short drag that started on an occupied hex: no scrolling
				
				if ( (moveYY==downY && moveXX==downX) || (uMap[downX][downY]>0 && getBigger(distPX,distPY)<pHEXX*1.5)  ) return true;
				
				skipUpTouch=true; 
				resMenu=0; RES_SEL_ID=-1;
				CLICK_IN_PR=true;
				
				//On a very fast move, skip hexes
				minSkipX=downX-moveXX;minSkipY=downY-moveYY;
				  
				if (minSkipX<-1) minSkipX=minSkipX+1;
				if (minSkipY<-1) minSkipY=minSkipY+1;
				if (minSkipX>1) minSkipX=minSkipX-1;
				if (minSkipY>1) minSkipY=minSkipY-1;				
				fMapX=FB(fMapX + minSkipX , 0 , 26)  ;
				fMapY=FB(fMapY + minSkipY , 0 , 21)  ;
				
				downY=FB( (int) ( (event.getY()/pHEXX)+fMapY-ToMapY ) ,0 ,21) ;
				if (downY%2==1) { xxPl=HX2; } else {xxPl=0; } 
				downX=FB( (int) ( ((event.getX()-xxPl)/pHEXX) +fMapX-ToMapX) ,0,26 ) ;
				

				invalidate();
				CLICK_IN_PR=false;
				return true;
				
				
			}
			
			
			
			if (1==event.getAction() ) {
				
				if (skipUpTouch) {
					skipUpTouch=false; return true;
				}
				
				if (CLICK_IN_PR==false) {
					
					if (isFullScreenMap) {
						//We are in the mini map overlay
						 tX=(int)event.getX();
						 tY=(int)event.getY();
						 mmYY=( tY/pHEXX)+fMapY-ToMapY ;
							  if (mmYY%2==1) { xxPl=HX2; } else {xxPl=0; } 
						 mmXX=( (tX-xxPl)/pHEXX) +fMapX-ToMapX;
						 if (mmXX<0 || mmYY<0|| mmXX>26 || mmYY>21) {
							 //Cancel.
							 fMapX=prevMapX; fMapY=prevMapY;
						 } else {
							 fMapX=mmXX; fMapY=mmYY;
						 }
						 skipFP=1;
						 T = cancelMinimap(); return true;
					}
					CLICK_IN_PR=true;
				    tX=(int)event.getX();
					tY=(int)event.getY();
					upYY=FB( ( (tY/pHEXX)+fMapY-ToMapY) ,0 ,21) ;
					if (upYY%2==1) { xxPl=HX2; } else {xxPl=0; } 
					upXX=FB( (((tX-xxPl)/pHEXX) +fMapX-ToMapX) ,0,26 ) ;
					
					
					if (mainMenu<=0 && resMenu<=1 && isFullScreenMap==false && !(event.getY()>yLine2)  && drawStat<=0) {
						//Avoid mis-touches?
						if (Core.SET.misClick>0 && zUID>-1) {
							borDist1=0;borDist2=0;
							borDist1=99999;
							borDist2=tY%pHEXX;
							
							if (borDist2>HX2) { borDist2=pHEXX-borDist2; }
							if (borDist2<borDist1) { borDist1=borDist2; }
							
							borDist2=(tX-xxPl)%pHEXX;
							
							if (borDist2>HX2) { borDist2=pHEXX-borDist2; }
							if (borDist2<borDist1) { borDist1=borDist2; }
							
							if (borDist1<pHEXX/(  (5-Core.SET.misClick)*2+6  ) ) {
								//Close enough to the hex border.
							
							aNote="Potential misclick: Touch between hexagons ignored";
							invalidate(); 
							CLICK_IN_PR=false;
							return true;
							}
						}
						
					}
					
					
					
					
					if (mainMenu<=0 && resMenu<=1 && isFullScreenMap==false &&drawStat<=0) {
						miMaX=5+Core.SET.minimapSize; miMaY=4+Core.SET.minimapSize;
						if (wwi<400) {miMaX--;}
						if (wwi<400) {miMaY--;}
						
					if (Core.SET.showMinimap>0 && isFullScreenMap==false && tX>wwi-miMaX*27 && tY<miMaY*22) {
						lastMinimapTap:
						{
						T = drawFullScreenMap(); 
						skipFP=1;  
						}
					}
					}
					if (mainMenu==2) {
						mainMenu=0;
						T = cancelEndMenu(false ); skipFP=1;
						
						if (statMenuAvail && newStatStyle==9) {
							if (event.getY()>tHEXX_Y*0 && event.getY()<tHEXX_Y*1) {
								drawStat=1;	
							}
							statMenuAvail=false;
							
						}else if (event.getY()>tHEXX_Y*0 && event.getY()<tHEXX_Y*1) {
						T=showDialog(iWelcome);
						}
					if (event.getY()>tHEXX_Y*1 && event.getY()<tHEXX_Y*2) {
						 finish();
						}
					if (event.getY()>tHEXX_Y*2 && event.getY()<tHEXX_Y*3) {
						//DISCARD GAME
						 T = dialogDiscardGame();
					}
				if (event.getY()>tHEXX_Y*3 && event.getY()<tHEXX_Y*4) {
							//ORDERED UNIT LIST
							T = showUnitList(-1,-1,-99);
				}
				if (event.getY()>tHEXX_Y*4 && event.getY()<tHEXX_Y*5) {
					 if (Core.isFullRelease()==false) {
						 T = buyFullGame(); 
					 } else {
						 T=showDialog( getUnitTally() );
					 }
					}
			
						if (event.getY()>tHEXX_Y*5 && event.getY()<tHEXX_Y*6) {
							T=showSettingsView();
				    	}
					if (event.getY()>tHEXX_Y*7 && event.getY()<tHEXX_Y*8) {
				    	//War status
						T = showDialog(("WAR STATUS    (Turn "+TurnCount+")\n"+hlPREVIOUS).replace("\n-\n","\n\n"));
					}
					
		
					if (event.getY()>tHEXX_Y*6 && event.getY()<tHEXX_Y*7) {
						if (Core.SET.endturnyesno>0) {
							T = showYesNoDialog("END TURN?","Are you sure you want to end turn?\n\nThis dialog can be disabled from settings.\n",2);
						} else {
							T = endTurn(); 
						}
		      			 
					}
					
					}
						
						if (RES_SEL_ID>-1) {
							needSaving=true;
							//Values above 9999 carry a unit already picked from the list
							if (okUIDCC<10000) okUIDCC=0;
							if (okUIDCC<=9999 && lMap[downX][downY]<=0) {
								//No land: move map
							
								fMapX=fMapX+(downX-upXX);
								fMapY=fMapY+(downY-upYY);
								skipFP=1;
								
							} else {
							
								if ( !(okUIDCC<=9999 && eMap[downX][downY]==false) && !(okUIDCC<=9999 && lMap[downX][downY]>=50 && uType[RES_SEL_ID]==18) )   {
									okToGo=-1;
									
									if (okUIDCC<10000) {
										if (UT_CanBeCarried[uType[RES_SEL_ID]]==999) { okToGo=1; }
										if (UT_CanBeCarried[uType[RES_SEL_ID]]<999) {
									//Find units on the tapped hex
									for (int k=0;k<MAX_UNITS;k++) {
										if ( uType[k]>-1 
												&& uX[k]==downX
												&& uY[k]==downY 
												&& (uType[k]==UT_CanBeCarried[uType[RES_SEL_ID]] || UT_CanBeCarried[uType[RES_SEL_ID]]==-1) //-1=Any
												 
												&& uEnc[k]<1
												
												&& (uType[RES_SEL_ID]!=19 || ((uType[RES_SEL_ID]==19) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=34 || ((uType[RES_SEL_ID]==34) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=39 || ((uType[RES_SEL_ID]==39) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=51 || ((uType[RES_SEL_ID]==51) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=58 || ((uType[RES_SEL_ID]==58) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=59 || ((uType[RES_SEL_ID]==59) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=61 || ((uType[RES_SEL_ID]==61) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												
												) {
											okToGo=k;
											if (okUIDCC<10) NuD3[okUIDCC]=okToGo;
											okUIDCC++;
											 
										}
									}
									}
	
									}
										if (okUIDCC>1 && okUIDCC<10000) {
											skipFP=1;
										} else {
										
											//CHOOSE UNIT
											if (okUIDCC>9999) { okToGo=okUIDCC-10000; skipEmpCheck=1;}
											okUIDCC=0;
												if (okToGo>-1) {
											switch (UT_eReact[uType[RES_SEL_ID]]) {
												case 4:
													if (eMap[downX][downY] && UT_CanBeCarried[uType[RES_SEL_ID]]==999) {
														uX[RES_SEL_ID]=(byte) downX;uY[RES_SEL_ID]=(byte) downY;
														T = regenerateUnitMap();
													}	
												break;
												
												
												case 7: //CARRY SOMETHING
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 &&	  UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
													}
													
												break;
												case 8: //Restore HPs
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999) {
														if (uHP[okToGo]<UT_HP[uType[okToGo]]) {
															if ( UT_eReact[uType[okToGo]] <800 && UT_STR[uType[okToGo]]>0) {
																uHP[okToGo]= (byte) FB(uHP[okToGo]+UT_VAL1[uType[RES_SEL_ID]] , -100,100);
																uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
																T=killUnit(RES_SEL_ID,0,false);
															}
														 } else {
																 aNote="Unit already has maximum HPs!";
														 }
													}	
												break;
												case 9: //Assign +1 MP
													gerAreaPer2=CountEMapSetEnemy(uX[okToGo],
															uY[okToGo],2,2);
														if (gerAreaPer2<33)
														{
														aNote="Too much enemy activity to add extra MP";
														break;
														}
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 && UT_eReact[uType[okToGo]]!=18 && UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
														
														if (okToGo!=prevExtraMP1 && okToGo!=prevExtraMP2) {
														uMP[okToGo]=(byte) FB( uMP[okToGo]+1,  -100,100);
														uNote[okToGo]="+1 MP";
														//Extra fatigue when using extra MP
														uFat[okToGo]=(byte) FB( uFat[okToGo]+ getR(5), -100,100);

														if (uMP[okToGo]<1) {
															aNote="Unit had negative MPs";
														}
														uMyCID[okToGo]=0;
														
														//kill card
														T=killUnit(RES_SEL_ID,0,false);
														
														prevExtraMP2=prevExtraMP1;
														prevExtraMP1=okToGo;
														} else {
															aNote="This unit was one of the last units to get extra MPs!";
														}
														
													}
												break;	
												case 918://Halve fatigue
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uFat[okToGo]= (byte) (uFat[okToGo]/2);
													uNote[okToGo]="Fatigue halved";
													
													//kill card
													T=killUnit(RES_SEL_ID,0,false);
													}
												break;
												case 919://Flamethrowers
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Flamethrowers";
													}
												break;
												case 920://Extra line of sight
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Extra line of sight";
													}
												break;
												case 922://Bunkers
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Bunkers";
													} 
												break;
												case 923:
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 && UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
													} 
												break;
												case 924:
												if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 && UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
												uWithUnit[RES_SEL_ID]=(short)okToGo;
												uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
												} 
												break;
												
												case 731: //Pontoons
													if (!(eMap[downX][downY] || skipEmpCheck==1 ) ) { aNote="Cannot assign to enemy area/unit"; break;}
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Pontoons";
												break;
												case 741: //Transfer 1 HP from a nearby unit of the same type
													if (uType[okToGo]!=18 && uType[okToGo]!=1
																&& uType[okToGo]!=9 && uType[okToGo]!=10&&
														    uType[okToGo]!=17&& uType[okToGo]!=16 ) {
														 
														if ( eMap[downX][downY] ) {
															if (uHP[okToGo]<UT_HP[uType[okToGo]]) {
																//Find donor.
																donorUID=FindUnit(uX[okToGo],uY[okToGo],
																		UT_PID[uType[okToGo]] , 6,okToGo,
																		0,0,0,0,false,false,uType[okToGo]);
																
																if (donorUID>-1) {
																	if (uHP[donorUID]>0) {
																	uHP[donorUID]=(byte) (uHP[donorUID]-1);
																	uNote[donorUID]="-1 HP support";
																	uHP[okToGo]=(byte) (uHP[okToGo]+1);
																	uNote[okToGo]="+1 HP support";
																	aNote=uName[okToGo]+" received 1 HP from "+uName[donorUID]; 
																	//kill card
																	T=killUnit(RES_SEL_ID,0,false);
																	} else {
																	aNote="The closest unit has no HPs to share!";	
																	} 
																} else {
																	 aNote="Could not find the same type of unit nearby enough!";
																 
																}
															} else {
																   aNote="Unit already has maximum HPs!";
															}
														}
													}
												break;
													
												}
											RES_SEL_ID=-1;
											skipFP=1;
												}
											
										}
									}
								}
							}
						
						
					if (resMenu==3) {
					
						if (event.getY()>showResUpperY) {
							pTTT=-1;
							for (int i=0;i<8;i++) {
								if (event.getY()>tHEXX_Y*i && event.getY()<tHEXX_Y*(i+1)) {pTTT=7-i; }
								}
							if (pTTT>-1) { RES_SEL_ID=
									NuD3[pTTT];
							  if (RES_SEL_ID>-1) {
									loopResFrom=0; //CancelResCards
									resMenu=0;
								} else {
								loopResFrom=loopResFrom+7;	
								resMenu=2; }
								
							}
							} else {loopResFrom=0; resMenu=0;}
						skipFP=1;
							
					}
					
					if (zUID>-1 && tX>=tHEXX_X*0 && tX<tHEXX_X*1 && tY>yLine2 && skipFP==0) {
						//Long press: unit list
						if (SystemClock.uptimeMillis() / 1000 - downTimer>1) {
								T=showUnitList(-1,-1,0);
													
							} else {								
						        T=selNextUnit();
								if (zUID>-1) { fMapX=uX[zUID]; fMapY=uY[zUID]; }
						   	    }
								skipFP=1;
									
					}
					 
					
					if (zUID>-1 && tX>=tHEXX_X*1 && tX<tHEXX_X*2 && tY>yLine2 && skipFP==0) {
						
			   	    	      if (SystemClock.uptimeMillis() / 1000 - downTimer>2) {
			   	    	    	  	  aNote="Units with moves marked undone";
			   	    	    	  	  for (int i=0;i<MAX_UNITS;i++) {
			   	    	   	    		  if (uType[i]>-1 &&  UT_PID[uType[i]]==1) {
			   	    	   	    			uMyCID[i]=0;
			   	    	   	    	  	  }
			   	    	   	    	  }
			   	    	    	  } else {
					   	    	    	  T=markUnitDone(zUID,false);
					   	    	    	  T=initZUID();
					   	    	    	  T=autoSelectNextUnitIfNeeded();
			   	    	    	  }
							skipFP=1;
					}
					
					if (zUID>-1 && tX>=tHEXX_X*2 && tX<tHEXX_X*3 && tY>yLine2 && skipFP==0) {
						T=relieveUnit(zUID,true); skipFP=1;
					}
					
					
					/////Icon showinfo
					if (zUID>-1 && tX>=tHEXX_X*3 && tX<tHEXX_X*4 && tY>yLine2 && skipFP==0) {
						T=showUnitTypeInfo(zUID); skipFP=1;
					}	
					
					
					
					if (RES_SEL_ID<0) {
					
					if (zUID<0) {
					
						//SELUNIT
						if (tX>=tHEXX_X*0 && tX<tHEXX_X*1 && tY>yLine2 && skipFP==0) {
				   	    	    if (SystemClock.uptimeMillis() / 1000 - downTimer>1) {
				   	    	   	    T=showUnitList(-1,-1,0);
				   	    	    	  } else {
						   	    	    T=selNextUnit();
				   	    	    	      if (zUID>-1) {fMapX=uX[zUID]; fMapY=uY[zUID];
				   	    	    	      }
						   	    	    }
				   	    	  skipFP=1;
				   	    }
					
				   	    //RESERVES (LAYER 2)
						    if (tX>=tHEXX_X*1 && tX<tHEXX_X*2 && tY>yLine2 && skipFP==0) {
						    	if (hasResources()) {  resMenu=2;  }
						    	skipFP=1;
						    	}
						    
						   	 ///MAP
						    if (tX>=tHEXX_X*2 && tX<tHEXX_X*3 && tY>yLine2 && skipFP==0) {
						    	//Cycle unit size
						    	switch(uSize) {case 0:uSize=1; break;case 1:uSize=2;break;
						    			case 2:uSize=0;break; default:break; }
						    	skipFP=1;
						    	
						    }
						 
						   
						  
						   	//MAIN
						    if (tX>=tHEXX_X*3 && tX<tHEXX_X*4 && tY>yLine2 && skipFP==0) {
						    	mainMenu=1;
						    	  
							    skipFP=1;
						    }
						    
					
						
						    if (skipFP==0 && (upXX!=downX || upYY!=downY)) {
							if ( uMap[downX][downY]>0 && eMap[downX][downY]==true)
							{
							T=selectUnitSmart(downX,downY);	
							} else {
				   	    			skipFP=1;	
							}
						    }
					} else {
						//A COMMANDING UNIT IS SELECTED
						
						if (  (upXX!=downX || upYY!=downY) && !(downX==uX[zUID] && downY==uY[zUID]) ) {
							if ( uMap[downX][downY]>0  && eMap[downX][downY]==true) {
								T=selectUnitSmart(downX,downY);	
							} else {
				   	    	skipFP=1;	
							}
						}
						
						}
				
			    } //end res_sel<0
				   	    	
				    
				    if (skipFP==0 && tY<yLine2 && 1==event.getAction()) { T=FirePressed(upXX,upYY); }
				    
				    CLICK_IN_PR=false;
				   } //MAP CLICK DONE
				}
			 
			}//PRETURN
			
			if (skipInv==false) {  invalidate();  }
			skipInv=false;
			
			}//end drawStatcheck
				
		}
			return true;
			
		}



		private boolean drawFullScreenMap() {
			isFullScreenMap = true;
			prevHEXX = Core.HEXX;
			prevMapX = fMapX;
			prevMapY = fMapY;
			fMapX = 13;
			fMapY = 11;
			Core.HEXX = getSmaller(wwi / (fMapX + 14) , hhe / (fMapY + 11));
			while (Core.HEXX % 2 > 0) {
				Core.HEXX = Core.HEXX + 1;
			}

			return true;
		}



		private boolean cannotApplyToEnemyAreaOrUnit() {
			aNote = "Cannot assign to enemy area/unit";
			return true;
		}

		private boolean FirePressed(int rcX, int rcY ) {

			if (rcX > -1 && rcY > -1 &&  rcX <  27   &&   rcY< 22 && !PRETURN_IN_PR) {
				if (zUID > -1) {  

					if (rcX == uX[zUID] && rcY == uY[zUID]) { 


						aNote = "";
						if ((SystemClock.uptimeMillis() / 1000) - downTimer > 1) {
							T = markUnitDone(zUID, false);
						}

						T = initZUID();

					} else if (uMP[zUID] > 0) { 
						if (lMap[rcX][rcY] > 0) { 


							if (getStrike(uType[zUID]) > 0) { 

								T = firePressedStrike(rcX, rcY); 
							} else if (DistanceTo(rcX, rcY, uX[zUID], uY[zUID]) == 1) { 

								T = firePressedLandMove(rcX, rcY); 
							} else { 

								T = firePressedLandMoveTooFar(rcX, rcY); 

							}


						} else if (eMap[rcX][rcY] == getBooEmp(UT_PID[uType[zUID]]) && uMap[rcX][rcY] > 0) { 
							T = selectUnitSmart(rcX, rcY);
							aNote = "";

						} else { 

							aNote = "Cannot move on water";
						}
					} else { 

						T = firePressedLandMoveNoMoves(rcX, rcY); 
					}
				} else {

					if (uMap[rcX][rcY] > 0 && sMap[rcX][rcY]) { 

						if (eMap[rcX][rcY]) {



							skipAutoUnSelect = true;
							T = selectUnitAt(rcX, rcY, 0, 0, 1);
						} else if (sMap[rcX][rcY]) {
							T = fireNoUnitSelectedClickedEnemyUnit(rcX, rcY);
						}

					} else if (lMap[rcX][rcY] > 49) { 

						aNote = getUnderLying(rcX, rcY);

					} else {


						// a second tap on the same hex within a second zooms out
						if (tapX == rcX && tapY == rcY && ((SystemClock.uptimeMillis() / 1000) - prevTimer < 1)) {
							Core.HEXX = Core.HEXX - 24;
							if (Core.HEXX < (16) && !isFullScreenMap) { 
								Core.HEXX = (16);
							}
							tapX = 999;
							tapY = 999;
						} else {             
							tapX = rcX;
							tapY = rcY;
							pTTT = removeThousands(Math.abs(kMap[rcX][rcY]));
							if (pTTT > 0) {
								aNote = "Battles taken place here: " + Math.abs(kMap[rcX][rcY]);
							}

							if (newMap[rcX][rcY]) {
								aNote ="Area recently captured by Russia";
							}


							if (Math.abs(kMap[rcX][rcY]) > 999) {
								aNote ="Units scattered here: " + Math.abs(kMap[rcX][rcY] / 1000);
							}

							if (wMap[rcX][rcY] > -3 && wMap[rcX][rcY] < 6) { 
								aNote = "Rain and mud (may consume an MP)";
							}
							if (wMap[rcX][rcY] < -27) {
								aNote = "Winter and cold (may consume an MP)";
							}

							if (lMap[rcX][rcY] == 48) {
								if (rcX > 6 && rcX < 13 && rcY > 10 && rcY <14) {
									aNote = "Pripet Marshes (consumes an MP)";
								} else {
									aNote = "Marshes (consumes an MP)";
								}
							}

							if (lMap[rcX][rcY] == 47) {
								aNote = "Forest (consumes an MP, bonus for defender)";

							}
						}
					}
				}
			}

			if (Core.SET.unselectUnitWithoutMPs > 0 && zUID > -1  && uMP[zUID] < 1) {
				if (UT_eReact[uType[zUID]] < 3) { 
					if (!skipAutoUnSelect) {
						T = initZUID();
						T = autoSelectNextUnitIfNeeded();
					}
				}
			}

			prevTimer = SystemClock.uptimeMillis() / 1000;
			skipAutoUnSelect = false;

			return true;
		}



		private int getStrikeDist(int sUID) {
			return (getStrike(uType[zUID])) > 0 && (getStrike(uType[zUID])) < 10 ? getStrike(uType[zUID]) : (getStrike(uType[zUID])) >= 10 && (getStrike(uType[zUID])) < 20 ? getStrike(uType[zUID]) - 10 : 0; 
		}




		private boolean firePressedStrike(int tX, int tY) {
			if (getStrike(uType[zUID]) > 0) { 

				if (uMP[zUID] >= UT_MP[uType[zUID]]) { 


					if (!eMap[tX][tY]) { 


						if ((countUnitsAt(tX, tY, 0, 1) > 0 && getStrike(uType[zUID]) < 10 && sMap[tX][tY]) || getStrike(uType[zUID]) > 10) { 


							if (DistanceTo(tX, tY, uX[zUID], uY[zUID]) <= getStrikeDist(zUID)) 
							{ 

								// =========  OPERATION ARTILLERY/PARTIZAN 
								if ((getStrike(uType[zUID])) > 0 && (getStrike(uType[zUID])) < 10) { 
									T = bombardAt(zUID, tX, tY);
								}
								if ((getStrike(uType[zUID])) >= 10 && (getStrike(uType[zUID])) < 20) { 
									T = spyAt(zUID, tX, tY);
								}
								// ==== END Artillery/Partizan operation

							} else { 
								aNote = "Out of range";
							}
						} else { 
							if (!sMap[tX][tY]) {
								aNote = "Cannot bomb unknown area";						
							} else {
								aNote = "Nothing to bombard there";
							}
						}

					} else { 
						T = fireAbleClickedOwnEmpire(tX, tY, zUID);

					}

				} else { 
					if (uMP[zUID] < 1) {
						aNote = "Out of moves";
					} else if (eMap[tX][tY]) { 						
						T = fireAbleClickedOwnEmpire(tX, tY, zUID);
					} else {
						aNote = "Cannot operate without full moves"; 
					}					
				}
			}

			return true;
		}




		private int selectOutOfSupplyUnit(int iX, int iY) {
			for (int encLoop = 9; encLoop > -1; encLoop--) {
				for (int u = 0; u < MAX_UNITS; u++) {
					if (uX[u] == iX && uY[u] == iY && uEnc[u] > 0) {
						return u;
					}
				}
			}
			return -1;
		}


		private boolean fireAbleClickedOwnEmpire(int ttX, int ttY, int airUID) { 

			if (DistanceTo(ttX,ttY,uX[zUID],uY[zUID]) < 2) {
				T = MoveTo(zUID, ttX, ttY, "", 0, 0, false); 
				return true;
			}

			if(uMap[ttX][ttY] > 0) {
				pTTT = selectOutOfSupplyUnit(ttX,ttY);

				if (pTTT > -1) { 
					if (DistanceTo(uX[pTTT],uY[pTTT], uX[airUID],uY[airUID]) < (getStrikeDist(zUID)*2)) {
						uEnc[pTTT] = (byte)FB(uEnc[pTTT]-1, 0, 127);
						if (uEnc[pTTT] < 0) {uEnc[pTTT] = 0;}
						uNote[pTTT] = "Supplied by Luftwaffe";

						if (uMP[pTTT] < 1 && getR(2)==0) {uMP[pTTT] = (byte)FB(uMP[pTTT] + 1, -100, 100);}
						uMP[airUID] = (byte)FB(0 - getR(3), -100, 100); 
						if (uMP[airUID] < 0) {
							uNote[airUID] = "Overworked: MP=" + uMP[airUID];
						}
						return true;

					} else {
						aNote = "Cannot drop air supply that far!";
					}
				}  else {
					T = selectUnitSmart(ttX, ttY);
					return true;
				}
			} else {
				aNote = "Cannot move that far";			
			}

			return true;
		}




		private boolean firePressedLandMove(int moveToX, int moveToY) {
			if (zUID > -1) {
				if (uMP[zUID] > 0) { 
					if (uHP[zUID] < 1 && eMap[moveToX][moveToY] != getBooEmp(UT_PID[uType[zUID]])) { 
						if (UT_STR[uType[zUID]] < 1) { 
							aNote = "This unit cannot move to enemy area"; 
						} else { 
							aNote = "Too few HPs to move into enemy territory";
						}

					} else if (countUnitsAt(moveToX, moveToY, 0, 1) > 0) { 
						pTTT = isUnitAt(moveToX, moveToY); 

						if (UT_PID[uType[pTTT]] == UT_PID[uType[zUID]]) { 
							T = MoveTo(zUID, moveToX, moveToY, "", 0, 0, false);
						} else { 
							if(uHP[zUID] == 1) {
								aNote = "Too few HPs to attack enemy unit";  
							} else {
								if (isRiver(moveToX, moveToY, uX[zUID], uY[zUID]) && UT_PID[uType[zUID]] == 1 && Core.SET.riverCrossingYesNo == 9) {
									// the battle is started once the player confirms the dialog
									gmUID = zUID; 
									gBattleUID = pTTT; 

									T = showYesNoDialog("CROSS RIVER?", "Are you sure you want to cross the river?" + "\n\n" + "\n" + "This dialog can be disabled from the settings.",9);
									return false;
								}
								T = BattleUnits(zUID, pTTT);



							}
						}
					} else { 
						T = MoveTo(zUID, moveToX, moveToY, "", 0, 0, false);
					}
				} else {

					aNote = "Unit out of moves";
				}	
			}

			return true;
		}






		private boolean firePressedLandMoveTooFar(int ppX, int ppY) {
			if (eMap[ppX][ppY] == getBooEmp(UT_PID[uType[zUID]]) && uMap[ppX][ppY] > 0) {
				T = selectUnitSmart(ppX, ppY);
				aNote = "";
			} else if (DistanceTo(uX[zUID], uY[zUID], ppX, ppY) > 2) {
				T = initZUID();
				T = autoSelectNextUnitIfNeeded();
				aNote = "";
			} else {
				aNote = "Cannot move that far";
			}

			return true;
		}



		private boolean firePressedLandMoveNoMoves(int ppX, int ppY) {
			if (zUID > -1) {
				if (eMap[ppX][ppY] == getBooEmp(UT_PID[uType[zUID]]) && uMap[ppX][ppY] > 0) {
					T = selectUnitSmart(ppX, ppY);
					aNote = "";
				} else if (DistanceTo(uX[zUID], uY[zUID], ppX, ppY) > 1) {
					T = initZUID();
					T = autoSelectNextUnitIfNeeded();
					aNote = "";	
				} else if (UT_MP[uType[zUID]] > 0) {
					aNote = "Out of moves";
				} else {
					aNote = uName[zUID] + " cannot be moved";
				}
			}
			return true;
		}






		private boolean fireNoUnitSelectedClickedEnemyUnit(int ppX, int ppY) {
			aNote = "";

			for (int i = 0; i < uMap[ppX][ppY]; i++) {
				pTTT = isUnitAtNro(ppX, ppY, i + 1, 1); 
				if (pTTT > -1) {
					if (UT_eReact[uType[pTTT]] > (2) && UT_eReact[uType[pTTT]] < 800 && getUTGuide(uType[pTTT]).length() > 3) {
						if (uType[pTTT] == 23) {
							aNote = "Partizan Movement: Spreads, may consume MP.";
						} else {
							aNote = UT_NAME[uType[pTTT]] + ": " + getUTGuide(uType[pTTT]); 
						}
					}

					if (UT_eReact[uType[pTTT]]  >= 800 && UT_eReact[uType[pTTT]]   < 900 ) { 
						if (getClickGuide(pTTT).length() > 3) {
							aNote = UT_NAME[uType[pTTT]] + ": " + getClickGuide(pTTT);
						}

						if (getUTGuide(uType[pTTT]).length() > 3) {
							aNote = UT_NAME[uType[pTTT]] + ": " + getUTGuide(uType[pTTT]); 
						}

					}

					if (i == 0) {
						aNote = getSUCF(pTTT); 
					} else {
						aNote = getSUCF(pTTT) + ", " + aNote;
					}

					if (uType[pTTT] == 60) {
						aNote = "Russian Supply Depot will evacuate in " + uBat[pTTT] + " turn" + getSS(uBat[pTTT]);
					}
				}
			}

			aNote = aNote + getUnderLying(ppX, ppY);
			return true;
		}





		private String getUnderLying(int iX, int iY) {
			tempSS = ""; 

			if (lMap[iX][iY] == 48) {
				tempSS = tempSS + " (Marshes)";
			} 
			if (lMap[iX][iY] == 47) {
				tempSS = tempSS + " (Forest)";
			}

			if (wMap[iX][iY] > -3 && wMap[iX][iY] < 6) { 
				tempSS = tempSS + " (Rain & Mud)";
			}	
			if (wMap[iX][iY] < -27) {
				tempSS = tempSS + " (Cold & Snow)";
			}

			// land values above 49 are cities, indexed from 50
			if (lMap[iX][iY] > 49) { 
				tempSS = tempSS + " (" + getCityName(lMap[iX][iY] - 50) + getCitySuppliesStr(lMap[iX][iY] - 50) + getCityCaptureCountStr(lMap[iX][iY] - 50) + ", " + CitySize[lMap[iX][iY] - 50] + " VP" + getSS(CitySize[lMap[iX][iY] - 50]) + ")";
			} 

			return tempSS;
		}



		private String getCitySuppliesStr(int iCID) {
			return CitySupply[iCID] > 0 ? ", Supplies " + getSupEmp(CitySupply[iCID]) : "";
		}



		private String getCityCaptureCountStr(int iCID) {
			return CityCC[iCID] > 0 ? ", Captured " + CityCC[iCID] + " time" + getSS(CityCC[iCID]) : "";
		}


		private String getSupEmp(int supplyID) {
			return supplyID == 1 ? "GER" : supplyID == 2 ? "RUS" : "";
		}


		private String getSUCF(int gUID) {

			return !IsKnown[gUID] && UT_eReact[uType[gUID]] <= 2 ? "Unknown unit" : uName[gUID].replace("Soviet","").replace("motorized", "Mot."); 
		}

		private boolean bombardAt (int bUID, int bX, int bY) {
			int eUID;
			int boBonus;
			int damType;
			boBonus = 0; 
			damType = 0;

			eUID = isUnitAt (bX, bY);
			if (eUID > -1) {			
				if (uEnc[eUID] > 0) { boBonus += getR(5+(uEnc[eUID]*2)); }
				if (UT_MP[uType[eUID]] >1) { boBonus += getR(5); }
				if (UT_HP[uType[eUID]] == (int)uHP[eUID]) { boBonus += getR(5); }
				if (IsKnown[eUID]==false) { boBonus -= getR(7); }
				if (uNote[eUID].contains("bombard")) { boBonus += getR(10); }
			
				if (getR(FB(100-boBonus, 30, 110)) <((29*Core.diffLevel)/100)) { 
					if (uHP[eUID]>0) {
						damType=1; 
					} else {
						boBonus +=5;
					}
				}
				if (getR(FB(100-boBonus, 40, 110)) <76 && damType==0 && UT_MP[uType[eUID]]>0) { damType=2; }
				if (getR(100) <80 && damType==0) { damType=4; }

				switch (damType) {
					case 0:
						aNote="Bombardment was ineffective";
						if (Core.SET.vibrateIs >0) {myVib.vibrate(200);}
						break;
					case 1: 
						aNote=uName[eUID].replace("Motorized", "Mot.").replace("Soviet", "") + " lost 1 HP";
						uBat[eUID]+=1000;
						uHP[eUID]--;
						if (Core.SET.vibrateIs >0) {myVib.vibrate(900);}
						break; 
					case 2:
						aNote=uName[eUID].replace("Motorized", "Mot.").replace("Soviet", "") + " lost 1 move";
						uBat[eUID]+=1000;
						uMP[eUID] = (byte)FB (uMP[eUID]-1, -100, 100);
						if (Core.SET.vibrateIs >0) {myVib.vibrate(600);}
						break;
					case 4:
						aNote=uName[eUID].replace("Motorized", "Mot.").replace("Soviet", "") + " is more fatigued";
						uFat[eUID] = (byte)FB (uFat[eUID]+5+getR(20), -100, 100);
						if (Core.SET.vibrateIs >0) {myVib.vibrate(400);}
						break;
				}

				uMP[bUID]=0;
				IsKnown[eUID]=true;
				sMap[bX][bY]=true;
				needSaving=true;
				uFat[bUID] = (byte)FB (uFat[bUID]+1+getR(4), -100, 100);

				switch (damType) {
					case 1: uNote[eUID]="Bombed HP"; break;
					case 2: uNote[eUID]="Bombed MP"; break;
					case 4: uNote[eUID]="Bombed FA"; break;
					default: uNote[eUID]="Bombed IE"; break;
				}
			
			}

			return true;
		}

		private boolean spyAt(int bUID, int bX, int bY) {
			int mustFoundLimit;
			int spyRange;
			mustFoundLimit=2; spyRange=1;
			if (TurnCount==1) {mustFoundLimit=3;}

			int areaC;
			areaC=0;

			areaC = spyAt2 (bUID, bX, bY, spyRange);
			if (areaC<mustFoundLimit) { areaC = areaC + spyAt2 (bUID, bX, bY, spyRange); }

			if (sMap[bX][bY] == true) {
				for (int eUID=0; eUID<MAX_UNITS; eUID++) {
					if (uX[eUID]==bX && uY[eUID]==bY) {
						if (uType[eUID]>-1) {
							IsKnown[eUID]=true;
						}
					}
				}
			}

			uMP[bUID]=0;
			needSaving=true;
			uFat[bUID] = (byte)FB (uFat[bUID]+1+getR(4), -100, 100);

			return true;
		}

		private int spyAt2(int bUID, int bXX, int bYY, int sRange) {
			int areaCC;
			int eeUID;
			areaCC=0;

			for (int iY=bYY-sRange; iY<bYY+sRange+1; iY++) {
				for (int iX=bXX-sRange; iX<bXX+sRange+1; iX++) {

					if (iX>-1 && iY>-1 && iX<27 && iY<22 && sMap[iX][iY]==false && getR(100)<70 && DistanceTo (iX, iY, bXX, bYY) < 2) {
						sMap[iX][iY]=true;
						areaCC++;	
 
						for (int i = 0; i < countUnitsAt(iX, iY, 0, 1); i++) {
							eeUID = isUnitAtNro (iX, iY, i + 1, 1);
							if (eeUID >-1 && uType[eeUID]>-1) {
 								if (getR(100) <66 || UT_eReact[uType[eeUID]]>2) {
									IsKnown[eeUID]=true;
								}
							}
						}
					}
  
				}
			}
			return areaCC;
		}

		private boolean autoSelectNextUnitIfNeeded() {
			if (Core.SET.AutoSelectNextUnit >0) { 
				T = handlerAutoSelect.postAtTime(handlerTaskAutoSelect, SystemClock.uptimeMillis() + Core.SET.AutoSelectNextUnit);
			}

			return true;
		}

		private boolean hasResources () {
			// looks for an unattached, off-map unit of player 1 with eReact above 2
			for (int i = 0; i < MAX_UNITS; i++) {
				if (uWithUnit[i] == -999 && uType[i] >-1 && uX[i]<0 && UT_PID[uType[i]]==1 && UT_eReact[uType[i]] >2) {
					return true;
				}
			}
  
			return false;
		}

		private boolean updateSkillCC() {
			for (int u=0; u<MAX_UNITS; u++) {
				skillCC[u]=false;
			}
			for (int u=0; u<MAX_UNITS; u++) {
				if (uWithUnit[u]>-1) { 
					skillCC[uWithUnit[u]]=true;
				}
			}
			return true;
		}
		private int iXX, iYY; // hex XY pixels on screen

		@Override
		public void onDraw(Canvas saveGG)
		{
			PP.setTypeface(Typeface.SANS_SERIF);
			PP.setStrokeWidth(Core.SET.lineWidth);

			if (Core.HEXX < 16 && isFullScreenMap == false) Core.HEXX = 144;
			if (Core.HEXX < 4) Core.HEXX = 144;

			pHEXX = Core.HEXX;

			wwi = getWidth();
			hhe = getHeight();
			tHEXX_Y = hhe / 8;
			tHEXX_X = wwi / 4; // resource menu button
			tHEXX_Y2 = tHEXX_Y / 2;
			tHEXX_Y4 = tHEXX_Y / 4;
			yLine2 = hhe - tHEXX_Y2 - tHEXX_Y4;

			HX2 = pHEXX / 2;
			HX3 = pHEXX / 3;
			HX4 = pHEXX / 4;
			HX6 = pHEXX / 6;
			HX8 = pHEXX / 8;
			HX10 = pHEXX / 10;
			HX12 = pHEXX / 12;
			HX14 = pHEXX / 14;
			HX32 = pHEXX / 32;
			HX25 = pHEXX / 25;
			HX50 = pHEXX / 50;

			SkipRest = 0;
			ToMapX = (int) Math.floor((wwi - pHEXX) / pHEXX / 2);
			ToMapY = (int) Math.floor((hhe - pHEXX) / pHEXX / 2);

			T = dealWithPotentialEndTurnFocusChange();

			if (askForDiffLevel == true && INIT_GAME_IN_PR == false && turnDrawCC > 2)
			{
				askForDiffLevel = false;
				T = askForDifficultyLevel();
			}

			if (TurnCount == 1 && turnDrawCC == 6) T = showDialog(iWelcome);
			if (drawStat > 0)
			{
				T = drawStats(saveGG);
				SkipRest = 1;
			}
			else
			{
				if (INIT_GAME_IN_PR == false)
				{
					if (INIT_GAME_IN_PR == true) SkipRest = 1;

					if (SkipRest == 0)
					{
						PP.setAlpha(255);
						if (Core.SET.backgroundpattern == 0)
						{
							PP.setStyle(Paint.Style.FILL);
							PP.setColor(Color.argb(255, 70, 90, 50));
							saveGG.drawRect(0, 0, wwi, hhe, PP);
						}
						else if (MyGr[0] != null)
						{
							for (int kYY = 0; kYY < hhe / 88 + 1; kYY++)
								for (int kXX = 0; kXX < wwi / 88 + 1; kXX++)
								{
									RE.set(kXX * 88, kYY * 88, (kXX + 1) * 88, (kYY + 1) * 88);
									saveGG.drawBitmap(MyGr[0], null, RE, PP);
								}
						}

						T = updateSkillCC();

						xFontSize = fitTextInto("X", HX2, HX4);
						PP.setStyle(Paint.Style.FILL);
						dYY_FIX = Core.SET.terrain;

						int iX;
						for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
						{
							for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
							{
								if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
								{
									if (iY % 2 == 1) xPl = HX2;
									else xPl = 0;

									iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
									iYY = (iY - fMapY + ToMapY) * pHEXX;

									if (iXX - HX2 < wwi && iXX + pHEXX > 0 && iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0)
									{
										if (lMap[iX][iY] < 1)
										{
											PP.setAlpha(255);
											if (isFullScreenMap == false) RE.set(iXX, iYY - HX8, iXX + pHEXX, iYY + pHEXX + HX8);
											if (isFullScreenMap == true) RE.set(iXX, iYY - HX8 - 1, iXX + pHEXX, iYY + pHEXX + HX8);
											saveGG.drawBitmap(MyGr[7], null, RE, PP);
										}
										else
										{
											if (eMap[iX][iY] == false)
											{
												PP.setAlpha(112);
												if (isFullScreenMap == false) RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												if (isFullScreenMap == true) RE.set(iXX, iYY - HX12 - 1, iXX + pHEXX, iYY + pHEXX + HX12);
												if (dYY_FIX == 9) saveGG.drawBitmap(MyGr[40], null, RE, PP);
												if (sMap[iX][iY] == false) PP.setAlpha(FB(128 - Map9[iX][iY] * (Map9[iX][iY] - 1) * (Map9[iX][iY] - 1), 0, 164));
												if (sMap[iX][iY] == true) PP.setAlpha(FB(128 - Map9[iX][iY] * (Map9[iX][iY] - 1) * (Map9[iX][iY] - 1), 0, 164) / 2);

												saveGG.drawBitmap(MyGr[39], null, RE, PP);
											}
											if (isFullScreenMap == false && lMap[iX][iY] < 50 && wMap[iX][iY] >= -27 && (wMap[iX][iY] <= -3 || wMap[iX][iY] >= 6) && Math.abs(kMap[iX][iY]) > 0)
											{
												// skulls
												if (Core.SET.skulls > 0 && Math.abs(kMap[iX][iY]) > 999 && uMap[iX][iY] == 0 && lMap[iX][iY] < 50)
												{
													PP.setAlpha(Core.SET.skullTrans * 50);
													RE.set(iXX + HX12 * (5 - Core.SET.skullSize), iYY + HX12 * (5 - Core.SET.skullSize), iXX + pHEXX - HX12 * (5 - Core.SET.skullSize), iYY + pHEXX - HX12 * (5 - Core.SET.skullSize));
													saveGG.drawBitmap(MyGr[1], null, RE, PP);
												}

												if (uMap[iX][iY] == 0 && Math.abs(kMap[iX][iY]) < 1000)
												{
													pTTT = Math.abs(kMap[iX][iY]);
													if (pTTT > 0)
													{
														PP.setColor(Color.argb(FB(pTTT * 15 + 128, 0, 255), 0, 0, 0));
														grId = FB(xFontSize / 3 + (pTTT * xFontSize) * 3 / 2 / 9, xFontSize / 3, xFontSize);
														if (grId < 6) grId = 6;

														PP.setTextSize(grId);
														PP.setAntiAlias(true);
														saveGG.drawText("X", iXX + HX10 + iY % 7, iYY + HX10 * 4 + (iX % 6) * HX10, PP);
														saveGG.drawText("X", iXX + pHEXX - PP.measureText("X") - HX10 - iX % 7, iYY + HX10 * 4 + (iY % 6) * HX10, PP);
														PP.setAntiAlias(false);
													}
												}
											}

											if (sMap[iX][iY] && eMap[iX][iY] && Map9[iX][iY] < -2)
											{
												PP.setAlpha(FB((Map9[iX][iY] - 1) * (Map9[iX][iY]), 1, 64));
												if (isFullScreenMap == false) RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												if (isFullScreenMap == true) RE.set(iXX, iYY - HX12 - 1, iXX + pHEXX, iYY + pHEXX + HX12);
												saveGG.drawBitmap(MyGr[39], null, RE, PP);
											}
										}
									}
								}
								else
								{
									if (iY % 2 == 1) xPl = HX2;
									else xPl = 0;
									if (iY < 0)
									{
										if (iY % 2 != 0) xPl = HX2;
										else xPl = 0;
									}

									iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
									iYY = (iY - fMapY + ToMapY) * pHEXX;
									if (iXX - HX2 < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX + HX2 > 0)
									{
										PP.setColor(Color.argb(255, 0, 0, 0));
										RE.set(iXX - HX12, iYY - HX8, iXX + pHEXX + HX12, iYY + pHEXX + HX8);
										saveGG.drawBitmap(MyGr[39], null, RE, PP);
									}
								}
							}
						}

						if (Core.SET.oldMap > 0)
						{
							if (MyGr[42] != null)
							{
								PP.setAlpha(Core.SET.oldMap * 24);
								for (int kYY = 0; kYY < hhe / 408 + 1; kYY++)
									for (int kXX = 0; kXX < wwi / 408 + 1; kXX++)
									{
										RE.set(kXX * 408, kYY * 408, (kXX + 1) * 408, (kYY + 1) * 408);
										saveGG.drawBitmap(MyGr[42], null, RE, PP);
									}
							}
						}

						PP.setStyle(Paint.Style.FILL);

						if (Core.SET.hexagon > 0)
						{
							PP.setAlpha(Core.SET.hexagon * 50);
							// hexagon
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
									{
										if (lMap[iX][iY] > 0)
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;

											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;
											RE.set(iXX, iYY - HX10, iXX + pHEXX, iYY + pHEXX + HX10);
											saveGG.drawBitmap(MyGr[38], null, RE, PP);
										}
									}
								}
							}
						}

						int iLoop;
						PP.setStyle(Paint.Style.FILL);
						if (isFullScreenMap == false && MyGr[44] != null && Core.SET.battleCloud > 0)
							for (iLoop = 0; iLoop < 5; iLoop++)
								for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								{
									for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									{
										if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
										{
											if ((iX + iY + TurnCount) % 5 == iLoop && kMap[iX][iY] < 0)
											{
												pTTT = FB(removeThousands(Math.abs(kMap[iX][iY])), 0, 4);
												if (eMap[iX][iY] == true) PP.setAlpha(Core.SET.battleCloud * 10 * pTTT + 30);
												if (eMap[iX][iY] == false) PP.setAlpha(Core.SET.battleCloud * 10 * pTTT + 55);
												if (iY % 2 == 1) xPl = HX2;
												else xPl = 0;

												iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
												iYY = (iY - fMapY + ToMapY) * pHEXX;
												RE.set(iXX - HX6 - HX14 * pTTT, iYY - HX6 - HX14 * pTTT, iXX + pHEXX + HX6 + HX14 * pTTT, iYY + pHEXX + HX6 + HX14 * pTTT);
												if (eMap[iX][iY] == true) saveGG.drawBitmap(MyGr[44], null, RE, PP);
												if (eMap[iX][iY] == false) saveGG.drawBitmap(MyGr[45], null, RE, PP);
											}
										}
									}
								}

						PP.setAlpha(255);

						// swamp
						PP.setStyle(Paint.Style.FILL);
						if (MyGr[5] != null)
						{
							PP.setAlpha(255);
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
										if (lMap[iX][iY] == 48)
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;
											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;

											RE.set(iXX + (iX + iY) % 3 * HX25, iYY + (iX + iY) % 6 * HX25, iXX + pHEXX - (iX + iY) % 4 * HX25, iYY + pHEXX - (iX + iY) % 5 * HX25);
											saveGG.drawBitmap(MyGr[5], null, RE, PP);
										}
						}
						PP.setAlpha(255);
						PP.setAlpha(211);

						// forest
						PP.setStyle(Paint.Style.FILL);
						if (MyGr[41] != null)
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
										if (lMap[iX][iY] == 47)
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;

											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;

											RE.set(iXX + (iX + iY) % 3 * HX25, iYY + (iX + iY) % 6 * HX25, iXX + pHEXX - (iX + iY) % 4 * HX25, iYY + pHEXX - (iX + iY) % 5 * HX25);
											saveGG.drawBitmap(MyGr[41], null, RE, PP);
										}
						PP.setAlpha(255);

						PP.setStyle(Paint.Style.STROKE);
						PP.setStrokeWidth(1);
						PP.setColor(Color.argb(255, 0, 0, 255));
						for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
									if (rMap[iX][iY] == 1)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;
										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX - HX2 < wwi && iXX + pHEXX + HX2 > 0 && iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0)
										{
											if (iX > 0 && rMap[iX - 1][iY] > 1)
											{
												if (isFullScreenMap == false)
												{
													PP.setStrokeWidth(HX10);
													PP.setColor(Color.argb(255, 0, 0, 0));
													saveGG.drawLine(iXX, iYY + HX10, iXX, iYY + pHEXX - HX10, PP);
													PP.setStrokeWidth(HX12);
													PP.setColor(Color.argb(255, 32, 32, 200));
													saveGG.drawCircle(iXX, iYY + HX10, HX50, PP);
												}
												saveGG.drawLine(iXX, iYY + HX10, iXX, iYY + pHEXX - HX10, PP);
											}

											if (iX < 26 && rMap[iX + 1][iY] > 1)
											{
												if (isFullScreenMap == false)
												{
													PP.setStrokeWidth(HX10);
													PP.setColor(Color.argb(255, 0, 0, 0));
													saveGG.drawLine(iXX + pHEXX, iYY + (HX10), iXX + pHEXX, iYY + pHEXX - (HX10), PP);
													PP.setStrokeWidth(HX12);
													PP.setColor(Color.argb(255, 32, 32, 200));
													saveGG.drawCircle(iXX + pHEXX, iYY + (HX10), HX50, PP);
												}
												saveGG.drawLine(iXX + pHEXX, iYY + (HX10), iXX + pHEXX, iYY + pHEXX - (HX10), PP);
											}

											if (iX > 0 && iY > 0)
											{
												pTTT = GetULX(iX, iY);

												// up left
												if (rMap[pTTT][iY - 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX, iYY + (HX10), iXX + HX2, iYY - (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX, iYY + (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX, iYY + (HX10), iXX + HX2, iYY - (HX10), PP);
												}
											}

											if (iX < 26 && iY > 0)
											{
												pTTT = GetURX(iX, iY);

												// up right
												if (rMap[pTTT][iY - 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX + HX2, iYY - (HX10), iXX + pHEXX, iYY + (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX + HX2, iYY - (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX + HX2, iYY - (HX10), iXX + pHEXX, iYY + (HX10), PP);
												}
											}

											if (iX < 26 && iY < 21)
											{
												pTTT = GetLRX(iX, iY);

												// lower right
												if (rMap[pTTT][iY + 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX + pHEXX, iYY + pHEXX - (HX10), iXX + HX2, iYY + pHEXX + (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX + pHEXX, iYY + pHEXX - (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX + pHEXX, iYY + pHEXX - (HX10), iXX + HX2, iYY + pHEXX + (HX10), PP);
												}
											}

											if (iX > 0 && iY < 21)
											{
												pTTT = GetLLX(iX, iY);

												// lower left
												if (rMap[pTTT][iY + 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX + HX2, iYY + pHEXX + (HX10), iXX, iYY + pHEXX - (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX + HX2, iYY + pHEXX + (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX + HX2, iYY + pHEXX + (HX10), iXX, iYY + pHEXX - (HX10), PP);
												}
											}
										}
									}
						PP.setStrokeWidth(Core.SET.lineWidth);

						T = drawShoreLine(saveGG);
						T = drawEmpireBorder(saveGG);

						fLow = 0;
						fBig = 0;
						sWMP = FB((Core.SET.arrows), 0, 5);

						if (sWMP > 0 && isFullScreenMap == false)
						{
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && fromMap[iX][iY] > 9 && lMap[iX][iY] < 50 && uMap[iX][iY] == 0)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;

										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX > 0)
										{
											fBig = 0;

											RE.set(iXX + HX12, iYY + HX12, iXX + pHEXX - HX12, iYY + pHEXX - HX12);

											// fLow becomes the leading digit, fBig the number of dropped digits
											fLow = fromMap[iX][iY];
											for (int k = 0; k < 9; k++)
											{
												if (fLow > 9)
												{
													fBig++;
													fLow = fLow / 10;
												}
											}

											switch (removeUntilLessThan10(fromMap[iX][iY]))
											{
											case 1:
												PP.setAlpha(FB(sWMP * 2 * fBig + 12, 0, 255));
												saveGG.drawBitmap(MyGr[fLow + 31], null, RE, PP);
												break;
											case 2:
												PP.setAlpha(FB(sWMP * 5 * fBig + 12, 0, 255));
												saveGG.drawBitmap(MyGr[fLow + 31], null, RE, PP);
												break;
											case 3:
												PP.setAlpha(FB(sWMP * 8 * fBig + 12, 0, 255));
												saveGG.drawBitmap(MyGr[fLow + 31], null, RE, PP);
												break;
											}
										}
									}
								}
							}
						}

						if (isFullScreenMap == false && MyGr[6] != null && MyGr[3] != null && MyGr[7] != null)
						{
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
									{
										if (newMap[iX][iY] && (!sMap[iX][iY] || uMap[iX][iY] < 1 && sMap[iX][iY]) && !eMap[iX][iY] && newMap[iX][iY])
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;

											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;

											if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX > 0)
											{
												PP.setAlpha(80);
												RE.set(iXX + HX10, iYY + (HX10), iXX + pHEXX - (HX10), iYY + pHEXX - (HX10));
												saveGG.drawBitmap(MyGr[6], null, RE, PP);
											}
										}

										if (sMap[iX][iY] && lMap[iX][iY] > 0)
										{
											if (wMap[iX][iY] < -27)
											{
												if (iY % 2 == 1) xPl = HX2;
												else xPl = 0;
												PP.setAlpha(80);
												iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
												iYY = (iY - fMapY + ToMapY) * pHEXX;
												RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												saveGG.drawBitmap(MyGr[3], null, RE, PP);
											}
											if (wMap[iX][iY] > -3 && wMap[iX][iY] < 6)
											{
												if (iY % 2 == 1) xPl = HX2;
												else xPl = 0;
												PP.setAlpha(80);
												iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
												iYY = (iY - fMapY + ToMapY) * pHEXX;
												RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												saveGG.drawBitmap(MyGr[7], null, RE, PP);
											}
										}
									}
						}

						// move range of the selected unit
						pTTT = Core.SET.moverange;
						if (pTTT > 0 && zUID > -1 && isFullScreenMap == false)
						{
							if (UT_PID[uType[zUID]] == 1 && isHealing(zUID) == false && uMP[zUID] > 0)
							{
								if (pTTT == 3)
								{
									if (uY[zUID] % 2 == 1) xPl = HX2;
									else xPl = 0;
									PP.setStyle(Paint.Style.STROKE);
									PP.setColor(Color.argb(90, 255, 255, 255));

									PP.setStrokeWidth(Core.SET.lineWidth + 1);
									saveGG.drawCircle((uX[zUID] - fMapX + ToMapX) * pHEXX + HX2 + xPl, (uY[zUID] - fMapY + ToMapY) * pHEXX + HX2, pHEXX * (uMP[zUID]) + HX2, PP);
								}
								else
								{
									for (int Y = uY[zUID] - uMP[zUID]; Y < uY[zUID] + uMP[zUID] + 1; Y++)
										for (int X = uX[zUID] - uMP[zUID]; X < uX[zUID] + uMP[zUID] + 1; X++)
											if (X > -1 && Y > -1 && X < 27 && Y < 22)
												if (!(X == uX[zUID] && Y == uY[zUID]))
													if (lMap[X][Y] > 0 && lMap[X][Y] < 50)
														if (uMap[X][Y] == 0 || !sMap[X][Y])
															if (DistanceTo(X, Y, uX[zUID], uY[zUID]) < uMP[zUID] + 1)
															{
																if (Y % 2 == 1) xPl = HX2;
																else xPl = 0;
																iXX = (X - fMapX + ToMapX) * pHEXX + xPl;
																iYY = (Y - fMapY + ToMapY) * pHEXX;

																PP.setStyle(Paint.Style.STROKE);
																if (pTTT == 1) PP.setStyle(Paint.Style.FILL);
																PP.setColor(Color.argb(110 - DistanceTo(X, Y, uX[zUID], uY[zUID]) * 8, 255, 255, 255));
																if (pTTT == 1) PP.setColor(Color.argb(60, 255, 255, 255));
																if (isFullScreenMap == false) RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
																if (isFullScreenMap == true) RE.set(iXX, iYY - HX12 - 1, iXX + pHEXX, iYY + pHEXX + HX12);
																saveGG.drawBitmap(MyGr[3], null, RE, PP);
															}
								}
							}
						}

						PP.setStrokeWidth(Core.SET.lineWidth);
						PP.setStyle(Paint.Style.FILL);
						if (Core.SET.cityIcon != 3)
						{
							PP.setColor(Color.argb(255, 255, 255, 255));
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && lMap[iX][iY] > 49 && lMap[iX][iY] < 100)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;

										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX + HX4 > 0)
										{
											PP.setAlpha(255);
											iCC = lMap[iX][iY] - 50;

											pTTT = (CitySize[iCC] + 5) / 2;

											RE.set(iXX - pTTT * HX12, iYY - pTTT * HX12, iXX + pHEXX + pTTT * HX12, iYY + pHEXX + pTTT * HX12 + HX12);
											if (eMap[iX][iY]) saveGG.drawBitmap(MyGr[11], null, RE, PP);
											if (eMap[iX][iY] == false) saveGG.drawBitmap(MyGr[12], null, RE, PP);

											if (!isFullScreenMap)
											{
												PP.setColor(Color.argb(255, 0, 0, 0));
												VPS = "K\u00f6nigsberg.yq";
												PP.setTextSize(fitTextInto(VPS, pHEXX + (pTTT + 2) * HX12 - HX8, HX2));
												VPS = getCityName(iCC);
												PP.getTextBounds(VPS, 0, VPS.length(), iBounds);
												PP.setAntiAlias(true);
												if (Core.SET.cityIcon == 1) saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY - pTTT * HX12 + iBounds.height() * 150 / 100, PP);
												else saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + HX2 + iBounds.height() * 150 / 100, PP);
												PP.setAntiAlias(false);

												if (CitySupply[iCC] == 1 && eMap[iX][iY] || CitySupply[iCC] == 2 && eMap[iX][iY] == false) VPS = "VP " + CitySize[iCC] + " (S)";
												else VPS = "VP:" + CitySize[iCC];
												PP.setAntiAlias(true);
												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + HX2 - HX12, PP);
												PP.setAntiAlias(false);
											}
										}
									}
								}
							}
						}
						else
						{
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && lMap[iX][iY] > 49 && lMap[iX][iY] < 100)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;

										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX + HX4 > 0)
										{
											PP.setAlpha(255);
											iCC = lMap[iX][iY] - 50;

											pTTT = CitySize[iCC];

											RE.set(iXX - HX10 - (pTTT) * HX12 / 3, iYY - HX10 - pTTT * HX12 / 3, iXX + pHEXX + HX10 + pTTT * HX12 / 3, iYY + pHEXX + HX10 + pTTT * HX12 / 3);
											if (eMap[iX][iY]) saveGG.drawBitmap(MyGr[11], null, RE, PP);
											if (eMap[iX][iY] == false) saveGG.drawBitmap(MyGr[12], null, RE, PP);

											if (isFullScreenMap == false)
											{
												PP.setColor(Color.argb(255, 0, 0, 0));
												VPS = "K\u00f6nigsberg.yq";
												PP.setTextSize(fitTextInto(VPS, pHEXX + HX10 + pTTT * HX12, HX2));
												VPS = getCityName(iCC);
												PP.getTextBounds(VPS, 0, VPS.length(), iBounds);
												PP.setAntiAlias(true);

												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY - HX10 - pTTT * HX12 / 3 + iBounds.height() + iBounds.height() / 2, PP);

												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + pHEXX + HX10 + pTTT * HX12 / 3 - iBounds.height() / 2, PP);
												PP.setAntiAlias(false);

												VPS = "VP:9, Fuel:99";
												PP.setTextSize(fitTextInto(VPS, pHEXX + HX10 + pTTT * HX12 / 3, HX2));
												if (CitySupply[iCC] == 1 && eMap[iX][iY] || CitySupply[iCC] == 2 && eMap[iX][iY] == false) VPS = "VP " + CitySize[iCC] + " (S)";
												else VPS = "VP:" + CitySize[iCC];

												PP.getTextBounds(VPS, 0, VPS.length(), iBounds);
												PP.setAntiAlias(true);
												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + HX2 + iBounds.height() / 2, PP);
												PP.setAntiAlias(false);
											}
										}
									}
								}
							}
						}

						PP.setAlpha(255);

						// units, the selected one drawn last
						sWMP = Core.SET.drawWhiteMPs;
						if (MyGr[8] != null && MyGr[6] != null)
						{
							for (int z = 0; z < 2; z++)
							{
								for (int j = fMapY - ToMapY - 3; j < fMapY + ToMapY + 4; j++)
									for (int i = fMapX - ToMapX - 3; i < fMapX + ToMapX + 4; i++)
									{
										if (i > -1 && j > -1 && i < 27 && j < 22) if (uMap[i][j] > 0)
										{
											if (sMap[i][j] == true)
											{
												if (i >= fMapX - ToMapX - 3 && j >= fMapY - ToMapY - 2 && i <= fMapX + ToMapX + 3 && j <= fMapY + ToMapY + 3)
												{
													pTTT = 0;
													for (int uId = 0; uId < MAX_UNITS; uId++)
													{
														if (uX[uId] == i && uY[uId] == j) if (uHP[uId] > -1 && uType[uId] > -1)
														{
															if (z == 0 && zUID != uId || z == 1 && zUID == uId)
															{
																pTTT++;

																iXX = (i - fMapX + ToMapX) * pHEXX;
																iYY = (j - fMapY + ToMapY) * pHEXX;
																if (j % 2 == 1) xPl = HX2;
																else xPl = 0;

																if (iXX + xPl < wwi && iXX + xPl + pHEXX > 0 && iYY < hhe && iYY + pHEXX > 0)
																{
																	dufX = 0;
																	dufY = 0;
																	duHEXX = pHEXX;

																	if (uSize > 0)
																	{
																		duHEXX = pHEXX - HX12 * uSize;
																		dufX = HX12 * uSize / 2;
																		dufY = HX12 * uSize / 2;
																	}
																	else
																	{
																		if (uType[uId] == 18)
																		{
																			duHEXX = pHEXX - HX14 * 2;
																			dufX = HX14 * 2 / 2;
																			dufY = HX14 * 2 / 2;
																		}
																	}

																	// place the unit in a grid cell by stack size
																	switch (uMap[i][j])
																	{
																	case 2:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = pHEXX * 2 / 3;
																		if (pTTT == 2)
																		{
																			dufX = HX3;
																			dufY = HX3;
																		}
																		break;
																	case 3:
																	case 4:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = HX2;
																		if (pTTT == 2) dufX = HX2;
																		if (pTTT == 3) dufY = HX2;
																		if (pTTT == 4)
																		{
																			dufX = HX2;
																			dufY = HX2;
																		}
																		break;
																	case 5:
																	case 6:
																	case 7:
																	case 8:
																	case 9:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = (HX3);

																		if (pTTT == 2) dufX = HX3;
																		if (pTTT == 3) dufX = pHEXX * 2 / 3;
																		if (pTTT == 4) dufY = HX3;
																		if (pTTT == 5)
																		{
																			dufY = HX3;
																			dufX = HX3;
																		}
																		if (pTTT == 6)
																		{
																			dufY = HX3;
																			dufX = pHEXX * 2 / 3;
																		}
																		if (pTTT == 7) dufY = pHEXX * 2 / 3;
																		if (pTTT == 8)
																		{
																			dufY = pHEXX * 2 / 3;
																			dufX = HX3;
																		}
																		if (pTTT == 9)
																		{
																			dufY = pHEXX * 2 / 3;
																			dufX = pHEXX * 2 / 3;
																		}
																		break;
																	case 10:
																	case 11:
																	case 12:
																	case 13:
																	case 14:
																	case 15:
																	case 16:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = HX4;

																		if (pTTT == 1) dufX = HX4 * 0;
																		if (pTTT == 2) dufX = HX4 * 1;
																		if (pTTT == 3) dufX = HX4 * 2;
																		if (pTTT == 4) dufX = HX4 * 3;
																		if (pTTT == 5)
																		{
																			dufX = HX4 * 0;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 6)
																		{
																			dufX = HX4 * 1;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 7)
																		{
																			dufX = HX4 * 2;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 8)
																		{
																			dufX = HX4 * 3;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 9)
																		{
																			dufX = HX4 * 0;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 10)
																		{
																			dufX = HX4 * 1;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 11)
																		{
																			dufX = HX4 * 2;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 12)
																		{
																			dufX = HX4 * 3;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 13)
																		{
																			dufX = HX4 * 0;
																			dufY = HX4 * 3;
																		}
																		if (pTTT == 14)
																		{
																			dufX = HX4 * 1;
																			dufY = HX4 * 3;
																		}
																		if (pTTT == 15)
																		{
																			dufX = HX4 * 2;
																			dufY = HX4 * 3;
																		}
																		if (pTTT == 16)
																		{
																			dufX = HX4 * 3;
																			dufY = HX4 * 3;
																		}
																		break;
																	}

																	if (uId != zUID && (UT_eReact[uType[uId]] != 800 && uType[uId] != 60 && uType[uId] != 16 || uMap[i][j] != 1))
																	{
																		if (zUID > -1)
																		{
																			// units next to the selected one are shifted towards it
																			if (DistanceTo(uX[zUID], uY[zUID], uX[uId], uY[uId]) == 1)
																			{
																				if (uY[zUID] - 1 == uY[uId]) if (GetULX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 - HX32, iYY + dufY - 1 - HX32, duHEXX + 2);

																				if (uY[zUID] - 1 == uY[uId]) if (GetURX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 + HX32, iYY + dufY - 1 - HX32, duHEXX + 2);

																				if (uY[zUID] + 1 == uY[uId]) if (GetLLX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 - HX32, iYY + dufY - 1 + HX32, duHEXX + 2);

																				if (uY[zUID] + 1 == uY[uId]) if (GetLRX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 + HX32, iYY + dufY - 1 + HX32, duHEXX + 2);

																				if (uY[zUID] == uY[uId]) if (uX[zUID] - 1 == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 - HX32, iYY + dufY - 1, duHEXX + 2);
																				if (uY[zUID] == uY[uId]) if (uX[zUID] + 1 == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 + HX32, iYY + dufY - 1, duHEXX + 2);
																			}
																			else T = DrawUnit(saveGG, uId, iXX + dufX - 1, iYY + dufY - 1, duHEXX + 2);
																		}
																		else T = DrawUnit(saveGG, uId, iXX + dufX - 1, iYY + dufY - 1, duHEXX + 2);
																	}
																	else
																	{
																		duHEXX = pHEXX;
																		dufX = 0;
																		dufY = 0;
																		T = DrawUnit(saveGG, uId, iXX + dufX - HX14, iYY + dufY - HX14, duHEXX + (HX14 * 2));
																	}
																}
															}
														}
													}
												}
											}
										}
									}
							}
						}

						if (resMenu <= 1 && mainMenu <= 0 && isFullScreenMap == false)
						{
							if (Core.SET.showMinimap > 0)
							{
								miMaX = Core.SET.minimapSize + 5;
								miMaY = Core.SET.minimapSize + 4;

								if (wwi < 400) miMaX = miMaX - 1;
								if (wwi < 400) miMaY = miMaY - 1;

								if (miMaX < 1) miMaX = 1;
								if (miMaY < 1) miMaY = 1;

								PP.setStyle(Paint.Style.FILL);
								RE.set(wwi - miMaX * 27, 1, wwi - 1 + HX2, miMaY * 22 + 1 + HX3);
								if (MyGr[8] != null) saveGG.drawBitmap(MyGr[8], null, RE, PP);

								PP.setColor(Color.argb(255, 24, 24, 96));
								saveGG.drawRect(wwi - miMaX * 27, 0, wwi, miMaY * 22 + 1, PP);

								distPX = Core.SET.minimapShowUnits;
								distPY = Core.SET.minimapShowCities;

								for (int Y = 0; Y < 22; Y++)
									for (int X = 0; X < 27; X++)
										if (lMap[X][Y] >= 1)
										{
											addForest = 0;
											addSwamp = 0;

											if (lMap[X][Y] == 47) addForest = 24;
											if (lMap[X][Y] == 48) addSwamp = 40;

											if (eMap[X][Y] == false) PP.setColor(Color.argb(255, Map9[X][Y] * 4 + 48 - addForest, Map9[X][Y] * 4 + 64, Map9[X][Y] * 4 + 48 - addForest + addSwamp));

											if (eMap[X][Y] == true) PP.setColor(Color.argb(255, Map9[X][Y] * 5 + 104 - addForest, Map9[X][Y] * 5 + 128, Map9[X][Y] * 5 + 104 - addForest + addSwamp));
											// city
											if (distPY > 0 && lMap[X][Y] > 49 && (CitySize[lMap[X][Y] - 50] > 4 && distPY == 1 || distPY == 2))
											{
												PP.setColor(Color.argb(255, 145, 145, 0));
											}
											// unit
											if (distPX > 0 && eMap[X][Y] && uMap[X][Y] > 0)
											{
												PP.setColor(Color.argb(255, 144, 144, 255));
											}

											saveGG.drawRect(wwi - miMaX * 27 + miMaX * X, miMaY * Y + 1, wwi - miMaX * 27 + miMaX * X + (miMaX - 1), miMaY * Y + (miMaY - 1) + 1, PP);
										}

								PP.setStyle(Paint.Style.STROKE);
								// white
								PP.setColor(Color.argb(255, 255, 255, 255));
								saveGG.drawRect(FB((wwi - miMaX * 27 + (fMapX - 3) * miMaX), wwi - miMaX * 27, wwi - 1), FB((fMapY - 4) * miMaY + 1, 1, miMaY * 22 + 1),
										FB((wwi - miMaX * 27 + (fMapX + 3) * miMaX + (miMaX + 0)), wwi - miMaX * 27, wwi - 1), FB((fMapY + 4) * miMaY + (miMaY + 0) + 1, 1, miMaY * 22 + 1), PP);

								saveGG.drawRect(wwi - miMaX * 27, 1, wwi - 1, miMaY * 22 + 1, PP);
							}
						}

						PP.setStrokeWidth(Core.SET.lineWidth + 1);
						if (zUID > -1)
							if (!PRETURN_IN_PR)
							{
								PP.setStyle(Paint.Style.STROKE);

								if (getStrike(uType[zUID]) > 0)
								{
									if (uMP[zUID] == UT_MP[uType[zUID]])
									{
										PP.setColor(Color.argb(150, 0, 0, 255));

										if (uY[zUID] % 2 == 1) xPl = HX2;
										else xPl = 0;

										saveGG.drawCircle((uX[zUID] - fMapX + ToMapX) * pHEXX + HX2 + xPl, (uY[zUID] - fMapY + ToMapY) * pHEXX + HX2, pHEXX * (getStrikeDist(zUID)) + HX2, PP);
									}
								}
								if (isHealing(zUID))
								{
									PP.setColor(Color.argb(100, 0, 255, 0));

									if (uY[zUID] % 2 == 1) xPl = HX2;
									else xPl = 0;

									saveGG.drawCircle((uX[zUID] - fMapX + ToMapX) * pHEXX + HX2 + xPl, (uY[zUID] - fMapY + ToMapY) * pHEXX + HX2, pHEXX * REST_DIST + HX2, PP);
								}
							}
						PP.setStrokeWidth(Core.SET.lineWidth);

						if (isFullScreenMap == false)
						{
							PP.setColor(Color.argb(255, 0, 0, 0));
							VPS = "";
							if (PRETURN_IN_PR)
							{
								VPS = "PRETURN IN PROGRESS!";
								if (Core.SET.showAiMoveAnim > 0) if (TurnCount < 5) VPS = "PRETURN IN PROGRESS! (This dialog can be disabled from settings)";
							}
							else
							{
								if (mainMenu <= 0)
									if (RES_SEL_ID > -1) // target
									{
										VPS = (String.valueOf(getClickGuide(RES_SEL_ID)));
										if (uType[RES_SEL_ID] == 63) VPS = getUTGuide(uType[RES_SEL_ID]) + " " + getClickGuide(RES_SEL_ID);
									}
									else
									{
										if (resMenu < 2) VPS = "VP:" + CountVP(1) + "/" + CountVP(-1) + "    Turn:" + Integer.toString(TurnCount) + "    " + getDateTime();
									}

								if (zUID > -1) // unit
								{
									if (getStrike(uType[zUID]) > 0)
										VPS = uName[zUID] + "   MP:" + uMP[zUID] + "/" + UT_MP[uType[zUID]] + getUnderLying(uX[zUID], uY[zUID]);
									else
									{
										if (UT_eReact[uType[zUID]] < 3)
											VPS = uName[zUID].replace("German ", "").replace("Motorized ", "Mot.") + "  HP:" + uHP[zUID] + "/" + UT_HP[uType[zUID]] + "  MP:" + uMP[zUID] + "/" + UT_MP[uType[zUID]] + "  Ba:" + removeThousands(uBat[zUID]) + "  Fa:" + FB(uFat[zUID], 0, 100) + "%"
													+ getUnderLying(uX[zUID], uY[zUID]);
										else if (UT_MP[uType[zUID]] > 0)
											VPS = "MP: " + uMP[zUID] + "/" + UT_MP[uType[zUID]] + "  " + uName[zUID] + " - " + getUTGuide(uType[zUID]) + getUnderLying(uX[zUID], uY[zUID]);
										else VPS = uName[zUID] + " - " + getUTGuide(uType[zUID]) + getUnderLying(uX[zUID], uY[zUID]);
									}
								}
							}

							if (tapX == 999 && tapY == 999) VPS = "Touch anywhere to return to normal map size!";

							if (VPS != "" && isFullScreenMap == false)
							{
								PP.setColor(Color.argb(255, 0, 0, 0));
								PP.setTextSize(fitTextInto(VPS, wwi * 95 / 100, tHEXX_Y4 - tHEXX_Y / 10));
								PP.setStyle(Paint.Style.FILL);
								RE.set(0, hhe - tHEXX_Y4, wwi, hhe);
								saveGG.drawRect(RE, PP);

								PP.setColor(Color.argb(255, 56, 56, 56));
								PP.setStyle(Paint.Style.STROKE);
								saveGG.drawRect(RE, PP);

								PP.setColor(Color.argb(255, 255, 255, 255));
								PP.setStyle(Paint.Style.FILL);
								PP.setAntiAlias(true);
								saveGG.drawText(VPS, 4, hhe - tHEXX_Y / 16, PP);
								PP.setAntiAlias(false);
							}

							if (aNote.length() > 0 && isFullScreenMap == false)
							{
								VPS = aNote.replace("..", ".");

								PP.setColor(Color.argb(255, 0, 0, 0));
								PP.setTextSize(fitTextInto(VPS, wwi * 95 / 100, tHEXX_Y4 - tHEXX_Y / 10));
								PP.setStyle(Paint.Style.FILL);

								if (PRETURN_IN_PR) RE.set(0, hhe - tHEXX_Y4 - tHEXX_Y4, wwi, hhe - tHEXX_Y4 - tHEXX_Y2);
								if (!PRETURN_IN_PR) RE.set(0, hhe - tHEXX_Y4 - tHEXX_Y2 - tHEXX_Y4, wwi, hhe - tHEXX_Y4);

								saveGG.drawRect(RE, PP);

								PP.setColor(Color.argb(255, 128, 128, 128));
								PP.setStyle(Paint.Style.STROKE);
								if (!PRETURN_IN_PR) saveGG.drawLine(0, hhe - tHEXX_Y / 4 - tHEXX_Y / 2 - tHEXX_Y / 4, wwi, hhe - tHEXX_Y / 4 - tHEXX_Y / 2 - tHEXX_Y / 4, PP);
								if (PRETURN_IN_PR) saveGG.drawLine(0, hhe - tHEXX_Y / 4 - tHEXX_Y / 4, wwi, hhe - tHEXX_Y / 4 - tHEXX_Y / 4, PP);
								PP.setColor(Color.argb(255, 255, 255, 255));
								PP.setStyle(Paint.Style.FILL);
								PP.setAntiAlias(true);

								if (!PRETURN_IN_PR) saveGG.drawText(VPS, 4, hhe - tHEXX_Y4 - tHEXX_Y2 - tHEXX_Y / 16, PP);
								if (PRETURN_IN_PR) saveGG.drawText(VPS, 4, hhe - tHEXX_Y4 - tHEXX_Y / 16, PP);

								PP.setAntiAlias(false);
							}

							if (PRETURN_IN_PR == false)
							{
								PP.setAlpha(255);
								if (mainMenu == 1)
								{
									showResUpperY = hhe - tHEXX_Y * 7;
									T = drawFullButton(saveGG, 0, "WAR STATUS", "List of recent noteworthy events", "from the previous turn.");
									T = drawFullButton(saveGG, 2, "SETTINGS", "Change hexagon sizes, turn features", "like animation & pop-ups ON/OFF.");

									if (!Core.isFullRelease()) T = drawFullButton(saveGG, 3, "BUY FULL GAME", "Buy the full game and check", "out rest of the Conflict-Series.");
									else T = drawFullButton(saveGG, 3, "UNIT TALLY", "Count of killed units by unit type", "and encirclement information.");

									T = drawFullButton(saveGG, 4, "UNIT LIST", "List of German units", "and stats like HPs and MPs.");
									T = drawFullButton(saveGG, 5, "NEW GAME", "Discard the game & start a new one.", "The current game will be written over.");
									T = drawFullButton(saveGG, 6, "EXIT APP", "Close the app, the current", "game is saved automatically.");
									if (TurnCount > 4 && newStatStyle == 9)
									{
										showResUpperY = hhe - tHEXX_Y * 8;
										statMenuAvail = true;
										T = drawFullButton(saveGG, 7, "STATISTICS", "Graph showing turn by turn statistics.", "VPs, area control, army strength.");
									}
									else T = drawFullButton(saveGG, 7, "WELCOME TEXT", "Show campaign information, victory", "conditions, and quick tips.");

									T = drawFullButton(saveGG, 1, "END TURN", "Ai moves, then all units receive", "MPs, encirclements are processed, etc.");
									mainMenu = 2;
								}
								else if (resMenu < 2 && mainMenu < 1 && isFullScreenMap == false)
								{
									for (int m = 0; m < 4; m++)
									{
										RE.set(tHEXX_X * m, yLine2, tHEXX_X * (m + 1), yLine2 + tHEXX_Y2);
										PP.setColor(Color.argb(255, 0, 0, 0));
										PP.setStyle(Paint.Style.FILL);
										saveGG.drawRect(RE, PP);

										PP.setColor(Color.argb(255, 56, 56, 56));
										PP.setStyle(Paint.Style.STROKE);
										saveGG.drawRect(RE, PP);
									}
									buEna2 = false;

									if (zUID < 0)
									{
										if (resMenu == 1) buEna2 = true;
										T = drawMenuText(saveGG, 0, "N", "next unit", AreThereUnmovedUnits());
										T = drawMenuText(saveGG, 1, "R", "resources", hasResources());
										T = drawMenuText(saveGG, 2, "U", "unit size", true);
										T = drawMenuText(saveGG, 3, "M", "main menu", true);
									}
									else
									{
										if (UT_eReact[uType[zUID]] < 3 && UT_MP[uType[zUID]] > 0)
										{
											buEna2 = true;
										}
										T = drawMenuText(saveGG, 0, "N", "next unit", AreThereUnmovedUnits());
										T = drawMenuText(saveGG, 1, "D", "mark done", buEna2);
										if (uMP[zUID] > 0 && uFat[zUID] > 1 && UT_STR[uType[zUID]] > 0) T = drawMenuText(saveGG, 2, "R", "relieve", true);
										else T = drawMenuText(saveGG, 2, "R", "relieve", false);

										T = drawMenuText(saveGG, 3, "i", "unit info", true);
									}
								}
							}

							PP.setAlpha(255);
							if (okUIDCC > 1 && okUIDCC < 10000) T = drawMultipleReceivers(saveGG);
							else T = drawResourceMenu(saveGG);
						}
					}
				}
				aNote = "";
			}

			if (bDrawDefUID > -1) bDrawDefUID = -1;
			if (bDrawAttUID > -1) bDrawAttUID = -1;

			turnDrawCC++;
		}
    	
       	 /**
        * Draw 1 unit on the gameboard realGG, u - unit number, AtX, AtY - screen position,
        * uHEXX - hex size
        */
		private boolean DrawUnit(Canvas realGG, int u, int AtX, int AtY, int uHEXX) {
			
			/* offsets */
			UX3 = uHEXX / 3;
			UX4 = uHEXX / 4;
			UX16 = uHEXX / 16;
			
			/* dots (move points) */
			dotSIZE = (uHEXX - UX16 - UX4) / 5;
			if(uMP[u] > 5) dotSIZE = (uHEXX - UX16 - UX4) / (uMP[u]);
			
			/* health percent */
			uFitPer = 100;
			if(UT_HP[uType[u]] > 0) uFitPer = uHP[u] * 100 / UT_HP[uType[u]];
			
			
			if(uY[u] % 2 == 1) xP6 = HX2; else xP6 = 0;
			
			realXX=(uX[u] - fMapX + ToMapX) * pHEXX;            /* real size */
			realYY=(uY[u] - fMapY + ToMapY) * pHEXX;



			if (!isFullScreenMap) {

				if ((UT_PID[uType[u]] == 1 || IsKnown[u]) && uNote[u].length() > 3) 
					T = drawNote(realGG, uX[u], uY[u], realXX, realYY, xP6,u);
			
				if (UT_eReact[uType[u]] < 3 && uType[u] != 23 && uType[u] != 18) {
					PP.setAlpha(255);
					if ( uMP[u] < 1 ) PP.setAlpha(204); 
					if ( uMP[u] < 0 ) PP.setAlpha(153); 

					RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 116 / 100, uHEXX * 116 / 100 + AtY);			
					if (UT_eReact[uType[u]] >= 800 && UT_eReact[uType[u]] < 999) 	RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 108 / 100, uHEXX * 108 / 100 + AtY);
					if (uType[u] == 16 ) { PP.setAlpha(96);	RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 130 / 100, uHEXX * 130 / 100 + AtY); }
					if (u == zUID) { PP.setAlpha(128); RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 124 / 100, uHEXX * 124 / 100 + AtY); }
					realGG.drawBitmap(MyGr[8], null, RE, PP);
				}				
			}
			
			PP.setAlpha(255);
			RE.set(xP6 + AtX + HX50 , HX50 + AtY, xP6 + AtX + uHEXX - HX50, AtY + uHEXX - HX50);
			
			if(wwi < 810 && hhe < 810) PP.setAntiAlias(true);
			
			if(uType[u] == 60) RE.set(xP6 + AtX , AtY, xP6 + AtX + uHEXX - UX16*2, AtY + uHEXX - UX16*2);			
			if(!IsKnown[u] && UT_eReact[uType[u]] < 3) { 
				if(MyGr[6] != null) realGG.drawBitmap(MyGr[6], null, RE, PP);
			} else {
				if(MyGr[UT_ICON[uType[u]]] != null) realGG.drawBitmap(MyGr[UT_ICON[uType[u]]], null, RE, PP);
			}
			
			if(wwi < 810 && hhe < 810) PP.setAntiAlias(false);
			
			if ( ! isFullScreenMap ) {
				PP.setAlpha(255);				
				if ( zUID == u ) {  // zoomed unit
					if (UT_eReact[uType[u]] != 800 && uType[u] != 18) {
						PP.setStyle(Paint.Style.FILL);
						PP.setColor(Color.argb(56,255,255,255));  
						REF.set(xPl + AtX + HX32 + HX50, HX32 + AtY + HX50, xPl + AtX + uHEXX - HX32 - HX50, AtY + uHEXX - HX32 - HX50);
						realGG.drawRoundRect(REF, 4, 4, PP);
					}
				} else {
						
					/* damaged units shadow */
					if (uFitPer < 100 && uType[u] != 16 && uType[u] != 17 && uType[u] != 18 && IsKnown[u]) {
						if (Core.SET.darkenDamaged > 0) {
							PP.setStyle(Paint.Style.FILL);
							PP.setColor(Color.argb((100 - uFitPer) * (Core.SET.darkenDamaged * 25) / 100, 0, 0, 0));
							REF.set(xPl + AtX + HX50, HX50 + AtY, xPl + AtX + uHEXX - HX50, AtY + uHEXX - HX50);
							realGG.drawRoundRect(REF, 4, 4, PP);
						}
					}
				}
												
				/* unit border */
				if (Core.SET.unitBorder / 10 > 0) {
					if (UT_eReact[uType[u]] != 800 && UT_eReact[uType[u]] != 921) {
						PP.setAlpha((Core.SET.unitBorder) * 50 / 10);
						realGG.drawBitmap(MyGr[43], null, RE, PP);
					}
				}
								
				if(uType[u] == 60) {
					/* draw battery */
					RE.set(xP6 + AtX + UX3/2 , AtY + uHEXX - UX16 - UX4 * 1, xP6 + AtX + UX3/2 + UX3*2, AtY + uHEXX - UX16);
					PP.setStyle(Paint.Style.FILL);
					PP.setColor(Color.argb(255,255,51,51));					
					realGG.drawRect(RE, PP);
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 0, 0, 0));
					realGG.drawRect(RE, PP);					
								
					VPS = "0" + uBat[u];
					PP.setTextSize(fitTextInto(VPS, UX3 * 2 - UX16, UX4 - UX16));
					PP.getTextBounds(VPS, 0, VPS.length(), RE);
					PP.setStyle(Paint.Style.FILL);
					PP.setAntiAlias(true);
					realGG.drawText(VPS, xP6 + AtX + UX3/2 + UX3 - PP.measureText(VPS)/2, AtY + uHEXX - UX16 - (UX4 - RE.height()) / 2, PP);					
					PP.setAntiAlias(false);
					
					
				}
						
				/* ship data */
				int k;
				iCC = 0;
				xCORR = 0;
				if (UT_eReact[uType[u]] >= 800 && UT_eReact[uType[u]] < 900) {
					if (eMap[uX[u]][uY[u]] == getBooEmp(UT_PID[uType[u]]) || UT_PID[uType[u]] < 0) {						
						RE.set(AtX + uHEXX - UX16 - UX3 * 2 + xP6, AtY + uHEXX - UX16 - UX4 * 1, AtX + uHEXX - UX16 + xP6, AtY + uHEXX - UX16);
						PP.setStyle(Paint.Style.FILL);
						PP.setColor(Color.argb(190, 255, 255, 255));
						realGG.drawRect(RE, PP);
						PP.setStyle(Paint.Style.STROKE);
						PP.setColor(Color.argb(255, 0, 0, 0));
						realGG.drawRect(RE, PP);
						if (uHEXX > 30) {
							if (UT_VAL2[uType[u]] - uBat[u] == 0) {
								VPS = "100%";
							} else {
								VPS = (UT_VAL2[uType[u]] - uBat[u]) * 100 / UT_VAL2[uType[u]] + "%";
							}
							PP.setTextSize(fitTextInto("100%", UX3 * 2 - UX16, UX4 - UX16));
							PP.getTextBounds(VPS, 0, VPS.length(), RE);
							PP.setStyle(Paint.Style.FILL);
							PP.setAntiAlias(true);
							realGG.drawText(VPS, AtX + uHEXX - UX16 - UX3 * 2 + xP6 + (UX3 * 2 - PP.measureText(VPS)) / 2, AtY + uHEXX - UX16 - (UX4 - RE.height()) / 2, PP);
							PP.setAntiAlias(false);
						}
					}
				}

				/* draw cC */
				if (skillCC[u] && uType[u] != 16 && uType[u] != 17 && uType[u] != 18 && (UT_eReact[uType[u]] < 800 || UT_eReact[uType[u]] >= 900) && IsKnown[u] && UT_PID[uType[u]] == 1) {
					for (k = 0; k < MAX_UNITS; k++) {						
						if (uWithUnit[k] == u  && (Core.SET.skillOnOff < 1 && (UT_eReact[uType[k]] < 900 || UT_eReact[uType[k]] > 914) || Core.SET.skillOnOff > 0)) {
							iCC++;
							if (iCC > 3) { iCC = 1; xCORR++; }
							T = drawSkill(realGG, u, getAbbr(uType[k]), xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl,  true, false);
						}
					} 
				}
				
				/* status hints */
				if (UT_eReact[uType[u]] != 800 && UT_eReact[uType[u]] != 921) {
					if (uFat[u] >= 80 && UT_PID[uType[u]] == 1 && IsKnown[u]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }  					
						T = drawSkill(realGG, u, "FA", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
					
					if (uEnc[u] > 0 && IsKnown[u]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "EN", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}				
				
					if (isHealing(u) && IsKnown[u] && uHP[u] < UT_HP[uType[u]]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "RE", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);					
					}
		
					if (wMap[uX[u]][uY[u]] > -3 && wMap[uX[u]][uY[u]] < 6) { 
						iCC++; if ( iCC > 3 ){ iCC =1; xCORR++; }
						T = drawSkill(realGG, u, "MU", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
				
					if (uNote[u].contains("(cold")) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "CO", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);			
					}
			
					if (uMP[u] < -1 && IsKnown[u]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "MP", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);					
					}
								
					if (lMap[uX[u]][uY[u]] == 47) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "FO", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
					if (lMap[uX[u]][uY[u]] == 48) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "SW", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
					
					if (u == prevExtraMP1 || u == prevExtraMP2) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "MP", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, true);						
					}				
				}
				
				/* other units in the same hex */
				if (u == zUID  && UT_PID[uType[u]] == 1) {
					for (k = 0; k < MAX_UNITS; k++) {
						if (uX[k] == uX[u] && uY[k] == uY[u] && k != u) {
							iCC++;
							if (iCC > 3) { iCC = 1; xCORR++; }
							PP.setAlpha(216);
							RE.set(AtX + uHEXX - UX16 - UX4 * xCORR+ xPl - UX4, AtY + uHEXX - UX16 - UX4 * iCC, AtX + uHEXX - UX16 - UX4 * xCORR + xPl, AtY + uHEXX - UX16 - UX4 * (iCC - 1));
							realGG.drawBitmap(MyGr[UT_ICON[uType[k]]], null, RE, PP);
							PP.setStyle(Paint.Style.STROKE);
							PP.setColor(Color.argb(255, 0, 0, 0));
							realGG.drawRect(RE, PP);
						}
					}
				}

				/* hit points */
				if (IsKnown[u] && getStrike(uType[u]) < 1 && UT_eReact[uType[u]] < 3 && UT_STR[uType[u]] > 0) {
					PP.setStyle(Paint.Style.FILL);
					PP.setColor(Color.argb(232, 255, 255, 0));
					if (uFitPer > 66) PP.setColor(Color.argb(232, 0, 255, 0));
					if (uFitPer < 35) PP.setColor(Color.argb(232, 255, 0, 0));
					RE.set(UX16 + AtX + xP6, AtY + uHEXX - UX16 - UX4, UX16 + AtX + xP6 + UX4, AtY + uHEXX - UX16) ; //  hit points/strength
					realGG.drawRect(RE, PP);
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 0, 0, 0));
					realGG.drawRect(RE, PP);					
					
					if (uHEXX > 30) {						
						VPS = "" + uHP[u];
						PP.setStyle(Paint.Style.FILL);
						PP.setTextSize(fitTextInto(VPS , (UX4 - UX16), (UX4 - UX16)));
						PP.getTextBounds(VPS, 0, VPS.length(), iBounds);													
						PP.setAntiAlias(true);
						realGG.drawText(VPS, UX16 + AtX + xP6 + UX4/2 - PP.measureText(VPS)/2, AtY + uHEXX - UX16 - (UX4 - iBounds.height()) / 2, PP);
						PP.setAntiAlias(false);
					}
				}

				if (uMP[u] > 0 && IsKnown[u]) {
					if (getStrike(uType[u]) > 0 && uMP[u] == UT_MP[uType[u]] && UT_PID[uType[u]] == 1) { // whole point
						PP.setColor(Color.argb(232, 130, 130, 255));
						if (sWMP > 0) PP.setColor(Color.argb(232, 237, 237, 237));
						if (UT_PID[uType[u]] == 1 && uMyCID[u] >= 20) {// neutral
							PP.setColor(Color.argb(232, 0, 0, 188));
							if (sWMP > 0) PP.setColor(Color.argb(232, 144, 144, 144));
						}
						PP.setStyle(Paint.Style.FILL);	
						RE.set(UX16 + AtX + xP6, UX16 + AtY, AtX + uHEXX - UX16 + xP6, UX16 + AtY + dotSIZE - dotSIZE/8);
						realGG.drawRect(RE, PP);						
						PP.setColor(Color.argb(255, 0, 0, 0));
						PP.setStyle(Paint.Style.STROKE);
						realGG.drawRect(RE, PP);						
					} else {
						for (int mp = 0; mp < uMP[u]; mp++) {						
							if(sWMP > 0) { 
								PP.setColor(Color.argb(232, 237, 237, 237)); 
							} else {
								PP.setColor(Color.argb(232, 244, 61, 61)); // AXIS color 
								if(UT_PID[uType[u]] == 1) PP.setColor(Color.argb(232, 61, 122, 244)); // ALLIED color
							}
							if (UT_PID[uType[u]] == 1 && uMyCID[u] >= 20) {// neutral
								PP.setColor(Color.argb(232, 16, 32, 188));
								if (sWMP > 0) PP.setColor(Color.argb(232, 144, 144, 144));
							}
							if (isHealing(u) && uHP[u] < UT_HP[uType[u]] || (lMap[uX[u]][uY[u]] > 49 && uMP[u] == UT_MP[uType[u]]) && uHP[u] * 2 < UT_HP[uType[u]]) {
								PP.setColor(Color.argb(232, 0, 255, 0)); // heals
							}
							PP.setStyle(Paint.Style.FILL);	
							RE.set(UX16 + AtX + xP6 + dotSIZE * mp, UX16 + AtY, UX16 + AtX + xP6 + dotSIZE * mp + dotSIZE, UX16 + AtY + dotSIZE);
							realGG.drawRect(RE,  PP);							
							PP.setColor(Color.argb(255, 0, 0, 0));
							PP.setStyle(Paint.Style.STROKE);
							realGG.drawRect(RE, PP);	 
						}
					}
				}				
				
				if ( bDrawAttUID == u && PRETURN_IN_PR ) {  // red marker in PRETURN_IN_PR					
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 255, 0, 0));
					REF.set(xP6 + AtX +1, AtY + 1, xP6 + AtX + uHEXX - 2, AtY + uHEXX - 2);
					realGG.drawRoundRect(REF, 4, 4, PP);
				}	
				
				if ( bDrawDefUID == u  && PRETURN_IN_PR ) {  // red marker in PRETURN_IN_PR	
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 255, 0, 0));
					REF.set(xP6 + AtX + 1, AtY + 1, xP6 + AtX + uHEXX - 2, AtY + uHEXX - 2);				
					realGG.drawRoundRect(REF, 4, 4, PP);					
				}
			}	
			return true;
		}

		private boolean drawSkill(final Canvas realGG, final int u, String ttVPS, final int ttCORR, final int ttCC, final int ttHEXX, final int ttHX4, final int AtX
				, final int AtY, final int ttHX16, final int xPl4, boolean isSkill, boolean extraMP) {

			PP.setStyle(Paint.Style.FILL);


			PP.setColor(Color.argb(232, 255, 255, 255));
			
			
			

			if( ttVPS.contains("FA") && uFat[u]>=80 && !isSkill){
				
				PP.setColor(Color.argb(208, 255, 40, 40));
				
				if( uFat[u]>=100 ){
					PP.setColor(Color.argb(255, 255, 40, 40));
				}
				
			}

			
			if( ttVPS.contains("EN") && !isSkill){
				
				PP.setColor(Color.argb(255, 255, 0, 0));
			}
			
			if( ttVPS.contains("RE")&& !isSkill){
				
				PP.setColor(Color.argb(255, 0, 255, 0));
			}
			
			if( ttVPS.contains("CO") && !isSkill){
				
				PP.setColor(Color.argb(255, 0, 0, 255));
			}
			
			if( ttVPS.contains("MU") && !isSkill){
				
				PP.setColor(Color.argb(255, 192, 192, 0));
			}

			
			if( ttVPS.contains("FO")&& !isSkill){
				
				PP.setColor(Color.argb(208, 0, 184, 0));
			}
			
			if( ttVPS.contains("SW")&& !isSkill){
				
				PP.setColor(Color.argb(208, 0, 184, 0));
			}
			
			if( ttVPS.contains("AF")&& !isSkill){
				
				PP.setColor(Color.argb(208, 0, 184, 56));
			}
			
			if( ttVPS.contains("MP") && uMP[u]<-1 && !isSkill){
				
				PP.setColor(Color.argb(210, 255, 0, 0));
				if( uMP[u]<-2 ){
					PP.setColor(Color.argb(225, 255, 0, 0));
				}
				
				if( uMP[u]<-3 ){
					PP.setColor(Color.argb(240, 255, 0, 0));
				}
				
				if( uMP[u]<-4 ){
					PP.setColor(Color.argb(255, 255, 0, 0));
				}
				
				
			}
			
			if( extraMP ){
				PP.setColor(Color.argb(255, 205, 205, 0));
			}
			
			
			RE.set(AtX+ttHEXX - ttHX16-ttHX4*ttCORR + xPl4-ttHX4, AtY+ttHEXX - ttHX16-ttHX4*ttCC
					, AtX+ttHEXX - ttHX16-ttHX4*ttCORR + xPl4, AtY+ttHEXX - ttHX16 - (ttCC - 1) * ttHX4 );
			
			

			realGG.drawRect(RE, PP);

			PP.setStyle(Paint.Style.STROKE);
			PP.setColor(Color.argb(255, 0, 0, 0));


			realGG.drawRect(RE, PP);
			
			
			if( ttHEXX>30 ){
			
			int fSize;
			
			fSize = fitTextInto( ttVPS, ttHX4 - ttHX16, ttHX4 - ttHX16 );
			
			PP.setTextSize( fSize );
			
		
			PP.getTextBounds(ttVPS, 0, ttVPS.length(), iBounds);
			
			
			PP.setStyle(Paint.Style.FILL);
			
			PP.setAntiAlias(true);
			

			realGG.drawText(
					ttVPS,
					AtX+ttHEXX - ttHX16-ttHX4 + xPl4-ttHX4*ttCORR + (ttHX4 - PP.measureText(ttVPS)) / 2,
					AtY+ttHEXX - ttHX16 - (ttHX4 - iBounds.height()) / 2 - (ttCC - 1) * ttHX4 ,
					PP);
			
			PP.setAntiAlias(false);
			
			}
			

			return true;
		}

		

		private boolean drawEmpireBorder(final Canvas saveGG) {

			if (!isFullScreenMap) {

				PP.setStyle(Paint.Style.FILL);

				for (int iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
					for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++) {

						if (iX > -1 && iY > -1 && iX < 27 && iY < 22) {

							// odd rows are shifted by half a hex
							if (iY % 2 == 1)
								xPl3 = HX2;
							else
								xPl3 = 0;

							if (eMap[iX][iY] && lMap[iX][iY] > 0) {

								iXX = (iX - fMapX + ToMapX) * pHEXX + xPl3;
								iYY = (iY - fMapY + ToMapY) * pHEXX;

								// only hexes on screen
								if (iXX - HX2 < wwi && iXX + pHEXX + HX2 > 0
										&& iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0) {

									pTTT = GetULX(iX, iY);

									if (iY - 1 > 0 && pTTT > -1
											&& !eMap[pTTT][iY - 1]
											&& lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164,
												0, 0));

										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

									}

									pTTT = GetURX(iX, iY);

									if (iY - 1 > 0 && pTTT < 27
											&& !eMap[pTTT][iY - 1]
											&& lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164,
												0, 0));

										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

									}

									if (iX + 1 < 27 && !eMap[iX + 1][iY]
											&& lMap[iX + 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

									}

									pTTT = GetLLX(iX, iY);

									if (iY + 1 < 22 && pTTT > -1
											&& !eMap[pTTT][iY + 1]
											&& lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

									}

									pTTT = GetLRX(iX, iY);

									if (iY + 1 < 22 && pTTT < 27
											&& !eMap[pTTT][iY + 1]
											&& lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

									}

									if (iX - 1 > -1 && !eMap[iX - 1][iY]
											&& lMap[iX - 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

									}

								}
							}
						}

					}
			}

			PP.setStrokeWidth(Core.SET.lineWidth);

			return true;
		}

		private boolean drawShoreLine(final Canvas saveGG) {

			if (isFullScreenMap)
				return true;

			PP.setStyle(Paint.Style.FILL);

			for (int iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
				for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++) {

					if (iX > -1 && iY > -1 && iX < 27 && iY < 22) {

						// odd rows are shifted by half a hex
						if (iY % 2 == 1)
							xPl3 = HX2;
						else
							xPl3 = 0;

						if (lMap[iX][iY] == 0) {

							iXX = (iX - fMapX + ToMapX) * pHEXX + xPl3;
							iYY = (iY - fMapY + ToMapY) * pHEXX;

							// only hexes on screen
							if (iXX - HX2 < wwi && iXX + pHEXX + HX2 > 0
									&& iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0) {

								pTTT = GetULX(iX, iY);

								if (iY - 1 > 0 && pTTT > -1)
									if (lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

									}

								pTTT = GetURX(iX, iY);

								if (iY - 1 > 0 && pTTT < 27)
									if (lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

									}

								if (iX + 1 < 27)
									if (lMap[iX + 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

									}

								pTTT = GetLLX(iX, iY);

								if (iY + 1 < 22 && pTTT > -1)
									if (lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

									}

								pTTT = GetLRX(iX, iY);

								if (iY + 1 < 22 && pTTT < 27)
									if (lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

									}

								if (iX - 1 > -1)
									if (lMap[iX - 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

									}

							}
						}
					}

				}

			return true;
		}

		private String getRN(int k) {

			RNN1 = "";

			RNN1 = UT_NAME[uType[k]];

			if (getAbbr(uType[k]).length() > 0)
				RNN1 = RNN1 + " (" + getAbbr(uType[k]) + ")";

			return RNN1;

		}

		private boolean drawResourceMenu(final Canvas saveGG) {

			int iFoundCC = 0;
			int iDrawnCC = 0;

			String rCC = "";

			if (resMenu == 2) {

				for (int i = 0; i < MAX_UNITS; i++) {
					resCount[i] = 0;
					resDrawn[i] = false;
				}

				for (int i = 0; i < MAX_UNITS; i++) {
					if (uType[i] > -1 && uX[i] < 0 && uY[i] < 0
							&& uWithUnit[i] == -999
							&& UT_eReact[uType[i]] > 2
							&& UT_PID[uType[i]] == 1) {

						if (resCount[uType[i]] < 100)
							resCount[uType[i]]++;

					}

				}

				for (int i = 0; i < 10; i++)
					NuD3[i] = -1;

				for (int i = 0; i < MAX_UNITS; i++) {
					if (uType[i] > -1 && uX[i] < 0 && uY[i] < 0
							&& uWithUnit[i] == -999
							&& UT_eReact[uType[i]] > 2
							&& UT_PID[uType[i]] == 1
							&& resDrawn[uType[i]] == false) {

						if (iFoundCC >= loopResFrom) {

							if (iDrawnCC < 7) {

								resDrawn[uType[i]] = true;

								NuD3[iDrawnCC] = i;

								iDrawnCC++;
								iFoundCC++;

								showResUpperY = hhe - tHEXX_Y
										* (iDrawnCC);

								rCC = resCount[uType[i]] + "X   ";

								T = drawFullButton(saveGG,
										iDrawnCC - 1, rCC + getRN(i),
										getUTGuide(uType[i]),
										getClickGuide(i) + ".");

								resMenu = 3;

							} else if (iDrawnCC == 7) {

								NuD3[iDrawnCC] = -999; // more
														// resources

								iDrawnCC++;
								iFoundCC++;

								showResUpperY = hhe - tHEXX_Y
										* (iDrawnCC);

								T = drawFullButton(
										saveGG,
										iDrawnCC - 1,
										"MORE RESOURCES",
										"Shows next page of resource list",
										"");

								resMenu = 3;

							}

						} else {
							resDrawn[uType[i]] = true;

							iFoundCC++;

						}

					}

				}

			}

			return true;

		}

		private boolean drawMultipleReceivers(final Canvas saveGG) {

			int iUID;
			int iDrawnCC = 0;
			
			for ( int i = 0; i < okUIDCC; i++) {

				
				if( i < 10 ){
					
				iUID = NuD3[i];

				if (iUID > -1 && iDrawnCC < 8 ) {

					if (uType[iUID] > -1 && uX[iUID] > -1
							&& uType[iUID] != 18
							&& UT_eReact[uType[iUID]] < 800)
					{

						NuD3[iDrawnCC] = iUID;

						iDrawnCC++;

						showResUpperY = hhe - tHEXX_Y * (iDrawnCC);

						T = drawFullButton(saveGG, iDrawnCC - 1, uName[iUID].replace("Motorized", "Mot."), "HP:"
								+ uHP[iUID] + "/"
								+ UT_HP[uType[iUID]] + "  MP:"
								+ uMP[iUID] + "/"
								+ UT_MP[uType[iUID]] + "  Ba:"
								+ removeThousands(uBat[iUID]) + "  Fa:"
								+ FB(uFat[iUID], 0, 100) + "%" + getShortSkillList(iUID), "Add resource to this unit.");

					}
				}
					
				} // if(i<10)

			}

			return true;

		}

		private String getShortSkillList(int iUID) {

			tempSS = "";
			
			for (int i = 0; i < MAX_UNITS; i++) {

				if( uWithUnit[i] == iUID){
					
					
					if( Core.SET.skillOnOff < 1 && ( UT_eReact[uType[i]]<900 || UT_eReact[uType[i]]>914 ) || Core.SET.skillOnOff > 0){
						tempSS = tempSS +  " (" +getAbbr(uType[i]) +")" ;
					}
					
				}
			
			}
			return tempSS;

		}

		private boolean drawStats(Canvas realGG) {
			int iVP = 0;
			int iAREA = 0;
			int iFIT = 0;
			int iBCC = 0;
			int iFUTURE = 0;
			int d1 = 0;
			int d2 = 0;
			int sCC = 0;
			int prevX1 = 0;
			int prevY1 = 0;
			int prevX2 = 0;
			int prevY2 = 0;
			int prevX3 = 0;
			int prevY3 = 0;
			int prevX4 = 0;
			int prevY4 = 0;
			int prevX5 = 0;
			int prevY5 = 0;
			int maxY = 110;
			String VPS8 = "";
			String statTitle = "";
			PP.setTextSize(fitTextInto("STATISTICS", wwi * 90 / 100, wwi / 10 - 8));
			PP.setColor(Color.argb(255, 0, 0, 0));
			realGG.drawRect(0, 0, wwi, hhe, PP);
			PP.setColor(Color.argb(255, 255, 255, 255));
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText("STATISTICS", 5, wwi / 10, PP);
			PP.setAntiAlias(false);
			PP.setColor(Color.argb(255, 128, 128, 128));
			statTitle = "Some meaningless text to present long text";
			PP.setTextSize(fitTextInto(statTitle, wwi * 95 / 100, hhe / 28));
			PP.getTextBounds(statTitle, 0, statTitle.length(), iBounds);
			int subHE = iBounds.height();
			int screenHE = wwi / 10 + subHE * 120 / 100 * 5 + subHE / 2;
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText("(100)", 2, screenHE + subHE + 6, PP);
			realGG.drawText("(50)", 2, (hhe - screenHE) / 2 + screenHE, PP);
			realGG.drawText("(0)", 2, hhe - subHE * 2, PP);
			realGG.drawText("(Turn:1)", 2, hhe - iBounds.height() / 2, PP);
			PP.setAntiAlias(false);
			VPS8 = "(100)";
			PP.getTextBounds(VPS8, 0, VPS8.length(), iBounds);
			int neighborX = (int) PP.measureText(VPS8);
			VPS8 = "(Turn:" + (TurnCount - 1) + ")";
			PP.getTextBounds(VPS8, 0, VPS8.length(), iBounds);
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText(VPS8, wwi - PP.measureText(VPS8) - wwi / 20, hhe
					- iBounds.height() / 2, PP);
			PP.setAntiAlias(false);
			PP.setColor(Color.argb(255, 255, 255, 255));
			realGG.drawLine(0, screenHE, wwi, screenHE, PP);
			int xStep = (getWidth() - neighborX) / (TurnCount - 2);
			if (TurnCount > 4) {
				FileInputStream in = null;
				try {
					in = openFileInput("stats.txt");
					if (in != null) {
						InputStreamReader tmp = new InputStreamReader(in);
						if (tmp != null) {
							BufferedReader reader = new BufferedReader(tmp, 40000);
							if (reader != null) {
								String inputLine = reader.readLine();
								if (inputLine != null && inputLine.length() > 10)

								{
									statTitle = "Victory Points (VPs % max)";
									PP.setColor(Color.argb(255, 225, 225, 0));
									PP.setStyle(Paint.Style.FILL);
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 1, PP);
									PP.setAntiAlias(false);
									statTitle = "Controlled Area (%)";
									PP.setColor(Color.argb(255, 0, 0, 255));
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 2, PP);
									PP.setAntiAlias(false);
									statTitle = "Army Fitness (%)";
									PP.setColor(Color.argb(255, 0, 225, 0));
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 3, PP);
									PP.setAntiAlias(false);
									statTitle = "Battle count";
									PP.setColor(Color.argb(255, 255, 0, 0));
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 4, PP);
									PP.setAntiAlias(false);
									while (d2 > -1) {
										sCC++;
										if (d1 == 0) {
											d1 = inputLine.indexOf("|", 0);
											iVP = Integer.parseInt(inputLine.substring(0, d1));
											d2 = inputLine.indexOf("|", d1 + 1);
											iAREA = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											iFIT = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											iBCC = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											iFUTURE = Integer.parseInt(inputLine.substring(d1 + 1, d2));
										}
										else {
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iVP = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iAREA = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iFIT = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iBCC = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iFUTURE = Integer.parseInt(inputLine.substring(d1 + 1, d2));
										}
										if (sCC == 1) {
											prevX1 = neighborX + xStep * (sCC - 1);
											prevY1 = FB((hhe - screenHE - subHE * 2) * iVP / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX2 = neighborX + xStep * (sCC - 1);
											prevY2 = FB((hhe - screenHE - subHE * 2) * iAREA / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX3 = neighborX + xStep * (sCC - 1);
											prevY3 = FB((hhe - screenHE - subHE * 2) * iFIT / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX4 = neighborX + xStep * (sCC - 1);
											prevY4 = FB((hhe - screenHE - subHE * 2) * iBCC / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX5 = neighborX + xStep * (sCC - 1);
											prevY5 = FB((hhe - screenHE - subHE * 2) * iFUTURE / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
										}
										else {
											int nowXX1 = neighborX + xStep * (sCC - 1);
											int nowYY1 = FB((hhe - screenHE - subHE * 2) * iVP / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 225, 225, 0));
											realGG.drawLine(prevX1, hhe - prevY1 - subHE * 2, nowXX1,
													hhe - nowYY1 - subHE * 2, PP);
											prevX1 = nowXX1;
											prevY1 = nowYY1;
											int nowXX2 = neighborX + xStep * (sCC - 1);
											int nowYY2 = FB((hhe - screenHE - subHE * 2) * iAREA
													/ maxY, 0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 0, 0, 255));
											realGG.drawLine(prevX2, hhe - prevY2 - subHE * 2, nowXX1,
													hhe - nowYY2 - subHE * 2, PP);
											prevX2 = nowXX2;
											prevY2 = nowYY2;
											int nowXX3 = neighborX + xStep * (sCC - 1);
											int nowYY3 = FB((hhe - screenHE - subHE * 2) * iFIT / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 0, 225, 0));
											realGG.drawLine(prevX3, hhe - prevY3 - subHE * 2, nowXX3,
													hhe - nowYY3 - subHE * 2, PP);
											prevX3 = nowXX3;
											prevY3 = nowYY3;
											int nowXX4 = neighborX + xStep * (sCC - 1);
											int nowYY4 = FB((hhe - screenHE - subHE * 2) * iBCC / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 255, 0, 0));
											realGG.drawLine(prevX4, hhe - prevY4 - subHE * 2, nowXX4,
													hhe - nowYY4 - subHE * 2, PP);
											prevX4 = nowXX4;
											prevY4 = nowYY4;
											int nowXX5 = neighborX + xStep * (sCC - 1);
											int nowYY5 = FB((hhe - screenHE - subHE * 2) * iFUTURE
													/ maxY, 0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 255, 0, 0));
											drawStat = prevX5 + prevY5;
											prevX5 = nowXX5;
											prevY5 = nowYY5;
										}
									}
								}
							}
						}
					}
				}
				catch (IOException e) {
					T = showDialog(e.toString());
				}
				finally {
					if (in != null) {
						try {
							in.close();
						}
						catch (IOException e) {
						}
					}
				}
			}
			drawStat = 9999;
			statMenuAvail = false;
			return true;
		}
		private boolean drawFullButton(Canvas realGG, int IndexI, String iTitle, String iSub1, String iSub2) {
			String longestMenuTitle = "012345678901234567890123456789";
			String longSUB = "Beginning of this turn vs beginning of previous turn";
			RE.set(0, hhe - tHEXX_Y * (IndexI + 1), wwi, hhe - tHEXX_Y * IndexI);
			PP.setColor(Color.argb(255, 0, 0, 0));
			PP.setStyle(Paint.Style.FILL);
			realGG.drawRect(RE, PP);
			PP.setColor(Color.argb(255, 48, 48, 48));
			PP.setStyle(Paint.Style.STROKE);
			realGG.drawRect(RE, PP);
			PP.setColor(Color.argb(255, 255, 255, 255));
			PP.setTextSize(fitTextInto(longestMenuTitle, tHEXX_X * 4 - tHEXX_X / 4, tHEXX_Y / 2 - tHEXX_Y / 7));
			if (iTitle.length() > longestMenuTitle.length()) {
				PP.setTextSize(fitTextInto(iTitle.toUpperCase(), tHEXX_X * 4 - tHEXX_X / 8, tHEXX_Y2 - tHEXX_Y / 8));
			}
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText(iTitle.toUpperCase(), tHEXX_X / 8, hhe - tHEXX_Y * IndexI - tHEXX_Y2 - tHEXX_Y / 12, PP);
			PP.setAntiAlias(false);
			PP.setTextSize(fitTextInto(longSUB, tHEXX_X * 4 - tHEXX_X / 8, tHEXX_Y4));
			PP.setColor(Color.argb(255, 192, 192, 192));
			PP.setAntiAlias(true);
			realGG.drawText(iSub1, tHEXX_X / 8, hhe - tHEXX_Y * IndexI - tHEXX_Y / 4 - tHEXX_Y / 14, PP);
			realGG.drawText(iSub2, tHEXX_X / 8, hhe - tHEXX_Y * IndexI - tHEXX_Y / 10, PP);
			PP.setAntiAlias(false);
			return true;
		}
		private int fitTextInto(String iText, int fiX, int fiY) {
			int cntByte = iText.length();
			ffSize = 56;
			PP.setTextSize(ffSize);
			PP.getTextBounds(iText, 0, cntByte, iBounds);
			while (iBounds.height() > fiY || PP.measureText(iText) > fiX) {
				if (ffSize < 9)
					return ffSize;
				ffSize--;
				if (ffSize > 20)
					ffSize--;
				if (ffSize > 41)
					ffSize = ffSize - 2;
				PP.setTextSize(ffSize);
				PP.getTextBounds(iText, 0, cntByte, iBounds);
			}
			return ffSize;
		}
		private boolean drawMenuText(Canvas realGG, int iIndex, String strMenuLetter, String strMenuSub, boolean isEnabled) {
			PP.setStyle(Paint.Style.FILL);
			PP.setColor(Color.argb(255, 255, 255, 255));
			if (!isEnabled)
				PP.setColor(Color.argb(255, 80, 80, 80));
			PP.setTextSize(fitTextInto("QM", tHEXX_X, tHEXX_Y / 4));
			PP.setAntiAlias(true);
			realGG.drawText(strMenuLetter, (tHEXX_X * iIndex + (tHEXX_X - PP.measureText(strMenuLetter)) / 2), hhe - tHEXX_Y * 47 / 100, PP);
			PP.setAntiAlias(false);
			PP.setColor(Color.argb(255, 184, 184, 184));
			if (!isEnabled)
				PP.setColor(Color.argb(255, 60, 60, 60));
			PP.setTextSize(fitTextInto("(|resources|)", tHEXX_X * 86 / 100, tHEXX_Y / 2 * 1 / 3));
			PP.setAntiAlias(true);
			realGG.drawText(strMenuSub, (tHEXX_X * iIndex + (tHEXX_X - PP.measureText(strMenuSub)) / 2), hhe - tHEXX_Y / 4 - tHEXX_Y / 18, PP);
			PP.setAntiAlias(false);
			return true;
		}
		private boolean drawNote(Canvas realGG, int mX, int mY, int dXX, int dYY, int noxPl, int u) {
			ffHeight = 1;
			ffWidth = 1;
			dYY_FIX = 0;
			dXX_FIX = 0;
			if (isFullScreenMap == false) {
				if (uNote[u].length() > 2) {
					PP.setTextSize(FB(Core.SET.setFontSize, 8, 36));
					if (dXX + 30 > hhe)
						dXX = dXX - pHEXX * 2 + 20;
					strNO = uNote[u].toUpperCase().replace("(", "").replace(")", "");
					PP.getTextBounds(strNO, 0, strNO.length(), iBounds);
					ffHeight = iBounds.height() * 140 / 100;
					ffWidth = (int) PP.measureText(strNO) * 115 / 100;
					dYY_FIX = HX6 * (u % 6);
					if ((mY - 1) > -1 && (mY + 1) < 22 && (mX - 1) > -1 && (mX + 1) < 27) {
						if (uMap[mX + 1][mY] == 0 || uMap[mX - 1][mY] == 0) {
							if (uMap[mX + 1][mY] == 0)
								dXX_FIX = pHEXX;
							if (uMap[mX - 1][mY] == 0)
								dXX_FIX = -ffWidth;
						}
						else {
							if (uMap[GetULX(mX, mY)][mY - 1] == 0) {
								dXX_FIX = -HX2;
								dYY_FIX = -ffHeight;
							}
							else if (uMap[GetURX(mX, mY)][mY - 1] == 0) {
								dXX_FIX = -HX2 + pHEXX;
								dYY_FIX = -ffHeight;
							}
							else if (uMap[GetLLX(mX, mY)][mY + 1] == 0) {
								dXX_FIX = -HX2;
								dYY_FIX = pHEXX;
							}
							else if (uMap[GetLRX(mX, mY)][mY + 1] == 0) {
								dXX_FIX = -HX2 + pHEXX;
								dYY_FIX = pHEXX;
							}
						}
					}
					PP.setStyle(Paint.Style.FILL);
					PP.setColor(Color.argb(232, 255, 61, 61));
					if (UT_PID[uType[u]] == 1)
						PP.setColor(Color.argb(232, 61, 122, 255));
					if (uNote[u].contains("Output"))
						PP.setColor(Color.argb(232, 0, 128, 0));
					realGG.drawRect(dXX + noxPl + dXX_FIX, dYY_FIX + dYY, dXX + noxPl + ffWidth + dXX_FIX, dYY_FIX + dYY + ffHeight, PP);
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(232, 32, 0, 0));
					if (UT_PID[uType[u]] == 1)
						PP.setColor(Color.argb(232, 0, 0, 32));
					realGG.drawRect(dXX + noxPl + dXX_FIX, dYY_FIX + dYY, dXX + noxPl + ffWidth + dXX_FIX, dYY_FIX + dYY + ffHeight, PP);
					PP.setColor(Color.argb(255, 0, 0, 0));
					PP.setStyle(Paint.Style.FILL);
					PP.setAntiAlias(true);
					realGG.drawText(strNO, dXX + noxPl + dXX_FIX + ffWidth / 2 - (PP.measureText(strNO) / 2), dYY_FIX + dYY + ffHeight - (ffHeight - iBounds.height()) / 2, PP);
					PP.setAntiAlias(false);
				}
			}
			return true;
		}

        // the turn change after the Soviet moves
        private boolean processPreTurn() {
            PRETURN_IN_PR = true;
            T = UpdateDateTimeTurns();
            T = preturnWeather();
            T = ProcessREI();
            T = PreTurnUnits(1, 0);
            T = PreTurnUnits(2, 0);
            T = PreTurnItems();
            T = PreTurnCities();
            T = preturnEMAP();
            T = preturnSMAP();
            T = preturnkMap();
            T = preturnArrows();
            T = preturnFront();
            T = preturnStats();

            int gerVP = CountVP(1);
            int gerArea = countAreaPercentages(3);
            if (gerVP >= 40 && HOF40 == 0) HOF40 = TurnCount;
            if (gerVP >= 60 && HOF60 == 0) HOF60 = TurnCount;
            if (gerVP >= 80 && HOF80 == 0) HOF80 = TurnCount;
            maxUIDPER = Math.max(maxUIDPER, countUIDPercent());

            // war status of the turn
            hlPREVIOUS = getDateTime() + "\nVPs: " + gerVP + " (" + (gerVP >= hlVP ? "+" : "") + (gerVP - hlVP) + ")    Area: "
                    + gerArea + "% (" + (gerArea >= hlAREA ? "+" : "") + (gerArea - hlAREA) + "%)\n\n"
                    + hlCID + "\n\n" + hlREI + "\n\n" + hlSCATTER + "\n\n" + hlENC + "\n\n" + hlREST + "\n\n"
                    + hlITEMS + "\n\n" + hlBAD + "\n\n" + hlSKILLS + "\n" + getQuote();
            hlVP = gerVP;
            hlAREA = gerArea;
            hlCID = "-";
            hlREI = "-";
            hlSCATTER = "-";
            hlENC = "-";
            hlREST = "-";
            hlITEMS = "-";
            hlBAD = "-";
            hlSKILLS = "-";

            // the end of the campaign
            if (gerVP >= WinVP) {
                T = showGameOverDialogVictory(gerVP);
            } else if (gerVP < LoseVP) {
                T = showGameOverDialogLost(gerVP);
            } else if (!Core.isFullRelease() && (gerVP >= LITE_VP_LIMIT || gerArea >= LITE_AREA_LIMIT)) {
                T = showLiteLimitDialog(gerVP, gerArea);
            }

            PRETURN_IN_PR = false;
            if (!gameOverInProcess) {
                needSaving = true;
                T = saveGame();
                fMapX = afterPRX;
                fMapY = afterPRY;
            }
            invalidate();
            return true;
        }

        // the lite release ends the campaign at its limits and offers the full game
        private boolean showLiteLimitDialog(int gerVP, int gerArea) {
            gameOverInProcess = true;
            needSaving = false;
            T = killFile();
            AlertDialog.Builder alert = new AlertDialog.Builder(Game.this);
            alert.setTitle("OPERATION BARBAROSSA (LITE)");
            alert.setMessage("Your army has reached " + gerVP + " VPs and " + gerArea + "% of the area, the limit of the lite version.\n\nBuy the full game to fight the whole campaign.");
            alert.setCancelable(false);
            alert.setPositiveButton("BUY FULL GAME", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    T = buyFullGame();
                    T = callFinish();
                }
            });
            alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    T = callFinish();
                }
            });
            alert.show();
            return true;
        }

        private boolean endTurn() {
            invalidate();

            T = saveGame();

            boolean [][] xxMap = new boolean [27][22];

            PRETURN_IN_PR = true;

            handlerAutoSelect.removeCallbacks(handlerTaskAutoSelect);

            aiLastUID = -1;
            prevAiMUID = -1;
            prevAiMO = 0;

            int i, j, XX, YY;
            for(i = 0; i < MAX_UNITS; i++) uNote[i] = "-";
            for(YY = 0; YY < 22; YY++) {
                for(XX = 0; XX < 27; XX++) {
                    newMap[XX][YY] = false;
                    xxMap[XX][YY] = false;
                    if(eMap[XX][YY] == true) xxMap[XX][YY] = true;
                }
            }

            if(Core.SET.showAiMoveAnim <= 0) {
                //go through all units and move them as the ai
                for(i = 0; i < MAX_UNITS; i++) {
                    if(uType[i] > -1 && uX[i] > -1 && uY[i] > -1 && uX[i] < 27 && uY[i] < 22 && UT_MP[uType[i]] > 0 && UT_PID[uType[i]] == 2 && uMP[i] > 0 && UT_eReact[uType[i]] < 3) {
                        //Note: Do the unit's moves all at once!
                        for (j = 0; j < (int) uMP[i]; j++) {
                            T = aiMoveUnits(i);
                        }
                    }
                }

                T = processPreTurn();
            }
            else {
                aiSelUID = -1;
                aiMovePhase = 0;

                handlerMoveAI.removeCallbacks(handlerTaskMoveAI);

                T = handlerMoveAI.postAtTime(handlerTaskMoveAI,
                        SystemClock.uptimeMillis() + 500);
            }

            //mark squares that were just revealed
            for(YY = 0; YY < 22; YY++) {
                for(XX = 0; XX < 27; XX++) {
                    if(!eMap[XX][YY] && xxMap[XX][YY] == true) newMap[XX][YY] = true;
                }
            }

            return true;
        }

        //answers potential messages like a real turn would
        private boolean dealWithPotentialEndTurnFocusChange()
        {
            if(yesDialogType == 9 && yesDialogReturn == 1) {
                yesDialogType = 0;
                yesDialogReturn = 0;

                if(gBattleUID > -1 && gmUID > -1) {
                    T = BattleUnits(gmUID, gBattleUID);
                }
            }

            if(yesDialogType == 3 && yesDialogReturn == 1) {
                yesDialogType = 0;
                yesDialogReturn = 0;

                skipRiverYesNo = true;

                if(gmUID > -1 && gToX > -1 && gToY > -1) {
                    T = MoveTo(gmUID, gToX, gToY, gMoveReason, gIsEscape, gIsTransMove, false);
                }
            }

            if(yesDialogType == 2 && yesDialogReturn == 1) {
                yesDialogType = 0;
                yesDialogReturn = 0;

                T = endTurn();
            }

            return true;
        }

        private boolean buyFullGame() {

            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);

                if (Core.isGoogleRelease())
                    intent.setData(Uri.parse("market://details?id=com.galvozo.operationbarbarossa"));
                else
                    intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.operationbarbarossa"));

                startActivity(intent);
            }
            catch(ActivityNotFoundException anfe) {
            }

            return true;
        }
	}
}
