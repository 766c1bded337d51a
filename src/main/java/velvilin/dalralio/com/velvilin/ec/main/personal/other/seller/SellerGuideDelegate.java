/*
 * Shows a screen with a title bar and a vertical list. ButterKnife binds the back arrow, title and
 * RecyclerView before initView runs. initView shows the arrow, sets the title, gives the list a
 * LinearLayoutManager and adds a GuideTouchListener that is handed this fragment. A back tap pops
 * this fragment from the delegate stack.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.other.seller;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.BaseFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.other.GuideTouchListener;

public class SellerGuideDelegate extends BaseFragment {

    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    @BindView(R.id.tv_title)
    AppCompatTextView mTitle = null;

    @BindView(R.id.rv_seller_recycler_view)
    RecyclerView mRecyclerView = null;

    @OnClick(R.id.iv_title_back)
    void onBackClickListener(){
        getFragmentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_seller_guide;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // The arrow is made visible in code rather than left to the layout.
        mIvBack.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.business_guide));
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        // The listener is built with this fragment, so it can reach the fragment when it handles a
        // touch on the list.
        mRecyclerView.addOnItemTouchListener(new GuideTouchListener(this));
    }
}
