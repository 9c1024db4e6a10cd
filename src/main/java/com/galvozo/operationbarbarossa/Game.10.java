package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Game extends Activity {
	
    private int N72;
    private String SSS72;
    private boolean T;
    private String iS33;
    private int yesDialogReturn;
    private int yesDialogType;
    private Bitmap[] MyGr;
    private boolean forceInv;
    private int tICON_CITY;
    private int tICON_BG;
    private int tICON_SET;
    private int tICON_SKULL;
    private int tICON_OLD;
    private int tICON_Cloud;
    private String[] UT_NAME;
    private byte[] UT_HP;
    private byte[] UT_PID;
    private byte[] UT_MP;
    private short[] UT_eReact;
    private short[] uBat;
    private short[] uWithUnit;
    private byte[] uX;
    private byte[] uY;
    private byte[] uMP;
    private byte[] uHP;
    private byte[] uType;
    private String[] uName;
    private byte[] uFat;
    private byte[][] lMap;
    private byte[][] Map9;
    private boolean[][] eMap;
    private int[] numbers;
    private String[] letters;
	
  	private boolean initGraph(){

        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        
        tICON_SET=Core.SET.setIconSet;
 		tICON_CITY=Core.SET.cityIcon;
 		tICON_BG=Core.SET.backgroundpattern;
 		tICON_SKULL=Core.SET.skulls;
 		tICON_Cloud=Core.SET.battleCloud;
 		tICON_OLD=Core.SET.oldMap;
 		
 		if (tICON_BG==1) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_01,opts);}
 		if (tICON_BG==2) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_02,opts);}
 		if (tICON_BG==3) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_03,opts);}
 		if (tICON_BG==4) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_04,opts);}
 		if (tICON_BG==5) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_05,opts);}
 		if (tICON_BG==6) {MyGr[0]=BitmapFactory.decodeResource(getResources(),R.drawable.z_background_pattern_06,opts);}
 		
 		if (tICON_SKULL==1) {MyGr[1]=BitmapFactory.decodeResource(getResources(),R.drawable.skull2,opts);}
 		if (tICON_SKULL==2) {MyGr[1]=BitmapFactory.decodeResource(getResources(),R.drawable.skull1,opts);}
 		if (tICON_SKULL==3) {MyGr[1]=BitmapFactory.decodeResource(getResources(),R.drawable.skull3,opts);}

 		MyGr[2]=BitmapFactory.decodeResource(getResources(),R.drawable.industry,opts);
 		MyGr[3]=BitmapFactory.decodeResource(getResources(),R.drawable.map_white,opts);
 		MyGr[4]=BitmapFactory.decodeResource(getResources(),R.drawable.partizan,opts);
 		MyGr[5]=BitmapFactory.decodeResource(getResources(),R.drawable.map_swamp,opts);
 		MyGr[6]=BitmapFactory.decodeResource(getResources(),R.drawable.unknown,opts);
 		MyGr[7]=BitmapFactory.decodeResource(getResources(),R.drawable.map_water,opts);
 		MyGr[8]=BitmapFactory.decodeResource(getResources(),R.drawable.shadow,opts);  

 		if (Core.SET.setIconSet==1) {MyGr[9] =BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_pz6,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[9] =BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_pz4,opts);}
 		if (Core.SET.setIconSet==1) {MyGr[10]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_t34,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[10]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_tank,opts);}
 		
 		if (Core.SET.cityIcon==1) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_ger,opts);}
 		if (Core.SET.cityIcon==1) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_rus,opts);}
 		if (Core.SET.cityIcon==2) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_circle_player,opts);}
 		if (Core.SET.cityIcon==2) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_circle_ai,opts);}
 		if (Core.SET.cityIcon==3) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_square_ger,opts);}
 		if (Core.SET.cityIcon==3) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_square_rus,opts);}
 		if (Core.SET.cityIcon==9) {MyGr[11]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_ger,opts);}
 		if (Core.SET.cityIcon==9) {MyGr[12]=BitmapFactory.decodeResource(getResources(),R.drawable.city_shield_rus,opts);}
 		
 		if (Core.SET.setIconSet==1) {MyGr[13] =BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_minefield,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[13] =BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_minefield,opts);}

 		if (Core.SET.setIconSet==1) {MyGr[14]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_mot,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[14]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_mot,opts);}
        if (Core.SET.setIconSet==1) {MyGr[15]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_sib,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[15]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_sib,opts);}
        if (Core.SET.setIconSet==1) {MyGr[16]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_fort,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[16]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_fort,opts);}
        if (Core.SET.setIconSet==1) {MyGr[17]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_spy,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[17]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_spy,opts);}

 		if (Core.SET.setIconSet==1) {MyGr[18]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_axis,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[18]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_axis,opts);}

 		if (Core.SET.setIconSet==1) {MyGr[19]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_defline,opts);}
 		if (Core.SET.setIconSet==3) {MyGr[19]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_dugout,opts);}

         if (Core.SET.setIconSet==1) {MyGr[20]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_kv,opts);}
         if (Core.SET.setIconSet==3) {MyGr[20]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_tank,opts);}

         if (Core.SET.setIconSet==1) {MyGr[21]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_inf,opts);}
         if (Core.SET.setIconSet==3) {MyGr[21]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_inf,opts);}

         if (Core.SET.setIconSet==1) {MyGr[22]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_cav,opts);}
         if (Core.SET.setIconSet==3) {MyGr[22]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_cav,opts);}

         if (Core.SET.setIconSet==1) {MyGr[23]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_brandenburg,opts);}
         if (Core.SET.setIconSet==3) {MyGr[23]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_bra,opts);}

         if (Core.SET.setIconSet==1) {MyGr[24]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_inf,opts);}
         if (Core.SET.setIconSet==3) {MyGr[24]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_inf,opts);}

         if (Core.SET.setIconSet==1) {MyGr[25]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_mot,opts);}
         if (Core.SET.setIconSet==3) {MyGr[25]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_mot,opts);}

         if (Core.SET.setIconSet==1) {MyGr[26]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_pz4,opts);}
         if (Core.SET.setIconSet==3) {MyGr[26]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_pz4,opts);}

         if (Core.SET.setIconSet==1) {MyGr[27]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_pz5,opts);}
         if (Core.SET.setIconSet==3) {MyGr[27]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_pz4,opts);}

         if (Core.SET.setIconSet==1) {MyGr[28]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_ss,opts);}
         if (Core.SET.setIconSet==3) {MyGr[28]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_ss,opts);}

         if (Core.SET.setIconSet==1) {MyGr[29]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_stuka,opts);}
         if (Core.SET.setIconSet==3) {MyGr[29]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_air,opts);}

         if (Core.SET.setIconSet==1) {MyGr[30]=BitmapFactory.decodeResource(getResources(),R.drawable.real_ger_cav,opts);}
         if (Core.SET.setIconSet==3) {MyGr[30]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_ger_cav,opts);}

         if (Core.SET.setIconSet==1) {MyGr[31]=BitmapFactory.decodeResource(getResources(),R.drawable.real_rus_t26,opts);}
         if (Core.SET.setIconSet==3) {MyGr[31]=BitmapFactory.decodeResource(getResources(),R.drawable.nato_rus_tank,opts);}
         
         MyGr[32]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_ne,opts); 
         MyGr[33]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_e,opts); 
         MyGr[34]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_se,opts); 
         MyGr[35]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_sw,opts); 
         MyGr[36]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_w,opts); 
         MyGr[37]=BitmapFactory.decodeResource(getResources(),R.drawable.arrow_nw,opts); 
         
         MyGr[38]=BitmapFactory.decodeResource(getResources(),R.drawable.map_hexagon,opts); 
         MyGr[39]=BitmapFactory.decodeResource(getResources(),R.drawable.map_black,opts);
         MyGr[40]=BitmapFactory.decodeResource(getResources(),R.drawable.map_red,opts);
         MyGr[41]=BitmapFactory.decodeResource(getResources(),R.drawable.map_forest,opts);
         
         
         
         if (tICON_OLD>0) {MyGr[42]=BitmapFactory.decodeResource(getResources(),R.drawable.a003,opts);
         } else {MyGr[42]= null;} 
         
         MyGr[43]=BitmapFactory.decodeResource(getResources(),R.drawable.unit_border,opts);
         
         if (tICON_Cloud>0) {
        	 MyGr[44]=BitmapFactory.decodeResource(getResources(),R.drawable.map_cloud_blue,opts);
             MyGr[45]=BitmapFactory.decodeResource(getResources(),R.drawable.map_cloud_red,opts);
           } else {
        	   MyGr[44]= null;
        	   MyGr[45]= null;
            }
         
        
        
      return true; 
  	}
	
	/////////// czy unit JEST leczony przez svc
	private boolean isHealing(int u) {
		if ((uWithUnit[u]>-19)&&(uWithUnit[u]<0)) {return true;} else {return false;}
	}

	  
	private boolean showYesNoDialog(String iTitle,String iMSG,int iYesType) {
        
		yesDialogType=(byte)iYesType;
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
    	alert.setTitle(iTitle);
        alert.setMessage(iMSG);
    
        alert.setCancelable(false);
        
        alert.setPositiveButton(" YES ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                yesDialogReturn = 1;
                }
            });

        alert.setNegativeButton(" NO ", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                yesDialogReturn = 0;
                }
            });
            alert.show();
            
      forceInv=true;
      return true;
    }
	

		
	  private boolean preturnFront(){
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {Map9[X][Y]=-1;}
		}
		
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {if (eMap[X][Y]) {Map9[X][Y]=1;}}
		}
		
		for (int Z1=1;Z1<10;Z1++) {
			for (int Y=0;Y<22;Y++) {
				for (int X=0;X<27;X++) {
					if (Map9[X][Y]==Z1) {

						for (int YY=Y-1;YY<Y+2;YY++) {
							for (int XX=X-1;XX<X+2;XX++) {
								if ((XX>-1)&&(YY>-1)&&(XX<27)&&(YY<22)) {
									if ((Map9[XX][YY]==-1)) {Map9[XX][YY]=(byte)(Z1+1);}
								}
							}
						}
						
					}
				}
			}
		}
		
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {
				if (Map9[X][Y]==-1) {Map9[X][Y]=10;}
			}
		}
		
		
		for (int Y=0;Y<22;Y++) {
			for (int X=0;X<27;X++) {
				if (eMap[X][Y]) {Map9[X][Y]=(byte)(-distanceToEMap(X,Y,false,10,10));}
			}
		}
		
		return true;
	}
	 
	
	private int distanceToEMap(int iiX,int iiY,boolean seekEMAP,int iMaxRange,int returnIfNotFound){
		for (int Z1=1;Z1<iMaxRange;Z1++) {
			for (int Y=(iiY-Z1);Y<(iiY+Z1+1);Y++) {
				for (int X=(iiX-Z1);X<(iiX+Z1+1);X++) {
					if ((X>-1)&&(Y>-1)&&(X<27)&&(Y<22)) {
						if ((lMap[X][Y]>0)&&(eMap[X][Y]==seekEMAP)) {
							if (DistanceTo(iiX,iiY,X,Y)==Z1) {return Z1;}
						}
					}
				}
			}
		}
		
		return returnIfNotFound;
	}
	
	
	  private boolean showUnitList(int iX,int iY,int FilterMP){
		  String iSS="";
		  int pCC=0;
		  
        for (int iUT=0;iUT<64;iUT++) { 
        	for (int i=0;i<350;i++) {
               if (uType[i]==iUT) {
        		   if ((uX[i]>-1)&&(uMP[i]>FilterMP)&&(((uX[i]==iX)&&(uY[i]==iY))||((iX<0)&&(iY<0)))&&(UT_PID[uType[i]]==1)&&(UT_eReact[uType[i]]<3)) {
        	    pCC++;
        	    
        	    String levelSTR="";
        	  
        	    	for (int l=0;l<350;l++) {
        	    		if ((uWithUnit[l]==i)&&(UT_eReact[uType[l]]>=900)&&(UT_eReact[uType[l]]<=999)) {
        	       	   levelSTR=levelSTR+"\n    ("+UT_NAME[uType[l]]+")"; 
        	    		}
        	    	}	
        	    
        	iSS=iSS+uName[i]+"\n    (MP:"+uMP[i]+"/"+UT_MP[uType[i]]+"   HP:"+uHP[i]+"/"+UT_HP[uType[i]]+"   Ba:"+removeThousands(uBat[i])+"   Fa:"+FB(uFat[i],0,100)+"%) "+levelSTR+"|"; }
        		
        	}
        }
    }
 
           if (iSS.length()>9) { 
           T=showList(iSS);
           }
     
      return true;
      }
	
	private String getS3(int iInt,int iStringLenght) {
		  iS33=iInt+"";
		  
		      int iLog=iS33.length();
		        
		        if (iLog<iStringLenght) {
		          iS33="0"+iS33;
		        } 
		        
		        iLog=iS33.length();
		        
		        if (iLog<iStringLenght) {
		       iS33="0"+iS33;
		        } 
		    return iS33;
		  }
	
	
    private String GetUTC(int iUTC){
      SSS72="";
      N72=iUTC;
      
      for (int i2 = 0; i2 < numbers.length; i2++) {
          while (N72 >= numbers[i2]) {
              SSS72 = SSS72+ letters[i2];
              N72 -= numbers[i2];
          }
      }
      
      return " "+SSS72;
    }
    
    private String GetMyMonth(int iMM){
      String returnStr="ERROR";
      switch(iMM){
        case 1: returnStr="Jan."; break;
        case 2: returnStr="Feb."; break;
        case 3: returnStr="March"; break;
        case 4: returnStr="April"; break;
        case 5: returnStr="May"; break;
        case 6: returnStr="June"; break;
        case 7: returnStr="July"; break;
        case 8: returnStr="Aug."; break;
        case 9: returnStr="Sept."; break;
        case 10: returnStr="Oct."; break;
        case 11: returnStr="Nov."; break;
        case 12: returnStr="Dec."; break;
        }
    return returnStr;  
    }
    
    
    private int getBalanceArea(int baaX,int baaY,int baaRange) {
    	int rFF=100;
    	if ((baaX>-1)&&(baaY>-1)&&(baaX<27)&&(baaY<22)&&(baaRange>0)){
    		
    		int MyUC=CountUnitSTR(1,baaX,baaY,baaRange);
    		int OppUC=CountUnitSTR(2,baaX,baaY,baaRange);
    		
    		     if ((MyUC>0)&&(OppUC>0)) {rFF=MyUC*100/OppUC;}
    		     if ((MyUC>0)&&(OppUC<1)) {rFF=200;}
    		     if ((MyUC<1)&&(OppUC>0)) {rFF=20;}
    		
    		}
    	return rFF;
    }
    
  private boolean getBooEmp(int iEmp) {if (iEmp==1) {return true;} else {return false;}}
  	
  	private int getBalance() {
    	int rFF=100;
    	
    	int MyUC=CountUnitSTR(1,-1,-1,-1);
		int OppUC=CountUnitSTR(2,-1,-1,-1);

		     if ((MyUC>0)&&(OppUC>0)) {rFF=MyUC*100/OppUC;}
    	
    	return rFF;
    }
  	
  	private int countForest() {
  		
  		int foCC=0;
  		
  		for (int Y=0;Y<22;Y++) {
  			for (int X=0;X<27;X++) {
  				if (lMap[X][Y]==47) {foCC++;}
  			}
  		}
  		return foCC;
  	}
  	
  	private boolean isJustLand(int fX,int fY,int fRange) {
  		
  		for (int Y=(fY-fRange);Y<(fY+fRange+1);Y++) {
			for (int X=(fX-fRange);X<(fX+fRange+1);X++) {
				if ((X>-1)&&(Y>-1)&&(X<27)&&(Y<22)) {
					if ((lMap[X][Y]!=1)&&(DistanceTo(X,Y,fX,fY)<=fRange)) {return false;}
					
				}
			}
		}
  		return true;
  	}
  	
  	
  	private boolean initForest() {
  		
  		for (int X=5;X<27;X++){
  			T=initForest2(X);
  			if (X>15) {T=initForest2(X);}
  		}
  		
    	
    	for (int Y=1;Y<21;Y++) {
    		for (int X=2;X<26;X++) {
    			if ((lMap[X][Y]==1)&&(getR(2)==0)&&isJustLand(X,Y,1)) {
    				lMap[X][Y]=47;
    			}
    		}
    	}
  		
  		return true;
  	}
  	
}
