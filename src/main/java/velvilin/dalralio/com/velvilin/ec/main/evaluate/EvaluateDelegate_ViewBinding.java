/*
 * Connects EvaluateDelegate to its layout through ButterKnife's Unbinder contract. The constructor
 * looks up each required view by id in source, casts it into the matching delegate field, and
 * gives the back arrow and all four tabs a DebouncingOnClickListener that calls the matching
 * delegate handler. Those five clickable views are kept here so that unbind can detach their
 * listeners. unbind nulls the delegate's view fields and these references, and a second call
 * throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.evaluate;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class EvaluateDelegate_ViewBinding implements Unbinder {
  public static ChangeQuickRedirect quickRedirect; // Hot patch tag
  /**
   * Holds the delegate until unbind; a null value marks bindings as already cleared.
   */
  private EvaluateDelegate target;

  /**
   * Each clickable view is kept only so that unbind can remove its listener.
   */
  private View viewBack;

  private View viewAllEvaluate;

  private View viewPositiveEvaluate;

  private View viewModerateEvaluate;

  private View viewNegativeEvaluate;

  @UiThread
  public EvaluateDelegate_ViewBinding(final EvaluateDelegate target, View source) {
    this.target = target;

    View view;
    // A required view that is missing or of the wrong type makes ButterKnife throw, and the quoted
    // description names the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_goods_evaluate_list, "field 'mRecyclerView'", RecyclerView.class);
    // A single lookup serves both the field and the click handler, which is why the description
    // names both.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
    target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
    viewBack = view;
    // ButterKnife's debouncing listener drops a second click that arrives before the previous
    // click's reset is posted, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect; // Hot patch tag

      @Override
      public void doClick(View v) {
        // When a patch is loaded for this method, proxy runs it and the delegate handler is not
        // called.
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 635, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onBackClick();
      }
    });
    // The four tabs follow the same pattern: look the view up, cast it into the field, keep it,
    // and attach a listener that calls the tab's handler.
    view = Utils.findRequiredView(source, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate' and method 'onAllEvaluate'");
    target.mTvAllEvaluate = Utils.castView(view, R.id.tv_goods_details_all_evaluate, "field 'mTvAllEvaluate'", AppCompatTextView.class);
    viewAllEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect; // Hot patch tag

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 636, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onAllEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_good_evaluate, "field 'mTvPositiveEvaluate' and method 'onPositiveEvaluate'");
    target.mTvPositiveEvaluate = Utils.castView(view, R.id.tv_goods_details_good_evaluate, "field 'mTvPositiveEvaluate'", AppCompatTextView.class);
    viewPositiveEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect; // Hot patch tag

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 637, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onPositiveEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_centent_evaluate, "field 'mTvModerateEvaluate' and method 'onModerateEvaluate'");
    target.mTvModerateEvaluate = Utils.castView(view, R.id.tv_goods_details_centent_evaluate, "field 'mTvModerateEvaluate'", AppCompatTextView.class);
    viewModerateEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect; // Hot patch tag

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 638, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onModerateEvaluate();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate' and method 'onNegativeEvaluate'");
    target.mTvNegativeEvaluate = Utils.castView(view, R.id.tv_goods_details_negative_evaluate, "field 'mTvNegativeEvaluate'", AppCompatTextView.class);
    viewNegativeEvaluate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect quickRedirect; // Hot patch tag

      @Override
      public void doClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 639, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        target.onNegativeEvaluate();
      }
    });
    // The title has no click handler, so it is only cast into its field and not kept here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 634, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    EvaluateDelegate target = this.target;
    // Reading target into a local first lets the guard reject a second unbind before anything else
    // is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so any later unbind fails at the guard
    // above.
    this.target = null;

    target.mRecyclerView = null;
    target.mIvBack = null;
    target.mTvAllEvaluate = null;
    target.mTvPositiveEvaluate = null;
    target.mTvModerateEvaluate = null;
    target.mTvNegativeEvaluate = null;
    target.mTvTitle = null;

    // Removing the listeners stops these views from holding handlers that still reference the
    // delegate.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewAllEvaluate.setOnClickListener(null);
    viewAllEvaluate = null;
    viewPositiveEvaluate.setOnClickListener(null);
    viewPositiveEvaluate = null;
    viewModerateEvaluate.setOnClickListener(null);
    viewModerateEvaluate = null;
    viewNegativeEvaluate.setOnClickListener(null);
    viewNegativeEvaluate = null;
  }
}
