// Stand-in for the payment SDK's Google Pay context: the Google Pay launcher stand-in's sheet, whose card becomes a payment method with a fresh id.
package y3;

import E3.f_2;
import java.util.UUID;
import java.util.function.Consumer;

public class e_2 {
    private final C3.c_2 launcher;
    private Consumer<g_2> resultCallback;

    public e_2(C3.c_2 launcher) {
        this.launcher = launcher;
    }

    public boolean a() {
        return launcher.a();
    }

    public void b(Consumer<g_2> callback) {
        resultCallback = callback;
    }

    public void c(String currency, int cents) {
        launcher.showSheet(cents, currency, result -> {
            if (result instanceof E3.g_2.b_2 completed) {
                f_2 card = completed.b();
                resultCallback.accept(new g_2.b_2(new w3.c_2(UUID.randomUUID().toString(), card.d(), card.c().b(),
                        C3.c_2.CARD_EXPIRY_MONTH, C3.c_2.CARD_EXPIRY_YEAR, true, card.b() != null ? card.b().u() : null)));
            } else if (result instanceof E3.g_2.c_2 failed) {
                resultCallback.accept(new g_2.c_2(failed.b()));
            } else {
                resultCallback.accept(new g_2.a_2());
            }
        });
    }
}
