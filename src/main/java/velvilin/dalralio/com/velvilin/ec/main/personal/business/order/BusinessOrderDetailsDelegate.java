/*
 * Shows one order's details from the seller side. initView reads the order's status, number, list
 * position, buyer avatar and nickname from a parcelable argument, then sets the status header and
 * bottom button from that status. It then requests the order details with user_type 2 and fills in
 * the buyer address, prices and goods list from the response. A loading view sits in the content
 * frame until a successful reply; an error or failure swaps in an error view that retries when
 * tapped. The bottom button opens the express entry screen (with this fragment as its confirm
 * listener) or the logistics screen. onConfirm passes the stored list position to a registered
 * callback.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.ContentFrameLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.express.ExpressInfoDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.logistics.LookAtTheLogisticsDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements ConfirmListener so that onBtnClick can register this instance with
 * ExpressInfoDelegate, which gives that screen a route back into onConfirm.
 */
public class BusinessOrderDetailsDelegate extends StatusBarFragment implements ExpressInfoDelegate.ConfirmListener {

    /**
     * nickName and avatar come only from the arguments entity, not from the server response, and
     * are shown by onWithdraw.
     */
    private String nickName ;
    private String avatar ;
    /**
     * The position of this order in the list it was opened from, taken from the arguments and
     * handed back unchanged in onConfirm.
     */
    private int itemPosition ;
    /**
     * The loading, error and empty views are inflated once in showStatusViews; the request
     * callbacks then remove them from mRootLayout or add them to it.
     */
    private View loadingView ;
    private View errorView ;
    private View emptyView ;



