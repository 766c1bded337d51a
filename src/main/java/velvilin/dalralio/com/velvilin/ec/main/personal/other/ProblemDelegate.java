/*
 * Help-list screen that shows a back arrow, picks its title from the DELEGATE_TYPE argument, and
 * sets up a vertical RecyclerView with a GuideTouchListener that receives this fragment. Back taps
 * reach onBackClick through the binding class, which calls the support delegate's l method.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;

/**
 *  常见问题
 */
public class ProblemDelegate extends StatusBarFragment {

    @BindView(R.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    @Override
    public Object getLayout() {
        return R.layout.delegate_problem;
    }

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R.id.rv_problem_recycler_view)
    RecyclerView mRecyclerView = null;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().l();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIvBack.setVisibility(View.VISIBLE);
        // getArguments() must not be null here. A missing key reads as 0 and so falls through to
        // the default title.
        final int type = getArguments().getInt("DELEGATE_TYPE");
        // 18: 会员须知
        if(type==18){
            // Type 18 picks the vip_notice string; any other value, including 0, shows "常见问题解答".
            mTvTitle.setText(getResources().getString(R.string.vip_notice));
        }else{
            mTvTitle.setText("常见问题解答");
        }
        // A LinearLayoutManager built with only a context lays rows out vertically.
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mRecyclerView.addOnItemTouchListener(new GuideTouchListener(this));
    }
}
