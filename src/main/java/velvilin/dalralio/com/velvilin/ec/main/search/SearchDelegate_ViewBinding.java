/*
 * Looks up the search screen's views by id, stores them in SearchDelegate's fields, and routes
 * four debounced clicks to its handler methods. unbind later detaches those listeners and nulls
 * the fields. The constructor must run before the delegate touches any bound field. unbind may run
 * only once, because the first call clears target. The four clicked views are also kept in this
 * object's own fields, because the delete-history view has no field on the target and unbind needs
 * every clicked view after the target's fields are gone.
 */
package velvilin.dalralio.com.velvilin.ec.main.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zhy.view.flowlayout.TagFlowLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class SearchDelegate_ViewBinding implements Unbinder {
  private SearchDelegate target;

  private View viewBack;

  private View viewSearch;

  private View viewClear;

  private View viewDeleteHistory;

  @UiThread
  public SearchDelegate_ViewBinding(final SearchDelegate target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when source has no view with this id. The quoted description names
    // the field and method, so the exception message shows what needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onBackClickListener'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    viewBack = view;
    // DebouncingOnClickListener drops a second click that arrives before the first click's posted
    // reset has run, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClickListener();
      }
    });
    target.mEdSearchView = Utils.findRequiredViewAsType(source, R.id.ed_search_view, "field 'mEdSearchView'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "field 'mTitleSearch' and method 'onSearchShopClickListener'");
    target.mTitleSearch = Utils.castView(view, R.id.tv_search, "field 'mTitleSearch'", AppCompatTextView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchShopClickListener();
      }
    });
    target.mLLHotSearchLayout = Utils.findRequiredViewAsType(source, R.id.ll_hot_search_layout, "field 'mLLHotSearchLayout'", LinearLayoutCompat.class);
    target.mHotLayout = Utils.findRequiredViewAsType(source, R.id.hot_search_flow_layout, "field 'mHotLayout'", TagFlowLayout.class);
    target.mHistoryLayout = Utils.findRequiredViewAsType(source, R.id.history_search_flow_layout, "field 'mHistoryLayout'", TagFlowLayout.class);
    target.mLLHistoryLayout = Utils.findRequiredViewAsType(source, R.id.ll_history_layout, "field 'mLLHistoryLayout'", LinearLayoutCompat.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mIvClear' and method 'onClickClearSearchText'");
    target.mIvClear = Utils.castView(view, R.id.iv_clear, "field 'mIvClear'", AppCompatImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickClearSearchText();
      }
    });
    // Only a click handler is bound here: the view is found but not cast or stored on the target,
    // so viewDeleteHistory is the sole reference unbind can use to detach it.
    view = Utils.findRequiredView(source, R.id.iv_delete_history, "method 'onDeleteHistoryClickListener'");
    viewDeleteHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDeleteHistoryClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the field resets makes a second unbind throw instead of repeating the
    // work.
    this.target = null;

    target.mIvBack = null;
    target.mEdSearchView = null;
    target.mTitleSearch = null;
    target.mLLHotSearchLayout = null;
    target.mHotLayout = null;
    target.mHistoryLayout = null;
    target.mLLHistoryLayout = null;
    target.mIvClear = null;

    // Each listener captures target, so removing it stops the views from keeping the delegate
    // reachable after unbinding.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewDeleteHistory.setOnClickListener(null);
    viewDeleteHistory = null;
  }
}
