package com.galvozo.operationbarbarossa;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.SystemClock;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.util.Calendar;

public class Game extends Activity {
	private boolean T;
	private int prevMapX, prevMapY;
	private int uCC47;				// percentage of the unit slots in use
	private boolean LOADING_IN_PR;
	private boolean PRETURN_IN_PR;
	private boolean needSaving = false;
	private boolean isFullScreenMap = false;	// if true, the map is enlarged to the full screen
	private String hlCID, hlSCATTER, hlREI, hlENC, hlREST, hlPREVIOUS, hlITEMS, hlBAD, hlSKILLS;
	private int newStatStyle;
	private int turnDrawCC;
	private int uSize;
	private int fMapX;
	private int fMapY;

	// HOF = Hall of Fame
	private int HOF40;
	private int HOF60;
	private int HOF80;

	private int turnBCC;
	private int hlVP, hlAREA;
	private int TurnYY;
	private int TurnMM;
	private int TurnDD;
	private int TurnCount;
	private int prevHEXX;
	private int maxUIDPER;
	private int resMenu, RES_SEL_ID;
	private int mainMenu;
	private int loopResFrom;
	private int prevExtraMP1, prevExtraMP2;
	private long playTimeSaved;
	private long playTimeNOW;
	private byte[] UT_PID, UT_STR;
	private short[] UT_UTC, UT_KilledC, UT_SiegedC;	// Unit types
	private byte[] CityPID, CityCC;
	private short[] uBat;
	private short[] uWithUnit;	// for each unit, the index of the unit it is stacked with
	private byte[] uX, uY;
	private byte[] uMP;
	private byte[] uEnc;
	private byte[] uHP;
	private byte[] uType;
	private byte[] uMyCID;
	private String[] uName, uNote;
	private byte[] uFat;
	private boolean[] IsKnown;
	private short[][] fromMap;
	private short[][] kMap;
	private byte[][] lMap;
	private byte[][] wMap;
	private byte[][] tMap;
	private boolean[][] eMap;
	private boolean[][] sMap;
	private boolean[][] newMap;
	private Filec FIL;
	private File_UN fUSERNAME;

	private boolean preturnkMap()
	{
		// Negative kMap values are flipped back depending on a random roll over the distance to the enemy map
		for (int Y = 0; Y < 22; Y++) {
			for (int X = 0; X < 27; X++) {
				if (kMap[X][Y] < 0) {
					if (eMap[X][Y]) {
						if (getR(distanceToEMap(X, Y, false, 9, 99) + 1) > 1) {
							kMap[X][Y] = (short) -kMap[X][Y];
						}
					} else {
						if (getR(distanceToEMap(X, Y, true, 9, 99) + 1) > 1) {
							kMap[X][Y] = (short) -kMap[X][Y];
						}
					}
				}
			}
		}

		return true;
	}	// private boolean preturnkMap()

	private boolean preturnArrows()
	{
		for (int iY = 0; iY < 22; iY++) {
			for (int iX = 0; iX < 27; iX++) {
				if (fromMap[iX][iY] > 9) {
					int cMarker = removeUntilLessThan10(fromMap[iX][iY]);
					fromMap[iX][iY] = (short) ((fromMap[iX][iY]/10) + cMarker);
				} else {
					fromMap[iX][iY] = 0;
				}
			}
		}

		return true;
	}	// private boolean preturnArrows()

