/*
 * Accepts JavaScript payment calls, checks that a basket id and total amount were given, and hands
 * Google Pay work to OloPayNativePluginImplementation, which setBridge builds from the activity's
 * Google Pay context. The basket id is only validated here and is not forwarded.
 */
package com.selnonex.fiveguyspoc.plugins.olopay;

import D1.b_2;

import com.getcapacitor.K_2;
import com.getcapacitor.W_2;
import com.getcapacitor.X_2;
import com.getcapacitor.c0_2;
import com.getcapacitor.i_2;

import p3.a_2;

import y3.e_2;

@b_2(name = "OloPayNative")
public class OloPayNativePlugin extends W_2 {

    // Constants

    private static final double InvalidAmount = -1.0;

    // Instance variables

    private OloPayNativePluginImplementation _implementation;

    // Plugin methods

    @c0_2
    public void isPaymentProviderAvailable(X_2 call) {
        K_2 result = new K_2();
        // Reports readiness under the key "result".
        result.put("result", _implementation.isGooglePayReady());

        call.z(result);
    }

    @c0_2
    public void processPayment(X_2 call) {
        String basketId = call.p("basketId");
        // A null or empty basket id is rejected before the amount is read.
        if (basketId == null || basketId.isEmpty()) {
            call.s("Must provide a basket id.");
        } else {
            Double totalAmount = call.i("totalAmount", InvalidAmount);
            // A missing amount yields the -1.0 default and is rejected.
            if (totalAmount == null || totalAmount.doubleValue() == InvalidAmount) {
                call.s("Must provide a total amount.");
            } else {
                _implementation.processGooglePayPayment(call, totalAmount);
            }
        }
    }

    // Overrides

    @Override
    public void setBridge(i_2 bridge) {
        super.setBridge(bridge);

        // A non-matching activity gives the implementation a null context.
        e_2 googlePayContext = this.getActivity() instanceof a_2 ? ((a_2)this.getActivity()).g() : null;
        _implementation = new OloPayNativePluginImplementation(googlePayContext);
    }
}
