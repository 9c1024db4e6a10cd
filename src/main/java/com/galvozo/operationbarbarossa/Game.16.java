package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.os.Handler;
import android.os.SystemClock;
import android.os.Vibrator;
import android.view.View;

public class Game extends Activity {
	private boolean T;
	private boolean needSaving;
	private String aNote;
	private int TurnCount;
	private byte[] UT_HP;
	private byte[] UT_PID;
	private byte[] UT_MP;
	private short[] UT_eReact;
	private short[] uBat;
	private short[] uWithUnit;
	private byte[] uX;
	private byte[] uY;
	private byte[] uMP;
	private byte[] uEnc;
	private byte[] uHP;
	private byte[] uType;
	private String[] uName;
	private String[] uNote;
	private byte[] uFat;
	private boolean[] IsKnown;
	private boolean[] skillCC;
	private boolean[][] sMap;
	private Vibrator myVib;

	class Panel extends View implements View.OnTouchListener, View.OnKeyListener {
		private Handler handlerAutoSelect = new Handler();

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
				for (int eUID=0; eUID<350; eUID++) {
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
							eeUID = isUnitAtNro (iX, iY, i, 1);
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
			for (int i = 0; i < 350; i++) {
				if (uWithUnit[i] == -999 && uType[i] >-1 && uX[i]<0 && UT_PID[uType[i]]==1 && UT_eReact[uType[i]] >2) {
					return true;
				}
			}
  
			return false;
		}

		private boolean updateSkillCC() {
			for (int u=0; u<350; u++) {
				skillCC[u]=false;
			}
			for (int u=0; u<350; u++) {
				if (uWithUnit[u]>-1) { 
					skillCC[uWithUnit[u]]=true;
				}
			}
			return true;
		}

	} 
}
