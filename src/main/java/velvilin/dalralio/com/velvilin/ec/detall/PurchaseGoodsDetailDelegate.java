/*
 * Shows one product's detail page for the purchase flow. It loads the detail by goods id and fills
 * a looping image banner, the price, the sales count, the store name and a web view with the
 * product content, while loading, error and empty overlays take turns on the root layout. A scroll
 * view is split into sections whose start offsets are kept in distances. Scroll callbacks fade in
 * the tab bar and keep its checked tab in step, and a user's tab check scrolls back to that
 * section. A bottom sheet collects one spec item per group, and the sorted item ids, joined with
 * underscores, are matched against SKU keys to set the price, stock, quantity limit and optionId
 * used by add-to-cart or confirm-order. Sharing first fetches a share link, then finishes for
 * WeChat through the bitmap callback or for QQ with the image URL, and collecting flips its state
 * at once and flips it back if the request fails.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.account.ConfigKey;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.evaluate.EvaluateDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.map.LocationHelper;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.PurchaseConfirmationOrderDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PhoneUtils;
import velvilin.dalralio.com.velvilin.ec.util.ViewUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.BitmapUtil;
import velvilin.dalralio.com.velvilin.ec.util.image.ImageLoader;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.widget.MyFlowLayout;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 商品详情
 */
