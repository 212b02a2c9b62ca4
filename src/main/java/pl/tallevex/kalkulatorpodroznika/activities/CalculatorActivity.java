/*
 * Hosts one fragment container that switches between the calculator, the country list and the
 * disclaimer, and keeps the chosen country across launches by storing its ID in SharedPreferences.
 * On a fresh launch, a stored country is made current in the DatabaseManager singleton and the
 * calculator is shown. With none stored, a dialog, the country list and a default country are set
 * up instead. The current country in DatabaseManager is shared state: the background, the saved
 * preference and the calculator's analytics event all read it, so it must be set before those run.
 * Each resume starts an AsyncRatesUpdater whose callback reconverts the calculator's value.
 */
package pl.tallevex.kalkulatorpodroznika.activities;

import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flurry.android.FlurryAgent;

import java.util.HashMap;
import java.util.Map;

import pl.tallevex.kalkulatorpodroznika.R;
import pl.tallevex.kalkulatorpodroznika.database.AsyncRatesUpdater;
import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;
import pl.tallevex.kalkulatorpodroznika.fragments.CalculatorFragment;
import pl.tallevex.kalkulatorpodroznika.fragments.CountryListFragment;
import pl.tallevex.kalkulatorpodroznika.fragments.DisclaimerFragment;
import pl.tallevex.kalkulatorpodroznika.model.Countries;

