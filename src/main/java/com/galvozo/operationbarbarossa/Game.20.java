package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;

public class Game extends Activity {
	private boolean T;
	private int wwi;
	private boolean isFullScreenMap;
	private boolean statMenuAvail;
	private int drawStat; // sum(x,y)
	private int hhe;
	private int TurnCount;
	private byte[] UT_PID;
	private byte[] uType;
	private String[] uNote;
	private byte[][] uMap;
	
	class Panel extends View implements View.OnTouchListener, View.OnKeyListener {
		private int HX2;
		private int HX6;
		private int tHEXX_Y2;
		private int tHEXX_Y4;
		private Paint PP = new Paint();
		private Rect RE = new Rect();
		private Rect iBounds = new Rect();
		private String strNO = "";
		private int pHEXX = Core.HEXX;
		private int tHEXX_X = 100;
		private int tHEXX_Y = 50;
		private int ffHeight = 1;
		private int ffWidth = 1;
		private int dYY_FIX = 0;
		private int dXX_FIX = 0;
		private int ffSize = 52;

		private boolean drawStats(Canvas realGG) {
			int iVP = 0;
			int iAREA = 0;
			int iFIT = 0;
			int iBCC = 0;
			int iFUTURE = 0;
			int d1 = 0;
			int d2 = 0;
			int sCC = 0;
			int prevX1 = 0;
			int prevY1 = 0;
			int prevX2 = 0;
			int prevY2 = 0;
			int prevX3 = 0;
			int prevY3 = 0;
			int prevX4 = 0;
			int prevY4 = 0;
			int prevX5 = 0;
			int prevY5 = 0;
			int maxY = 110;
			String VPS8 = "";
			String statTitle = "";
			PP.setTextSize(fitTextInto("STATISTICS", wwi * 90 / 100, wwi / 10 - 8));
			PP.setColor(Color.argb(255, 0, 0, 0));
			realGG.drawRect(0, 0, wwi, hhe, PP);
			PP.setColor(Color.argb(255, 255, 255, 255));
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText("STATISTICS", 5, wwi / 10, PP);
			PP.setAntiAlias(false);
			PP.setColor(Color.argb(255, 128, 128, 128));
			statTitle = "Some meaningless text to present long text";
			PP.setTextSize(fitTextInto(statTitle, wwi * 95 / 100, hhe / 28));
			PP.getTextBounds(statTitle, 0, statTitle.length(), iBounds);
			int subHE = iBounds.height();
			int screenHE = wwi / 10 + subHE * 120 / 100 * 5 + subHE / 2;
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText("(100)", 2, screenHE + subHE + 6, PP);
			realGG.drawText("(50)", 2, (hhe - screenHE) / 2 + screenHE, PP);
			realGG.drawText("(0)", 2, hhe - subHE * 2, PP);
			realGG.drawText("(Turn:1)", 2, hhe - iBounds.height() / 2, PP);
			PP.setAntiAlias(false);
			VPS8 = "(100)";
			PP.getTextBounds(VPS8, 0, VPS8.length(), iBounds);
			int neighborX = (int) PP.measureText(VPS8);
			VPS8 = "(Turn:" + (TurnCount - 1) + ")";
			PP.getTextBounds(VPS8, 0, VPS8.length(), iBounds);
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText(VPS8, wwi - PP.measureText(VPS8) - wwi / 20, hhe
					- iBounds.height() / 2, PP);
			PP.setAntiAlias(false);
			PP.setColor(Color.argb(255, 255, 255, 255));
			realGG.drawLine(0, screenHE, wwi, screenHE, PP);
			int xStep = (getWidth() - neighborX) / (TurnCount - 2);
			if (TurnCount > 4) {
				FileInputStream in = null;
				try {
					in = openFileInput("stats.txt");
					if (in != null) {
						InputStreamReader tmp = new InputStreamReader(in);
						if (tmp != null) {
							BufferedReader reader = new BufferedReader(tmp, 40000);
							if (reader != null) {
								String inputLine = reader.readLine();
								if (inputLine != null && inputLine.length() > 10)

								{
									statTitle = "Victory Points (VPs % max)";
									PP.setColor(Color.argb(255, 225, 225, 0));
									PP.setStyle(Paint.Style.FILL);
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 1, PP);
									PP.setAntiAlias(false);
									statTitle = "Controlled Area (%)";
									PP.setColor(Color.argb(255, 0, 0, 255));
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 2, PP);
									PP.setAntiAlias(false);
									statTitle = "Army Fitness (%)";
									PP.setColor(Color.argb(255, 0, 225, 0));
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 3, PP);
									PP.setAntiAlias(false);
									statTitle = "Battle count";
									PP.setColor(Color.argb(255, 255, 0, 0));
									PP.setAntiAlias(true);
									realGG.drawText(statTitle, 5, wwi / 10 + subHE * 120 / 100 * 4, PP);
									PP.setAntiAlias(false);
									while (d2 > -1) {
										sCC++;
										if (d1 == 0) {
											d1 = inputLine.indexOf("|", 0);
											iVP = Integer.parseInt(inputLine.substring(0, d1));
											d2 = inputLine.indexOf("|", d1 + 1);
											iAREA = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											iFIT = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											iBCC = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											iFUTURE = Integer.parseInt(inputLine.substring(d1 + 1, d2));
										}
										else {
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iVP = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iAREA = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iFIT = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iBCC = Integer.parseInt(inputLine.substring(d1 + 1, d2));
											d1 = d2;
											d2 = inputLine.indexOf("|", d1 + 1);
											if (d2 > 0 && d1 > 0)
												iFUTURE = Integer.parseInt(inputLine.substring(d1 + 1, d2));
										}
										if (sCC == 1) {
											prevX1 = neighborX + xStep * (sCC - 1);
											prevY1 = FB((hhe - screenHE - subHE * 2) * iVP / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX2 = neighborX + xStep * (sCC - 1);
											prevY2 = FB((hhe - screenHE - subHE * 2) * iAREA / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX3 = neighborX + xStep * (sCC - 1);
											prevY3 = FB((hhe - screenHE - subHE * 2) * iFIT / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX4 = neighborX + xStep * (sCC - 1);
											prevY4 = FB((hhe - screenHE - subHE * 2) * iBCC / maxY, 0,
													hhe - screenHE - subHE * 2 - 3);
											prevX5 = neighborX + xStep * (sCC - 1);
											prevY5 = FB((hhe - screenHE - subHE * 2) * iFUTURE / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
										}
										else {
											int nowXX1 = neighborX + xStep * (sCC - 1);
											int nowYY1 = FB((hhe - screenHE - subHE * 2) * iVP / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 225, 225, 0));
											realGG.drawLine(prevX1, hhe - prevY1 - subHE * 2, nowXX1,
													hhe - nowYY1 - subHE * 2, PP);
											prevX1 = nowXX1;
											prevY1 = nowYY1;
											int nowXX2 = neighborX + xStep * (sCC - 1);
											int nowYY2 = FB((hhe - screenHE - subHE * 2) * iAREA
													/ maxY, 0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 0, 0, 255));
											realGG.drawLine(prevX2, hhe - prevY2 - subHE * 2, nowXX1,
													hhe - nowYY2 - subHE * 2, PP);
											prevX2 = nowXX2;
											prevY2 = nowYY2;
											int nowXX3 = neighborX + xStep * (sCC - 1);
											int nowYY3 = FB((hhe - screenHE - subHE * 2) * iFIT / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 0, 225, 0));
											realGG.drawLine(prevX3, hhe - prevY3 - subHE * 2, nowXX3,
													hhe - nowYY3 - subHE * 2, PP);
											prevX3 = nowXX3;
											prevY3 = nowYY3;
											int nowXX4 = neighborX + xStep * (sCC - 1);
											int nowYY4 = FB((hhe - screenHE - subHE * 2) * iBCC / maxY,
													0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 255, 0, 0));
											realGG.drawLine(prevX4, hhe - prevY4 - subHE * 2, nowXX4,
													hhe - nowYY4 - subHE * 2, PP);
											prevX4 = nowXX4;
											prevY4 = nowYY4;
											int nowXX5 = neighborX + xStep * (sCC - 1);
											int nowYY5 = FB((hhe - screenHE - subHE * 2) * iFUTURE
													/ maxY, 0, hhe - screenHE - subHE * 2 - 3);
											PP.setColor(Color.argb(255, 255, 0, 0));
											drawStat = prevX5 + prevY5;
											prevX5 = nowXX5;
											prevY5 = nowYY5;
										}
									}
								}
							}
						}
					}
				}
				catch (IOException e) {
					T = showDialog(e.toString());
				}
				finally {
					if (in != null) {
						try {
							in.close();
						}
						catch (IOException e) {
						}
					}
				}
			}
			drawStat = 9999;
			statMenuAvail = false;
			return true;
		}
		private boolean drawFullButton(Canvas realGG, int IndexI, String iTitle, String iSub1, String iSub2) {
			String longestMenuTitle = "012345678901234567890123456789";
			String longSUB = "Beginning of this turn vs beginning of previous turn";
			RE.set(0, hhe - tHEXX_Y * (IndexI + 1), wwi, hhe - tHEXX_Y * IndexI);
			PP.setColor(Color.argb(255, 0, 0, 0));
			PP.setStyle(Paint.Style.FILL);
			realGG.drawRect(RE, PP);
			PP.setColor(Color.argb(255, 48, 48, 48));
			PP.setStyle(Paint.Style.STROKE);
			realGG.drawRect(RE, PP);
			PP.setColor(Color.argb(255, 255, 255, 255));
			PP.setTextSize(fitTextInto(longestMenuTitle, tHEXX_X * 4 - tHEXX_X / 4, tHEXX_Y / 2 - tHEXX_Y / 7));
			if (iTitle.length() > longestMenuTitle.length()) {
				PP.setTextSize(fitTextInto(iTitle.toUpperCase(), tHEXX_X * 4 - tHEXX_X / 8, tHEXX_Y2 - tHEXX_Y / 8));
			}
			PP.setStyle(Paint.Style.FILL);
			PP.setAntiAlias(true);
			realGG.drawText(iTitle.toUpperCase(), tHEXX_X / 8, hhe - tHEXX_Y * IndexI - tHEXX_Y2 - tHEXX_Y / 12, PP);
			PP.setAntiAlias(false);
			PP.setTextSize(fitTextInto(longSUB, tHEXX_X * 4 - tHEXX_X / 8, tHEXX_Y4));
			PP.setColor(Color.argb(255, 192, 192, 192));
			PP.setAntiAlias(true);
			realGG.drawText(iSub1, tHEXX_X / 8, hhe - tHEXX_Y * IndexI - tHEXX_Y / 4 - tHEXX_Y / 14, PP);
			realGG.drawText(iSub2, tHEXX_X / 8, hhe - tHEXX_Y * IndexI - tHEXX_Y / 10, PP);
			PP.setAntiAlias(false);
			return true;
		}
		private int fitTextInto(String iText, int fiX, int fiY) {
			int cntByte = iText.length();
			ffSize = 56;
			PP.setTextSize(ffSize);
			PP.getTextBounds(iText, 0, cntByte, iBounds);
			while (iBounds.height() > fiY || PP.measureText(iText) > fiX) {
				if (ffSize < 9)
					return ffSize;
				ffSize--;
				if (ffSize > 20)
					ffSize--;
				if (ffSize > 41)
					ffSize = ffSize - 2;
				PP.setTextSize(ffSize);
				PP.getTextBounds(iText, 0, cntByte, iBounds);
			}
			return ffSize;
		}
		private boolean drawMenuText(Canvas realGG, int iIndex, String strMenuLetter, String strMenuSub, boolean isEnabled) {
			PP.setStyle(Paint.Style.FILL);
			PP.setColor(Color.argb(255, 255, 255, 255));
			if (!isEnabled)
				PP.setColor(Color.argb(255, 80, 80, 80));
			PP.setTextSize(fitTextInto("QM", tHEXX_X, tHEXX_Y / 4));
			PP.setAntiAlias(true);
			realGG.drawText(strMenuLetter, (tHEXX_X * iIndex + (tHEXX_X - PP.measureText(strMenuLetter)) / 2), hhe - tHEXX_Y * 47 / 100, PP);
			PP.setAntiAlias(false);
			PP.setColor(Color.argb(255, 184, 184, 184));
			if (!isEnabled)
				PP.setColor(Color.argb(255, 60, 60, 60));
			PP.setTextSize(fitTextInto("(|resources|)", tHEXX_X * 86 / 100, tHEXX_Y / 2 * 1 / 3));
			PP.setAntiAlias(true);
			realGG.drawText(strMenuSub, (tHEXX_X * iIndex + (tHEXX_X - PP.measureText(strMenuSub)) / 2), hhe - tHEXX_Y / 4 - tHEXX_Y / 18, PP);
			PP.setAntiAlias(false);
			return true;
		}
		private boolean drawNote(Canvas realGG, int mX, int mY, int dXX, int dYY, int noxPl, int u) {
			ffHeight = 1;
			ffWidth = 1;
			dYY_FIX = 0;
			dXX_FIX = 0;
			if (isFullScreenMap == false) {
				if (uNote[u].length() > 2) {
					PP.setTextSize(FB(Core.SET.setFontSize, 8, 36));
					if (dXX + 30 > hhe)
						dXX = dXX - pHEXX * 2 + 20;
					strNO = uNote[u].toUpperCase().replace("(", "").replace(")", "");
					PP.getTextBounds(strNO, 0, strNO.length(), iBounds);
					ffHeight = iBounds.height() * 140 / 100;
					ffWidth = (int) PP.measureText(strNO) * 115 / 100;
					dYY_FIX = HX6 * (u % 6);
					if ((mY - 1) > -1 && (mY + 1) < 22 && (mX - 1) > -1 && (mX + 1) < 27) {
						if (uMap[mX + 1][mY] == 0 || uMap[mX - 1][mY] == 0) {
							if (uMap[mX + 1][mY] == 0)
								dXX_FIX = pHEXX;
							if (uMap[mX - 1][mY] == 0)
								dXX_FIX = -ffWidth;
						}
						else {
							if (uMap[GetULX(mX, mY)][mY - 1] == 0) {
								dXX_FIX = -HX2;
								dYY_FIX = -ffHeight;
							}
							else if (uMap[GetURX(mX, mY)][mY - 1] == 0) {
								dXX_FIX = -HX2 + pHEXX;
								dYY_FIX = -ffHeight;
							}
							else if (uMap[GetLLX(mX, mY)][mY + 1] == 0) {
								dXX_FIX = -HX2;
								dYY_FIX = pHEXX;
							}
							else if (uMap[GetLRX(mX, mY)][mY + 1] == 0) {
								dXX_FIX = -HX2 + pHEXX;
								dYY_FIX = pHEXX;
							}
						}
					}
					PP.setStyle(Paint.Style.FILL);
					PP.setColor(Color.argb(232, 255, 61, 61));
					if (UT_PID[uType[u]] == 1)
						PP.setColor(Color.argb(232, 61, 122, 255));
					if (uNote[u].contains("Output"))
						PP.setColor(Color.argb(232, 0, 128, 0));
					realGG.drawRect(dXX + noxPl + dXX_FIX, dYY_FIX + dYY, dXX + noxPl + ffWidth + dXX_FIX, dYY_FIX + dYY + ffHeight, PP);
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(232, 32, 0, 0));
					if (UT_PID[uType[u]] == 1)
						PP.setColor(Color.argb(232, 0, 0, 32));
					realGG.drawRect(dXX + noxPl + dXX_FIX, dYY_FIX + dYY, dXX + noxPl + ffWidth + dXX_FIX, dYY_FIX + dYY + ffHeight, PP);
					PP.setColor(Color.argb(255, 0, 0, 0));
					PP.setStyle(Paint.Style.FILL);
					PP.setAntiAlias(true);
					realGG.drawText(strNO, dXX + noxPl + dXX_FIX + ffWidth / 2 - (PP.measureText(strNO) / 2), dYY_FIX + dYY + ffHeight - (ffHeight - iBounds.height()) / 2, PP);
					PP.setAntiAlias(false);
				}
			}
			return true;
		}

	}
}
