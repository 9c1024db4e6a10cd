package com.galvozo.operationbarbarossa;
import android.app.Activity;

public class Game extends Activity {
	private boolean T;

	private String hlSCATTER;
	private String hlREI;
	private String aNote;
	private String msgBAT;

	private int       afterPRX;
	private int       afterPRY;
	private int       zUID;
	private int       zUID2;
	private boolean[][] eMap;
	private boolean[][] sMap;
	private int       DistNow39;
	private int       DistLow39;
	private int       fCID39;
	private int       eGo39;
	private int       DistNow73;
	private int       DistLow73;
	private int       fUID73;
	private int       lowestSelPriority73;
	private short[][] kMap;            // kill map
	private short[]   REI_Val1;           // unit type to create
	private byte[]    REI_NewX;
	private byte[]    REI_NewY;
	private byte[][]  lMap;
	private byte[][]  tMap;
	private String[]  UT_NAME;
	private byte[]    UT_HP;
	private byte[]    UT_PID;
	private byte[]    UT_MP;
	private short[]   UT_UTC;
	private short[]   UT_KilledC;
	private short[]   UT_eReact;
	private short[]   UT_VAL2;
	private byte[]    CityX;
	private byte[]    CityY;
	private byte[]    CityPID;
	private byte[]    CitySupply;
	private short[]   uBat;
	private short[]   uWithUnit;        // carrying unit, -999 if none
	private byte[]    uX;
	private byte[]    uY;
	private byte[]    uMP;
	private byte[]    uEnc;
	private byte[]    uHP;
	private byte[]    uType;
	private byte[]    uMyCID;
	private String[]  uName;
	private String[]  uNote;
	private byte[]    uFat;
	private boolean[] IsKnown;
	private byte[][]  uMap;
	private byte[][]  tempMap;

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
		this.DistNow73 = 999;
		this.DistLow73 = 999;
		this.fUID73 = -1;
		this.lowestSelPriority73 = 999;

		if (doSelPriority) {
			for (int i = 0; i < 350; i++) {
				if (this.uHP[i] > -1) {
					if (this.uType[i] > -1) {
						// player only
						if (UT_PID[this.uType[i]] == 1) {
							if (this.uMP[i] > 0) {
								if (this.UT_eReact[this.uType[i]] > 0) {
									if (this.uMyCID[i] < this.lowestSelPriority73) {
										this.lowestSelPriority73 = this.uMyCID[i];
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
					for (int i = 0; i < 350; i++) {
						if (uHP[i] > -1) {
							if (uType[i] > -1) {
								if (this.UT_eReact[this.uType[i]] < 3) {
									if ((this.uMyCID[i] == this.lowestSelPriority73) || (!doSelPriority)) {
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
																		this.DistNow73 = DistanceTo(iX, iY,
																			this.uX[i], this.uY[i]);

																		if (this.DistNow73 <= MaxRa) {
																			if (this.DistNow73 < this.DistLow73) {
																				this.DistLow73 = this.DistNow73;
																				this.fUID73 = i;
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

		return this.fUID73;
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
		for (int cId = 1; cId < 41; cId++) {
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
		this.DistNow39 = 999;
		this.DistLow39 = 999;
		this.fCID39 = -1;
		this.eGo39 = 0;

		for (int cId = 1; cId < 41; cId++) {
			if (this.CityX[cId] > -1) {
				if ((this.CityPID[cId] == iPID) || (iPID < 0)) {
					this.eGo39 = 1;
					if (eMapPeaceRange > 0) {
						if (this.IsEMapSetEnemy(this.CityX[cId], this.CityY[cId],
								this.CityPID[cId], eMapPeaceRange)) {
							this.eGo39 = 0;
						}
					}
					if (this.eGo39 == 1) {
						this.DistNow39 = DistanceTo(iX, iY, this.CityX[cId], this.CityY[cId]);

						if (this.DistNow39 <= maxRange) {
							if (this.DistNow39 < this.DistLow39) {
								this.DistLow39 = this.DistNow39;
								this.fCID39 = cId;
							}
						}
					}
				}
			}
		}

		return this.fCID39;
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
				for (int i = 0; i < 350; i++) {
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
			for (int cId = 1; cId < 41; cId++) {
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

			for (int u = 0; u < 350; u++) {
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

}