public class CalculatorActivity extends AppCompatActivity
        implements CountryListFragment.CountryListListener, CalculatorFragment.CalculatorListener {

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding, so it is null before
     * that call.
     */
    @BindView(R.id.background)
    ImageView backgroundView;

    /**
     * Held so button clicks and rate updates can reach the calculator. It stays null until a
     * country is chosen on a first run, or after a restore in which no fragment was tagged
     * calculatorFragment.
     */
    private CalculatorFragment calculatorFragment;

    private void updateBackground() {
        Countries country = DatabaseManager.getInstance().getCurrentCountry();
        int resID;
        final Resources resources = getResources();
        final String name = country.getCtName();
        // Background drawables are looked up by the country's name plus "_background".
        // getIdentifier returns 0 when no such drawable exists, which triggers the fallback below.
        resID = resources.getIdentifier(name + "_background", "drawable", getPackageName());
        if(resID == 0) {
            resID = resources.getIdentifier("abkazia_background", "drawable", getPackageName());
        }
        backgroundView.setImageResource(resID);
    }

    /**
     *
     * @param fragment the Fragment to be presented
     * @param animate defines if the transition should be animated
     * @param tag the fragment tag; when not null the fragment is also added to the backstack
     */
    private void presentFragment(Fragment fragment, boolean animate, String tag) {
        hideKeyboard();
        FragmentManager fragmentManager = getSupportFragmentManager();

        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        if(animate) {
            fragmentTransaction.setCustomAnimations(R.anim.slide_in_left, R.anim.slide_out_right,
                    R.anim.slide_in_left, R.anim.slide_out_right);
        }
        fragmentTransaction.replace(R.id.fragmentLayout, fragment, tag);
        if (tag != null) {
            fragmentTransaction.addToBackStack(tag);
        }
        // commitAllowingStateLoss lets the swap go through even after the activity's state was
        // saved, in which case the change is not part of that saved state.
        fragmentTransaction.commitAllowingStateLoss();

        // Identity check: only the instance held in calculatorFragment logs the open event. The
        // event reads the current country, so callers must set it first.
        if(fragment == calculatorFragment){
            Map<String, String> articleParams = new HashMap<>();
            articleParams.put("Country", DatabaseManager.getInstance().getCurrentCountry().getCtFullName());
            articleParams.put("Currency", DatabaseManager.getInstance().getCurrentCountry().getCtCurrency().getCrShortcut());
            FlurryAgent.logEvent("Calculator_Open", articleParams);
        }
    }

    private void hideKeyboard() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    private void showDialogMessage(String title, String message) {
        new AlertDialog.Builder(this)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.yes, null)
                .setIcon(android.R.drawable.ic_dialog_alert)
                .show();
    }

    /**
     * Forwards a calculator button click to the fragment, so calculatorFragment must be non-null
     * when this runs.
     */
    public void buttonClicked(View view) {
        calculatorFragment.buttonClicked(view);
    }

    private void initialRun(){
        FlurryAgent.logEvent("Initial_Run");
        showDialogMessage(getResources().getString(R.string.initial_dialog_title),
                getResources().getString(R.string.initial_dialog_message));

        // The list goes onto the back stack as the bottom entry, so choosing a country later
        // pushes the calculator above it.
        Fragment fragment = new CountryListFragment();
        presentFragment(fragment, true, "countryListFragment");

        DatabaseManager dbm = DatabaseManager.getInstance();
        // The country with ID 1 becomes current and is saved at once, so the next launch skips
        // this path even if no country is picked.
        Countries abkazia = dbm.getCountryById(1);
        dbm.setCurrentCountry(abkazia);
        saveCurrentCountry();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);
        ButterKnife.bind(this);
        // A null bundle means a fresh start. Otherwise the FragmentManager recreates the previous
        // fragments itself, and only the reference is looked up again by tag.
        if (savedInstanceState == null) {
            Countries savedCountry = getLastCountry();
            if(savedCountry == null) {
                initialRun();
            } else {
                calculatorFragment = new CalculatorFragment();
                DatabaseManager dbm = DatabaseManager.getInstance();
                // Set before presentFragment and updateBackground because both read the current
                // country.
                dbm.setCurrentCountry(savedCountry);
                presentFragment(calculatorFragment, false, "calculatorFragment");
                updateBackground();
            }
        } else {
            calculatorFragment = (CalculatorFragment) getSupportFragmentManager().findFragmentByTag("calculatorFragment");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        AsyncRatesUpdater asyncRatesUpdater = new AsyncRatesUpdater(new AsyncRatesUpdater.OnUpdateCompleted() {
            @Override
            public void onTaskCompleted() {
                // The callback can fire with no calculator yet, such as during a first run. In
                // that case the currency update below is skipped too.
                if(calculatorFragment == null)
                    return;
                // isAdded keeps the conversion from running while the fragment is detached, for
                // example while the list or disclaimer has replaced it.
                if(calculatorFragment.isAdded()) {
                    calculatorFragment.convertCurrentValue();
                }
                DatabaseManager.getInstance().updateAllCurencies();

            }
        });
        asyncRatesUpdater.execute();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager inputManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        // With two or more entries the top one is popped; with one left, the activity finishes
        // instead of popping to an empty container. Example: list then calculator gives a count of
        // 2, so Back returns to the list.
        if(getSupportFragmentManager().getBackStackEntryCount() > 1) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    private void saveCurrentCountry() {
        Countries country = DatabaseManager.getInstance().getCurrentCountry();
        if(country == null) return;

        final String prefName = "countryPrefs";
        final String itemName = "lastCountry";

        SharedPreferences preferences = getSharedPreferences(prefName, MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(itemName, country.getCtID());
        // apply writes the change asynchronously; getLastCountry reads the same file and key.
        editor.apply();
    }

    private Countries getLastCountry() {
        final String prefName = "countryPrefs";
        final String itemName = "lastCountry";
        // -1 marks that no country was ever saved, which sends onCreate into initialRun.
        final int emptyID = -1;

        SharedPreferences preferences = getSharedPreferences(prefName, MODE_PRIVATE);
        int ID = preferences.getInt(itemName, emptyID);
        if(ID == emptyID) return null;

        return DatabaseManager.getInstance().getCountryById(ID);
    }

    @Override
    public void onCountryChoosen(Countries selectedCountry) {
        DatabaseManager databaseManager = DatabaseManager.getInstance();
        // Set first, because updateBackground and saveCurrentCountry both read the current
        // country.
        databaseManager.setCurrentCountry(selectedCountry);

        updateBackground();
        saveCurrentCountry();

        // While the list is the bottom entry (a first run, or Back from the calculator above it),
        // the calculator is created and pushed above it. Otherwise the list was pushed over the
        // existing calculator, and popping returns to it.
        if(calculatorFragment == null || getSupportFragmentManager().getBackStackEntryCount() < 2) {
            calculatorFragment = new CalculatorFragment();
            presentFragment(calculatorFragment, true, "calculatorFragment");
        } else {
            getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onChangeCountry() {
        FlurryAgent.logEvent("Country_List_Open");
        // Reuses a list fragment the manager still knows under this tag, or else builds a new one.
        // Either way it is pushed with the same tag and added to the back stack again.
        Fragment listFragment = getSupportFragmentManager().findFragmentByTag("countryListFragment");
        if(listFragment == null)
            listFragment = new CountryListFragment();
        presentFragment(listFragment, true, "countryListFragment");
    }

    @Override
    public void onDisclaimerPressed() {
        FlurryAgent.logEvent("Disclaimer_Open");
        Fragment disclaimerFragment = getSupportFragmentManager().findFragmentByTag("disclaimerFragment");
        if(disclaimerFragment == null)
            disclaimerFragment = new DisclaimerFragment();
        presentFragment(disclaimerFragment, true, "disclaimerFragment");
    }
}
