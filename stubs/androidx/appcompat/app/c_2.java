// Stand-in for the support library's activity base class.
package androidx.appcompat.app;

import android.app.Activity;

public class c_2 extends Activity {
}
