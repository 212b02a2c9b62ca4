/*
 * Base class for the app's Robolectric tests. Before each test, startApp points rate downloads at
 * a fresh loopback server and makes AsyncTask work run inline. It then clears DatabaseManager and
 * runs the Application's onCreate again. A test then calls launch, which sets the shared
 * controller and activity fields. Every view, fragment and list helper reads activity, so it must
 * come after launch.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.lang.reflect.Field;
import java.util.Collections;

import pl.tallevex.kalkulatorpodroznika.activities.CalculatorActivity;
import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;
import pl.tallevex.kalkulatorpodroznika.model.Countries;
import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;
import stubs.RatesServer;

/**
 * Starts the app as its manifest does, over a fresh copy of the packaged database, with the rates
 * stand-in serving no rates until a test gives it some. Rate downloads run at once on execute.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected RatesServer rates;
    protected ActivityController<CalculatorActivity> controller;
    protected CalculatorActivity activity;

    @Before
    public void startApp() throws Exception {
        rates = new RatesServer(Collections.<String, String>emptyMap());
        // A static field: setting it before onCreate and launch sends every download in this test
        // to the loopback server.
        AppSettings.RATES_URL = rates.url();
        // Results still go through the main looper, so tests call idle after a download.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The singleton outlives a test in Robolectric's sandbox: start the app again over this
        // test's own files.
        Field instance = DatabaseManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // The null target is allowed because the field is static; the second null is the new
        // value.
        instance.set(null, null);
        // Must follow the reset: onCreate calls DatabaseManager.init again for this test's
        // application.
        RuntimeEnvironment.getApplication().onCreate();
    }

    @After
    public void stopRates() {
        rates.stop();
    }

    /** Launches the launcher activity, as after an earlier run that saved this country (or none: 0). */
    protected CalculatorActivity launch(int savedCountryId) {
        if (savedCountryId != 0) {
            // commit, rather than apply, writes at once, so the key is already there when the
            // activity starts below.
            RuntimeEnvironment.getApplication().getSharedPreferences("countryPrefs", Context.MODE_PRIVATE)
                    .edit().putInt("lastCountry", savedCountryId).commit();
        }
        // setup takes the activity through create, start and resume until it is visible, so its
        // first screen is already shown.
        controller = Robolectric.buildActivity(CalculatorActivity.class).setup();
        activity = controller.get();
        return activity;
    }

    protected static void idle() {
        // Runs every task already due on the paused main looper, such as fragment transactions;
        // delayed tasks stay queued.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Fragment fragment(String tag) {
        return activity.getSupportFragmentManager().findFragmentByTag(tag);
    }

    protected <T extends View> T view(String tag, int id) {
        // The fragment must be added and must have a view; otherwise this throws
        // NullPointerException.
        return fragment(tag).getView().findViewById(id);
    }

    protected String text(String tag, int id) {
        return ((TextView) view(tag, id)).getText().toString();
    }

    /** The resource that the activity's background shows. */
    protected int backgroundResId() {
        ImageView background = (ImageView) activity.findViewById(R.id.background);
        // Robolectric records which resource a drawable was loaded from, and that id is compared
        // with R.drawable values.
        return shadowOf(background.getDrawable()).getCreatedFromResId();
    }

    /** A tap; the keys ignore a second tap until the main looper has run. */
    protected static void click(View view) {
        view.performClick();
        idle();
    }

    /** The country id that the app saved, -1 for none. */
    protected static int savedCountry() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("countryPrefs", Context.MODE_PRIVATE)
                .getInt("lastCountry", -1);
    }

    /** The list's position of the country with this name. */
    protected int position(String ctFullName) {
        ListView list = view("countryListFragment", R.id.countryList);
        // Exact, case-sensitive match on getCtFullName over the adapter's current items; the first
        // match wins.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (((Countries) list.getAdapter().getItem(i)).getCtFullName().equals(ctFullName)) {
                return i;
            }
        }
        throw new AssertionError(ctFullName + " is not listed");
    }

    protected void pick(String ctFullName) {
        int i = position(ctFullName);
        ListView list = view("countryListFragment", R.id.countryList);
        // The row view is passed as null and the position doubles as the id; idle then lets the
        // resulting fragment change run.
        list.performItemClick(null, i, i);
        idle();
    }
}
