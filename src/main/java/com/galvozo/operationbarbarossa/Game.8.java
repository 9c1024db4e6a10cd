package com.galvozo.operationbarbarossa;
import android.app.Activity;
import android.os.Vibrator;

public class Game extends Activity
{
	private boolean isPep;
	private boolean needSaving;
	private boolean BattleVIC;
	private boolean skipInv;
	private boolean forceInv;
	private boolean eCond1;
	private boolean eCond2;
	private boolean T;
	private short[][] kMap;
	private String hlBAD;
	private String bResSTR;
	private String msgBAT;
	private String aNote;
	private int bDrawAttUID;
	private int bDrawDefUID;
	private int turnBCC;
	private int TurnMM;
	private int TurnCount;
	private int[] NuD1; // units that blocked an attacker support
	private int[] NuD2; // attacker supports and units that blocked a defender support
	private int[] NuD3; // defender supports
	private byte[] uEnc;
	private byte[] UT_HP;
	private byte[] UT_PID; // side per unit type: 1 German, 2 Soviet
	private byte[] UT_STR;
	private byte[] UT_MP;
	private short[] UT_eReact;
	private short[] UT_VAL1;
	private short[] UT_VAL2;
	private short[] uBat;
	private short[] uWithUnit;
	private byte[] uX;
	private byte[] uY;
	private byte[] uMP;
	private byte[] uHP;
	private byte[] uType;
	private String[] uName;
	private String[] uNote;
	private byte[] uFat;
	private boolean[] IsKnown;
	private byte[][] lMap;
	private boolean[][] sMap;
	private Vibrator myVib;
	
	
	private boolean BattleUnits(int aUID,int dUID){ 
		boolean boolAniABattle=true;
		if (aUID > -1 && dUID > -1){
			if ((int) uType[aUID]> -1 && (int) uType[dUID]> -1){  
				if ((int) UT_STR[(int) uType[aUID]]>0&& (int) UT_STR[(int) uType[dUID]]>0){  
					if ((int) UT_eReact[(int) uType[aUID]]<3&&(int) UT_eReact[(int) uType[dUID]]<3){ 
						
						needSaving=true;
						int ForceBattle=0;
						int aFF = 0;
						int dFF = 0; 
						int aB = 0;
						int dB = 0; 
						int NuD3C = 0;
						int innerSkipDialog=0;
						int wasCrushed=0;
						int NulUIDC=0;
						int NulUIDC2=0;
						msgBAT="";
						bDrawAttUID=aUID;
						bDrawDefUID=dUID;
						int DidWithDraw=0;
						int NotCrushable=0;
						
						// BSC = battle support counter.
						// 0 = attacker supports, 1 = defender supports,
						// 2 = support blocks, 3 = battles fought.
						int[] BSC = new int[4];
						
						for(int L=0;L<10;L++){
							NuD1[L]=-1;
							NuD2[L]=-1;
							NuD3[L]=-1;
							for(int ZCC=0;ZCC<4;ZCC++){
								BSC[ZCC]=0;
							}
						}
						
						IsKnown[aUID]=true;
						IsKnown[dUID]=true;
						sMap[(int) uX[aUID]][ (int)uY[aUID]]=true; // battle makes spotted 
						sMap[(int) uX[dUID]][ (int)uY[dUID]]=true;
						
						// Count the battle on kMap (as negative values): on the defender's tile,
						// or on the attacker's tile when the defender's tile type is 50 or above.
						int BaX=(int) uX[dUID];
						int BaY=(int) uY[dUID];
						if ((int) lMap[BaX][BaY]<50){
							if ((int) kMap[BaX][BaY]>=0){
								kMap[BaX][BaY] =(short)-( (int) kMap[BaX][BaY]+1); 
							} 
							else{
								kMap[BaX][BaY] =(short) ((int) kMap[BaX][BaY]-1); 
							}
						} 
						else{
							if ((int) kMap[(int) uX[aUID]][(int) uY[aUID]]>=0){
								kMap[(int) uX[aUID]][(int) uY[aUID]] =(short) -((int) kMap[(int) uX[aUID]][(int) uY[aUID]]+1);
							} 
							else{
								kMap[(int) uX[aUID]][(int) uY[aUID]] =(short) ((int) kMap[(int) uX[aUID]][(int) uY[aUID]]-1);
							}
						}
					
						if ((int) uHP[(int) dUID]!=0||(int) UT_MP[(int) uType[(int) dUID]] < 1 || CountEMapSetEnemy(BaX,BaY,(int) UT_PID[(int) uType[(int) dUID]],1)>=50){
							
							if (Core.SET.vibrateIs==1) myVib.vibrate((int) uHP[(int) aUID]*uHP[(int) dUID]*UT_STR[(int) uType[(int) aUID]]*UT_STR[(int) uType[(int) dUID]]*2+1);
							if (Core.SET.vibrateIs==2){
								if ((int) UT_PID[(int) uType[(int) aUID]]==1) myVib.vibrate(FB((int) uHP[(int) aUID],1,9)*220);
								else myVib.vibrate(FB((int) uHP[(int) dUID],1,9)*220);
							}
							if (isRiver(BaX,BaY,(int) uX[aUID],(int) uY[aUID])){
								dFF=dFF+getR(6);
								msgBAT="Defender: river bonus.\n\n"+msgBAT;
							}
							if (hasLevel(aUID,919,1)&&(UT_MP[(int) uType[(int) dUID]]==0||lMap[(int) uX[dUID]][(int) uY[dUID]]>49)){
								aFF=getR(5)+2;
								msgBAT="Attacker: Flamethrower bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(aUID,919);
									hlBAD="# "+uName[(int) aUID] +" has exhausted its supply of flamethrowers "+ inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(aUID,924,1)&&( (int) UT_MP[(int) uType[(int) dUID]]==7|| (int) UT_MP[(int) uType[(int) dUID]]==15|| (int) UT_MP[(int) uType[(int) dUID]]==0)){
								aFF=aFF+2+getR(5);
								msgBAT="Attacker: Anti-tank weapon bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(aUID,924);
									hlBAD="# "+uName[(int) aUID]+" has exhausted its anti-tank weapons "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(dUID,924,1)&&( (int) UT_MP[(int) uType[(int) aUID]]==7|| (int) UT_MP[(int) uType[(int) aUID]]==15|| (int) UT_MP[(int) uType[(int) aUID]]==0)){
								dFF=dFF+2+getR(5);
								msgBAT="Defender: Anti-tank weapon bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(dUID,924);
									hlBAD="# "+uName[(int) dUID]+" has exhausted its anti-tank weapons "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(aUID,923,1)&&( (int) UT_MP[(int) uType[(int) dUID]]==3|| (int) UT_MP[(int) uType[(int) dUID]]==23|| (int) UT_MP[(int) uType[(int) dUID]]==5)){
								aFF=aFF+2+getR(5);
								msgBAT="Attacker: Nebelwerfer weapon bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(aUID,923);
									hlBAD="# "+uName[(int) aUID]+" has exhausted its Nebelwerfers "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(dUID,923,1)&&( (int) UT_MP[(int) uType[(int) aUID]]==3|| (int) UT_MP[(int) uType[(int) aUID]]==23|| (int) UT_MP[(int) uType[(int) aUID]]==5)){
								dFF=dFF+2+getR(5);
								msgBAT="Defender: Nebelwerfer bonus.\n\n"+msgBAT;
								if (getR(4)==0||countUIDPercent()>88){
									T=killLevel(dUID,923);
									hlBAD="# "+uName[(int) dUID]+" has exhausted its Nebelwerfers "+inOrNear(BaX,BaY)+".\n"+hlBAD;
								}
							}
							if (hasLevel(dUID,922,1)){
								dFF=dFF+2+getR(5);
							}
							
							int AttHP=(int) uHP[(int) aUID]+(int) UT_STR[(int) uType[(int) aUID]];
							int DefHP=(int) uHP[(int) dUID]+(int) UT_STR[(int) uType[(int) dUID]];
							for (int i=0;i<350;i++) { 
								if ((int) uWithUnit[i]==aUID){
									isPep=false;
									if ((int) UT_eReact[(int) uType[(int) i]]==7&&( (int) uType[(int) dUID]==(int) UT_VAL2[(int) uType[(int) i]]|| (int) UT_VAL2[(int) uType[(int) i]]==(-1))){
										isPep=true;
									}			
									// ATTACKER.							
									if (isPep||(int) UT_eReact[(int) uType[(int) i]]==900||((int) UT_eReact[(int) uType[(int) i]]==909&& (int) UT_MP[(int) uType[(int) dUID]]<1) ){
										aFF+= (int) UT_VAL1[(int) uType[(int) i]];
									} 
								}
							}
							for (int i=0;i<350;i++) {
								if ((int) uWithUnit[i]==dUID){
									isPep=false;
									if ((int) UT_eReact[(int) uType[(int) i]]==7&&( (int) uType[(int) dUID]==(int) UT_VAL2[(int) uType[(int) i]]|| (int) UT_VAL2[(int) uType[(int) i]]==(-1))){
										isPep=true;
									}		
									// DEFENDER.							
									if (isPep||(int) UT_eReact[(int) uType[(int) i]]==901||((int) UT_eReact[(int) uType[(int) i]]==909&& (int) UT_MP[(int) uType[(int) aUID]]<1) ){ 
										dFF+= (int) UT_VAL1[(int) uType[(int) i]];
									} 
								}
							}
							int ChkX=(int) uX[dUID];
							int ChkY=(int) uY[dUID];
				 			
							// Check for attacker supports next to the defender.
							for (int yP=ChkY-3;yP<ChkY+4;yP++) {
							for (int xP=ChkX-3;xP<ChkX+4;xP++) {
								if (xP>-1&&yP>-1&&xP<27&&yP<22){
									if (countUnitsAt(xP,yP,0,0 )>0&&DistanceTo(xP,yP,(int) uX[dUID],(int) uY[dUID])<2){
										for (int CHK2=0;CHK2<350;CHK2++){
											if (CHK2!=aUID&&CHK2!=dUID&&(int) uX[(int) CHK2]==xP&&(int) uY[(int) CHK2]==yP&&(int) uType[(int) CHK2]>-1){
												if ((int) UT_eReact[(int) uType[(int) CHK2]]<3&& (int) UT_MP[(int) uType[(int) CHK2]]>0 && (int) uHP[(int) CHK2]>0 && getStrike((int) uType[(int) CHK2]) <1&& (int) uEnc[(int) CHK2]<1){
													if ((int) UT_PID[ (int) uType[(int) CHK2]]==(int) UT_PID[(int) uType[(int) aUID]]){
														
														int NullUnitId;
														NullUnitId=BattleSupportNullified(CHK2,dUID,BaX,BaY,0);
														if (NullUnitId>-1&&NuD1[0]!=NullUnitId&&NuD1[1]!=NullUnitId&&NuD1[2]!=NullUnitId&&NuD1[3]!=NullUnitId&&NuD1[4]!=NullUnitId&&NuD1[5]!=NullUnitId&&NuD1[6]!=NullUnitId&&NuD1[7]!=NullUnitId&&NuD1[8]!=NullUnitId&&NuD1[9]!=NullUnitId){
															NuD1[NulUIDC]=NullUnitId;
															NulUIDC=FB(NulUIDC+1,0,9);
															NuD2[NulUIDC2]=CHK2;
															NulUIDC2=FB(NulUIDC2+1,0,9);
															IsKnown[CHK2]=true;
															IsKnown[NullUnitId]=true;
															
															msgBAT="Support by "+uName[(int) CHK2]+" blocked by "+uName[(int) NullUnitId]+".\n\n"+msgBAT;
															BSC[2]++;
														}
														else{
															NuD2[NulUIDC2]=CHK2;
															NulUIDC2=FB(NulUIDC2+1,0,9);
															IsKnown[(int) CHK2]=true;
															aB+=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[(int) CHK2]])/4;
															msgBAT="Attacker supported by: "+uName[(int) CHK2]+".\n\n"+msgBAT;
															BSC[0]++;
															AttHP=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[ (int)CHK2]])/2+AttHP+ getR(2);
														}
													}
												}
											}
										}
									}
								}
							}
							} 
							// Check for defender supports now.
							ChkX=(int) uX[aUID];
							ChkY=(int) uY[aUID];
							NuD3C=0;
				 			for (int yP=ChkY-3;yP<ChkY+4;yP++) { 
							for (int xP=ChkX-3;xP<ChkX+4;xP++) {
								if (xP>-1&&yP>-1&&xP<27&&yP<22){
									if (countUnitsAt(xP,yP,0,0 )>0&&DistanceTo(xP,yP,(int) uX[aUID],(int) uY[aUID])<2){
										for (int CHK2=0;CHK2<350;CHK2++){
											if (CHK2!=aUID&&CHK2!=dUID&&CHK2!=NuD1[0]&&CHK2!=NuD1[1]&&CHK2!=NuD1[2]&&CHK2!=NuD1[3]&&CHK2!=NuD1[4]&&CHK2!=NuD1[5]&&CHK2!=NuD1[6]&&CHK2!=NuD1[7]&&CHK2!=NuD1[8]&&CHK2!=NuD1[9]&&(int) uX[ (int)CHK2]==xP&&(int) uY[ (int)CHK2]==yP&&(int) uType[(int) CHK2]>-1){
												if ((int) UT_eReact[(int) uType[(int) CHK2]]<3&& (int) UT_MP[(int) uType[(int) CHK2]]>0&& (int) uHP[(int) CHK2]>0&&(int) uEnc[(int) CHK2]<1 && getStrike((int) uType[(int) CHK2]) <1){
													if ((int) UT_PID[(int) uType[(int) CHK2]]!=(int) UT_PID[(int) uType[(int) aUID]]){
														
														int NullUnitId;
														NullUnitId=BattleSupportNullified(CHK2,aUID,(int) uX[aUID],(int) uY[aUID],0);
														if (NullUnitId!=-1&&NullUnitId!=NuD2[0]&&NullUnitId!=NuD2[1]&&NullUnitId!=NuD2[2]&&NullUnitId!=NuD2[3]&&NullUnitId!=NuD2[4]&&NullUnitId!=NuD2[5]&&NullUnitId!=NuD2[6]&&NullUnitId!=NuD2[7]&&NullUnitId!=NuD2[8]&&NullUnitId!=NuD2[9]){
															NuD2[NulUIDC2]=NullUnitId;
															NulUIDC2=FB(NulUIDC2+1,0,9);
															IsKnown[CHK2]=true;
															IsKnown[(int) NullUnitId]=true;
															msgBAT="Support by "+uName[(int) CHK2]+" blocked by "+uName[(int) NullUnitId]+".\n\n"+msgBAT;
															BSC[2]++;
														}
														else{
															NuD3[NuD3C]=CHK2;
															NuD3C=FB(NuD3C+1,0,9);
															IsKnown[(int) CHK2]=true;
															dB+=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[(int) CHK2]])/4;
															msgBAT="Defender supported by: "+uName[(int) CHK2]+".\n\n"+msgBAT;
															BSC[1]++;
															DefHP=((int) uHP[(int) CHK2]+ (int) UT_STR[(int) uType[(int) CHK2]])/2+DefHP+ getR(2);
														}
													}
												}
											}
										}
									}
								}
							}
							}	
							
