// Stand-in for the Google Pay launcher's result: canceled, completed or failed.
package E3;

public interface g_2 {
    record a_2() implements g_2 {
    }

    record b_2(f_2 b) implements g_2 {
    }

    record c_2(Throwable b) implements g_2 {
    }
}
