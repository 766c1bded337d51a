/*
 * Shows the shipment of one order. The fragment reads a type and an order number from its
 * arguments, picks the member or store endpoint by that type, and requests logistics data with the
 * saved token. A full-size loading view covers the root layout until the first response. A
 * non-zero errorCode, an error callback or a failure puts up an error view, and tapping it repeats
 * the request. On success with bundle_type 1, LogisticsDataConverter splits the response into
 * packages. The first package fills the header, and its express_list becomes timeline rows in
 * LogisticsDetailsInfoAdapter.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.logistics;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

import java.util.ArrayList;

public class LookAtTheLogisticsDelegate extends StatusBarFragment {

    /**
     * Glide options for the goods thumbnail: one placeholder image both while loading and on load
     * error, disk caching of source and transformed data (DiskCacheStrategy.ALL), and no
     * animation.
     */
    public static final RequestOptions IMAGE_OPTION = new RequestOptions()
            .fitCenter()
            .placeholder(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
            .error(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    /**
     * The view fields are set by LookAtTheLogisticsDelegate_ViewBinding and reset to null by its
     * unbind. This is why the network callbacks check several of them for null before use.
     */
    @BindView(R2.id.business_tool_bar)
    Toolbar mToolBar = null;
    @BindView(R2.id.tv_business_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.iv_business_order_image)
    AppCompatImageView mIvGoodsImage = null;
    @BindView(R2.id.tv_business_order_goods_name)
    AppCompatTextView mTvGoodsName = null;
    @BindView(R2.id.tv_business_order_goods_spec)
    AppCompatTextView mTvGoodsSpec = null;
    @BindView(R2.id.tv_business_order_goods_price)
    AppCompatTextView mTvGoodsPrice = null;
    @BindView(R2.id.tv_business_order_number)
    AppCompatTextView mTvOrderNo = null;
    @BindView(R2.id.tv_business_goods_number)
    AppCompatTextView mTvGoodsNumber = null;
    @BindView(R2.id.iv_logistics_image)
    CircleImageView mIvLogisticsCompanyImage = null;
    @BindView(R2.id.tv_logistics_courier_name)
    AppCompatTextView mTvCourierName = null;
    @BindView(R2.id.tv_logistics_courier_phone)
    AppCompatTextView mTvCourierPhone = null;
    @BindView(R2.id.tv_logistics_company)
    AppCompatTextView mTvLogisticsCompany = null;
    @BindView(R2.id.tv_logistics_number)
    AppCompatTextView mTvLogisticsNumber = null;
    @BindView(R2.id.rv_logistics_list)
    RecyclerView mRecyclerView = null;
    @BindView(R2.id.rl_logistics_root_layout)
    RelativeLayout mLogisticsRootLayout = null;

    /**
     * Holds the "type" argument. A value of 1 selects the member endpoint, the gradient toolbar
     * and the accent phone colour. Any other value selects the store endpoint.
     */
    private int logisticsType;
    private LogisticsDetailsInfoAdapter adapter;

    /**
     * Set in initView before the first request and reused unchanged by every retry.
     */
    private String logisticsUrl;
    private String token;
    private String orderNo;

    /**
     * Both views are created in initStateViews and added to or removed from mLogisticsRootLayout
     * to show the request state over the content.
     */
    private View loadingView;
    private View errorView;

    @OnClick(R2.id.iv_business_back)
    void onBackClick(){
        getSupportDelegate().pop();
    }

    @OnClick(R2.id.tv_logistics_courier_phone)
    void onCallPhoneClick(){

        // Opens a full-width dialog at the bottom of the screen that shows the courier phone
        // number and offers a cancel button.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.call_phone_layout, Gravity.BOTTOM);
        final AppCompatTextView phoneView = dialog.findViewById(R.id.tv_call_phone);
        // Member type gets the same accent colour that initView gives mTvCourierPhone.
        if(logisticsType == 1) phoneView.setTextColor(getResources().getColor(R.color.FFFD756C));
        phoneView.setText(mTvCourierPhone.getText().toString().trim());
        phoneView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // ACTION_DIAL only opens the dialer with the number filled in. The call itself is
                // placed by the user, so no call-phone permission is involved.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phoneView.getText().toString()));
                startActivity(intent);
            }
        });
        dialog.findViewById(R.id.tv_call_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_look_at_the_logistics;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {

        mTvTitle.setText(getResources().getString(R.string.look_at_the_logistics));

        // the list scrolls together with the surrounding layout
        mRecyclerView.setNestedScrollingEnabled(false);

        // getArguments() must be non-null here. A missing "type" reads as 0, which falls through
        // to the store endpoint.
        logisticsType = getArguments().getInt("type");
        orderNo = getArguments().getString("order_no");
        token = PersonalInfo.getInstance().getToken();

        // Both must run before requestLogistics, because its callbacks remove loadingView and
        // errorView and call adapter.setNewData.
        initStateViews();
        initRecyclerView();

        // type 1 queries the member endpoint, anything else the store endpoint
        if(logisticsType == 1){
            mToolBar.setBackgroundResource(R.drawable.title_background_gradien);
            mTvCourierPhone.setTextColor(getResources().getColor(R.color.FFFD756C));
            logisticsUrl = "v1/order/logisticsByMember";
        }else{
            logisticsUrl = "v1/order/logisticsByStore";
        }

        requestLogistics();
    }

    /**
     * Creates the loading and error views; tapping the error view retries the request.
     */
    private void initStateViews(){
        // The parent is passed only so the inflated layout gets layout params; attachToRoot is
        // false. The params are replaced a few lines below anyway.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mLogisticsRootLayout.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mLogisticsRootLayout.getParent(), false);

        // With MATCH_PARENT params and being added last, each state view fills the root layout and
        // draws over its content.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mLogisticsRootLayout.addView(loadingView);
        loadingView.setLayoutParams(layoutParams);
        errorView.setLayoutParams(layoutParams);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A retry does not add loadingView back, so the error view stays until a response
                // removes it.
                requestLogistics();
            }
        });
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // The adapter starts without data; rows arrive through setNewData after a successful
        // response.
        adapter = new LogisticsDetailsInfoAdapter(null);
        mRecyclerView.setAdapter(adapter);
    }

    /**
     * Loads the logistics of the order and fills the goods info and the timeline.
     */
    private void requestLogistics(){
        // Sends token and order_no to the endpoint chosen in initView. The request goes out
        // through get() at the end of the builder chain.
        ApiRequest.newBuilder()
                .url(logisticsUrl)
                .params("token",token)
                .params("order_no",orderNo)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        JSONObject object = JSON.parseObject(response);
                        if(object != null){
                            int errorCode = object.getInteger("errorCode");
                            String errorMsg = object.getString("msg");
                            // errorCode 0 means success. Any other code shows msg as a toast and
                            // swaps in the error view.
                            if(errorCode == 0){
                                // The view may already be unbound when a late response arrives,
                                // which leaves these fields null.
                                if(mLogisticsRootLayout != null) {
                                    // removeView does nothing for a view that is not a child, so
                                    // these two calls work whichever state view is showing.
                                    mLogisticsRootLayout.removeView(loadingView);
                                    mLogisticsRootLayout.removeView(errorView);
                                }
                                JSONObject bundleObject = object.getJSONObject("data");
                                // A missing data object counts as bundle_type 0. Only bundle_type
                                // 1 fills the screen; for other types the content stays as laid
                                // out, with the state views already removed.
                                int bundleType = bundleObject != null ? bundleObject.getInteger("bundle_type").intValue() : 0;
                                if(bundleType == 1){
                                    // The converter parses the full response text again,
                                    // independently of the object parsed above.
                                    ArrayList<MultipleItemEntity> previewItems = new LogisticsDataConverter()
                                            .setJsonData(response)
                                            .convert();
                                    // An empty bundle_list leaves the header and timeline
                                    // untouched.
                                    if(previewItems != null && previewItems.size() > 0){
                                        // only the first package is shown
                                        MultipleItemEntity previewEntity = previewItems.get(0);
                                        JSONArray goodsArray = (JSONArray) previewEntity.getField(LogisticsFields.GOODS);
                                        JSONArray expressArray = (JSONArray) previewEntity.getField(LogisticsFields.EXPRESS_LIST);
                                        String no = (String) previewEntity.getField(LogisticsFields.ORDER_NO);
                                        String logisticsNumber = (String) previewEntity.getField(LogisticsFields.EXPRESS_SN);
                                        String logisticsCompanyName = (String) previewEntity.getField(LogisticsFields.EXPRESS_NAME);
                                        if(mTvLogisticsCompany != null) mTvLogisticsCompany.setText(logisticsCompanyName);
                                        if(mTvLogisticsNumber != null) mTvLogisticsNumber.setText(logisticsNumber);
                                        if(mTvOrderNo != null) mTvOrderNo.setText(no);

                                        // Only the first goods entry is shown. For example, with
                                        // three goods, the header shows goods[0] and the other two
                                        // are not displayed.
                                        if(goodsArray != null && mIvGoodsImage != null){
                                            JSONObject goodsObject = goodsArray.getJSONObject(0);
                                            String goodsName = goodsObject.getString("name");
                                            String goodsImgUrl = goodsObject.getString("img_url");
                                            String goodsCount = goodsObject.getString("total");
                                            String goodsSpec = goodsObject.getString("option_name");
                                            String goodsPrice = goodsObject.getString("real_price");
                                            // relative image paths are resolved against the image host
                                            Glide.with(activity)
                                                    .load(goodsImgUrl == null || goodsImgUrl.contains("http") ? goodsImgUrl : "https://www.mall.example/images/" + goodsImgUrl)
                                                    .apply(IMAGE_OPTION)
                                                    .into(mIvGoodsImage);
                                            mTvGoodsName.setText(goodsName);
                                            mTvGoodsSpec.setText(goodsSpec);
                                            mTvGoodsNumber.setText(goodsCount);
                                            mTvGoodsPrice.setText(goodsPrice);
                                        }
                                        // The timeline is handed a freshly built list from the
                                        // first package's express_list. That list is empty when
                                        // express_list is absent.
                                        adapter.setNewData(buildExpressTimeline(expressArray));
                                    }
                                }
                            }else{
                                // Removing errorView before adding it keeps a single copy as a
                                // child. Adding a view that already has a parent throws.
                                ToastUtil.showToast(activity, errorMsg);
                                if(mLogisticsRootLayout != null) {
                                    mLogisticsRootLayout.removeView(loadingView);
                                    mLogisticsRootLayout.removeView(errorView);
                                    mLogisticsRootLayout.addView(errorView);
                                }
                            }
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                // Error and failure callbacks ignore their details and show the same error view as
                // a non-zero errorCode.
                if(mLogisticsRootLayout != null) {
                    mLogisticsRootLayout.removeView(loadingView);
                    mLogisticsRootLayout.removeView(errorView);
                    mLogisticsRootLayout.addView(errorView);
                }
            }
        })
        .failure(new FailureCallback() {
            @Override
            public void onFailure() {
                if(mLogisticsRootLayout != null) {
                    mLogisticsRootLayout.removeView(loadingView);
                    mLogisticsRootLayout.removeView(errorView);
                    mLogisticsRootLayout.addView(errorView);
                }
            }
        })
        .build()
        .get();
    }

    /**
     * Builds the timeline items of the express route.
     * @param timeLines the express route entries, may be null
     */
    private ArrayList<MultipleItemEntity> buildExpressTimeline(JSONArray timeLines){
        // Each route entry becomes one type 47 row in the entry's original order. The date is read
        // from the key "data".
        ArrayList<MultipleItemEntity> result = new ArrayList<>();
        if(timeLines != null){
            int timeLineSize = timeLines.size();
            for (int j = 0; j < timeLineSize; j++) {
                JSONObject timeLineObject = timeLines.getJSONObject(j);
                String logisticsStation = timeLineObject.getString("station");
                String date = timeLineObject.getString("data");
                String time = timeLineObject.getString("time");
                // The value is the same for every row: true unless logisticsType is 1. For
                // example, type 2 makes all rows true, and type 1 makes all rows false.
                boolean isFirst = logisticsType != 1;
                final MultipleItemEntity entity = MultipleItemEntity.builder()
                        .setItemType(47)
                        .setField(LogisticsFields.STATION, logisticsStation)
                        .setField(LogisticsFields.EXPRESS_DATE, date)
                        .setField(LogisticsFields.TIME, time)
                        .setField(LogisticsFields.ISSTORE, isFirst)
                        .build();
                result.add(entity);
            }
        }
        return result;
    }
}