							if ((int)UT_HP[(int) uType[(int) aUID]]>0){
								aFF=UT_STR[(int) uType[(int) aUID]] *2*uHP[(int) aUID] /UT_HP[(int) uType[(int) aUID]]+aFF+aB+ (int) uEnc[ (int)dUID]*3+uFat[(int) dUID ]/25+ getR(11);
							}
							if (UT_HP[(int) uType[(int) dUID]]>0){ 
								dFF= (int) UT_STR[(int) uType[(int) dUID]]*2*uHP[(int) dUID]/UT_HP[(int) uType[(int) dUID]]+dFF+dB+ (int) uEnc[(int) aUID]*3+ (int) uFat[(int) aUID]/25+ getR(11);
							}
							
							if ((int) lMap[BaX][BaY]==47){
								dFF=dFF*122/100;
								msgBAT="Defender receives forest bonus.\n\n"+msgBAT;
							}
							if (TurnMM==5||TurnMM==6||TurnMM==7||TurnMM==8){  
								if ((int) UT_PID[(int) uType[(int) aUID]]==1){
									aFF+=getR(4);
								}
								if ((int) UT_PID[(int) uType[(int) dUID]]==1){
									dFF+=getR(4);
								}
							}
							if (TurnMM==12||TurnMM==1||TurnMM==2){  
								if ((int) UT_PID[(int) uType[(int) aUID]]==2){
									aFF+=getR(3);
								}
								if ((int) UT_PID[(int) uType[(int) dUID]]==2){
									dFF+=getR(3);
								}
							}
							if ((int) UT_PID[(int) uType[(int) aUID]]==1){
								aFF+=FB((int)(TurnCount/60),0,5);
							}
							if ((int) UT_PID[(int) uType[(int) dUID]]==1){
								dFF+=FB((int) (TurnCount/60),0,5);
							}
							
