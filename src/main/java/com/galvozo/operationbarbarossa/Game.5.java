package com.galvozo.operationbarbarossa;
import android.app.Activity;

public class Game extends Activity {
   private int                   RR42;
   private boolean               T;
   private int                   inCID;
   private String                hlCID;
   private String                hlBAD;
   private int                   TurnYY;
   private int                   TurnMM;
   private int                   TurnDD;
   private int                   TurnCount;
   private short[]               REI_Val1;
   private byte[]                UT_PID;
   private byte[]                UT_STR;
   private byte[]                UT_MP;
   private short[]               UT_SiegedC;
   private short[]               UT_eReact;
   private byte[]                CityX;
   private byte[]                CityY;
   private byte[]                CityPID;
   private byte[]                CitySize;
   private byte[]                CitySupply;
   private short[]               uBat;
   private byte[]                uX;
   private byte[]                uY;
   private byte[]                uMP;
   private byte[]                uEnc;
   private byte[]                uHP;
   private byte[]                uType;
   private byte[]                uMyCID;
   private String[]              uName;
   private String[]              uNote;
   private byte[]                uFat;
   private boolean[]             IsKnown;
   private short[][]             fromMap;
   private byte[][]              lMap;
   private byte[][]              uMap;
   private boolean[][]           eMap;
   private boolean[][]           sMap;

    private boolean PreTurnUnits(int aiPID, int SkipSupplyCheck) {
        for (int u = 0; u < 350; u++) {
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
      for (int i = 0; i < 350; i++) {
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
          for (int c = 0; c < 41; c++) {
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

                for (int i = 0; i < 350; i++) {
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
             for (int i = 0; i < 350; i++) {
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
                RR42 = 0;
                for (int i = 0; i < 350; i++) {
                        if (uType[i] > -1 && UT_STR[uType[i]] > 0 && UT_eReact[uType[i]] < 3 && UT_MP[uType[i]] > 0
                         && (UT_PID[uType[i]] == iPID ||iPID < 0)) {
                           if (strRange > 0 && baaX > -1 && baaY > -1 && baaX < 27 && baaY < 22) {
                              if (DistanceTo(uX[i], uY[i], baaX, baaY) <= strRange) {
              RR42 += (uHP[i] * UT_STR[uType[i]]);
                              }
                       } else {
                          RR42 += (uHP[i] * UT_STR[uType[i]]);
                       }
                      }
                }
                return RR42;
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
         for (int i = 1; i < 41; i++) {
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
}
