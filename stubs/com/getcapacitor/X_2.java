// Stand-in for the web-app bridge library's plugin call: one message from the web side.
package com.getcapacitor;

import org.json.JSONObject;

public class X_2 {
    private final i_2 bridge;
    private final String callbackId;
    private final JSONObject options;

    X_2(i_2 bridge, String callbackId, JSONObject options) {
        this.bridge = bridge;
        this.callbackId = callbackId;
        this.options = options;
    }

    public String p(String name) {
        return options.opt(name) instanceof String value ? value : null;
    }

    public Double i(String name, Double defaultValue) {
        return options.opt(name) instanceof Number value ? value.doubleValue() : defaultValue;
    }

    public void z(K_2 data) {
        bridge.send(new K_2().j("callbackId", callbackId).put("success", true).put("data", data));
    }

    public void y() {
        z(new K_2());
    }

    public void u(String message, String code) {
        bridge.send(new K_2().j("callbackId", callbackId).put("success", false).put("error", new K_2().j("message", message).j("code", code)));
    }

    public void s(String message) {
        u(message, null);
    }
}
