/*
 * Binds the PaymentVoiceDelegate layout: it fills the three text fields and attaches click
 * listeners for the copy button and the back arrow. The two clickable views are kept in fields of
 * the binding, because the fragment has no fields for them. unbind clears the text fields, removes
 * both listeners and may be called only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.paymenVoice;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class PaymentVoiceDelegate_ViewBinding implements Unbinder {
  private PaymentVoiceDelegate target;

  /**
   * Only the binding holds the copy view, since the fragment binds tv_copy to a method and not to
   * a field.
   */
  private View copyView;

  private View backView;

  @UiThread
  public PaymentVoiceDelegate_ViewBinding(final PaymentVoiceDelegate target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is absent or the view is not
    // an AppCompatTextView.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTvTips'", AppCompatTextView.class);
    target.mTvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'mTvUrl'", AppCompatTextView.class);
    View view;
    // The view variable is reused for both clickable views. Each one is saved to its own field
    // before the variable is reassigned.
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClickCopy'");
    copyView = view;
    // Debouncing drops a second tap posted before the first is handled, so one burst of taps
    // copies and shows the toast once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCopy();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentVoiceDelegate target = this.target;
    // Nulling target right after this check makes any later unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTips = null;
    target.mTvUrl = null;

    // Listeners are cleared so the views no longer reference the fragment through the anonymous
    // classes.
    copyView.setOnClickListener(null);
    copyView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
