// Stand-in for the Google Pay launcher: no payment service, a plain dialog sheet that pays with the wallet's one test card.
package C3;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Handler;
import android.os.Looper;
import E3.g_2;
import java.util.Locale;
import java.util.function.Consumer;
import org.json.JSONException;
import org.json.JSONObject;

public class c_2 {
    public static final String CARD_NETWORK = "VISA";
    public static final String CARD_LAST_FOUR = "1111";
    private static final String CARD_POSTAL_CODE = "94107";
    public static final int CARD_EXPIRY_MONTH = 12;
    public static final int CARD_EXPIRY_YEAR = 2030;

    private final Activity activity;
    private F3.c_2 config;
    private boolean ready;
    private D3.a_2 readyListener;
    private Consumer<g_2> resultCallback;

    public c_2(Activity activity, F3.c_2 config) {
        this.activity = activity;
        this.config = config;
        // Readiness turns true on the next main-looper turn without any device check, unlike the
        // real launcher, which asks Google Pay.
        new Handler(Looper.getMainLooper()).post(() -> {
            ready = true;
            if (readyListener != null) {
                readyListener.onReady(true);
            }
        });
    }

    public boolean a() {
        return ready;
    }

    public void b(long cents) {
        showSheet(cents, config.g(), resultCallback);
    }

    public F3.c_2 c() {
        return config;
    }

    public void d(Consumer<g_2> callback) {
        resultCallback = callback;
    }

    public void e(D3.a_2 listener) {
        readyListener = listener;
    }

    public void f(F3.c_2 newConfig) throws JSONException {
        new JSONObject(newConfig.gatewayParameters());
        config = newConfig;
    }

    public void showSheet(long cents, String currency, Consumer<g_2> callback) {
        if (cents < 0) {
            callback.accept(new g_2.c_2(new IllegalArgumentException("Invalid amount: " + cents)));
            return;
        }
        // The token is this JSON, composed here from the config and the amount, not a payment
        // token returned by Google Pay.
        String token = String.format(Locale.US, "{\"environment\":\"%s\",\"gatewayParameters\":%s,\"amount\":%d,\"currency\":\"%s\"}",
                config.e(), config.gatewayParameters(), cents, currency);
        E3.f_2 paymentData = new E3.f_2(config.k() ? new E3.a_2(CARD_POSTAL_CODE) : null,
                new E3.f_2.Network(CARD_NETWORK), CARD_LAST_FOUR, token);
        new AlertDialog.Builder(activity)
                .setTitle(config.j())
                .setMessage(String.format(Locale.US, "%d.%02d %s\n%s •••• %s", cents / 100, cents % 100, currency, CARD_NETWORK, CARD_LAST_FOUR))
                .setPositiveButton("Pay", (dialog, button) -> callback.accept(new g_2.b_2(paymentData)))
                .setNegativeButton("Cancel", (dialog, button) -> callback.accept(new g_2.a_2()))
                .setCancelable(false)
                .show();
    }
}
