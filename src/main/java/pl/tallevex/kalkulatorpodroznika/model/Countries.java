/*
 * ORMLite mapping of a row in the Countries table, keyed by country_id, with a code, an alias, two
 * name columns and a link to its currency. The column name constants are public so queries can
 * refer to columns without repeating the strings. The currency is stored as a foreign key into
 * Currencies and is filled in automatically when a country is loaded.
 */
package pl.tallevex.kalkulatorpodroznika.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Countries")
public class Countries {
    public static final String CT_COUNTRY_CODE = "country_code";
    public static final String CT_NAME_LOCALIZED = "country_name_localized";
    public static final String CT_ID = "country_id";
    public static final String CT_FULL_NAME = "country_full_name";
    public static final String CT_ALIAS = "country_alias";

    /**
     * New objects start with an empty alias instead of null, and ctCode below does the same.
     */
    @DatabaseField(columnName = CT_ALIAS)
    private String ctAlias = "";

    /**
     * Mind the mapping: ctName holds the country_full_name column, while ctFullName below holds
     * country_name_localized.
     */
    @DatabaseField(columnName = CT_FULL_NAME)
    private String ctName;

    @DatabaseField(columnName = CT_NAME_LOCALIZED)
    private String ctFullName;

    @DatabaseField(columnName = CT_COUNTRY_CODE)
    private String ctCode = "";

    /**
     * foreignAutoCreate lets ORMLite insert the linked currency when a country is saved with a
     * currency whose id is still unset. foreignAutoRefresh loads the currency's columns along with
     * the country.
     */
    @DatabaseField(foreign = true, foreignAutoCreate = true, foreignAutoRefresh = true)
    public Currencies ctCurrency;

    /**
     * Primary key set by the caller, since only id = true is given and nothing generates it. It
     * must not be null.
     */
    @DatabaseField(id = true, canBeNull = false, columnName = CT_ID)
    private int ctID;

    public Currencies getCtCurrency() {
        return ctCurrency;
    }

    public void setCtCurrency(Currencies ctCurrency) {
        this.ctCurrency = ctCurrency;
    }

    public String getCtAlias() {
        return ctAlias;
    }

    public void setCtAlias(String ctAlias) {
        this.ctAlias = ctAlias;
    }

    public String getCtFullName() {
        return ctFullName;
    }

    public void setCtFullName(String ctFullName) {
        this.ctFullName = ctFullName;
    }

    public String getCtName() {
        return ctName;
    }

    public void setCtName(String ctName) {
        this.ctName = ctName;
    }

    public int getCtID() {
        return ctID;
    }

    public void setCtID(int ctID) {
        this.ctID = ctID;
    }

    public String getCtCode() {
        return ctCode;
    }

    public void setCtCode(String ctCode) {
        this.ctCode = ctCode;
    }
}
