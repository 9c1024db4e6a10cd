package com.galvozo.operationbarbarossa;
import android.app.Activity;

public class Game  extends Activity{

	private boolean needSaving;

	private byte[][] lMap;
	private byte[][] wMap;
	private byte[][] uMap;
	private boolean[][] eMap;
	private boolean[][] sMap;

	private short[] UT_VAL2;
	private byte[] UT_PID;
	private byte[] UT_HP;
	private byte[] UT_MP;
	private short[] UT_eReact;

	private byte[] uHP;
	private short[] uBat;

	private short[] uWithUnit;
	private byte[] uFat;

	private byte[] uEnc;

	private byte[] uMP;
	private byte[] uX;
	private byte[] uY;

	private boolean[] IsKnown;
	private byte[] uType;
	private byte[] uMyCID;

	private String[] uName;
	private String[] uNote;

	private boolean T;

	private String aNote;
	private int afterPRX;
	private int afterPRY;
	private String hlREST;
	private int REST_DIST;
	private int TurnCount;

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
		for (int i = 0; i < 350; i++) {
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
		for (int i = 0; i < 350; i++) {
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
		for (int u = 0; u < 350; u++)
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
		
		for (int i = 0; i < 350; i++) {
			if (uType[i] < 0) {
				return i;
			} 
		}

		for (int i = 0; i < 350; i++) {
			if (uType[i] == 23 || uType[i] == 3 && uHP[i] == 0) {
				T = killUnit(i, 0, false);
				return i;
			}
		}
		for (int i = 0; i < 350; i++) {
			if (uType[i] == 3 && uHP[i] == 1) {
				T = killUnit(i, 0, false);
				return i;
			}
		}
		for (int i = 0; i < 350; i++) {
			if (uType[i] == 3 && uHP[i] == 2) {
				T = killUnit(i, 0, false);
				return i;
			}
		}

			for (int i = 0; i < 350; i++) {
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
	
	private int fogRange;
	private int ID_PERCENT;
	private int fogX;
	private int fogY;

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

									for (int kUID = 0; kUID < 350; kUID++) {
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
	
	
	private int atUID;
	private int unitsAtCC;
	private int selNroAt;

	private int isUnitAt(int iX, int iY) {
		atUID = -1;
		unitsAtCC = 0;

		selNroAt = getR(uMap[iX][iY]) + 1;

		for (int u = 0; u < 350; u++) {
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

	private int REV51;
	private int iLas51;

	private int isUnitAtNro(int iX, int iY, int iNRO, int IncludeItems) {
		REV51 = -1;
		iLas51 = 0;

		for (int uId = 0; uId < 350; uId++) {
			if (REV51 == -1 && uType[uId] > -1
					&& (IncludeItems > 0 || UT_eReact[uType[uId]] < 3)) {
				if (iX == uX[uId] && iY == uY[uId]) {
					iLas51 += 1;
					if (iLas51 == iNRO) {
						REV51 = uId;
					}
				}
			}
		}
		return REV51;
	}


	private int rangeZOC;

	private int balAreaZOC;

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
		for (int i = 0; i < 350; i++) {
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
		for (int i = 0; i < 350; i++) {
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
		while (i < 350) {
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
	
	private int MaxRR84;
	private int cRR36;

	private int CountEMapSetEnemy(int iX, int iY, int FriendlyPID, int iRange) {
		cRR36 = 0;
		MaxRR84 = 0;
		for (int YY = iY - iRange - 1; YY < iY + iRange + 2; YY++) {
			for (int XX = iX - iRange - 1; XX < iX + iRange + 2; XX++) {
				if (XX > -1 && YY > -1) {
					if (XX < 27 && YY < 22) {
						if (DistanceTo(iX, iY, XX, YY) < iRange+1) {
							if (lMap[XX][YY] > 0) {
								if (XX != iX || YY != iY) {
									MaxRR84+= 1;
									if (eMap[XX][YY] != getBooEmp(FriendlyPID)) {
										cRR36+= 1;
									}
								}
							}
						}
					}
				}
			}
		}
		// percentage of surrounding land tiles held by the enemy; 100 when none are in range
		if (MaxRR84 > 0) {
		cRR36 = (cRR36*100)/MaxRR84;
		} else {
			cRR36 = 100;
		}
		return cRR36;
	}
}
