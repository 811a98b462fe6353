/*
 * Reads one string from the app's manifest meta-data, using the key the JavaScript caller passes,
 * and resolves the call with it as "value".
 */
package com.selnonex.fiveguyspoc.plugins.metadataconfig;

import D1.b_2;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;

import com.getcapacitor.K_2;
import com.getcapacitor.W_2;
import com.getcapacitor.X_2;
import com.getcapacitor.c0_2;

@b_2(name = "MetadataConfig")
public class MetadataConfigPlugin extends W_2 {

    @c0_2
    public void read(X_2 call) {
        try {
            String key = call.p("key");

            Bundle metadata = bridge.p().getPackageManager()
                    .getApplicationInfo(bridge.p().getPackageName(), PackageManager.GET_META_DATA).metaData;

            String result = metadata.getString(key);

            if (result == null) {
                Log.w("Metadata-Config-Plugin", "missing value for key " + key + ". Did you add it to the AndroidManifest?");
            }

            K_2 jsObject = new K_2();
            // A missing key resolves with an empty string rather than null, so callers can't tell
            // a missing entry from an empty one except through the warning logged above.
            jsObject.j("value", result != null ? result : "");

            call.z(jsObject);
        } catch (PackageManager.NameNotFoundException exception) {
            // On this path the call is only logged.
            Log.e("Metadata-Config-Plugin", "Failed to load meta-data, NameNotFound: " + exception.getMessage());
        }
    }
}
