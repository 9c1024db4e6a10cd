package com.galvozo.operationbarbarossa;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The user name, kept in username.txt
 */
public class File_UN {

	public String USERNAME = "NoName";

	public boolean loadUserName(Context con) {
		USERNAME = "NoName";
		try {
			BufferedReader buffreader = new BufferedReader(new InputStreamReader(con.openFileInput("username.txt")), 1000);
			String s = buffreader.readLine();
			if (s != null && s.length() > 0) {
				USERNAME = s;
			}
			buffreader.close();
		} catch (IOException e) {
			// no file: the name stays NoName
		}
		return true;
	}

} // File_UN
