/*
 * Downloads exchange rates on a background thread, copies them into the in-memory currency objects
 * held by DatabaseManager, and then notifies a listener on the UI thread. doInBackground fetches
 * AppSettings.RATES_URL and readStream turns the response body into one string. parseRatesResult
 * then matches each currency's shortcut against the rates container in that response. Nothing is
 * written to the database here; storing the new values is left to DatabaseManager.updateCurrency
 * or updateAllCurencies. DatabaseManager.init must have run before the task executes.
 */
package pl.tallevex.kalkulatorpodroznika.database;

import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import pl.tallevex.kalkulatorpodroznika.model.Currencies;
import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

public class AsyncRatesUpdater extends AsyncTask<String, Integer, Integer> {

    /**
     * May be null; onPostExecute then skips the callback.
     */
    private OnUpdateCompleted listener;

    public AsyncRatesUpdater(OnUpdateCompleted listener){
        this.listener = listener;
    }

    @Override
    protected Integer doInBackground(String... params) {
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        // Stays empty if the download fails, so parsing hits a JSONException and returns without
        // changing any rate.
        String result = "";

        try {
            urlConnection = (HttpURLConnection) new URL(AppSettings.RATES_URL).openConnection();
            in = urlConnection.getInputStream();
            result = readStream(in);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Also closes the stream when reading it failed.
            if (urlConnection != null) urlConnection.disconnect();
        }
        parseRatesResult(result);
        // The count is always 0, and onPostExecute does not read it.
        return 0;
    }

    private String readStream(InputStream inputStream) {
        StringBuilder sb = new StringBuilder();
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            // Lines are appended without their separators, which JSON parsing does not need.
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line);
            }
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return sb.toString();
    }


    @Override
    protected void onPostExecute(Integer result) {
        if(listener != null) {
            listener.onTaskCompleted();
        }
    }


    private void parseRatesResult(String result) {
        List<Currencies> currenciesList = DatabaseManager.getInstance().getCurrencies();
        JSONObject dataJsonObj = null;
        try {
            JSONObject responseJsonObj = new JSONObject(result);
            dataJsonObj = responseJsonObj.getJSONObject(AppSettings.RATES_CONTAINER_NAME);
        } catch (JSONException e) {
            e.printStackTrace();
            return;
        }

        // Each currency is handled on its own, so a missing entry or a bad value skips only that
        // currency and leaves its previous value.
        for (Currencies currentCurrency : currenciesList) {
            try {
                JSONObject ratesInfo = dataJsonObj.getJSONObject(currentCurrency.getCrShortcut());
                if (ratesInfo == null)
                    continue;
                String value = "";
                try {
                    value = ratesInfo.getString(AppSettings.RATE_VALUE_NAME);
                } catch (JSONException exception) {
                    exception.printStackTrace();
                    continue;
                }
                try {
                    // A value such as "4.31" becomes 4.31; a non-numeric string throws
                    // NumberFormatException, which is caught below.
                    currentCurrency.setCrValue(Double.valueOf(value));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } catch (JSONException ignored) {
                // currency not present in the response, skip it
            }
        }
    }


    public interface OnUpdateCompleted{
        void onTaskCompleted();
    }
}