	private boolean dialogDiscardGame() {
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		alert.setTitle("OPERATION BARBAROSSA");
		alert.setMessage("WARNING!\n\nIf you begin a new game, the current game will be written over.\n\nAre you sure you want to discontinue the current game?\n\n");
		alert.setCancelable(false);

		alert.setPositiveButton("YES (new game)", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				T = killFile();
				T = callFinish();
			}
		});

		alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
			}
		});

		alert.show();
		return true;
	}	// private boolean dialogDiscardGame()

	private boolean saveHOF(int MyVP, int iVPL) {
		OutputStreamWriter writer = null;
		Calendar cal = Calendar.getInstance();
		int EncScore = 0, SR1, SR2;

		SR1 = (getR(8999) + 1000);
		SR2 = (getR(8999) + 1000);

		playTimeSaved += ((SystemClock.uptimeMillis() - playTimeNOW) / 60000);
		if (maxUIDPER < 25 || maxUIDPER > 80) {
			playTimeSaved = 990000 + maxUIDPER;
		}

		for (int i = 0; i < 64; i++) {
			if (UT_PID[i] == 2 && UT_SiegedC[i] > 0) {
				EncScore += UT_SiegedC[i] * UT_STR[i];
			}
		}

		if (EncScore > 0) {
			EncScore = (EncScore * 100) / TurnCount;
		}

		try {
			writer = new OutputStreamWriter(openFileOutput("hof.txt", Context.MODE_APPEND));
			String PVM_STR = cal.get(Calendar.YEAR) + "." + getS3(cal.get(Calendar.MONTH) + 1, 2) + "." + getS3(cal.get(Calendar.DAY_OF_MONTH), 2);

	        // *** THE GAME SCORE:
			writer.append("|1003" + "|" + TurnCount + "|" + MyVP + "|" + EncScore + "|" + SR1 + SR2 + "|" + iVPL + "|" + 0 + "|" + getVersionCode() + "|" + 100 + "|" + playTimeSaved + "|" + 1 + "|" + PVM_STR + "|" + fUSERNAME.USERNAME.replace("tester77", "tester") + "|\n");

		} catch (IOException e) {
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
			return true;
		} finally {
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
		}
		return true;
	} //private boolean saveHOF()

	private int countUIDPercent() {
		uCC47 = 0;

		for (int i = 0; i < 350; i++) {
			if (uType[i] > -1) {
				uCC47++;
			}
		}
		if (uCC47 > 0) {
			uCC47 = (100 * uCC47)/350;
		}

		return uCC47;
	} // private int countUIDPercent()

	private boolean preturnStats() {
		OutputStreamWriter writer = null;
		int iVP = CountVP(1);

		iVP = (100 * iVP) / CountVP(-1);
		iVP = FB(iVP, 0, 100);

		int iAREA = FB(countAreaPercentages(3), 0, 100);

		int iFIT = FB(countArmyFitness(-1, 1), 0, 100);

		int iBCC = FB(turnBCC, 0, 100);

		int iFUTURE = 0;

		try {
			writer = new OutputStreamWriter(openFileOutput("stats.txt", Context.MODE_APPEND));

			StringBuffer sb1 = new StringBuffer("");
			sb1.append(iVP + "|" + iAREA + "|" + iFIT + "|" + iBCC + "|" + iFUTURE + "|");

			writer.write(sb1.toString());
			writer.flush();

		} catch (IOException e) {
			T = showDialog("\nERROR:\n\n" + e.toString() + "\n\n");
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
		} finally {
			if (writer != null) {
				try { writer.flush(); writer.close(); } catch (IOException ex) { }
			}
		}

		return true;
	} //private boolean preturnStats()

	// ****** SAVE GAME ******
	private boolean saveGame() {
		OutputStreamWriter writer = null;
		resMenu = 0;
		RES_SEL_ID = -1;
		mainMenu = 0;
		loopResFrom = 0;
		int i, j;

		// In case, the user has been browsing the map
		if (isFullScreenMap == true) {
			Core.HEXX = prevHEXX;
			fMapX = prevMapX;
			fMapY = prevMapY;
		}

		if (needSaving == true && PRETURN_IN_PR == false && LOADING_IN_PR == false) {
			playTimeSaved += ((SystemClock.uptimeMillis() - playTimeNOW) / 60000);
			
			try {
				StringBuffer sb1 = new StringBuffer("");
				sb1.append("1031" + "|");

				sb1.append(TurnYY + "|" + TurnMM + "|" + TurnDD + "|" + TurnCount + "|" + Core.diffLevel + "|");
				sb1.append(fMapX + "|" + fMapY + "|" + HOF40 + "|" + HOF60 + "|" + HOF80 + "|" + playTimeSaved + "|");
				sb1.append("1" + "|" + newStatStyle + "|" + turnBCC + "|" + maxUIDPER + "|" + uSize + "|" + prevExtraMP1 + "|");

				// Cities
				for (i = 1; i < 41; i++) {
					sb1.append(CityCC[i] + "|" + CityPID[i] + "|");
				}

				// Unit types
				for (i = 0; i < 64; i++) {
					sb1.append(UT_UTC[i] + "|" + UT_KilledC[i] + "|" + UT_SiegedC[i] + "|");
				}
				// Units
				for (i = 0; i < 350; i++) {
					sb1.append(uX[i] + "|" + uY[i] + "|" + uMP[i] + "|" + uEnc[i] + "|" + uHP[i] + "|" + uType[i] + "|" + uMyCID[i] + "|" + uBat[i] + "|" + boo2int(IsKnown[i]) + "|" + uFat[i] + "|" + uWithUnit[i] + "|");
				}
				// Map cells
				for (i = 0; i < 27; i++) {
					for (j = 0; j < 22; j++) {
						sb1.append(lMap[i][j] + "|" + boo2int(eMap[i][j]) + "|" + boo2int(sMap[i][j]) + "|" + wMap[i][j] + "|" + kMap[i][j] + "|" + tMap[i][j] + "|" + fromMap[i][j] + "|" + boo2int(newMap[i][j]) + "|");
					}
				}
				// Unit names and notes
				for (i = 0; i < 350; i++) {
					sb1.append(uName[i] + "|" + uNote[i] + "|");
				}

				sb1.append(hlCID.replace("\n", "{}") + "|" + hlREI.replace("\n", "{}") + "|" + hlSCATTER.replace("\n", "{}") + "|" + hlENC.replace("\n", "{}") + "|" + hlREST.replace("\n", "{}") + "|" + hlAREA + "|" + hlPREVIOUS.replace("\n", "{}") + "|" + hlVP + "|");

				sb1.append(hlITEMS.replace("\n", "{}") + "|" + hlBAD.replace("\n", "{}") + "|" + hlSKILLS.replace("\n", "{}") + "|" + turnDrawCC + "|" + prevExtraMP2 + "|");

				sb1.append(0 + "|" + 1 + "|" + 2 + "|" + 3 + "|" + 4 + "|" + 0 + "|" + 1 + "|" + 2 + "|" + 3 + "|" + 4 + "|" + 0 + "|" + 1 + "|" + 2 + "|" + 3 + "|" + 4 + "|");

				T = FIL.renameFile(this, "savegame.txt", "savegame01_02.txt");	// keeps the previous save as a backup in case this one gets corrupted
				writer = new OutputStreamWriter(openFileOutput("savegame.txt", 0));

				writer.write(sb1.toString());
				writer.flush();

			} catch (IOException e) {
				if (writer != null) {
					try { writer.flush(); writer.close(); } catch (IOException ex) { }
				}
			} finally {
				if (writer != null) {
					try { writer.flush(); writer.close(); } catch (IOException ex) { }
				}
			}
			needSaving = false;
			playTimeNOW = SystemClock.uptimeMillis();
		}

		return true;
	}	// private boolean saveGame()

	// ****** LOAD GAME ******
	private boolean loadGame() {
		FileInputStream input = null;
		int forceOlderGame = 0;
		LOADING_IN_PR = true;

		try {
			input = openFileInput("savegame.txt");

			if (input != null) {
				InputStreamReader inputreader = new InputStreamReader(input);

				if (inputreader != null) {
					BufferedReader buffreader = new BufferedReader(inputreader, 100000);
					String s;

					if (buffreader != null) {
						s = buffreader.readLine();

						if (s != null) {
							// a complete save is at least 12000 characters long
							if (s.length() > 11999) {
								int d1 = s.indexOf("|", 0);
								int sGameEngNro = Integer.parseInt(s.substring(0, d1));

								// *****
								if (sGameEngNro <= 1030) {
									T = showDialog("\nCannot load the saved game!\n\nUnsupported, too old, format.\n\nStart a new game or contact the developer WITHOUT moving a single unit.\n\n");
								}

								// *****
								if (sGameEngNro == 1031) {
									T = loadGame1031(s, d1);
								}

								T = loadGameUpdateReiDate(TurnYY, TurnMM, TurnDD);

								// clears the units of type 26
								for (int i = 0; i < 350; i++) {
									if (uType[i] == 26) {
										uType[i] = -1;
										uWithUnit[i] = -1;
									}
								}

								if (countForest() < 1) {
									T = initForest();
								}

							} else {	// if (s.length() > 11999) {
								// *****
								T = showDialog("ERROR\n\nSomething has gone horribly wrong during the save game process, as only a small fragment of the saved game could be read!\n\nThe most likely explanation is that Android OS had too many apps active at the same and the system run out of memory/CPU-power/etc during the saving of the game, and forcibly killed the save game process before it could finish.\n\nThe corrupted file is deleted, and, if there is an older saved game that is then used, otherwise, unfortunately, you have to start a new game.\n");
								forceOlderGame++;
							}
						}
					}

				}
			}

		} catch (IOException e) {
		} finally {
			if (input != null) {
				try { input.close(); } catch (IOException ex) { }
			}
		}

		if (forceOlderGame == 1 && FIL.ifFileExists(this, "savegame01_02.txt")) {
			T = FIL.renameFile(this, "savegame01_02.txt", "savegame.txt");
			T = loadGame();
		}

		if (Core.SET.warStatusAfterLoad > 0 && TurnCount > 1) {
			T = showDialog(("WAR STATUS    (Turn " + TurnCount + ")\n" + hlPREVIOUS).replace("\n-\n", "\n\n"));
		}

		needSaving = false;
		LOADING_IN_PR = false;
		return true;
	}	// private boolean loadGame()

}
