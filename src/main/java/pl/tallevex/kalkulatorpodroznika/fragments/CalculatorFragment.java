/*
 * Converts an amount typed in a foreign currency into the local value. The keypad buttons append
 * characters to a comma-decimal string (`fullInput`). Each change goes through
 * `convertCurrentValue`, which parses that string, multiplies it by the current country's currency
 * rate and shows the result with two decimals. The country comes from `DatabaseManager` when the
 * view is created, and `refreshCurrentCountry` must run again after it changes. The host activity
 * must implement `CalculatorListener`: `onAttach` casts it, and it handles country changes and the
 * disclaimer. A `CrossFader` alternates the two logo views between `onCreateView` and
 * `onDestroyView`.
 */
package pl.tallevex.kalkulatorpodroznika.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.flurry.android.FlurryAgent;

import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import pl.tallevex.kalkulatorpodroznika.R;
import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;
import pl.tallevex.kalkulatorpodroznika.extras.CrossFader;
import pl.tallevex.kalkulatorpodroznika.model.Countries;

public class CalculatorFragment extends Fragment {

    @BindView(R.id.localValue) TextView localValueTextView;
    @BindView(R.id.foreignValue) TextView foreignValueTextView;
    @BindView(R.id.countryNameTextView) TextView countryNameTextView;
    @BindView(R.id.foreignCurrencyTitle) TextView foreignCurrencyTitle;
    @BindView(R.id.flagView) ImageView flagImageView;
    @BindView(R.id.logoView1) LinearLayout logoView1;
    @BindView(R.id.logoView2) LinearLayout logoView2;

    @BindView(R.id.numpad_button0) Button button0;
    @BindView(R.id.numpad_button1) Button button1;
    @BindView(R.id.numpad_button2) Button button2;
    @BindView(R.id.numpad_button3) Button button3;
    @BindView(R.id.numpad_button4) Button button4;
    @BindView(R.id.numpad_button5) Button button5;
    @BindView(R.id.numpad_button6) Button button6;
    @BindView(R.id.numpad_button7) Button button7;
    @BindView(R.id.numpad_button8) Button button8;
    @BindView(R.id.numpad_button9) Button button9;
    @BindView(R.id.numpad_buttonDot) Button buttonDot;

    private CalculatorListener mListener;
    private Countries currentCountry;
    private CrossFader crossFader;
    /**
     * Typed amount in the form parsed under `Locale.FRANCE`, with a comma as the decimal
     * separator. The edit methods only write `"0"` or strings with at least one character, never
     * an empty string.
     */
    private String fullInput = "0";

    /**
     * Long press clears the amount. Returning true consumes the long press, so the same touch does
     * not also fire `removeLastCharacter`.
     */
    @OnLongClick(R.id.removeLast)
    public boolean removeAllCharaters(View view) {
        fullInput = "0";
        convertCurrentValue();
        return true;
    }

    @OnClick(R.id.removeLast)
    public void removeLastCharacter(View view) {
        int length = fullInput.length();
        // A single character falls back to `"0"` instead of becoming empty, e.g. `"5"` becomes
        // `"0"`, while `"12,"` becomes `"12"`.
        if (length == 1) {
            fullInput = "0";
        } else if (length > 0) {
            fullInput = fullInput.substring(0, length - 1);
        } else {
            fullInput = "0";
        }
        foreignValueTextView.setText(fullInput);
        convertCurrentValue();
    }

    @OnClick(R.id.foreignFlag)
    public void showCountryList(View view) {
        mListener.onChangeCountry();
    }

    public void refreshCurrentCountry() {
        // The flag drawable is found by the lowercased country name. `getIdentifier` returns 0
        // when no drawable has that name. This needs `currentCountry` set and the fragment
        // attached to an activity.
        int resId = getActivity().getResources().
                getIdentifier(currentCountry.getCtName().toLowerCase(), "drawable", getActivity().getPackageName());
        foreignCurrencyTitle.setText(currentCountry.getCtCurrency().getCrShortcut());
        flagImageView.setImageResource(resId);
        countryNameTextView.setText(currentCountry.getCtFullName().toUpperCase());
        convertCurrentValue();
    }

