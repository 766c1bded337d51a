/*
 * Connects IndexClassifyListDelegate's mRefreshLayout field to the view with id
 * smart_refresh_index_classify, and clears it again on unbind. The constructor does the lookup.
 * unbind can clear only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class IndexClassifyListDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect patchRedirect;
  private IndexClassifyListDelegate target;

  @UiThread
  public IndexClassifyListDelegate_ViewBinding(IndexClassifyListDelegate target, View source) {
    this.target = target;

    // The quoted field name serves as the description passed to the lookup, for use when the view
    // is absent.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_index_classify, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // When the proxy result reports isSupported, unbind returns here and the target keeps its
    // field.
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 771, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    IndexClassifyListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the field is cleared, so a repeated unbind hits the check above.
    this.target = null;

    target.mRefreshLayout = null;
  }
}
