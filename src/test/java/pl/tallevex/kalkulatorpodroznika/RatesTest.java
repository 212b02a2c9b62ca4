/*
 * Tests the rate refresh on resume. resumeWith launches country 2 with 10 typed, swaps the served
 * rates, then pauses and resumes so the download runs; idle then delivers its result. Rates are
 * read back from DatabaseManager's memory by country id, and from the database file by currency
 * id.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

import pl.tallevex.kalkulatorpodroznika.database.DatabaseHelper;
import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;

/** Job 13: the rates refresh on resume, and downloads that fail or bring bad values. */
public class RatesTest extends AppTest {

    /** Launches Niemcy (EUR 4.3) with 10 typed, then resumes once the server serves these rates. */
    private void resumeWith(String... codesAndRates) {
        launch(2);
        click(view("calculatorFragment", R.id.numpad_button1));
        click(view("calculatorFragment", R.id.numpad_button0));
        Map<String, String> served = new HashMap<>();
        for (int i = 0; i < codesAndRates.length; i += 2) {
            // Arguments come in pairs of code then rate; an odd count throws
            // ArrayIndexOutOfBoundsException.
            served.put(codesAndRates[i], codesAndRates[i + 1]);
        }
        rates.setRates(served);
        controller.pause().resume();
        idle();
    }

    private static double memoryRate(int countryId) {
        return DatabaseManager.getInstance().getCountryById(countryId).getCtCurrency().getCrValue();
    }

    private static double savedRate(int currencyId) throws Exception {
        // A new helper queries the stored rows, so these checks see what was written rather than
        // DatabaseManager's objects.
        return new DatabaseHelper(RuntimeEnvironment.getApplication()).getCurrencyDao()
                .queryForId(currencyId).getCrValue();
    }

    @Test
    public void resumeDownloadsRatesRecomputesAndSavesThem() throws Exception {
        resumeWith("EUR", "5.0", "USD", "4.0");
        // 10 × 5.0 = 50,00. Country 3 also uses EUR, as its new rate shows.
        assertEquals("50,00", text("calculatorFragment", R.id.localValue));
        assertEquals(5.0, memoryRate(3), 0);
        assertEquals(5.0, savedRate(2), 0);
        assertEquals(4.0, savedRate(5), 0);
        // GBP is left out of the download and keeps its rate.
        assertEquals(5.05, memoryRate(7), 0);
        assertEquals(5.05, savedRate(6), 0);
    }

    @Test
    public void valueThatIsNotANumberKeepsTheOldRate() throws Exception {
        resumeWith("EUR", "abc", "USD", "4.0");
        // "abc" leaves EUR at 4.3, so 10 × 4.3 = 43,00, while USD from the same response is still
        // stored.
        assertEquals("43,00", text("calculatorFragment", R.id.localValue));
        assertEquals(4.3, savedRate(2), 0);
        assertEquals(4.0, savedRate(5), 0);
    }

    @Test
    public void failedDownloadKeepsAllRates() throws Exception {
        // The server is stopped before the download, so the request fails and every rate stays as
        // it was.
        rates.stop();
        resumeWith("EUR", "5.0");
        assertEquals("43,00", text("calculatorFragment", R.id.localValue));
        assertEquals(4.3, memoryRate(2), 0);
        assertEquals(4.3, savedRate(2), 0);
    }
}
