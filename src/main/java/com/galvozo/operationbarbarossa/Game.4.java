package com.galvozo.operationbarbarossa;
import android.app.Activity;

public class Game extends Activity {

    private boolean T;

    //Highlights
    private String hlCID;
    private String hlSCATTER;
    private String hlREI;
    private String hlENC;
    private String hlREST;
    private String hlPREVIOUS;
    private String hlITEMS;
    private String hlBAD;
    private String hlSKILLS;
    private int  newStatStyle;
    private int turnDrawCC;
    private int uSize;
    private int fMapX;
    private int fMapY;
    private int HOF40;
    private int HOF60;
    private int HOF80;
    private int turnBCC;
    private int hlVP;
    private int hlAREA;
    private int TurnYY;
    private int TurnMM;
    private int TurnDD;
    private int TurnCount;
    private int maxUIDPER;
    private int prevExtraMP1;
    private int prevExtraMP2;
    private long playTimeSaved;

    //REI-related parameters
    private short[] REI_Val1;

    //Unit type counters
    private short[] UT_UTC;
    private short[] UT_KilledC;
    private short[] UT_SiegedC;

    //City details
    private byte[] CityX;
    private byte[] CityY;
    private byte[] CityPID;
    private byte[] CitySize;
    private byte[] CitySupply;
    private byte[] CityCC;

    //Unit details
    private short[] uBat;
    private short[] uWithUnit;
    private byte[] uX;
    private byte[] uY;
    private byte[] uMP;
    private byte[] uEnc;
    private byte[] uHP;
    private byte[] uType;
    private byte[] uMyCID;
    private String[] uName;
    private String[] uNote;
    private byte[] uFat;
    private boolean[] IsKnown;

