/*
 * Connects an InformationConfirmDelegate to its inflated view. The constructor looks up the title
 * text view and stores it in the delegate's mTvTitle field. It also sends debounced clicks on the
 * back icon to the delegate's onBackClickListener. unbind undoes both steps and can run only once
 * per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class InformationConfirmDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;

  private InformationConfirmDelegate target;

  private View viewTitleBack;

  /**
   * Both lookups use ButterKnife's required-view helpers, which throw an exception naming the
   * field or method when the id is absent from source. The layout must therefore contain tv_title
   * and iv_title_back.
   */
  @UiThread
  public InformationConfirmDelegate_ViewBinding(final InformationConfirmDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    viewTitleBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 3437, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClickListener();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3436, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    InformationConfirmDelegate target = this.target;
    // A second call to unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;

    viewTitleBack.setOnClickListener(null);
    viewTitleBack = null;
  }
}
