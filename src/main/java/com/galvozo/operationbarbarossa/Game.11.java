package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Random;

public class Game extends Activity
{
	private   boolean   T;
	private   int       iKK;
	private   int       kVal85;
	private   byte[]    CityPID;
	private   byte[]    CitySize;
	private   byte[]    uType;
	private   short[][] kMap;
	private   byte[][]  rMap;
	private   byte[][]  lMap;
	private   Random    RandomUtil;
	

	private	int     countUT       (int UT)
	{
		int     utCC       = 0;
		for (int u=0; u < 350; u++) {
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
		kVal85 = removeFrom;
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (kVal85 > 1000000)    kVal85 -= 1000000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (kVal85 >  100000)    kVal85 -=  100000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (kVal85 >   10000)    kVal85 -=   10000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (kVal85 >    1000)    kVal85 -=    1000 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (kVal85 >     100)    kVal85 -=     100 ;}
		for (JJ=0  ; JJ < 6 ;   JJ++        ) {if (kVal85 >      10)    kVal85 -=      10 ;}
		return 	kVal85;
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
 		iKK = num;
		while (iKK >= 1000) iKK = iKK - 1000;
		return iKK;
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
		for (int i=1; i<41; i++) {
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
	// rethrows any throwable without declaring it
	private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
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

		private byte[] resCount  = new byte[350];
		private boolean[] resDrawn = new boolean[350];

		private int     tX;
		private int     tY;
		private int     realXX;
		private int     realYY;
		private int     distPX, distPY , minSkipX , minSkipY;
		private int     mmXX;
		private int     mmYY;
		private int     fromUID28;

		private boolean buEna2;

		private int     upXX          = 0;
		private int     upYY          = 0;

		private int     moveXX           = 0;
		private int     moveYY           = 0;

		private int     uFitPer      = 0;

		private int     wUID51   = 0;
		private int     umUID61   = 0;

		private int     iXX;
		private int     iYY;

		private int     UX16;
		private int     UX4;
		private int     UX3;
		private int     HX2;
		private int     HX6;
		private int     HX10;
		private int     HX32;
		private int     HX50;
		private int     HX25;
		private int     xPl;
		private int     xPl3;
		private int     xxPl;
		private int     xFontSize;
		private int     pTTT;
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


	}
}
