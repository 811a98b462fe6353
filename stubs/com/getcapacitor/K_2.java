// Stand-in for the web-app bridge library's JSON object.
package com.getcapacitor;

import org.json.JSONException;
import org.json.JSONObject;

public class K_2 extends JSONObject {

    public K_2 j(String key, String value) {
        return put(key, (Object) value);
    }

    @Override
    public K_2 put(String key, Object value) {
        try {
            super.put(key, value);
        } catch (JSONException exception) {
            // Throws where Capacitor's JSObject silently ignores the JSONException.
            throw new IllegalArgumentException(exception);
        }
        return this;
    }

    @Override
    public K_2 put(String key, boolean value) {
        return put(key, (Object) value);
    }
}
