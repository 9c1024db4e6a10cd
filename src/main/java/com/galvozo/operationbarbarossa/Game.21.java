package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

public class Game extends Activity
{
    private boolean T;

    private String gMoveReason;
    private int gBattleUID, gmUID, gIsEscape, gIsTransMove;
    private int gToX, gToY, yesDialogType, yesDialogReturn;
    private boolean PRETURN_IN_PR, skipRiverYesNo;

    private byte[] UT_MP, UT_PID;
    private byte[] uType, uX, uY, uMP;
    private String[] uNote;
    private boolean[][] eMap, newMap;
    private short[] UT_eReact;

    private int KLKL, aiSelUID, aiMovePhase;
    private int prevAiMUID;
    private int prevAiMO;

    class Panel extends View implements View.OnTouchListener, View.OnKeyListener {
        private Handler handlerMoveAI = new Handler();
        private Handler handlerAutoSelect = new Handler();

        private boolean endTurn() {
            invalidate();

            T = saveGame();

            boolean [][] xxMap = new boolean [27][22];

            PRETURN_IN_PR = true;

            handlerAutoSelect.removeCallbacks(handlerTaskAutoSelect);

            KLKL = -1;
            prevAiMUID = -1;
            prevAiMO = 0;

            int i, j, XX, YY;
            for(i = 0; i < 350; i++) uNote[i] = "-";
            for(YY = 0; YY < 22; YY++) {
                for(XX = 0; XX < 27; XX++) {
                    newMap[XX][YY] = false;
                    xxMap[XX][YY] = false;
                    if(eMap[XX][YY] == true) xxMap[XX][YY] = true;
                }
            }

            if(Core.SET.showAiMoveAnim <= 0) {
                //go through all units and move them as the ai
                for(i = 0; i < 350; i++) {
                    if(uType[i] > -1 && uX[i] > -1 && uY[i] > -1 && uX[i] < 27 && uY[i] < 22 && UT_MP[uType[i]] > 0 && UT_PID[uType[i]] == 2 && uMP[i] > 0 && UT_eReact[uType[i]] < 3) {
                        //Note: Do the unit's moves all at once!
                        for (j = 0; j < (int) uMP[i]; j++) {
                            T = aiMoveUnits(i);
                        }
                    }
                }

                T = processPreTurn();
            }
            else {
                aiSelUID = -1;
                aiMovePhase = 0;

                handlerMoveAI.removeCallbacks(handlerTaskMoveAI);

                T = handlerMoveAI.postAtTime(handlerTaskMoveAI,
                        SystemClock.uptimeMillis() + 500);
            }

            //mark squares that were just revealed
            for(YY = 0; YY < 22; YY++) {
                for(XX = 0; XX < 27; XX++) {
                    if(!eMap[XX][YY] && xxMap[XX][YY] == true) newMap[XX][YY] = true;
                }
            }

            return true;
        }

        //answers potential messages like a real turn would
        private boolean dealWithPotentialEndTurnFocusChange()
        {
            if(yesDialogType == 9 && yesDialogReturn == 1) {
                yesDialogType = 0;
                yesDialogReturn = 0;

                if(gBattleUID > -1 && gmUID > -1) {
                    T = BattleUnits(gmUID, gBattleUID);
                }
            }

            if(yesDialogType == 3 && yesDialogReturn == 1) {
                yesDialogType = 0;
                yesDialogReturn = 0;

                skipRiverYesNo = true;

                if(gmUID > -1 && gToX > -1 && gToY > -1) {
                    T = MoveTo(gmUID, gToX, gToY, gMoveReason, gIsEscape, gIsTransMove, false);
                }
            }

            if(yesDialogType == 2 && yesDialogReturn == 1) {
                yesDialogType = 0;
                yesDialogReturn = 0;

                T = endTurn();
            }

            return true;
        }

        private boolean buyFullGame() {

            try {
                final Intent intent = new Intent(Intent.ACTION_VIEW);

                if (Core.isGoogleRelease())
                    intent.setData(Uri.parse("market://details?id=com.galvozo.operationbarbarossa"));
                else
                    intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.operationbarbarossa"));

                startActivity(intent);
            }
            catch(ActivityNotFoundException anfe) {
            }

            return true;
        }
    }
}
