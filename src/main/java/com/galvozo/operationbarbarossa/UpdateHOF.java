package com.galvozo.operationbarbarossa;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;
import java.net.URLEncoder;

/**
 * AsyncTask to upload new HOF entries to the cloud repository and download the current version
 * of the online HOF file.
 */
public class UpdateHOF extends AsyncTask<Context, Void, Void> {


	private IsOnline iOnline = new IsOnline();

	private int maxEntries = 2000;
	private int hofFilter = 3446; // keep just hof candidates with app version >= this number

	// HOF data
	private boolean lastResult = false;
	private int TrueRandom = 0;
	private Filec fileCleaner = new Filec();
	private File_UN fUSERNAME = new File_UN();

	/** Turn count at end of run */
	private int turnCounts[] = new int[maxEntries];

	private int victoryPoints[] = new int[maxEntries];
	private int encScores[] = new int[maxEntries];
	private int strengthRatings[] = new int[maxEntries];
	private int vplValues[] = new int[maxEntries];
	private int hallBackedUp[] = new int[maxEntries];
	private int versionApp[] = new int[maxEntries];
	private int fipeValues[] = new int[maxEntries];

	/** Play time */
	private int playTimes[] = new int[maxEntries];

	/** Location offset */
	private int loValues[] = new int[maxEntries];
	private boolean hasData[] = new boolean[maxEntries];

	/**
	 * Date of an entry (PVM)
	 */
	private String pvmDates[] = new String[maxEntries];

	/**
	 * User name associated with an entry
	 */
	private String UNAME[] = new String[maxEntries];

	/** Turn count */
	private int parsedTurnCount;

	/** Victory points */
	private int parsedVictoryPoints;

	/** Encirclement score */
	private int parsedEncScore;

	/** Strength rating */
	private int parsedSR;

	/** VPL */
	private int parsedVPL;

	/** App version */
	private int parsedVersionApp;

	/** Fipe value */
	private int parsedFipe;

	/** Play time */
	private int parsedPlayTime;

	/** Delimiter position used while parsing */
	private int delimStart;

	/** Delimiter position used while parsing */
	private int delimEnd;

	/** Constructor */
	UpdateHOF(){


		hasData[0] = lastResult;

		for(int i=0; i < maxEntries; i++){
			// erasing data in array entry
			lastResult = initEntry(i);
		} // erase all data from RAM

	} // UpdateHOF

	/**
	 * Initializes all variables of an array entry with a zero or a blank, depending on the variable type.
	 * 
	 * Always returns true
	 */
	private boolean initEntry(int i){
		turnCounts[i]=0;
		victoryPoints[i]=0; 
		encScores[i]=0; 		
		strengthRatings[i]=0; 
		vplValues[i]=0; 
		hallBackedUp[i]=0;		
		versionApp[i]=0;
		fipeValues[i]=0;
		playTimes[i]=0;
		loValues[i]=0;
		pvmDates[i]="";
		UNAME[i]="";
		hasData[i]=false;
		return true;
	}
	
