// Stand-in for the web-app bridge library's plugin base class.
package com.getcapacitor;

import androidx.appcompat.app.c_2;

public class W_2 {
    protected i_2 bridge;

    public void setBridge(i_2 bridge) {
        this.bridge = bridge;
    }

    public c_2 getActivity() {
        return bridge.activity;
    }

    protected void notifyListeners(String eventName, K_2 data) {
        bridge.send(new K_2().j("eventName", eventName).put("data", data));
    }
}
