package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.view.View;

public class Game extends Activity
{
	private boolean T; // result of the last draw call
	private int wwi; // screen width
	private int yLine2;
	private Bitmap MyGr[];
	private boolean PRETURN_IN_PR;
	private boolean INIT_GAME_IN_PR; // game setup in progress
	private boolean isFullScreenMap;
	private boolean statMenuAvail;
	private boolean askForDiffLevel;
	private String aNote; // note shown above the status bar
	private int REST_DIST; // healing radius in hexes
	private int newStatStyle;
	private int turnDrawCC; // number of frames drawn
	private int bDrawAttUID; // draw units in battle
	private int bDrawDefUID;
	private int drawStat;
	private int uSize; // unit size on map
	private int fMapX, fMapY; // map center coords
	private int ToMapX, ToMapY; // tiles from map center to map edge
	private int okUIDCC;
	private int hhe; // screen height
	private int TurnCount;
	private int zUID; // current unit id
	private int resMenu; // pop-up menu state
	private int showResUpperY;
	private int RES_SEL_ID; // unit id for popup
	private int mainMenu; // main menu state
	private int tapX, tapY; // last tap coords

	private byte UT_HP[];
	private byte UT_PID[]; // player id
	private byte UT_STR[];
	private byte UT_MP[];
	private short UT_eReact[];

	private byte CitySize[], CitySupply[];

	private short uBat[];
	private byte uX[], uY[]; // unit coords
	private byte uMP[];
	private byte uHP[];
	private byte uType[]; // unit type id
	private String uName[];
	private byte uFat[];

	private short[][] fromMap;
	private short[][] kMap;
	private byte[][] rMap;
	private byte[][] lMap; // terrain: below 1 sea, 47 forest, 48 swamp, 50 and up city
	private byte[][] wMap;
	private byte[][] Map9;
	private byte[][] uMap; // number of units in hex
	private boolean[][] eMap; // area control
	private boolean[][] sMap;
	private boolean[][] newMap;

	class Panel extends View implements View.OnTouchListener, View.OnKeyListener
	{
		private int HX10;
		private int HX12;
		private int HX14;
		private int HX2;
		private int HX25;
		private int HX3;
		private int HX32;
		private int HX4;
		private int HX50;
		private int HX6;
		private int HX8;
		private int addForest;
		private int addSwamp;
		private boolean buEna2;
		private int distPX;
		private int distPY;
		private int iXX, iYY; // hex XY pixels on screen
		private int pTTT;
		private int sWMP;
		private int tHEXX_Y2;
		private int tHEXX_Y4;
		private int xFontSize;
		private int xPl;
		private Paint PP = new Paint();
		private Rect RE = new Rect();
		private Rect iBounds = new Rect();
		private String VPS = "";
		private int dufX = 0;
		private int dufY = 0;
		private int duHEXX = 0;
		private int grId = 0;
		private int pHEXX = Core.HEXX; // hex size in pixels
		private int SkipRest = 0;
		private int fLow = 0;
		private int fBig = 0;
		private int tHEXX_X = 100;
		private int tHEXX_Y = 50;
		private int dYY_FIX = 0;
		private int iCC = 0;
		private int miMaX = 5;
		private int miMaY = 4;

