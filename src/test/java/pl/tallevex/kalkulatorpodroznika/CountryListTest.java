/*
 * Tests the country list shown on first run: picking, the background choice, search, row contents
 * and the footer link. search sets the filter text and reads the adapter straight away, with no
 * idle, so it expects filtering to happen during setText. row builds a row view through the
 * adapter for a named country, and pin reads that row's pin visibility.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;
import pl.tallevex.kalkulatorpodroznika.model.Countries;
import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

/** Jobs 3 to 6 and 12: the country list, its search, rows, SIM pin and footer. */
public class CountryListTest extends AppTest {

    private ListView list() {
        return view("countryListFragment", R.id.countryList);
    }

    private String search(String typed) {
        EditText search = view("countryListFragment", R.id.inputSearch);
        search.setText(typed);
        List<String> names = new ArrayList<>();
        ListAdapter adapter = list().getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((Countries) adapter.getItem(i)).getCtFullName());
        }
        return names.toString();
    }

    /** The row of each listed country, by its name. */
    private View row(String ctFullName) {
        ListView list = list();
        // A null convertView makes the adapter build a new row, so each call gets a freshly bound
        // view.
        return list.getAdapter().getView(position(ctFullName), null, list);
    }

    private static int pin(View row) {
        return row.findViewById(R.id.pinView).getVisibility();
    }

    @Test
    public void pickOnFirstRunSetsSavesAndPushesTheCalculator() {
        launch(0);
        pick("Niemcy");
        // The pick sets the current country in memory, shows its background, saves its id and
        // pushes the calculator.
        assertEquals("Niemcy", DatabaseManager.getInstance().getCurrentCountry().getCtFullName());
        assertEquals(R.drawable.niemcy_background, backgroundResId());
        assertEquals(2, savedCountry());
        // Two entries: the list, and the calculator above it.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("NIEMCY", text("calculatorFragment", R.id.countryNameTextView));
    }

    @Test
    public void countryWithoutBackgroundFallsBackToAbkazia() {
        launch(0);
        // Renames the record that DatabaseManager holds in memory to a name with no background
        // drawable, before the pick reads it.
        DatabaseManager.getInstance().getCountryById(2).setCtName("atlantyda");
        pick("Niemcy");
        assertEquals(R.drawable.abkazia_background, backgroundResId());
    }

    @Test
    public void searchKeepsNamesAndAliasesStartingWithTheTypedText() {
        launch(0);
        // Matching ignores case and checks the start of the name or of an alias. "Usa" finds Stany
        // Zjednoczone. "w" finds Węgry and Wielka Brytania but not Łotwa, whose w is inside the
        // word.
        assertEquals("[Niemcy]", search("niem"));
        assertEquals("[Niemcy]", search("NIEMCY"));
        assertEquals("[Stany Zjednoczone]", search("Usa"));
        assertEquals("[Węgry, Wielka Brytania]", search("w"));
        assertEquals("[]", search("x"));
        // An empty filter lists all 8 countries. Splitting "[a, b, ...]" on commas counts them,
        // which works only because no name contains a comma.
        assertEquals(8, search("").split(",").length);
    }

    @Test
    public void simCountryRowShowsThePin() {
        TelephonyManager telephony = (TelephonyManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.TELEPHONY_SERVICE);
        // Set before launch, so anything that reads it at start already sees the lower-case code
        // "de".
        shadowOf(telephony).setSimCountryIso("de");
        launch(0);
        assertEquals(View.VISIBLE, pin(row("Niemcy")));
        // INVISIBLE rather than GONE, so each row keeps the pin's space.
        assertEquals(View.INVISIBLE, pin(row("Francja")));
    }

    @Test
    public void noSimCountryShowsNoPin() {
        launch(0);
        for (String name : new String[]{"Abchazja", "Niemcy", "Stany Zjednoczone"}) {
            assertEquals(View.INVISIBLE, pin(row(name)));
        }
    }

    @Test
    public void rowsShowFlagCurrencyAndSmallerTextForLongNames() {
        launch(0);
        View niemcy = row("Niemcy");
        ImageView flag = niemcy.findViewById(R.id.flagView);
        assertEquals(R.drawable.niemcy, shadowOf(flag.getDrawable()).getCreatedFromResId());
        TextView currency = niemcy.findViewById(R.id.currencyName);
        assertEquals("EUR", currency.getText().toString());

        // getDimensionPixelSize rounds to whole pixels, and a delta of 0 means the text sizes must
        // match exactly.
        float normal = activity.getResources().getDimensionPixelSize(R.dimen.list_country_name);
        float small = activity.getResources().getDimensionPixelSize(R.dimen.list_country_name_small);
        assertEquals(normal, ((TextView) niemcy.findViewById(R.id.countryName)).getTextSize(), 0);
        assertEquals(normal, currency.getTextSize(), 0);
        // Both long names switch the name and currency texts to the smaller size.
        for (String longName : new String[]{"Wielka Brytania", "Stany Zjednoczone"}) {
            View row = row(longName);
            assertEquals(small, ((TextView) row.findViewById(R.id.countryName)).getTextSize(), 0);
            assertEquals(small, ((TextView) row.findViewById(R.id.currencyName)).getTextSize(), 0);
        }
    }

    @Test
    public void footerOpensTheWebsite() {
        launch(0);
        click(view("countryListFragment", R.id.footerView));
        // Takes the next intent the activity started and removes it from Robolectric's queue.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(AppSettings.FOOTER_WEBSITE, intent.getDataString());
    }
}
