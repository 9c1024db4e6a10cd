package com.galvozo.operationbarbarossa;
import android.app.Activity;
import android.os.SystemClock;
import android.view.View;

public class Game extends Activity {


	private boolean T;
	private int gBattleUID;
	private int gmUID;
	private int prevMapX;
	private int prevMapY;
	private int wwi;
	private boolean PRETURN_IN_PR;
	private boolean isFullScreenMap;
	private boolean skipAutoUnSelect;
	private String aNote;
	private int fMapX;
	private int fMapY;
	private int hhe;
	private int prevHEXX;
	private int zUID;
	private int tapX;
	private int tapY;
	private long downTimer;
	private long prevTimer;
	private String[] UT_NAME;
	private byte[] UT_PID;
	private byte[] UT_STR;
	private byte[] UT_MP;
	private short[] UT_eReact;
	private byte[] CitySize;
	private byte[] CitySupply;
	private byte[] CityCC;
	private short[] uBat;
	private byte[] uX;
	private byte[] uY;
	private byte[] uMP;
	private byte[] uEnc;
	private byte[] uHP;
	private byte[] uType;
	private String[] uName;
	private String[] uNote;
	private boolean[] IsKnown;
	private short[][] kMap;
	private byte[][] lMap;
	private byte[][] wMap;
	private byte[][] uMap;
	private boolean[][] eMap;
	private boolean[][] sMap;
	private boolean[][] newMap;

	class Panel extends View implements View.OnTouchListener, View.OnKeyListener {


		private int pTTT;
		private String tempSS = "";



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
				for (int u = 0; u < 350; u++) {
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

	} 
}
