/*
 * Connects ShareDelegate's annotated fields to views in the inflated layout and routes taps on the
 * back button to onBackClick. The constructor looks up each required view by id, casts it to the
 * field's type, and keeps the back button so its listener can be removed later. unbind clears
 * every bound field and that listener. It may run only once: target is set to null on the first
 * call, so a second call throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.share;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class ShareDelegate_ViewBinding implements Unbinder {
    private ShareDelegate target;

    private View backClickView;

    @UiThread
    public ShareDelegate_ViewBinding(final ShareDelegate target, View source) {
        this.target = target;

        View view;
        // The back button is both a field and a click target, so the lookup description names
        // both, and the view is kept in backClickView.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backClickView = view;
        // Taps pass through DebouncingOnClickListener before reaching onBackClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        // Each remaining field is found and cast in one call. A missing id or a wrong view type
        // fails here, with the field name in the message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvCommissionTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_commission_total_money, "field 'mTvCommissionTotalMoney'", AppCompatTextView.class);
        target.mTvShareCount = Utils.findRequiredViewAsType(source, R.id.tv_share_count, "field 'mTvShareCount'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_share, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.recyclerrefreshlayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ShareDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared before the fields, which is what makes a repeated unbind throw.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvCommissionTotalMoney = null;
        target.mTvShareCount = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Detaching the listener drops the anonymous listener, which holds a reference to target.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
