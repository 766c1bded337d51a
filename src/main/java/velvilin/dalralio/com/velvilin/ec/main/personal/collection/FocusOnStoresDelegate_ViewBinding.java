/*
 * Connects FocusOnStoresDelegate's six annotated view fields and four click handlers to the views
 * under a source view, and releases them in unbind. The constructor looks up each id with required
 * lookups, casts the view to its field type, and keeps each clickable view so unbind can detach
 * its listener. Each listener and unbind first call PatchProxy.proxy with the static patchRedirect
 * and return early when the result isSupported. unbind works once: a second call throws
 * IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.collection;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class FocusOnStoresDelegate_ViewBinding implements Unbinder {
  /**
   * Passed to PatchProxy.proxy in unbind; each anonymous listener declares its own field of the
   * same name.
   */
  public static ChangeQuickRedirect patchRedirect;

  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private FocusOnStoresDelegate target;

  /**
   * The four clickable views are kept only so unbind can remove their listeners.
   */
  private View backView;

  private View rightBtnView;

  private View selectAllView;

  private View cancelAttentionView;

  @UiThread
  public FocusOnStoresDelegate_ViewBinding(final FocusOnStoresDelegate target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    // tv_right_btn is looked up once and serves both as the mTvTitleRight field and as the
    // onClickEdit trigger; the description string names both in the lookup's failure message.
    view = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvTitleRight' and method 'onClickEdit'");
    target.mTvTitleRight = Utils.castView(view, R.id.tv_right_btn, "field 'mTvTitleRight'", AppCompatTextView.class);
    rightBtnView = view;
    // Butterknife's debouncing listener filters rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      public void doClick(View p0) {
        // When the proxy result isSupported, onClickEdit is skipped for this click.
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2242, new Class[]{View.class}, Void.TYPE).isSupported) return;
              target.onClickEdit();
          }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mRlCancelCollection = Utils.findRequiredViewAsType(source, R.id.rl_cancel_collection, "field 'mRlCancelCollection'", RelativeLayout.class);
    target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2243, new Class[]{View.class}, Void.TYPE).isSupported) return;
              target.onBackClick();
          }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onClickSelectAll'");
    selectAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2244, new Class[]{View.class}, Void.TYPE).isSupported) return;
              target.onClickSelectAll();
          }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel_attention, "method 'onCancelCollectionClick'");
    cancelAttentionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect patchRedirect;

      public void doClick(View p0) {
        if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 2245, new Class[]{View.class}, Void.TYPE).isSupported) return;
              target.onCancelCollectionClick();
          }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 2241, new Class[0], Void.TYPE).isSupported) return;
    FocusOnStoresDelegate target = this.target;
    // Because target is cleared first, a repeated unbind always reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mRlCancelCollection = null;
    target.mIvSelectAll = null;

    // Removing the listeners drops the references to target that the anonymous listeners hold; the
    // views are then released.
    rightBtnView.setOnClickListener(null);
    rightBtnView = null;
    backView.setOnClickListener(null);
    backView = null;
    selectAllView.setOnClickListener(null);
    selectAllView = null;
    cancelAttentionView.setOnClickListener(null);
    cancelAttentionView = null;
  }
}
