/*
 * Screen with a title, a back button and a refresh layout around a list backed by
 * BusinessUnderLineOrderAdapter. getLayout names the layout. The binding class fills the @BindView
 * fields and wires the back image to onBackClick. initView then sets up the list, whose adapter
 * starts with null data.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;

public class BusinessUnderLineOrderDelegate extends StatusBarFragment {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * The title, refresh layout and list fields are filled by
   * BusinessUnderLineOrderDelegate_ViewBinding and set to null by its unbind.
   */
  @BindView(R.id.tv_business_title)
  AppCompatTextView mTvTitle = null;
  @BindView(R.id.smart_refresh_layout_order)
  SmartRefreshLayout mRefreshLayout = null;
  @BindView(R.id.rv_order_recyclerview)
  RecyclerView mRecyclerView = null;

  private BusinessUnderLineOrderAdapter adapter;

  /**
   * Reached through the binding class, which wraps the call in a debouncing click listener.
   */
  @OnClick(R.id.iv_business_back)
  void onBackClick(){
    if(PatchProxy.proxy(new Object[0], this,
            changeQuickRedirect,false, 1889,
            new Class[0], Void.TYPE).isSupported){
      return;
    }
    c().l();
  }

  @Override
  public Object getLayout() {
    PatchProxyResult result=PatchProxy.proxy(new Object[0], this,
            changeQuickRedirect,false, 1890,
            new Class[0], Object.class);
    if(result.isSupported){
      return (Object)result.result;
    }
    return R.layout.delegate_business_under_line_order;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if(PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this,
            changeQuickRedirect,false, 1891,
            new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported){
      return;
    }
    // mRecyclerView must already be bound when this runs, since initRecycler uses it.
    initRecycler();
  }

  private void initRecycler(){
    if(PatchProxy.proxy(new Object[0], this,
            changeQuickRedirect,false, 1892,
            new Class[0], Void.TYPE).isSupported){
      return;
    }
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    adapter = new BusinessUnderLineOrderAdapter(null);
    mRecyclerView.setAdapter(adapter);
    // The gap of 20 is passed as given, without the DensityUtils.dipToPx conversion that
    // BusinessOrderListDelegate applies to its 10.
    mRecyclerView
            .addItemDecoration(BaseDecoration
                    .create(activity, ContextCompat.getColor(activity, R.color.app_background), 20));
  }

}
