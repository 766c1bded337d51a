/*
 * Shows a store's red-envelope records as a paged list. initView inflates the empty and error
 * views, reads the token, sets up the RecyclerView, and passes this fragment to mRefreshLayout.a
 * as both a d and a b_2. b resets page to 1 and sets refreshing, while a advances page and clears
 * it; both then call requestRecords. Its callbacks fill the store header and hand the converted
 * records to addRecords, or route problems to onRequestFailed. The refreshing flag decides whether
 * results replace or extend the adapter data, and totalCount with pageSize decides when b(false)
 * is called on the refresh layout.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.d;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * The network callbacks can run after the view has changed, so they null-check each bound view
 * before using it.
 */
public class BusinessRedEnvelopesRecordDelegate extends StatusBarFragment implements com.scwang.smartrefresh.layout.c.b_2, d {
  public static ChangeQuickRedirect redirectPatch;
  
  /**
   * Shared options for the store logo: fit-center, one image for both placeholder and error, all
   * disk caching, and no animation.
   */
  public static final RequestOptions imageOptions = (new RequestOptions()).fitCenter().placeholder(R.mipmap.order_imagenone).error(R.mipmap.order_imagenone).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
  
  private BusinessRedEnvelopesRecordAdapter adapter;
  
  /**
   * 1-based page number sent with each request; b resets it to 1 and a increments it before
   * requesting.
   */
  private int page = 1;
  
  /**
   * Sent as the request size and also used as the threshold in addRecords: a page shorter than
   * this ends paging.
   */
  private int pageSize = 20;
  
  /**
   * Read once in initView and sent with every request, so a token change is not picked up until
   * the view is built again.
   */
  private String token;
  
  /**
   * Bound views start null and are filled by view binding; the numeric ids are passed as they
   * stand.
   */
  @BindView(2131493915)
  AppCompatTextView mTvTitle = null;
  
  @BindView(2131493271)
  CircleImageView ivHeadImage = null;
  
  @BindView(2131494276)
  AppCompatTextView mTvUserName = null;
  
  @BindView(2131494275)
  AppCompatTextView mTvTotalMoney = null;
  
  @BindView(2131493663)
  RecyclerView mRecyclerView = null;
  
  @BindView(2131493494)
  LinearLayoutCompat mStoreLayout = null;
  
  @BindView(2131493495)
  SmartRefreshLayout mRefreshLayout = null;
  
  /**
   * Record total reported by the last successful response; addRecords compares it with the
   * adapter's item count.
   */
  private int totalCount;
  
  /**
   * True after b and false after a; the request callbacks read it to choose between replacing and
   * appending.
   */
  private boolean refreshing;
  
  /**
   * Shown as the adapter's empty view when the server returns a nonzero errorCode or a refresh
   * returns no records.
   */
  private View emptyView;
  
  /**
   * Shown on error and failure callbacks; tapping it repeats the request with the current page and
   * refreshing values.
   */
  private View errorView;
  
