/*
 * Drives the calculator fragment through its keypad buttons and reads the input and result fields
 * as text. Each test launches with a saved country, so the calculator opens at once. type turns a
 * string into clicks. The expected results follow from the currency's rate, with EUR at 4.3.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import org.junit.Test;

/** Jobs 7 to 9: the keypad, the conversion, delete and a change of country. */
public class CalculatorTest extends AppTest {
    private static final String CALCULATOR = "calculatorFragment";
    private static final int[] DIGITS = {R.id.numpad_button0, R.id.numpad_button1, R.id.numpad_button2,
            R.id.numpad_button3, R.id.numpad_button4, R.id.numpad_button5, R.id.numpad_button6,
            R.id.numpad_button7, R.id.numpad_button8, R.id.numpad_button9};

    private void type(String keys) {
        for (char key : keys.toCharArray()) {
            // Only digits and ',' are supported: any other char indexes outside DIGITS and throws.
            click(view(CALCULATOR, key == ',' ? R.id.numpad_buttonDot : DIGITS[key - '0']));
        }
    }

    private void clear() {
        view(CALCULATOR, R.id.removeLast).performLongClick();
    }

    private String input() {
        return text(CALCULATOR, R.id.foreignValue);
    }

    /** The result, with the French grouping space written as a plain one. */
    private String result() {
        return text(CALCULATOR, R.id.localValue).replace('\u202f', ' ').replace('\u00a0', ' ');
    }

    @Test
    public void keypadConvertsIntoTheLocalCurrency() {
        launch(2);
        assertEquals("NIEMCY", text(CALCULATOR, R.id.countryNameTextView));
        assertEquals("EUR", text(CALCULATOR, R.id.foreignCurrencyTitle));
        ImageView flag = view(CALCULATOR, R.id.flagView);
        assertEquals(R.drawable.niemcy, shadowOf(flag.getDrawable()).getCreatedFromResId());

        type("12,5");
        assertEquals("12,5", input());
        // 12.5 × 4.3 = 53.75, shown with a decimal comma.
        assertEquals("53,75", result());
    }

    @Test
    public void keypadInputRules() {
        launch(2);
        type("123456789");
        // Input stops at 8 characters, so the ninth digit is dropped.
        assertEquals("12345678", input());
        clear();
        type("1,,5,");
        // Once a comma is present, any further comma is ignored.
        assertEquals("1,5", input());
        clear();
        type("00");
        // A leading zero is not repeated, and the next digit replaces it.
        assertEquals("0", input());
        type("5");
        assertEquals("5", input());
        clear();
        type(",05");
        // A comma typed on empty input becomes 0, followed by the comma.
        assertEquals("0,05", input());
        clear();
        type("100");
        assertEquals("100", input());
    }

    @Test
    public void resultHasTwoDecimalsFrenchGroupingAndHufJpyPer100() {
        launch(2);
        type("1234,5");
        // 1234.5 × 4.3 = 5308.35, grouped by thousands with a space; two decimals are always
        // shown, so 12 × 4.3 gives 51,60.
        assertEquals("5 308,35", result());
        clear();
        type("12");
        assertEquals("51,60", result());

        // Countries 4 and 5 are priced per 100 units: 1000 / 100 × 1.10 = 11.00 and 500 / 100 ×
        // 2.60 = 13.00, using the rates these results imply.
        launch(4);
        type("1000");
        assertEquals("11,00", result());
        launch(5);
        type("500");
        assertEquals("13,00", result());
    }

    @Test
    public void deleteDropsTheLastCharacterAndLongPressClears() {
        launch(2);
        type("123");
        click(view(CALCULATOR, R.id.removeLast));
        assertEquals("12", input());
        assertEquals("51,60", result());
        clear();
        assertEquals("0", input());
        assertEquals("0,00", result());
        type("5");
        click(view(CALCULATOR, R.id.removeLast));
        assertEquals("0", input());
    }

    @Test
    public void foreignFlagChangesTheCountryAndReturnsWithItsRate() {
        launch(2);
        type("10");
        click(view(CALCULATOR, R.id.foreignFlag));
        // The foreign flag pushes the country list over the calculator; the pick pops back to it,
        // so the count drops to 1.
        assertEquals(2, activity.getSupportFragmentManager().getBackStackEntryCount());
        pick("Stany Zjednoczone");
        assertEquals(1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertEquals("STANY ZJEDNOCZONE", text(CALCULATOR, R.id.countryNameTextView));
        assertEquals("USD", text(CALCULATOR, R.id.foreignCurrencyTitle));
        // The typed 10 survives the change of country: 10 × 3.95 = 39.50, using the USD rate this
        // result implies.
        assertEquals("39,50", result());
    }
}
