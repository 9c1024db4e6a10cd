package com.galvozo.operationbarbarossa;
import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

public class Game extends Activity {
	private int TurnCount, downX, downY, downPixX, downPixY, ToMapX, ToMapY, prevMapX, prevMapY, showResUpperY, prevExtraMP1, prevExtraMP2, okUIDCC;
	private int fMapX, fMapY;
	private String aNote, hlPREVIOUS;
	private int newStatStyle, yLine2;
	private int drawStat, uSize, zUID, resMenu;
	private boolean T, PRETURN_IN_PR, skipUpTouch, skipInv, CLICK_IN_PR, needSaving;
	private int mainMenu, loopResFrom;
	private int tapX, tapY, RES_SEL_ID, wwi;
	private boolean isFullScreenMap, backOnce;
	private long downTimer;
	
	private boolean statMenuAvail;
	private int[] NuD3;
	private String[] UT_NAME; //U TYPE
	private byte[] UT_HP, UT_PID, UT_STR;
	private short UT_eReact[];
	private short UT_VAL1[];
	private short UT_CanBeCarried[];
				//NOTES:  999=Not carried.  -1=Any unit type.
	
	private short[] uWithUnit;   //U UNITS
	private byte [] uX, uY, uMP, uEnc, uHP, uType, uMyCID;
	private String[] uName, uNote;
	private byte[] uFat;
	private byte[][]lMap;
													//UNITS on MAP 
	private byte[][]uMap;
	private boolean[][]eMap; 
	
		class Panel extends View implements View.OnTouchListener, View.OnKeyListener {
		private int HX2, distPX, distPY, fromUID28, minSkipX, minSkipY, mmXX, mmYY, moveXX, moveYY, pTTT, tX, tY, upXX, upYY, xxPl;
		private int pHEXX=Core.HEXX;
		private int tHEXX_X=100; private int tHEXX_Y=50;
		private int skipEmpCheck=0, gerAreaPer2=0, borDist1=0, borDist2=0;
		private int miMaX=5, miMaY=4;
		 
		private int skipFP=0;
		private int okToGo=-1;
		
