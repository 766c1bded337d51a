/*
 * Builds a page with a visible back arrow, a notice title and a vertical list, reusing the seller
 * guide layout. The back arrow pops this page off the fragment stack; the list gets a linear
 * layout manager here.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.notice;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;

/**
 * The business notice page of the store grid: a title bar with a back arrow above a vertical list,
 * laid out like the business guide.
 */
public class BusinessNoticeDelegate extends StatusBarFragment {

    @Override
    public Object getLayout() {
        return R.layout.delegate_seller_guide;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        final View back = rootView.findViewById(R.id.iv_title_back);
        // The back arrow in the shared layout is shown here, and a tap on it returns to the
        // previous page.
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getSupportDelegate().pop();
            }
        });
        final AppCompatTextView title = rootView.findViewById(R.id.tv_title);
        // The title is set in code, so the shared layout shows the notice title instead of the
        // guide's.
        title.setText(getResources().getString(R.string.business_notice_text));
        final RecyclerView recyclerView = rootView.findViewById(R.id.rv_seller_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    }
}
