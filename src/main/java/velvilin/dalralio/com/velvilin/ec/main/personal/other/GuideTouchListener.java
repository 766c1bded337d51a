package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.BaseFragment;

/**
 * Row taps of the question and business-guide lists (ProblemDelegate, SellerGuideDelegate). Their
 * rows only show text and no screen opens from them, so the taps are taken and nothing follows.
 */
public class GuideTouchListener extends SimpleClickListener {
    private final BaseFragment delegate;

    public GuideTouchListener(BaseFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {
    }
}
