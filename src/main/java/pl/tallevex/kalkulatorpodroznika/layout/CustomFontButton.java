/*
 * Button that ignores the Typeface passed in and loads one of two bundled font files from assets.
 * It picks the medium file when bold is requested and the light file for any other style.
 */
package pl.tallevex.kalkulatorpodroznika.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

public class CustomFontButton extends AppCompatButton {

    public CustomFontButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontButton(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // A new Typeface is read from assets on every call. The style is used only to choose the
        // file and is not passed on, so bold comes from the font file itself.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), style == Typeface.BOLD ? AppSettings.MEDIUM_FONT_DIR : AppSettings.LIGHT_FONT_DIR));
    }
}
