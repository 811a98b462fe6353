// Stand-in for Google Pay payment data: billing address b (or null), card network c, card last four d, token e.
package E3;

public record f_2(a_2 b, Network c, String d, String e) {
    public record Network(String b) {
    }
}