		@Override
		public void onDraw(Canvas saveGG)
		{
			PP.setTypeface(Typeface.SANS_SERIF);
			PP.setStrokeWidth(Core.SET.lineWidth);

			if (Core.HEXX < 16 && isFullScreenMap == false) Core.HEXX = 144;
			if (Core.HEXX < 4) Core.HEXX = 144;

			pHEXX = Core.HEXX;

			wwi = getWidth();
			hhe = getHeight();
			tHEXX_Y = hhe / 8;
			tHEXX_X = wwi / 4; // resource menu button
			tHEXX_Y2 = tHEXX_Y / 2;
			tHEXX_Y4 = tHEXX_Y / 4;
			yLine2 = hhe - tHEXX_Y2 - tHEXX_Y4;

			HX2 = pHEXX / 2;
			HX3 = pHEXX / 3;
			HX4 = pHEXX / 4;
			HX6 = pHEXX / 6;
			HX8 = pHEXX / 8;
			HX10 = pHEXX / 10;
			HX12 = pHEXX / 12;
			HX14 = pHEXX / 14;
			HX32 = pHEXX / 32;
			HX25 = pHEXX / 25;
			HX50 = pHEXX / 50;

			SkipRest = 0;
			ToMapX = (int) Math.floor((wwi - pHEXX) / pHEXX / 2);
			ToMapY = (int) Math.floor((hhe - pHEXX) / pHEXX / 2);

			T = dealWithPotentialEndTurnFocusChange();

			if (askForDiffLevel == true && INIT_GAME_IN_PR == false && turnDrawCC > 2)
			{
				askForDiffLevel = false;
				T = askForDifficultyLevel();
			}

			if (TurnCount == 1 && turnDrawCC == 6) T = showDialog(iWelcome);
			if (drawStat > 0)
			{
				T = drawStats(saveGG);
				SkipRest = 1;
			}
			else
			{
				if (INIT_GAME_IN_PR == false)
				{
					if (INIT_GAME_IN_PR == true) SkipRest = 1;

					if (SkipRest == 0)
					{
						PP.setAlpha(255);
						if (Core.SET.backgroundpattern == 0)
						{
							PP.setStyle(Paint.Style.FILL);
							PP.setColor(Color.argb(255, 70, 90, 50));
							saveGG.drawRect(0, 0, wwi, hhe, PP);
						}
						else if (MyGr[0] != null)
						{
							for (int kYY = 0; kYY < hhe / 88 + 1; kYY++)
								for (int kXX = 0; kXX < wwi / 88 + 1; kXX++)
								{
									RE.set(kXX * 88, kYY * 88, (kXX + 1) * 88, (kYY + 1) * 88);
									saveGG.drawBitmap(MyGr[0], null, RE, PP);
								}
						}

						T = updateSkillCC();

						xFontSize = fitTextInto("X", HX2, HX4);
						PP.setStyle(Paint.Style.FILL);
						dYY_FIX = Core.SET.terrain;

						int iX;
						for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
						{
							for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
							{
								if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
								{
									if (iY % 2 == 1) xPl = HX2;
									else xPl = 0;

									iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
									iYY = (iY - fMapY + ToMapY) * pHEXX;

									if (iXX - HX2 < wwi && iXX + pHEXX > 0 && iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0)
									{
										if (lMap[iX][iY] < 1)
										{
											PP.setAlpha(255);
											if (isFullScreenMap == false) RE.set(iXX, iYY - HX8, iXX + pHEXX, iYY + pHEXX + HX8);
											if (isFullScreenMap == true) RE.set(iXX, iYY - HX8 - 1, iXX + pHEXX, iYY + pHEXX + HX8);
											saveGG.drawBitmap(MyGr[7], null, RE, PP);
										}
										else
										{
											if (eMap[iX][iY] == false)
											{
												PP.setAlpha(112);
												if (isFullScreenMap == false) RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												if (isFullScreenMap == true) RE.set(iXX, iYY - HX12 - 1, iXX + pHEXX, iYY + pHEXX + HX12);
												if (dYY_FIX == 9) saveGG.drawBitmap(MyGr[40], null, RE, PP);
												if (sMap[iX][iY] == false) PP.setAlpha(FB(128 - Map9[iX][iY] * (Map9[iX][iY] - 1) * (Map9[iX][iY] - 1), 0, 164));
												if (sMap[iX][iY] == true) PP.setAlpha(FB(128 - Map9[iX][iY] * (Map9[iX][iY] - 1) * (Map9[iX][iY] - 1), 0, 164) / 2);

												saveGG.drawBitmap(MyGr[39], null, RE, PP);
											}
											if (isFullScreenMap == false && lMap[iX][iY] < 50 && wMap[iX][iY] >= -27 && (wMap[iX][iY] <= -3 || wMap[iX][iY] >= 6) && Math.abs(kMap[iX][iY]) > 0)
											{
												// skulls
												if (Core.SET.skulls > 0 && Math.abs(kMap[iX][iY]) > 999 && uMap[iX][iY] == 0 && lMap[iX][iY] < 50)
												{
													PP.setAlpha(Core.SET.skullTrans * 50);
													RE.set(iXX + HX12 * (5 - Core.SET.skullSize), iYY + HX12 * (5 - Core.SET.skullSize), iXX + pHEXX - HX12 * (5 - Core.SET.skullSize), iYY + pHEXX - HX12 * (5 - Core.SET.skullSize));
													saveGG.drawBitmap(MyGr[1], null, RE, PP);
												}

												if (uMap[iX][iY] == 0 && Math.abs(kMap[iX][iY]) < 1000)
												{
													pTTT = Math.abs(kMap[iX][iY]);
													if (pTTT > 0)
													{
														PP.setColor(Color.argb(FB(pTTT * 15 + 128, 0, 255), 0, 0, 0));
														grId = FB(xFontSize / 3 + (pTTT * xFontSize) * 3 / 2 / 9, xFontSize / 3, xFontSize);
														if (grId < 6) grId = 6;

														PP.setTextSize(grId);
														PP.setAntiAlias(true);
														saveGG.drawText("X", iXX + HX10 + iY % 7, iYY + HX10 * 4 + (iX % 6) * HX10, PP);
														saveGG.drawText("X", iXX + pHEXX - PP.measureText("X") - HX10 - iX % 7, iYY + HX10 * 4 + (iY % 6) * HX10, PP);
														PP.setAntiAlias(false);
													}
												}
											}

											if (sMap[iX][iY] && eMap[iX][iY] && Map9[iX][iY] < -2)
											{
												PP.setAlpha(FB((Map9[iX][iY] - 1) * (Map9[iX][iY]), 1, 64));
												if (isFullScreenMap == false) RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												if (isFullScreenMap == true) RE.set(iXX, iYY - HX12 - 1, iXX + pHEXX, iYY + pHEXX + HX12);
												saveGG.drawBitmap(MyGr[39], null, RE, PP);
											}
										}
									}
								}
								else
								{
									if (iY % 2 == 1) xPl = HX2;
									else xPl = 0;
									if (iY < 0)
									{
										if (iY % 2 != 0) xPl = HX2;
										else xPl = 0;
									}

									iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
									iYY = (iY - fMapY + ToMapY) * pHEXX;
									if (iXX - HX2 < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX + HX2 > 0)
									{
										PP.setColor(Color.argb(255, 0, 0, 0));
										RE.set(iXX - HX12, iYY - HX8, iXX + pHEXX + HX12, iYY + pHEXX + HX8);
										saveGG.drawBitmap(MyGr[39], null, RE, PP);
									}
								}
							}
						}

						if (Core.SET.oldMap > 0)
						{
							if (MyGr[42] != null)
							{
								PP.setAlpha(Core.SET.oldMap * 24);
								for (int kYY = 0; kYY < hhe / 408 + 1; kYY++)
									for (int kXX = 0; kXX < wwi / 408 + 1; kXX++)
									{
										RE.set(kXX * 408, kYY * 408, (kXX + 1) * 408, (kYY + 1) * 408);
										saveGG.drawBitmap(MyGr[42], null, RE, PP);
									}
							}
						}

						PP.setStyle(Paint.Style.FILL);

						if (Core.SET.hexagon > 0)
						{
							PP.setAlpha(Core.SET.hexagon * 50);
							// hexagon
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
									{
										if (lMap[iX][iY] > 0)
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;

											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;
											RE.set(iXX, iYY - HX10, iXX + pHEXX, iYY + pHEXX + HX10);
											saveGG.drawBitmap(MyGr[38], null, RE, PP);
										}
									}
								}
							}
						}

						int iLoop;
						PP.setStyle(Paint.Style.FILL);
						if (isFullScreenMap == false && MyGr[44] != null && Core.SET.battleCloud > 0)
							for (iLoop = 0; iLoop < 5; iLoop++)
								for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								{
									for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									{
										if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
										{
											if ((iX + iY + TurnCount) % 5 == iLoop && kMap[iX][iY] < 0)
											{
												pTTT = FB(removeThousands(Math.abs(kMap[iX][iY])), 0, 4);
												if (eMap[iX][iY] == true) PP.setAlpha(Core.SET.battleCloud * 10 * pTTT + 30);
												if (eMap[iX][iY] == false) PP.setAlpha(Core.SET.battleCloud * 10 * pTTT + 55);
												if (iY % 2 == 1) xPl = HX2;
												else xPl = 0;

												iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
												iYY = (iY - fMapY + ToMapY) * pHEXX;
												RE.set(iXX - HX6 - HX14 * pTTT, iYY - HX6 - HX14 * pTTT, iXX + pHEXX + HX6 + HX14 * pTTT, iYY + pHEXX + HX6 + HX14 * pTTT);
												if (eMap[iX][iY] == true) saveGG.drawBitmap(MyGr[44], null, RE, PP);
												if (eMap[iX][iY] == false) saveGG.drawBitmap(MyGr[45], null, RE, PP);
											}
										}
									}
								}

						PP.setAlpha(255);

						// swamp
						PP.setStyle(Paint.Style.FILL);
						if (MyGr[5] != null)
						{
							PP.setAlpha(255);
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
										if (lMap[iX][iY] == 48)
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;
											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;

											RE.set(iXX + (iX + iY) % 3 * HX25, iYY + (iX + iY) % 6 * HX25, iXX + pHEXX - (iX + iY) % 4 * HX25, iYY + pHEXX - (iX + iY) % 5 * HX25);
											saveGG.drawBitmap(MyGr[5], null, RE, PP);
										}
						}
						PP.setAlpha(255);
						PP.setAlpha(211);

