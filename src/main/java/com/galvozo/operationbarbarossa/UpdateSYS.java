package com.galvozo.operationbarbarossa;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.URL;

/**
 * AsyncTask to fetch the latest version number and developer message and store them in battlexy.txt
 */
public class UpdateSYS extends AsyncTask<Context, Void, Void> {

	private IsOnline iOnline = new IsOnline();
	private int iMsgVersion = 0;
	private String vURL_FULL = "http://game-server.example/cob_version.txt";
	private String tSTR = "";
	private String vURL_LITE = "http://game-server.example/cob_version_lite.txt";
	private String sURL = "http://game-server.example/cob_msg.txt";
	private boolean T = false;
	private Filec FIL = new Filec();

	@Override
	protected Void doInBackground(Context... con) {

		// The lite version file is the default. Full releases read their own file.
		String vURL = vURL_LITE;
		if(Core.isFullRelease()){
			vURL = vURL_FULL;
		}

		if(iOnline.isOnline(con[0],false)){

			// If the fetch fails, this stays equal to the stored number, so no message download is
			// attempted.
			iMsgVersion = Core.LATEST_MSG_NRO; // kept when the fetch fails
			try{
				BufferedReader in1 = new BufferedReader(new InputStreamReader(new URL(vURL).openStream()),20);
				if(in1 != null){
					// first line: latest version
					tSTR = in1.readLine();
					// Only lines of 3 to 5 characters are parsed. A parse error leaves the second
					// line unread.
					if(tSTR != null && tSTR.length() > 2 && tSTR.length() < 6){
						Core.LATEST_VERSION = Integer.parseInt(tSTR);
					}
					// second line: message number
					tSTR = in1.readLine();
					if(tSTR != null && tSTR.length() > 2 && tSTR.length() < 6){
						iMsgVersion = Integer.parseInt(tSTR);
					}
				}
				in1.close();
			} catch (Exception e){ }

			// fetch the message only when its number changed
			if(iMsgVersion != Core.LATEST_MSG_NRO){
				try (BufferedReader in2 = new BufferedReader(new InputStreamReader(new URL(sURL).openStream()),1000)) {
					if(in2 != null){
						// An empty reply makes readLine return null, and the concatenation stores
						// the text "null".
						Core.LATEST_DEV_MSG = "" + in2.readLine();
						// The number is stored only after its message is read, so a failed message
						// fetch is retried next run.
						Core.LATEST_MSG_NRO = iMsgVersion; // stored once its message is in
					}
				} catch (Exception e){ }
			}

			// Whenever online, battlexy.txt is rewritten with the current Core values, even if
			// both fetches failed.
			T = saveSYS(con[0]);
		}

		return null;
	} // doInBackground

	/**
	 * Rewrite battlexy.txt
	 * 
	 * @param con Context
	 * @return Result of removing the old file
	 */
	private boolean saveSYS(Context con){

		OutputStreamWriter FES = null;

		// The method returns this removal result, not whether the write succeeded.
		T = FIL.removeFileMy(con, "battlexy.txt");

		try {

			FES = new OutputStreamWriter(con.openFileOutput("battlexy.txt", Context.MODE_PRIVATE));

			StringBuffer sb = new StringBuffer("");
			// Layout: 1006|CORE_ID|MSG_NRO|VERSION|DEV_MSG|1|1|1|1|. A "|" inside the developer
			// message would shift the fields after it.
			sb.append("1006|");
			sb.append(Core.CORE_ID + "|");
			sb.append(Core.LATEST_MSG_NRO + "|");
			sb.append(Core.LATEST_VERSION + "|");
			sb.append(Core.LATEST_DEV_MSG + "|");
			sb.append("1|1|1|1|");

			FES.write(sb.toString());

		} catch (IOException e) {

		} finally {
			if (FES != null) {
				try {
					FES.flush();
					FES.close();
				} catch (IOException e) {  }
			}
		} // try catch

		return T;
	} // saveSYS

} // UpdateSYS
