/*
 * Shows one store's goods in a two-column staggered grid, paged from v1/store/goodsList. Becoming
 * visible, b(), a(), a price-sort event and tapping the error view all lead to requestGoods.
 * requestGoods sends sid, page, size and one sort key chosen by delegateType. On success, the
 * count goes into totalCount and the converted page either replaces the list or is appended,
 * depending on the shared refreshing flag. Once the adapter holds totalCount items, b(false) is
 * called on the refresh layout and a no-more-data footer is shown. Failures show a toast and swap
 * the adapter's empty view.
 */
package velvilin.dalralio.com.velvilin.ec.main.shop;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DensityUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.DividerGridItemDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public class ShopGoodsListDelegate2 extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, com.scwang.smartrefresh.layout.c.d {
  public static ChangeQuickRedirect quickRedirect;

  private SmartRefreshLayout refreshLayout;
  private int page = 1;
  private int pageSize = 10;
  /**
   * True when the next response should replace the list and trigger g() on the refresh layout.
   * False for an appended page, which triggers h() instead.
   */
  private boolean refreshing = true;
  /**
   * Sent as "price" only when delegateType is 10. It is set only from the price-sort callback.
   */
  private int priceSort = 0;
  /**
   * Total goods count from the last successful response. It is compared with the adapter's item
   * count to decide whether another page exists.
   */
  private int totalCount;
  private int sid;
  private int delegateType;
  private WeakHashMap<String, Object> requestParams = new WeakHashMap<>();
  private View emptyView;
  private View errorView;
  private View noMoreDataView;
  private View loadingView;
  private ShopGoodsAdapter goodsAdapter;

  @Override
  public Object getLayout() {
    final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3691, new Class[0], Object.class);
    if (result.isSupported) {
      return result.result;
    }
    return R.layout.refresh_order_list_layout;
  }

  RecyclerView recyclerView;

  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, quickRedirect, false, 3692, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
      return;
    }

    // These views must be looked up before initEmptyViews runs, because it inflates its views
    // against the recycler's parent.
    recyclerView = rootView.findViewById(R.id.rv_order_recyclerview);
    refreshLayout = rootView.findViewById(R.id.smart_refresh_layout_order);
    initEmptyViews();
    // The fragment needs arguments holding sid and DELEGATE_TYPE, since null arguments would throw
    // here.
    sid = getArguments().getInt("sid");
    delegateType = getArguments().getInt("DELEGATE_TYPE");
    // Runs after initEmptyViews because it installs loadingView as the adapter's first empty view.
    initRecycler();
    // The fragment registers itself for both listener interfaces it implements; their callbacks
    // are b and a below.
    refreshLayout.a((com.scwang.smartrefresh.layout.c.d) this);
    refreshLayout.a((com.scwang.smartrefresh.layout.c.b_2) this);
    errorView.setOnClickListener(new View.OnClickListener() {
      public static ChangeQuickRedirect quickRedirect;

      @Override
      public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 3701, new Class[]{View.class}, Void.TYPE).isSupported) {
          return;
        }
        // Retries with the current page and refreshing values. A failed refresh is repeated as a
        // refresh, and a failed later page is repeated with the page number a() already advanced.
        requestGoods();
      }
    });
  }

  private void initEmptyViews() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3693, new Class[0], Void.TYPE).isSupported) return;
    emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) recyclerView.getParent(), false);
    errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) recyclerView.getParent(), false);
    loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) recyclerView.getParent(), false);
    noMoreDataView = getLayoutInflater().inflate(R.layout.bottom_no_data_layout, null);
  }

  private void initRecycler() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3694, new Class[0], Void.TYPE).isSupported) return;
    final StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    recyclerView.setLayoutManager(manager);
    goodsAdapter = new ShopGoodsAdapter(null);
    recyclerView.setAdapter(goodsAdapter);
    // Converts 10 dp to pixels for the grid divider spacing.
    final int dixing = DensityUtils.dipToPx(activity, 10);
    final DividerGridItemDecoration itemDecoration = new DividerGridItemDecoration(dixing);
    recyclerView.addItemDecoration(itemDecoration);
    // Taps open goods detail through ShopDelegate.activeDelegate, which is read once here.
    recyclerView.addOnItemTouchListener(new ShopGoodsClickListener(ShopDelegate.activeDelegate));
    // The loading view stays until the first response either sets data or installs another empty
    // view.
    goodsAdapter.setEmptyView(loadingView);
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    if (PatchProxy.proxy(new Object[]{new Byte(isVisibleToUser ? (byte) 1 : (byte) 0)}, this, quickRedirect, false, 3695, new Class[]{boolean.class}, Void.TYPE).isSupported) {
      return;
    }

    super.setUserVisibleHint(isVisibleToUser);
    // sid and delegateType are read again here, so requestGoods has them however this call is
    // ordered against initView. The response callbacks still need the views that initView sets up.
    sid = getArguments().getInt("sid");
    delegateType = getArguments().getInt("DELEGATE_TYPE");
    // Every time the page becomes visible, it restarts at page 1 as a refresh.
    if (isVisibleToUser) {
      page = 1;
      refreshing = true;
      if (delegateType == 10) {
        // Only the type 10 list listens for GOODS_PRICE_SORT. The event value must be an Integer,
        // and each event starts a fresh first-page request with that sort.
        CallbackRegistry.getInstance().register(CallbackType.GOODS_PRICE_SORT, new EventCallback() {
          public static ChangeQuickRedirect quickRedirect;

          @Override
          public void executeCallback(@Nullable Object priceSort) {
            if (PatchProxy.proxy(new Object[]{priceSort}, this, quickRedirect, false, 3702, new Class[]{Object.class}, Void.TYPE).isSupported) {
              return;
            }

            ShopGoodsListDelegate2.this.priceSort = (Integer) priceSort;
            page = 1;
            refreshing = true;
            requestGoods();
          }
        });
      }
      requestGoods();
    }
  }

  private void requestGoods() {
    if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3696, new Class[0], Void.TYPE).isSupported) return;
    // The map is cleared so it holds only this request's keys.
    requestParams.clear();
    requestParams.put("sid", sid);
    requestParams.put("page", page);
    requestParams.put("size", pageSize);
    // delegateType adds at most one key: 8 sends new=0, 9 sends sales=0, 10 sends price=priceSort,
    // and any other value adds nothing. For example, type 10 with priceSort 1 on page 2 sends sid,
    // page=2, size=10 and price=1.
    switch (delegateType) {
      case 8:
        requestParams.put("new", 0);
        break;
      case 9:
        requestParams.put("sales", 0);
        break;
      case 10:
        requestParams.put("price", priceSort);
        break;

      default:
        break;
    }
    ApiRequest.newBuilder()
        .url("v1/store/goodsList")
        .params(requestParams)
        .success(new SuccessCallback() {
          public static ChangeQuickRedirect quickRedirect;

          @Override
          public void onSuccess(String response) {
            if (PatchProxy.proxy(new Object[]{response}, this, quickRedirect, false, 3705, new Class[]{String.class}, Void.TYPE).isSupported) {
              return;
            }

            final com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
            // errorCode must be present because it is unboxed into int. msg is only shown when
            // errorCode is not 0.
            final int errorCode = jsonObject.getInteger("errorCode");
            final String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
            if (errorCode == 0) {
              final com.alibaba.fastjson.JSONObject dataObject = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
              if (dataObject != null) {
                // When data is absent, totalCount keeps its previous value.
                totalCount = dataObject.getInteger("count");
              }
              // The converter gets the whole response and reads data.data itself.
              final ArrayList<MultipleItemEntity> datas = new ShopGoodsListConverter().setJsonData(response).convert();
              if (datas != null) {
                setGoodsData(refreshing, datas);
              } else {
                showMessage("暂无数据!", emptyView);
              }
            } else {
              // A non-zero errorCode shows the server message with emptyView rather than
              // errorView, so the tap-to-retry on errorView is not shown in this case.
              showMessage(msg, emptyView);
            }
          }
        })
        .failure(new FailureCallback() {
          public static ChangeQuickRedirect quickRedirect;
          @Override
          public void onFailure() {
            if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 3704, new Class[0], Void.TYPE).isSupported) {
              return;
            }

            // Both the failure and error paths show errorView, whose click listener calls
            // requestGoods again.
            showMessage("网络繁忙,请稍后再试!", errorView);
          }
        })
        .error(new ErrorCallback() {
          public static ChangeQuickRedirect quickRedirect;
          @Override
          public void onError(int code, String msg) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, quickRedirect, false, 3703, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
              return;
            }

            showMessage("网络连接失败,请检查网络状态!", errorView);
          }
        })
        .build()
        .get();

  }

  /**
   * The emptyView parameter shadows the field, and callers pass either the field's emptyView or
   * errorView. The method calls g() after a refresh and h() after an append, as setGoodsData does,
   * then makes the given view the adapter's empty view.
   */
  private void showMessage(String msg, View emptyView) {
    if (PatchProxy.proxy(new Object[]{msg, emptyView}, this, quickRedirect, false, 3697, new Class[]{String.class, View.class}, Void.TYPE).isSupported) return;
    ToastUtil.showToast(activity, msg);
    if (refreshing) {
      refreshLayout.g();
    } else {
      refreshLayout.h();
    }
    goodsAdapter.setEmptyView(emptyView);
  }

  /**
   * refreshing is passed in and shadows the field; the caller passes the field's own value.
   */
  private void setGoodsData(boolean refreshing, List datas) {
    if (PatchProxy.proxy(new Object[]{new Byte(refreshing ? (byte) 1 : (byte) 0), datas}, this, quickRedirect, false, 3698, new Class[]{boolean.class, List.class}, Void.TYPE).isSupported)
      return;
    // A null list counts as zero items.
    final int size = datas == null ? 0 : datas.size();
    if (refreshing) {
      refreshLayout.g();
      // A refresh replaces all data, while an append adds only non-empty pages.
      goodsAdapter.setNewData(datas);
    } else {
      if (size > 0) {
        goodsAdapter.addData(datas);
      }
      refreshLayout.h();
    }
    // Both branches run the same check, so the end of the list depends only on totalCount against
    // the adapter's item count. For example, with totalCount 23 and pageSize 10, pages 1 and 2
    // give 20 items. Page 3 adds 3, and since 23 <= 23 it calls b(false) and shows the footer.
    if (size < pageSize) {
      //如果已经到了最后一页
      if (totalCount <= goodsAdapter.getItemCount()) {
        //禁止加载更多
        refreshLayout.b(false);
        //显示没有数据底布局
        if (goodsAdapter.getFooterLayout() != null) {
          // Removing the footer first keeps the same view from being added twice when this runs
          // again.
          goodsAdapter.removeFooterView(noMoreDataView);
        }
        goodsAdapter.setFooterView(noMoreDataView);
      }
    } else {
      if (totalCount <= goodsAdapter.getItemCount()) {
        //禁止加载更多
        refreshLayout.b(false);
        //显示没有数据底布局
        if (goodsAdapter.getFooterLayout() != null) {
          goodsAdapter.removeFooterView(noMoreDataView);
        }
        goodsAdapter.setFooterView(noMoreDataView);
      }
    }
  }

  @Override
  public void b(@NonNull j refreshLayout) {
    if (PatchProxy.proxy(new Object[]{refreshLayout}, this, quickRedirect, false, 3699, new Class[]{j.class}, Void.TYPE).isSupported) {
      return;
    }
    // Restarts at page 1 as a refresh. It also calls b(true) to undo the b(false) made when the
    // last page was reached.
    page = 1;
    refreshing = true;
    //恢复没有更多数据的设置
    if (this.refreshLayout != null) {
      this.refreshLayout.b(true);
    }
    requestGoods();
  }

  @Override
  public void a(@NonNull j refreshLayout) {
    if (PatchProxy.proxy(new Object[]{refreshLayout}, this, quickRedirect, false, 3700, new Class[]{j.class}, Void.TYPE).isSupported) {
      return;
    }
    // Marks the next response as an append. If the adapter already holds totalCount items,
    // b(false) is called and no request is made. Otherwise the page advances, for example from 2
    // to 3, and is requested.
    refreshing = false;
    if (totalCount <= goodsAdapter.getItemCount()) {
      this.refreshLayout.b(false);
    } else {
      page += 1;
      requestGoods();
    }
  }
}