	/**
	 * Order matters: load hof.txt, upload unsent entries, merge the downloaded list, then rewrite
	 * the file. Upload flags and downloaded entries only persist through the final saveHOF. When
	 * offline, nothing is read or written.
	 */
	@Override
	protected Void doInBackground(Context... con) {


		if(iOnline.isOnline(con[0],false)){	
			
			lastResult = fUSERNAME.loadUserName(con[0]);
	
			// loads hof.txt, returns the number of lines read
			delimStart = loadHOF ( con[0] );
	
			for(int i=0; i < maxEntries; i++){
		
				// Only entries that were loaded and not yet confirmed by the server are sent.
				// Cleared slots have turn count 0 and are skipped.
				if(turnCounts[i] > 0 && hallBackedUp[i] == 0){ // TurnCounts - 0 means nothing to send
					
					try{
						// upload the entry
	
						TrueRandom = (turnCounts[i] ) + 13254 + ( victoryPoints[i]) + (encScores[i]);
	
						// The user name is free text inside a query string, so it is URL-encoded.
						String PHP_UNAME = URLEncoder.encode(UNAME[i], "utf-8");
						URL urla = new URL( "http://game-server.example/hof_update.php?TC="+turnCounts[i]+"&VP="+victoryPoints[i]+"&ES="+encScores[i]+"&SR="+strengthRatings[i]+"&TR="+TrueRandom+"&VPL="+vplValues[i]+"&PVM="+pvmDates[i]+"&UN="+PHP_UNAME+"&VH=1003&VA="+versionApp[i]+"&CI="+Core.CORE_ID+"&FP="+fipeValues[i]+"&PT="+playTimes[i]+"&GI=1" ); //transfer data
						try (BufferedReader in =new BufferedReader(new InputStreamReader(urla.openStream()),1000)) {
						
						// A null or missing reply ends in the catch below. The entry stays
						// unflagged and is sent again on the next run.
						String str_respond = in.readLine();
						
						if(str_respond.contains("ok")){
	
							// This flag is written to hof.txt by saveHOF, so the entry is not
							// uploaded again.
							hallBackedUp[i] = 1; // write hallbackedup as changed
	
						}
						}
						} catch (Exception e){ }
				
					
					} // triggering upload for non-existing data and where hallBackedUp = 0
	
			} // for loop that goes through the whole hof linearly and uploads each entry if found

				
			/** 
			 * Now we download the hof (modified output in a loop)
			 */
			try{	
				
				URL urlb = new URL( "http://game-server.example/hof_download.php?lupvm=1&GI=1" );
				try (BufferedReader in2 =new BufferedReader(new InputStreamReader(urlb.openStream()),20000)) { // transfering over php
		
				String str;
				
		
				while ((str = in2.readLine()) != null) {
					
					// Lines of 40 characters or fewer are ignored without parsing.
					if(str.length() > 40){ // skip lines too short to hold an entry
						try{
						// read in variables
						parsedVictoryPoints = parsedEncScore = parsedSR = parsedVPL = parsedVersionApp = parsedFipe = parsedPlayTime = 0;
						String parsedPVM="";	
						String parsedUNAME="";
	
						// Downloaded lines use a different layout from hof.txt:
						// |TC|VP|ES|SR|VPL|PVM|UN|VA|FP|PT|. There is no engine version, backup
						// flag or location offset.
						delimStart = str.indexOf("|",0);
						delimEnd = str.indexOf("|",delimStart+1);
						// Turn count is mandatory. If its delimiters are missing, substring throws
						// and the whole line is skipped.
						parsedTurnCount = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						
						delimStart = delimEnd;
						// When a field's closing "|" is absent, the field keeps its zero or blank
						// default set above.
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedVictoryPoints = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedEncScore = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedSR = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedVPL = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
						
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedPVM = str.substring(delimStart+1,delimEnd);
						}
						
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedUNAME = str.substring(delimStart+1,delimEnd);
							parsedUNAME = parsedUNAME.replace("DeepShit", "DeepSh");
						}
						
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedVersionApp = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
						
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedFipe = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
						
		
						delimStart = delimEnd;
						delimEnd = str.indexOf("|",clampInt(delimStart+1,0,str.length()));			
						if(delimStart > -1 && delimEnd > -1){ // check If the game tokens are present at all
							parsedPlayTime = Integer.parseInt(str.substring(delimStart+1,delimEnd));
						}
	
						// Downloaded entries enter with location offset 0. addEntryHOF marks them
						// as backed up, so they are never re-uploaded, and it drops runs already
						// held in memory.
						lastResult = addEntryHOF(parsedTurnCount, parsedVictoryPoints, parsedEncScore, parsedSR, parsedVPL, parsedPVM, parsedVersionApp, parsedFipe, parsedPlayTime,0,parsedUNAME);
						} catch (NumberFormatException | IndexOutOfBoundsException e){ } // damaged line: skipped
						
	
					} // if( str.length() > 40)
	
				 } // while ( entries exist )
				
				}
			} catch (Exception e){ }

		
			// delete hof and overwrite with the most recent (old versions get removed here)
			lastResult = fileCleaner.removeFileMy(con[0], "hof.txt");
			// The file is rewritten even if the download failed, so upload flags set above are
			// still kept.
			lastResult = saveHOF(con[0]);
			// hof file deleted and overwritten with newly updated and downloaded hof
		
			 } // if isOnline true
			 		
		return null;

	} // doInBackground
	
	
	/**
	 * Loads entries from hof.txt into RAM
	 * 
	 * Returns the actual number of entries loaded into RAM
	 */
	private int loadHOF(Context con){

		FileInputStream fileIn=null;

		// Indexed up to maxEntries below, so this size must be at least maxEntries.
		String linesIn[] = new String[2000];

		String line;
		int entries = 0;
		// These locals shadow the delimStart/delimEnd fields used by doInBackground.
		int delimEnd = 0;

		int detectedVersionApp=-1;

		// Offline, nothing is loaded and 0 is returned.
		if(iOnline.isOnline(con,false)){
			/**
			 * Clearing the line buffer
			 */
			for(int i=0; i < maxEntries; i++){

				
				linesIn[i] = "";
				hasData[i]=false;

			}

			/**
			 * Reading the file
			 */
			

			try {
				// A missing file throws FileNotFoundException, an IOException, so the result is 0
				// entries.
				fileIn = con.openFileInput("hof.txt");


				if (fileIn!=null) {

					InputStreamReader inputreader = new InputStreamReader(fileIn);

					if (inputreader!=null) {

						BufferedReader buffreader = new BufferedReader(inputreader,90000);						

						if(buffreader!=null){
							// Lines beyond maxEntries are read but dropped.
							while (( line = buffreader.readLine()) != null) {

								// work your line here
								if(entries < maxEntries){
									linesIn[entries] = line;

									hasData[entries] = true;

									entries ++;
								}

							} // while(line != null)

						} // buffReader not null

					} // inputReader not null

				} // fileIn not null

			} catch (IOException e) {

			} finally {
				if (fileIn != null) {
					try {
						fileIn.close();
					} catch (IOException e) {	}
				}
			} // try catch finally

			/**
			 * Parse hof data
			 */

			for(int i=0; i < entries; i++){							

				if(hasData[i]){
					try{
						// read HOF engine version
						int delimStart = linesIn[i].indexOf("|",0);		
						// The local layout matches saveHOF:
						// |1003|TC|VP|ES|SR|VPL|HB|VA|FP|PT|LO|PVM|UN|. The first field is the
						// engine version.
						if(delimStart+1 < linesIn[i].length()){
							
							delimEnd = linesIn[i].indexOf("|",delimStart + 1);
							detectedVersionApp = Integer.parseInt(linesIn[i].substring(delimStart + 1,delimEnd ));
							
						} // There is probably data under this column // if
						
						// Lines of another engine version keep versionApp 0, so the hofFilter pass
						// below clears them.
						if(detectedVersionApp == 1003){ // only accept entries of HOF engine version 1003
					
							// turn count
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							turnCounts[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// victory points
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							victoryPoints[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// encirclement score
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							encScores[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// strength rating
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							strengthRatings[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// VPL
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
								vplValues[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// hall backed up
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							hallBackedUp[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// version app
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							versionApp[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// fipe
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							fipeValues[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}				
							
							// play time
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							playTimes[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
							
							// location offset (lo)
							delimStart = delimEnd; 
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							loValues[i] =  Integer.parseInt(linesIn[i].substring(delimStart+1,delimEnd));
							}
	
							
							// date (PVM)
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							pvmDates[i] =  linesIn[i].substring(delimStart+1,delimEnd);
							}
							
							// Username
							delimStart = delimEnd;
							delimEnd = linesIn[i].indexOf("|",clampInt(delimStart+1,0,linesIn[i].length()));	
							if(delimStart > -1 && delimEnd > -1){ // check if the game tokens are present at all
							UNAME[i] =  linesIn[i].substring(delimStart+1,delimEnd);
							}
							
						}
							
					} catch (NumberFormatException | IndexOutOfBoundsException e){
						// One bad number discards the whole line, and its slot becomes free for
						// downloaded entries.
						lastResult = initEntry(i); // damaged line: dropped
					}
				}

			} // for next entry


			/** 
			 * Checking the appVersion status of all entries of the file
			 * at this point, all values have been read into memory.
			 */

			for(int i=0; i < entries; i++){

				// Entries older than hofFilter are neither uploaded nor written back, so they
				// disappear from the file.
				if(versionApp[i] < hofFilter){

					// erasing data in array entry
					lastResult = initEntry(i);
				}

			}

		}
		
		// This counts lines read, including lines later cleared as damaged or filtered.
		return entries;
	} // loadHOF

	/**
	 * Rewrite hof.txt 
	 * 
	 * @param con Context
	 * @return Returns always true
	 */

	private boolean saveHOF(Context con){

		OutputStreamWriter fileWriter = null;

		try {

			// MODE_PRIVATE replaces any existing hof.txt content.
			fileWriter = new OutputStreamWriter(con.openFileOutput("hof.txt", Context.MODE_PRIVATE));

			StringBuffer hofFileData = new StringBuffer("");

			for(int i=0; i < maxEntries; i++){			

				// only write non-empty HOF entries
				if(victoryPoints[i] > 9 &&  turnCounts[i] >1 &&  versionApp[i] >= hofFilter){ // nonempty vps
					// Field order must stay in step with the parsing in loadHOF.
					hofFileData.append("|1003" +
							"|" + turnCounts[i] +
							"|" + victoryPoints[i] +
							"|" + encScores[i] +
							"|" + strengthRatings[i] + 
							"|" + vplValues[i] + 
							"|" + hallBackedUp[i] + 
							"|" + versionApp[i] +
							"|" + fipeValues[i] +
							"|" + playTimes[i] +
							"|" + loValues[i] +
							"|" + pvmDates[i] +
							"|" + UNAME[i] +											
							"|\n");
				}


			} // write all HOF items

			// write the entire file to disk
			fileWriter.write(hofFileData.toString());				


		} catch (IOException e) {
			
			
		} finally {
			// Flush and close run even after a write error; failures here are ignored.
			if (fileWriter != null) {
				try {
					fileWriter.flush();
					fileWriter.close();
				} catch (IOException e) {  }
			}
		} // try catch

		return true;
	} // saveHOF

	/**
	 * Adds a single entry to the memory array
	 * 
	 * Returns always true
	 */
	private boolean addEntryHOF(int newTurnCount,
			int newVictoryPoints, 
			int newEncScore,
			int newSR,
			int newVPL ,
			String newPvmDate,
			int newVersionApp,
			int newFipe,
			int newPlayTime,
			int newLo,
			String newUname){

		/**
		 * Save run data in first free ram array entry, if turn count is greater then 0.
		 */
		if(newTurnCount > 0){

			boolean wroteData = false;
			/**
			 * Escape if a matching entry was already found here.
			 */

			
			for(int i=0; i < maxEntries; i++){

				
				// A run counts as a duplicate when ES, TC, VP, play time and fipe all match. Name,
				// date, SR and VPL are not compared.
				if(wroteData == false &&  turnCounts[i] > 0 && encScores[i] == newEncScore && turnCounts[i] == newTurnCount && victoryPoints[i] == newVictoryPoints  && playTimes[i] == newPlayTime && fipeValues[i] == newFipe){
					wroteData = true; // escape
				}

			} // Dont allow identical run to be added twice

			for(int i=0; i < maxEntries; i++){
				

				// The first slot with turn count 0 is free. When all maxEntries slots are used,
				// the entry is silently dropped.
				if(wroteData == false &&  turnCounts[i] == 0){				

					// fill the first free entry
					turnCounts[i] = newTurnCount;
					victoryPoints[i] = newVictoryPoints;
					encScores[i] = newEncScore;
					strengthRatings[i] = newSR;
					vplValues[i] = newVPL;
					// Entries added here are always marked as backed up.
					hallBackedUp[i] = 1;
					versionApp[i] = newVersionApp;
					fipeValues[i] = newFipe;
					playTimes[i] = newPlayTime;
					loValues[i] = newLo; 

					pvmDates[i] = newPvmDate;
					UNAME[i] = newUname;
					hasData[i] = true;

					wroteData = true; // escape
				}

			}

		} // if check - safety

		return true;
	} // addEntryHOF



// values below rangeMin yield rangeMin, values above rangeMax yield rangeMax
private int clampInt(int value,int rangeMin,int rangeMax){
	
	// clampInt(-5,0,10) = 0, clampInt(7,0,10) = 7, clampInt(12,0,10) = 10. Here the search start
	// is kept within 0 to str.length().
	int result = rangeMin;
	
	if(value >= rangeMin){
		if(value > rangeMax){
			result = rangeMax;
		} else {
			result = value;
		}
	}
	
	return result;
}




} // UpdateHOF
