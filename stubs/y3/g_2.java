// Stand-in for the payment SDK's Google Pay result: canceled, completed or failed.
package y3;

public interface g_2 {
    record a_2() implements g_2 {
    }

    record b_2(w3.c_2 b) implements g_2 {
    }

    record c_2(Throwable b) implements g_2 {
    }
}
