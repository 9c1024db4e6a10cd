/*
 * Reports whether the device has an active, connected network, and can tell the user by a short
 * toast when it does not.
 */
package com.galvozo.operationbarbarossa;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

/**
 * Network state
 */
public class IsOnline {

	public boolean isOnline(Context con, boolean tellUser) {
		ConnectivityManager cm = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network this is null.
		NetworkInfo ni = cm.getActiveNetworkInfo();
		if (ni != null && ni.isConnected()) {
			return true;
		}
		if (tellUser) {
			Toast.makeText(con, "No internet connection", Toast.LENGTH_SHORT).show();
		}
		return false;
	}

} // IsOnline
