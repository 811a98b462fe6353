// Stand-in for a library helper: a(value, default) gives value unless it is null.
package r3;

public class a_2 {
    public static Object a(Object value, Object defaultValue) {
        return value != null ? value : defaultValue;
    }
}