  @OnClick(2131493147)
  void onBackClick() {
    if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2066, new Class[0], void.class).isSupported)
      return;
    // Pops through the parent delegate, not through this fragment directly.
    getParentDelegate().pop();
  }
  
  @Override
  public Object getLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2067, new Class[0], Object.class);
    if (result.isSupported)
      return result.result; 
    return velvilin.dalralio.com.velvilin.ec.R.layout.delegate_business_red_envelopes_record;
  }
  
  @Override
  public void initView(@Nullable Bundle bundle, View rootView) {
    if (PatchProxy.proxy(new Object[] { bundle, rootView }, this, redirectPatch, false, 2068, new Class[] { Bundle.class, View.class }, void.class).isSupported)
      return; 
    // Inflated against the list's parent with attachToRoot false, so its layout params fit that
    // parent but it is only attached when the adapter shows it.
    this.emptyView = getLayoutInflater().inflate(velvilin.dalralio.com.velvilin.ec.R.layout.empty_layout, (ViewGroup)this.mRecyclerView.getParent(), false);
    this.errorView = getLayoutInflater().inflate(velvilin.dalralio.com.velvilin.ec.R.layout.error_view, (ViewGroup)this.mRecyclerView.getParent(), false);
    this.token = PersonalInfo.getInstance().getToken();
    this.mTvTitle.setText("红包记录");
    initRecyclerView();
    this.mRefreshLayout.i();
    this.mRefreshLayout.a((d)this);
    this.mRefreshLayout.a((com.scwang.smartrefresh.layout.c.b_2)this);
    // A retry reuses page and refreshing as they stand, so a failed request for page 3 is repeated
    // as page 3.
    this.errorView.setOnClickListener(new View.OnClickListener() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void onClick(View v) {
            if (PatchProxy.proxy(new Object[] { v }, this, redirectPatch, false, 2075, new Class[] { View.class }, void.class).isSupported)
              return;
            BusinessRedEnvelopesRecordDelegate.this.requestRecords();
          }
        });
  }
  
  private void initRecyclerView() {
    if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2069, new Class[0], void.class).isSupported)
      return; 
    this.mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The adapter starts with null data; records arrive later through setNewData or addData.
    this.adapter = new BusinessRedEnvelopesRecordAdapter(null);
    this.mRecyclerView.setAdapter(this.adapter);
    // Rows are separated by a decoration drawn in the app background colour.
    this.mRecyclerView.addItemDecoration(BaseDecoration.create(this.activity, getResources().getColor(velvilin.dalralio.com.velvilin.ec.R.color.app_background), 2));
    this.mRecyclerView.addOnItemTouchListener(new RecordItemTouchListener(this));
  }
  
  private void requestRecords() {
    if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2070, new Class[0], void.class).isSupported)
      return; 
    // Sends token, page and pageSize as parameters; the three callbacks below handle the outcome.
    ApiRequest.newBuilder().setUrl("v1/red/redCount")
      .addParam("token", this.token)
      .addParam("page", Integer.valueOf(this.page))
      .addParam("size", Integer.valueOf(this.pageSize))
      .setSuccessCallback(new SuccessCallback() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void onSuccess(String response) {
            if (PatchProxy.proxy(new Object[] { response }, this, redirectPatch, false, 2078, new Class[] { String.class }, void.class).isSupported)
              return;
            // A null parse result skips all handling, so neither the refresh layout nor the list
            // is touched.
            com.alibaba.fastjson.JSONObject json = com.alibaba.fastjson.JSON.parseObject(response);
            if (json != null) {
              // getInteger returns an Integer, so a missing errorCode unboxes null and throws.
              int errorCode = json.getInteger("errorCode");
              String msg = json.getString("msg");
              // errorCode 0 is the success case; any other code shows msg with the empty view.
              if (errorCode == 0) {
                com.alibaba.fastjson.JSONObject jsonObject = json.getJSONObject("data");
                if (jsonObject != null) {
                  String storeLogo = jsonObject.getString("store_logo");
                  String storeName = jsonObject.getString("store_name");
                  // getDouble and getInteger are unboxed too, so money and count must be present
                  // whenever data is.
                  double money = jsonObject.getDouble("money");
                  // totalCount is updated before addRecords so its end-of-list check uses this
                  // response's count.
                  BusinessRedEnvelopesRecordDelegate.this.totalCount = jsonObject.getInteger("count");
                  if (BusinessRedEnvelopesRecordDelegate.this.ivHeadImage != null) {
                    Glide.with(BusinessRedEnvelopesRecordDelegate.this.activity)
                      .load("https://www.redshop.example/files/" + storeLogo)
                      .apply(BusinessRedEnvelopesRecordDelegate.imageOptions)
                      .into(BusinessRedEnvelopesRecordDelegate.this.ivHeadImage);
                  } 
                  if (BusinessRedEnvelopesRecordDelegate.this.mTvUserName != null)
                    BusinessRedEnvelopesRecordDelegate.this.mTvUserName.setText(storeName); 
                  if (BusinessRedEnvelopesRecordDelegate.this.mTvTotalMoney != null) {
                    // Always shows two decimals, e.g. 12.5 becomes 12.50 and 3 becomes 3.00.
                    DecimalFormat decimalFormat = new DecimalFormat("0.00");
                    BusinessRedEnvelopesRecordDelegate.this.mTvTotalMoney.setText(String.valueOf(decimalFormat.format(money)));
                  } 
                } 
                // Records are converted from the whole response text, so they are parsed even when
                // data is missing.
                ArrayList<MultipleItemEntity> records = new RedEnvelopesListConverter().setJsonData(response).convert();
                // A non-empty page shows the store header and is passed to addRecords in the
                // current mode.
                if (records.size() > 0) {
                  if (BusinessRedEnvelopesRecordDelegate.this.mStoreLayout != null)
                    BusinessRedEnvelopesRecordDelegate.this.mStoreLayout.setVisibility(View.VISIBLE);
                  BusinessRedEnvelopesRecordDelegate.this.addRecords(BusinessRedEnvelopesRecordDelegate.this.refreshing, records);
                } else if (!BusinessRedEnvelopesRecordDelegate.this.refreshing) {
                  // An empty load-more page keeps the loaded records and the store header.
                  BusinessRedEnvelopesRecordDelegate.this.addRecords(false, records);
                } else {
                  // An empty refresh goes through the failure path. It shows the empty view and
                  // hides the store header when no records are shown.
                  BusinessRedEnvelopesRecordDelegate.this.onRequestFailed("暂无数据!", BusinessRedEnvelopesRecordDelegate.this.emptyView);
                } 
              } else {
                BusinessRedEnvelopesRecordDelegate.this.onRequestFailed(msg, BusinessRedEnvelopesRecordDelegate.this.emptyView);
              } 
            } 
          }
        })
      .setErrorCallback(new ErrorCallback() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void onError(int code, String message) {
            if (PatchProxy.proxy(new Object[] { Integer.valueOf(code), message }, this, redirectPatch, false, 2077, new Class[] { int.class, String.class }, void.class).isSupported)
              return;
            // Error and failure both show errorView so the user can tap to retry; only the toast
            // text differs.
            BusinessRedEnvelopesRecordDelegate.this.onRequestFailed("网络繁忙,请稍后再试!", BusinessRedEnvelopesRecordDelegate.this.errorView);
          }
        })
      .setFailureCallback(new FailureCallback() {
          public static ChangeQuickRedirect redirectPatch;
          
          @Override
          public void onFailure() {
            if (PatchProxy.proxy(new Object[0], this, redirectPatch, false, 2076, new Class[0], void.class).isSupported)
              return;
            BusinessRedEnvelopesRecordDelegate.this.onRequestFailed("网络异常,请检查网络状态!", BusinessRedEnvelopesRecordDelegate.this.errorView);
          }
        })
      .build().get();
  }
  
  /**
   * Calls the refresh-layout method that matches the current mode, hides the store header when no
   * records are shown, and shows stateView as the list's empty view.
   */
  private void onRequestFailed(String message, View stateView) {
    if (PatchProxy.proxy(new Object[] { message, stateView }, this, redirectPatch, false, 2071, new Class[] { String.class, View.class }, void.class).isSupported)
      return; 
    if (this.mRefreshLayout != null) {
      if (this.refreshing) {
        this.mRefreshLayout.g();
      } else {
        this.mRefreshLayout.h();
      } 
      // Every failure path calls b(false), the same call addRecords makes when paging ends.
      this.mRefreshLayout.b(false);
    } 
    // The header hides only when nothing is listed, so a failed load-more keeps it beside earlier
    // records.
    if (this.mStoreLayout != null && (this.adapter == null || this.adapter.getData().isEmpty()))
      this.mStoreLayout.setVisibility(View.GONE); 
    if (this.adapter != null)
      this.adapter.setEmptyView(stateView); 
    ToastUtil.showToast(this.activity, message);
  }
  
  /**
   * Replaces the adapter data when refresh is true, otherwise appends. It then checks whether the
   * end of the list has been reached.
   */
  private void addRecords(boolean refresh, List list) {
    int size;
    if (PatchProxy.proxy(new Object[] { new Byte(refresh ? (byte) 1 : (byte) 0), list }, this, redirectPatch, false, 2072, new Class[] { boolean.class, List.class }, void.class).isSupported)
      return; 
    // A null list counts as an empty page of size 0.
    if (list == null) {
      size = 0;
    } else {
      size = list.size();
    } 
    if (refresh) {
      if (this.mRefreshLayout != null)
        this.mRefreshLayout.g(); 
      // Calls g() before replacing the data; the append branch calls h() after appending.
      this.adapter.setNewData(list);
    } else {
      // Only non-empty pages are appended; an empty load-more page still reaches the end-of-list
      // check below.
      if (size > 0)
        this.adapter.addData(list); 
      if (this.mRefreshLayout != null)
        this.mRefreshLayout.h(); 
    } 
    // a short page or all records loaded means there is nothing left to page in
    if (size < this.pageSize || this.totalCount == this.adapter.getItemCount()) {
      // Also shown after a refresh that returns fewer than pageSize records.
      ToastUtil.showToast(this.activity, "没有更多了!");
      if (this.mRefreshLayout != null)
        this.mRefreshLayout.b(false); 
    } 
  }
  
  @Override
  public void b(@NonNull j refreshLayout) {
    if (PatchProxy.proxy(new Object[] { refreshLayout }, this, redirectPatch, false, 2073, new Class[] { j.class }, void.class).isSupported)
      return; 
    // Resets to page 1 and sets refreshing before the request so the callbacks replace the list.
    this.page = 1;
    this.refreshing = true;
    // Calls b(true), the opposite argument to the b(false) used when paging ends or a request
    // fails.
    if (this.mRefreshLayout != null)
      this.mRefreshLayout.b(true); 
    requestRecords();
  }
  
  @Override
  public void a(@NonNull j refreshLayout) {
    if (PatchProxy.proxy(new Object[] { refreshLayout }, this, redirectPatch, false, 2074, new Class[] { j.class }, void.class).isSupported)
      return; 
    // Advances the page and clears refreshing so the results are appended to the current list.
    this.page++;
    this.refreshing = false;
    requestRecords();
  }
}