    //Maps
    private short[][] fromMap;
    private short[][] kMap;
    private byte[][] lMap;
    private byte[][] wMap;
    private byte[][] tMap;
    private boolean[][] eMap;
    private boolean[][] sMap;
    private boolean[][] newMap;
    
  
    private boolean loadGame1031(String gLoad, int GD)
    {   
        final int  iLGN = gLoad.length();
        int pLL         = GD;
        int pL          = gLoad.indexOf("|", GD+1);
        
        //load current paramters
        TurnYY = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); TurnMM = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); TurnDD = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;   
        pL     = gLoad.indexOf("|", pLL+1); TurnCount = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;   
        pL     = gLoad.indexOf("|", pLL+1); Core.diffLevel = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;   
        pL     = gLoad.indexOf("|", pLL+1); fMapX = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); fMapY = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); HOF40 = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); HOF60 = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); HOF80 = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1); playTimeSaved = Integer.parseInt(gLoad.substring(pLL+1, pL)); pLL = pL;
        pL     = gLoad.indexOf("|", pLL+1);
        //this value is only validated, not kept
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { newStatStyle = Integer.parseInt(gLoad.substring(pLL+1, pL));
                } catch (NumberFormatException e) {} 
            }   
            
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { turnBCC = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { maxUIDPER = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
        
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { uSize = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
        pLL=pL; pL = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try        { prevExtraMP1 = Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
       //Load CityCC and PID
        for (int jK = 1; jK < 41; jK++)   {
            pLL        = pL;
            pL         = gLoad.indexOf("|", pLL + 1);
            CityCC [jK]= Byte.parseByte(gLoad.substring(pLL + 1, pL));
            pLL        = pL;
            pL         = gLoad.indexOf("|", pLL + 1);
            CityPID[jK]= Byte.parseByte(gLoad.substring(pLL + 1, pL ));
        }
           
            
        //load unit types
        for (int jT = 0; jT < 64; jT++) {
            pLL          = pL;
            pL           = gLoad.indexOf("|", pLL + 1);
            UT_UTC[jT]   = Short.parseShort(gLoad.substring(pLL + 1, pL));
            pLL          = pL;
            pL           = gLoad.indexOf("|", pLL + 1);
            UT_KilledC[jT]= Short.parseShort(gLoad.substring(pLL + 1, pL ));
            pLL          = pL;
            pL           = gLoad.indexOf("|", pLL + 1);
            UT_SiegedC[jT]= Short.parseShort(gLoad.substring(pLL + 1, pL ));
        }
           
        //load unit states
        for (int jU = 0; jU < 350; jU++) {
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
            try      { uX [jU]   = Byte.parseByte(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
            try      { uY [jU]   = Byte.parseByte(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
                    
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
            try      { uMP[jU]   = Byte.parseByte(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
            }
            
            pLL      = pL;
            pL       = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try      {uEnc[jU]= Byte.parseByte(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
            }
                    
             pLL        = pL;
             pL         = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uHP[jU]= Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
             } 
            
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uType[jU]= Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
             } 
            
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uMyCID[jU] = Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
             }
                      
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uBat[jU]= Short.parseShort(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                }  
            
             pLL         = pL;
             pL          = gLoad.indexOf("|", pLL + 1);
             if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { IsKnown[jU]= int2boo(Integer.parseInt(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                }
            
            pLL            = pL;
            pL             = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uFat [jU]= Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
            
            pLL        = pL;
            pL         = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try      { uWithUnit[jU]= Short.parseShort(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
         }
        
        //rebuild the unit map
         T=regenerateUnitMap();

        //load map
           for (int jX = 0; jX < 27; jX++) {
               for (int jY = 0; jY < 22; jY++) {
                    
               pLL        = pL;
               pL         = gLoad.indexOf("|", pLL + 1);
               if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {lMap[jX][jY] = Byte.parseByte(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
               }
                
                pLL            = pL;
                pL             = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {eMap[jX][jY] = int2boo(Byte.parseByte(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL        = pL;
                pL         = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        { sMap[jX][jY] = int2boo(Byte.parseByte(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL        = pL;
                pL         = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {wMap[jX][jY] = Byte.parseByte(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
               
                pLL         = pL;
                pL          = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {kMap[jX][jY] = Short.parseShort(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
               
                pLL        = pL;
                pL         = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        { tMap[jX][jY] = Byte.parseByte(gLoad .substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL            = pL;
                pL             = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        {fromMap[jX][jY] = Short.parseShort(gLoad.substring(pLL + 1, pL ));
                } catch (NumberFormatException e) {} 
                } 
                
                pLL         = pL;
                pL          = gLoad.indexOf("|", pLL + 1);
                if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {try        { newMap[jX][jY] = int2boo(Integer.parseInt(gLoad.substring(pLL + 1, pL )));
                } catch (NumberFormatException e) {} 
                } 
         
             }
           }
        
            //load names/notes
        for (int nU = 0; nU < 350; nU++) {
            pLL     = pL;
            pL      = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
                  uName[nU]= gLoad.substring(pLL+1, pL);
            }
                  pLL            = pL;
                  pL             = gLoad.indexOf("|", pLL + 1);
            if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) {
                  uNote[nU]= gLoad.substring(pLL+1, pL);
            } 
        }
            
             
            pLL       = pL;
            pL        = gLoad.indexOf("|", pLL+1);
       //Load Highlights
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlCID          = gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlREI = gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlSCATTER   = gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try         { this.hlENC= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlREST= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
           
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlAREA= Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
           }
           
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          { this.hlPREVIOUS=gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
           
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlVP= Integer.parseInt(gLoad.substring(pLL+1, pL) );
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlITEMS= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlBAD= gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           }
        pLL       = pL;
        pL        = gLoad.indexOf("|", pLL+1);
        if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {this.hlSKILLS=gLoad.substring(pLL+1, pL) .replace("{}", "\n");
                } catch (NumberFormatException e) {} 
           } 
           
       pLL      = pL;
       pL       = gLoad.indexOf("|", pLL+1);
       if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {
           this.turnDrawCC=Integer.parseInt(gLoad.substring(pLL+1, pL));
           } catch (NumberFormatException e) {} 
       }  
           
       
       pLL      = pL;
       pL       = gLoad.indexOf("|", pLL+1);
       if((pLL+1<iLGN) && (pL+1<iLGN) && (pL>1) && (pLL>1)) { try          {
           this.prevExtraMP2=Integer.parseInt(gLoad.substring(pLL+1, pL));
           } catch (NumberFormatException e) {} 
       }    
        
        return true;
    }//Load game   
    
      
    //Sets one city's position, owner, size and supply, and clears its capture count
    private boolean cCity(int Ci, int cX, int cY, int cPID, int cSize, int cSupply ) 
    {
            CityX[Ci]= (byte) cX;    CityY[Ci]= (byte) cY; CityPID[Ci]= (byte) cPID;
            CitySize[Ci]= (byte) cSize;CitySupply[Ci]= (byte) cSupply;CityCC[Ci]= (byte) 0;
        return true;
    }
               
    
    
    //Advances the date of every active REI entry while it still passes the time condition for the given date
    private boolean loadGameUpdateReiDate(int toYY,int toMM,int toDD){      
     for (int jR=0; jR<24; jR++){
        if (REI_Val1[jR]>(-1)){
             while (passesTimeCondition(jR, toYY,toMM,toDD)==true){
                T= reiIncDate(jR);
             }//Loop until time is correct
        } 
     }
     return true;       
 }//loadGameUpdateReiDate   

    //Hands the city at the given position to a new owner and counts the change; returns the city index or -1
    private int UpdateCityPID(int pX, int pY, int PIDinCity) {
        if ((pX>-1) && (pY>-1)) {
            for (int kk = 1; kk < 41; kk++) {
                if ((CityX[kk]==pX) && (CityY[kk]==pY) && (CityPID[kk]!=PIDinCity)) {
                    CityPID[kk]= (byte) PIDinCity;
                    CityCC[kk] = (byte) FB(CityCC[kk]+1, 0, 120);
                    return kk;
                }
            }
        }
        return -1;
    }
    
   private boolean initCities() {
       
       for (int kk = 0; kk < 41; kk++) {
       CityX[kk]= (byte) (-1);    CityY[kk]= (byte) (-1); CityPID[kk]= (byte) 0;
       CitySize[kk]= (byte) 0;    CityCC[kk]= (byte) 0; 
      }
     T=  cCity(1, 1, 11, 1, 10,1);
     T=  cCity(2,  16, 7, 2, 10,2);
     T=  cCity(3, 11, 1,   2, 9,2);
     T= cCity(4,  22,15,   2, 7,2);
     T=        cCity(5,   17,14,   2, 5,0);
     T=         cCity(6,  12,13,    2, 5,0); 
     T=         cCity(7,  9, 9,  2, 5,0);
     T=         cCity(8,  15,20,   2, 4,2);
     T=         cCity(9, 25, 9,2,9,2);
     T=       cCity(10,  24,21, 2, 9,2);
     T=         cCity(11, 17,17,   2, 4,0);
     T=         cCity(12,  20,11,  2, 2,0);
     T= cCity(13,   12,18,   2, 2,0);
     T=         cCity(14,   23,2,   2, 5,2);
     T=         cCity(15,   19,20,  2, 3,0);
         T=         cCity(16,   7,6,    2, 1,0);
         T=         cCity(17,   7,2,   2, 1,0);  
         T=         cCity(18,   13,8,  2, 1,0);
         T=         cCity(19,22,6,2,3,0);
         T=         cCity(20,18,4,2,1,0);
         T=         cCity(21,18,1,2,3,0);
         T=         cCity(22,   6,11,  2, 1,0);
         T=         cCity(23,   7,14,   2, 1,0);
         T=         cCity(24,   25,18,  2, 2,0);
         T=         cCity(25,   16,11,  2, 1,0);
         T=         cCity(26,   14,2,   2, 1,0);
         T=         cCity(27,   4,8,    1, 2,0);
         T=         cCity(28,   4,12,   1, 1,0);
         T=         cCity(29,   8,20,  1, 1,0); 
         T=         cCity(30,   2,16,   1, 1,0);  
         T=         cCity(31,   10,4,    2, 1,0);
         T=         cCity(32,   14,15,   2, 1,0);
         T=         cCity(33,   22,18,  2, 1,0);
         T=         cCity(34,   12,11,  2, 1,0);
         T=         cCity(35,   10,15,   2, 1,0);
         T=         cCity(36,   12,5,   2, 1,0);
         T=         cCity(37,   9,11,  2, 1,0); 
         T=         cCity(38,   15,5,  2, 1,0);  
         T=         cCity(39,   16,9,  2, 1,0);  
         T=         cCity(40,   20,16,  2, 1,0);  

    
     return true;
 }

}
