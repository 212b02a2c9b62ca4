/*
 * Joins ORMLite to SQLiteAssetHelper. The OrmLite superclass is built with the same name, factory
 * and version, but both database getters are overridden to return the asset helper's database.
 * ORMLite's work therefore runs on the file that the asset helper copied and opened.
 */
package pl.tallevex.kalkulatorpodroznika.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.readystatesoftware.sqliteasset.SQLiteAssetHelper;

/**
 * ORMLite helper over the database that ships prebuilt in assets/databases/<name>.
 * SQLiteAssetHelper copies it on the first open, so the tables are never created here.
 */
public abstract class SQLiteAssetOpener extends OrmLiteSqliteOpenHelper {

    private final SQLiteAssetHelper assetHelper;

    public SQLiteAssetOpener(Context context, String name, String storageDirectory,
                             CursorFactory factory, int version) {
        super(context, name, factory, version);
        // storageDirectory reaches only the asset helper; the superclass constructor takes no such
        // argument.
        assetHelper = new SQLiteAssetHelper(context, name, storageDirectory, factory, version);
    }

    @Override
    public SQLiteDatabase getWritableDatabase() {
        return assetHelper.getWritableDatabase();
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        return assetHelper.getReadableDatabase();
    }

    /**
     * Both callbacks do nothing: the tables and rows arrive in the copied asset file.
     */
    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource,
                          int oldVersion, int newVersion) {
    }
}
