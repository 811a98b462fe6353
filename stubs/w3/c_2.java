// Stand-in for the payment SDK's payment method: id a, last four x, card type p, expiry month N and year I, digital wallet A, postal code u.
package w3;

public record c_2(String a, String x, String p, Integer N, Integer I, boolean A, String u) {
}