public class PurchaseGoodsDetailDelegate extends StatusBarFragment implements ViewPager.OnPageChangeListener,
        BannerAdapter.OnBannerClickListener, BitmapLoadCallback {

    private static final String TAG = "PurchaseGoodsDetailDelegate";

    /**
     * Shared Glide options for goods images: scale to fit, show the same mipmap while loading and
     * on error, cache on disk with the ALL strategy, and skip animation so that the spec sheet
     * icon swaps at once when a spec item changes it.
     */
    public static final RequestOptions requestOptions = new RequestOptions().fitCenter()
            .placeholder(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
            .error(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();


    /**
     * Created in initView from the QQ app id held by ConfigFacade; used by both QQ share paths and
     * given every activity result in onActivityResult.
     */
    private Tencent tencentApi;

    private double latitude;
    private double longitude;
    private String phone;
    /**
     * Set from the SID field in bindGoodsDetail; stays 0 until the detail has loaded, so opening
     * the shop or confirming an order before then passes 0.
     */
    private int shopId;

    @OnClick(R2.id.ivBackBtn)
    void onBackClick() {

        getFragmentDelegate().pop();
    }

    @OnClick(R2.id.ivShareDialog)
    void onShareClick() {

        // Sharing sends the token in fetchShareUrl, so a null or empty token opens sign-in instead
        // of the dialog; TextUtils.isEmpty alone already covers both null and the empty string.
        String token = PersonalInfo.getInstance().getToken();
        if (token == null || "".equals(token) || TextUtils.isEmpty(token)) {
            getFragmentDelegate().start(SignInDelegate.newInstance());
            return;
        }
        showShareDialog();
    }

    /**
     * Account number put into the chat URI by onServiceClick.
     */
    private String serviceQq;

    @OnClick(R2.id.tvService)
    void onServiceClick() {

        // When PhoneUtils.isReady reports true, a QQ chat with serviceQq opens through the mqqwpa
        // URI scheme; otherwise a toast asks the user to install the QQ client.
        if (PhoneUtils.isReady(activity)) {
            String qqUrl = "mqqwpa://im/chat?chat_type=wpa&uin=" + serviceQq + "&version=1";
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(qqUrl));
            startActivity(i);
        } else ToastUtil.showToast(activity, "请安装QQ客户端");
    }

    /**
     * The store label and the store name both lead to the same shop page.
     */
    @OnClick(R2.id.tvGoodsStore)
    void onStarShopDelegateClick() {

        openShopDelegate();
    }

    @OnClick(R2.id.tvStoreName)
    void onStarShopDelegateClickListener() {

        openShopDelegate();
    }

    /**
     * Starts ShopDelegate with the current shopId under the key "id".
     */
    private void openShopDelegate() {

        ShopDelegate shopDelegate = new ShopDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("id", shopId);
        shopDelegate.setArguments(bundle);
        getFragmentDelegate().start(shopDelegate);
    }

    /**
     * Second share entry, with the same sign-in guard as onShareClick before the dialog opens.
     */
    @OnClick(R2.id.ivFoward)
    void onShareClickListener() {

        String token = PersonalInfo.getInstance().getToken();
        if (token == null || "".equals(token) || TextUtils.isEmpty(token)) {
            getFragmentDelegate().start(SignInDelegate.newInstance());
            return;
        }
        showShareDialog();
    }

    /**
     * Share state is filled in two steps: shareType by the dialog button, the other three by the
     * getShareUrl response. They are fields because the WeChat path finishes later in
     * onBitmapLoaded, which reads them. Values: 1 WeChat friend, 2 WeChat timeline, 3 QQ friend, 4
     * QZone.
     */
    private int shareType;
    private String shareUrl;
    private String shareImageUrl;
    private String shareTitle;

    private void showShareDialog() {

        // Bottom full-width dialog. Each target button stores its code in shareType before
        // fetchShareUrl, so the response handler knows where to send the link.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.share_dialog, Gravity.BOTTOM);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 1 becomes the WeChat session scene in shareToWeChat.
                shareType = 1;

                // The request is already started when the dialog closes; its callbacks do not
                // touch the dialog.
                fetchShareUrl();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_wechat_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 2 becomes the WeChat timeline scene in shareToWeChat.
                shareType = 2;

                fetchShareUrl();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 3 sends the fetched link through shareToQQ once the response arrives.
                shareType = 3;

                dialog.dismiss();
                fetchShareUrl();
            }
        });
        dialog.findViewById(R.id.tv_share_qqspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // 4 sends the fetched link through shareToQZone once the response arrives.
                shareType = 4;

                dialog.dismiss();
                fetchShareUrl();
            }
        });
    }

    /**
     * Called by ImageLoader when the share thumbnail cannot be loaded; the WeChat share then ends
     * with a busy-network toast and nothing is sent.
     */
    @Override
    public void onLoadFailed(Exception e) {

        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    /**
     * Finishes a WeChat share once the thumbnail is ready, using the shareType, shareUrl and
     * shareTitle stored by fetchShareUrl before the image load began.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {

        shareToWeChat(shareType, shareUrl, shareTitle, bitmap);
    }

    /**
     * 分享网页到微信好友或朋友圈
     *
     * @param scene 1 微信好友, 2 微信朋友圈
     * @param url   分享出去的地址
     */
    private void shareToWeChat(int scene, String url, String title, Bitmap bitmap) {

        //初始化WXWebpageObject对象，赋值给mediaObject
        WXWebpageObject mediaObject = new WXWebpageObject();
        //设置分享出去的地址
        mediaObject.webpageUrl = url;

        //创建WXMediaMessage对象,赋值给mediaMessage
        WXMediaMessage mediaMessage = new WXMediaMessage(mediaObject);
        // The title comes from the share response, while the description is a fixed text.
        mediaMessage.title = title;
        mediaMessage.description = "好物商城";

        // Thumbnail bytes come from the bitmap that ImageLoader delivered to onBitmapLoaded.
        mediaMessage.thumbData = BitmapUtil.bitmapToBytes(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The transaction tag is "Req" followed by the current millisecond count, so each request
        // gets its own tag.
        req.transaction = onWithdraw("Req");
        req.message = mediaMessage;

        // Only 1 and 2 reach this method from the share dialog; any other value leaves req.scene
        // at its default.
        switch (scene) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                break;
        }

        // Sends through the app-wide WeChat API object held by WXApiManager.
        WXApiManager.getInstance().getApi().sendReq(req);
    }

    /**
     * 获取分享链接地址
     */
    private void fetchShareUrl() {

        // Reads the current token before the request. On errorCode 0 this fills
        // shareUrl, shareTitle and shareImageUrl, and then dispatches on shareType.
        token = PersonalInfo.getInstance().getToken();
        // GET with the token read just above and the goods id; the response decides the link, the
        // title and the image for every share target.
        ApiRequest.newBuilder().setUrl("v1/goods/getShareUrl")
                .addParam("token", token)
                .addParam("id", goodsId)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        // A zero errorCode means success; any other code shows the server's msg as
                        // a toast and nothing is shared.
                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String errorMsg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            //从data节点获取数据
                            com.alibaba.fastjson.JSONObject data = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            // Stored in fields because the WeChat path reads them later in
                            // onBitmapLoaded, after the image load completes.
                            shareUrl = data.getString("share_url");
                            shareTitle = data.getString("title");
                            shareImageUrl = data.getString("images");

                            // The QQ paths pass the image URL straight to the SDK. The WeChat
                            // paths first need the bitmap, so they continue in onBitmapLoaded
                            // or onLoadFailed.
                            if (shareType == 3) {
                                // Repeats the sign-in guard with the token read at the start of
                                // fetchShareUrl before the QQ friend share.
                                if (token == null || "".equals(token) || TextUtils.isEmpty(token)) {
                                    getFragmentDelegate().start(SignInDelegate.newInstance());
                                    return;
                                }
                                shareToQQ();
                            } else if (shareType == 4) {
                                // Same sign-in guard before the QZone share.
                                if (token == null || "".equals(token) || TextUtils.isEmpty(token)) {
                                    getFragmentDelegate().start(SignInDelegate.newInstance());
                                    return;
                                }
                                shareToQZone();
                            } else {
                                //微信朋友圈和微信好友
                                ImageLoader.getInstance().loadBitmap(shareImageUrl, PurchaseGoodsDetailDelegate.this);
                            }
                        } else ToastUtil.showToast(activity, errorMsg);

                    }
                })
                .onError(new ErrorCallback() {
                    // Server error: the share is dropped with a busy-network toast.
                    @Override
                    public void onError(int code, String msg) {

                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure() {

                        // Transport failure, for example no connection, ends the share with a
                        // network toast.
                        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
                    }
                })
                .build()
                .get();

    }

    /**
     * 标识一次唯一的请求，不能为空
     */
    private String onWithdraw(String type) {

        // With a non-null type the tag is type followed by the current milliseconds; a null type
        // gives only the milliseconds.
        if (type == null) return String.valueOf(System.currentTimeMillis());
        else return type + System.currentTimeMillis();
    }

    /**
     * 收藏
     */
    @OnClick(R2.id.tvCollectionBtn)
    void onCollectionGoodsClick() {

        // Re-reads the token, so a sign-in made after this page opened is picked up.
        token = PersonalInfo.getInstance().getToken();

        if ("".equals(token) || TextUtils.isEmpty(token) || token == null) {

            getFragmentDelegate().start(SignInDelegate.newInstance());
            return;
        }

        // collectStatus is flipped before the request, so the server receives the desired new
        // state: 0 becomes 1 to collect and 1 becomes 0 to remove.
        if (collectStatus == 1) {
            collectStatus = 0;
        } else {
            collectStatus = 1;
        }

        ApiRequest.newBuilder().setUrl("v1/collection/setGoods")
                .addParam("token", token)
                .addParam("gid", goodsId)
                .addParam("status", collectStatus)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        // The server msg is shown as a toast whatever the errorCode.
                        ToastUtil.showToast(activity, msg);


                        // On success the label text and the selected style follow the new
                        // collectStatus.
                        if (errorCode == 0) {
                            if (collectStatus == 1) {
                                mTvCollectionGoods.setText(getResources().getString(R.string.collected));
                                //修改收藏样式
                                mTvCollectionGoods.setSelected(true);
                            } else {
                                mTvCollectionGoods.setText(getResources().getString(R.string.collection));
                                //修改收藏样式
                                mTvCollectionGoods.setSelected(false);
                            }
                        } else {
                            // On rejection the early flip is undone so collectStatus matches the
                            // label again; for example 1 is sent, rejected, and the value goes
                            // back to 0.
                            collectStatus = (collectStatus == 1) ? 0 : 1;
                        }
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // A server error also undoes the flip.
                        collectStatus = (collectStatus == 1) ? 0 : 1;
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        // A transport failure also undoes the flip.
                        collectStatus = (collectStatus == 1) ? 0 : 1;
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                    }
                })
                .build()
                .get();
    }

    @OnClick(R2.id.tvGoodsAddShopCarBtn)
    void onAddShopCarBtnClick() {

        // With no stock the spec sheet does not open; otherwise action 1 makes its confirm button
        // add to the cart.
        if (stock <= 0) {
            ToastUtil.showToast(activity, "该商品库存不足!");
        } else {
            onItemClick2(1);
        }
    }

    /**
     * 添加到购物车
     */
    private void addToCart() {

        // Posts the goods id with the optionId and quantity picked in the spec sheet and the token
        // read when confirm was tapped. optionId stays 0 when no SKU was matched.
        ApiRequest.newBuilder().setUrl("v1/order/addCart")
                .addParam("token", token)
                .addParam("id", goodsId)
                .addParam("option_id", optionId)
                .addParam("total", quantity)
                .onSuccess(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {

                        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            ToastUtil.showToast(activity, "添加成功,在购物车等亲哦!");
                        } else ToastUtil.showToast(activity, msg);
                    }
                })
                .onError(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {

                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .onFailure(new FailureCallback() {
                    @Override
                    public void onFailure() {

                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                    }
                })
                .build()
                .post();
    }

    /**
     * 灰色背景弹出层
     */
    private void onItemClick2(int action) {

        // Each opening resets the count to 1 and maxQuantity to -1, which the plus button reads as
        // no limit until a SKU is matched.
        quantity = 1;
        maxQuantity = -1;

        AlertDialog dialog = DialogUtils.showBottomDialog(activity, R.layout.pop_goods_attribut, 0.75f);

        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The token is read at confirm time; without it the sheet closes and sign-in
                // opens.
                token = PersonalInfo.getInstance().getToken();

                if ("".equals(token) || TextUtils.isEmpty(token) || token == null) {

                    dialog.dismiss();
                    getFragmentDelegate().start(SignInDelegate.newInstance());
                    return;
                }

                // Goods with spec groups need a selection first; when specs is null the action
                // runs at once. action 1 adds to the cart, and any other value opens the
                // confirm-order page.
                if (specs != null) {

                    if (!"".equals(selectedSpecKey)) {
                        dialog.dismiss();
                        if (action == 1) {
                            addToCart();
                        } else openConfirmOrder();
                    } else ToastUtil.showToast(activity, "请选择商品规格!");
                } else {
                    dialog.dismiss();
                    if (action == 1) {
                        addToCart();
                    } else openConfirmOrder();
                }
            }
        });

        //关闭
        dialog.findViewById(R.id.iv_goods_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();
            }
        });

        // Kept in fields because the spec tag listeners in fillSpecViews update the icon, price,
        // stock, chosen name and count in this dialog.
        goodsIcon = dialog.findViewById(R.id.iv_goods_icon);
        priceView = dialog.findViewById(R.id.tv_goods_detail_price);
        stockView = dialog.findViewById(R.id.tv_goods_stock);
        specView = dialog.findViewById(R.id.tv_goods_specs);
        numberView = dialog.findViewById(R.id.tv_number);
        LinearLayoutCompat tabContainer = dialog.findViewById(R.id.ll_goods_spec);
        // The first banner image is the default icon, and a relative path gets the mall base
        // address put in front of it.
        if (imageUrls != null && imageUrls.size() > 0) {
            imageUrl = imageUrls.get(0);
        }
        if (imageUrl != null && !imageUrl.contains("http")) imageUrl = "https://www.shop.example/mall/" + imageUrl;

        //加载图片
        Glide.with(activity)
                .load(imageUrl)
                .apply(requestOptions)
                .into(goodsIcon);

        // Starts with the activity price from the detail; a matched SKU replaces it with its own
        // price in two decimals.
        priceView.setText("¥" + activityPrice);

        goodsIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        dialog.findViewById(R.id.iv_goods_number_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The count never drops below 1.
                if (quantity > 1) {
                    quantity--;
                    numberView.setText(String.valueOf(quantity));
                }
            }
        });
        dialog.findViewById(R.id.iv_goods_number_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // For example, after a SKU with total 3 is matched, taps go 1 → 2 → 3 and then
                // stop; before any match the count grows without a limit.
                if (maxQuantity == -1) {
                    quantity++;
                    numberView.setText(String.valueOf(quantity));
                } else {
                    if (quantity < maxQuantity) {
                        quantity++;
                        numberView.setText(String.valueOf(quantity));
                    }
                }
            }
        });
        // Shows the goods stock until a SKU match replaces it with that SKU's total.
        stockView.setText("库存" + stock + "件");
        // Builds one row of spec tags per group into the sheet's container.
        addSpecGroups(tabContainer);
    }

    private void addSpecGroups(LinearLayoutCompat tabContainer) {

        // A null specs adds no rows, and the confirm button then skips the selection check.
        if (specs != null) {
            int count = specs.size();
            for (int i = 0; i < count; i++) {
                com.alibaba.fastjson.JSONObject group = specs.getJSONObject(i);
                addSpecGroup(tabContainer, group);
            }
        }
    }

    /**
     * Spec groups, each an object with name, orderby and items, as read by addSpecGroup.
     */
    private com.alibaba.fastjson.JSONArray specs;
    /**
     * Items of the group most recently built by addSpecGroup; overwritten for each group.
     */
    private com.alibaba.fastjson.JSONArray specItems;
    /**
     * Maps an item's display name to its id; a name used in two groups keeps the id that was put
     * last.
     */
    private HashMap<String, Object> specIdMap = new HashMap<>();

    private void addSpecGroup(LinearLayoutCompat tabContainer, com.alibaba.fastjson.JSONObject group) {

        //规格数据集合列表实体类
        ArrayList<MultipleItemEntity> musicEntityList = new ArrayList<>();

        // Inflated without a parent and added to tabContainer once its tags are filled in.
        View specGroupContainer = LayoutInflater.from(activity).inflate(R.layout.item_goods_child_spec_layout, null);
        MyFlowLayout myFlowLayout = specGroupContainer.findViewById(R.id.my_flow_layout);
        AppCompatTextView specTitleView = specGroupContainer.findViewById(R.id.tv_goods_spec_title);


        String specName = group.getString("name");
        specTitleView.setText(specName);

        // Each item needs integer id, gid, spec_id and orderby plus a name and an image URL; the
        // group's orderby is recorded by name in specOrderMap.
        specItems = group.getJSONArray("items");

        int thisOrderBy = group.getInteger("orderby");
        specOrderMap.put(specName, thisOrderBy);
        int itemCount = specItems.size();
        String[] specItemNames = new String[itemCount];

        for (int j = 0; j < itemCount; j++) {
            com.alibaba.fastjson.JSONObject childItem = specItems.getJSONObject(j);

            int childId = childItem.getInteger("id");
            int gid = childItem.getInteger("gid");
            int specId = childItem.getInteger("spec_id");
            int childOrderBy = childItem.getInteger("orderby");
            String childName = childItem.getString("name");
            String imgUrl = childItem.getString("img_url");
            specItemNames[j] = childName;
            specIdMap.put(childName, childId);


            // Relative image paths get the mall base address; null or empty paths stay as they
            // are, so picking that item leaves the icon unchanged.
            if (imgUrl != null && !"".equals(imgUrl) && !imgUrl.contains("http")) {

                imgUrl = "https://www.shop.example/mall/" + imgUrl;
            }

            MultipleItemEntity entity =
                    MultipleItemEntity.builder()
                            .setField(SpecField.CHILDID, childId)
                            .setField(SpecField.GID, gid)
                            .setField(SpecField.SPEC_ID, specId)
                            .setField(SpecField.CHILDORDERBY, childOrderBy)
                            .setField(SpecField.CHILDNAME, childName)
                            .setField(SpecField.IMG_URL, imgUrl)
                            .build();
            musicEntityList.add(entity);
        }

        // Tags are created and their listeners attached before the row joins the sheet.
        fillSpecViews(myFlowLayout, musicEntityList, specName);
        tabContainer.addView(specGroupContainer);
    }


    /**
     * Banner pages, one image view per picture plus two loop pages, created in initBanner and
     * given to BannerAdapter.
     */
    private List<AppCompatImageView> pageViews = new ArrayList<>();

    private void fillSpecViews(MyFlowLayout flowLayout, ArrayList<MultipleItemEntity> entities, String specName) {

        LayoutInflater inflater = LayoutInflater.from(activity);

        // The views are collected per group so that a click can reset the whole group before
        // highlighting one tag, which makes each group single-choice.
        AppCompatTextView[] views = new AppCompatTextView[entities.size()];

        for (int i = 0; i < entities.size(); i++) {
            AppCompatTextView spec_tag = (AppCompatTextView) inflater.inflate(R.layout.item_goods_spec_layout, flowLayout, false);
            views[i] = spec_tag;
            spec_tag.setText(entities.get(i).getField(SpecField.CHILDNAME).toString());
            // The tag holds the item id, which getSelectedSpecKey reads back.
            spec_tag.setTag(entities.get(i).getField(SpecField.CHILDID));
            spec_tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    AppCompatTextView selectedView = (AppCompatTextView) view;

                    //重置同组规格的样式
                    AppCompatTextView[] groupViews = specViewMap.get(specName);
                    // Every tag in the clicked group returns to the unselected background and grey
                    // text.
                    for (int j = 0; j < groupViews.length; j++) {
                        groupViews[j].setBackgroundResource(R.drawable.rect_rounded_left_right_arc_evaluate_unselect);
                        groupViews[j].setTextColor(view.getResources().getColor(R.color.FF676767));
                    }
                    // The chosen tag gets the selected background and white text;
                    // getSelectedSpecKey finds chosen tags by that white text.
                    view.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_nearby_selected);
                    selectedView.setTextColor(view.getResources().getColor(R.color.white));

                    //加载图片
                    for (int i = 0; i < entities.size(); i++) {

                        if (entities.get(i).getField(SpecField.CHILDID) == spec_tag.getTag()) {

                            // When the clicked item has an image URL, the sheet icon and imageUrl
                            // switch to it.
                            String imgUrl = entities.get(i).getField(SpecField.IMG_URL);
                            if (!"".equals(imgUrl) && imgUrl != null) {
                                imageUrl = imgUrl;

                                Glide.with(activity)
                                        .load(imgUrl)
                                        .apply(requestOptions)
                                        .into(goodsIcon);
                            }
                        }
                    }

                    //根据已选规格匹配价格与库存
                    selectedSpecKey = getSelectedSpecKey();
                    // For example, picking items 5 and 9 makes the key "5_9", and a SKU whose
                    // getSpecItems is "5_9" supplies the max quantity, price, stock, name and
                    // optionId. With a group still unpicked the key is shorter and matches only a
                    // SKU keyed by that shorter string.
                    int skuCount = skuList.size();
                    for (int j = 0; j < skuCount; j++) {
                        GoodsSku sku = (GoodsSku) skuList.get(j);
                        String specKey = sku.getSpecItems();
                        if (String.valueOf(selectedSpecKey).equals(specKey)) {
                            maxQuantity = sku.getTotal();
                            priceView.setText("¥" + new DecimalFormat("0.00").format(sku.getProductPrice()));
                            stockView.setText("库存" + maxQuantity + "件");
                            specView.setText("已选 “ " + sku.getName() + " ”");
                            optionId = sku.getId();
                            // If the count already exceeds the new SKU total it is clamped: a
                            // count of 5 with a total of 3 becomes 3.
                            if (quantity > maxQuantity) {
                                numberView.setText(String.valueOf(maxQuantity));
                                quantity = maxQuantity;
                            }
                        }
                    }
                }
            });
            flowLayout.addView(spec_tag);
        }

        // Registered after the loop; the listeners only read it when clicked, so the array is in
        // place by then.
        specViewMap.put(specName, views);
    }

    /**
     * Spec group name mapped to that group's tag views.
     */
    private HashMap<String, AppCompatTextView[]> specViewMap = new HashMap<>();

    private WeakHashMap<String, Object> specOrderMap = new WeakHashMap<>();

    public String getSelectedSpecKey() {

        //规格id集合
        LinkedList<Integer> specIdList = new LinkedList<>();

        StringBuilder builder = new StringBuilder("");

        // Walks every group's tags and collects the ids of tags whose default text color is -1,
        // the int form of opaque white 0xFFFFFFFF given to chosen tags.
        for (Map.Entry<String, AppCompatTextView[]> entry : specViewMap.entrySet()) {
            TextView[] views = entry.getValue();
            for (int i = 0; i < views.length; i++) {
                TextView view = views[i];
                int textColor = view.getTextColors().getDefaultColor();
                if (textColor == -1) {
                    int specId = (int) view.getTag();
                    specIdList.add(specId);
                }
            }
        }

        // Sorted in ascending order so the key does not depend on the HashMap's group order.
        List<Integer> sortedIds = sortIds(specIdList);

        int count = sortedIds.size();
        for (int i = 0; i < count; i++) {

            // Ids are joined with underscores: [9, 5, 12] sorts to 5, 9, 12 and gives "5_9_12"; no
            // selection gives "".
            if (i == 0) {
                builder.append(sortedIds.get(i));
            } else {
                builder.append("_" + sortedIds.get(i));
            }
        }
        return builder.toString();
    }

    private List<Integer> sortIds(LinkedList<Integer> list) {

        // Bubble sort in ascending order over an array copy; each pass moves the largest remaining
        // id to the end, so [12, 5, 9] becomes [5, 9, 12] after the first pass.
        Integer[] ids = list.toArray(new Integer[list.size()]);
        for (int i = 0; i < ids.length - 1; i++) {
            for (int j = 0; j < ids.length - 1 - i; j++) {
                if (ids[j] > ids[j + 1]) {
                    int temp = ids[j];
                    ids[j] = ids[j + 1];
                    ids[j + 1] = temp;
                }
            }
        }

        // Arrays.asList returns a fixed-size list backed by the sorted array.
        return Arrays.asList(ids);
    }

    /**
     * Compared against GoodsSku.getSpecItems and checked against "" before confirming.
     */
    private String selectedSpecKey;
    private String imageUrl;
    /**
     * Option id of the matched SKU, sent as option_id; 0 until a match.
     */
    private int optionId = 0;
    /**
     * Count sent as total; it stays between 1 and maxQuantity once a SKU is matched.
     */
    private int quantity = 1;
    /**
     * -1 means no SKU is matched yet, so there is no upper limit.
     */
    private int maxQuantity = -1;
    private AppCompatTextView priceView;
    private AppCompatTextView stockView;
    private AppCompatTextView specView;
    private AppCompatTextView numberView;
    private AppCompatImageView goodsIcon;
    /**
     * Each element is cast to GoodsSku and its getSpecItems compared with the selected key.
     */
    private LinkedList<Object> skuList = new LinkedList<>();

    @OnClick(R2.id.tvGoodsBuyNowBtn)
    void onBuyNowBtnClick() {

        // Same stock guard as add-to-cart; action 2 makes the confirm button open the order page.
        if (stock <= 0) {
            ToastUtil.showToast(activity, "该商品库存不足!");
        } else {
            onItemClick2(2);
        }
    }

    @OnClick(R2.id.ivCallPhone)
    void onCallPhoneClick() {

        // ACTION_DIAL only opens the dialer with the number filled in and places no call.
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }

    @OnClick(R2.id.mTvAllEvaluation)
    void onAllEvaluationClick() {

        openEvaluate("all");
    }

    /**
     * Passes the goods id, the four review counts and the starting level, which is one of all,
     * positive, moderate or negative, to EvaluateDelegate.
     */
    private void openEvaluate(String level) {

        EvaluateDelegate delegate = new EvaluateDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("id", goodsId);
        bundle.putInt("all", allCount);
        bundle.putInt("positive", positiveCount);
        bundle.putInt("moderate", moderateCount);
        bundle.putInt("negative", negativeCount);
        bundle.putString("level", level);
        delegate.setArguments(bundle);
        getFragmentDelegate().start(delegate);
    }

    /**
     * type 1 with the goods id, shop id, optionId and quantity; the confirm page receives whatever
     * the spec sheet last set.
     */
    private void openConfirmOrder() {

        PurchaseConfirmationOrderDelegate delegate = new PurchaseConfirmationOrderDelegate();
        Bundle bundle = new Bundle();
        bundle.putInt("type", 1);
        bundle.putInt("id", goodsId);
        bundle.putInt("sid", shopId);
        bundle.putInt("option_id", optionId);
        bundle.putInt("total", quantity);
        delegate.setArguments(bundle);
        getFragmentDelegate().start(delegate);
    }

    @OnClick(R2.id.mTvAllEvaluate)
    void onAllEvaluateClick() {

        openEvaluate("all");
    }

    @OnClick(R2.id.mTvGoodsEvaluation)
    void onGoodEvaluateClick() {

        openEvaluate("positive");
    }

    @OnClick(R2.id.mTvCententEvaluate)
    void onCententEvalutateClick() {

        openEvaluate("moderate");
    }

    @OnClick(R2.id.mTvNegativeEvaluate)
    void onNegativeEvaluateClick() {

        openEvaluate("negative");
    }

    private com.alibaba.fastjson.JSONArray paramsArray;

    @OnClick(R2.id.tvShowGoodsParameter)
    void onShowGoodsParameterClick() {

        // The dialog opens only when the parameter array exists and is not empty.
        if (paramsArray != null) {
            ArrayList<MultipleItemEntity> list = new ArrayList<>();
            int count = paramsArray.size();

            if (count > 0) {

                AlertDialog dialog = DialogUtils.showGravityDialog(activity,
                        R.layout.select_courier_services_company_dialog,
                        Gravity.BOTTOM,
                        0.66f
                );

                AppCompatTextView title = dialog.findViewById(R.id.tv_company_title);
                RecyclerView recycler = dialog.findViewById(R.id.rv_courier_company_list);
                AppCompatTextView complete = dialog.findViewById(R.id.tv_select_complete);
                // The complete button is hidden in this reuse of the courier-company dialog
                // layout.
                complete.setVisibility(View.GONE);
                recycler.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(activity, R.color.app_background), 2));

                title.setText("产品参数");
                recycler.setLayoutManager(new LinearLayoutManager(activity));

                complete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        dialog.dismiss();
                    }
                });

                for (int i = 0; i < count; i++) {

                    com.alibaba.fastjson.JSONObject object = paramsArray.getJSONObject(i);
                    String name = object.getString("name");
                    String value = object.getString("value");

                    // Item type 78 with name and value fields, rendered by
                    // GoodsDetailsParamsAdapter.
                    MultipleItemEntity entity =
                            MultipleItemEntity.builder()
                                    .setItemType(78)
                                    .setField(DetailField.NAME, name)
                                    .setField(DetailField.VALUE, value)
                                    .build();
                    list.add(entity);
                }

                GoodsDetailsParamsAdapter adapter = new GoodsDetailsParamsAdapter(list);
                recycler.setAdapter(adapter);
            }
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_purchase_goods_detail;
    }

    private void loadGoodsDetail(double latitude, double longitude) {

        // The token is added only when present, so a guest still gets the detail.
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        if (token != null) {
            params.put("token", token);
        }
        params.put("id", goodsId);
        ApiRequest.newBuilder().setUrl("v1/purchase/goodsDetail")
                .setParams(params)
                .onSuccess((String response) -> {

                    onGoodsDetailSuccess(response);
                })
                .onError((int code, String msg) -> {

                    onGoodsDetailError(code, msg);
                })
                .onFailure(() -> {

                    onGoodsDetailFailure();
                })
                .build()
                .get();
    }

    private void onGoodsDetailSuccess(String response) {

        // A zero errorCode hands the raw response to GoodsDetailConverter; a null result from it
        // leaves the overlays unchanged.
        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
        if (errorCode == 0) {

            GoodsDetailConverter detailConverter = new GoodsDetailConverter();
            detailConverter.setJsonData(response);

            ArrayList<MultipleItemEntity> goods_datails = detailConverter.convert();

            if (goods_datails != null) {
                bindGoodsDetail(goods_datails);
            }
        } else {
            ToastUtil.showToast(activity, msg);

            // Each overlay is removed before the empty view is added, so addView never gets a
            // child that already has a parent, which would throw IllegalStateException, and only
            // one overlay shows.
            if (mRlGoodsRootLayout != null) {

                //移除所有
                mRlGoodsRootLayout.removeView(loadingView);
                mRlGoodsRootLayout.removeView(errorView);
                mRlGoodsRootLayout.removeView(emptyView);

                mRlGoodsRootLayout.addView(emptyView);
            }
        }
    }

    private void onGoodsDetailError(int code, String msg) {

        // Same removal order, then the error view, whose click retries the load.
        if (mRlGoodsRootLayout != null) {

            //移除所有
            mRlGoodsRootLayout.removeView(loadingView);
            mRlGoodsRootLayout.removeView(emptyView);
            mRlGoodsRootLayout.removeView(errorView);

            mRlGoodsRootLayout.addView(errorView);
        }
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    private void onGoodsDetailFailure() {

        // Transport failure shows the same error view as a server error, with a different toast.
        if (mRlGoodsRootLayout != null) {

            //移除所有
            mRlGoodsRootLayout.removeView(loadingView);
            mRlGoodsRootLayout.removeView(emptyView);
            mRlGoodsRootLayout.removeView(errorView);

            mRlGoodsRootLayout.addView(errorView);
        }
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }

    /**
     * 填充商品详情数据到UI
     *
     * @param list goods_datails
     */
    private void bindGoodsDetail(List list) {

        // Only the first entity is read; an empty list changes nothing.
        if (list.size() > 0) {

            MultipleItemEntity itemEntity = (MultipleItemEntity) list.get(0);
            if (itemEntity != null) {

                goodsTitle = itemEntity.getField(GoodsField2.TITLE);
                costPrice = itemEntity.getField(GoodsField2.COST_PRICE);
                activityPrice = itemEntity.getField(GoodsField2.ACTIVITY_PRICE);
                stock = itemEntity.getField(GoodsField2.STOCK);
                int sales = itemEntity.getField(GoodsField2.SALES);
                int goodsStatus = itemEntity.getField(GoodsField2.STATUS);
                // A status other than 1 shows the off-shelf label; with status 1, zero or negative
                // stock shows the sold-out label.
                if (goodsStatus != 1) {
                    mTvGoodsStatus.setVisibility(View.VISIBLE);
                    mTvGoodsStatus.setText("该商品已下架");
                } else {

                    if (stock <= 0) {
                        mTvGoodsStatus.setVisibility(View.VISIBLE);
                        mTvGoodsStatus.setText("该商品已售完");
                    }
                }
                String storeLogo = itemEntity.getField(GoodsField2.STORE_LOGO);
                String storeName = itemEntity.getField(GoodsField2.STORE_NAME);
                String templetPath = itemEntity.getField(GoodsField2.CONTENT);
                // imageUrls is kept for the spec sheet icon and for the banner wrap-around in
                // onPageSelected.
                imageUrls = itemEntity.getField(GoodsField2.THUMB_URL);

                shopId = itemEntity.getField(GoodsField2.SID);

                mTvGoodsPrice.setText(activityPrice);
                mTvGoodsFee.setText(costPrice);
                mTvGoodsSales.setText(sales + "笔");

                // The service entry and the collect button are hidden on this page.
                mTvService.setVisibility(View.GONE);

                mTvStoreName.setText(storeName);
                // The content field is a URL loaded in the web view; its progress callback removes
                // the loading overlay once the page is fully loaded.
                mGoodsWebview.loadUrl(templetPath);

                int imageCount = imageUrls.size();
                mTvTotalImageNumber.setText(String.valueOf(imageCount));
                initBanner(imageUrls);
                mTvCollectionGoods.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化商品图片banner
     */
    private void initBanner(ArrayList list) {

        // Two extra pages wrap around: with 3 images there are 5 pages, and onPageSelected moves
        // page 0 to 3 and page 4 to 1.
        int total = list.size() + 2;

        for (int i = 0; i < total; i++) {
            AppCompatImageView imageView = new AppCompatImageView(activity);
            pageViews.add(imageView);
        }
        BannerAdapter bannerAdapter = new BannerAdapter(activity, pageViews, list);
        bannerAdapter.setOnBannerClickListener(this);
        mViewPager.setAdapter(bannerAdapter);
        mViewPager.addOnPageChangeListener(this);
        // Starts on page 1, which onPageSelected treats as the first real picture.
        mViewPager.setCurrentItem(1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        // Restores the status bar whenever this fragment becomes visible again, for example after
        // a child page is popped.
        restoreStatusBar();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {

        tencentApi = Tencent.createInstance((String) ConfigFacade.get(ConfigKey.QQ_APP_ID), activity);
        // Token read once on open; loadGoodsDetail sends it when present.
        token = PersonalInfo.getInstance().getToken();

        // goodsId comes from the "id" argument, so the fragment must be started with arguments.
        goodsId = getArguments().getInt("id");

        //状态视图
        initStateViews();

        tabGroup = view.findViewById(R.id.radioGroup);

        // The top of the window's visible frame is subtracted from the tab bar height, and the
        // result is passed with the ViewPager to the scroll view.
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        mScroolView.setViewPager(mViewPager, ViewUtils.measureViewHeight(tabGroup) - frame.top);

        // The tab bar starts transparent with the first tab checked; the scroll listeners fade it
        // in.
        tabGroup.setAlpha(0.0f);
        // Section start offsets: 0 for goods, goods height minus tab height for reviews, and goods
        // plus reviews height minus tab height for details. Goods 1200, reviews 600 and tabs 100
        // give [0, 1100, 1700].
        distances.add(0);
        tabGroup.check(tabGroup.getChildAt(0).getId());

        distances.add(ViewUtils.measureViewHeight(mGoodsLayout) - ViewUtils.measureViewHeight(tabGroup));
        distances.add(ViewUtils.measureViewHeight(mGoodsLayout)
                + ViewUtils.measureViewHeight(mGoodsEvaluateLayout)
                - ViewUtils.measureViewHeight(tabGroup));
        mScroolView.setArrayDistance(distances);

        WebSettings webSettings = mGoodsWebview.getSettings();

        /*设置自适应屏幕，两者合用*/
        webSettings.setUseWideViewPort(true);//将图片调整到适合webview的大小
        webSettings.setLoadWithOverviewMode(true);//缩放至屏幕的大小

        // DOM storage and JavaScript are on for the product content page; file URLs may not reach
        // other local files or other origins.
        webSettings.setDomStorageEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSettings.setAllowFileAccess(true);    // 是否可访问本地文件，默认值 true
        // 是否允许通过file url加载的Javascript读取其他的本地文件
        webSettings.setAllowFileAccessFromFileURLs(false);
        // 是否允许通过file url加载的Javascript可以访问其他的源，(包括http、https等源)
        webSettings.setAllowUniversalAccessFromFileURLs(false);

        //支持js
        webSettings.setJavaScriptEnabled(true);

        //设置是否支持缩放
        webSettings.setSupportZoom(true);

        // 混合内容使用兼容模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode lets an https page load some http sub-resources, such as images.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        //WebViewClient类处理各种通知、请求事件
        mGoodsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

                // Cancelling on an SSL error stops that load instead of going on.
                handler.cancel();
            }
        });

        //WebChromeClient类处理JavaScript的对话框、网站图标、网站标题以及网页加载的进度信息
        mGoodsWebview.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {

                // At 100% the loading and error overlays are removed, which uncovers the page.
                if (newProgress == 100) {

                    //移除加载加载动画
                    if (mRlGoodsRootLayout != null) {
                        mRlGoodsRootLayout.removeView(loadingView);
                        mRlGoodsRootLayout.removeView(errorView);
                    }
                }
            }
        });

        // Location is read once and reused by the error view's retry.
        latitude = LocationHelper.getLatitude(activity);
        longitude = LocationHelper.getLongitude(activity);
        loadGoodsDetail(latitude, longitude);

        mScroolView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int to) {

                // tabSyncEnabled is cleared while the scroll view checks a tab, so
                // tabCheckListener only recolors and does not scroll back to where it came from.
                tabSyncEnabled = false;
                tabGroup.check(tabGroup.getChildAt(to).getId());
                tabSyncEnabled = true;
            }
        });
        mScroolView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            @Override
            public void onScrollPercentChanged(float alpha) {

                // Alpha above 0.9 snaps to fully opaque: 0.95 becomes 1, while 0.5 stays 0.5.
                int color = ViewUtils.whiteWithAlpha(alpha > 0.9f ? 1 : alpha);
                tabGroup.setBackgroundDrawable(new ColorDrawable(color));
                tabGroup.setAlpha(alpha > 0.9f ? 1 : alpha);
                updateTabColor(alpha);
            }

            @Override
            public void onStartColorChanged(float alpha) {

            }

            @Override
            public void onEndColorChanged(float alpha) {

            }
        });
        mScroolView.setOnScrollChanged(new IdeaScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {

                // The tab bar shows once the scroll passes its own height and is hidden above
                // that.
                if (t >= tabGroup.getHeight()) {
                    tabGroup.setAlpha(1);
                    tabGroup.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    tabGroup.setVisibility(View.VISIBLE);
                } else {
                    tabGroup.setAlpha(0);
                    //商品tab标题
                    tabGroup.setVisibility(View.GONE);
                }

                // Records the section of the offset: below distances[1] is 0, below distances[2]
                // is 1, else 2. With [0, 1100, 1700], t = 1300 gives 1, and a negative t gives 2.
                if (t >= 0 && t < distances.get(1)) {
                    scrollAlpha = 0;
                } else if (t >= distances.get(1) && t < distances.get(2)) {
                    scrollAlpha = 1;
                } else {
                    scrollAlpha = 2;
                }
            }
        });
        // Attached last, so the first tab check made earlier in initView does not reach
        // setPosition.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        restoreStatusBar();
    }

    /**
     * 初始化状态视图
     */
    private void initStateViews() {

        // Inflated against the root's parent so that layout params are created, without attaching
        // the views.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRlGoodsRootLayout.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRlGoodsRootLayout.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRlGoodsRootLayout.getParent(), false);

        AppCompatTextView mTvNoData = emptyView.findViewById(R.id.tv_no_data);
        mTvNoData.setText("该宝贝已下架或已删除!");

        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Only the loading overlay is added now; the error or empty view replaces it later.
        mRlGoodsRootLayout.addView(loadingView);
        loadingView.setLayoutParams(params);
        errorView.setLayoutParams(params);
        emptyView.setLayoutParams(params);

        // Tapping the error view repeats the same detail request with the stored location.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                loadGoodsDetail(latitude, longitude);
            }
        });
    }

    /**
     * Section start offsets built in initView and read by the scroll listener.
     */
    private ArrayList<Integer> distances = new ArrayList<>();
    private int positiveCount;
    private int moderateCount;
    private int negativeCount;
    private int allCount;
    private View errorView;
    private View emptyView;
    private View loadingView;
    /**
     * 1 means collected and 0 not; it starts at 0.
     */
    private int collectStatus;
    private String goodsTitle;
    private int goodsId;
    private int stock;
    private String costPrice;
    private String activityPrice;
    private String token;
    private ArrayList<String> imageUrls = new ArrayList<>();

    /**
     * Found in initView rather than bound by annotation.
     */
    RadioGroup tabGroup = null;
    @BindView(R2.id.mScrollView)
    IdeaScrollView mScroolView = null;
    @BindView(R2.id.mGoodsLayout)
    View mGoodsLayout = null;
    @BindView(R2.id.mGoodsEvaluateLayout)
    View mGoodsEvaluateLayout = null;
    @BindView(R2.id.mGoodsDetailLayout)
    View mGoodsDetailLayout = null;
    @BindView(R2.id.mTvAllEvaluate)
    AppCompatTextView mTvAllEvaluate = null;
    @BindView(R2.id.mViewPager)
    ViewPager mViewPager = null;
    @BindView(R2.id.mTvGoodsName)
    AppCompatTextView mTvGoodsName = null;
    @BindView(R2.id.mTvGoodsPrice)
    AppCompatTextView mTvGoodsPrice = null;
    @BindView(R2.id.mTvGoodsFee)
    AppCompatTextView mTvGoodsFee = null;
    @BindView(R2.id.mTvGoodsSales)
    AppCompatTextView mTvGoodsSales = null;
    @BindView(R2.id.mTvStoreAddress)
    AppCompatTextView mTvStoreAddress = null;
    @BindView(R2.id.ivUserHead)
    CircleImageView ivUserHead = null;
    @BindView(R2.id.mTvCommentName)
    AppCompatTextView mTvCommentName = null;
    @BindView(R2.id.mTvEvaluateConent)
    AppCompatTextView mTvEvaluateConent = null;
    @BindView(R2.id.mTvStoreDetialsAddress)
    AppCompatTextView mTvStoreDetialsAddress = null;
    @BindView(R2.id.mTvStoreDistance)
    AppCompatTextView mTvStoreDistance = null;
    @BindView(R2.id.mIvStoreHead)
    CircleImageView mIvStoreHead = null;
    @BindView(R2.id.mTvStoreName)
    AppCompatTextView mTvStoreName = null;
    @BindView(R2.id.mGoodsWebview)
    WebView mGoodsWebview = null;

    @BindView(R2.id.mTvCurrentIndexImage)
    AppCompatTextView mTvCurrentIndexImage = null;
    @BindView(R2.id.mTvTotalImageNumber)
    AppCompatTextView mTvTotalImageNumber = null;
    @BindView(R2.id.tvCollectionBtn)
    AppCompatTextView mTvCollectionGoods = null;
    @BindView(R2.id.tvService)
    AppCompatTextView mTvService = null;

    @BindView(R2.id.mTvGoodsEvaluation)
    AppCompatTextView mTvGoodsEvaluate = null;
    @BindView(R2.id.mTvCententEvaluate)
    AppCompatTextView mTvCententEvaluate = null;
    @BindView(R2.id.mTvNegativeEvaluate)
    AppCompatTextView mTvNegativeEvaluate = null;

    /**
     * Written by updateTabColor with an alpha and by the scroll listener with a section index of
     * 0, 1 or 2; tabCheckListener passes it to the color helpers.
     */
    private float scrollAlpha = 0f;
    /**
     * False only while the scroll view itself checks a tab.
     */
    private boolean tabSyncEnabled = true;

    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {

            // Recolors every tab by its checked state; only a check made while syncing is enabled
            // moves the scroll view to that tab's section.
            for (int i = 0; i < tabGroup.getChildCount(); i++) {

                RadioButton childAt = (RadioButton) tabGroup.getChildAt(i);
                childAt.setTextColor(childAt.isChecked() ? ViewUtils.coralWithAlpha(scrollAlpha) : ViewUtils.grayWithAlpha(scrollAlpha));
                if (childAt.isChecked() && tabSyncEnabled) {
                    mScroolView.setPosition(i);
                }
            }
        }
    };

    public void updateTabColor(float alpha) {

        // Skips repainting for changes under 0.1: with scrollAlpha 0.5, alpha 0.55 returns early,
        // while 0.65 repaints and stores 0.65.
        if (Math.abs(alpha - scrollAlpha) < 0.1f) {
            return;
        }
        for (int i = 0; i < tabGroup.getChildCount(); i++) {
            RadioButton childAt = (RadioButton) tabGroup.getChildAt(i);
            childAt.setTextColor(childAt.isChecked() ? ViewUtils.coralWithAlpha(alpha) : ViewUtils.grayWithAlpha(alpha));
        }

        scrollAlpha = alpha;
    }

    @BindView(R2.id.tvShareMsg)
    AppCompatTextView mTvShareMsg = null;
    @BindView(R2.id.mGoodsBottomLayout)
    LinearLayoutCompat mGoodsBottomLayout = null;
    @BindView(R2.id.mTvGoodsStatus)
    AppCompatTextView mTvGoodsStatus = null;

    @BindView(R2.id.mRlGoodsRootLayout)
    RelativeLayout mRlGoodsRootLayout = null;

    @Override
    public void onPageSelected(int position) {

        // The index is shown before any wrap-around jump.
        mTvCurrentIndexImage.setText(String.valueOf(position));

        // 首尾为循环用的占位页，滑到时跳回对应的真实页
        int newPosition = 1;
        // With 3 images, page 0 jumps to 3, page 4 jumps to 1, and pages 1 to 3 stay.
        if (position == 0) {
            newPosition = imageUrls.size();
        } else if (position != imageUrls.size() + 1) {
            newPosition = position;
        }
        if (position != newPosition) {
            // Passing false makes the jump immediate, with no scroll animation.
            mViewPager.setCurrentItem(newPosition, false);
        }
    }

    @Override
    public void openBigImage(int position, ArrayList images) {

        // Opens BigImageDelegate with the image list and the index that BannerAdapter reported.
        BigImageDelegate bigImageDelegate = new BigImageDelegate();
        Bundle bundle = new Bundle();
        bundle.putStringArrayList("images", images);
        bundle.putInt("currentPos", position);
        bigImageDelegate.setArguments(bundle);
        getFragmentDelegate().start(bigImageDelegate);
    }

    /**
     * 分享到QQ好友(普通分享)
     */
    public void shareToQQ() {

        // Bundle for the QQ friend share: req_type 1, the goods title as title and summary, the
        // fetched share link, and the image URL.
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", goodsTitle);
        params.putString("summary", goodsTitle);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", shareImageUrl);
        params.putString("appName", "易买");
        tencentApi.a(activity, params, new ShareUiListener());
    }

    //QQ回调类
    private class ShareUiListener implements IUiListener {

        /**
         * Each outcome of the QQ share is reported as a toast.
         */
        @Override
        public void onComplete(Object o) {

            ToastUtil.showToast(activity, "分享成功!");
        }

        @Override
        public void onError(UiError uiError) {

            ToastUtil.showToast(activity, "分享失败!");
        }

        @Override
        public void onCancel() {

            ToastUtil.showToast(activity, "分享取消!");
        }
    }

    /**
     * 分享到QQ空间(普通分享）
     */
    public void shareToQZone() {

        // The QZone bundle uses req_type 0 and carries the image URL as a one-element list.
        final Bundle qqQzoneBundle = new Bundle();
        qqQzoneBundle.putInt("req_type", 0);
        qqQzoneBundle.putString("title", goodsTitle);
        qqQzoneBundle.putString("summary", goodsTitle);
        qqQzoneBundle.putString("targetUrl", shareUrl);
        ArrayList<String> qqQzoneImageUrl = new ArrayList<>();
        qqQzoneImageUrl.add(shareImageUrl);
        qqQzoneBundle.putStringArrayList("imageUrl", qqQzoneImageUrl);
        tencentApi.b(activity, qqQzoneBundle, new ShareUiListener());

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to tencentApi, which the QQ share results pass through.
        tencentApi.onActivityResult(requestCode, resultCode, data);
    }
}
