/*
 * Supplies country rows to an AdapterView, showing a filtered subset of the full list passed in.
 * setFilter rebuilds the filtered list from the full one, and getCount, getItem and getView all
 * read only the filtered list. Rows are recycled: each inflated row keeps a ViewHolder in its tag,
 * so later binds skip the view lookups. The holder also marks with a pin the row whose country is
 * the selected one.
 */
package pl.tallevex.kalkulatorpodroznika.adapters;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import pl.tallevex.kalkulatorpodroznika.R;
import pl.tallevex.kalkulatorpodroznika.model.Countries;

public class CountryListAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    private final Resources res;
    private final int pixelSizeNormal;
    private final int pixelSizeSmall;
    private final String packageName;
    private final List<Countries> allCountries;
    /**
     * Starts as a copy of every country, so the whole list shows before any filter is set.
     */
    private final ArrayList<Countries> filteredCountries;
    private final Countries selectedCountry;

    public CountryListAdapter(Context context, List<Countries> allCountries, Countries selectedCountry) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        res = context.getResources();
        // Both text sizes are read once here; bindView picks one per row by name length.
        pixelSizeNormal = res.getDimensionPixelSize(R.dimen.list_country_name);
        pixelSizeSmall = res.getDimensionPixelSize(R.dimen.list_country_name_small);
        packageName = context.getPackageName();
        this.allCountries = allCountries;
        this.filteredCountries = new ArrayList<>();
        this.selectedCountry = selectedCountry;
        filteredCountries.addAll(allCountries);
    }

    @Override
    public int getCount() {
        return filteredCountries.size();
    }

    /**
     * The filter is lowercased too, so the match ignores case. An empty filter
     * matches every country, and a null alias counts as "". The list is refilled in place, and the
     * view refreshes only after the caller calls notifyDataSetChanged.
     */
    public void setFilter(String filter) {
        filteredCountries.clear();
        // filter must be non-null, since toLowerCase is called on it.
        filter = filter.toLowerCase();
        for(Countries aCountry : this.allCountries) {
            String countryLowerCase = aCountry.getCtFullName().toLowerCase();
            String aliasLowerCase = "";
            if(aCountry.getCtAlias() != null)
                aliasLowerCase = aCountry.getCtAlias().toLowerCase();
            if(countryLowerCase.startsWith(filter) || aliasLowerCase.startsWith(filter)) {
                filteredCountries.add(aCountry);
            }
        }
    }

    @Override
    public Object getItem(int position) {
        return filteredCountries.get(position);
    }

    /**
     * Positions double as IDs, so an item's ID changes whenever the filter changes.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so one is inflated and its holder
        // stored in the tag. A recycled row brings its holder back.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_country_item, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        holder.bindView(filteredCountries.get(position));

        return convertView;
    }

    private class ViewHolder {
        private TextView countryNameTextView;
        private TextView currencyTextView;
        private CircleImageView flagCircleView;
        private ImageView pinImageView;

        public ViewHolder(View view) {
            countryNameTextView = view.findViewById(R.id.countryName);
            currencyTextView = view.findViewById(R.id.currencyName);
            flagCircleView = view.findViewById(R.id.flagView);
            pinImageView = view.findViewById(R.id.pinView);
        }

        void bindView(Countries country) {
            String currencyShortcut = country.getCtCurrency().getCrShortcut();
            currencyTextView.setText(currencyShortcut);

            int resID;
            // Flag drawables are named after the country's name.
            resID = res.getIdentifier(country.getCtName(), "drawable", packageName);
            flagCircleView.setImageResource(resID);

            // Names under 15 characters use the normal size for both texts: a 14-letter name stays
            // normal, while a 15-letter one switches both texts to the small size.
            if(country.getCtFullName().length() < 15) {
                countryNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSizeNormal);
                currencyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSizeNormal);
            } else {
                countryNameTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSizeSmall);
                currencyTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, pixelSizeSmall);
            }

            countryNameTextView.setText(country.getCtFullName(), TextView.BufferType.SPANNABLE);

            // Reference comparison: only the exact object passed as selectedCountry gets the pin,
            // not another instance with the same data. Every other row hides the pin with
            // INVISIBLE, which keeps its space, so recycled rows never keep a stale pin.
            if(selectedCountry != null && country == selectedCountry) {
                pinImageView.setVisibility(View.VISIBLE);
            } else {
                pinImageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
