// Stand-in for the web-app bridge library's plugin annotation: name() is the plugin's web name.
package D1;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface b_2 {
    String name();
}
