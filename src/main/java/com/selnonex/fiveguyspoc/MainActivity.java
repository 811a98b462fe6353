/*
 * Creates the app's one activity. onCreate builds a Google Pay launcher with a fixed test
 * configuration, wraps it in the payment SDK's Google Pay context, and then registers three
 * plugins on a new bridge. n and g return those same two objects to any caller.
 */
package com.selnonex.fiveguyspoc;

import android.os.Bundle;

import androidx.appcompat.app.c_2;

import com.getcapacitor.i_2;
import com.selnonex.fiveguyspoc.plugins.metadataconfig.MetadataConfigPlugin;
import com.selnonex.fiveguyspoc.plugins.nativedigitalwallets.NativeDigitalWalletsPlugin;
import com.selnonex.fiveguyspoc.plugins.olopay.OloPayNativePlugin;

import p3.a_2;

import y3.e_2;

public class MainActivity extends c_2 implements a_2 {

    private C3.c_2 _googlePayLauncher;
    private e_2 _googlePayContext;
    i_2 bridge;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The plugins read the launcher and the context in setBridge, so both exist first.
        _googlePayLauncher = new C3.c_2(this, new F3.c_2("Serve", "{}", "TEST", "US", true, "USD", false));
        // The context drives this same launcher, so both report one readiness and show one sheet.
        _googlePayContext = new e_2(_googlePayLauncher);

        // Each registerPlugin call builds its plugin and hands it this bridge at once, after the
        // launcher and context already exist.
        bridge = new i_2(this);
        bridge.registerPlugin(MetadataConfigPlugin.class);
        bridge.registerPlugin(NativeDigitalWalletsPlugin.class);
        bridge.registerPlugin(OloPayNativePlugin.class);
    }

    @Override
    public C3.c_2 n() {
        return _googlePayLauncher;
    }

    @Override
    public e_2 g() {
        return _googlePayContext;
    }
}