		@Override
		public boolean onTouch(final View v,final MotionEvent event) {
			if (Core.HEXX<16 &&  isFullScreenMap==false) {
				Core.HEXX=144;
			}
			if (Core.HEXX<2 &&  isFullScreenMap==true) {
				Core.HEXX=16;
			}
			skipFP=0;
			okToGo=-1;
			skipEmpCheck=0;
			gerAreaPer2=0;
			
			if (tapX==999 && tapY==999 ) {
				if (event.getAction() != MotionEvent.ACTION_DOWN) {
					Core.HEXX=Core.HEXX+24;
					if (Core.HEXX>200) Core.HEXX=200;
					tapX=-1; tapY=-1; 
				}
			} else {
			pHEXX=Core.HEXX;
			
			//Pick one of several units listed on the tapped hex
			if (okUIDCC>1) {
				 
					if (event.getY()>tHEXX_Y*7 && event.getY()<tHEXX_Y*8) {okUIDCC=10000+NuD3[0];  }
					if (event.getY()>tHEXX_Y*6 && event.getY()<tHEXX_Y*7) {okUIDCC=10000+NuD3[1];  }
					if (event.getY()>tHEXX_Y*5 && event.getY()<tHEXX_Y*6) {okUIDCC=10000+NuD3[2];  }
					if (event.getY()>tHEXX_Y*4 && event.getY()<tHEXX_Y*5) {okUIDCC=10000+NuD3[3];  }
					if (event.getY()>tHEXX_Y*3 && event.getY()<tHEXX_Y*4) {okUIDCC=10000+NuD3[4];  }
					if (event.getY()>tHEXX_Y*2 && event.getY()<tHEXX_Y*3) {okUIDCC=10000+NuD3[5];  }
					if (event.getY()>tHEXX_Y*1 && event.getY()<tHEXX_Y*2) {okUIDCC=10000+NuD3[6];  }
					if (event.getY()>tHEXX_Y*0 && event.getY()<tHEXX_Y*1) {okUIDCC=10000+NuD3[7];  }
				skipFP=1;
			}	
			
			if (drawStat==9999) {
				if (1==event.getAction()) {
					T = cancelStatView();
					skipFP=1;
				}
			}else{	
			if (PRETURN_IN_PR==false) {
			
			
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				downY=FB( (int) ( (event.getY()/pHEXX)+fMapY-ToMapY ) ,0 , 21) ;
				if (downY%2==1) { xxPl=HX2; } else {xxPl=0; } 
				downX=FB( (int) ( ((event.getX()-xxPl)/pHEXX) +fMapX-ToMapX) ,0,26 ) ;
				
				downPixX=(int) event.getX();
				downPixY=(int) event.getY();
				downTimer=SystemClock.uptimeMillis() / 1000;
				return true;
			}
			
			
			if (mainMenu==0 && resMenu<2 && event.getY()<yLine2 && MotionEvent.ACTION_MOVE==event.getAction() && isFullScreenMap==false  ) {
				backOnce=false;
				moveYY=FB( (int) ( (event.getY()/pHEXX)+fMapY-ToMapY ) ,0 ,21) ;
				if (moveYY%2==1) { xxPl=HX2; } else {xxPl=0; } 
				moveXX=FB( (int) ( ((event.getX()-xxPl)/pHEXX) +fMapX-ToMapX) ,0, 26);
				
				distPX=Math.abs(downPixX-(int)event.getX()); 
				distPY=Math.abs(downPixY-(int)event.getY());
				//Same hex, or a short drag that started on an occupied hex: no scrolling
				
				if ( (moveYY==downY && moveXX==downX) || (uMap[downX][downY]>0 && getBigger(distPX,distPY)<pHEXX*1.5)  ) return true;
				
				skipUpTouch=true; 
				resMenu=0; RES_SEL_ID=-1;
				CLICK_IN_PR=true;
				
				//On a very fast move, skip hexes
				minSkipX=downX-moveXX;minSkipY=downY-moveYY;
				  
				if (minSkipX<-1) minSkipX=minSkipX+1;
				if (minSkipY<-1) minSkipY=minSkipY+1;
				if (minSkipX>1) minSkipX=minSkipX-1;
				if (minSkipY>1) minSkipY=minSkipY-1;				
				fMapX=FB(fMapX + minSkipX , 0 , 26)  ;
				fMapY=FB(fMapY + minSkipY , 0 , 21)  ;
				
				downY=FB( (int) ( (event.getY()/pHEXX)+fMapY-ToMapY ) ,0 ,21) ;
				if (downY%2==1) { xxPl=HX2; } else {xxPl=0; } 
				downX=FB( (int) ( ((event.getX()-xxPl)/pHEXX) +fMapX-ToMapX) ,0,26 ) ;
				

				invalidate();
				CLICK_IN_PR=false;
				return true;
				
				
			}
			
			
			
			if (1==event.getAction() ) {
				
				if (skipUpTouch) {
					skipUpTouch=false; return true;
				}
				
				if (CLICK_IN_PR==false) {
					
					if (isFullScreenMap) {
						//We are in the mini map overlay
						 tX=(int)event.getX();
						 tY=(int)event.getY();
						 mmYY=( tY/pHEXX)+fMapY-ToMapY ;
							  if (mmYY%2==1) { xxPl=HX2; } else {xxPl=0; } 
						 mmXX=( (tX-xxPl)/pHEXX) +fMapX-ToMapX;
						 if (mmXX<0 || mmYY<0|| mmXX>26 || mmYY>21) {
							 //Cancel.
							 fMapX=prevMapX; fMapY=prevMapY;
						 } else {
							 fMapX=mmXX; fMapY=mmYY;
						 }
						 skipFP=1;
						 T = cancelMinimap(); return true;
					}
					CLICK_IN_PR=true;
				    tX=(int)event.getX();
					tY=(int)event.getY();
					upYY=FB( ( (tY/pHEXX)+fMapY-ToMapY) ,0 ,21) ;
					if (upYY%2==1) { xxPl=HX2; } else {xxPl=0; } 
					upXX=FB( (((tX-xxPl)/pHEXX) +fMapX-ToMapX) ,0,26 ) ;
					
					
					if (mainMenu<=0 && resMenu<=1 && isFullScreenMap==false && !(event.getY()>yLine2)  && drawStat<=0) {
						//Avoid mis-touches?
						if (Core.SET.misClick>0 && zUID>-1) {
							borDist1=0;borDist2=0;
							borDist1=99999;
							borDist2=tY%pHEXX;
							
							if (borDist2>HX2) { borDist2=pHEXX-borDist2; }
							if (borDist2<borDist1) { borDist1=borDist2; }
							
							borDist2=(tX-xxPl)%pHEXX;
							
							if (borDist2>HX2) { borDist2=pHEXX-borDist2; }
							if (borDist2<borDist1) { borDist1=borDist2; }
							
							if (borDist1<pHEXX/(  (5-Core.SET.misClick)*2+6  ) ) {
								//Close enough to the hex border.
							
							aNote="Potential misclick: Touch between hexagons ignored";
							invalidate(); 
							CLICK_IN_PR=false;
							return true;
							}
						}
						
					}
					
					
					
					
					if (mainMenu<=0 && resMenu<=1 && isFullScreenMap==false &&drawStat<=0) {
						miMaX=5+Core.SET.minimapSize; miMaY=4+Core.SET.minimapSize;
						if (wwi<400) {miMaX--;}
						if (wwi<400) {miMaY--;}
						
					if (Core.SET.showMinimap>0 && isFullScreenMap==false && tX>wwi-miMaX*27 && tY<miMaY*22) {
						lastMinimapTap:
						{
						T = drawFullScreenMap(); 
						skipFP=1;  
						}
					}
					}
					if (mainMenu==2) {
						mainMenu=0;
						T = cancelEndMenu(false ); skipFP=1;
						
						if (statMenuAvail && newStatStyle==9) {
							if (event.getY()>tHEXX_Y*0 && event.getY()<tHEXX_Y*1) {
								drawStat=1;	
							}
							statMenuAvail=false;
							
						}else if (event.getY()>tHEXX_Y*0 && event.getY()<tHEXX_Y*1) {
						T=showDialog(iWelcome);
						}
					if (event.getY()>tHEXX_Y*1 && event.getY()<tHEXX_Y*2) {
						 finish();
						}
					if (event.getY()>tHEXX_Y*2 && event.getY()<tHEXX_Y*3) {
						//DISCARD GAME
						 T = dialogDiscardGame();
					}
				if (event.getY()>tHEXX_Y*3 && event.getY()<tHEXX_Y*4) {
							//ORDERED UNIT LIST
							T = showUnitList(-1,-1,-99);
				}
				if (event.getY()>tHEXX_Y*4 && event.getY()<tHEXX_Y*5) {
					 if (Core.isFullRelease()==false) {
						 T = buyFullGame(); 
					 } else {
						 T=showDialog( getUnitTally() );
					 }
					}
			
						if (event.getY()>tHEXX_Y*5 && event.getY()<tHEXX_Y*6) {
							T=showSettingsView();
				    	}
					if (event.getY()>tHEXX_Y*7 && event.getY()<tHEXX_Y*8) {
				    	//War status
						T = showDialog(("WAR STATUS    (Turn "+TurnCount+")\n"+hlPREVIOUS).replace("\n-\n","\n\n"));
					}
					
		
					if (event.getY()>tHEXX_Y*6 && event.getY()<tHEXX_Y*7) {
						if (Core.SET.endturnyesno>0) {
							T = showYesNoDialog("END TURN?","Are you sure you want to end turn?\n\nThis dialog can be disabled from settings.\n",2);
						} else {
							T = endTurn(); 
						}
		      			 
					}
					
					}
						
						if (RES_SEL_ID>-1) {
							needSaving=true;
							//Values above 9999 carry a unit already picked from the list
							if (okUIDCC<10000) okUIDCC=0;
							if (okUIDCC<=9999 && lMap[downX][downY]<=0) {
								//No land: move map
							
								fMapX=fMapX+(downX-upXX);
								fMapY=fMapY+(downY-upYY);
								skipFP=1;
								
							} else {
							
								if ( !(okUIDCC<=9999 && eMap[downX][downY]==false) && !(okUIDCC<=9999 && lMap[downX][downY]>=50 && uType[RES_SEL_ID]==18) )   {
									okToGo=-1;
									
									if (okUIDCC<10000) {
										if (UT_CanBeCarried[uType[RES_SEL_ID]]==999) { okToGo=1; }
										if (UT_CanBeCarried[uType[RES_SEL_ID]]<999) {
									//Find units on the tapped hex
									for (int k=0;k<350;k++) {
										if ( uType[k]>-1 
												&& uX[k]==downX
												&& uY[k]==downY 
												&& (uType[k]==UT_CanBeCarried[uType[RES_SEL_ID]] || UT_CanBeCarried[uType[RES_SEL_ID]]==-1) //-1=Any
												 
												&& uEnc[k]<1
												
												&& (uType[RES_SEL_ID]!=19 || ((uType[RES_SEL_ID]==19) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=34 || ((uType[RES_SEL_ID]==34) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=39 || ((uType[RES_SEL_ID]==39) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=51 || ((uType[RES_SEL_ID]==51) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=58 || ((uType[RES_SEL_ID]==58) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=59 || ((uType[RES_SEL_ID]==59) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												&& (uType[RES_SEL_ID]!=61 || ((uType[RES_SEL_ID]==61) && uType[k]!=16 && uType[k]!=17 && uType[k]!=18) )
												
												) {
											okToGo=k;
											if (okUIDCC<10) NuD3[okUIDCC]=okToGo;
											okUIDCC++;
											 
										}
									}
									}
	
									}
										if (okUIDCC>1 && okUIDCC<10000) {
											skipFP=1;
										} else {
										
											//CHOOSE UNIT
											if (okUIDCC>9999) { okToGo=okUIDCC-10000; skipEmpCheck=1;}
											okUIDCC=0;
												if (okToGo>-1) {
											switch (UT_eReact[uType[RES_SEL_ID]]) {
												case 4:
													if (eMap[downX][downY] && UT_CanBeCarried[uType[RES_SEL_ID]]==999) {
														uX[RES_SEL_ID]=(byte) downX;uY[RES_SEL_ID]=(byte) downY;
														T = regenerateUnitMap();
													}	
												break;
												
												
												case 7: //CARRY SOMETHING
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 &&	  UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
													}
													
												break;
												case 8: //Restore HPs
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999) {
														if (uHP[okToGo]<UT_HP[uType[okToGo]]) {
															if ( UT_eReact[uType[okToGo]] <800 && UT_STR[uType[okToGo]]>0) {
																uHP[okToGo]= (byte) FB(uHP[okToGo]+UT_VAL1[uType[RES_SEL_ID]] , -100,100);
																uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
																T=killUnit(RES_SEL_ID,0,false);
															}
														 } else {
																 aNote="Unit already has maximum HPs!";
														 }
													}	
												break;
												case 9: //Assign +1 MP
													gerAreaPer2=CountEMapSetEnemy(uX[okToGo],
															uY[okToGo],2,2);
														if (gerAreaPer2<33)
														{
														aNote="Too much enemy activity to add extra MP";
														break;
														}
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 && UT_eReact[uType[okToGo]]!=18 && UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
														
														if (okToGo!=prevExtraMP1 && okToGo!=prevExtraMP2) {
														uMP[okToGo]=(byte) FB( uMP[okToGo]+1,  -100,100);
														uNote[okToGo]="+1 MP";
														//Extra fatigue when using extra MP
														uFat[okToGo]=(byte) FB( uFat[okToGo]+ getR(5), -100,100);

														if (uMP[okToGo]<1) {
															aNote="Unit had negative MPs";
														}
														uMyCID[okToGo]=0;
														
														//kill card
														T=killUnit(RES_SEL_ID,0,false);
														
														prevExtraMP1=okToGo;
														} else {
															aNote="This unit was one of the last units to get extra MPs!";
														}
														
													}
												break;	
												case 918://Halve fatigue
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uFat[okToGo]= (byte) (uFat[okToGo]/2);
													uNote[okToGo]="Fatigue halved";
													
													//kill card
													T=killUnit(RES_SEL_ID,0,false);
													}
												break;
												case 919://Flamethrowers
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Flamethrowers";
													}
												break;
												case 920://Extra line of sight
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Extra line of sight";
													}
												break;
												case 922://Bunkers
													if (!eMap[downX][downY] && skipEmpCheck!=1) { T=cannotApplyToEnemyAreaOrUnit(); break;}
													if (UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Bunkers";
													} 
												break;
												case 923:
													if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 && UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
													} 
												break;
												case 924:
												if (UT_CanBeCarried[uType[RES_SEL_ID]]<999 && UT_eReact[uType[okToGo]]<800 && UT_STR[uType[okToGo]]>0 ) {
												uWithUnit[RES_SEL_ID]=(short)okToGo;
												uNote[okToGo]=""+UT_NAME[uType[RES_SEL_ID]];
												} 
												break;
												
												case 731: //Pontoons
													if (!(eMap[downX][downY] || skipEmpCheck==1 ) ) { aNote="Cannot assign to enemy area/unit"; break;}
													uWithUnit[RES_SEL_ID]=(short)okToGo;
													uNote[okToGo]="Pontoons";
												break;
												case 741: //Transfer 1 HP from a nearby unit of the same type
													if (uType[okToGo]!=18 && uType[okToGo]!=1
																&& uType[okToGo]!=9 && uType[okToGo]!=10&&
														    uType[okToGo]!=17&& uType[okToGo]!=16 ) {
														 
														if ( eMap[downX][downY] ) {
															if (uHP[okToGo]<UT_HP[uType[okToGo]]) {
																//Find donor.
																fromUID28=FindUnit(uX[okToGo],uY[okToGo],
																		UT_PID[uType[okToGo]] , 6,okToGo,
																		0,0,0,0,false,false,uType[okToGo]);
																
																if (fromUID28>-1) {
																	if (uHP[fromUID28]>0) {
																	uHP[fromUID28]=(byte) (uHP[fromUID28]-1);
																	uNote[fromUID28]="-1 HP support";
																	uHP[okToGo]=(byte) (uHP[okToGo]+1);
																	uNote[okToGo]="+1 HP support";
																	aNote=uName[okToGo]+" received 1 HP from "+uName[fromUID28]; 
																	//kill card
																	T=killUnit(RES_SEL_ID,0,false);
																	} else {
																	aNote="The closest unit has no HPs to share!";	
																	} 
																} else {
																	 aNote="Could not find the same type of unit nearby enough!";
																 
																}
															} else {
																   aNote="Unit already has maximum HPs!";
															}
														}
													}
												break;
													
												}
											RES_SEL_ID=-1;
											skipFP=1;
												}
											
										}
									}
								}
							}
						
						
					if (resMenu==3) {
					
						if (event.getY()>showResUpperY) {
							pTTT=-1;
							for (int i=0;i<8;i++) {
								if (event.getY()>tHEXX_Y*i && event.getY()<tHEXX_Y*(i+1)) {pTTT=7-i; }
								}
							if (pTTT>-1) { RES_SEL_ID=
									NuD3[pTTT];
							  if (RES_SEL_ID>-1) {
									loopResFrom=0; //CancelResCards
									resMenu=0;
								} else {
								loopResFrom=loopResFrom+7;	
								resMenu=2; }
								
							}
							} else {loopResFrom=0; resMenu=0;}
						skipFP=1;
							
					}
					
					if (zUID>-1 && tX>=tHEXX_X*0 && tX<tHEXX_X*1 && tY>yLine2 && skipFP==0) {
						//Long press: unit list
						if (SystemClock.uptimeMillis() / 1000 - downTimer>1) {
								T=showUnitList(-1,-1,0);
													
							} else {								
						        T=selNextUnit();
								if (zUID>-1) { fMapX=uX[zUID]; fMapY=uY[zUID]; }
						   	    }
								skipFP=1;
									
					}
					 
					
					if (zUID>-1 && tX>=tHEXX_X*1 && tX<tHEXX_X*2 && tY>yLine2 && skipFP==0) {
						
			   	    	      if (SystemClock.uptimeMillis() / 1000 - downTimer>2) {
			   	    	    	  	  aNote="Units with moves marked undone";
			   	    	    	  	  for (int i=0;i<350;i++) {
			   	    	   	    		  if (uType[i]>-1 &&  UT_PID[uType[i]]==1) {
			   	    	   	    			uMyCID[i]=0;
			   	    	   	    	  	  }
			   	    	   	    	  }
			   	    	    	  } else {
					   	    	    	  T=markUnitDone(zUID,false);
					   	    	    	  T=initZUID();
					   	    	    	  T=autoSelectNextUnitIfNeeded();
			   	    	    	  }
							skipFP=1;
					}
					
					if (zUID>-1 && tX>=tHEXX_X*2 && tX<tHEXX_X*3 && tY>yLine2 && skipFP==0) {
						T=relieveUnit(zUID,true); skipFP=1;
					}
					
					
					/////Icon showinfo
					if (zUID>-1 && tX>=tHEXX_X*3 && tX<tHEXX_X*4 && tY>yLine2 && skipFP==0) {
						T=showUnitTypeInfo(zUID); skipFP=1;
					}	
					
					
					
					if (RES_SEL_ID<0) {
					
					if (zUID<0) {
					
						//SELUNIT
						if (tX>=tHEXX_X*0 && tX<tHEXX_X*1 && tY>yLine2 && skipFP==0) {
				   	    	    if (SystemClock.uptimeMillis() / 1000 - downTimer>1) {
				   	    	   	    T=showUnitList(-1,-1,0);
				   	    	    	  } else {
						   	    	    T=selNextUnit();
				   	    	    	      if (zUID>-1) {fMapX=uX[zUID]; fMapY=uY[zUID];
				   	    	    	      }
						   	    	    }
				   	    	  skipFP=1;
				   	    }
					
				   	    //RESERVES (LAYER 2)
						    if (tX>=tHEXX_X*1 && tX<tHEXX_X*2 && tY>yLine2 && skipFP==0) {
						    	if (hasResources()) {  resMenu=2;  }
						    	skipFP=1;
						    	}
						    
						   	 ///MAP
						    if (tX>=tHEXX_X*2 && tX<tHEXX_X*3 && tY>yLine2 && skipFP==0) {
						    	//Cycle unit size
						    	switch(uSize) {case 0:uSize=1; break;case 1:uSize=2;break;
						    			case 2:uSize=0;break; default:break; }
						    	skipFP=1;
						    	
						    }
						 
						   
						  
						   	//MAIN
						    if (tX>=tHEXX_X*3 && tX<tHEXX_X*4 && tY>yLine2 && skipFP==0) {
						    	mainMenu=1;
						    	  
							    skipFP=1;
						    }
						    
					
						
						    if (skipFP==0 && (upXX!=downX || upYY!=downY)) {
							if ( uMap[downX][downY]>0 && eMap[downX][downY]==true)
							{
							T=selectUnitSmart(downX,downY);	
							} else {
				   	    			skipFP=1;	
							}
						    }
					} else {
						//A COMMANDING UNIT IS SELECTED
						
						if (  (upXX!=downX || upYY!=downY) && !(downX==uX[zUID] && downY==uY[zUID]) ) {
							if ( uMap[downX][downY]>0  && eMap[downX][downY]==true) {
								T=selectUnitSmart(downX,downY);	
							} else {
				   	    	skipFP=1;	
							}
						}
						
						}
				
			    } //end res_sel<0
				   	    	
				    
				    if (skipFP==0 && tY<yLine2 && 1==event.getAction()) { T=FirePressed(upXX,upYY); }
				    
				    CLICK_IN_PR=false;
				   } //MAP CLICK DONE
				}
			 
			}//PRETURN
			
			if (skipInv==false) {  invalidate();  }
			skipInv=false;
			
			}//end drawStatcheck
				
		}
			return true;
			
		}//End onTouch	
}
		
	
	} //END GAME
