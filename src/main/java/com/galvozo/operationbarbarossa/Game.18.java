package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

// Game state fields and the Panel view, whose drawing routine paints a single unit
// with its notes, badges and status bars.
public class Game extends Activity
{
	private boolean T;
	private int wwi;
	private int hhe;
	private Bitmap[] MyGr;

    private int              fMapX, fMapY;                     /* home coordinates */
    private int              ToMapX, ToMapY;               /* extended drawing area */
    private int              zUID;                        /* zoomed unit uid */
    
    private boolean 		PRETURN_IN_PR;                    /* allow return in replay */
    private boolean 		isFullScreenMap;
    private int				bDrawAttUID;
    private int 			bDrawDefUID;
    
	private byte [] uMP;
	private byte [] uType;
	private byte [] uFat;
	private short [] uBat;
	private byte [] uHP;
	private byte [] UT_HP;
	private byte [] UT_MP;	
	private byte [] uEnc;
	private boolean [] IsKnown;
	private boolean [] skillCC;
	
	private byte [] UT_ICON;
	private byte [] UT_STR;
	private short [] UT_eReact;
	private byte [] UT_PID;	
	private short [] UT_VAL2;

	private byte [][] lMap;      /* base map */
	private byte [][] wMap;
	private boolean [][]eMap;
	private byte [] uX, uY;
	private short [] uWithUnit;
	private byte [] uMyCID;
	private int prevExtraMP1;
	private int prevExtraMP2;
	
	private String [] uNote;  // unit notes
	
    class Panel extends View implements View.OnTouchListener, View.OnKeyListener {
    	
    	/* view draw unit */
    	private Paint PP = new Paint(); 
    	private Rect RE = new Rect();
    	private RectF REF = new RectF();
    	private Rect iBounds = new Rect();
    	
    	private int HX2;
    	private int HX32;
    	private int HX50;
    	private int UX16;
    	private int UX3;
    	private int UX4;
    	private int realXX;
    	private int realYY;
    	private int sWMP;
    	private int uFitPer;
    	private int xPl;   	
    	private String VPS="";
		
		private int pHEXX = Core.HEXX;
		private int xP6 = 0;	// row offset
		private int dotSIZE = 8;
		private int iCC = 0;
		private int xCORR = 0;
    	
