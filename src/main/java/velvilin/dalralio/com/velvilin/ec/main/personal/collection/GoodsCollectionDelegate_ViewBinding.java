/*
 * Connects GoodsCollectionDelegate to its inflated layout. The constructor finds each required
 * view in source, stores it in the delegate's fields, and attaches debounced click listeners that
 * call the delegate's handlers. unbind reverses this by clearing the fields and listeners. It can
 * succeed only once per binding, because a second call finds target null and throws. The
 * tv_right_btn view serves both as the mTvTitleRight field and as the edit/complete click source.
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

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * 我的收藏
 */
public class GoodsCollectionDelegate_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind; a null value marks the binding as already
     * cleared.
     */
    private GoodsCollectionDelegate target;

    /**
     * Views that received click listeners are kept so unbind can detach those listeners.
     */
    private View rightButtonView;
    private View backButtonView;
    private View selectAllView;
    private View cancelAttentionView;

    /**
     * Every findRequired lookup throws if its id is missing from source, so the layout must
     * contain every bound id.
     */
    @UiThread
    public GoodsCollectionDelegate_ViewBinding(GoodsCollectionDelegate target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // Looked up once and used twice: cast into mTvTitleRight and given the edit/complete click
        // listener.
        View viewRightButton = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvTitleRight' and method 'onEditOrCompleteClick'");
        target.mTvTitleRight = Utils.castView(viewRightButton, R.id.tv_right_btn, "field 'mTvTitleRight'", AppCompatTextView.class);
        rightButtonView = viewRightButton;
        // DebouncingOnClickListener suppresses rapid repeated clicks, so one burst of taps reaches
        // onEditOrCompleteClick once.
        rightButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEditOrCompleteClick();
            }
        });

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh_layout_order, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_order_recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mRlGoodsCancelCollectionLayout = Utils.findRequiredViewAsType(source, R.id.rl_cancel_collection, "field 'mRlGoodsCancelCollectionLayout'", RelativeLayout.class);
        target.mIvSelectAll = Utils.findRequiredViewAsType(source, R.id.iv_select_all, "field 'mIvSelectAll'", AppCompatImageView.class);

        backButtonView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
        backButtonView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        selectAllView = Utils.findRequiredView(source, R.id.ll_select_all, "method 'onClickSelectAll'");
        selectAllView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickSelectAll();
            }
        });
        cancelAttentionView = Utils.findRequiredView(source, R.id.tv_cancel_attention, "method 'onCancelCollectionClick'");
        cancelAttentionView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelCollectionClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        GoodsCollectionDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that any later unbind call hits the guard above.
        this.target = null;

        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.mRlGoodsCancelCollectionLayout = null;
        target.mIvSelectAll = null;

        // Each listener is removed before its view reference is dropped, so the views stop calling
        // back into the delegate.
        rightButtonView.setOnClickListener(null);
        rightButtonView = null;
        backButtonView.setOnClickListener(null);
        backButtonView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
        cancelAttentionView.setOnClickListener(null);
        cancelAttentionView = null;
    }
}
