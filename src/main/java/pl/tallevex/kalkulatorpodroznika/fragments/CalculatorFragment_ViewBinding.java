/*
 * Connects `CalculatorFragment` to its layout in the form Butter Knife uses. The constructor finds
 * each required view by id, fills the fragment's annotated fields, and attaches listeners that
 * forward clicks to the fragment's handler methods. Every view that receives a listener is also
 * kept in a field of its own. `unbind` uses those fields to detach the listeners, and it nulls the
 * fragment's view fields. `unbind` can succeed only once per binding.
 */
package pl.tallevex.kalkulatorpodroznika.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.tallevex.kalkulatorpodroznika.R;

public class CalculatorFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. `unbind` sets it to null and uses that as the sign that the bindings are
   * already cleared.
   */
  private CalculatorFragment target;

  /**
   * Keeps the `numpad_button6` view so `unbind` can remove its click listener. The other `numpad`
   * fields follow the same pattern for buttons 0–9 and the dot key.
   */
  private View view2131165300;

  private View view2131165301;

  private View view2131165302;

  private View view2131165303;

  private View view2131165304;

  private View view2131165294;

  private View view2131165295;

  private View view2131165296;

  private View view2131165297;

  private View view2131165298;

  private View view2131165299;

  /**
   * Keeps the `removeLast` view, which carries both a click listener and a long-click listener.
   */
  private View view2131165314;

  /**
   * Keeps the `foreignFlag` view. It has a listener but no field in the fragment.
   */
  private View view2131165256;

  /**
   * Keeps the `infoIcon` view, whose click opens the disclaimer.
   */
  private View view2131165268;

  @UiThread
  public CalculatorFragment_ViewBinding(final CalculatorFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so the lookup and the listener
    // setup share one reference.
    View view;
    target.localValueTextView = Utils.findRequiredViewAsType(source, R.id.localValue, "field 'localValueTextView'", TextView.class);
    target.foreignValueTextView = Utils.findRequiredViewAsType(source, R.id.foreignValue, "field 'foreignValueTextView'", TextView.class);
    target.countryNameTextView = Utils.findRequiredViewAsType(source, R.id.countryNameTextView, "field 'countryNameTextView'", TextView.class);
    target.foreignCurrencyTitle = Utils.findRequiredViewAsType(source, R.id.foreignCurrencyTitle, "field 'foreignCurrencyTitle'", TextView.class);
    target.flagImageView = Utils.findRequiredViewAsType(source, R.id.flagView, "field 'flagImageView'", ImageView.class);
    target.logoView1 = Utils.findRequiredViewAsType(source, R.id.logoView1, "field 'logoView1'", LinearLayout.class);
    target.logoView2 = Utils.findRequiredViewAsType(source, R.id.logoView2, "field 'logoView2'", LinearLayout.class);
    // Finding the view and casting it are separate steps because the plain `View` is stored for
    // `unbind`, while the fragment field needs a `Button`.
    view = Utils.findRequiredView(source, R.id.numpad_button0, "field 'button0' and method 'buttonClicked'");
    target.button0 = Utils.castView(view, R.id.numpad_button0, "field 'button0'", Button.class);
    view2131165294 = view;
    // A `DebouncingOnClickListener` ignores clicks that arrive in quick succession, so a very fast
    // double tap on a key may be counted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passes the clicked view itself, because `buttonClicked` takes the character to append
        // from its label.
        target.buttonClicked(clicked);
      }
    });
    // Buttons 1 to 9 and the dot key repeat the same pattern with their own field and listener,
    // and all of them call `buttonClicked`.
    view = Utils.findRequiredView(source, R.id.numpad_button1, "field 'button1' and method 'buttonClicked'");
    target.button1 = Utils.castView(view, R.id.numpad_button1, "field 'button1'", Button.class);
    view2131165295 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button2, "field 'button2' and method 'buttonClicked'");
    target.button2 = Utils.castView(view, R.id.numpad_button2, "field 'button2'", Button.class);
    view2131165296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button3, "field 'button3' and method 'buttonClicked'");
    target.button3 = Utils.castView(view, R.id.numpad_button3, "field 'button3'", Button.class);
    view2131165297 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button4, "field 'button4' and method 'buttonClicked'");
    target.button4 = Utils.castView(view, R.id.numpad_button4, "field 'button4'", Button.class);
    view2131165298 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button5, "field 'button5' and method 'buttonClicked'");
    target.button5 = Utils.castView(view, R.id.numpad_button5, "field 'button5'", Button.class);
    view2131165299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button6, "field 'button6' and method 'buttonClicked'");
    target.button6 = Utils.castView(view, R.id.numpad_button6, "field 'button6'", Button.class);
    view2131165300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button7, "field 'button7' and method 'buttonClicked'");
    target.button7 = Utils.castView(view, R.id.numpad_button7, "field 'button7'", Button.class);
    view2131165301 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button8, "field 'button8' and method 'buttonClicked'");
    target.button8 = Utils.castView(view, R.id.numpad_button8, "field 'button8'", Button.class);
    view2131165302 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_button9, "field 'button9' and method 'buttonClicked'");
    target.button9 = Utils.castView(view, R.id.numpad_button9, "field 'button9'", Button.class);
    view2131165303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.numpad_buttonDot, "field 'buttonDot' and method 'buttonClicked'");
    target.buttonDot = Utils.castView(view, R.id.numpad_buttonDot, "field 'buttonDot'", Button.class);
    view2131165304 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.buttonClicked(clicked);
      }
    });
    // One view carries two handlers. A short tap deletes the last character, and a long press
    // clears everything.
    view = Utils.findRequiredView(source, R.id.removeLast, "method 'removeLastCharacter' and method 'removeAllCharaters'");
    view2131165314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.removeLastCharacter(clicked);
      }
    });
    // The long-click listener is a plain `View.OnLongClickListener` and is not debounced. It
    // returns the fragment's result, and since that result is always true, a long press does not
    // also produce a click.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clicked) {
        return target.removeAllCharaters(clicked);
      }
    });
    // `foreignFlag` only gets a listener, which asks the host to show the country list through
    // `showCountryList`.
    view = Utils.findRequiredView(source, R.id.foreignFlag, "method 'showCountryList'");
    view2131165256 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.showCountryList(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.infoIcon, "method 'openDisclaimer'");
    view2131165268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // `openDisclaimer` takes no parameter, so the clicked view is dropped here.
        target.openDisclaimer();
      }
    });
  }

  /**
   * Subclasses that override this must call `super`. A second call throws `IllegalStateException`.
   */
  @Override
  @CallSuper
  public void unbind() {
    CalculatorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the work below, so any later call to `unbind` fails the null check above.
    this.target = null;

    // Releasing the fragment's references lets the views be collected after the fragment's view is
    // destroyed.
    target.localValueTextView = null;
    target.foreignValueTextView = null;
    target.countryNameTextView = null;
    target.foreignCurrencyTitle = null;
    target.flagImageView = null;
    target.logoView1 = null;
    target.logoView2 = null;
    target.button0 = null;
    target.button1 = null;
    target.button2 = null;
    target.button3 = null;
    target.button4 = null;
    target.button5 = null;
    target.button6 = null;
    target.button7 = null;
    target.button8 = null;
    target.button9 = null;
    target.buttonDot = null;

    // Removing each listener breaks the link from the views back to the fragment.
    view2131165294.setOnClickListener(null);
    view2131165294 = null;
    view2131165295.setOnClickListener(null);
    view2131165295 = null;
    view2131165296.setOnClickListener(null);
    view2131165296 = null;
    view2131165297.setOnClickListener(null);
    view2131165297 = null;
    view2131165298.setOnClickListener(null);
    view2131165298 = null;
    view2131165299.setOnClickListener(null);
    view2131165299 = null;
    view2131165300.setOnClickListener(null);
    view2131165300 = null;
    view2131165301.setOnClickListener(null);
    view2131165301 = null;
    view2131165302.setOnClickListener(null);
    view2131165302 = null;
    view2131165303.setOnClickListener(null);
    view2131165303 = null;
    view2131165304.setOnClickListener(null);
    view2131165304 = null;
    view2131165314.setOnClickListener(null);
    // `removeLast` is the only view with two listeners, so both are removed.
    view2131165314.setOnLongClickListener(null);
    view2131165314 = null;
    view2131165256.setOnClickListener(null);
    view2131165256 = null;
    view2131165268.setOnClickListener(null);
    view2131165268 = null;
  }
}
