/*
 * Connects the SearchLocationDelegate view fields to views in an inflated layout and wires the
 * cancel view's click to cancelClick. The constructor looks up every required view and fails if
 * one is missing or has the wrong type. unbind clears all of those fields again and removes the
 * click listener, and it may be called only once per binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.map2;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class SearchLocationDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Cleared in unbind. A null target means the binding has already been released.
   */
  private SearchLocationDelegate target;

  /**
   * Kept so unbind can detach the click listener set on it.
   */
  private View cancelView;

  @UiThread
  public SearchLocationDelegate_ViewBinding(
      final SearchLocationDelegate target, View source) {
    this.target = target;

    target.mSearchView = Utils
        .findRequiredViewAsType(source, R.id.tv_search_view, "field 'mSearchView'",
            AppCompatTextView.class);
    target.mTitleLayout = Utils
        .findRequiredViewAsType(source, R.id.ll_title_layout, "field 'mTitleLayout'",
            LinearLayoutCompat.class);
    target.mIVMessage = Utils
        .findRequiredViewAsType(source, R.id.iv_message, "field 'mIVMessage'",
            AppCompatImageView.class);
    // The cancel view is looked up once without a type, kept for its listener, and then cast to
    // set the field.
    View view = Utils
        .findRequiredView(source, R.id.tv_title_cancel, "field 'mTitleCancel' and method 'cancelClick'");
    target.mTitleCancel = Utils
        .castView(view, R.id.tv_title_cancel, "field 'mTitleCancel'",
            AppCompatTextView.class);
    cancelView = view;
    // DebouncingOnClickListener ignores repeat clicks that arrive before it re-enables, so a quick
    // double tap calls cancelClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public static ChangeQuickRedirect changeQuickRedirect;
      @Override
      public void doClick(View v) {if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 2647, new Class[]{View.class}, void.class).isSupported) {return;}
        target.cancelClick();
      }
    });
    target.mEdSearchView = Utils
        .findRequiredViewAsType(source, R.id.ed_search_view, "field 'mEdSearchView'",
            AppCompatEditText.class);
    target.mTitleShopSearch = Utils
        .findRequiredViewAsType(source, R.id.tv_title_shop_search, "field 'mTitleShopSearch'",
            AppCompatTextView.class);
    target.mRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.rv_search_location, "field 'mRecyclerView'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2646, new Class[0], void.class).isSupported) {return;}
    SearchLocationDelegate target = this.target;
    // A second unbind fails here instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchView = null;
    target.mTitleLayout = null;
    target.mIVMessage = null;
    target.mTitleCancel = null;
    target.mEdSearchView = null;
    target.mTitleShopSearch = null;
    target.mRecyclerView = null;

    // Removing the listener drops the anonymous listener's reference to the fragment it captured.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
