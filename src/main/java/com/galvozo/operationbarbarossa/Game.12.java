package com.galvozo.operationbarbarossa;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

public class Game extends Activity {
	private boolean T;
	private boolean foundHIT;
	private boolean backOnce;
	private boolean statMenuAvail;
	private boolean skipUpTouch;
	private boolean forceInv;
	private boolean INIT_GAME_IN_PR;
	private boolean PRETURN_IN_PR;
	private boolean isFullScreenMap;
	
	private int zUID;
	private int zUID2;
	private int tICON_OLD;
	private int tICON_Cloud;
	private int tICON_SKULL;
	private int tICON_SET;
	private int tICON_CITY;
	private int tICON_BG;
	private int fMapX;
	private int fMapY;
	private int prevMapX;
	private int prevMapY;
	private int prevHEXX;
	private int drawStat;
	private int mainMenu;
	private int resMenu;
	private int RES_SEL_ID;
	private int loopResFrom;
	private int bDrawAttUID;
	private int bDrawDefUID;
	private int KLKL;
	private int aiUnitWasVisForceInv = 0;
	private int aiMoveSecCounter = 0;
	private int aiMovePhase = 0;
	private int aiSelUID;
	private int prevAiMO;
	private int prevAiMUID;
	private int wwi;
	private int hhe;
	private int okUIDCC;
	private long downTimer;
	private String aNote;
	
	private byte[] UT_PID;
	private byte[] UT_MP;
	private byte[] UT_HP;
	private byte[] uMP;	
	private byte[] uType;
	private short[] uBat;
	private byte[] uFat;
	private byte[] uHP;
	private short[] UT_eReact;
	private byte[] uX;
	private byte[] uY;
	private boolean[][] sMap;
	
	private String[] uName;
	private String[] uNote;
	
	class Panel extends View implements View.OnTouchListener, View.OnKeyListener {
		private int wUID51;
		private String tempSS = "";
		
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
					wUID51 = getUIDfromGUID(Core.gUID.trim());
					if (wUID51 > -1) {
						fMapX = uX[wUID51];
						fMapY = uY[wUID51];
						T = setZUID(wUID51);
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
			for (int i = 0; i < 350; i++) {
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
				for (int u = 0; u < 350; u++) {
					if (!foundHIT && u > zUID2) {
						if (uType[u] > -1 && uX[u] == kX && uY[u] == kY && kX > -1 && kY > -1 && (IncludeItems > 0 || UT_eReact[uType[u]] < 3) && UT_PID[uType[u]] == 1 && uHP[u] > -1 && (forceMoveable < 1 || (forceMoveable > 0 && uMP[u] > 0)) && (forceStrike < 1 || (getStrike(uType[u]) >= forceStrike && uMP[u] == UT_MP[uType[u]]))) {
							T = setZUID(u);
							foundHIT = true;
						}
					}
				}
				
				for (int u = 0; u < 350; u++) {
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
		private Handler handlerMoveAI = new Handler();
		private int tHEXX_X = 100;
		private int tHEXX_Y = 50;
		private int dotSIZE = 8;
		private int iCC = 0;
		private int miMaX = 5;
		private int miMaY = 4;
		private int borDist1 = 0;
		private int borDist2 = 0;
		private int gerAreaPer2 = 0;
		private int skipEmpCheck = 0;
		private int xCORR = 0;
		private int skipFP = 0;
		private int okToGo = -1;
		
		private Handler handlerAutoSelect = new Handler();
		
		private Runnable handlerTaskMoveAI = new Runnable() {
			@Override
			public void run() {
				bDrawAttUID = -1;
				bDrawDefUID = -1;
				
				if (aiMovePhase == 0) {
					aiSelUID = -1;
					for (int i = (KLKL + 1); i < 350; i++) {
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
						KLKL = aiSelUID;
						aiMoveSecCounter = 0;
					} else {
						aiMoveSecCounter++;
						
						if (aiMoveSecCounter <= 7 && (aiSelUID != prevAiMUID || prevAiMO != uMP[aiSelUID])) {
							KLKL = aiSelUID - 1;
							prevAiMUID = aiSelUID;
							prevAiMO = (int) uMP[aiSelUID];
						} else {
							KLKL = aiSelUID;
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
					KLKL = -1;
					aiMovePhase = 0;
					for (int i = (KLKL + 1); i < 350; i++) {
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
	}
}
