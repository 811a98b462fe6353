/*
 * Runs Google Pay payments through the given context and turns each payment method result into an
 * oloPayData object for the JavaScript call. The result callback is registered first, then the
 * sheet is started with a USD amount in cents, and the callback settles the call once for cancel,
 * failure or success. Readiness combines the app-wide ServeApplication.r flag with the context's
 * own state.
 */
package com.selnonex.fiveguyspoc.plugins.olopay;

import com.getcapacitor.K_2;
import com.getcapacitor.X_2;
import com.selnonex.fiveguyspoc.ServeApplication;

import w3.c_2;

import y3.e_2;
import y3.g_2;

public class OloPayNativePluginImplementation {

    // Instance variables

    private final e_2 _googlePayContext;

    // Helper methods

    private void processPaymentMethod(X_2 call, c_2 paymentMethodResult) {
        // The field names match what JavaScript reads, and saveCreditCard is always false for
        // wallet payments.
        K_2 responseData = new K_2();
        responseData.j("token", paymentMethodResult.a());
        responseData.j("cardLastFour", paymentMethodResult.x());
        responseData.put("cardType", paymentMethodResult.p());
        responseData.put("expirationMonth", paymentMethodResult.N());
        responseData.put("expirationYear", paymentMethodResult.I());
        responseData.put("isDigitalWallet", paymentMethodResult.A());
        responseData.put("saveCreditCard", false);
        responseData.j("zipCode", paymentMethodResult.u());

        K_2 response = new K_2();
        response.put("oloPayData", responseData);

        call.z(response);
    }

    // Constructor

    public OloPayNativePluginImplementation(e_2 googlePayContext)
    {
        _googlePayContext = googlePayContext;
    }

    // Public instance methods

    public boolean isGooglePayReady()
    {
        return ServeApplication.r && _googlePayContext.a();
    }

    public void processGooglePayPayment(X_2 call, double totalAmount)
    {
        _googlePayContext.b(paymentResult -> {
            if (paymentResult instanceof g_2.a_2) {
                // Cancellation carries the UserCanceled code so callers can tell it apart from
                // failures.
                call.u("Canceled by user.", "UserCanceled");
            } else if (paymentResult instanceof g_2.c_2) {
                g_2.c_2 failure = (g_2.c_2)paymentResult;
                // Failures reject with the exception message only and no error code.
                call.s(failure.b().getMessage());
            } else if (paymentResult instanceof g_2.b_2) {
                processPaymentMethod(call, ((g_2.b_2)paymentResult).b());
            }
        });
        // Rounding absorbs float error before the int cast: 19.99 * 100 gives 1998.9999999999998,
        // which rounds to 1999 cents.
        _googlePayContext.c("USD", (int) Math.round(totalAmount * 100));
    }
}
