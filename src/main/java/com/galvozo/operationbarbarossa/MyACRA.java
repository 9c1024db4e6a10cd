/*
 * Application subclass that starts ACRA crash reporting when the app process starts, posting
 * reports to the configured form URI and telling the user with a toast.
 */
package com.galvozo.operationbarbarossa;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(formKey = "",
                formUri = "http://crash-reports.example/bugreport.php",
                mode = ReportingInteractionMode.TOAST,
                resToastText = R.string.crash_toast_text)

public class MyACRA extends Application {
    @Override
    public void onCreate() {

    	// Initialises ACRA before the rest of startup runs.
    	ACRA.init(this);
        super.onCreate();
    }	
}
