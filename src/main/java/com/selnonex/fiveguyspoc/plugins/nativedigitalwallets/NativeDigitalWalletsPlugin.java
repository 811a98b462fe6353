/*
 * Exposes Google Pay to JavaScript through a launcher taken from the host activity in setBridge,
 * whose onReady callback keeps the cached readiness flag current. Readiness queries and readiness
 * updates share a one-permit semaphore on background threads, so a query never sees a half-applied
 * update. A payment request holds a second one-permit semaphore from launch until the launcher
 * reports cancel, failure or success, so at most one payment sheet is in flight and later requests
 * wait their turn. Successful results are reshaped into a nested digitalWalletData object, and
 * setPaymentGateway swaps the gateway JSON in the launcher's configuration.
 */
package com.selnonex.fiveguyspoc.plugins.nativedigitalwallets;

import C3.c_2;

import D1.b_2;

import D3.a_2;

import E3.f_2;
import E3.g_2;

import com.getcapacitor.K_2;
import com.getcapacitor.W_2;
import com.getcapacitor.X_2;
import com.getcapacitor.c0_2;
import com.getcapacitor.i_2;
import com.selnonex.fiveguyspoc.ServeApplication;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

import org.json.JSONObject;

@b_2(name = "NativeDigitalWallets")
public class NativeDigitalWalletsPlugin extends W_2 implements a_2 {

    // Constants

    private static final String CANCELED_MESSAGE = "Canceled by user";
    private static final String UNINITIALIZED_SDK_MESSAGE = "Google Pay SDK has not been initialized";
    private static final String GOOGLE_PAY_NOT_READY_MESSAGE = "Google Pay is not ready";
    private static final String GOOGLE_PAY_GATEWAY_ERROR_MESSAGE = "The Google Pay gateway configuration is invalid";
    /**
     * A sentinel default for a missing totalAmount, compared for exact equality in getPaymentData.
     */
    private static final double INVALID_AMOUNT = -1.0;
    private static final String INVALID_AMOUNT_MESSAGE = "Amount cannot be negative";
    private static final String UNEXPECTED_ERROR_MESSAGE = "An unexpected error occurred. Please try again later.";

    // Instance variables

    private c_2 _googlePayLauncher = null;
    /**
     * Written by setBridge and onReady, read by digitalWalletsReady and getPaymentData.
     */
    private boolean _googlePayReady = false;
    /**
     * One permit, so digitalWalletsReady answers only between onReady updates, never during one.
     */
    private final Semaphore _googlePayReadySemaphore = new Semaphore(1);
    /**
     * One permit, held across the asynchronous launcher round trip and released by the result
     * callback or the invalid-amount path.
     */
    private final Semaphore _googlePayLauncherSemaphore = new Semaphore(1);
    // Reuses idle threads and lets them end after a minute, so calls leave no threads behind.
    private final ExecutorService _backgroundExecutor = Executors.newCachedThreadPool();

    // Helper methods

    private void executeOnBackgroundThread(Semaphore semaphore, boolean releaseAfter, Runnable action, Runnable interruptedAction) {
        _backgroundExecutor.execute(() -> {
            try {
                semaphore.acquire();

                try {
                    action.run();
                } finally {
                    if (releaseAfter) {
                        safeRelease(semaphore);
                    }
                }
            } catch (InterruptedException exception) {
                interruptedAction.run();
            }
        });
    }

    private boolean isGooglePayReady() {
        // Both the app-wide ServeApplication.s flag and the launcher's readiness must be true.
        return ServeApplication.s && _googlePayReady;
    }

    /**
     * Produces {digitalWalletData: {token, cardLastFour, cardType, zipCode}}, where zipCode is
     * added only when a billing address is present.
     */
    private void processPaymentData(X_2 call, f_2 paymentData) {
        K_2 nativeData = new K_2();
        nativeData.j(DataKeys.Token, paymentData.e());
        nativeData.j(DataKeys.CardLastFour, paymentData.d());
        nativeData.j(DataKeys.CardType, paymentData.c().b());

        E3.a_2 billingAddress = paymentData.b();
        if (billingAddress != null) {
            nativeData.j(DataKeys.PostalCode, billingAddress.u());
        }

        K_2 callResult = new K_2().put(DataKeys.DigitalWalletData, nativeData);

        call.z(callResult);
    }

    private void safeRelease(Semaphore semaphore) {
        // Releasing only at zero permits keeps these one-permit semaphores from growing past one
        // when a release is repeated.
        if (semaphore.availablePermits() == 0) {
            semaphore.release();
        }
    }

    // Plugin methods

    @c0_2
    public void digitalWalletsReady(X_2 call) {
        // The semaphore is released after answering, and an interrupted wait answers isReady
        // false.
        executeOnBackgroundThread(
                _googlePayReadySemaphore,
                true,
                () -> call.z(new K_2().put(DataKeys.IsReady, isGooglePayReady())),
                () -> call.z(new K_2().put(DataKeys.IsReady, false))
        );
    }

