package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Window;
import android.view.WindowManager;
import java.util.Random;

public class Game extends Activity {
    private int CCaT;
    private int N72;
    private int OldXX;
    private int OldYY;
    private int RR42;
    private String SSS72;
    private boolean T;
    private int atUID;
    private int balAreaZOC;
    private int fogX;
    private int fogY;
    private boolean foundHIT;
    private int gBattleUID;
    private int gIsEscape;
    private int gIsTransMove;
    private int gToX;
    private int gToY;
    private int gmUID;
    private int iKK;
    private int iKK47;
    private String iS33;
    private int inCID;
    private boolean isPep;
    private int kVal85;
    private int mCost1;
    private int mCost2;
    private int mCost3;
    private int newItemID;
    private int prevMapX;
    private int prevMapY;
    private int rusSeekDist;
    private int selNroAt;
    private int skillCC9;
    private int uCC47;
    private int unitsAtCC;
    private int wwi;
    private int yLine2;
    private int yesDialogReturn;
    private int yesDialogType;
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
    private int cRR36 = 0;
    private int MaxRR84 = 0;
    private int REV51 = -1;
    private int iLas51 = 0;
    private int tICON_SKULL = -1;
    private int tICON_OLD = -1;
    private int tICON_Cloud = -1;
    private int DistNow39 = 999;
    private int DistLow39 = 999;
    private int fCID39 = -1;
    private int eGo39 = 0;
    private int DistNow73 = 999;
    private int DistLow73 = 999;
    private int fUID73 = -1;
    private int lowestSelPriority73 = 999;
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
    private int KLKL = -1;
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
}
