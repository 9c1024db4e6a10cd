package com.galvozo.operationbarbarossa;
import android.app.Activity;
import android.view.View;

public class Game extends Activity {
    private int turnDrawCC;

    private int zUID;
    private int zUID2;
    private byte   UT_PID[];
    private byte uType[];
    private byte UT_MP[];
    private byte UT_HP[];
    private short UT_eReact[];
    private byte uMP[];
    private byte uHP[];
    private byte uFat[];
    private byte uMyCID[];
    private byte uX[];
    private byte uY[];
    private int prevExtraMP1;
    private int prevExtraMP2;
    private String uName[];
    private String uNote[];
   private short uWithUnit[];
   private byte lMap[][];
   
      private boolean T;
      private int TurnCount;
      private boolean backOnce;

private String aNote;
private int fMapX;
private int fMapY;

    class  Panel extends View implements View.OnTouchListener, View.OnKeyListener {
        private int umUID61;
    
    private String getSkillList(int iUID){
      String strSKILLS="";
       if (iUID>-1 && UT_eReact[uType[iUID]]<3 && uType[iUID]!=16 && uType[iUID]!=17){
       for (int iida=0;iida<350;iida++){
           if (uWithUnit[iida]==iUID){ 
               if (Core.SET.skillOnOff<1 && (UT_eReact[uType[iida]]<900 || UT_eReact[uType[iida]]>914) || Core.SET.skillOnOff>0){
               strSKILLS="# "+uName[iida]+" ("+getAbbr(uType[iida])+") "+getUTGuide(uType[iida])+"\n"+strSKILLS;
               }
               }}
       if (iUID==prevExtraMP1 || iUID==prevExtraMP2){
        strSKILLS="# Yellow MP: This is one of the last units to get extra MPs, and therefore cannot receive extra MPs right now.\n"+strSKILLS;
       }
        if (uFat[iUID]>=80){
        strSKILLS="# FA: High fatigue.\n"+strSKILLS;
        }
        if (lMap[uX[iUID]][uY[iUID]]==47){
        strSKILLS="# FO: Forest.\n"+strSKILLS;
        }
        if (lMap[uX[iUID]][uY[iUID]]==48){
        strSKILLS="# SW: Swamp.\n"+strSKILLS;
        }
       if (strSKILLS.length()>3) {
           return "\n\nRESOURCES, NOTES AND SPECIAL SKILLS:\n\n"+strSKILLS;
       } else {
        return "\n\nThis unit has no resources or special skills (which are gained through experience).";
        }
       }
       return strSKILLS;
    }

    private boolean setZUID(int suId){  
        backOnce = false;
    if (suId>-1 && UT_PID[uType[suId]]==1) {
        if (zUID>-1) zUID2=zUID;
        zUID=suId;
       T = processUnitSkills(suId);   
       uMyCID[suId]=(byte)(uMyCID[suId]+1);
        aNote="";

        if (uNote[suId].contains("Repelled") ) uNote[suId]="-";
        if (uNote[suId].contains("Transport") ) uNote[suId]="-";
        if (uNote[suId].contains("New unit") ) uNote[suId]="-";
             if (TurnCount==1 && uMP[suId]==UT_MP[uType[suId]] && turnDrawCC<99){
                if (uType[suId]==17) aNote="Touch out-of-sight area to exPlore it";
                if (uType[suId]==16) aNote="Touch enemy unit to bombard it";
                }
            if (uHP[suId]<2 && getStrike(uType[suId])<1 && UT_eReact[uType[suId]]<3 && (uHP[suId] <  UT_HP[uType[suId]])) aNote="Needs rest in a rear area city";
            if (isHealing(suId) && uHP[suId] <  UT_HP[uType[suId]]) aNote="Resting: HP "+uHP[suId]+"/"+UT_HP[uType[suId]];
            if ((uFat[suId]>80) && !isHealing(suId) ) aNote="Warning: If fatigue is 100% unit uses "+UT_MP[uType[zUID]]+" MP"+getSS(UT_MP[uType[zUID]])+" to halve fatigue";
            }
        return true;
    }

    // Tries successively looser unit searches until one finds a unit to select
    private boolean selNextUnit(){      
        umUID61=-1;
        if (zUID > -1) T = initZUID();
         
        umUID61=FindUnit(fMapX,fMapY,1,27,zUID2,-1,-1,1,1,true,true,-1);
        if (umUID61<0) umUID61=FindUnit(fMapX,fMapY,1,27,zUID2,1,6+4,-1,1,true,true,-1);
        if (umUID61<0) umUID61=FindUnit(fMapX,fMapY,1,27,zUID2,1,1,-1,1,true,true,-1);
        if (umUID61<0) umUID61=FindUnit(fMapX,fMapY,1,27,zUID2,1,-1,-1,-1,true,true,-1);
        if (umUID61<0) umUID61=FindUnit(fMapX,fMapY,1,27,-1,1,-1,-1,-1,true,false,-1);
        if (umUID61>-1) T = setZUID(umUID61);
        return true;
        }
    
    private boolean selectUnitSmart(int smX, int smY){
    boolean fUnitY=false;
    fUnitY=selectUnitAt(smX,smY,1,10,0);

        if (!fUnitY) fUnitY=selectUnitAt(smX,smY,1,1,0);
        if (!fUnitY) fUnitY=selectUnitAt(smX,smY,1,0,0);
        if (!fUnitY) fUnitY=selectUnitAt(smX,smY,0,0,0);
        if (!fUnitY) selectUnitAt(smX,smY,0,0,1);
    return true;
    }
}
}