    /**
     * A shared, static Glide option set: the same order image is used as both placeholder and
     * error image, every cache level is used, and there is no fade animation. onWithdraw uses it
     * for the buyer avatar.
     */
    public static final com.bumptech.glide.request.RequestOptions requestOptions = new com.bumptech.glide.request.RequestOptions()
            .fitCenter()
            .placeholder(R.mipmap.order_imagenone)
            .error(R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();




    //标题
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null ;
    //订单状态图标
    @BindView(R2.id.iv_order_detatils_head_image)
    AppCompatImageView mIvOrderDetatilsHeadImage = null ;
    //订单显示状态
    @BindView(R2.id.tv_order_details_status_text)
    AppCompatTextView mTvOrderDetailsStatusText = null ;
    //剩余支付时间
    @BindView(R2.id.tv_order_details_surplus_time)
    AppCompatTextView mTvOrderDetailsSurplusTime = null ;
    //物流布局
    @BindView(R2.id.rl_order_details_logistics_layout)
    RelativeLayout mRlLogisticsLayout = null ;
    //物流图标
    @BindView(R2.id.iv_order_details_logistics_icon)
    AppCompatImageView mIvOrderDetailsLogisticsIcon = null ;
    //物流内容
    @BindView(R2.id.tv_order_details_logistics_content)
    AppCompatTextView mTvOrderDetailsLogisticsContent = null ;
    //物流时间
    @BindView(R2.id.tv_order_details_logistics_time)
    AppCompatTextView mTvOrderDetailsLogisticsTime = null ;
    //买家姓名
    @BindView(R2.id.tv_order_details_buyers_name)
    AppCompatTextView mTvOrderDetailsBuyersName = null ;
    //买家电话
    @BindView(R2.id.tv_order_details_buyers_tel)
    AppCompatTextView mTvOrderDetailsBuyersTel = null ;
    //买家地址
    @BindView(R2.id.tv_order_details_buyers_address)
    AppCompatTextView mTvOrderDetailsBuyersAddress = null ;
    //买家头像
    @BindView(R2.id.iv_business_order_details_buyers_head)
    CircleImageView mIvBusinessOrderDetailsBuyersHead = null ;
    //买家昵称
    @BindView(R2.id.tv_business_order_details_buyers_name)
    AppCompatTextView mTvBusinessOrderDetailsBuyersName = null ;
    //商家订单状态
    @BindView(R2.id.tv_business_order_details_status)
    AppCompatTextView mTvBusinessOrderDetailsStatus = null ;
    //商品列表
    @BindView(R2.id.recycler_view)
    RecyclerView mRecyclerView = null ;
    //商品总额
    @BindView(R2.id.tv_business_order_details_total_money)
    AppCompatTextView mTvBusinessOrderDetailsTotalMoney = null ;
    //运费
    @BindView(R2.id.tv_business_order_details_freight)
    AppCompatTextView mTvBusinessOrderDetailsFreight = null ;
    //实际价格
    @BindView(R2.id.tv_business_order_details_total_price)
    AppCompatTextView mTvBusinessOrderDetailsTotalPrice = null ;
    //订单编号
    @BindView(R2.id.tv_business_order_details_order_no)
    AppCompatTextView mTvBusinessOrderDetailsOrderNo = null ;
    //创建时间
    @BindView(R2.id.tv_business_order_details_create_time)
    AppCompatTextView mTvBusinessOrderDetailsCreateTime = null ;
    //复制地址
    @BindView(R2.id.tv_business_order_details_location_copy)
    AppCompatTextView mTvBusinessOrderDetailsLocationCopy = null ;
    //底部布局
    @BindView(R2.id.rl_business_order_details_layout)
    RelativeLayout mRlBusinessOrderDetailsLayout = null ;
    //底部按钮
    @BindView(R2.id.tv_business_order_details_bottom_btn)
    AppCompatTextView mTvBusinessOrderDetailsBottomBtn = null ;
    //开始状态view加载的父容器
    @BindView(R2.id.content_frame_layout)
    ContentFrameLayout mRootLayout = null ;

     /**
      * Set from the arguments in initView and drives both the header switch and onBtnClick. The
      * status in the server response is read into a local in onWithdraw, so this field keeps the
      * argument's value.
      */
     private int orderStatus ;
     /**
      * Starts as the argument's order number, is replaced by the response's order_no in
      * onWithdraw, and is sent with the detail request, the express entry screen and the logistics
      * screen.
      */
     private String orderNo ;
     /**
      * Created with null data in initRecyclerView; onWithdraw later replaces its contents.
      */
     private BusinessOrderDetailsAdapter mAdapter ;
     /**
      * Read once in initView and reused for every detail request, including retries from the error
      * view.
      */
     private String userToken ;


    //返回键点击事件
    @OnClick(R2.id.iv_back)
    void onBackClick(){
        getSupportDelegate().l();
    }
    //复制订单号点击事件
    @OnClick(R2.id.tv_business_order_details_copy)
    void onCopyOrderNoClick(){
         // Copies the text currently shown in the order number view. onWithdraw fills that view,
         // so a copy made before a successful response gets the layout's initial text.
         ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
         clipboardManager.setText(mTvBusinessOrderDetailsOrderNo.getText().toString().trim());
         ToastUtil.showToast(activity, "订单号已复制成功!");
    }
    //复制用户地址点击事件
    @OnClick(R2.id.tv_business_order_details_location_copy)
    void onCopyOrderLocationClick(){
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // Joins the three buyer lines, each already prefixed with its label by onWithdraw,
        // separated by newlines. A null view is skipped, so the result then holds only the
        // remaining lines.
        StringBuffer stringBuffer = new StringBuffer() ;
        if (mTvOrderDetailsBuyersName != null){
            stringBuffer.append(mTvOrderDetailsBuyersName.getText().toString().trim()+"\n") ;
        }
        if (mTvOrderDetailsBuyersTel != null){
            stringBuffer.append(mTvOrderDetailsBuyersTel.getText().toString().trim()+"\n") ;
        }
        if (mTvOrderDetailsBuyersAddress != null){
            stringBuffer.append(mTvOrderDetailsBuyersAddress.getText().toString().trim());
        }
        clipboardManager.setText(stringBuffer.toString());
        ToastUtil.showToast(activity, "已复制");
    }
    //底部按钮点击事件
    @OnClick(R2.id.tv_business_order_details_bottom_btn)
    void onBtnClick(){
        // Statuses 0 and 3 do nothing here, and initView also hides the bottom layout for them.
        // Any other unlisted value also does nothing.
        switch (orderStatus){
            case 0 :
                break ;
            case 1 :
                //填写物流信息
                Bundle arguments = new Bundle() ;
                arguments.putString("order_no",orderNo);
                ExpressInfoDelegate expressInfoDelegate = ExpressInfoDelegate.newInstance(arguments);
                // Without this registration, onConfirm would not be reachable from the express
                // screen.
                expressInfoDelegate.setPermissionCallback(this);
                getSupportDelegate().a(expressInfoDelegate);
                break ;
            case 2 :
                //查看物流
                openLogistics();
                break ;
            case 3 :
                break ;
        }
    }




    /**
     * The args must hold a MultipleItemEntity under "entity" that carries the status, order
     * number, item position, avatar and nickname fields. initView reads and casts these without
     * checks, so a missing entity or a missing int field fails there.
     */
    public static BusinessOrderDetailsDelegate newInstance(Bundle args) {
        BusinessOrderDetailsDelegate fragment = new BusinessOrderDetailsDelegate();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Object getLayout() {
        return velvilin.dalralio.com.velvilin.ec.R.layout.delegate_business_order_details ;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Read before any request is built, because loadOrderDetail sends this field.
        userToken = PersonalInfo.getInstance().getToken() ;
        mTvTitle.setText(getResources().getString(velvilin.dalralio.com.velvilin.ec.R.string.order_details));
        // Must come before loadOrderDetail: the callbacks remove and add the views created here,
        // and the loading view is shown at once.
        showStatusViews();
        MultipleItemEntity entity = getArguments().getParcelable("entity");
        mTvBusinessOrderDetailsLocationCopy.setVisibility(View.VISIBLE);
        // Status and item position are cast to int, so the entity must store them as Integer
        // values; a missing value fails on unboxing.
        orderStatus = (int) entity.getField(BusinessOrderField.BUSINESS_STATUS);
        orderNo = (String) entity.getField(BusinessOrderField.BUSINESS_ORDER_NO);
        itemPosition = (int) entity.getField(BusinessOrderField.BUSINESS_ITEM_POSITION);
        avatar = (String) entity.getField(BusinessOrderField.BUSINESS_AVATAR);
        nickName = (String) entity.getField(BusinessOrderField.BUSINESS_NICK_NAME);

        // For each of the four known statuses, sets the header icon, header text and seller status
        // text, and hides the logistics layout. Statuses 0 and 3 hide the whole bottom bar;
        // statuses 1 and 2 give the button the label that matches its action in onBtnClick. Other
        // values leave the layout's defaults in place.
        switch (orderStatus){
            case 0 :
                mIvOrderDetatilsHeadImage.setImageResource(velvilin.dalralio.com.velvilin.ec.R.mipmap.waitpay_icon_wait);
                mTvOrderDetailsStatusText.setText("等待付款");
                mRlLogisticsLayout.setVisibility(View.GONE);
                mTvBusinessOrderDetailsStatus.setText("等待买家付款");
                mRlBusinessOrderDetailsLayout.setVisibility(View.GONE);
                break ;
            case 1 :
                mIvOrderDetatilsHeadImage.setImageResource(velvilin.dalralio.com.velvilin.ec.R.mipmap.pay1_icon_pay);
                mTvOrderDetailsStatusText.setText("买家已付款");
                mRlLogisticsLayout.setVisibility(View.GONE);
                mTvBusinessOrderDetailsStatus.setText("买家已付款");
                mTvBusinessOrderDetailsBottomBtn.setText("填写物流信息");
                break ;
            case 2 :
                mIvOrderDetatilsHeadImage.setImageResource(velvilin.dalralio.com.velvilin.ec.R.mipmap.uncollected_icon_uncollected);
                mTvOrderDetailsStatusText.setText("买家未收货");
                mRlLogisticsLayout.setVisibility(View.GONE);
                mTvBusinessOrderDetailsStatus.setText("买家未收货");
                mTvBusinessOrderDetailsBottomBtn.setText("查看物流");
                break ;
            case 3 :
                mIvOrderDetatilsHeadImage.setImageResource(velvilin.dalralio.com.velvilin.ec.R.mipmap.paysuccess_icon_success);
                mTvOrderDetailsStatusText.setText("交易成功");
                mRlLogisticsLayout.setVisibility(View.GONE);
                mTvBusinessOrderDetailsStatus.setText("交易成功");
                mRlBusinessOrderDetailsLayout.setVisibility(View.GONE);
                break ;
        }
        // The adapter must exist before the request's success path reaches setNewData in
        // onWithdraw.
        initRecyclerView();
       loadOrderDetail();
    }


    /**
     * Builds the three state views that fill the content frame and shows only the loading view to
     * start.
     */
    private void showStatusViews() {

        // Passing the parent with attachToRoot false lets the inflater read layout attributes
        // without attaching the view; the params set below replace them anyway.
        loadingView = getLayoutInflater().inflate(velvilin.dalralio.com.velvilin.ec.R.layout.loading_layout, (ViewGroup) mRootLayout.getParent(), false);
        errorView = getLayoutInflater().inflate(velvilin.dalralio.com.velvilin.ec.R.layout.error_view, (ViewGroup) mRootLayout.getParent(), false);
        emptyView = getLayoutInflater().inflate(velvilin.dalralio.com.velvilin.ec.R.layout.empty_layout, (ViewGroup) mRootLayout.getParent(), false);

        // One MATCH_PARENT params object is shared by all three views, so whichever view is added
        // fills the frame.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        loadingView.setLayoutParams(layoutParams);
        errorView.setLayoutParams(layoutParams);
        emptyView.setLayoutParams(layoutParams);

         mRootLayout.addView(loadingView);

        // Tapping the error view sends the same request again, with the same token and current
        // orderNo.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadOrderDetail();
            }
        });

    }


    private void initRecyclerView() {
        // Turning off vertical scrolling in the layout manager, together with nested scrolling
        // being disabled, stops the goods list from scrolling by itself.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity){
            @Override
            public boolean canScrollVertically() {
                return false ;
            }
        });
        // The adapter also receives this fragment.
        mAdapter = new BusinessOrderDetailsAdapter(null,this) ;
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Posts token, order_no and user_type 2 to the detail endpoint. Success, error and failure
     * each handle the state views differently.
     */
    private void loadOrderDetail(){
        ApiRequest
                .newBuilder()
                .url("v1/order/detailByUser")
                .params("token",userToken)
                .params("order_no",orderNo)
                .params("user_type",2)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // The success branch checks errorCode: 0 clears every state view and
                        // passes the raw response to onWithdraw, which parses it again. Any other
                        // code only shows the server's msg, leaving the current state view in
                        // place. A response that does not parse to an object is ignored.
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(response);
                        if (jsonObject != null){
                            int errorCode = jsonObject.getInteger("errorCode");
                            String msg = jsonObject.getString("msg");
                            if (errorCode == 0){
                                // Checks that the bound content frame is not null when the
                                // callback runs before touching its children.
                                if (mRootLayout != null){
                                    mRootLayout.removeView(loadingView);
                                    mRootLayout.removeView(errorView);
                                    mRootLayout.removeView(emptyView);
                                }
                                onWithdraw(response);
                            }else {
                                ToastUtil.showToast(activity,msg);
                            }

                        }

                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {

                        // Error and failure differ only in their toast text. Each removes all
                        // three views before adding errorView, because adding a view that already
                        // has a parent throws IllegalStateException, for example on a second
                        // failed retry.
                        ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
                        if (mRootLayout != null){
                            mRootLayout.removeView(loadingView);
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                            mRootLayout.addView(errorView);
                        }

                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity,"网络异常,请检查网络状态!");
                        if (mRootLayout != null){
                            mRootLayout.removeView(loadingView);
                            mRootLayout.removeView(errorView);
                            mRootLayout.removeView(emptyView);
                            mRootLayout.addView(errorView);
                        }

                    }
                })
                .build()
                .execute();
    }

    /**
     * Parses the response into the screen. If "data" is absent nothing is changed, and the adapter
     * keeps whatever it held before.
     */
    private void onWithdraw(String respose){
        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(respose);
        com.alibaba.fastjson.JSONObject dataobject = jsonObject.getJSONObject("data");//数据
        List<MultipleItemEntity> data = new ArrayList<>() ;
        if (dataobject != null){
            // From here on, copy, express entry and logistics use the server's order number
            // instead of the one from the arguments.
            orderNo = dataobject.getString("order_no");//订单编号
            String creattime = dataobject.getString("create_time");//创建时间
            String goodsPrice = dataobject.getString("goods_price");//商品总价
            String readPrice = dataobject.getString("real_price");//实际价格
            String dispatchPrice = dataobject.getString("dispatch_price");//邮费价格

            // Kept in a local only; header text and button behaviour still follow the orderStatus
            // field.
            int status = dataobject.getInteger("status");//订单状态
            int isParent = dataobject.getInteger("is_parent");
            String storeName = dataobject.getString("store_name");//商店名字
            int sid = dataobject.getInteger("sid");//商店编号

            // The buyer's receiving details. Of these, only realname, mobile, the three region
            // names and address reach the screen.
            com.alibaba.fastjson.JSONObject addressobject = dataobject.getJSONObject("address");//买家收货信息

            int addressid = addressobject.getInteger("id");//地址编号
            int auid = addressobject.getInteger("uid");//买家编号
            String realName = addressobject.getString("realname");//买家名字
            String mobile = addressobject.getString("mobile");//买家手机号
            int provinceId = addressobject.getInteger("province");//买家所在省份
            int cityId = addressobject.getInteger("city");//买家所在城市
            int areaId = addressobject.getInteger("area");//买家所在县区
            String address = addressobject.getString("address");//买家详细地址
            String zipcode = addressobject.getString("zipcode");
            String provinceName = addressobject.getString("province_name");//买家所在的省份
            String cityName = addressobject.getString("city_name");//买家所在的城市
            String areaName = addressobject.getString("area_name");//买家所在的县区地址

            com.alibaba.fastjson.JSONArray storesObject = dataobject.getJSONArray("stores");
            com.alibaba.fastjson.JSONArray goodslistObject = dataobject.getJSONArray("goods_list");//商品列表

            if (mTvOrderDetailsBuyersName != null){
                mTvOrderDetailsBuyersName.setText("收货人："+realName);
            }

            if (mTvOrderDetailsBuyersTel != null){
                mTvOrderDetailsBuyersTel.setText("联系电话："+mobile);
            }

            if (mTvOrderDetailsBuyersAddress != null){
                // Region names and detailed address are joined with no separator, so province,
                // city, area and street appear as one run of text.
                mTvOrderDetailsBuyersAddress.setText("收货地址："+provinceName+cityName+areaName+address);
            }

            // The avatar URL comes from the arguments, not the response, and is loaded with the
            // shared requestOptions. A failed load shows the same order image used as the
            // placeholder.
            com.bumptech.glide.Glide.with(activity)
                    .load(avatar)
                    .apply(requestOptions)
                    .into(mIvBusinessOrderDetailsBuyersHead);

            mTvBusinessOrderDetailsBuyersName.setText(nickName);

            // Prices are shown exactly as the server sends them, with only the ¥ sign added; no
            // number formatting is done.
            mTvBusinessOrderDetailsTotalMoney.setText("¥"+goodsPrice);
            mTvBusinessOrderDetailsFreight.setText("¥"+dispatchPrice);
            mTvBusinessOrderDetailsTotalPrice.setText("¥"+readPrice);
            mTvBusinessOrderDetailsOrderNo.setText(orderNo);
            mTvBusinessOrderDetailsCreateTime.setText("创建时间: "+creattime);

            // Each entry in goods_list becomes one adapter item carrying its id, image, name,
            // option, quantity, price and the current orderNo. A missing or empty list gives an
            // empty data list.
            if (goodslistObject != null && goodslistObject.size()>0){
                for (int i =0;i<goodslistObject.size();i++){
                    com.alibaba.fastjson.JSONObject goodobject = goodslistObject.getJSONObject(i);
                    int goodsid = goodobject.getInteger("id");//商品id
                    String goodsimgUrl = goodobject.getString("img_url");//商品图片地址
                    String name = goodobject.getString("name");//商品名字
                    String option_name = goodobject.getString("option_name");//商品规格
                    int total = goodobject.getInteger("total");//购买商品的数量
                    String price = goodobject.getString("real_price");//商品实际价格
                    // Only a URL that contains "http" somewhere is kept as is; any other value is
                    // treated as a relative path and prefixed with the static base. For example,
                    // "goods/a.jpg" becomes the base followed by "goods/a.jpg".
                    if (!goodsimgUrl.contains("http")){
                        goodsimgUrl ="https://www.mall.example/static/"+goodsimgUrl ;
                    }
                    MultipleItemEntity entity = MultipleItemEntity.builder()
                            .setItemType(45)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_ID,goodsid)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_IMAGE_URL,goodsimgUrl)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_NAME,name)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_OPTION_NAME,option_name)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_TOTAL,total)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_REAL_PRICE,price)
                            .setField(BusinessGoodsField.BUSINESS_GOODS_ORDER_NO,orderNo)
                            .build();
                    data.add(entity) ;
                }
            }
            // Replaces the adapter's whole list, so a reload never duplicates items.
            mAdapter.setNewData(data);


        }

    }

    //查看物流
    private void openLogistics(){
        // Leaves the bottom button enabled and focusable before the logistics screen is opened.
        mTvBusinessOrderDetailsBottomBtn.setEnabled(true);
        mTvBusinessOrderDetailsBottomBtn.setFocusable(true);
        LookAtTheLogisticsDelegate lookAtTheLogisticsDelegate = new LookAtTheLogisticsDelegate() ;
        Bundle arguments = new Bundle() ;
        // Unlike the express screen, this one gets its order number through setArguments on a
        // directly created instance.
        arguments.putString("order_no",orderNo);
        lookAtTheLogisticsDelegate.setArguments(arguments);
        getSupportDelegate().a(lookAtTheLogisticsDelegate);
    }

    @Override
    public void onConfirm() {
        // Looks up the callback registered for this type and passes it the list position from the
        // arguments. If nothing is registered, that step is skipped and only the following
        // getSupportDelegate call runs.
        EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BUSINESS_ORDER_REMOVE_POSITIO);
        if (callback != null){
            callback.executeCallback(itemPosition);
        }
        getSupportDelegate().l();
    }
}
