/*
 * Wires three clickable views of the disclaimer layout to DisclaimerFragment's handlers: the
 * developer info view, the register button and the mail button. No views are stored in the
 * fragment. The constructor therefore only finds each required view, keeps it, and sets a
 * debounced click listener on it. unbind clears the target and then removes every listener,
 * throwing if it has already run.
 */
package pl.tallevex.kalkulatorpodroznika.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import pl.tallevex.kalkulatorpodroznika.R;

public class DisclaimerFragment_ViewBinding implements Unbinder {
  private DisclaimerFragment target;

  private View view2131165239;

  private View view2131165313;

  private View view2131165283;

  @UiThread
  public DisclaimerFragment_ViewBinding(final DisclaimerFragment target, View source) {
    this.target = target;

    View view;
    // Throws with a message naming the handler method if the layout lacks this id, so a layout
    // that drops the view fails as soon as it is bound.
    view = Utils.findRequiredView(source, R.id.developerInfo, "method 'openDeveloperWebsite'");
    view2131165239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDeveloperWebsite();
      }
    });
    view = Utils.findRequiredView(source, R.id.registerButton, "method 'registerAction'");
    view2131165313 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registerAction();
      }
    });
    view = Utils.findRequiredView(source, R.id.mailButton, "method 'openMailAction'");
    view2131165283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openMailAction();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the views means a second unbind throws above rather than calling into
    // views that were already cleared.
    target = null;

    view2131165239.setOnClickListener(null);
    view2131165239 = null;
    view2131165313.setOnClickListener(null);
    view2131165313 = null;
    view2131165283.setOnClickListener(null);
    view2131165283 = null;
  }
}
