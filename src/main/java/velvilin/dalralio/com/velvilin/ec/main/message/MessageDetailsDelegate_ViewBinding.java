/*
 * Connects MessageDetailsDelegate to its layout. The constructor looks up four required views by
 * id, stores them in the delegate's fields, and routes taps on the back image to onBackClick
 * through a debouncing listener. unbind clears those fields and the click listener, and a second
 * call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class MessageDetailsDelegate_ViewBinding implements Unbinder {
  private MessageDetailsDelegate target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View viewTitleBack;

  @UiThread
  public MessageDetailsDelegate_ViewBinding(final MessageDetailsDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails if the id is absent; the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_envelopes, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_envelopes_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailsDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    target.mIvBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    // Removes the listener that held a reference to the delegate.
    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
