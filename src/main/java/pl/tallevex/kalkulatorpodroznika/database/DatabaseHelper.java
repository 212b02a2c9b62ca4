/*
 * Supplies cached ORM DAOs for the countries and currencies tables of the database named below,
 * which is opened through the SQLiteAssetOpener superclass with that name and version.
 */
package pl.tallevex.kalkulatorpodroznika.database;

import android.content.Context;

import com.j256.ormlite.dao.Dao;

import java.sql.SQLException;

import pl.tallevex.kalkulatorpodroznika.model.Countries;
import pl.tallevex.kalkulatorpodroznika.model.Currencies;

/**
 * Database helper which provides DAOs for the app.
 */
public class DatabaseHelper extends SQLiteAssetOpener {

    private static final String DATABASE_NAME = "startup_database.db";
    private static final int DATABASE_VERSION = 10;
    private Dao<Countries, Integer> countryDao = null;
    private Dao<Currencies, Integer> currenciesDao = null;


    public DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, null, DATABASE_VERSION);
    }


    /**
     * Creates the DAO on the first call and reuses it afterwards; if creation throws, null is
     * returned and the next call tries again.
     */
    public Dao<Countries, Integer> getCountryDao() {
        if (null == countryDao) {
            try {
                countryDao = getDao(Countries.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return countryDao;
    }

    /**
     * Same lazy caching as getCountryDao, for the currencies DAO.
     */
    public Dao<Currencies, Integer> getCurrencyDao() {
        if (null == currenciesDao) {
            try {
                currenciesDao = getDao(Currencies.class);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return currenciesDao;
    }
}
