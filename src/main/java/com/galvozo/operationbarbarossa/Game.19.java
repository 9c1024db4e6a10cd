package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

public class Game extends Activity {

	private boolean T;

	private String[] UT_NAME;
	private byte[] UT_HP;
	private byte[] UT_PID;
	private byte[] UT_MP;

	private byte[] uType;
	private String[] uName;
	private byte[] uX;
	private byte[] uY;
	private byte[] uMP;
	private byte[] uHP;
	private byte[] uFat;
	private short[] uBat;
	private short[] uWithUnit;
	private short[] UT_eReact;

	private byte[][] lMap; // land map 27,22

	private int wwi, hhe;

	private int ToMapX, ToMapY;

	private int fMapX, fMapY;

	private boolean[][] eMap; // empire map 27,22

	// unit ids behind the listed buttons, -999 marks the "more" button
	private int[] NuD3;

	private int loopResFrom;

	private int resMenu; // resMenu:3 for showing resources

	private int showResUpperY;

	private int okUIDCC;

	private boolean isFullScreenMap;

	class Panel extends View implements View.OnTouchListener, View.OnKeyListener {

		private int HX10;
		private int HX2;
		private int HX25;
		private int HX50;
		private int iXX;
		private int iYY;
		private int pTTT;
		private int xPl3;
		private byte[] resCount = new byte[350];
		private boolean[] resDrawn = new boolean[350];
		private Paint PP = new Paint();
		private Rect RE = new Rect();
		private Rect iBounds = new Rect();
		private String tempSS = "";
		private String RNN1 = "";
		private int pHEXX = Core.HEXX;
		private int tHEXX_Y = 50;

		private boolean drawSkill(final Canvas realGG, final int u, String ttVPS, final int ttCORR, final int ttCC, final int ttHEXX, final int ttHX4, final int AtX
				, final int AtY, final int ttHX16, final int xPl4, boolean isSkill, boolean extraMP) {

			PP.setStyle(Paint.Style.FILL);


			PP.setColor(Color.argb(232, 255, 255, 255));
			
			
			

			if( ttVPS.contains("FA") && uFat[u]>=80 && !isSkill){
				
				PP.setColor(Color.argb(208, 255, 40, 40));
				
				if( uFat[u]>=100 ){
					PP.setColor(Color.argb(255, 255, 40, 40));
				}
				
			}

			
			if( ttVPS.contains("EN") && !isSkill){
				
				PP.setColor(Color.argb(255, 255, 0, 0));
			}
			
			if( ttVPS.contains("RE")&& !isSkill){
				
				PP.setColor(Color.argb(255, 0, 255, 0));
			}
			
			if( ttVPS.contains("CO") && !isSkill){
				
				PP.setColor(Color.argb(255, 0, 0, 255));
			}
			
			if( ttVPS.contains("MU") && !isSkill){
				
				PP.setColor(Color.argb(255, 192, 192, 0));
			}

			
			if( ttVPS.contains("FO")&& !isSkill){
				
				PP.setColor(Color.argb(208, 0, 184, 0));
			}
			
			if( ttVPS.contains("SW")&& !isSkill){
				
				PP.setColor(Color.argb(208, 0, 184, 0));
			}
			
			if( ttVPS.contains("AF")&& !isSkill){
				
				PP.setColor(Color.argb(208, 0, 184, 56));
			}
			
			if( ttVPS.contains("MP") && uMP[u]<-1 && !isSkill){
				
				PP.setColor(Color.argb(210, 255, 0, 0));
				if( uMP[u]<-2 ){
					PP.setColor(Color.argb(225, 255, 0, 0));
				}
				
				if( uMP[u]<-3 ){
					PP.setColor(Color.argb(240, 255, 0, 0));
				}
				
				if( uMP[u]<-4 ){
					PP.setColor(Color.argb(255, 255, 0, 0));
				}
				
				
			}
			
			if( extraMP ){
				PP.setColor(Color.argb(255, 205, 205, 0));
			}
			
			
			RE.set(AtX+ttHEXX - ttHX16-ttHX4*ttCORR + xPl4-ttHX4, AtY+ttHEXX - ttHX16-ttHX4*ttCC
					, AtX+ttHEXX - ttHX16-ttHX4*ttCORR + xPl4, AtY+ttHEXX - ttHX16 - (ttCC - 1) * ttHX4 );
			
			

			realGG.drawRect(RE, PP);

			PP.setStyle(Paint.Style.STROKE);
			PP.setColor(Color.argb(255, 0, 0, 0));


			realGG.drawRect(RE, PP);
			
			
			if( ttHEXX>30 ){
			
			int fSize;
			
			fSize = fitTextInto( ttVPS, ttHX4 - ttHX16, ttHX4 - ttHX16 );
			
			PP.setTextSize( fSize );
			
		
			PP.getTextBounds(ttVPS, 0, ttVPS.length(), iBounds);
			
			
			PP.setStyle(Paint.Style.FILL);
			
			PP.setAntiAlias(true);
			

			realGG.drawText(
					ttVPS,
					AtX+ttHEXX - ttHX16-ttHX4 + xPl4-ttHX4*ttCORR + (ttHX4 - PP.measureText(ttVPS)) / 2,
					AtY+ttHEXX - ttHX16 - (ttHX4 - iBounds.height()) / 2 - (ttCC - 1) * ttHX4 ,
					PP);
			
			PP.setAntiAlias(false);
			
			}
			

			return true;
		}

		

