/*
 * Holds one process-wide, in-memory copy of every country and its currency, loaded from
 * DatabaseHelper when init first runs, along with the user's current and localized country
 * selections. Countries are sorted by full name using Polish collation. AsyncRatesUpdater changes
 * rates on the same currency objects this class returns, and updateAllCurencies writes those
 * objects back through the currency DAO.
 */
package pl.tallevex.kalkulatorpodroznika.database;

import android.content.Context;

import java.sql.SQLException;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import pl.tallevex.kalkulatorpodroznika.model.Countries;
import pl.tallevex.kalkulatorpodroznika.model.Currencies;

public class DatabaseManager {

    static private DatabaseManager instance;

    /**
     * Only the first call builds the instance; later calls and their contexts are ignored.
     * getInstance returns null until this has run.
     */
    static public void init(Context ctx){
        if (instance == null){
            instance = new DatabaseManager(ctx);
        }
    }

    static public DatabaseManager getInstance(){
        return instance;
    }

    private DatabaseHelper helper;
    private List<Countries> countries;
    private List<Currencies> currencies;
    private Countries currentCountry;
    private Countries localizedCountry;

    private DatabaseManager(Context ctx){
        helper = new DatabaseHelper(ctx);
        // Countries must be assigned first because getAllCurrencies reads this field.
        countries = getAllCountries();
        currencies = getAllCurrencies();

        final Collator polishCollator = Collator.getInstance(new Locale("pl"));
        // Polish collation puts "Łotwa" between "Litwa" and "Malta", where plain char comparison
        // would put it after every ASCII name. The currency list was built before this sort, so it
        // keeps the query order.
        Collections.sort(countries, new Comparator<Countries>() {
            @Override
            public int compare(Countries lhs, Countries rhs) {
                return polishCollator.compare(lhs.getCtFullName(), rhs.getCtFullName());
            }

        });
    }

    private DatabaseHelper getHelper(){
        return helper;
    }

    private List<Countries> getAllCountries() {
        List<Countries> countryList = null;
        try {
            countryList = getHelper().getCountryDao().queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return countryList;
    }

    /**
     * Adds one entry per country, so a currency used by several countries appears once for each of
     * them.
     */
    private List<Currencies> getAllCurrencies() {
        List<Currencies> currenciesList = new ArrayList<>();
        if(countries == null) return currenciesList;
        for(Countries country : countries){
            currenciesList.add(country.getCtCurrency());
        }
        return currenciesList;
    }

    public void updateAllCurencies(){
        // A failed update is printed and the loop goes on with the next currency.
        for(Currencies currency : currencies){
            updateCurrency(currency);
        }
    }

    public void updateCurrency(Currencies currency){
        try {
            getHelper().getCurrencyDao().update(currency);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    public Countries getLocalizedCountry() {
        return localizedCountry;
    }

    public void setLocalizedCountry(Countries localizedCountry) {
        this.localizedCountry = localizedCountry;
    }

    public Countries getCurrentCountry() {
        return currentCountry;
    }

    public void setCurrentCountry(Countries currentCountry) {
        this.currentCountry = currentCountry;
    }

    /**
     * Linear scan over the loaded countries; returns null when no id matches.
     */
    public Countries getCountryById(int id){
        for(Countries country : countries){
            if(country.getCtID() == id){
                return country;
            }
        }
        return null;
    }

    public List<Currencies> getCurrencies(){
        return currencies;
    }

    public List<Countries> getCountries() {
        return countries;
    }
}
