/*
 * Tests the disclaimer and its links, the timed cross-fade of the two logos, the analytics calls
 * and the custom fonts. Each test launches, reaches a screen by clicks and idle, then inspects
 * views, started intents, the log or typefaces. tapDisclaimer and assertLogosCrossFade need the
 * disclaimer or the named fragment to be on screen first.
 */
package pl.tallevex.kalkulatorpodroznika;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowTypeface;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

/** Jobs 10, 11 and 16 to 18: disclaimer and its links, logos, analytics, fonts. */
public class ScreensTest extends AppTest {

    private Intent tapDisclaimer(int id) {
        click(view("disclaimerFragment", id));
        // Each call removes the intent from Robolectric's queue, so a later tap never sees an
        // earlier intent.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static String font(TextView view) {
        // Robolectric's typefaces made from an asset keep its path as the family name, so this
        // gives the font path the view loaded.
        return ((ShadowTypeface) Shadow.extract(view.getTypeface())).getFontDescription().getFamilyName();
    }

    private void assertLogosCrossFade(String tag) {
        assertEquals(0f, view(tag, R.id.logoView1).getAlpha(), 0);
        assertEquals(1f, view(tag, R.id.logoView2).getAlpha(), 0);
        // After 7600 ms, logo 2 has faded out; after 600 ms more (8200 ms in all), logo 1 is fully
        // shown.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(7600));
        assertEquals(0f, view(tag, R.id.logoView2).getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertEquals(1f, view(tag, R.id.logoView1).getAlpha(), 0);
    }

    @Test
    public void infoIconsOpenTheDisclaimerAndBackReturns() {
        launch(0);
        click(view("countryListFragment", R.id.infoIcon));
        assertTrue(fragment("disclaimerFragment").isVisible());
        // The pop is a queued fragment transaction, so idle runs it before visibility is checked.
        activity.onBackPressed();
        idle();
        assertTrue(fragment("countryListFragment").isVisible());

        pick("Niemcy");
        click(view("calculatorFragment", R.id.infoIcon));
        assertTrue(fragment("disclaimerFragment").isVisible());
        activity.onBackPressed();
        idle();
        assertTrue(fragment("calculatorFragment").isVisible());
    }

    @Test
    public void disclaimerLinksOpenTheWebsitesAndTheMailChooser() {
        launch(2);
        click(view("calculatorFragment", R.id.infoIcon));
        Intent developer = tapDisclaimer(R.id.developerInfo);
        assertEquals(Intent.ACTION_VIEW, developer.getAction());
        assertEquals(AppSettings.DEVELOPER_WEBSITE, developer.getDataString());
        Intent register = tapDisclaimer(R.id.registerButton);
        assertEquals(Intent.ACTION_VIEW, register.getAction());
        assertEquals(AppSettings.REGISTER_URL, register.getDataString());

        Intent chooser = tapDisclaimer(R.id.mailButton);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the mail intent in EXTRA_INTENT.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, mail.getAction());
        assertArrayEquals(new String[]{AppSettings.EMAIL_RECIPIENT}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals(AppSettings.EMAIL_TITLE, mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }

    @Test
    public void logosCrossFadeOnTheListAndTheCalculator() {
        launch(0);
        assertLogosCrossFade("countryListFragment");
        View listLogo = view("countryListFragment", R.id.logoView1);
        pick("Niemcy");
        assertLogosCrossFade("calculatorFragment");
        // The list's view is gone, and its fading stopped with it.
        assertEquals(1f, listLogo.getAlpha(), 0);
    }

    @Test
    public void eventsAndPageViewsGoToTheAnalyticsStandIn() {
        launch(0);
        pick("Niemcy");
        click(view("calculatorFragment", R.id.infoIcon));
        List<String> logged = new ArrayList<>();
        // ShadowLog keeps Log calls, so the analytics calls are read back by their tag.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FlurryAgent")) {
            logged.add(item.msg);
        }
        // launch(0) logs the first-run event and then a page view. The pick logs the calculator
        // event with its currency and country, and the disclaimer tap logs its own event. Each
        // screen adds one page view after its event, and the parameters appear in the map's
        // toString order.
        assertEquals("[event Initial_Run, page view, event Calculator_Open {Currency=EUR, Country=Niemcy}, "
                + "page view, event Disclaimer_Open, page view]", logged.toString());
    }

    @Test
    public void customFontViewsUseMediumForBoldAndLightOtherwise() {
        launch(2);
        assertEquals(AppSettings.MEDIUM_FONT_DIR, font(view("calculatorFragment", R.id.countryNameTextView)));
        assertEquals(AppSettings.LIGHT_FONT_DIR, font(view("calculatorFragment", R.id.foreignCurrencyTitle)));
        TextView button = view("calculatorFragment", R.id.numpad_button1);
        assertEquals(AppSettings.LIGHT_FONT_DIR, font(button));
        // A null family with BOLD switches the view to the medium font.
        button.setTypeface(null, Typeface.BOLD);
        assertEquals(AppSettings.MEDIUM_FONT_DIR, font(button));
    }
}
