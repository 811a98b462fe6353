/*
 * Boots MainActivity under Robolectric and replays a script of bridge messages and sheet clicks
 * against it, handing every message the bridge queues for the web side to a consumer. start reads
 * the script file named by the calls system property and prints each message, while PluginsTest
 * passes an in-memory list. After startup and after every line, settle runs the main looper so
 * that posted replies arrive before the next line.
 */
package com.selnonex.fiveguyspoc;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import com.getcapacitor.i_2;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

/** Launches MainActivity, posts each line of -Dcalls to the bridge ("pay" or "cancel" answers the open sheet) and prints what reaches the web side. */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        run(Files.readAllLines(Path.of(System.getProperty("calls"))), System.out::println);
    }

    static void run(List<String> lines, Consumer<String> webSide) throws Exception {
        i_2 bridge = Robolectric.buildActivity(MainActivity.class).setup().get().bridge;
        settle(bridge, webSide);
        for (String line : lines) {
            if (line.equals("pay") || line.equals("cancel")) {
                // Clicks the most recently shown dialog, so a sheet must already be open before
                // each pay or cancel line.
                ShadowAlertDialog.getLatestAlertDialog()
                        .getButton(line.equals("pay") ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
            } else if (!line.isBlank()) {
                bridge.postMessage(line);
            }
            settle(bridge, webSide);
        }
    }

    // Runs the main looper and hands on messages until none has come for half a second.
    private static void settle(i_2 bridge, Consumer<String> webSide) throws InterruptedException {
        // Setting quietRounds to -1 lets the loop increment bring it back to 0, so settle stops
        // only after 20 empty polls in a row.
        for (int quietRounds = 0; quietRounds < 20; quietRounds++) {
            shadowOf(getMainLooper()).idle();
            String message = bridge.toWebSide.poll(25, TimeUnit.MILLISECONDS);
            if (message != null) {
                webSide.accept(message);
                quietRounds = -1;
            }
        }
    }
}
