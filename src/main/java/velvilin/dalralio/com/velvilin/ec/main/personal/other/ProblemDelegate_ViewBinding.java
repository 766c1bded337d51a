package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Connects ProblemDelegate's back arrow, title and RecyclerView fields to views in its layout and
 * routes back-arrow taps to onBackClick. unbind clears the three fields and detaches the listener.
 * Construction needs the layout to contain all three ids, and unbind may run only once.
 */
public class ProblemDelegate_ViewBinding implements Unbinder {
    private ProblemDelegate target;

    private View backView;

    @UiThread
    public ProblemDelegate_ViewBinding(final ProblemDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with this description when the id is missing, so the layout must
        // include iv_title_back.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // The cast checks that the view is a RecyclerView; a different widget type under this id
        // fails with the field name in the message.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_problem_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ProblemDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before resetting the fields makes any later unbind throw above instead
        // of repeating the work.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;

        // Detaching the listener releases the reference the anonymous listener holds on the
        // fragment.
        backView.setOnClickListener(null);
        backView = null;

    }
}
