/*
 * MainActivity implements this and returns the same two objects on every call.
 */
package p3;

/**
 * The activity that holds the Google Pay launcher (n) and the payment SDK's Google Pay context (g).
 */
public interface a_2 {
    C3.c_2 n();

    y3.e_2 g();
}
