/*
 * Holds the shared string keys for payload fields and event names that the digital wallet plugin
 * exchanges with JavaScript.
 */
package com.selnonex.fiveguyspoc.plugins.nativedigitalwallets;

public class DataKeys {
    public static final String IsReady = "isReady";
    public static final String DigitalWalletData = "digitalWalletData";
    public static final String Token = "token";
    public static final String CardLastFour = "cardLastFour";
    public static final String CardType = "cardType";
    /**
     * The Java name differs from the wire key, and payloads carry "zipCode".
     */
    public static final String PostalCode = "zipCode";
    public static final String TotalAmount = "totalAmount";
    public static final String GatewayParams = "gatewayParameters";
    /**
     * The event name for readiness changes that onReady pushes to listeners.
     */
    public static final String DigitalWalletsReadyEvent = "digitalWalletsReadyEvent";
}
