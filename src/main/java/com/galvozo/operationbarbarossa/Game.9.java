package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

public class Game extends Activity {

	// UTILITY VARIABLES

	private boolean PRETURN_IN_PR;
	private boolean askForDiffLevel;
	private boolean gameOverInProcess;
	private long playTimeNOW;
	private boolean T;
	private int hlVP;
	private int hlAREA;
	private boolean forceInv;					// force redraw
	private boolean INIT_GAME_IN_PR;
	private int wwi;
	private int hhe;
	private String aNote;
	private String msgBAT;						// battle messages
	private String hlSKILLS;
	private int newItemID;						// get id of spawned item etc.
	private int skillCC9;						// counter
	private int turnBCC;
	private int uuSkills;
	
	// DATA STORAGES and TABLES

	private byte uMap[][];
	private byte lMap[][];
	private boolean eMap[][];
	private boolean sMap[][];
	private boolean newMap[][];
	private short fromMap[][];
	private String  uName[];
	private String  uNote[];					// info about what is the unit doing
	private byte uType[];						// unit type
	private byte uHP[];
	private byte uEnc[];						// encirclement status
	private short uWithUnit[];					// loads
	private byte uX[];							// unit location x
	private byte uY[];							// unit location y
	private byte uMP[];							// unit's movement allowance
	private short uBat[];						// unit's batteries
	private byte CityX[];						// city location x
	private byte CityY[];						// city location y
	private byte CityPID[];						// ownership of city
	private byte UT_STR[];							// unit type strength
	private byte UT_PID[];						// unit type player ID
	private short [] UT_eReact;
	private byte UT_MP[];						// unit type max movement allowance
	private String [] UT_NAME;
	private int NuD1[];
	private int NuD2[];
	private int NuD3[];
	private Filec FIL;
	private File_UN fUSERNAME;
	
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
		skillCC9 = 0; // counter
		for (int i = 0; i < 350; i++) {
			if (uWithUnit[i] == uuId && UT_eReact[uType[i]] >= 900) { // add skills
				skillCC9++;
			}
		}
		return skillCC9;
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
			for (int u = 0; u < 350; u++) {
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
						for (NulUID = 0; NulUID < 350; NulUID++) {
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
		for (int i = 0; i < 350; i++) {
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
		for (int c = 0; c < 41; c++) {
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

	private boolean initFromMap() {
		for (int iY = 0; iY < 22; iY++) {
			for (int iX = 0; iX < 27; iX++) {
				fromMap[iX][iY] = 0;
			} // X loop
		} // Y loop
		return true;
	}

	private boolean initCMap() {
		for (byte i = 0; i < 41; i++) {
			if (CityX[i] > -1 && CityY[i] > -1) {
				lMap[CityX[i]][CityY[i]] = (byte) (i + 50); // marks as city!
			}
		} // cities to maps
		return true;
	} // initCMap



	
}
