/*
 * Holds app-wide settings: the rates endpoint with the names of its rate container and value
 * fields, asset paths for the two fonts, the outgoing web and mail targets, the analytics key and
 * the splash time.
 */
package pl.tallevex.kalkulatorpodroznika.settings;

public class AppSettings {
    /**
     * These fields are public static but not final, so any code can reassign them at runtime, and
     * every later reader sees the new value.
     */
    public static String RATES_URL = "https://api.exchange.example/api/v1/rates/";
    public static String MEDIUM_FONT_DIR = "fonts/SourceSansPro-Regular.ttf";
    public static String LIGHT_FONT_DIR = "fonts/SourceSansPro-Light.ttf";
    public static String RATES_CONTAINER_NAME = "rates";
    public static String RATE_VALUE_NAME = "average_rate";
    public static String DEVELOPER_WEBSITE = "http://developer.example";
    public static String REGISTER_URL = "https://exchange.example/rejestracja/?utm_source=mobileapp&utm_medium=android&utm_campaign=kalkulator-podroznika";
    public static String FOOTER_WEBSITE = "https://exchange.example/rejestracja/?utm_source=mobileapp&utm_medium=android&utm_campaign=kalkulator-podroznika";
    public static String EMAIL_RECIPIENT = "contact@mail.example";
    public static String EMAIL_TITLE = "Kalkulator Podróżnika";
    public static String FLURRY_API_KEY = "YOUR_FLURRY_API_KEY";
    public static int SPLASH_TIME = 3000;
}
