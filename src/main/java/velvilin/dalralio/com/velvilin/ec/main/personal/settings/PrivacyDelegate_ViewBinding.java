/*
 * Connects a PrivacyDelegate to its layout. It finds the title text view and the WebView, stores
 * both in the delegate, and forwards back-icon clicks to onBackClickListener. unbind() must be
 * called once. It nulls those fields and removes the click listener, and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class PrivacyDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private PrivacyDelegate target;

  private View backView;

  @UiThread
  public PrivacyDelegate_ViewBinding(PrivacyDelegate target, View source) {
    this.target = target;

    // Throws if either id is missing from source or the view is not of the requested class.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wb_provacy, "field 'mWebView'", WebView.class);
    // Bound for its click only. The delegate has no field for it, so backView is the only
    // reference unbind() has.
    View view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView=view;
    // The debouncing listener ignores a repeat click that arrives before it resets, so one fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
	  public static ChangeQuickRedirect patchRedirect;
      @Override
      public void doClick(View p0) {
      	if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 3337, new Class[]{View.class}, void.class).isSupported) {
      		return;
      	}
        target.onBackClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
  	if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3336, new Class[0], void.class).isSupported) {
  		return;
  	}
    PrivacyDelegate target = this.target;
    // this.target is null only after an earlier unbind(), so this rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mWebView = null;

    // The anonymous listener captures target, so it is removed before the view reference is
    // dropped.
    backView.setOnClickListener(null);
    backView = null;
  }
}