       	 /**
        * Draw 1 unit on the gameboard realGG, u - unit number, AtX, AtY - screen position,
        * uHEXX - hex size
        */
		private boolean DrawUnit(Canvas realGG, int u, int AtX, int AtY, int uHEXX) {
			
			/* offsets */
			UX3 = uHEXX / 3;
			UX4 = uHEXX / 4;
			UX16 = uHEXX / 16;
			
			/* dots (move points) */
			dotSIZE = (uHEXX - UX16 - UX4) / 5;
			if(uMP[u] > 5) dotSIZE = (uHEXX - UX16 - UX4) / (uMP[u]);
			
			/* health percent */
			uFitPer = 100;
			if(UT_HP[uType[u]] > 0) uFitPer = uHP[u] * 100 / UT_HP[uType[u]];
			
			
			if(uY[u] % 2 == 1) xP6 = HX2; else xP6 = 0;
			
			realXX=(uX[u] - fMapX + ToMapX) * pHEXX;            /* real size */
			realYY=(uY[u] - fMapY + ToMapY) * pHEXX;



			if (!isFullScreenMap) {

				if ((UT_PID[uType[u]] == 1 || IsKnown[u]) && uNote[u].length() > 3) 
					T = drawNote(realGG, uX[u], uY[u], realXX, realYY, xP6,u);
			
				if (UT_eReact[uType[u]] < 3 && uType[u] != 23 && uType[u] != 18) {
					PP.setAlpha(255);
					if ( uMP[u] < 1 ) PP.setAlpha(204); 
					if ( uMP[u] < 0 ) PP.setAlpha(153); 

					RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 116 / 100, uHEXX * 116 / 100 + AtY);			
					if (UT_eReact[uType[u]] >= 800 && UT_eReact[uType[u]] < 999) 	RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 108 / 100, uHEXX * 108 / 100 + AtY);
					if (uType[u] == 16 ) { PP.setAlpha(96);	RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 130 / 100, uHEXX * 130 / 100 + AtY); }
					if (u == zUID) { PP.setAlpha(128); RE.set(xP6 + AtX, AtY, xP6 + AtX + uHEXX * 124 / 100, uHEXX * 124 / 100 + AtY); }
					realGG.drawBitmap(MyGr[8], null, RE, PP);
				}				
			}
			
			PP.setAlpha(255);
			RE.set(xP6 + AtX + HX50 , HX50 + AtY, xP6 + AtX + uHEXX - HX50, AtY + uHEXX - HX50);
			
			if(wwi < 810 && hhe < 810) PP.setAntiAlias(true);
			
			if(uType[u] == 60) RE.set(xP6 + AtX , AtY, xP6 + AtX + uHEXX - UX16*2, AtY + uHEXX - UX16*2);			
			if(!IsKnown[u] && UT_eReact[uType[u]] < 3) { 
				if(MyGr[6] != null) realGG.drawBitmap(MyGr[6], null, RE, PP);
			} else {
				if(MyGr[UT_ICON[uType[u]]] != null) realGG.drawBitmap(MyGr[UT_ICON[uType[u]]], null, RE, PP);
			}
			
			if(wwi < 810 && hhe < 810) PP.setAntiAlias(false);
			
			if ( ! isFullScreenMap ) {
				PP.setAlpha(255);				
				if ( zUID == u ) {  // zoomed unit
					if (UT_eReact[uType[u]] != 800 && uType[u] != 18) {
						PP.setStyle(Paint.Style.FILL);
						PP.setColor(Color.argb(56,255,255,255));  
						REF.set(xPl + AtX + HX32 + HX50, HX32 + AtY + HX50, xPl + AtX + uHEXX - HX32 - HX50, AtY + uHEXX - HX32 - HX50);
						realGG.drawRoundRect(REF, 4, 4, PP);
					}
				} else {
						
					/* damaged units shadow */
					if (uFitPer < 100 && uType[u] != 16 && uType[u] != 17 && uType[u] != 18 && IsKnown[u]) {
						if (Core.SET.darkenDamaged > 0) {
							PP.setStyle(Paint.Style.FILL);
							PP.setColor(Color.argb((100 - uFitPer) * (Core.SET.darkenDamaged * 25) / 100, 0, 0, 0));
							REF.set(xPl + AtX + HX50, HX50 + AtY, xPl + AtX + uHEXX - HX50, AtY + uHEXX - HX50);
							realGG.drawRoundRect(REF, 4, 4, PP);
						}
					}
				}
												
				/* unit border */
				if (Core.SET.unitBorder / 10 > 0) {
					if (UT_eReact[uType[u]] != 800 && UT_eReact[uType[u]] != 921) {
						PP.setAlpha((Core.SET.unitBorder) * 50 / 10);
						realGG.drawBitmap(MyGr[43], null, RE, PP);
					}
				}
								
				if(uType[u] == 60) {
					/* draw battery */
					RE.set(xP6 + AtX + UX3/2 , AtY + uHEXX - UX16 - UX4 * 1, xP6 + AtX + UX3/2 + UX3*2, AtY + uHEXX - UX16);
					PP.setStyle(Paint.Style.FILL);
					PP.setColor(Color.argb(255,255,51,51));					
					realGG.drawRect(RE, PP);
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 0, 0, 0));
					realGG.drawRect(RE, PP);					
								
					VPS = "0" + uBat[u];
					PP.setTextSize(fitTextInto(VPS, UX3 * 2 - UX16, UX4 - UX16));
					PP.getTextBounds(VPS, 0, VPS.length(), RE);
					PP.setStyle(Paint.Style.FILL);
					PP.setAntiAlias(true);
					realGG.drawText(VPS, xP6 + AtX + UX3/2 + UX3 - PP.measureText(VPS)/2, AtY + uHEXX - UX16 - (UX4 - RE.height()) / 2, PP);					
					PP.setAntiAlias(false);
					
					
				}
						
				/* ship data */
				int k;
				iCC = 0;
				xCORR = 0;
				if (UT_eReact[uType[u]] >= 800 && UT_eReact[uType[u]] < 900) {
					if (eMap[uX[u]][uY[u]] == getBooEmp(UT_PID[uType[u]]) || UT_PID[uType[u]] < 0) {						
						RE.set(AtX + uHEXX - UX16 - UX3 * 2 + xP6, AtY + uHEXX - UX16 - UX4 * 1, AtX + uHEXX - UX16 + xP6, AtY + uHEXX - UX16);
						PP.setStyle(Paint.Style.FILL);
						PP.setColor(Color.argb(190, 255, 255, 255));
						realGG.drawRect(RE, PP);
						PP.setStyle(Paint.Style.STROKE);
						PP.setColor(Color.argb(255, 0, 0, 0));
						realGG.drawRect(RE, PP);
						if (uHEXX > 30) {
							if (UT_VAL2[uType[u]] - uBat[u] == 0) {
								VPS = "100%";
							} else {
								VPS = (UT_VAL2[uType[u]] - uBat[u]) * 100 / UT_VAL2[uType[u]] + "%";
							}
							PP.setTextSize(fitTextInto("100%", UX3 * 2 - UX16, UX4 - UX16));
							PP.getTextBounds(VPS, 0, VPS.length(), RE);
							PP.setStyle(Paint.Style.FILL);
							PP.setAntiAlias(true);
							realGG.drawText(VPS, AtX + uHEXX - UX16 - UX3 * 2 + xP6 + (UX3 * 2 - PP.measureText(VPS)) / 2, AtY + uHEXX - UX16 - (UX4 - RE.height()) / 2, PP);
							PP.setAntiAlias(false);
						}
					}
				}

				/* draw cC */
				if (skillCC[u] && uType[u] != 16 && uType[u] != 17 && uType[u] != 18 && (UT_eReact[uType[u]] < 800 || UT_eReact[uType[u]] >= 900) && IsKnown[u] && UT_PID[uType[u]] == 1) {
					for (k = 0; k < 350; k++) {						
						if (uWithUnit[k] == u  && (Core.SET.skillOnOff < 1 && (UT_eReact[uType[k]] < 900 || UT_eReact[uType[k]] > 914) || Core.SET.skillOnOff > 0)) {
							iCC++;
							if (iCC > 3) { iCC = 1; xCORR++; }
							T = drawSkill(realGG, u, getAbbr(uType[k]), xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl,  true, false);
						}
					} 
				}
				
				/* status hints */
				if (UT_eReact[uType[u]] != 800 && UT_eReact[uType[u]] != 921) {
					if (uFat[u] >= 80 && UT_PID[uType[u]] == 1 && IsKnown[u]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }  					
						T = drawSkill(realGG, u, "FA", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
					
					if (uEnc[u] > 0 && IsKnown[u]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "EN", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}				
				
					if (isHealing(u) && IsKnown[u] && uHP[u] < UT_HP[uType[u]]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "RE", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);					
					}
		
					if (wMap[uX[u]][uY[u]] > -3 && wMap[uX[u]][uY[u]] < 6) { 
						iCC++; if ( iCC > 3 ){ iCC =1; xCORR++; }
						T = drawSkill(realGG, u, "MU", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
				
					if (uNote[u].contains("(cold")) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "CO", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);			
					}
			
					if (uMP[u] < -1 && IsKnown[u]) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "MP", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);					
					}
								
					if (lMap[uX[u]][uY[u]] == 47) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "FO", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
					if (lMap[uX[u]][uY[u]] == 48) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "SW", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, false);
					}
					
					if (u == prevExtraMP1 || u == prevExtraMP2) { 
						iCC++; if ( iCC > 3 ){ iCC = 1; xCORR++; }
						T = drawSkill(realGG, u, "MP", xCORR, iCC, uHEXX, UX4, AtX, AtY, UX16, xPl, false, true);						
					}				
				}
				
				/* other units in the same hex */
				if (u == zUID  && UT_PID[uType[u]] == 1) {
					for (k = 0; k < 350; k++) {
						if (uX[k] == uX[u] && uY[k] == uY[u] && k != u) {
							iCC++;
							if (iCC > 3) { iCC = 1; xCORR++; }
							PP.setAlpha(216);
							RE.set(AtX + uHEXX - UX16 - UX4 * xCORR+ xPl - UX4, AtY + uHEXX - UX16 - UX4 * iCC, AtX + uHEXX - UX16 - UX4 * xCORR + xPl, AtY + uHEXX - UX16 - UX4 * (iCC - 1));
							realGG.drawBitmap(MyGr[UT_ICON[uType[k]]], null, RE, PP);
							PP.setStyle(Paint.Style.STROKE);
							PP.setColor(Color.argb(255, 0, 0, 0));
							realGG.drawRect(RE, PP);
						}
					}
				}

				/* hit points */
				if (IsKnown[u] && getStrike(uType[u]) < 1 && UT_eReact[uType[u]] < 3 && UT_STR[uType[u]] > 0) {
					PP.setStyle(Paint.Style.FILL);
					PP.setColor(Color.argb(232, 255, 255, 0));
					if (uFitPer > 66) PP.setColor(Color.argb(232, 0, 255, 0));
					if (uFitPer < 35) PP.setColor(Color.argb(232, 255, 0, 0));
					RE.set(UX16 + AtX + xP6, AtY + uHEXX - UX16 - UX4, UX16 + AtX + xP6 + UX4, AtY + uHEXX - UX16) ; //  hit points/strength
					realGG.drawRect(RE, PP);
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 0, 0, 0));
					realGG.drawRect(RE, PP);					
					
					if (uHEXX > 30) {						
						VPS = "" + uHP[u];
						PP.setStyle(Paint.Style.FILL);
						PP.setTextSize(fitTextInto(VPS , (UX4 - UX16), (UX4 - UX16)));
						PP.getTextBounds(VPS, 0, VPS.length(), iBounds);													
						PP.setAntiAlias(true);
						realGG.drawText(VPS, UX16 + AtX + xP6 + UX4/2 - PP.measureText(VPS)/2, AtY + uHEXX - UX16 - (UX4 - iBounds.height()) / 2, PP);
						PP.setAntiAlias(false);
					}
				}

				if (uMP[u] > 0 && IsKnown[u]) {
					if (getStrike(uType[u]) > 0 && uMP[u] == UT_MP[uType[u]] && UT_PID[uType[u]] == 1) { // whole point
						PP.setColor(Color.argb(232, 130, 130, 255));
						if (sWMP > 0) PP.setColor(Color.argb(232, 237, 237, 237));
						if (UT_PID[uType[u]] == 1 && uMyCID[u] >= 20) {// neutral
							PP.setColor(Color.argb(232, 0, 0, 188));
							if (sWMP > 0) PP.setColor(Color.argb(232, 144, 144, 144));
						}
						PP.setStyle(Paint.Style.FILL);	
						RE.set(UX16 + AtX + xP6, UX16 + AtY, AtX + uHEXX - UX16 + xP6, UX16 + AtY + dotSIZE - dotSIZE/8);
						realGG.drawRect(RE, PP);						
						PP.setColor(Color.argb(255, 0, 0, 0));
						PP.setStyle(Paint.Style.STROKE);
						realGG.drawRect(RE, PP);						
					} else {
						for (int mp = 0; mp < uMP[u]; mp++) {						
							if(sWMP > 0) { 
								PP.setColor(Color.argb(232, 237, 237, 237)); 
							} else {
								PP.setColor(Color.argb(232, 244, 61, 61)); // AXIS color 
								if(UT_PID[uType[u]] == 1) PP.setColor(Color.argb(232, 61, 122, 244)); // ALLIED color
							}
							if (UT_PID[uType[u]] == 1 && uMyCID[u] >= 20) {// neutral
								PP.setColor(Color.argb(232, 16, 32, 188));
								if (sWMP > 0) PP.setColor(Color.argb(232, 144, 144, 144));
							}
							if (isHealing(u) && uHP[u] < UT_HP[uType[u]] || (lMap[uX[u]][uY[u]] > 49 && uMP[u] == UT_MP[uType[u]]) && uHP[u] * 2 < UT_HP[uType[u]]) {
								PP.setColor(Color.argb(232, 0, 255, 0)); // heals
							}
							PP.setStyle(Paint.Style.FILL);	
							RE.set(UX16 + AtX + xP6 + dotSIZE * mp, UX16 + AtY, UX16 + AtX + xP6 + dotSIZE * mp + dotSIZE, UX16 + AtY + dotSIZE);
							realGG.drawRect(RE,  PP);							
							PP.setColor(Color.argb(255, 0, 0, 0));
							PP.setStyle(Paint.Style.STROKE);
							realGG.drawRect(RE, PP);	 
						}
					}
				}				
				
				if ( bDrawAttUID == u && PRETURN_IN_PR ) {  // red marker in PRETURN_IN_PR					
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 255, 0, 0));
					REF.set(xP6 + AtX +1, AtY + 1, xP6 + AtX + uHEXX - 2, AtY + uHEXX - 2);
					realGG.drawRoundRect(REF, 4, 4, PP);
				}	
				
				if ( bDrawDefUID == u  && PRETURN_IN_PR ) {  // red marker in PRETURN_IN_PR	
					PP.setStyle(Paint.Style.STROKE);
					PP.setColor(Color.argb(255, 255, 0, 0));
					REF.set(xP6 + AtX + 1, AtY + 1, xP6 + AtX + uHEXX - 2, AtY + uHEXX - 2);				
					realGG.drawRoundRect(REF, 4, 4, PP);					
				}
			}	
			return true;
		}
	}
    
}