							turnBCC=turnBCC+1;
							
							int tBAL = FB(getBalance(),70,115);
							if ((int) UT_PID[(int) uType[(int) aUID]]==1){
								// early turns
								if (TurnCount<9){
									aFF=aFF*(118-TurnCount*2)/100;
								}
								aFF=(Core.diffLevel*aFF*100/100)/tBAL*Core.diffLevel/100;
								dFF=dFF*100*tBAL/(Core.diffLevel)/100*100/Core.diffLevel;
							}
							else{
								// early turns
								if (TurnCount<9){
									dFF=dFF*(118-TurnCount*2)/100;
								}
								aFF=aFF*100*tBAL/Core.diffLevel/100*100/Core.diffLevel;
								dFF=Core.diffLevel*dFF*100/100/tBAL*Core.diffLevel/100;
							} 	

							if (uHP[(int) aUID]<1){
								aFF=0;
							}
							if (uHP[(int) dUID]<1){
								dFF=0;
							}
							int StrDiff = aFF-dFF;
							
							// Defender surrounded by enemy area: it cannot withdraw.
							if ((int) (CountEMapSetEnemy(BaX,BaY,(int) UT_PID[ (int) uType[ (int) dUID]],1))>80) ForceBattle=2;
							if ((int) UT_MP[ (int) uType[ (int) dUID]]<1) ForceBattle=1;
							
