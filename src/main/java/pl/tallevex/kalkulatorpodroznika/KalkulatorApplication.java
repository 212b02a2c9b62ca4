/*
 * Application subclass: onCreate lets the framework finish its own setup through super, then
 * passes the application context to DatabaseManager.init.
 */
package pl.tallevex.kalkulatorpodroznika;

import android.app.Application;

import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;

/**
 * The app's start: loads the packaged database once, before any screen reads DatabaseManager.
 */
public class KalkulatorApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        DatabaseManager.init(this);
    }
}