    @OnClick({R.id.numpad_button0, R.id.numpad_button1, R.id.numpad_button2, R.id.numpad_button3, R.id.numpad_button4,
        R.id.numpad_button5, R.id.numpad_button6, R.id.numpad_button7, R.id.numpad_button8, R.id.numpad_button9,
            R.id.numpad_buttonDot})
    public void buttonClicked(View view){
        Button sourceButton = (Button) view;
        String buttonTitle = sourceButton.getText().toString();
        // exit if number is big
        if (fullInput.length() > 7) {
            return;
        }
        // check if user wants to put two or more dots to the number
        if (buttonTitle.equals(",") && fullInput.contains(",")) {
            return;
        }
        // comma typed on a bare zero keeps the leading zero
        if (buttonTitle.equals(",") && fullInput.equals("0")) {
            // `"0"` becomes `"0,"`. The value is still zero, so only the text is updated and no
            // conversion runs.
            fullInput += buttonTitle;
            foreignValueTextView.setText(fullInput);
            return;
        }

        if (fullInput.length() != 0) {
            // A lone `"0"` ignores another `"0"`. Any other key replaces it, e.g. `"0"` plus `"5"`
            // gives `"5"`. Anything longer, such as `"0,"` plus `"0"`, is appended to become
            // `"0,0"`.
            if (fullInput.substring(fullInput.length() - 1).equals("0") && buttonTitle.equals("0") && fullInput.length() == 1) {
                return;
            }
            if (fullInput.substring(fullInput.length() - 1).equals("0") && !buttonTitle.equals("0") && fullInput.length() == 1) {
                fullInput = buttonTitle;
            } else {
                fullInput += buttonTitle;
            }
        } else {
            fullInput += buttonTitle;
        }
        convertCurrentValue();
    }

    /**
     * Parses with French rules, so `"12,5"` reads as 12.5. On a parse error both displays keep
     * their old text.
     */
    public void convertCurrentValue() {
        Number num = 0;
        NumberFormat format = NumberFormat.getInstance(Locale.FRANCE);

        try {
            num = format.parse(fullInput);
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        double inputValue = num.floatValue();
        // Worked case: input `"12,5"` with rate 4.2 gives 52.5, shown as `"52,50"`.
        double rate = currentCountry.getCtCurrency().getCrValue();
        double outputValue = inputValue * rate;
        String currencyShortcut = currentCountry.getCtCurrency().getCrShortcut();

        // For these two shortcuts the product is divided by 100. For example, 1000 at rate 2.8
        // gives 2800 and then 28, shown as `"28,00"`.
        if (currencyShortcut.equals("HUF") || currencyShortcut.equals("JPY")) {
                outputValue = outputValue / 100;
        }
        // French formatting prints a comma as the decimal mark. With both fraction-digit limits at
        // 2, every result shows exactly two decimals.
        NumberFormat toFormat = NumberFormat.getNumberInstance(Locale.FRENCH);
        toFormat.setMaximumFractionDigits(2);
        toFormat.setMinimumFractionDigits(2);
        localValueTextView.setText(toFormat.format(outputValue));
        foreignValueTextView.setText(fullInput);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calculator, container, false);
        ButterKnife.bind(this, view);
        FlurryAgent.onPageView();

        // With no stored current country, the country with id 1 is used. `refreshCurrentCountry`
        // needs one of them to be non-null.
        currentCountry = DatabaseManager.getInstance().getCurrentCountry();
        if (currentCountry == null) {
            currentCountry = DatabaseManager.getInstance().getCountryById(1);
        }
        refreshCurrentCountry();

        initButtons();

        // The constructor takes its views in the order (second, first), so `logoView2` starts
        // fully visible and `logoView1` starts hidden. Each fade lasts 500 ms.
        crossFader = new CrossFader(logoView1, logoView2, 500);
        crossFader.start();

        return view;
    }

    @OnClick(R.id.infoIcon)
    void openDisclaimer() {
        if (mListener != null) {
            mListener.onDisclaimerPressed();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws `ClassCastException` if the host activity does not implement
        // `CalculatorListener`.
        mListener = (CalculatorListener) context;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Removes the pending 7 s callback so that no fade is started on views that have been torn
        // down.
        crossFader.stop();
    }

    @Override
    public void onDetach() {
        // After detach, `openDisclaimer` does nothing because of its null check. `showCountryList`
        // has no such check.
        mListener = null;
        super.onDetach();
    }

    /**
     * `buttonClicked` reads each button's label to decide what to append, so these texts define
     * the input. The dot key is labelled `","` to match the French parsing.
     */
    private void initButtons() {
        button0.setText("0");
        button1.setText("1");
        button2.setText("2");
        button3.setText("3");
        button4.setText("4");
        button5.setText("5");
        button6.setText("6");
        button7.setText("7");
        button8.setText("8");
        button9.setText("9");
        buttonDot.setText(",");
    }

    /**
     * Callbacks to the host activity, which `onAttach` requires it to implement.
     */
    public interface CalculatorListener {
        void onChangeCountry();
        void onDisclaimerPressed();
    }
}