    @c0_2
    public void getPaymentData(X_2 call) {
        // These checks run on the caller's thread before any semaphore is taken.
        if (_googlePayLauncher == null) {
            call.u(UNINITIALIZED_SDK_MESSAGE, "SdkNotInitialized");
        } else if (!_googlePayReady) {
            call.u(GOOGLE_PAY_NOT_READY_MESSAGE, "GooglePayError");
        } else {
            executeOnBackgroundThread(
                    _googlePayLauncherSemaphore,
                    false,
                    () -> {
                        Double totalAmount = call.i(DataKeys.TotalAmount, INVALID_AMOUNT);
                        // A missing amount falls back to INVALID_AMOUNT and is rejected below.
                        if (totalAmount != null && totalAmount.doubleValue() != INVALID_AMOUNT) {
                            // Rounding absorbs float error: 19.99 * 100 gives 1998.9999999999998, which becomes 1999.
                            final long amountInCents = Math.round(totalAmount * 100);

                            // The launcher is driven on the UI thread, and the result callback is
                            // set before the launch so no result is missed.
                            getActivity().runOnUiThread(() -> {
                                _googlePayLauncher.d(paymentResult -> {
                                    if (paymentResult instanceof g_2.a_2) {
                                        call.u(CANCELED_MESSAGE, "UserCanceled");
                                    } else if (paymentResult instanceof g_2.c_2) {
                                        g_2.c_2 failure = (g_2.c_2) paymentResult;
                                        call.u(failure.b().getMessage(), "GooglePayError");
                                    } else if (paymentResult instanceof g_2.b_2) {
                                        g_2.b_2 success = (g_2.b_2) paymentResult;
                                        processPaymentData(call, success.b());
                                    }

                                    // Runs after every result kind so the next queued payment can
                                    // acquire the permit.
                                    safeRelease(_googlePayLauncherSemaphore);
                                });
                                _googlePayLauncher.b(amountInCents);
                            });
                        } else {
                            call.u(INVALID_AMOUNT_MESSAGE, "InvalidAmount");
                            // No launcher callback will come on this path, so the permit is
                            // released here.
                            safeRelease(_googlePayLauncherSemaphore);
                        }
                    },
                    () -> call.u(UNEXPECTED_ERROR_MESSAGE, "UnexpectedError")
            );
        }
    }

    @Override
    public void onReady(boolean isReady) {
        executeOnBackgroundThread(
                _googlePayReadySemaphore,
                true,
                () -> {
                    // Listeners hear only real changes, and the event carries isGooglePayReady,
                    // which can still be false when isReady is true.
                    if (_googlePayReady != isReady) {
                        _googlePayReady = isReady;
                        notifyListeners(DataKeys.DigitalWalletsReadyEvent, new K_2().put(DataKeys.IsReady, isGooglePayReady()));
                    }
                },
                () -> {}
        );
    }

    @Override
    public void setBridge(i_2 bridge) {
        // The base setup runs first so getActivity can return the host activity.
        super.setBridge(bridge);

        // Initialize the Google Pay SDK

        androidx.appcompat.app.c_2 activity = this.getActivity();
        // With any other activity the launcher stays null, and payment and gateway calls reject
        // with SdkNotInitialized.
        if (activity instanceof p3.a_2) {
            p3.a_2 gpActivity = (p3.a_2)activity;

            _googlePayLauncher = gpActivity.n();
            // The launcher receives this plugin, and readiness changes then arrive through
            // onReady.
            _googlePayLauncher.e(this);
            // Seeds the cached flag until the first onReady callback.
            _googlePayReady = _googlePayLauncher.a();
        }
    }

    @c0_2
    public void setPaymentGateway(X_2 call) {
        if (_googlePayLauncher == null) {
            call.u(UNINITIALIZED_SDK_MESSAGE, "SdkNotInitialized");
        } else {
            try {
                // Fall back to an empty JSON object when no gateway parameters are given
                String rawJson = (String) r3.a_2.a(
                        call.p(DataKeys.GatewayParams),
                        new JSONObject().toString()
                );

                F3.c_2 currentConfig = _googlePayLauncher.c();
                // Copies the current configuration argument for argument, replacing only the
                // second one with the new gateway JSON.
                F3.c_2 newConfig = currentConfig.b(
                    currentConfig.j(),
                    rawJson,
                    currentConfig.e(),
                    currentConfig.d(),
                    currentConfig.k(),
                    currentConfig.g(),
                    currentConfig.c()
                );

                _googlePayLauncher.f(newConfig);

                call.y();
            } catch (Exception exception) {
                // Any failure while building or applying the configuration is reported as
                // GooglePayError.
                call.u(GOOGLE_PAY_GATEWAY_ERROR_MESSAGE, "GooglePayError");
            }
        }
    }
}
