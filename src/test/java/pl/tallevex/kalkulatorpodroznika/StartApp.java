/*
 * Prints what the app's first screen shows. start serves two rates and launches whatever activity
 * the manifest names as launcher. It waits for the download, then prints the title, any open
 * dialog's title and message, and the text of every shown view, depth first. The server is stopped
 * in finally, even if start-up throws.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.LinkedHashMap;
import java.util.Map;

import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;
import stubs.RatesServer;

/**
 * The app's start in its host (README): Robolectric runs the manifest's Application and launcher
 * activity with the rates stand-in behind AppSettings.RATES_URL, then prints what the screen shows.
 * Run alone with -Dtest=StartApp; the name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // LinkedHashMap keeps EUR before USD when setRates walks the entries.
        Map<String, String> served = new LinkedHashMap<>();
        served.put("EUR", "4.31");
        served.put("USD", "3.97");
        RatesServer server = new RatesServer(served);
        AppSettings.RATES_URL = server.url();
        try {
            Context app = RuntimeEnvironment.getApplication();
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            Activity activity = Robolectric.buildActivity(
                    Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher)
                    .setup().get();
            // The rates download runs on a background thread: give it time, then run the main looper.
            for (int i = 0; i < 20; i++) {
                // No executor override here, so 20 rounds of 100 ms give the download up to 2
                // seconds, with the looper run after each round.
                Thread.sleep(100);
                shadowOf(Looper.getMainLooper()).idle();
            }
            System.out.println("== " + activity.getTitle() + " (" + activity.getLocalClassName() + ")");
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // null when no dialog was ever shown.
            if (dialog != null && dialog.isShowing()) {
                System.out.println("[dialog] " + shadowOf(dialog).getTitle());
                System.out.println("[dialog] " + shadowOf(dialog).getMessage());
            }
            print(activity.getWindow().getDecorView());
        } finally {
            server.stop();
        }
    }

    private static void print(View view) {
        // isShown is false if this view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        // An empty field prints its hint in brackets; other TextViews, buttons included, print
        // only text that is not empty.
        if (view instanceof EditText && ((EditText) view).getText().length() == 0) {
            System.out.println("[" + ((EditText) view).getHint() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
