/*
 * Binds UnderstandMoreDelegate's back button and title views from an inflated layout and undoes
 * that binding in unbind. The constructor finds iv_title_back, stores it both in the delegate's
 * ivBack and in backView, and attaches a debounced listener that calls onBackClick. tv_title is
 * only found and cast into mTvTitle. unbind nulls both delegate fields, detaches the listener, and
 * throws IllegalStateException if it is called again.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class UnderstandMoreDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * Becomes null in unbind, which marks any repeated call.
   */
  private UnderstandMoreDelegate target;

  private View backView;

  @UiThread
  public UnderstandMoreDelegate_ViewBinding(final UnderstandMoreDelegate target, View source) {
    this.target = target;

    View view;
    // Throws if iv_title_back is absent, naming ivBack and onBackClick in the message.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
    target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, changeQuickRedirect, false, 1414, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // target is the final constructor parameter, so this listener keeps the delegate reachable
        // until unbind removes it.
        target.onBackClick();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1413, new Class[0], void.class).isSupported) {
        return;
    }
    UnderstandMoreDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.mTvTitle = null;

    // Removing the listener releases its captured delegate reference.
    backView.setOnClickListener(null);
    backView = null;
  }
}
