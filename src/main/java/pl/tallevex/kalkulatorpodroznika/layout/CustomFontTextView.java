/*
 * Text view that replaces any requested typeface with a bundled asset font. Bold requests get the
 * medium file and every other style gets the light one.
 */
package pl.tallevex.kalkulatorpodroznika.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

public class CustomFontTextView extends AppCompatTextView {

    public CustomFontTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public CustomFontTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomFontTextView(Context context) {
        super(context);
    }

    @Override
    public void setTypeface(Typeface tf, int style) {
        // Only an exact BOLD (1) matches, so BOLD_ITALIC (3) or ITALIC (2) falls through to the
        // light font. Each call reads the file from assets again.
        super.setTypeface(Typeface.createFromAsset(getContext().getAssets(), style == Typeface.BOLD? AppSettings.MEDIUM_FONT_DIR : AppSettings.LIGHT_FONT_DIR));
    }
}
