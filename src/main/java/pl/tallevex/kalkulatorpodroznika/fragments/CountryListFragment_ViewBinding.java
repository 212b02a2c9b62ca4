/*
 * Connects a CountryListFragment to its inflated layout. The constructor looks up four required
 * child views by resource id and stores them in the fragment's fields. It also wires clicks on the
 * footer and the info icon to goToWebsite and openDisclaimer. unbind reverses this by nulling the
 * fields and detaching both listeners. It may run only once per binding.
 */
package pl.tallevex.kalkulatorpodroznika.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.tallevex.kalkulatorpodroznika.R;

public class CountryListFragment_ViewBinding implements Unbinder {
  private CountryListFragment target;

  /**
   * Kept so unbind can detach the footer listener without looking the view up again.
   */
  private View view2131165254;

  private View view2131165268;

  @UiThread
  public CountryListFragment_ViewBinding(final CountryListFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, and the
    // quoted text names the field in that error.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.countryList, "field 'mListView'", ListView.class);
    target.mSearchText = Utils.findRequiredViewAsType(source, R.id.inputSearch, "field 'mSearchText'", EditText.class);
    target.mLogoView1 = Utils.findRequiredViewAsType(source, R.id.logoView1, "field 'mLogoView1'", LinearLayout.class);
    target.mLogoView2 = Utils.findRequiredViewAsType(source, R.id.logoView2, "field 'mLogoView2'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.footerView, "method 'goToWebsite'");
    view2131165254 = view;
    // The debouncing listener ignores a repeat tap that arrives before the previous click has been
    // handled, so a quick double tap calls goToWebsite once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goToWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.infoIcon, "method 'openDisclaimer'");
    view2131165268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDisclaimer();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CountryListFragment target = this.target;
    // Because target is cleared right after this check, a second unbind fails here instead of
    // dereferencing views that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.mSearchText = null;
    target.mLogoView1 = null;
    target.mLogoView2 = null;

    view2131165254.setOnClickListener(null);
    view2131165254 = null;
    view2131165268.setOnClickListener(null);
    view2131165268 = null;
  }
}
