/*
 * Shows every country from `DatabaseManager` in a searchable list. Text typed in the search box
 * goes to the adapter's filter. The country matching the SIM card, if any, is given to the
 * adapter. Tapping a row hides the keyboard and passes the chosen `Countries` to the host activity
 * through `CountryListListener`; `onAttach` requires the host to implement it. The footer opens a
 * web page, and a `CrossFader` alternates the two logo views until the view is destroyed.
 */
package pl.tallevex.kalkulatorpodroznika.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flurry.android.FlurryAgent;

import pl.tallevex.kalkulatorpodroznika.R;
import pl.tallevex.kalkulatorpodroznika.adapters.CountryListAdapter;
import pl.tallevex.kalkulatorpodroznika.database.DatabaseManager;
import pl.tallevex.kalkulatorpodroznika.extras.CrossFader;
import pl.tallevex.kalkulatorpodroznika.model.Countries;
import pl.tallevex.kalkulatorpodroznika.settings.AppSettings;

public class CountryListFragment extends Fragment implements AdapterView.OnItemClickListener {

    @BindView(R.id.countryList) ListView mListView;
    @BindView(R.id.inputSearch) EditText mSearchText;
    @BindView(R.id.logoView1) LinearLayout mLogoView1;
    @BindView(R.id.logoView2) LinearLayout mLogoView2;

    private CountryListListener mListener;
    private CountryListAdapter mAdapter;
    /**
     * Current search text. It is kept so that `onResume` can put it back into the search box.
     */
    private String mSearchValue = "";
    private CrossFader mCrossFader;

    public interface CountryListListener {
        void onCountryChoosen(Countries country);
        void onDisclaimerPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Finds the country whose code equals the SIM's ISO country code in upper case, e.g. `"pl"`
     * matches code `"PL"`. The first match is returned. The result is null when there is no
     * telephony service, the ISO code is null or empty, or no country has that code.
     */
    private Countries getProviderCountry() {
        TelephonyManager telMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        if (telMgr == null) {
            return null;
        }
        String simCountryIso = telMgr.getSimCountryIso();
        if (simCountryIso == null || simCountryIso.equals("")) {
            return null;
        }
        for(Countries country : DatabaseManager.getInstance().getCountries()) {
            // Countries with a null code are skipped instead of being compared.
            if (country.getCtCode() != null && country.getCtCode().equals(simCountryIso.toUpperCase())) {
                return country;
            }
        }
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_country_list, container, false);
        ButterKnife.bind(this, view);
        FlurryAgent.onPageView();

        // Every new view starts with an empty search, even if an earlier view had a filter.
        mSearchValue = "";
        Countries providerCountry = getProviderCountry();

        // `providerCountry` may be null when no SIM country is found.
        mAdapter = new CountryListAdapter(getActivity(), DatabaseManager.getInstance().getCountries(),
                providerCountry);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(this);
        mSearchText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved first, so the text can be restored in `onResume`.
                mSearchValue = s.toString();
                mAdapter.setFilter(s.toString());
                // Refreshes the list so the new filter shows at once.
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // As in the calculator screen, `mLogoView2` starts visible, and each fade lasts 500 ms.
        mCrossFader = new CrossFader(mLogoView1, mLogoView2, 500);
        mCrossFader.start();

        return view;
    }

    @OnClick(R.id.footerView)
    void goToWebsite() {
        // Records the tap with Flurry before leaving the app.
        FlurryAgent.logEvent("Website_Open(Footer Tapped)");
        Intent i = new Intent(Intent.ACTION_VIEW);
        // Opens `AppSettings.FOOTER_WEBSITE` in any app that can view the URL.
        i.setData(Uri.parse(AppSettings.FOOTER_WEBSITE));
        startActivity(i);
    }

    @OnClick(R.id.infoIcon)
    void openDisclaimer() {
        if (mListener != null) {
            mListener.onDisclaimerPressed();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The row is taken from the adapter by position, so the chosen country is whatever the
        // adapter returns for that row.
        Countries country = (Countries) mAdapter.getItem(position);

        InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The window token is needed to close the keyboard. Both checks skip this step when the
        // view or the service is missing.
        if (getView() != null && imm != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }

        if (mListener != null) {
            mListener.onCountryChoosen(country);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the pending fade callback, since the logo views go away with the view.
        mCrossFader.stop();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // `setText` fires the `TextWatcher`, so restoring the text also applies the filter again
        // to the adapter.
        mSearchText.setText(mSearchValue);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // If the host does not implement the listener, the cast fails. The
            // `ClassCastException` is then thrown again with a message that names the required
            // interface.
            mListener = (CountryListListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement CountryListListener");
        }
    }
}
