/*
 * Sets both static flags r and s to true once, when the application process starts and before any
 * activity is created.
 */
package com.selnonex.fiveguyspoc;

import android.app.Application;

public class ServeApplication extends Application {

    // Set when the app starts: r for the payment SDK, s for the Google Pay SDK.
    public static boolean r = false;
    public static boolean s = false;

    @Override
    public void onCreate() {
        super.onCreate();
        r = true;
        s = true;
    }
}
