package com.galvozo.operationbarbarossa;

/**
 * Static state shared by the screens, and the release flags
 */
public class Core {

	public static Settings SET = new Settings();

	// hexagon size in pixels; 143 until Game measures the screen
	public static int HEXX = 143;

	public static int CORE_ID = 0;
	public static int LATEST_VERSION = 0;
	public static int LATEST_MSG_NRO = 0;
	public static String LATEST_DEV_MSG = "";
	public static boolean antiPiracyVersionCheckDone = false;

	// 100 = normal, below is harder, above is easier
	public static int diffLevel = 100;

	// unit chosen from AnyList
	public static String gUID = "";

	public static int gWWI = 0;
	public static int gHHE = 0;
	public static double gPhysicalSize = 0;

	// this build is the lite release
	public static boolean isFullRelease() {
		return false;
	}

	public static boolean isGoogleRelease() {
		return true;
	}

} // Core
