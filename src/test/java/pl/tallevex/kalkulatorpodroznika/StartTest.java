/*
 * Covers start-up and navigation: the launcher and Application named in the manifest, and the
 * country order in the packaged database. It also covers the first-run dialog, opening straight
 * into the calculator for a saved country, back handling and recreation. Each test calls launch
 * with the saved country id, or 0 for none.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.inputmethod.InputMethodManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

import pl.tallevex.kalkulatorpodroznika.activities.CalculatorActivity;
import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;
import pl.tallevex.kalkulatorpodroznika.model.Countries;

/** Jobs 1, 2, 14, 15 and 19: start, first run, relaunch, back and recreation. */
public class StartTest extends AppTest {

    @Test
    public void launcherOpensOverThePackagedDatabaseInPolishOrder() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(CalculatorActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(app instanceof KalkulatorApplication);

        List<String> names = new ArrayList<>();
        // getCountries returns Polish alphabetical order, so Łotwa sits between Japonia and
        // Niemcy. A plain code-point comparison would put Ł (U+0141) after every ASCII letter,
        // which would make it last.
        for (Countries country : DatabaseManager.getInstance().getCountries()) {
            names.add(country.getCtFullName() + " " + country.getCtCurrency().getCrShortcut());
        }
        assertEquals("[Abchazja RUB, Francja EUR, Japonia JPY, Łotwa EUR, Niemcy EUR, "
                + "Stany Zjednoczone USD, Węgry HUF, Wielka Brytania GBP]", names.toString());
        assertFalse(launch(0).isFinishing());
    }

    @Test
    public void firstRunShowsTheIntroOverTheListAndSavesCountryOne() {
        launch(0);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The intro dialog shows over the list, and the calculator is not created.
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.initial_dialog_title), shadowOf(dialog).getTitle().toString());
        assertEquals(activity.getString(R.string.initial_dialog_message), shadowOf(dialog).getMessage().toString());
        assertNotNull(fragment("countryListFragment").getView());
        assertNull(fragment("calculatorFragment"));
        // With nothing saved, country 1 becomes current and is saved at once, before any pick.
        assertEquals(1, DatabaseManager.getInstance().getCurrentCountry().getCtID());
        assertEquals(1, savedCountry());
    }

    @Test
    public void relaunchOpensTheSavedCountryAtOnce() {
        launch(4);
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // A saved id skips the list entirely: it is never added.
        assertNull(fragment("countryListFragment"));
        assertEquals("WĘGRY", text("calculatorFragment", R.id.countryNameTextView));
        assertEquals(R.drawable.wegry_background, backgroundResId());
    }

    @Test
    public void backPopsTheStackHidesTheKeyboardAndFinishesAtTheBottom() {
        launch(0);
        pick("Niemcy");
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Shows the keyboard so that the back press below can be seen to hide it.
        imm.showSoftInput(activity.findViewById(R.id.localValue), 0);

        activity.onBackPressed();
        idle();
        assertFalse(shadowOf(imm).isSoftInputVisible());
        // Back pops the calculator, and the list stays on the stack as its one entry.
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertNotNull(fragment("countryListFragment").getView());
        assertFalse(activity.isFinishing());

        // Back at the bottom list, a pick pushes the calculator once more.
        pick("Francja");
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("FRANCJA", text("calculatorFragment", R.id.countryNameTextView));
        activity.onBackPressed();
        idle();
        // At one entry, back finishes the activity rather than popping to an empty screen;
        // isFinishing is true at once, with no idle.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationFindsTheCalculatorAgain() {
        launch(0);
        pick("Niemcy");
        controller.recreate();
        // recreate builds a new activity, so the field must be refreshed before any helper reads
        // it.
        activity = controller.get();
        idle();

        click(view("calculatorFragment", R.id.foreignFlag));
        pick("Francja");
        // With the calculator found by its tag, the pick pops back to it instead of pushing another.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("FRANCJA", text("calculatorFragment", R.id.countryNameTextView));
    }
}
