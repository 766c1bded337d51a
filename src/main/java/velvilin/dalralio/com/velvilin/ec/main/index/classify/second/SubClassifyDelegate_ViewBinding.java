/*
 * Connects SubClassifyDelegate's view fields to the views with matching ids in the inflated layout
 * and wires the back button to onBackClickListener; unbind undoes all of it. The constructor fills
 * the target's fields and unbind sets them back to null, so the fields hold views only between
 * those two calls. A second unbind throws IllegalStateException.
 */
package velvilin.dalralio.com.velvilin.ec.main.index.classify.second;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.RoundImageView;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;

public class SubClassifyDelegate_ViewBinding implements Unbinder {
    private SubClassifyDelegate mTarget;
    private View mBackClickView;

    @UiThread
    public SubClassifyDelegate_ViewBinding(final SubClassifyDelegate target, View source) {
        this.mTarget = target;

        // findRequiredViewAsType throws with the given description when the id is missing or the
        // view has another type, so a layout change that breaks a field shows up at bind time.
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.sub_classify_scroll_view, "field 'mScrollView'", IdeaScrollView.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        // The back button is looked up once and serves both as the field and as the click source;
        // mBackClickView keeps it so unbind can remove the listener.
        View temp = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClickListener'");
        target.mIvTitleBack = Utils.castView(temp, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
        mBackClickView = temp;
        // DebouncingOnClickListener suppresses rapid repeat clicks, so a quick double tap pops the
        // fragment only once.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClickListener();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_root_layout, "field 'mRootLayout'", RelativeLayout.class);
        target.mIvBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'mIvBanner'", RoundImageView.class);
        target.mRvSubClassify = Utils.findRequiredViewAsType(source, R.id.rv_sub_classify, "field 'mRvSubClassify'", RecyclerView.class);
        target.mRlGuessYouLikeView = Utils.findRequiredViewAsType(source, R.id.rl_guess_you_like_view, "field 'mRlGuessYouLikeView'", RelativeLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_classify, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // mTarget is cleared first, so a second call sees null and throws. Every bound field is
        // then nulled and the click listener removed, so the button no longer references the
        // fragment.
        SubClassifyDelegate target = this.mTarget;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.mTarget = null;
            target.mScrollView = null;
            target.mToolbar = null;
            target.mIvTitleBack = null;
            target.mTvTitle = null;
            target.mRootLayout = null;
            target.mIvBanner = null;
            target.mRvSubClassify = null;
            target.mRlGuessYouLikeView = null;
            target.mRecyclerView = null;
            this.mBackClickView.setOnClickListener(null);
            this.mBackClickView = null;
        }
    }
}