							if ((uHP[(int) dUID]==0&& ForceBattle==0)||((int) UT_STR[(int) uType[(int) aUID]]*uHP[(int) aUID]>(int) UT_STR[(int) uType[(int) dUID]] * uHP[(int) dUID]*(getR(7)+2)&& getR(4)==0&&uHP[(int)dUID]<UT_HP[(int) uType[(int) dUID]]&& countUnitsAt((int) uX[(int) dUID],(int) uY[(int) dUID],0,1)<2&&(int) lMap[(int) uX[(int) dUID]][(int) uY[(int) dUID]]<50)&&ForceBattle==0){
								DidWithDraw=1;
								StrDiff=1;
								if ((int) UT_PID[(int) uType[(int) aUID]] == 1){
									bResSTR="GERMAN VICTORY!";
									BattleVIC=true;
								}
								else{
									bResSTR="BATTLE LOST!";
									BattleVIC=false; 
								}
							}
							else{
								bResSTR="BATTLE LOST!";
								BattleVIC=false;
								
								if (StrDiff>0){ 	
									if ((int) UT_PID[(int) uType[(int) aUID]] == 1){
										bResSTR="GERMAN VICTORY!";
										BattleVIC=true;
										if (Core.SET.vibrateIs==3) myVib.vibrate(400);
									}
									else{
										if (Core.SET.vibrateIs==3) myVib.vibrate(1400);
									}
									if (UT_MP[(int) uType[(int) dUID]] < 1){
										NotCrushable=getR(9)+6;
									}		
									if (StrDiff<=getR(6)+8+NotCrushable&&getR(4)+AttHP<=DefHP*4+NotCrushable){
										if (!hasLevel(dUID,912,1)){
											uHP[(int) dUID]--;
										}
										if (hasLevel(aUID,908,1)){
											uHP[(int) dUID]--;
										}
										if (uEnc[(int) dUID]>0&&uHP[(int) dUID]>0&&getR(5)<2){
											uHP[(int) dUID]--;
										}
										msgBAT=uName[(int) aUID]+" defeats "+uName[(int) dUID]+".\n\n"+msgBAT;
										BSC[3]++;
									}
									else{
										uHP[(int) dUID]--;
										if (!hasLevel(dUID,912,1)){
											uHP[(int) dUID]--;
										}
										if (uEnc[(int) dUID]>0&&uHP[(int) dUID]>0&&getR(5)<2&& (int) UT_PID[(int) uType[(int) dUID]]==2){
											uHP[(int) dUID]--;
										}	
										if (countUnitsAt(BaX,BaY,0,1)>1&&uHP[(int) dUID]<0&&uEnc[(int) dUID]<1&&UT_MP[(int) uType[ (int) dUID]]>0&&getR(3)==0){
											uHP[(int) dUID]=0;
										} 
										if (uEnc[(int) dUID]<1&&uHP[(int) dUID]<0&&UT_MP[(int) uType[ (int) dUID]]>0&& (int) UT_PID[(int) uType[(int) dUID]]==1&&getR(2)==0){
											uHP[(int) dUID]=0;
										}	
										msgBAT=uName[(int) aUID]+" crushes "+uName[(int) dUID]+".\n\n"+msgBAT;
										wasCrushed=1;
										BSC[3]++;
									} 
								}
								else{
									if ((int) UT_PID[(int) uType[(int) dUID]]==1){
										uNote[(int) dUID]="Repelled attack";
										bResSTR="GERMAN VICTORY!";
										BattleVIC=true;
										if (Core.SET.vibrateIs==3) myVib.vibrate(400);
									}
									else{
										if (Core.SET.vibrateIs==3) myVib.vibrate(1400);
									}
									if (StrDiff<-(getR(7)+8)&&uHP[(int) aUID]>2){
										if (!hasLevel(aUID,912,1)){
											uHP[(int) aUID]-=2;
										}
										if (uEnc[(int) aUID]<1&& (int) CountEMapSetEnemy(uX[(int) aUID],uY[(int) aUID],(int) UT_PID[(int) uType[(int) aUID]],1)<90&&uHP[(int) dUID]<0&&getR(2)==0){
											uHP[(int) dUID]=0;
										}
										msgBAT=uName[(int) aUID]+" repelled by "+uName[(int) dUID]+".\n\n"+msgBAT;
										BSC[3]++;
									}
									else{
										if (!hasLevel(aUID,912,1)){
											uHP[(int) aUID]--;
										}
										if (hasLevel(dUID,908,1)){
											uHP[(int) aUID]--;
										}
										msgBAT=uName[(int) aUID]+" halted by "+uName[(int) dUID]+".\n\n"+msgBAT; 
										BSC[3]++;
									}
								}
							}
							uBat[(int) aUID]++;
							uBat[(int) dUID]++;
							if (uBat[(int) aUID]<26000) uBat[(int) aUID]+=3000;
							if (uBat[(int) dUID]<26000) uBat[(int) dUID]+=3000;
							uFat[(int) aUID]=(byte) FB((int) uFat[(int) aUID]+3+getR(6), -100,100);
							uFat[(int) dUID]=(byte) FB((int) uFat[(int) dUID]+3+getR(6), -100,100);
							if (uHP[(int) aUID]<0){
								T=killUnit(aUID,1,false);
							}
							