		private boolean drawEmpireBorder(final Canvas saveGG) {

			if (!isFullScreenMap) {

				PP.setStyle(Paint.Style.FILL);

				for (int iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
					for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++) {

						if (iX > -1 && iY > -1 && iX < 27 && iY < 22) {

							// odd rows are shifted by half a hex
							if (iY % 2 == 1)
								xPl3 = HX2;
							else
								xPl3 = 0;

							if (eMap[iX][iY] && lMap[iX][iY] > 0) {

								iXX = (iX - fMapX + ToMapX) * pHEXX + xPl3;
								iYY = (iY - fMapY + ToMapY) * pHEXX;

								// only hexes on screen
								if (iXX - HX2 < wwi && iXX + pHEXX + HX2 > 0
										&& iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0) {

									pTTT = GetULX(iX, iY);

									if (iY - 1 > 0 && pTTT > -1
											&& !eMap[pTTT][iY - 1]
											&& lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164,
												0, 0));

										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

									}

									pTTT = GetURX(iX, iY);

									if (iY - 1 > 0 && pTTT < 27
											&& !eMap[pTTT][iY - 1]
											&& lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164,
												0, 0));

										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

									}

									if (iX + 1 < 27 && !eMap[iX + 1][iY]
											&& lMap[iX + 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

									}

									pTTT = GetLLX(iX, iY);

									if (iY + 1 < 22 && pTTT > -1
											&& !eMap[pTTT][iY + 1]
											&& lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

									}

									pTTT = GetLRX(iX, iY);

									if (iY + 1 < 22 && pTTT < 27
											&& !eMap[pTTT][iY + 1]
											&& lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

									}

									if (iX - 1 > -1 && !eMap[iX - 1][iY]
											&& lMap[iX - 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(255, 164, 0,
												0));

										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(255, 208, 0,
												0));

										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

									}

								}
							}
						}

					}
			}

			PP.setStrokeWidth(Core.SET.lineWidth);

			return true;
		}

		private boolean drawShoreLine(final Canvas saveGG) {

			if (isFullScreenMap)
				return true;

			PP.setStyle(Paint.Style.FILL);

			for (int iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
				for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++) {

					if (iX > -1 && iY > -1 && iX < 27 && iY < 22) {

						// odd rows are shifted by half a hex
						if (iY % 2 == 1)
							xPl3 = HX2;
						else
							xPl3 = 0;

						if (lMap[iX][iY] == 0) {

							iXX = (iX - fMapX + ToMapX) * pHEXX + xPl3;
							iYY = (iY - fMapY + ToMapY) * pHEXX;

							// only hexes on screen
							if (iXX - HX2 < wwi && iXX + pHEXX + HX2 > 0
									&& iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0) {

								pTTT = GetULX(iX, iY);

								if (iY - 1 > 0 && pTTT > -1)
									if (lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX, iYY + HX10, iXX
												+ HX2, iYY - HX10, PP);

									}

								pTTT = GetURX(iX, iY);

								if (iY - 1 > 0 && pTTT < 27)
									if (lMap[pTTT][iY - 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + HX2, iYY - HX10,
												iXX + pHEXX, iYY + HX10, PP);

									}

								if (iX + 1 < 27)
									if (lMap[iX + 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + pHEXX, iYY + HX10,
												iXX + pHEXX, iYY + pHEXX - HX10,
												PP);

									}

								pTTT = GetLLX(iX, iY);

								if (iY + 1 < 22 && pTTT > -1)
									if (lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + HX2, iYY
												+ pHEXX + HX10, iXX, iYY + pHEXX
												- HX10, PP);

									}

								pTTT = GetLRX(iX, iY);

								if (iY + 1 < 22 && pTTT < 27)
									if (lMap[pTTT][iY + 1] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX + pHEXX, iYY
												+ pHEXX - HX10, iXX + HX2,
												iYY + pHEXX + HX10, PP);

									}

								if (iX - 1 > -1)
									if (lMap[iX - 1][iY] > 0) {

										PP.setStrokeWidth(HX25);
										PP.setColor(Color.argb(125, 0, 0,
												140));
										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

										PP.setStrokeWidth(HX50);
										PP.setColor(Color.argb(125, 0, 0,
												70));
										saveGG.drawLine(iXX, iYY + HX10, iXX,
												iYY + pHEXX - HX10, PP);

									}

							}
						}
					}

				}

			return true;
		}

		private String getRN(int k) {

			RNN1 = "";

			RNN1 = UT_NAME[uType[k]];

			if (getAbbr(uType[k]).length() > 0)
				RNN1 = RNN1 + " (" + getAbbr(uType[k]) + ")";

			return RNN1;

		}

		private boolean drawResourceMenu(final Canvas saveGG) {

			int iFoundCC = 0;
			int iDrawnCC = 0;

			String rCC = "";

			if (resMenu == 2) {

				for (int i = 0; i < 350; i++) {
					resCount[i] = 0;
					resDrawn[i] = false;
				}

				for (int i = 0; i < 350; i++) {
					if (uType[i] > -1 && uX[i] < 0 && uY[i] < 0
							&& uWithUnit[i] == -999
							&& UT_eReact[uType[i]] > 2
							&& UT_PID[uType[i]] == 1) {

						if (resCount[uType[i]] < 100)
							resCount[uType[i]]++;

					}

				}

				for (int i = 0; i < 10; i++)
					NuD3[i] = -1;

				for (int i = 0; i < 350; i++) {
					if (uType[i] > -1 && uX[i] < 0 && uY[i] < 0
							&& uWithUnit[i] == -999
							&& UT_eReact[uType[i]] > 2
							&& UT_PID[uType[i]] == 1
							&& resDrawn[uType[i]] == false) {

						if (iFoundCC >= loopResFrom) {

							if (iDrawnCC < 7) {

								resDrawn[uType[i]] = true;

								NuD3[iDrawnCC] = i;

								iDrawnCC++;
								iFoundCC++;

								showResUpperY = hhe - tHEXX_Y
										* (iDrawnCC);

								rCC = resCount[uType[i]] + "X   ";

								T = drawFullButton(saveGG,
										iDrawnCC - 1, rCC + getRN(i),
										getUTGuide(uType[i]),
										getClickGuide(i) + ".");

								resMenu = 3;

							} else if (iDrawnCC == 7) {

								NuD3[iDrawnCC] = -999; // more
														// resources

								iDrawnCC++;
								iFoundCC++;

								showResUpperY = hhe - tHEXX_Y
										* (iDrawnCC);

								T = drawFullButton(
										saveGG,
										iDrawnCC - 1,
										"MORE RESOURCES",
										"Shows next page of resource list",
										"");

								resMenu = 3;

							}

						} else {
							resDrawn[uType[i]] = true;

							iFoundCC++;

						}

					}

				}

			}

			return true;

		}

		private boolean drawMultipleReceivers(final Canvas saveGG) {

			int iUID;
			int iDrawnCC = 0;
			
			for ( int i = 0; i < okUIDCC; i++) {

				
				if( i < 10 ){
					
				iUID = NuD3[i];

				if (iUID > -1 && iDrawnCC < 8 ) {

					if (uType[iUID] > -1 && uX[iUID] > -1
							&& uType[iUID] != 18
							&& UT_eReact[uType[iUID]] < 800)
					{

						NuD3[iDrawnCC] = iUID;

						iDrawnCC++;

						showResUpperY = hhe - tHEXX_Y * (iDrawnCC);

						T = drawFullButton(saveGG, iDrawnCC - 1, uName[iUID].replace("Motorized", "Mot."), "HP:"
								+ uHP[iUID] + "/"
								+ UT_HP[uType[iUID]] + "  MP:"
								+ uMP[iUID] + "/"
								+ UT_MP[uType[iUID]] + "  Ba:"
								+ removeThousands(uBat[iUID]) + "  Fa:"
								+ FB(uFat[iUID], 0, 100) + "%" + getShortSkillList(iUID), "Add resource to this unit.");

					}
				}
					
				} // if(i<10)

			}

			return true;

		}

		private String getShortSkillList(int iUID) {

			tempSS = "";
			
			for (int i = 0; i < 350; i++) {

				if( uWithUnit[i] == iUID){
					
					
					if( Core.SET.skillOnOff < 1 && ( UT_eReact[uType[i]]<900 || UT_eReact[uType[i]]>914 ) || Core.SET.skillOnOff > 0){
						tempSS = tempSS +  " (" +getAbbr(uType[i]) +")" ;
					}
					
				}
			
			}
			return tempSS;

		}



	}

}
