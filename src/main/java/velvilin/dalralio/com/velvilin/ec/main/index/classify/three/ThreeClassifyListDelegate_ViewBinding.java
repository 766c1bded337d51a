/*
 * ButterKnife binder: the constructor looks up the SmartRefreshLayout with id
 * smart_refresh_index_classify under the source view and assigns it to the fragment's
 * mRefreshLayout. If the view is missing or of another type, findRequiredViewAsType fails and
 * names the field. unbind clears both that field and its own reference to the fragment. Calling it
 * a second time throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.three;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class ThreeClassifyListDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Holds the fragment until unbind. Null afterwards marks the bindings as cleared.
   */
  private ThreeClassifyListDelegate delegate;

  @UiThread
  public ThreeClassifyListDelegate_ViewBinding(ThreeClassifyListDelegate target, View source) {
    this.delegate = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_index_classify, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatchProxyResult proxy = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,841,new Class[0],Void.TYPE);
    if (proxy.isSupported){
      return;
    }
    ThreeClassifyListDelegate target = delegate;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    delegate = null;

    target.mRefreshLayout = null;
  }
}
