// Stand-in for a Google Pay billing address: u() is its postal code.
package E3;

public record a_2(String u) {
}
