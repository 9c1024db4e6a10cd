/*
 * Keeps the game's display and behaviour options as int fields with defaults, and stores them in
 * the app's private file settings.txt as one line of integers, each followed by "|". saveSettings
 * deletes the old file through fileHelper, then writes a version tag, a caller-supplied value and
 * the fields in a fixed order. loadSettings reads that line back in the same order, but only when
 * the tag matches, and returns the caller's value, or 143 when that can't be read. The write order
 * and the read order must stay in step, because fields are found by position alone.
 */
package com.galvozo.operationbarbarossa;

import android.content.Context;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Settings{
	/**
	 * These values stay in effect until loadSettings parses the file. Their declaration order
	 * differs from the file order, which saveSettings alone sets.
	 */
	public int showBattleDia 			= 1;
	public int vibrateIs 				= 3;
	public int setFontSize 				= 20;
	public int showMinimap 				= 1;
	public int skulls 					= 1;
	public int arrows 					= 1;
	public int setIconSet 				= 1;
	public int lineWidth 				= 1;
	public int riverCrossingYesNo 		= 9;
	public int showAiMoveAnim 			= 1;
	public int showSkillPopUp 			= 1;
	public int unselectUnitWithoutMPs 	= 1;
	public int minimapShowUnits 		= 0;
	public int cityIcon 				= 1;
	public int backgroundpattern 		= 1;
	public int drawWhiteMPs 			= 0;
	public int warStatusAfterLoad 		= 1;
	public int aiMoveTimeDelay 			= 1000;
	public int volumeButtons			= 0;
	public int misClick 				= 3;
	public int hexagon 					= 2;
	public int terrain 					= 9;
	public int skullTrans 				= 3;
	public int AutoSelectNextUnit 		= 0;
	public int minimapSize 				= 3;
	public int moverange 				= 1;
	public int minimapShowCities 		= 1;
	public int supplyCapturePopup 		= 1;
	public int unitBorder 				= 0;
	public int skullSize 				= 3;
	public int endturnyesno 			= 1;
	public int hardwareAcceleration 	= 1;
	public int darkenDamaged 			= 1;
	public int riverCrossing 			= 1;
	public int skillOnOff 				= 1;
	public int oldMap 					= 2;
	public int battleCloud 				= 1;

	/**
	 * Used only to delete the old file before a new one is written.
	 */
	private Filec fileHelper = new Filec();
	//---------------------------------------------------------------
	public boolean saveSettings(Context con, int iHEXX) {
	    // T holds the result of the delete and is what the method returns on every path, so it
	    // reports the delete and not whether the write succeeded.
	    boolean T = fileHelper.removeFileMy(con, "settings.txt");
	    
		OutputStreamWriter FES = null;
		try {
			// MODE_PRIVATE creates the file, or truncates it, in the app's own storage.
			FES = new OutputStreamWriter(con.openFileOutput("settings.txt",
					Context.MODE_PRIVATE));
			StringBuffer sb = new StringBuffer("");
			
			sb.append("1016"+"|"); /* version tag, checked when loading */

			// Stored second, right after the tag. loadSettings returns it as its result.
			sb.append(iHEXX+"|");

			// Every value, the last included, ends with "|", so the loader finds the end of each
			// field with indexOf. A saved line starts like "1016|143|1|3|9|1|20|" with the
			// defaults.
			sb.append(showBattleDia+"|");
			sb.append(vibrateIs+"|");
			sb.append(terrain+"|");
			sb.append(cityIcon+"|");
			sb.append(setFontSize+"|");
			sb.append(skulls+"|");
			sb.append(backgroundpattern+"|");
			sb.append(arrows+"|");
			sb.append(setIconSet+"|");
			sb.append(lineWidth+"|");
			sb.append(endturnyesno+"|");
			sb.append(unselectUnitWithoutMPs+"|");
			sb.append(showAiMoveAnim+"|");
			sb.append(showSkillPopUp+"|");
			sb.append(hardwareAcceleration+"|");
			sb.append(showMinimap+"|");
			sb.append(drawWhiteMPs+"|");
			sb.append(warStatusAfterLoad+"|");
			sb.append(aiMoveTimeDelay+"|");
			sb.append(darkenDamaged+"|");
			sb.append(AutoSelectNextUnit+"|");
			sb.append(riverCrossing+"|");
			sb.append(minimapSize+"|");
			sb.append(supplyCapturePopup+"|");
			sb.append(minimapShowUnits+"|");
			sb.append(skillOnOff+"|");
			sb.append(hexagon+"|");
			sb.append(oldMap+"|");
			sb.append(unitBorder+"|");
			sb.append(battleCloud+"|");
			sb.append(volumeButtons+"|");
			sb.append(misClick+"|");
			sb.append(skullSize+"|");
			sb.append(skullTrans+"|");
			sb.append(moverange+"|");
			sb.append(minimapShowCities+"|");
			sb.append(riverCrossingYesNo+"|");

			// Trailing filler after riverCrossingYesNo. loadSettings stops before it and never
			// parses it.
			sb.append("0|1|2|3|4|");
			sb.append("0|1|2|3|4|");
			sb.append("0|1|");					

			// The whole line is written in one call with no newline, so a single readLine returns
			// all of it.
			FES.write(sb.toString());

		} catch (IOException e) {
			// The finally block still runs before this return, so the stream is flushed and
			// closed.
			return T;
			
		} finally {
			if (FES != null) {
				try {
					// Flushing before closing pushes out buffered text. Errors from either call
					// are swallowed.
					FES.flush();
					FES.close();
				} catch (IOException e) {
				}
			}
		}
		return T;
	}
	//---------------------------------------------------------------
	public int loadSettings(Context con) {
		
		// Fallback result when the file is missing, the tag differs, or the second field fails to
		// parse.
		int tempHEXX = 143;
		
		FileInputStream FES = null;
		try {
			// A missing file makes this throw FileNotFoundException, an IOException, which the
			// catch below handles.
			FES = con.openFileInput("settings.txt");

			if (FES != null) {
				InputStreamReader inputreader = new InputStreamReader(FES);
				if (inputreader != null) {
					BufferedReader buffreader = new BufferedReader(inputreader,
							4000);
					if (buffreader != null) {
						// Only the first line is read, matching the single line saveSettings
						// writes.
						String s = buffreader.readLine();
						if (s != null) {

							// d1 must be above zero, so an empty tag is rejected. For
							// "1016|143|..." d1 is 4 and the tag is "1016".
							int d1 = s.indexOf("|", 0);
							if (d1 > 0) {
								int iVersion = Integer.parseInt(s.substring(0, d1));
								
								/* only data written by the current version is read */
								if(iVersion == 1016){
								
								// Each field is the text between bar d1 and the next bar d2, and
								// then d1 moves to d2. For "1016|143|1|": d1=4, d2=8, and
								// substring(5, 8) is "143".
								int d2 = s.indexOf("|", d1+1);
								
								// Set before any other field, so a parse failure further on still
								// returns the stored value.
								tempHEXX = Integer.parseInt( 	s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								// Fields are assigned one by one, in the same order saveSettings
								// writes them. If one fails, those before it keep their new values
								// and the rest keep their current ones.
								showBattleDia = Integer.parseInt( 	s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								vibrateIs = Integer.parseInt(   	s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								terrain = Integer.parseInt(   	s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								cityIcon = Integer.parseInt(  	s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								setFontSize = Integer.parseInt(s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								skulls = Integer.parseInt(  s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								backgroundpattern = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								arrows = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
							
								setIconSet = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								lineWidth = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								endturnyesno = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								unselectUnitWithoutMPs = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								showAiMoveAnim = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								showSkillPopUp = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
		
								hardwareAcceleration = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								showMinimap = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								drawWhiteMPs = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								warStatusAfterLoad = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);
								
								// Like every field, this is taken as it stands, with no range
								// check.
								aiMoveTimeDelay = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);				
								
								darkenDamaged = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);		
								
								AutoSelectNextUnit = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);							
								
								riverCrossing = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);											
								
								minimapSize = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);											
							
								supplyCapturePopup = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);												
								
								minimapShowUnits = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);												
							
								skillOnOff = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1);												
							
								hexagon = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 												
								
								oldMap = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
								
								unitBorder = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
							
								battleCloud = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
							
								volumeButtons = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
							
								misClick = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
							
								skullSize = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
							
								skullTrans = Integer.parseInt( s.substring(d1 + 1, d2));
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 													
							
								moverange = Integer.parseInt( s.substring(d1 + 1, d2));												
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 	
								
								minimapShowCities = Integer.parseInt(s.substring(d1 + 1, d2));												
								d1 = d2;
								d2 = s.indexOf("|", d1+1); 	
							
								// The last field read. If a bar is missing, indexOf gives -1 and
								// substring throws IndexOutOfBoundsException, which the catch
								// handles.
								riverCrossingYesNo = Integer.parseInt(s.substring(d1 + 1, d2));																	
								
								}
							}


						}
					}
				}
			}
			else return tempHEXX;
		} catch (IOException | NumberFormatException | IndexOutOfBoundsException e) {
		    /* missing, unreadable, cut short or damaged file: what wasn't read keeps its default */

		} finally {
			// Closing the underlying stream ends the read. An error on close is ignored.
			if (FES != null) {
				try {
					FES.close();
				} catch (IOException e) {
				}
			}
		}	
		// Returns the stored value, or 143 if it was never parsed.
		return tempHEXX;
	} /* loadsettings */	
	//---------------------------------------------------------------

}