						// forest
						PP.setStyle(Paint.Style.FILL);
						if (MyGr[41] != null)
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
										if (lMap[iX][iY] == 47)
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;

											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;

											RE.set(iXX + (iX + iY) % 3 * HX25, iYY + (iX + iY) % 6 * HX25, iXX + pHEXX - (iX + iY) % 4 * HX25, iYY + pHEXX - (iX + iY) % 5 * HX25);
											saveGG.drawBitmap(MyGr[41], null, RE, PP);
										}
						PP.setAlpha(255);

						PP.setStyle(Paint.Style.STROKE);
						PP.setStrokeWidth(1);
						PP.setColor(Color.argb(255, 0, 0, 255));
						for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
									if (rMap[iX][iY] == 1)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;
										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX - HX2 < wwi && iXX + pHEXX + HX2 > 0 && iYY - HX2 < hhe && iYY + pHEXX + HX2 > 0)
										{
											if (iX > 0 && rMap[iX - 1][iY] > 1)
											{
												if (isFullScreenMap == false)
												{
													PP.setStrokeWidth(HX10);
													PP.setColor(Color.argb(255, 0, 0, 0));
													saveGG.drawLine(iXX, iYY + HX10, iXX, iYY + pHEXX - HX10, PP);
													PP.setStrokeWidth(HX12);
													PP.setColor(Color.argb(255, 32, 32, 200));
													saveGG.drawCircle(iXX, iYY + HX10, HX50, PP);
												}
												saveGG.drawLine(iXX, iYY + HX10, iXX, iYY + pHEXX - HX10, PP);
											}

											if (iX < 26 && rMap[iX + 1][iY] > 1)
											{
												if (isFullScreenMap == false)
												{
													PP.setStrokeWidth(HX10);
													PP.setColor(Color.argb(255, 0, 0, 0));
													saveGG.drawLine(iXX + pHEXX, iYY + (HX10), iXX + pHEXX, iYY + pHEXX - (HX10), PP);
													PP.setStrokeWidth(HX12);
													PP.setColor(Color.argb(255, 32, 32, 200));
													saveGG.drawCircle(iXX + pHEXX, iYY + (HX10), HX50, PP);
												}
												saveGG.drawLine(iXX + pHEXX, iYY + (HX10), iXX + pHEXX, iYY + pHEXX - (HX10), PP);
											}

											if (iX > 0 && iY > 0)
											{
												pTTT = GetULX(iX, iY);

												// up left
												if (rMap[pTTT][iY - 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX, iYY + (HX10), iXX + HX2, iYY - (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX, iYY + (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX, iYY + (HX10), iXX + HX2, iYY - (HX10), PP);
												}
											}

											if (iX < 26 && iY > 0)
											{
												pTTT = GetURX(iX, iY);

												// up right
												if (rMap[pTTT][iY - 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX + HX2, iYY - (HX10), iXX + pHEXX, iYY + (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX + HX2, iYY - (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX + HX2, iYY - (HX10), iXX + pHEXX, iYY + (HX10), PP);
												}
											}

											if (iX < 26 && iY < 21)
											{
												pTTT = GetLRX(iX, iY);

												// lower right
												if (rMap[pTTT][iY + 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX + pHEXX, iYY + pHEXX - (HX10), iXX + HX2, iYY + pHEXX + (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX + pHEXX, iYY + pHEXX - (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX + pHEXX, iYY + pHEXX - (HX10), iXX + HX2, iYY + pHEXX + (HX10), PP);
												}
											}

											if (iX > 0 && iY < 21)
											{
												pTTT = GetLLX(iX, iY);

												// lower left
												if (rMap[pTTT][iY + 1] > 1)
												{
													if (isFullScreenMap == false)
													{
														PP.setStrokeWidth(HX10);
														PP.setColor(Color.argb(255, 0, 0, 0));
														saveGG.drawLine(iXX + HX2, iYY + pHEXX + (HX10), iXX, iYY + pHEXX - (HX10), PP);
														PP.setStrokeWidth(HX12);
														PP.setColor(Color.argb(255, 32, 32, 200));
														saveGG.drawCircle(iXX + HX2, iYY + pHEXX + (HX10), HX50, PP);
													}
													saveGG.drawLine(iXX + HX2, iYY + pHEXX + (HX10), iXX, iYY + pHEXX - (HX10), PP);
												}
											}
										}
									}
						PP.setStrokeWidth(Core.SET.lineWidth);

						T = drawShoreLine(saveGG);
						T = drawEmpireBorder(saveGG);

						fLow = 0;
						fBig = 0;
						sWMP = FB((Core.SET.arrows), 0, 5);

						if (sWMP > 0 && isFullScreenMap == false)
						{
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && fromMap[iX][iY] > 9 && lMap[iX][iY] < 50 && uMap[iX][iY] == 0)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;

										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX > 0)
										{
											fBig = 0;

											RE.set(iXX + HX12, iYY + HX12, iXX + pHEXX - HX12, iYY + pHEXX - HX12);

											// fLow becomes the leading digit, fBig the number of dropped digits
											fLow = fromMap[iX][iY];
											for (int k = 0; k < 9; k++)
											{
												if (fLow > 9)
												{
													fBig++;
													fLow = fLow / 10;
												}
											}

											switch (removeUntilLessThan10(fromMap[iX][iY]))
											{
											case 1:
												PP.setAlpha(FB(sWMP * 2 * fBig + 12, 0, 255));
												saveGG.drawBitmap(MyGr[fLow + 31], null, RE, PP);
												break;
											case 2:
												PP.setAlpha(FB(sWMP * 5 * fBig + 12, 0, 255));
												saveGG.drawBitmap(MyGr[fLow + 31], null, RE, PP);
												break;
											case 3:
												PP.setAlpha(FB(sWMP * 8 * fBig + 12, 0, 255));
												saveGG.drawBitmap(MyGr[fLow + 31], null, RE, PP);
												break;
											}
										}
									}
								}
							}
						}

						if (isFullScreenMap == false && MyGr[6] != null && MyGr[3] != null && MyGr[7] != null)
						{
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22)
									{
										if (newMap[iX][iY] && (!sMap[iX][iY] || uMap[iX][iY] < 1 && sMap[iX][iY]) && !eMap[iX][iY] && newMap[iX][iY])
										{
											if (iY % 2 == 1) xPl = HX2;
											else xPl = 0;

											iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
											iYY = (iY - fMapY + ToMapY) * pHEXX;

											if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX > 0)
											{
												PP.setAlpha(80);
												RE.set(iXX + HX10, iYY + (HX10), iXX + pHEXX - (HX10), iYY + pHEXX - (HX10));
												saveGG.drawBitmap(MyGr[6], null, RE, PP);
											}
										}

										if (sMap[iX][iY] && lMap[iX][iY] > 0)
										{
											if (wMap[iX][iY] < -27)
											{
												if (iY % 2 == 1) xPl = HX2;
												else xPl = 0;
												PP.setAlpha(80);
												iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
												iYY = (iY - fMapY + ToMapY) * pHEXX;
												RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												saveGG.drawBitmap(MyGr[3], null, RE, PP);
											}
											if (wMap[iX][iY] > -3 && wMap[iX][iY] < 6)
											{
												if (iY % 2 == 1) xPl = HX2;
												else xPl = 0;
												PP.setAlpha(80);
												iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
												iYY = (iY - fMapY + ToMapY) * pHEXX;
												RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
												saveGG.drawBitmap(MyGr[7], null, RE, PP);
											}
										}
									}
						}

						// move range of the selected unit
						pTTT = Core.SET.moverange;
						if (pTTT > 0 && zUID > -1 && isFullScreenMap == false)
						{
							if (UT_PID[uType[zUID]] == 1 && isHealing(zUID) == false && uMP[zUID] > 0)
							{
								if (pTTT == 3)
								{
									if (uY[zUID] % 2 == 1) xPl = HX2;
									else xPl = 0;
									PP.setStyle(Paint.Style.STROKE);
									PP.setColor(Color.argb(90, 255, 255, 255));

									PP.setStrokeWidth(Core.SET.lineWidth + 1);
									saveGG.drawCircle((uX[zUID] - fMapX + ToMapX) * pHEXX + HX2 + xPl, (uY[zUID] - fMapY + ToMapY) * pHEXX + HX2, pHEXX * (uMP[zUID]) + HX2, PP);
								}
								else
								{
									for (int Y = uY[zUID] - uMP[zUID]; Y < uY[zUID] + uMP[zUID] + 1; Y++)
										for (int X = uX[zUID] - uMP[zUID]; X < uX[zUID] + uMP[zUID] + 1; X++)
											if (X > -1 && Y > -1 && X < 27 && Y < 22)
												if (!(X == uX[zUID] && Y == uY[zUID]))
													if (lMap[X][Y] > 0 && lMap[X][Y] < 50)
														if (uMap[X][Y] == 0 || !sMap[X][Y])
															if (DistanceTo(X, Y, uX[zUID], uY[zUID]) < uMP[zUID] + 1)
															{
																if (Y % 2 == 1) xPl = HX2;
																else xPl = 0;
																iXX = (X - fMapX + ToMapX) * pHEXX + xPl;
																iYY = (Y - fMapY + ToMapY) * pHEXX;

																PP.setStyle(Paint.Style.STROKE);
																if (pTTT == 1) PP.setStyle(Paint.Style.FILL);
																PP.setColor(Color.argb(110 - DistanceTo(X, Y, uX[zUID], uY[zUID]) * 8, 255, 255, 255));
																if (pTTT == 1) PP.setColor(Color.argb(60, 255, 255, 255));
																if (isFullScreenMap == false) RE.set(iXX, iYY - HX12, iXX + pHEXX, iYY + pHEXX + HX12);
																if (isFullScreenMap == true) RE.set(iXX, iYY - HX12 - 1, iXX + pHEXX, iYY + pHEXX + HX12);
																saveGG.drawBitmap(MyGr[3], null, RE, PP);
															}
								}
							}
						}

						PP.setStrokeWidth(Core.SET.lineWidth);
						PP.setStyle(Paint.Style.FILL);
						if (Core.SET.cityIcon != 3)
						{
							PP.setColor(Color.argb(255, 255, 255, 255));
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && lMap[iX][iY] > 49 && lMap[iX][iY] < 100)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;

										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX + HX4 > 0)
										{
											PP.setAlpha(255);
											iCC = lMap[iX][iY] - 50;

											pTTT = (CitySize[iCC] + 5) / 2;

											RE.set(iXX - pTTT * HX12, iYY - pTTT * HX12, iXX + pHEXX + pTTT * HX12, iYY + pHEXX + pTTT * HX12 + HX12);
											if (eMap[iX][iY]) saveGG.drawBitmap(MyGr[11], null, RE, PP);
											if (eMap[iX][iY] == false) saveGG.drawBitmap(MyGr[12], null, RE, PP);

											if (!isFullScreenMap)
											{
												PP.setColor(Color.argb(255, 0, 0, 0));
												VPS = "K\u00f6nigsberg.yq";
												PP.setTextSize(fitTextInto(VPS, pHEXX + (pTTT + 2) * HX12 - HX8, HX2));
												VPS = getCityName(iCC);
												PP.getTextBounds(VPS, 0, VPS.length(), iBounds);
												PP.setAntiAlias(true);
												if (Core.SET.cityIcon == 1) saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY - pTTT * HX12 + iBounds.height() * 150 / 100, PP);
												else saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + HX2 + iBounds.height() * 150 / 100, PP);
												PP.setAntiAlias(false);

												if (CitySupply[iCC] == 1 && eMap[iX][iY] || CitySupply[iCC] == 2 && eMap[iX][iY] == false) VPS = "VP " + CitySize[iCC] + " (S)";
												else VPS = "VP:" + CitySize[iCC];
												PP.setAntiAlias(true);
												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + HX2 - HX12, PP);
												PP.setAntiAlias(false);
											}
										}
									}
								}
							}
						}
						else
						{
							for (iX = fMapX - ToMapX - 3; iX < fMapX + ToMapX + 4; iX++)
							{
								for (int iY = fMapY - ToMapY - 3; iY < fMapY + ToMapY + 4; iY++)
								{
									if (iX > -1 && iY > -1 && iX < 27 && iY < 22 && lMap[iX][iY] > 49 && lMap[iX][iY] < 100)
									{
										if (iY % 2 == 1) xPl = HX2;
										else xPl = 0;

										iXX = (iX - fMapX + ToMapX) * pHEXX + xPl;
										iYY = (iY - fMapY + ToMapY) * pHEXX;

										if (iXX < wwi && iXX + pHEXX > 0 && iYY < hhe && iYY + pHEXX + HX4 > 0)
										{
											PP.setAlpha(255);
											iCC = lMap[iX][iY] - 50;

											pTTT = CitySize[iCC];

											RE.set(iXX - HX10 - (pTTT) * HX12 / 3, iYY - HX10 - pTTT * HX12 / 3, iXX + pHEXX + HX10 + pTTT * HX12 / 3, iYY + pHEXX + HX10 + pTTT * HX12 / 3);
											if (eMap[iX][iY]) saveGG.drawBitmap(MyGr[11], null, RE, PP);
											if (eMap[iX][iY] == false) saveGG.drawBitmap(MyGr[12], null, RE, PP);

											if (isFullScreenMap == false)
											{
												PP.setColor(Color.argb(255, 0, 0, 0));
												VPS = "K\u00f6nigsberg.yq";
												PP.setTextSize(fitTextInto(VPS, pHEXX + HX10 + pTTT * HX12, HX2));
												VPS = getCityName(iCC);
												PP.getTextBounds(VPS, 0, VPS.length(), iBounds);
												PP.setAntiAlias(true);

												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY - HX10 - pTTT * HX12 / 3 + iBounds.height() + iBounds.height() / 2, PP);

												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + pHEXX + HX10 + pTTT * HX12 / 3 - iBounds.height() / 2, PP);
												PP.setAntiAlias(false);

												VPS = "VP:9, Fuel:99";
												PP.setTextSize(fitTextInto(VPS, pHEXX + HX10 + pTTT * HX12 / 3, HX2));
												if (CitySupply[iCC] == 1 && eMap[iX][iY] || CitySupply[iCC] == 2 && eMap[iX][iY] == false) VPS = "VP " + CitySize[iCC] + " (S)";
												else VPS = "VP:" + CitySize[iCC];

												PP.getTextBounds(VPS, 0, VPS.length(), iBounds);
												PP.setAntiAlias(true);
												saveGG.drawText(VPS, (iXX + HX2) - PP.measureText(VPS) / 2, iYY + HX2 + iBounds.height() / 2, PP);
												PP.setAntiAlias(false);
											}
										}
									}
								}
							}
						}

						PP.setAlpha(255);

						// units, the selected one drawn last
						sWMP = Core.SET.drawWhiteMPs;
						if (MyGr[8] != null && MyGr[6] != null)
						{
							for (int z = 0; z < 2; z++)
							{
								for (int j = fMapY - ToMapY - 3; j < fMapY + ToMapY + 4; j++)
									for (int i = fMapX - ToMapX - 3; i < fMapX + ToMapX + 4; i++)
									{
										if (i > -1 && j > -1 && i < 27 && j < 22) if (uMap[i][j] > 0)
										{
											if (sMap[i][j] == true)
											{
												if (i >= fMapX - ToMapX - 3 && j >= fMapY - ToMapY - 2 && i <= fMapX + ToMapX + 3 && j <= fMapY + ToMapY + 3)
												{
													pTTT = 0;
													for (int uId = 0; uId < 350; uId++)
													{
														if (uX[uId] == i && uY[uId] == j) if (uHP[uId] > -1 && uType[uId] > -1)
														{
															if (z == 0 && zUID != uId || z == 1 && zUID == uId)
															{
																pTTT++;

																iXX = (i - fMapX + ToMapX) * pHEXX;
																iYY = (j - fMapY + ToMapY) * pHEXX;
																if (j % 2 == 1) xPl = HX2;
																else xPl = 0;

																if (iXX + xPl < wwi && iXX + xPl + pHEXX > 0 && iYY < hhe && iYY + pHEXX > 0)
																{
																	dufX = 0;
																	dufY = 0;
																	duHEXX = pHEXX;

																	if (uSize > 0)
																	{
																		duHEXX = pHEXX - HX12 * uSize;
																		dufX = HX12 * uSize / 2;
																		dufY = HX12 * uSize / 2;
																	}
																	else
																	{
																		if (uType[uId] == 18)
																		{
																			duHEXX = pHEXX - HX14 * 2;
																			dufX = HX14 * 2 / 2;
																			dufY = HX14 * 2 / 2;
																		}
																	}

																	// place the unit in a grid cell by stack size
																	switch (uMap[i][j])
																	{
																	case 2:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = pHEXX * 2 / 3;
																		if (pTTT == 2)
																		{
																			dufX = HX3;
																			dufY = HX3;
																		}
																		break;
																	case 3:
																	case 4:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = HX2;
																		if (pTTT == 2) dufX = HX2;
																		if (pTTT == 3) dufY = HX2;
																		if (pTTT == 4)
																		{
																			dufX = HX2;
																			dufY = HX2;
																		}
																		break;
																	case 5:
																	case 6:
																	case 7:
																	case 8:
																	case 9:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = (HX3);

																		if (pTTT == 2) dufX = HX3;
																		if (pTTT == 3) dufX = pHEXX * 2 / 3;
																		if (pTTT == 4) dufY = HX3;
																		if (pTTT == 5)
																		{
																			dufY = HX3;
																			dufX = HX3;
																		}
																		if (pTTT == 6)
																		{
																			dufY = HX3;
																			dufX = pHEXX * 2 / 3;
																		}
																		if (pTTT == 7) dufY = pHEXX * 2 / 3;
																		if (pTTT == 8)
																		{
																			dufY = pHEXX * 2 / 3;
																			dufX = HX3;
																		}
																		if (pTTT == 9)
																		{
																			dufY = pHEXX * 2 / 3;
																			dufX = pHEXX * 2 / 3;
																		}
																		break;
																	case 10:
																	case 11:
																	case 12:
																	case 13:
																	case 14:
																	case 15:
																	case 16:
																		dufX = 0;
																		dufY = 0;
																		duHEXX = HX4;

																		if (pTTT == 1) dufX = HX4 * 0;
																		if (pTTT == 2) dufX = HX4 * 1;
																		if (pTTT == 3) dufX = HX4 * 2;
																		if (pTTT == 4) dufX = HX4 * 3;
																		if (pTTT == 5)
																		{
																			dufX = HX4 * 0;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 6)
																		{
																			dufX = HX4 * 1;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 7)
																		{
																			dufX = HX4 * 2;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 8)
																		{
																			dufX = HX4 * 3;
																			dufY = HX4 * 1;
																		}
																		if (pTTT == 9)
																		{
																			dufX = HX4 * 0;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 10)
																		{
																			dufX = HX4 * 1;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 11)
																		{
																			dufX = HX4 * 2;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 12)
																		{
																			dufX = HX4 * 3;
																			dufY = HX4 * 2;
																		}
																		if (pTTT == 13)
																		{
																			dufX = HX4 * 0;
																			dufY = HX4 * 3;
																		}
																		if (pTTT == 14)
																		{
																			dufX = HX4 * 1;
																			dufY = HX4 * 3;
																		}
																		if (pTTT == 15)
																		{
																			dufX = HX4 * 2;
																			dufY = HX4 * 3;
																		}
																		if (pTTT == 16)
																		{
																			dufX = HX4 * 3;
																			dufY = HX4 * 3;
																		}
																		break;
																	}

																	if (uId != zUID && (UT_eReact[uType[uId]] != 800 && uType[uId] != 60 && uType[uId] != 16 || uMap[i][j] != 1))
																	{
																		if (zUID > -1)
																		{
																			// units next to the selected one are shifted towards it
																			if (DistanceTo(uX[zUID], uY[zUID], uX[uId], uY[uId]) == 1)
																			{
																				if (uY[zUID] - 1 == uY[uId]) if (GetULX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 - HX32, iYY + dufY - 1 - HX32, duHEXX + 2);

																				if (uY[zUID] - 1 == uY[uId]) if (GetURX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 + HX32, iYY + dufY - 1 - HX32, duHEXX + 2);

																				if (uY[zUID] + 1 == uY[uId]) if (GetLLX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 - HX32, iYY + dufY - 1 + HX32, duHEXX + 2);

																				if (uY[zUID] + 1 == uY[uId]) if (GetLRX(uX[zUID], uY[zUID]) == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 + HX32, iYY + dufY - 1 + HX32, duHEXX + 2);

																				if (uY[zUID] == uY[uId]) if (uX[zUID] - 1 == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 - HX32, iYY + dufY - 1, duHEXX + 2);
																				if (uY[zUID] == uY[uId]) if (uX[zUID] + 1 == uX[uId]) T = DrawUnit(saveGG, uId, iXX + dufX - 1 + HX32, iYY + dufY - 1, duHEXX + 2);
																			}
																			else T = DrawUnit(saveGG, uId, iXX + dufX - 1, iYY + dufY - 1, duHEXX + 2);
																		}
																		else T = DrawUnit(saveGG, uId, iXX + dufX - 1, iYY + dufY - 1, duHEXX + 2);
																	}
																	else
																	{
																		duHEXX = pHEXX;
																		dufX = 0;
																		dufY = 0;
																		T = DrawUnit(saveGG, uId, iXX + dufX - HX14, iYY + dufY - HX14, duHEXX + (HX14 * 2));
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

						if (resMenu <= 1 && mainMenu <= 0 && isFullScreenMap == false)
						{
							if (Core.SET.showMinimap > 0)
							{
								miMaX = Core.SET.minimapSize + 5;
								miMaY = Core.SET.minimapSize + 4;

								if (wwi < 400) miMaX = miMaX - 1;
								if (wwi < 400) miMaY = miMaY - 1;

								if (miMaX < 1) miMaX = 1;
								if (miMaY < 1) miMaY = 1;

								PP.setStyle(Paint.Style.FILL);
								RE.set(wwi - miMaX * 27, 1, wwi - 1 + HX2, miMaY * 22 + 1 + HX3);
								if (MyGr[8] != null) saveGG.drawBitmap(MyGr[8], null, RE, PP);

								PP.setColor(Color.argb(255, 24, 24, 96));
								saveGG.drawRect(wwi - miMaX * 27, 0, wwi, miMaY * 22 + 1, PP);

								distPX = Core.SET.minimapShowUnits;
								distPY = Core.SET.minimapShowCities;

								for (int Y = 0; Y < 22; Y++)
									for (int X = 0; X < 27; X++)
										if (lMap[X][Y] >= 1)
										{
											addForest = 0;
											addSwamp = 0;

											if (lMap[X][Y] == 47) addForest = 24;
											if (lMap[X][Y] == 48) addSwamp = 40;

											if (eMap[X][Y] == false) PP.setColor(Color.argb(255, Map9[X][Y] * 4 + 48 - addForest, Map9[X][Y] * 4 + 64, Map9[X][Y] * 4 + 48 - addForest + addSwamp));

											if (eMap[X][Y] == true) PP.setColor(Color.argb(255, Map9[X][Y] * 5 + 104 - addForest, Map9[X][Y] * 5 + 128, Map9[X][Y] * 5 + 104 - addForest + addSwamp));
											// city
											if (distPY > 0 && lMap[X][Y] > 49 && (CitySize[lMap[X][Y] - 50] > 4 && distPY == 1 || distPY == 2))
											{
												PP.setColor(Color.argb(255, 145, 145, 0));
											}
											// unit
											if (distPX > 0 && eMap[X][Y] && uMap[X][Y] > 0)
											{
												PP.setColor(Color.argb(255, 144, 144, 255));
											}

											saveGG.drawRect(wwi - miMaX * 27 + miMaX * X, miMaY * Y + 1, wwi - miMaX * 27 + miMaX * X + (miMaX - 1), miMaY * Y + (miMaY - 1) + 1, PP);
										}

								PP.setStyle(Paint.Style.STROKE);
								// white
								PP.setColor(Color.argb(255, 255, 255, 255));
								saveGG.drawRect(FB((wwi - miMaX * 27 + (fMapX - 3) * miMaX), wwi - miMaX * 27, wwi - 1), FB((fMapY - 4) * miMaY + 1, 1, miMaY * 22 + 1),
										FB((wwi - miMaX * 27 + (fMapX + 3) * miMaX + (miMaX + 0)), wwi - miMaX * 27, wwi - 1), FB((fMapY + 4) * miMaY + (miMaY + 0) + 1, 1, miMaY * 22 + 1), PP);

								saveGG.drawRect(wwi - miMaX * 27, 1, wwi - 1, miMaY * 22 + 1, PP);
							}
						}

						PP.setStrokeWidth(Core.SET.lineWidth + 1);
						if (zUID > -1)
							if (!PRETURN_IN_PR)
							{
								PP.setStyle(Paint.Style.STROKE);

								if (getStrike(uType[zUID]) > 0)
								{
									if (uMP[zUID] == UT_MP[uType[zUID]])
									{
										PP.setColor(Color.argb(150, 0, 0, 255));

										if (uY[zUID] % 2 == 1) xPl = HX2;
										else xPl = 0;

										saveGG.drawCircle((uX[zUID] - fMapX + ToMapX) * pHEXX + HX2 + xPl, (uY[zUID] - fMapY + ToMapY) * pHEXX + HX2, pHEXX * (getStrikeDist(zUID)) + HX2, PP);
									}
								}
								if (isHealing(zUID))
								{
									PP.setColor(Color.argb(100, 0, 255, 0));

									if (uY[zUID] % 2 == 1) xPl = HX2;
									else xPl = 0;

									saveGG.drawCircle((uX[zUID] - fMapX + ToMapX) * pHEXX + HX2 + xPl, (uY[zUID] - fMapY + ToMapY) * pHEXX + HX2, pHEXX * REST_DIST + HX2, PP);
								}
							}
						PP.setStrokeWidth(Core.SET.lineWidth);

						if (isFullScreenMap == false)
						{
							PP.setColor(Color.argb(255, 0, 0, 0));
							VPS = "";
							if (PRETURN_IN_PR)
							{
								VPS = "PRETURN IN PROGRESS!";
								if (Core.SET.showAiMoveAnim > 0) if (TurnCount < 5) VPS = "PRETURN IN PROGRESS! (This dialog can be disabled from settings)";
							}
							else
							{
								if (mainMenu <= 0)
									if (RES_SEL_ID > -1) // target
									{
										VPS = (String.valueOf(getClickGuide(RES_SEL_ID)));
										if (uType[RES_SEL_ID] == 63) VPS = getUTGuide(uType[RES_SEL_ID]) + " " + getClickGuide(RES_SEL_ID);
									}
									else
									{
										if (resMenu < 2) VPS = "VP:" + CountVP(1) + "/" + CountVP(-1) + "    Turn:" + Integer.toString(TurnCount) + "    " + getDateTime();
									}

								if (zUID > -1) // unit
								{
									if (getStrike(uType[zUID]) > 0)
										VPS = uName[zUID] + "   MP:" + uMP[zUID] + "/" + UT_MP[uType[zUID]] + getUnderLying(uX[zUID], uY[zUID]);
									else
									{
										if (UT_eReact[uType[zUID]] < 3)
											VPS = uName[zUID].replace("German ", "").replace("Motorized ", "Mot.") + "  HP:" + uHP[zUID] + "/" + UT_HP[uType[zUID]] + "  MP:" + uMP[zUID] + "/" + UT_MP[uType[zUID]] + "  Ba:" + removeThousands(uBat[zUID]) + "  Fa:" + FB(uFat[zUID], 0, 100) + "%"
													+ getUnderLying(uX[zUID], uY[zUID]);
										else if (UT_MP[uType[zUID]] > 0)
											VPS = "MP: " + uMP[zUID] + "/" + UT_MP[uType[zUID]] + "  " + uName[zUID] + " - " + getUTGuide(uType[zUID]) + getUnderLying(uX[zUID], uY[zUID]);
										else VPS = uName[zUID] + " - " + getUTGuide(uType[zUID]) + getUnderLying(uX[zUID], uY[zUID]);
									}
								}
							}

							if (tapX == 999 && tapY == 999) VPS = "Touch anywhere to return to normal map size!";

							if (VPS != "" && isFullScreenMap == false)
							{
								PP.setColor(Color.argb(255, 0, 0, 0));
								PP.setTextSize(fitTextInto(VPS, wwi * 95 / 100, tHEXX_Y4 - tHEXX_Y / 10));
								PP.setStyle(Paint.Style.FILL);
								RE.set(0, hhe - tHEXX_Y4, wwi, hhe);
								saveGG.drawRect(RE, PP);

								PP.setColor(Color.argb(255, 56, 56, 56));
								PP.setStyle(Paint.Style.STROKE);
								saveGG.drawRect(RE, PP);

								PP.setColor(Color.argb(255, 255, 255, 255));
								PP.setStyle(Paint.Style.FILL);
								PP.setAntiAlias(true);
								saveGG.drawText(VPS, 4, hhe - tHEXX_Y / 16, PP);
								PP.setAntiAlias(false);
							}

							if (aNote.length() > 0 && isFullScreenMap == false)
							{
								VPS = aNote.replace("..", ".");

								PP.setColor(Color.argb(255, 0, 0, 0));
								PP.setTextSize(fitTextInto(VPS, wwi * 95 / 100, tHEXX_Y4 - tHEXX_Y / 10));
								PP.setStyle(Paint.Style.FILL);

								if (PRETURN_IN_PR) RE.set(0, hhe - tHEXX_Y4 - tHEXX_Y4, wwi, hhe - tHEXX_Y4 - tHEXX_Y2);
								if (!PRETURN_IN_PR) RE.set(0, hhe - tHEXX_Y4 - tHEXX_Y2 - tHEXX_Y4, wwi, hhe - tHEXX_Y4);

								saveGG.drawRect(RE, PP);

								PP.setColor(Color.argb(255, 128, 128, 128));
								PP.setStyle(Paint.Style.STROKE);
								if (!PRETURN_IN_PR) saveGG.drawLine(0, hhe - tHEXX_Y / 4 - tHEXX_Y / 2 - tHEXX_Y / 4, wwi, hhe - tHEXX_Y / 4 - tHEXX_Y / 2 - tHEXX_Y / 4, PP);
								if (PRETURN_IN_PR) saveGG.drawLine(0, hhe - tHEXX_Y / 4 - tHEXX_Y / 4, wwi, hhe - tHEXX_Y / 4 - tHEXX_Y / 4, PP);
								PP.setColor(Color.argb(255, 255, 255, 255));
								PP.setStyle(Paint.Style.FILL);
								PP.setAntiAlias(true);

								if (!PRETURN_IN_PR) saveGG.drawText(VPS, 4, hhe - tHEXX_Y4 - tHEXX_Y2 - tHEXX_Y / 16, PP);
								if (PRETURN_IN_PR) saveGG.drawText(VPS, 4, hhe - tHEXX_Y4 - tHEXX_Y / 16, PP);

								PP.setAntiAlias(false);
							}

							if (PRETURN_IN_PR == false)
							{
								PP.setAlpha(255);
								if (mainMenu == 1)
								{
									showResUpperY = hhe - tHEXX_Y * 7;
									T = drawFullButton(saveGG, 0, "WAR STATUS", "List of recent noteworthy events", "from the previous turn.");
									T = drawFullButton(saveGG, 2, "SETTINGS", "Change hexagon sizes, turn features", "like animation & pop-ups ON/OFF.");

									if (!Core.isFullRelease()) T = drawFullButton(saveGG, 3, "BUY FULL GAME", "Buy the full game and check", "out rest of the Conflict-Series.");
									else T = drawFullButton(saveGG, 3, "UNIT TALLY", "Count of killed units by unit type", "and encirclement information.");

									T = drawFullButton(saveGG, 4, "UNIT LIST", "List of German units", "and stats like HPs and MPs.");
									T = drawFullButton(saveGG, 5, "NEW GAME", "Discard the game & start a new one.", "The current game will be written over.");
									T = drawFullButton(saveGG, 6, "EXIT APP", "Close the app, the current", "game is saved automatically.");
									if (TurnCount > 4 && newStatStyle == 9)
									{
										showResUpperY = hhe - tHEXX_Y * 8;
										statMenuAvail = true;
										T = drawFullButton(saveGG, 7, "STATISTICS", "Graph showing turn by turn statistics.", "VPs, area control, army strength.");
									}
									else T = drawFullButton(saveGG, 7, "WELCOME TEXT", "Show campaign information, victory", "conditions, and quick tips.");

									T = drawFullButton(saveGG, 1, "END TURN", "Ai moves, then all units receive", "MPs, encirclements are processed, etc.");
									mainMenu = 2;
								}
								else if (resMenu < 2 && mainMenu < 1 && isFullScreenMap == false)
								{
									for (int m = 0; m < 4; m++)
									{
										RE.set(tHEXX_X * m, yLine2, tHEXX_X * (m + 1), yLine2 + tHEXX_Y2);
										PP.setColor(Color.argb(255, 0, 0, 0));
										PP.setStyle(Paint.Style.FILL);
										saveGG.drawRect(RE, PP);

										PP.setColor(Color.argb(255, 56, 56, 56));
										PP.setStyle(Paint.Style.STROKE);
										saveGG.drawRect(RE, PP);
									}
									buEna2 = false;

									if (zUID < 0)
									{
										if (resMenu == 1) buEna2 = true;
										T = drawMenuText(saveGG, 0, "N", "next unit", AreThereUnmovedUnits());
										T = drawMenuText(saveGG, 1, "R", "resources", hasResources());
										T = drawMenuText(saveGG, 2, "U", "unit size", true);
										T = drawMenuText(saveGG, 3, "M", "main menu", true);
									}
									else
									{
										if (UT_eReact[uType[zUID]] < 3 && UT_MP[uType[zUID]] > 0)
										{
											buEna2 = true;
										}
										T = drawMenuText(saveGG, 0, "N", "next unit", AreThereUnmovedUnits());
										T = drawMenuText(saveGG, 1, "D", "mark done", buEna2);
										if (uMP[zUID] > 0 && uFat[zUID] > 1 && UT_STR[uType[zUID]] > 0) T = drawMenuText(saveGG, 2, "R", "relieve", true);
										else T = drawMenuText(saveGG, 2, "R", "relieve", false);

										T = drawMenuText(saveGG, 3, "i", "unit info", true);
									}
								}
							}

							PP.setAlpha(255);
							if (okUIDCC > 1 && okUIDCC < 10000) T = drawMultipleReceivers(saveGG);
							else T = drawResourceMenu(saveGG);
						}
					}
				}
				aNote = "";
			}

			if (bDrawDefUID > -1) bDrawDefUID = -1;
			if (bDrawAttUID > -1) bDrawAttUID = -1;

			turnDrawCC++;
		}

	}

}
