/*
 * Runs the game's main menu: onCreate binds every menu view to this activity as click listener,
 * loads the saved username and the cached version data from battlexy.txt into Core, fills the
 * message and version labels, and starts UpdateSYS. While that task runs, Play may be disabled and
 * taskCheckUpdateStatus polls the task, then either re-enables Play or shows the outdated-version
 * notice. onClick dispatches on the view id to open the Game, Hof, Guidemenu and Anyview
 * activities, store or web pages, or a feedback e-mail. The username is edited through a dialog,
 * written to username.txt and reread when the window regains focus.
 */
package com.galvozo.operationbarbarossa;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.InputType;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Main extends Activity implements View.OnClickListener {
	
	// Buttons
	private Button	bPlay,
					bRecent,
					bExit, 
					bHOF,
					bFB,
					bGP,
					bGuide;
	
	// TextView
	private TextView vView, msgView, msgConflict, msgJoni;

	/**
	 * Holds USERNAME, filled by loadUserName and read by Play, the version label and the username
	 * dialog.
	 */
	private File_UN fUN = new File_UN();
	
	// AsyncTask
	private UpdateSYS uSYS;
	
	// Internet?
	private Handler handlerCheckUpdateStatus = new Handler();
	private IsOnline iOnline = new IsOnline();
	private Filec fileRemover = new Filec();
	/**
	 * Counts polls that found UpdateSYS still running; it is never reset, so one activity instance
	 * polls at most seven times.
	 */
	private int checkCounter = 0;
	/**
	 * Receives the boolean returned by most helpers; updateMSG and saveUserName hand its current
	 * value back as their own result.
	 */
	private boolean lastResult = false;
	
	// UPDATE SYSTEM
	public Runnable taskCheckUpdateStatus = new Runnable() {
		// Runs on the main thread through handlerCheckUpdateStatus, so it may change bPlay
		// directly.
		public void run() {

			if (uSYS.getStatus() == AsyncTask.Status.FINISHED) {
				// Locks only when the latest version is more than 19 codes ahead: latest 150 with
				// installed 130 gives 20 and shows the notice, installed 131 gives 19 and unlocks
				// Play. The notice leaves Play disabled.
				if (Core.LATEST_VERSION - Main.this.getVersionCode() > 19) {
					lastResult = lockDownSystemMSG();
				} else {
					lastResult = unlockSystem();
				}
			} else {
				checkCounter = checkCounter + 1;
				// Retries every 1.1 s: runs fall at about 1.1, 2.2 … 7.7 s after onCreate, and the
				// seventh unfinished check gives up and unlocks Play, so a task that never
				// finishes does not block playing.
				if (checkCounter < 7) {					
					handlerCheckUpdateStatus.postAtTime(
												taskCheckUpdateStatus,
												SystemClock.uptimeMillis()
														+ 1100);
				} else {
					lastResult = unlockSystem();
				}
			}
		}
	};

	@Override
	public void onClick(View v) {

		// Handle clicks for the menu buttons
		switch (v.getId()) {
		// Tapping the version label edits the username.
		case R.id.main_version:
			lastResult = userNamePopUp();
			break;
		case R.id.main_conflict_series:
			lastResult = openAllApps();
			break;
		case R.id.main_play:
			// Play needs a username of at least two characters; a null or shorter name opens the
			// username dialog instead.
			if (fUN.USERNAME != null) {
				if (fUN.USERNAME.length() > 1) {
					Intent i1 = new Intent(this, Game.class);
					startActivity(i1);
				} else {
					lastResult = userNamePopUp();
				}
			} else {
				lastResult = userNamePopUp();
			}
			break;
		case R.id.main_hof_button:
			Intent inHOF = new Intent(this, Hof.class);
			startActivity(inHOF);
			break;
		case R.id.main_guide_button:
			Intent i6 = new Intent(this, Guidemenu.class);
			startActivity(i6);
			break;
		case R.id.main_facebook_button:
			try {
				// The page opens only when isOnline reports a connection; a missing browser is
				// ignored.
				if (iOnline.isOnline(Main.this, true)) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/pages/Example-Games-Page/100000000000000"));
					startActivity(browserIntent);
				}
			} catch (android.content.ActivityNotFoundException anfe) {}
			break;
		case R.id.main_googleplus_button:
			try {
				if (iOnline.isOnline(Main.this, true)) {
					Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/b/100000000000000000000/"));
					startActivity(browserIntent);
				}
			} catch (android.content.ActivityNotFoundException anfe) {}			
			break;
		case R.id.main_recentchanges:
			// The change log is shown by Anyview through showDialog.
			lastResult = showDialog("CHANGE LOG\n\n" +
				
					"v3.6.2\n" +
					"+ Units under selected units drawn on unit icon\n" +
					"+ Yellow MP marker: Unit recently got extra MPs,\n" +
					"   cannot receive extra MPs\n" +
					"+ Round/Square city icon: Improved transparency\n\n" +
				
					"v3.6.0\n" +
					"+ Revised river crossing cost\n" +
					"   (each own unit at the target\n" +
					"    hexagon reduces cost by 1)\n" +
					"+ New Round city icon option\n" +
					"+ New background pattern (#6)\n" +
					"+ Setting: Blue & Red Battle Clouds\n" +
					"+ Setting: White borders for units\n" +
					"+ Skulls: Third option & extra settings\n" +
					"+ Setting: River Crossing confirmation\n" +
					"+ Tanks lose 1 more MP in Swamps\n" +
					"+ Added quotes to War Status\n" +
					"+ Loot from big cities\n" +
					"+ Relieve requires MPs\n\n" +					
					
					"v3.4.8\n" +
					"+ New T34 icon\n" +
					"+ New Axis icon\n" +
					"+ Setting: Old Styled map (darker)\n" +
					"+ Setting: Turn Skills ON/OFF\n" +
					"+ Certain resources assigned to units (like anti-tank guns, flamethrowers, etc) might eventually be exhausted in combat\n" + 
					"+ Non-combat units are white-grey\n" +
					"+ HOF cleared from the oldest scores\n" +
					"+ Unit icons: Added patterns\n" +
					"+ Pontoons at the beginning of campaign\n" +
					"+ Red EN marker on encircled units\n" +
					"+ Green RE marker on resting units\n" +
					"+ Blue CO marker on units suffering from cold/snow\n" +
					"+ Darken damaged units: 3 options\n\n" +
					
					"v3.4.6\n" +
					"+ River crossing cost revamped\n" +
					"+ Resource: Pontoons (halves river crossing cost)\n" +
					"+ Setting: Darken Damaged units\n" +
					"+ New German Infantry icon (REAL)\n" +
					"+ New spy/sigint icon (REAL)\n\n" +
					
					"v3.4.4\n" +
					"+ Setting: Line Width\n" +
					"   (used on various elements on the screen)\n" +
					"+ Setting: Hardware Acceleration\n" +
					"   (turn off if game tilts to the main menu)\n" +
					"+ Added forests\n" +
					"+ Removed WEB icon set\n" +
					"+ Crisis resource replaced with Call-for-Support\n" +
					"+ More range in movement arrow setting\n" +
					"+ Less Special Orders\n\n" +
					
					"v3.4.0\n" +
					"+ Red FA marker on units with fatigue over 80%\n" +
					"+ 5 background patterns\n" + 
					"+ Terrain color themes: All Green or Red & Green\n" +
					"+ New faster, less memory hungry, screen update\n" +
					"+ Lighter background for non-combat units\n" +
					"+ Proper Change Log (recent changes)\n" +
					"+ New Minefield icon (NATO)\n" +
					"+ More efficient bombardment\n" +
					"+ New way to draw weather\n" +
					"+ More Axis reinforcements\n" +
					"+ Shading: Map & Minimap\n\n" +
					
					"BUG REPORTS: Due to the fact that Conflict-Series is supporting 6400 different Android devices and there are plenty of settings and different ways to play this game it's impossible for me to test everything, so don't hesitate to send me an email (just hit my name on the main menu) if you spot something that is off. Thank you for your support. :-)\n\n" +
					
					"PLEASE NOTICE: If the game tilts back to the main menu, turn OFF Hardware Acceleration.\n\n" +

					"If you want to check out all the games in the Conflict-Series touch the Conflict-Series element on the main menu.");
			break;
		case R.id.main_exit_button:
			finish();
			break;
		case R.id.main_msg:
			// Tapping the message reacts only when isGoogleRelease is true; the text is then
			// matched against game titles.
			if (Core.isGoogleRelease()) {
				try {
					Intent iNN;
					// Each title test is independent and case sensitive, so a message naming
					// several games starts several store pages in turn.
					if (msgView.getText().toString().contains("THIRD REICH")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.thirdreich"));
						} else {
							iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.thirdreich"));
						}
						startActivity(iNN);
					}
					if ((msgView.getText().toString().contains("all the games")) || 
						(msgView.getText().toString().contains("Conflict-Series"))) {
							lastResult = openAllApps();
					}
					if (msgView.getText().toString().contains("STALINGRAD")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.stalingrad"));
						} else {
							iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.stalingrad"));
						}
						startActivity(iNN);
					}
					if (msgView.getText().toString().contains("CRETE")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.crete"));
						} else {
						    iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.crete"));
						}
						startActivity(iNN);
					}
					if (msgView.getText().toString().contains("OKINAWA")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.okinawa"));
						} else {
							iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.okinawa"));
						}
						startActivity(iNN);
					}
					if (msgView.getText().toString().contains("FALL OF POLAND")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.fallofpoland"));
						} else {
							iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.fallofpoland"));
						}
						startActivity(iNN);
					}
					if (msgView.getText().toString().contains("FIRST WORLD WAR: EASTERN FRONT")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.ww1easternfront"));
						} else {
							iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.ww1easternfront"));
						}
						startActivity(iNN);
					}
					if (msgView.getText().toString().contains("SEALION")) {
						iNN = new Intent(android.content.Intent.ACTION_VIEW);
						if (Core.isGoogleRelease()) {
							iNN.setData(Uri.parse("market://details?id=com.galvozo.sealion"));
						} else {
							iNN.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.sealion"));
						}
						startActivity(iNN);
					}
				} catch (android.content.ActivityNotFoundException anfe) {}
			}
			break;
		case R.id.main_joni:
			try {			
				// SENDTO with a mailto URI offers only e-mail apps; the body ends with the
				// installed version code so the feedback names the build.
				Intent emailIntent = new Intent(android.content.Intent.ACTION_SENDTO);
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Feedback: Operation Barbarossa (Conflict-series)");
				emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Hi,\n\nWrite your comments here.\n\n\n\n\n\nv" + this.getVersionCode() + "\n");
				emailIntent.setData(Uri.parse("mailto:feedback@mail.example"));
				emailIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);		
				startActivity(emailIntent);			
			} catch (android.content.ActivityNotFoundException anfe) {}
			break;
		}
	}
	
	/**
	 * Opens the publisher's catalogue, a market search URI when isGoogleRelease is true and a web
	 * store URL otherwise; a missing handler is ignored and the result is always true.
	 */
	private boolean openAllApps() {
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			if (Core.isGoogleRelease()) {
				intent.setData(Uri.parse("market://search?q=pub:Example+Publisher"));
			} else {
				intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=com.galvozo.eastern_front&showAll=1"));
			}
			startActivity(intent);
		} catch (android.content.ActivityNotFoundException anfe) {}
		return true;
	}

	@Override
	protected void onResume() {
		// Refreshes on each return so the message and label show Core and username values changed
		// while the menu was hidden.
		lastResult = refreshViews();
		super.onResume();
	}
	
	private boolean refreshViews() {
		lastResult = updateMSG();
		lastResult = updatevView();
		return true;
	}
	
	@Override
	protected void onDestroy() {
		// Clears the flag shared through Core so the next Main created runs the online version
		// check again.
		Core.antiPiracyVersionCheckDone = false;
		// Drops a pending poll so taskCheckUpdateStatus cannot run after the activity is gone.
		handlerCheckUpdateStatus.removeCallbacks(taskCheckUpdateStatus);
		if (uSYS != null) {
			// Cancels only a task that is still pending or running.
			if (uSYS.getStatus() != AsyncTask.Status.FINISHED) {
				uSYS.cancel(true);
			}
		}
		super.onDestroy();
	}
	
	@Override
	public void onWindowFocusChanged(boolean hasWindowFocus) {
	    if(hasWindowFocus) {
	    	// Regaining focus, for example after the username dialog closes, rereads username.txt
	    	// so the label shows the name just saved.
	    	lastResult = fUN.loadUserName(this);
	    	lastResult = refreshViews();
	    }
	    super.onWindowFocusChanged(hasWindowFocus);
	}	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		this.bRecent = (Button)this.findViewById(R.id.main_recentchanges);
		this.bRecent.setOnClickListener(this);
		this.bPlay = (Button)this.findViewById(R.id.main_play);
		this.bPlay.setOnClickListener(this);
		this.bHOF = (Button)this.findViewById(R.id.main_hof_button);
		this.bHOF.setOnClickListener(this);
		this.bFB = (Button)this.findViewById(R.id.main_facebook_button);
		this.bFB.setOnClickListener(this);		
		this.bGP = (Button)this.findViewById(R.id.main_googleplus_button);
		this.bGP.setOnClickListener(this);		
		this.bGuide = (Button)this.findViewById(R.id.main_guide_button);
		this.bGuide.setOnClickListener(this);		
		this.bExit = (Button)this.findViewById(R.id.main_exit_button);
		this.bExit.setOnClickListener(this);
		
		msgView = (TextView)this.findViewById(R.id.main_msg);
		msgView.setOnClickListener(this);
		
		msgConflict = (TextView)this.findViewById(R.id.main_conflict_series);
		msgConflict.setOnClickListener(this);		
		
		msgJoni = (TextView)this.findViewById(R.id.main_joni);
		msgJoni.setOnClickListener(this);		
		
		msgView.setVerticalScrollBarEnabled(false);
		msgView.setHorizontalScrollBarEnabled(false);
		
		vView = (TextView)this.findViewById(R.id.main_version);
		vView.setOnClickListener(this);
		
		// Username and cached version data must be loaded before refreshViews, which reads
		// fUN.USERNAME, Core.LATEST_VERSION and Core.LATEST_DEV_MSG.
		lastResult = fUN.loadUserName(this);
		lastResult = loadLatestVersionVariables();
		lastResult = refreshViews();		
		
		uSYS = new UpdateSYS();
		uSYS.execute(this);				
		
		// Play is disabled either when online and the check has not run yet, or when the cached
		// latest version is already more than 19 ahead; in the second case while offline no poll
		// is posted, so Play stays disabled for this activity.
		if (	(iOnline.isOnline(this, false) && !Core.antiPiracyVersionCheckDone) 
				|| 
				(Core.LATEST_VERSION - this.getVersionCode() > 19) ) {

			if (iOnline.isOnline(this, false) && !Core.antiPiracyVersionCheckDone) {
				handlerCheckUpdateStatus.postAtTime(taskCheckUpdateStatus, SystemClock.uptimeMillis() + 1100);
			}
			
			this.bPlay.setEnabled(false);
			this.bPlay.setText("");
			// Other Main instances see this flag through Core and skip the check until onDestroy
			// clears it.
			Core.antiPiracyVersionCheckDone = true;
		}
		
		// Settings load only when Core.SET exists; the result goes to Core.HEXX.
		if (Core.SET != null) {
			Core.HEXX = Core.SET.loadSettings(this);
		}
	}
	
	/**
	 * Reads the first line of battlexy.txt as pipe-separated fields into Core; a missing file is
	 * ignored and the method always returns true.
	 */
	private boolean loadLatestVersionVariables() {
		
		FileInputStream FES = null;
		try {
			FES = openFileInput("battlexy.txt");
			if (FES != null) {
				InputStreamReader inputreader = new InputStreamReader( FES );
				if ( inputreader != null ) {
					BufferedReader buffreader = new BufferedReader( inputreader, 8000 );
					
					if (buffreader != null) {
						String s = buffreader.readLine();
						if (s != null) {
							int d1 = s.indexOf( "|", 0 );
							// d1 > 0 requires a non-empty first field before the first pipe.
							if (d1 > 0) {
								int t1 = Integer.parseInt( s.substring(0, d1) );
								// Only a line whose first field is 1006 is used; any other line
								// leaves Core unchanged.
								if (t1 == 1006) {
									int d2 = s.indexOf( "|", d1+1 );
									// Fields are read left to right, each ending at the next pipe:
									// "1006|42|3|150|Welcome to the front|" gives CORE_ID 42,
									// LATEST_MSG_NRO 3, LATEST_VERSION 150 and LATEST_DEV_MSG
									// "Welcome to the front".
									Core.CORE_ID = (int)Long.parseLong( s.substring(d1+1, d2) );
									d1 = d2;
									d2 = s.indexOf( "|", d1+1 );
									try {
										// A non-numeric field keeps the previous Core value and
										// parsing goes on with the next field.
										Core.LATEST_MSG_NRO = Integer.parseInt( s.substring(d1+1, d2) );
									}
									catch (java.lang.NumberFormatException e) {
									}
									d1 = d2;
									d2 = s.indexOf( "|", d1+1 );
									try {
										Core.LATEST_VERSION = Integer.parseInt( s.substring(d1+1, d2) );
									}
									catch (java.lang.NumberFormatException e) {
									}
									d1 = d2;
									d2 = s.indexOf( "|", d1+1 );
									try {
										Core.LATEST_DEV_MSG = s.substring(d1+1, d2);
									}
									catch (java.lang.NumberFormatException e) {
									}
								}
							}
						}
					}
				}
			}
		} catch (IOException e) {
            	//do nothing - if the file isn't there it's ok.
		}
		finally {
			if ( FES != null )
			{
				try
				{
					FES.close();
				}
				catch (IOException e1) {
				}
			}
		}
		
		// With no positive id from the file, one is taken from the clock.
		if (Core.CORE_ID < 1) {
			Core.CORE_ID = (int)System.currentTimeMillis();
		}
		
		return true;		
		
	}
	
	private boolean updateMSG() {
		// Translucent black backing so the message stays readable over the menu.
		msgView.setBackgroundColor(Color.argb(90, 0, 0, 0));
		// The outdated-build notice takes priority over any developer message.
		if (Core.LATEST_VERSION > getVersionCode()) {
			msgView.setText("This version of is out-dated, please use app store app to download the latest version (v" + Core.LATEST_VERSION + ") - upgrading is free.");
		} else if ((Core.LATEST_DEV_MSG.length() > 22) && (Core.LATEST_DEV_MSG != null)) {
			msgView.setText(Core.LATEST_DEV_MSG);
		}
		// Any text shorter than 6 characters is blanked.
		if ((msgView.getText() == null) || (msgView.getText().length() < 6)) {
			msgView.setText("");
		}			
		
		return lastResult;
	}	
	
	private boolean updatevView() {
		try {
			// A name containing NoName gets a hint that the label can be tapped.
			if (fUN.USERNAME.contains("NoName")) {
				vView.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).
						versionName + "    @" + fUN.USERNAME + "    (touch to change)");
			} else {
				vView.setText("v " + getPackageManager().getPackageInfo(getPackageName(), 0).
						versionName + "    @" + fUN.USERNAME);
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		return true;
	}
	
	/**
	 * Shows a non-cancelable dialog prefilled with the current name and returns at once; saving
	 * happens later in the Ok listener.
	 */
	private boolean reqUserName(String iUSERNAME) {
		
		final String p_USERNAME = iUSERNAME; 
		
		AlertDialog.Builder alert = new AlertDialog.Builder(this);
		
		alert.setTitle("USERNAME");
		alert.setMessage("Enter username \n[at least 2 characters]");
		alert.setCancelable(false);
		// Set an EditText view to get user input 
		final EditText input = new EditText(this);
		alert.setView(input);
		
		input.setInputType(InputType.TYPE_CLASS_TEXT);
		input.setLines(1);
		// Set Transformation Method to disallow multiple lines
		input.setTransformationMethod(new SingleLineTransformationMethod());
		// Set text from the outside
		input.setText(p_USERNAME);
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				// Strips | ' \ / & ? from the entry before saving; the two-character minimum in
				// the prompt is checked only when Play is tapped.
				if (input.getText()!=null) {
					String tUSERNAME = input.getText().toString();
					// Some cleanup
					tUSERNAME = tUSERNAME.replace("|", "");
					tUSERNAME = tUSERNAME.replace("'", "");
					tUSERNAME = tUSERNAME.replace("\\", "");
					tUSERNAME = tUSERNAME.replace("/", "");
					tUSERNAME = tUSERNAME.replace("&", "");
					tUSERNAME = tUSERNAME.replace("?", "");
					
					lastResult = saveUserName(tUSERNAME);
				}
			}
		});		
		
		alert.show();	
		return true;
	}		
	
	/**
	 * A null or empty name is ignored and the old file stays; otherwise username.txt is removed,
	 * then rewritten in private mode. IO errors are swallowed, and the result is removeFileMy's
	 * return, or the prior lastResult when nothing was written.
	 */
	private boolean saveUserName(String USERNAME) {
		OutputStreamWriter FES = null;
		try {
			if (USERNAME != null) {
				if (USERNAME.length() > 0) {
					lastResult = fileRemover.removeFileMy(this, "username.txt");
					FES = new OutputStreamWriter( openFileOutput("username.txt", MODE_PRIVATE) );
					FES.write( USERNAME );		
				}
			}
		} catch (IOException e) {
		} finally {
			if ( FES != null ) {
				try {
					FES.flush();					
					FES.close();
				} catch (IOException e1) {
				}
			}
		}		
		return lastResult;
	}

	// ANTI-PIRACY VERSION LOCK
	private boolean unlockSystem() {
		// Restores the Play label cleared in onCreate.
		this.bPlay.setText("Play");
		this.bPlay.setEnabled(true);
		return true;
	}
	
	private boolean lockDownSystemMSG() {
		// Shows the update notice through Anyview; Play is left disabled.
		lastResult = showDialog("\nA NEW VERSION IS AVAILABLE!\n\nThis version of the game is considerably outdated, and you have to update it using app store app on your phone before you can continue playing. Upgrading is complately free, and you can continue the current saved game normally afterwards.\n\nSince there is a fierce competition between players for the top spots of the Hall of Fame, it wouldn't be fair if some used significantly older versions (in which the campaign is not as fine-tuned as in the latest versions). In addition, version consistence makes maintaining the app easier, and reduces piracy.\n\nSorry for any inconvenience this may cause.\n\n");
		return true;
	}	
	
	private boolean userNamePopUp() {
		reqUserName(fUN.USERNAME);
		return true;
	}
	
	/**
	 * Null or empty text opens nothing; the result is always true.
	 */
	private boolean showDialog(String iString) {
		if (iString != null) {
			if (iString.length() > 0) {
				Intent iAnyView = new Intent(this, Anyview.class);
				iAnyView.putExtra("iiString" , iString);
				startActivity(iAnyView);
			}
		}
		return true;
	}
	
	/**
	 * Falls back to 0 when the package lookup fails, so any positive LATEST_VERSION then counts as
	 * newer.
	 */
	private int getVersionCode() {
		int i = 0;
		try {
			i = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			i = 0;
		}
		return i;
	}
	
}
