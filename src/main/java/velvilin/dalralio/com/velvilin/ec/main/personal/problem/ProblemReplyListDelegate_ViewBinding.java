/*
 * Connects ProblemReplyListDelegate to its inflated layout and disconnects it again. The
 * constructor looks up the title, refresh layout and list by id into the fragment's fields and
 * wires the back icon to onBackClickListener through a debouncing listener; unbind reverses this
 * and may run only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class ProblemReplyListDelegate_ViewBinding implements Unbinder {
  private ProblemReplyListDelegate target;

  private View titleBackView;

  @UiThread
  public ProblemReplyListDelegate_ViewBinding(final ProblemReplyListDelegate target, View source) {
    this.target = target;

    View view;
    // Butter Knife's required lookups throw if the id is absent or the view has another type,
    // naming the field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rfl_reply_list, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_reply_list, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    // The back view is kept so unbind can detach its listener.
    titleBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ProblemReplyListDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of repeating the cleanup.
    this.target = null;

    target.mTvTitle = null;
    target.mRefreshLayout = null;
    // The null checks on mRefreshLayout in the fragment's showReplies and finishRefresh cover
    // responses that arrive after this point.
    target.mRecyclerView = null;

    titleBackView.setOnClickListener(null);
    titleBackView = null;
  }
}