							if (uHP[(int) dUID]>=0&&!(uHP[(int) dUID]==0&& (int) UT_PID[(int) uType[(int) dUID]]==2&& (uMP[(int) dUID]<-5||countUIDPercent()>90))){
								if (StrDiff>0){ 	
									if (ForceBattle==2){
										uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
										if (getR(2)==0){
											uMP[(int) dUID]=(byte) FB((int) uMP[(int) dUID]-1, -100,100);
										}
										msgBAT=" "+uName[(int) dUID]+": Cannot withdraw, no friendly area.\n\n"+msgBAT;
										uFat[(int) dUID]=(byte) FB((int) uFat[(int) dUID]+ 2 + getR(5), -100,100); // fatigue
									}
									else{
										// Defender lost: work out whether it withdraws.
										dB=getR(2)+1;
										dB+=getR(StrDiff+1)*(getR(2)+1);
										dB+= getR(UT_STR[(int) uType[(int) aUID]]+2);
										if (uMP[(int) dUID]<0) dB+=getR(6);
										if (uEnc[(int) aUID]>0) dB-=uEnc[(int) aUID];
										if (uEnc[(int) dUID]>0) dB+=uEnc[(int) dUID]*7; 
									
										dB=dB-(int)UT_STR[(int) uType[(int) dUID]]/UT_STR[(int) uType[(int) aUID]];
										if (UT_HP[(int) uType[(int) dUID]]>0){
											dB+=getR( FB(12-((uHP[(int) dUID]*100/UT_HP[(int) uType[(int) dUID]])/ 10), 2, 99))/2;
										}
		
										eCond1=false;
										eCond2=false;
										
										if (getR(uHP[(int) dUID]+2+getR(3))<getR(4)+2+dB||((int) UT_PID[(int) uType[(int) dUID]]==2&&hasLevel(aUID,911,1))){
											eCond1=true;
										}
										
										if (UT_PID[(int) uType[(int) dUID]]==2) eCond2=true;
										if ((int) UT_PID[(int) uType[(int) dUID]]==1&&getR(4)>0&&!hasLevel(dUID,910,1)) eCond2=true;
										if ((eCond1&&eCond2&&UT_MP[(int) uType[(int) dUID]]>0)||DidWithDraw==1){
											if (!TryEscape(dUID,aUID,1,"is forced to withdraw.",DidWithDraw)){
												uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1,-100,100);
											}
											if (uHP[(int) dUID]==0&& (int) uEnc[(int) dUID]<1){
												T=TryEscape(dUID,aUID,0,"", 0); 
											}
											if ((int) uX[(int) dUID]==BaX&& (int) uY[(int) dUID]==BaY&&uHP[(int) dUID]<2){
												T=killUnit(dUID,1,false);
											}
										}
										else{
											uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
										}
									}
								}
								else{
									uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
								}
							}
							else{
								T=killUnit(dUID,1,false);
								if (countUnitsAt(BaX,BaY,0,1)==0){
									T=MoveTo(aUID,BaX,BaY,"",0,0,true);
								}
								else{
									uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
								}
							}
						}
						else{
							if (countUnitsAt(BaX,BaY,0,1)>1&&getR(6)>0){
								T=TryEscape(dUID,aUID,0,"withdraws in front of "+uName[(int) aUID].replaceAll("Soviet ",""),1);
								if ((int) uX[(int) dUID]==BaX&& (int) uY[(int) dUID]==BaY&&uHP[(int) dUID]<2){
									T=killUnit(dUID,1,false);
								}
								if (aUID>-1) {
									if (getR(2)==0){
										uMP[(int) aUID]=(byte) FB((int) uMP[(int) aUID]-1, -100,100);
									}
									if (uType[(int) aUID]>-1){	
										if ((int) UT_PID[(int) uType[(int) aUID]]==1) {
											aNote="Enemy unit withdraws"; 
											innerSkipDialog=1;
										}
										else{
											uNote[(int) dUID]="Withdrew";
										}
									}
								}
							}
							else{
								T=TryEscape(dUID,aUID,1,"is pushed back by "+uName[(int) aUID].replaceAll("Soviet ",""),1); 
								if ( (int) uHP[(int) dUID]<2){
									T=TryEscape(dUID,aUID,0,"", 1);
								}
								if ((int) uX[(int) dUID]==BaX&& (int) uY[(int) dUID]==BaY&&uHP[(int) dUID]<2) {
									T=killUnit(dUID,1,false);
								}
								if (aUID>-1){
									if (uType[(int) aUID]>-1){
										if ((int) UT_PID[(int) uType[(int) aUID]]==1) {
											aNote="Pushes enemy unit back";
											innerSkipDialog=1;
										}
										else{
											uNote[(int) dUID]="Was pushed back";
										}
									}
								}
							}
						}
						
						if ((int) UT_PID[(int) uType[(int) aUID]]==1){ 
							
							if (Core.SET.showBattleDia==1){
								if (innerSkipDialog==0){
									skipInv=true;
									T=showBattleDialog();
								}
							}
							else{
								if (!aNote.contains("Enemy unit")){
									if (BattleVIC){
										if (wasCrushed>0){
											aNote="Victory!    Crushed opponent!";
										}
										else{	
											aNote="Victory!";
										}
									}
									else{
										if (NuD3C>0){
											if (NuD3C==1){
												aNote="Defeat: Opponent supported by "+NuD3C+" unit"; 
											}
											else{
												aNote="Defeat: Opponent supported by "+NuD3C+" units";
											}
										}
										else{
											aNote="Defeat!";
										}
									} 
								}
								forceInv=true;
							}
						}
						for (int i=0;i<NuD1.length;i++){
							NuD1[i]=-1;
							NuD2[i]=-1;
							NuD3[i]=-1;
						}
						return boolAniABattle;
					}
				} 
			} 
		} 
		return boolAniABattle;  
	}
}
