/*
 * Runs end-to-end checks of the three plugins. Each test builds messages in the web side's JSON
 * shape and replays them, with optional pay or cancel clicks, through Start.run. It then asserts
 * that every expected reply or event shows up somewhere in the collected output. Because
 * containsString checks substrings, the order of replies is not checked, and fragments can match
 * replies that carry a random id.
 */
package com.selnonex.fiveguyspoc;

import static org.hamcrest.CoreMatchers.containsString;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// Drives the started app as Start does; ' stands for " in the messages below.
@RunWith(RobolectricTestRunner.class)
public class PluginsTest {

    /**
     * Splits at every dot and uses only the first two parts. For example, call(2,
     * "MetadataConfig.read", "'key':'absent'") gives
     * {'callbackId':'2','pluginId':'MetadataConfig','methodName':'read','options':{'key':'absent'}}.
     */
    private static String call(int id, String pluginAndMethod, String options) {
        String[] names = pluginAndMethod.split("\\.");
        return "{'callbackId':'" + id + "','pluginId':'" + names[0] + "','methodName':'" + names[1] + "','options':{" + options + "}}";
    }

    private static String resolved(int id, String data) {
        return "{'callbackId':'" + id + "','success':true,'data':" + data + "}";
    }

    /**
     * A null code leaves the code key out entirely, matching X_2.u, where putting a null value
     * removes the key from the JSON object.
     */
    private static String rejected(int id, String message, String code) {
        return "{'callbackId':'" + id + "','success':false,'error':{'message':'" + message + "'" + (code != null ? ",'code':'" + code + "'" : "") + "}}";
    }

    /**
     * All output is joined into one string before each check, so every expectation only has to
     * appear once anywhere, in any order.
     */
    private static void assertWebSideGets(String[] lines, String... expected) throws Exception {
        List<String> webSide = new ArrayList<>();
        List<String> calls = new ArrayList<>();
        for (String line : lines) {
            // Every apostrophe becomes a double quote, so values in these messages cannot
            // themselves contain an apostrophe.
            calls.add(line.replace('\'', '"'));
        }
        Start.run(calls, webSide::add);
        for (String message : expected) {
            assertThat(String.join("\n", webSide), containsString(message.replace('\'', '"')));
        }
    }

    @Test
    public void metadataConfigReadGivesTheManifestValueOrEmpty() throws Exception {
        assertWebSideGets(new String[] {call(1, "MetadataConfig.read", "'key':'environment'"), call(2, "MetadataConfig.read", "'key':'absent'")},
                resolved(1, "{'value':'development'}"), resolved(2, "{'value':''}"));
    }

    @Test
    public void digitalWalletsReadinessReachesTheWebSideAndReusesItsThread() throws Exception {
        // Thread names starting with "pool-" are the default names given by Executors thread
        // factories.
        long poolThreadsBefore = poolThreads();
        assertWebSideGets(new String[] {call(1, "NativeDigitalWallets.digitalWalletsReady", ""), call(2, "NativeDigitalWallets.digitalWalletsReady", "")},
                "{'eventName':'digitalWalletsReadyEvent','data':{'isReady':true}}", resolved(1, "{'isReady':true}"), resolved(2, "{'isReady':true}"));
        assertTrue("each call left its own idle thread", poolThreads() - poolThreadsBefore < 2);
    }

    /**
     * Counts only threads alive right now, so threads that have already ended are not included.
     */
    private static long poolThreads() {
        return Thread.getAllStackTraces().keySet().stream().filter(thread -> thread.getName().startsWith("pool-")).count();
    }

    @Test
    public void paymentGatewayReachesTheNextTokenAndInvalidJsonRejects() throws Exception {
        // Nested quotes are written as \' so that after the swap they become escaped quotes inside
        // the string, and the token fragment is matched in that escaped form.
        assertWebSideGets(new String[] {
                call(1, "NativeDigitalWallets.setPaymentGateway", "'gatewayParameters':'{\\'gateway\\':\\'examplegw\\',\\'gatewayMerchantId\\':\\'m-42\\'}'"),
                call(2, "NativeDigitalWallets.getPaymentData", "'totalAmount':19.99"), "pay",
                call(3, "NativeDigitalWallets.setPaymentGateway", "'gatewayParameters':'{not json'")},
                resolved(1, "{}"),
                "'gatewayParameters\\':{\\'gateway\\':\\'examplegw\\',\\'gatewayMerchantId\\':\\'m-42\\'},\\'amount\\':1999,",
                "','cardLastFour':'1111','cardType':'VISA','zipCode':'94107'}}}",
                rejected(3, "The Google Pay gateway configuration is invalid", "GooglePayError"));
    }

    @Test
    public void getPaymentDataRejectsCancelMissingAndNegativeAmounts() throws Exception {
        assertWebSideGets(new String[] {
                call(1, "NativeDigitalWallets.getPaymentData", ""),
                call(2, "NativeDigitalWallets.getPaymentData", "'totalAmount':5"), "cancel",
                call(3, "NativeDigitalWallets.getPaymentData", "'totalAmount':-3")},
                rejected(1, "Amount cannot be negative", "InvalidAmount"),
                rejected(2, "Canceled by user", "UserCanceled"),
                rejected(3, "Invalid amount: -300", "GooglePayError"));
    }

    @Test
    public void oloPayIsAvailableOnceReady() throws Exception {
        assertWebSideGets(new String[] {call(1, "OloPayNative.isPaymentProviderAvailable", "")}, resolved(1, "{'result':true}"));
    }

    @Test
    public void oloPayProcessPaymentGivesThePaymentMethod() throws Exception {
        assertWebSideGets(new String[] {call(1, "OloPayNative.processPayment", "'basketId':'b-1','totalAmount':19.99"), "pay"},
                "{'callbackId':'1','success':true,'data':{'oloPayData':{'token':'",
                "','cardLastFour':'1111','cardType':'VISA','expirationMonth':12,'expirationYear':2030,'isDigitalWallet':true,'saveCreditCard':false,'zipCode':'94107'}}}");
    }

    @Test
    public void oloPayProcessPaymentRejections() throws Exception {
        assertWebSideGets(new String[] {
                call(1, "OloPayNative.processPayment", "'totalAmount':5"),
                call(2, "OloPayNative.processPayment", "'basketId':'b-1'"),
                call(3, "OloPayNative.processPayment", "'basketId':'b-1','totalAmount':5"), "cancel",
                call(4, "OloPayNative.processPayment", "'basketId':'b-1','totalAmount':-3")},
                rejected(1, "Must provide a basket id.", null),
                rejected(2, "Must provide a total amount.", null),
                rejected(3, "Canceled by user.", "UserCanceled"),
                rejected(4, "Invalid amount: -300", null));
    }
}
