// Stand-in for the web-app bridge: no web view; messages from the web side come in through postMessage, and every message to it is queued in toWebSide.
package com.getcapacitor;

import D1.b_2;
import android.content.Context;
import androidx.appcompat.app.c_2;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import org.json.JSONObject;

public class i_2 {
    public final BlockingQueue<String> toWebSide = new LinkedBlockingQueue<>();
    final c_2 activity;
    private final Map<String, W_2> plugins = new HashMap<>();

    public i_2(c_2 activity) {
        this.activity = activity;
    }

    public Context p() {
        return activity;
    }

    public void registerPlugin(Class<? extends W_2> pluginClass) {
        try {
            W_2 plugin = pluginClass.getConstructor().newInstance();
            plugin.setBridge(this);
            plugins.put(pluginClass.getAnnotation(b_2.class).name(), plugin);
        } catch (ReflectiveOperationException exception) {
            throw new IllegalStateException(exception);
        }
    }

    public void postMessage(String message) throws Exception {
        JSONObject json = new JSONObject(message);
        W_2 plugin = plugins.get(json.getString("pluginId"));
        Method method = plugin.getClass().getMethod(json.getString("methodName"), X_2.class);
        if (!method.isAnnotationPresent(c0_2.class)) {
            throw new NoSuchMethodException(method.getName());
        }
        // Invoked synchronously on the caller's thread, whereas Capacitor's bridge runs plugin
        // calls on its own background handler thread.
        method.invoke(plugin, new X_2(this, json.getString("callbackId"), Objects.requireNonNullElse(json.optJSONObject("options"), new JSONObject())));
    }

    void send(K_2 message) {
        toWebSide.add(message.toString());
    }
}
