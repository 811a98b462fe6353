// Stand-in for the Google Pay launcher's configuration: merchant name j, gateway parameters JSON, environment e, country code d, billing address required k, currency code g, existing payment method required c.
package F3;

public record c_2(String j, String gatewayParameters, String e, String d, boolean k, String g, boolean c) {
    public c_2 b(String j, String gatewayParameters, String e, String d, boolean k, String g, boolean c) {
        return new c_2(j, gatewayParameters, e, d, k, g, c);
    }
}
