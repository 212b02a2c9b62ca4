/*
 * Sets the activity's background image field from the view with id background, failing when that
 * view is missing, and clears the field on unbind. A second unbind throws, because the first one
 * nulls the target reference.
 */
package pl.tallevex.kalkulatorpodroznika.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import pl.tallevex.kalkulatorpodroznika.R;

public class CalculatorActivity_ViewBinding implements Unbinder {
  private CalculatorActivity target;

  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target) {
    // Uses the window's decor view as the root for the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CalculatorActivity_ViewBinding(CalculatorActivity target, View source) {
    this.target = target;

    target.backgroundView = Utils.findRequiredViewAsType(source, R.id.background, "field 'backgroundView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalculatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backgroundView = null;
  }
}
