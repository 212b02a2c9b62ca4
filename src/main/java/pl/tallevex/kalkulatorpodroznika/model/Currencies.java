/*
 * ORMLite mapping of a Currencies row: a shortcut, a numeric value and the primary key
 * currency_id. Equality and hashing depend only on that id. Two objects loaded separately for the
 * same row therefore compare equal and collapse into one entry in a hash set or map, even if their
 * values differ.
 */
package pl.tallevex.kalkulatorpodroznika.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Currencies")
public class Currencies {
    public static final String CR_SHORTCUT = "currency_shortcut";
    public static final String CR_VALUE = "currency_value";
    public static final String CR_ID = "currency_id";

    @DatabaseField(columnName = CR_SHORTCUT)
    private String crShortcut;

    /**
     * A boxed Double, so a row without a value loads as null, and unboxing that value would throw.
     */
    @DatabaseField(columnName = CR_VALUE)
    private Double crValue;

    @DatabaseField(id = true, canBeNull = false, columnName = CR_ID)
    private int crID;

    public String getCrShortcut() {
        return crShortcut;
    }

    public void setCrShortcut(String crShortcut) {
        this.crShortcut = crShortcut;
    }

    public Double getCrValue() {
        return crValue;
    }

    public void setCrValue(Double crValue) {
        this.crValue = crValue;
    }

    public int getCrID() {
        return crID;
    }

    public void setCrID(int crID) {
        this.crID = crID;
    }



    @Override
    public int hashCode() {
        // Matches equals, which compares only the id: two objects with crID 5 both hash to 5 and
        // are equal whatever their shortcut or value.
        return crID;
    }
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null)
            return false;
        return crID == ((Currencies) o).getCrID();
    }
}
