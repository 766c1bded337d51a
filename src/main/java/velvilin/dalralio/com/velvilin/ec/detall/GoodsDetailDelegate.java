/*
 * Shows one product's detail page and drives its buy, cart, favourite, share, review and store
 * actions. initView sets up the scroll tabs, the WebView and the overlay views, then requests the
 * detail. The reply flows through onDetailLoaded into bindGoods, which fills the views and stores
 * the specs, SKU options and share data in fields. The spec dialog reads those fields later: the
 * selected option views build a key that picks a GoodsSku, and that SKU sets the price, stock and
 * option id used by addToCart or openConfirmOrder. Sharing first fetches a share link, then
 * branches on the shareType field to WeChat or to the QQ helpers.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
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
import velvilin.dalralio.com.velvilin.ec.main.personal.order.confirmationorder.ConfirmationOrderDelegate;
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
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The fragment is its own banner click listener and page-change listener, and it also receives
 * ImageLoader's bitmap callbacks for WeChat sharing. Most fields are written by bindGoods and read
 * later by click handlers, so those handlers only see real data after the detail request has
 * succeeded.
 */
public class GoodsDetailDelegate extends StatusBarFragment implements ViewPager.OnPageChangeListener, BannerAdapter.OnBannerClickListener, BitmapLoadCallback {
    private static final String tag = "GoodsDetailDelegate";
    /**
     * Built in initView from the configured QQ app id, and used by shareToQq, shareToQzone and
     * onActivityResult.
     */
    private Tencent qqShareApi;
    /**
     * Looked up by id in initView rather than bound, because it has to be measured there before
     * the scroll distances are computed.
     */
    RadioGroup tabGroup = null;
    /**
     * The custom scroll view does three things: it scrolls to a section when a tab is picked, it
     * reports the active section, and it reports a scroll fraction that drives the tab styling.
     */
    @BindView(R2.id.goods_detail_scroll_view)
    IdeaScrollView mScroolView = null;
    @BindView(R2.id.goods_layout)
    View mGoodsLayout = null;
    @BindView(R2.id.goods_evaluate_layout)
    View mGoodsEvaluateLayout = null;
    @BindView(R2.id.goods_detail_layout)
    View mGoodsDetailLayout = null;
    @BindView(R2.id.tv_all_evaluate)//全部评论
    AppCompatTextView mTvAllEvaluate = null;
    @BindView(R2.id.banner_view_pager)
    ViewPager mViewPager = null;
    @BindView(R2.id.tv_goods_name)//商品详情标题
    AppCompatTextView mTvGoodsName = null;
    @BindView(R2.id.tv_goods_detai_price)
    AppCompatTextView mTvGoodsPrice = null;
    @BindView(R2.id.tv_goods_fee)
    AppCompatTextView mTvGoodsFee = null;
    @BindView(R2.id.tv_goods_sales)//商品销量
    AppCompatTextView mTvGoodsSales = null;
    @BindView(R2.id.tv_store_address)
    AppCompatTextView mTvStoreAddress = null;
    @BindView(R2.id.iv_user_head)//用户头像
    CircleImageView ivUserHead = null;
    @BindView(R2.id.tv_comment_name)//评论用户的名字
    AppCompatTextView mTvCommentName = null;
    @BindView(R2.id.tv_evaluate_conent)//评论的内容
    AppCompatTextView mTvEvaluateConent = null;
    @BindView(R2.id.tv_store_detial_address)//商店信息中的商店地址
    AppCompatTextView mTvStoreDetialsAddress = null;
    @BindView(R2.id.tv_store_distance)//商店距离
    AppCompatTextView mTvStoreDistance = null;
    @BindView(R2.id.iv_store_detial_head_icon)//商店信息中的商店头像
    CircleImageView mIvStoreHead = null;
    @BindView(R2.id.tv_store_detial_name)//商店信息中的商店名称
    AppCompatTextView mTvStoreName = null;
    @BindView(R2.id.iw_goods_detial_webview)
    WebView mGoodsWebview = null;
    @BindView(R2.id.tv_goods_evaluate)
    AppCompatTextView mTvGoodsEvaluate = null;
    @BindView(R2.id.tv_cententEvaluate)
    AppCompatTextView mTvCententEvaluate = null;
    @BindView(R2.id.tv_negative_evaluate)
    AppCompatTextView mTvNegativeEvaluate = null;
    @BindView(R2.id.tv_share_msg)
    AppCompatTextView mTvShareMsg = null;
    @BindView(R2.id.goods_bottom_layout)
    LinearLayoutCompat mGoodsBottomLayout = null;
    @BindView(R2.id.tv_goods_status)
    AppCompatTextView mTvGoodsStatus = null;
    @BindView(R2.id.rl_goods_root_layout)
    RelativeLayout mRlGoodsRootLayout = null;
    /**
     * The location read in initView; the error view reuses it when it retries the detail request.
     */
    private double latitude, longitude;
    private int goodsId;
    /**
     * Holds the scroll offsets where each section starts: goods at 0, then evaluate, then detail.
     * initView fills it, and onScrollChanged and the scroll view read it.
     */
    private final ArrayList<Integer> distances = new ArrayList<>();
    /**
     * Holds the banner image URLs from bindGoods. onPageSelected uses its size to wrap the
     * carousel, and onItemClick2 takes its first entry as the default dialog image.
     */
    private ArrayList<String> thumbUrls = new ArrayList<>();
    /**
     * Holds the banner pages, two more than there are images, so the first and last pages can act
     * as wrap-around copies.
     */
    private List<AppCompatImageView> imageViews = new ArrayList<>();
    /**
     * These shared Glide options give a fit-centre load with a placeholder and error image, cache
     * everything on disk and skip the fade. They are used for the avatar, the dialog icon and the
     * spec images.
     */
    public static final RequestOptions imageOptions = new RequestOptions()
            .fitCenter()
            .placeholder(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
            .error(velvilin.dalralio.com.velvilin.ui.R.mipmap.order_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    private String token;
    private int storeId;
    private String mobile;
    private View loadingView;
    private View emptyView;
    private View errorView;
    @BindView(R2.id.tv_current_index)
    AppCompatTextView mTvCurrentIndexImage = null;//当前图片位置
    @BindView(R2.id.tv_image_total_number)
    AppCompatTextView mTvTotalImageNumber = null;//图片的总个数
    @BindView(R2.id.tv_collection_goods)
    AppCompatTextView mTvCollectionGoods = null;//收藏
    @BindView(R2.id.tv_service)
    AppCompatTextView mTvService = null;//客服
    /**
     * Holds 1 when the goods is a favourite and any other value when it is not. bindGoods seeds
     * it, and onCollectionGoodsClick flips it before the server confirms.
     */
    private int isCollected;//收藏状态
    /**
     * Holds the spec groups from the detail reply. When it is null, the dialog lets the user
     * confirm without choosing options.
     */
    private com.alibaba.fastjson.JSONArray specs;
    /**
     * Maps each option name to its id. The name is the key, so the same name in two groups keeps
     * only the last id.
     */
    private HashMap<String, Object> childIdMap = new HashMap<>();
    /**
     * Maps each spec group name to the option views built for it. Click handlers use it to reset
     * the group's styling, and getSelectedSpecKey uses it to collect the selected ids.
     */
    private HashMap<String, AppCompatTextView[]> specViewMap = new HashMap<>();
    private WeakHashMap<String, Object> specOrderMap = new WeakHashMap<>();
    /**
     * Holds one GoodsSku per entry of options, filled by buildSkuList. Option clicks scan it for
     * the entry whose spec_items equals the current selection key.
     */
    private LinkedList<Object> skuList = new LinkedList<>();
    private String goodsName;
    private double maxPrice;
    private double minPrice;
    /**
     * The total stock across all SKUs. A value of 0 or less blocks both the cart button and the
     * buy button.
     */
    private int stock;//剩余总库存
    //记录选择的商品规格id
    private int optionId = 0;
    //记录选择的商品数量
    private int quantity = 1;
    //记录选择的商品 最大库存
    private int maxQuantityValue = -1;
    /**
     * These dialog views are stored as fields because the option click listeners, which run later,
     * update them.
     */
    private AppCompatTextView specsView;
    private AppCompatTextView priceView;
    private AppCompatTextView stockView;
    private AppCompatTextView numberView;
    private AppCompatImageView goodsIconView;
    private com.alibaba.fastjson.JSONArray specItems;
    /**
     * Holds the underscore-joined, ascending ids of the selected options, for example "5_12". An
     * empty string means no option is selected.
     */
    private String selectedSpecKey = "";
    private com.alibaba.fastjson.JSONArray options;
    private String goodsImageUrl;

    /**
     * Set by the share dialog before the link request: 1 is a WeChat chat, 2 is WeChat moments, 3
     * is QQ and 4 is QZone. The reply handler branches on whatever value is current when the reply
     * arrives.
     */
    private int shareType;
    private String shareUrl;
    private String shareTitle;
    private String shareImages;
    private String storeQq;
    private com.alibaba.fastjson.JSONArray goodsParams;
    /**
     * These review counts come from bindGoods. The tab labels cap them at "99+", and openEvaluate
     * passes them on unchanged.
     */
    private int allEvaluateCount;
    private int positiveCount;
    private int moderateCount;
    private int negativeCount;
    //    分享到qq
    private class QqShareListener implements IUiListener {
        @Override
        public void onCancel() {
            ToastUtil.showToast(activity, "分享取消!");
        }

        @Override
        public void onError(UiError error) {
            ToastUtil.showToast(activity, "分享失败!");

        }

        @Override
        public void onComplete(Object o) {
            ToastUtil.showToast(activity, "分享成功!");
        }
    }

    /**
     * Pops this page from the parent delegate's stack.
     */
    @OnClick(R2.id.iv_return_finish_act)
    void onBackClick() {
        getParentDelegate().pop();
    }

    /**
     * Sharing needs a login, so a missing token opens sign-in instead of the share sheet.
     */
    @OnClick(R2.id.iv_share_act)
    void onShareClick() {
        final String userToken = PersonalInfo.getInstance().getToken();
        // TextUtils.isEmpty already covers both null and the empty string, so the other two checks
        // never change the outcome.
        if ((userToken == null) || ("".equals(userToken)) || (TextUtils.isEmpty(userToken))) {
            getParentDelegate().start(SignInDelegate.newInstance());
        } else {
            showShareDialog();
        }
    }

    @OnClick(R2.id.tv_service)
    void onServiceClick() {
        if (PhoneUtils.isReady(activity)) {
            // Builds a QQ chat URI around the store's QQ number. The intent is only fired when
            // PhoneUtils.isReady returns true; otherwise a toast asks the user to install QQ.
            String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + storeQq + "&version=1";
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } else {
            ToastUtil.showToast(activity, "请安装QQ客户端");
        }
    }

    @OnClick(R2.id.tv_star_shop_delegate_click)
    void onStarShopDelegateClick() {
        openShopDelegate();
    }


    @OnClick(R2.id.tv_go_store)
    void onStarShopDelegateClickListener() {
        openShopDelegate();
    }

    /*进入店铺详情*/
    private void openShopDelegate() {
        // Opens the store page, passing storeId under "id". storeId is only set once bindGoods has
        // run.
        final ShopDelegate delegate = new ShopDelegate();
        final Bundle bundle = new Bundle();
        bundle.putInt("id", storeId);
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @OnClick(R2.id.goods_detail_share_tv)
    void onShareClickListener() {//商品详情中的分享按钮
        final String userToken = PersonalInfo.getInstance().getToken();
        if ((userToken == null) || ("".equals(userToken)) || (TextUtils.isEmpty(userToken))) {
            getParentDelegate().start(SignInDelegate.newInstance());
        } else {
            showShareDialog();
        }
    }

    /**
     * Shows the bottom share sheet. Each target records its shareType, closes the sheet and
     * requests a share link; the actual send happens later, in the link reply.
     */
    private void showShareDialog() {
        AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.share_dialog, Gravity.BOTTOM);
        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // Records the WeChat targets as 1 and 2. The reply handler sends these through the bitmap
        // loader, and the order of request and dismiss does not matter because the request is
        // asynchronous.
        dialog.findViewById(R.id.tv_wechat_share).setOnClickListener((View view) -> {
            shareType = 1;
            requestShareLink();
            dialog.dismiss();
        });
        dialog.findViewById(R.id.tv_wechat_space).setOnClickListener((View view) -> {
            shareType = 2;
            requestShareLink();
            dialog.dismiss();
        });
        //QQ分享
        dialog.findViewById(R.id.tv_qq_share).setOnClickListener((View view) -> {
            // Records QQ as 3 and QZone as 4. For these the reply handler calls shareToQq or
            // shareToQzone directly, without loading a bitmap.
            shareType = 3;
            dialog.dismiss();
            requestShareLink();
        });
        //QQ空间分享
        dialog.findViewById(R.id.tv_share_qqspace).setOnClickListener((View view) -> {
            shareType = 4;
            dialog.dismiss();
            requestShareLink();
        });
    }

    /**
     * Called by ImageLoader when the share image fails to load, so the WeChat share is dropped and
     * a retry message is shown.
     */
    @Override
    public void onLoadFailed(Exception e) {
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    /**
     * Second half of a WeChat share: requestShareLink starts the image load, and this callback
     * sends the message using the shareType, URL and title stored before the load began.
     */
    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        shareToWeChat(shareType, shareUrl, shareTitle, bitmap);
    }

    /**
     * Wraps the share URL in a web-page message titled with the share title, with the bitmap
     * encoded as the thumbnail. It chooses the WeChat scene from shareType and sends the request
     * through the shared WeChat API.
     */
    private void shareToWeChat(int shareType, String url, String content, Bitmap bitmap) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content;
        msg.description = "星辰商城";
        msg.thumbData = BitmapUtil.bitmapToBytes(bitmap);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request a transaction tag of "Req" followed by the current time in
        // milliseconds.
        req.transaction = onWithdraw("Req");
        req.message = msg;
        // A value of 1 targets a chat and 2 targets moments. Any other value leaves scene as the
        // Req object set it.
        switch (shareType) {
            case 1: // 微信好友
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2: // 朋友圈
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
            default:
                break;
        }
        WXApiManager.getInstance().getApi().sendReq(req);
    }

    /**
     * Reads the token again, asks the server for this goods' share link, stores the URL, title and
     * image, then sends the share to the target chosen in shareType.
     */
    private void requestShareLink() {
        token = PersonalInfo.getInstance().getToken();
        ApiRequest.newBuilder()
                .url("v1/goods/getShareUrl")
                .params("token", token)
                .params("id", goodsId)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The reply body is parsed once per field read. A nonzero errorCode shows
                        // the server's msg and stops there.
                        final int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        final String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            final com.alibaba.fastjson.JSONObject object = com.alibaba.fastjson.JSON.parseObject(response).getJSONObject("data");
                            shareUrl = object.getString("share_url");
                            shareTitle = object.getString("title");
                            shareImages = object.getString("images");
                            // The token was read before this request, so this check repeats the
                            // one in the click handler against that same value.
                            if (shareType == 3) {
                                if ((token == null) || ("".equals(token)) || (TextUtils.isEmpty(token))) {
                                    getParentDelegate().start(SignInDelegate.newInstance());
                                } else {
                                    shareToQq();
                                }
                            } else if (shareType == 4) {
                                if ((token == null) || ("".equals(token)) || (TextUtils.isEmpty(token))) {
                                    getParentDelegate().start(SignInDelegate.newInstance());
                                } else {
                                    shareToQzone();
                                }
                            } else {
                                //此句将图片加载完成后通过ImageLoader回调callback，在BitmapLoadCallback中完成微信分享
                                ImageLoader.getInstance().loadBitmap(shareImages, GoodsDetailDelegate.this);
                            }
                            // Returning here keeps the server msg toast for error replies only.
                            return;
                        }
                        ToastUtil.showToast(activity, msg);
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
            }
        }).build().get();
    }

    /**
     * Returns the tag with the current time in milliseconds appended, or the bare millisecond
     * string when the tag is null. For example, "Req" becomes "Req" followed by a number such as
     * 1700000000000.
     */
    private String onWithdraw(String tag) {
        return (tag == null ? String.valueOf(System.currentTimeMillis()) : (tag + System.currentTimeMillis()));
    }

    /**
     * Toggles the favourite state, and a missing token sends the user to sign-in. The state is
     * flipped before the request goes out and the label is changed only after success.
     */
    @OnClick(R2.id.tv_collection_goods)
    void onCollectionGoodsClick() {
        token = PersonalInfo.getInstance().getToken();
        if (("".equals(token)) || (TextUtils.isEmpty(token)) || (token == null)) {
            getParentDelegate().start(SignInDelegate.newInstance());
        } else {
            // This optimistic flip decides the status that is sent: for example, 1 (favourite)
            // becomes 0, so the request asks for removal.
            if (isCollected == 1) {
                isCollected = 0;
            } else {
                isCollected = 1;
            }
            ApiRequest.newBuilder()
                    .url("v1/collection/setGoods")
                    .params("token", token)
                    .params("gid", goodsId)
                    .params("status", isCollected)
                    .success(new SuccessCallback() {
                        @Override
                        public void onSuccess(String response) {
                            final int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                            final String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                            ToastUtil.showToast(activity, msg);
                            // The label follows the already-flipped state only when errorCode is
                            // 0. Any other code flips the state back so it still matches the
                            // server.
                            if (errorCode == 0) {
                                if (isCollected == 1) {
                                    mTvCollectionGoods.setText(getResources().getString(R.string.collected));
                                    mTvCollectionGoods.setSelected(true);
                                } else {
                                    mTvCollectionGoods.setText(getResources().getString(R.string.collection));
                                    mTvCollectionGoods.setSelected(false);
                                }
                            } else {
                                // Undoes the optimistic flip: 0 goes back to 1 and any other value
                                // becomes 1 again. The error and failure callbacks below do the
                                // same.
                                isCollected = (isCollected == 1) ? 0 : 1;
                            }
                        }
                    }).error(new ErrorCallback() {
                @Override
                public void onError(int code, String msg) {
                    isCollected = (isCollected == 1) ? 0 : 1;
                    ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                }
            }).failure(new FailureCallback() {
                @Override
                public void onFailure() {
                    isCollected = (isCollected == 1) ? 0 : 1;
                    ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                }
            }).build().get();
        }
    }

    @OnClick(R2.id.tv_add_shop_car_btn)
    void onAddShopCarBtnClick() {
        // Blocks the spec dialog when the total stock is 0 or less. Otherwise it opens the dialog
        // in cart mode, buyType 1.
        if (stock <= 0) {
            ToastUtil.showToast(activity, "该商品库存不足!");
        } else {
            onItemClick2(1);
        }
    }

    /**
     * Posts the chosen SKU id and quantity to the cart. It relies on the token field, which the
     * confirm button has just refreshed, and on optionId, which stays 0 unless an option click
     * matched a SKU.
     */
    private void addToCart() {
        ApiRequest.newBuilder()
                .url("v1/order/addCart")
                .params("token", token)
                .params("id", goodsId)
                .params("option_id", optionId)
                .params("total", quantity)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        final int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
                        final String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            ToastUtil.showToast(activity, "添加成功,在购物车等亲哦!");
                        } else {
                            ToastUtil.showToast(activity, msg);
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "网络连接失败,请检查网络状态!");
                    }
                }).build().post();
    }

    /**
     * Builds the spec dialog shared by the cart flow and the buy flow: buyType 1 adds to cart and
     * any other value opens order confirmation. It binds the dialog views to fields, shows the
     * price range and total stock, and adds one option group per spec.
     */
    private void onItemClick2(final int buyType) {
        // Each opening starts from quantity 1 with no cap. The value -1 means no SKU has been
        // matched yet, so the plus button has no limit.
        quantity = 1;
        maxQuantityValue = -1;
        // Opens a bottom dialog; the 0.75F passed to DialogUtils.showBottomDialog is handed on
        // unexplained.
        final AlertDialog dialog = DialogUtils.showBottomDialog(activity, R.layout.pop_goods_attribut, 0.75F);
        // Confirming needs a login. When specs exist, selectedSpecKey must also be non-empty;
        // goods without specs go straight through.
        dialog.findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                token = PersonalInfo.getInstance().getToken();
                if (("".equals(token)) || (TextUtils.isEmpty(token)) || (token == null)) {
                    dialog.dismiss();
                    getParentDelegate().start(SignInDelegate.newInstance());
                } else {
                    if (specs != null) {
                        if (!"".equals(selectedSpecKey)) {
                            dialog.dismiss();
                            if (buyType == 1) {
                                addToCart();
                            } else {
                                openConfirmOrder();
                            }
                        } else {
                            ToastUtil.showToast(activity, "请选择商品规格!");
                        }
                    } else {
                        dialog.dismiss();
                        if (buyType == 1) {
                            addToCart();
                        } else {
                            openConfirmOrder();
                        }
                    }
                }
            }
        });

        // The lambda closes over the final dialog so the cancel icon can dismiss it.
        dialog.findViewById(R.id.iv_goods_cancel).setOnClickListener((View v) -> dialog.dismiss());

        //popwindow中的id
        goodsIconView = dialog.findViewById(R.id.iv_goods_icon);
        // The dialog views are stored in fields so the option listeners added later by addSpecs
        // can update the price, stock, chosen-spec label and image.
        priceView = dialog.findViewById(R.id.tv_goods_detail_price);
        stockView = dialog.findViewById(R.id.tv_goods_stock);
        specsView = dialog.findViewById(R.id.tv_goods_specs);
        numberView = dialog.findViewById(R.id.tv_number);
        LinearLayoutCompat mLlGoodsSpecLayout = dialog.findViewById(R.id.ll_goods_spec);

        //将图片放入自定义弹出式菜单中
        if (thumbUrls != null && thumbUrls.size() > 0) {
            // The first banner image is the default icon. An option image chosen later replaces
            // goodsImageUrl.
            goodsImageUrl = thumbUrls.get(0);
        }
        // Any URL without "http" in it is treated as relative and prefixed with the files base
        // address.
        if (goodsImageUrl != null && !goodsImageUrl.contains("http")) {
            goodsImageUrl = "https://www.mall.example/files/" + goodsImageUrl;
        }
        //加载商品图片到规格栏中
        Glide.with(activity)
                .load(goodsImageUrl)
                .apply(imageOptions)
                .into(goodsIconView);
        //比较最大价格和最小价格是否相等
        if (minPrice == maxPrice) {
            // When the two prices are equal a single price is shown; otherwise the dialog shows
            // "min~max". A matching SKU later overwrites this with its own price.
            minPrice = maxPrice;
            priceView.setText("¥" + minPrice);
        } else {
            priceView.setText("¥" + minPrice + "~" + maxPrice);
        }
        //设置弹出式菜单中图片的点击事件，将原弹出式菜单时间阻隔
        goodsIconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                return;
            }
        });
        // The minus button stops at 1, so the quantity never drops below 1 here.
        dialog.findViewById(R.id.iv_goods_number_reduce).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // For example, a quantity of 1 stays 1, and a quantity of 3 becomes 2.
                if (quantity > 1) {
                    quantity--;
                    numberView.setText(String.valueOf(quantity));
                }
            }
        });
        dialog.findViewById(R.id.iv_goods_number_plus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When maxQuantityValue is -1 there is no upper bound. Otherwise plus stops at the
                // matched SKU's total: for example, with a total of 4 the quantity climbs 1, 2, 3,
                // 4 and then stays at 4.
                if (maxQuantityValue == -1) {
                    quantity++;
                    numberView.setText(String.valueOf(quantity));
                } else {
                    if (quantity < maxQuantityValue) {
                        quantity++;
                        numberView.setText(String.valueOf(quantity));
                    }
                }
            }
        });

        //设置弹出式菜单中的初始库存
        stockView.setText("库存" + stock + "件");
        //设置规格栏中商品属性
        addSpecs(mLlGoodsSpecLayout);
    }


    /**
     * Adds one group view per entry in specs, in array order. Null specs add nothing.
     */
    private void addSpecs(LinearLayoutCompat layout) {
        if (specs != null) {
            for (int i = 0; i < specs.size(); i++) {
                addSpecGroup(layout, specs.getJSONObject(i));
            }
        }
    }

    /**
     * Builds one spec group: a title plus a flow layout of option views. It records each option's
     * id by name and turns relative option image URLs into absolute ones before handing the
     * entities to addSpecOptions.
     */
    private void addSpecGroup(LinearLayoutCompat layout, com.alibaba.fastjson.JSONObject object) {
        ArrayList<MultipleItemEntity> list = new ArrayList<>();
        // Inflating with a null parent gives the view no layout params from a parent until
        // layout.addView attaches it.
        View view = LayoutInflater.from(activity).inflate(R.layout.item_goods_child_spec_layout, null);
        MyFlowLayout mFlowLayout = view.findViewById(R.id.my_flow_layout);
        AppCompatTextView textView = view.findViewById(R.id.tv_goods_spec_title);
        String specName = object.getString("name");
        textView.setText(specName);
        // This field is overwritten for each group, so afterwards it holds the last group's items.
        specItems = object.getJSONArray("items");
        int specOrderBy = object.getInteger("orderby");
        // Stores the group's orderby under its name. The key is the group name.
        specOrderMap.put(specName, specOrderBy);

        // Collects the option names in strings in the same order as the entity list.
        final int size = specItems.size();
        String[] strings = new String[size];

        for (int j = 0; j < size; j++) {
            com.alibaba.fastjson.JSONObject object2 = specItems.getJSONObject(j);
            final int id = object2.getInteger("id");
            final int gid = object2.getInteger("gid");
            final int specId = object2.getInteger("spec_id");
            final int orderBy = object2.getInteger("orderby");
            String itemName = object2.getString("name");
            String imgUrl = object2.getString("img_url");

            strings[j] = itemName;
            // A later option with the same name replaces the earlier id.
            childIdMap.put(itemName, id);

            // Null or empty image URLs are left unchanged, and the click listener skips them when
            // swapping the dialog image.
            if (imgUrl != null && !"".equals(imgUrl)) {
                if (!imgUrl.contains("http")) {
                    imgUrl = "https://www.mall.example/files/" + imgUrl;
                }
            }

            list.add(MultipleItemEntity.builder()
                    .setField(SpecField.CHILDID, id)
                    .setField(SpecField.GID, gid)
                    .setField(SpecField.SPEC_ID, specId)
                    .setField(SpecField.CHILDORDERBY, orderBy)
                    .setField(SpecField.CHILDNAME, itemName)
                    .setField(SpecField.IMG_URL, imgUrl)
                    .build());
        }
        // The group name is both the title and the key under which the option views are stored in
        // specViewMap.
        addSpecOptions(mFlowLayout, list, specName);
        layout.addView(view);
    }

    /**
     * Creates one clickable view per option, tagged with the option id. A click makes that option
     * the only selected one in its group, swaps the dialog image, rebuilds the selection key and,
     * on a SKU match, updates the price, stock, option id and quantity.
     */
    private void addSpecOptions(final MyFlowLayout mLlSpecLayout, final ArrayList<MultipleItemEntity> lsit, final String key) {
        LayoutInflater layoutInflater = LayoutInflater.from(activity);
        final AppCompatTextView[] textViews = new AppCompatTextView[lsit.size()];
        for (int i = 0; i < lsit.size(); i++) {
            // Inflated against the flow layout so it gets that layout's params, but not attached
            // until addView.
            final AppCompatTextView itemView = (AppCompatTextView) layoutInflater.inflate(R.layout.item_goods_spec_layout, mLlSpecLayout, false);
            textViews[i] = itemView;
            itemView.setText(lsit.get(i).getField(SpecField.CHILDNAME).toString());
            // The tag carries the option id, which getSelectedSpecKey later reads back as an int.
            itemView.setTag(lsit.get(i).getField(SpecField.CHILDID));
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //将点击的settingview设置为强转后的definedView
                    AppCompatTextView definedView = (AppCompatTextView) v;
                    //每次点击先从specViewMap中获取到存储的TextView
                    final AppCompatTextView[] textViews = specViewMap.get(key);
                    //遍历，设置textviews中的所有item状态
                    for (int i = 0; i < textViews.length; i++) {
                        // Resets every option in this group to the unselected background and grey
                        // text, which allows one selection per group.
                        textViews[i].setBackgroundResource(R.drawable.rect_rounded_left_right_arc_evaluate_unselect);
                        textViews[i].setTextColor(v.getResources().getColor(R.color.FF676767));
                    }
                    //设置当前点击的item样式
                    v.setBackgroundResource(R.drawable.rect_rounded_left_right_arc_nearby_selected);
                    // White text is the selection marker: getSelectedSpecKey treats an option as
                    // selected only when its default text colour equals Color.WHITE.
                    definedView.setTextColor(v.getResources().getColor(R.color.white));
                    for (int i = 0; i < lsit.size(); i++) {
                        // The id comparison is a reference comparison (==), not equals(). When it
                        // matches and the option has an image, that image replaces the dialog icon
                        // and goodsImageUrl.
                        if (lsit.get(i).getField(SpecField.CHILDID) == itemView.getTag()) {
                            String imgUrl = (String) lsit.get(i).getField(SpecField.IMG_URL);
                            if (!"".equals(imgUrl) && imgUrl != null) {
                                goodsImageUrl = imgUrl;
                                Glide.with(activity)
                                        .load(imgUrl)
                                        .apply(imageOptions)
                                        .into(goodsIconView);
                            }
                        }
                    }
                    // Rebuilds the key from every group's white options, so options chosen earlier
                    // in other groups stay part of it.
                    selectedSpecKey = getSelectedSpecKey();
                    final int size = skuList.size();
                    for (int j = 0; j < size; j++) {
                        GoodsSku goodsSku = (GoodsSku) skuList.get(j);
                        String itemId = goodsSku.getSpecItems();

                        // A SKU matches only when its spec_items string equals the sorted,
                        // underscore-joined key; for example, selections 12 and 5 give "5_12".
                        if (String.valueOf(selectedSpecKey).equals(itemId)) {
                            maxQuantityValue = goodsSku.getTotal();
                            // Shows the matched SKU's price with two decimals, for example 19.9 as
                            // "¥19.90". The stock line and the chosen-spec label switch to the
                            // SKU's values.
                            DecimalFormat decimalFormat = new DecimalFormat("0.00");
                            priceView.setText("¥" + decimalFormat.format(goodsSku.getProductPrice()));
                            stockView.setText("库存" + maxQuantityValue + "件");
                            specsView.setText("已选 “ " + goodsSku.getName() + " ”");
                            optionId = goodsSku.getId();
                            // Clamps the quantity to the new SKU's total: for example, a quantity
                            // of 5 with a total of 3 becomes 3 and is shown as 3.
                            if (quantity > maxQuantityValue) {
                                numberView.setText(String.valueOf(maxQuantityValue));
                                quantity = maxQuantityValue;
                            }
                        }
                    }
                }
            });
            mLlSpecLayout.addView(itemView);
        }
        // Registered after all option views exist, so the click listeners can read the full group
        // back from specViewMap.
        specViewMap.put(key, textViews);
    }

    /**
     * Scans every option view in specViewMap and collects the tag ids of those whose default text
     * colour is white. It sorts the ids ascending and joins them with "_"; with no selection it
     * returns "". The sort removes the effect of the HashMap's arbitrary group order.
     */
    public String getSelectedSpecKey() {
        //随着遍历textviews，集合存储个选中的id
        final LinkedList<Integer> specs = new LinkedList<>();
        //存储配置信息
        StringBuilder builder = new StringBuilder("");
        //从规格中取出存储textviews的map
        final Set<Map.Entry<String, AppCompatTextView[]>> entries = this.specViewMap.entrySet();
        //遍历textview的map，将其中选中的textview存到集合specs中
        for (Map.Entry<String, AppCompatTextView[]> entry : entries) {
            // Each entry holds one group's option views. The key is not needed because the ids
            // alone form the SKU key.
            final AppCompatTextView[] textViews = entry.getValue();
            //遍历textviews，判断其中的item是否选中
            for (int i = 0; i < textViews.length; i++) {
                AppCompatTextView definedView = textViews[i];
                //首先获取一个默认的数据，然后转为int类型
                int definedViewColor = definedView.getTextColors().getDefaultColor();
                //如果颜色设置为白色，则被选中
                if (definedViewColor == Color.WHITE) {
                    // The tag was set from the option's id field, so unboxing it gives the option
                    // id.
                    specs.add((int) definedView.getTag());
                }
            }
        }
        // After sorting, the ids are appended with "_" before each one except the first; for
        // example, [12, 5] becomes "5_12".
        final List<Integer> orderSpecs = sortIds(specs);
        for (int i = 0; i < orderSpecs.size(); i++) {
            if (i == 0) {
                builder.append(orderSpecs.get(i));
            } else {
                builder.append("_" + orderSpecs.get(i));
            }
        }
        return builder.toString();
    }

    //使用冒泡排序来排序设置的id
    private List<Integer> sortIds(LinkedList<Integer> list) {
        // Sorts a copy of the ids ascending with a bubble sort: each pass moves the largest
        // remaining id to the end. For example, [12, 5, 8] becomes [5, 8, 12]. An empty or
        // single-item list comes back unchanged.
        final Integer[] idsArray = list.toArray(new Integer[list.size()]);
        final int length = idsArray.length;
        for (int i = 0; i < length - 1; i++) {
            for (int j = 0; j < length - 1 - i; j++) {
                if (idsArray[j] > idsArray[j + 1]) {
                    int idTemp = idsArray[j];
                    idsArray[j] = idsArray[j + 1];
                    idsArray[j + 1] = idTemp;
                }
            }
        }
        // Arrays.asList returns a fixed-size list backed by the array, which is enough for the
        // read-only loop in getSelectedSpecKey.
        final List<Integer> orderSpecs = Arrays.asList(idsArray);
        return orderSpecs;
    }

    //将规格选项存到列表中，方便通过规格组合获取对应的规格值
    private void buildSkuList() {
        // Turns each options entry into a GoodsSku with its id, name, order, price, stock and
        // spec_items key. It appends them to skuList for the option click listeners to search;
        // null options add nothing.
        if (options != null) {
            final int size = options.size();
            for (int i = 0; i < size; i++) {
                com.alibaba.fastjson.JSONObject object = options.getJSONObject(i);
                final String specItems = object.getString("spec_items");
                final String name = object.getString("name");
                final int id = object.getInteger("id");
                final int total = object.getInteger("total");
                final int orderBy = object.getInteger("orderby");
                final double product_price = object.getDouble("product_price");
                GoodsSku goodsSku = new GoodsSku();
                goodsSku.setId(id);
                goodsSku.setName(name);
                goodsSku.setOrderBy(orderBy);
                goodsSku.setProductPrice(product_price);
                goodsSku.setSpecItems(specItems);
                goodsSku.setTotal(total);
                // The list is appended to, not cleared, each time this runs.
                skuList.add(goodsSku);
            }
        }
    }

    /**
     * Same stock check as the cart button, but it opens the dialog in buy mode, buyType 2, which
     * leads to order confirmation.
     */
    @OnClick(R2.id.tv_buy_now_btn)
    void onBuyNowBtnClick() {
        if (stock <= 0) {
            ToastUtil.showToast(activity, "该商品库存不足!");
        } else {
            onItemClick2(2);
        }
    }

    /**
     * ACTION_DIAL opens the dialer with the store's number filled in; it does not place the call.
     */
    @OnClick(R2.id.iv_call_phone)
    void onCallPhoneClick() {
        startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + mobile)));
    }

    @OnClick(R2.id.tv_all_evaluation)//全部评价

    /*查看评论*/
    void onAllEvaluationClick() {
        openEvaluate("all");
    }

    /**
     * Opens the review list for this goods with all four counts, plus the level the user tapped:
     * "all", "positive", "moderate" or "negative".
     */
    private void openEvaluate(String s) {
        final EvaluateDelegate delegate = new EvaluateDelegate();
        final Bundle args = new Bundle();
        args.putInt("id", goodsId);
        args.putInt("all", allEvaluateCount);
        args.putInt("positive", positiveCount);
        args.putInt("moderate", moderateCount);
        args.putInt("negative", negativeCount);
        args.putString("level", s);
        delegate.setArguments(args);
        getParentDelegate().start(delegate);
    }

    //前往结算
    private void openConfirmOrder() {
        // Passes type 1 with the goods, store, chosen SKU id and quantity. optionId is still 0
        // when the goods has no specs or no SKU matched.
        final ConfirmationOrderDelegate delegate = new ConfirmationOrderDelegate();
        final Bundle args = new Bundle();
        args.putInt("type", 1);
        args.putInt("id", goodsId);
        args.putInt("sid", storeId);
        args.putInt("option_id", optionId);
        args.putInt("total", quantity);
        delegate.setArguments(args);
        getParentDelegate().start(delegate);
    }


    @OnClick(R2.id.tv_all_evaluate)
    void onAllEvaluateClick() {
        openEvaluate("all");
    }

    @OnClick(R2.id.tv_goods_evaluate)
    void onGoodEvaluateClick() {
        openEvaluate("positive");
    }

    @OnClick(R2.id.tv_cententEvaluate)
    void onCententEvalutateClick() {
        openEvaluate("moderate");
    }

    @OnClick(R2.id.tv_negative_evaluate)
    void onNegativeEvaluateClick() {
        openEvaluate("negative");
    }

    /**
     * Lists the product parameters in a bottom sheet built from the courier-list dialog layout.
     * Its title is replaced and its confirm button hidden. No sheet opens when goodsParams is null
     * or empty.
     */
    @OnClick(R2.id.tv_goods_show_detail)
    void onShowGoodsParameterClick() {
        final ArrayList<MultipleItemEntity> entities = new ArrayList<>();
        if (goodsParams != null) {
            final int size = goodsParams.size();
            if (size > 0) {
                // The 0.66f passed to DialogUtils.showGravityDialog is handed on unexplained.
                final AlertDialog dialog = DialogUtils.showGravityDialog(activity, R.layout.select_courier_services_company_dialog, Gravity.BOTTOM, 0.66f);
                final AppCompatTextView title = dialog.findViewById(R.id.tv_company_title);
                final RecyclerView parameters = dialog.findViewById(R.id.rv_courier_company_list);
                final AppCompatTextView certain = dialog.findViewById(R.id.tv_select_complete);
                // The confirm button is hidden here, so the dismiss listener attached below never
                // fires from a visible button.
                certain.setVisibility(View.GONE);
                parameters.addItemDecoration(BaseDecoration.create(activity, ContextCompat.getColor(activity, R.color.app_background), 2));
                title.setText("产品参数");
                parameters.setLayoutManager(new LinearLayoutManager(activity));
                certain.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Adds one row per parameter, holding its name and value, in server order.
                for (int i = 0; i < size; i++) {
                    final com.alibaba.fastjson.JSONObject object = goodsParams.getJSONObject(i);
                    final String name = object.getString("name");
                    final String value = object.getString("value");
                    entities.add(MultipleItemEntity.builder().setItemType(78).setField(DetailField.NAME, name).setField(DetailField.VALUE, value).build());
                }
                parameters.setAdapter(new GoodsDetailsParamsAdapter(entities));
            }
        }
    }

    /**
     * The layout the base delegate inflates for this page.
     */
    @Override
    public Object getLayout() {
        return R.layout.delegate_goods_detail;
    }

    /**
     * Requests the goods detail for goodsId at the given position. Success, error and network
     * failure each go to their own handler, and the error view's retry calls this again.
     */
    private void requestDetail(double latitude, double longitude) {
        WeakHashMap<String, Object> params = new WeakHashMap<>();
        // A signed-out user sends no token; the id and coordinates are always sent.
        if (token != null) {
            params.put("token", token);
        }
        params.put("id", goodsId);
        params.put("latitude", latitude);
        params.put("longitude", longitude);

        ApiRequest.newBuilder()
                .url("v1/goods/detail")
                .params(params)
                .success((String response) -> onDetailLoaded(response))
                .error((int code, String msg) -> onDetailError(code, msg))
                .failure(() -> onDetailNetworkFailure())
                .build().get();
    }

    /**
     * An errorCode of 0 converts the reply into entities and binds the first one. Any other code
     * shows the server message and replaces the overlays with the empty view.
     */
    private void onDetailLoaded(String response) {
        int errorCode = com.alibaba.fastjson.JSON.parseObject(response).getInteger("errorCode");
        String msg = com.alibaba.fastjson.JSON.parseObject(response).getString("msg");
        if (errorCode == 0) {
            // The converter may return null, in which case nothing is bound and the loading
            // overlay stays up.
            final ArrayList<MultipleItemEntity> entities = new PurchaseGoodsConverter().setJsonData(response).convert();
            if (entities != null) {
                bindGoods(entities);
            }
        } else {
            // Each overlay is removed before the chosen one is added. Adding a view that already
            // has a parent throws, and removing a view that is not present is harmless.
            ToastUtil.showToast(activity, msg);
            // The root layout can already be unbound if the page was closed before the reply
            // arrived.
            if (mRlGoodsRootLayout != null) {
                mRlGoodsRootLayout.removeView(loadingView);
                mRlGoodsRootLayout.removeView(errorView);
                mRlGoodsRootLayout.removeView(emptyView);
                mRlGoodsRootLayout.addView(emptyView);
            }
        }
    }

    /**
     * Swaps any overlay for the error view. Tapping the error view calls requestDetail again.
     */
    private void onDetailError(int code, String msg) {
        if (mRlGoodsRootLayout != null) {
            mRlGoodsRootLayout.removeView(loadingView);
            mRlGoodsRootLayout.removeView(emptyView);
            mRlGoodsRootLayout.removeView(errorView);
            mRlGoodsRootLayout.addView(errorView);
        }
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    /**
     * Same overlay swap as onDetailError, with a message pointing at the network connection
     * instead.
     */
    private void onDetailNetworkFailure() {
        if (mRlGoodsRootLayout != null) {
            mRlGoodsRootLayout.removeView(loadingView);
            mRlGoodsRootLayout.removeView(emptyView);
            mRlGoodsRootLayout.removeView(errorView);
            mRlGoodsRootLayout.addView(errorView);
        }
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }

    /**
     * Copies the first entity's fields into the views and into the fields that the dialogs,
     * sharing and navigation read later. An empty list or a null first entity leaves the page as
     * it was, with the loading view still shown.
     */
    private void bindGoods(List<MultipleItemEntity> list) {
        // The casts assume the converter stores each field with the matching type. A field with
        // another type throws ClassCastException here.
        if (list.size() > 0) {
            final MultipleItemEntity entity = list.get(0);
            if (entity != null) {
                //商品名称
                goodsName = (String) entity.getField(GoodsField.NAME);
                maxPrice = (double) entity.getField(GoodsField.MAX_PRICE);
                minPrice = (double) entity.getField(GoodsField.MIN_PRICE);
                int sales = (int) entity.getField(GoodsField.SALES);
                stock = (int) entity.getField(GoodsField.TOTAL);
                //判断商品销售状态
                int status = (int) entity.getField(GoodsField.STATUS);
                // A status other than 1 shows the delisted notice. Otherwise stock of 0 or less
                // shows the sold-out notice; for example, status 1 with stock 0 is sold out.
                if (status != 1) {
                    mTvGoodsStatus.setVisibility(View.VISIBLE);
                    mTvGoodsStatus.setText("该商品已下架");
                } else {
                    if (stock <= 0) {
                        mTvGoodsStatus.setVisibility(View.VISIBLE);
                        mTvGoodsStatus.setText("该商品已售完");
                    }
                }
                String province = (String) entity.getField(GoodsField.PROVINCE_NAME);
                String city = (String) entity.getField(GoodsField.CITY_NAME);
                String address = (String) entity.getField(GoodsField.ADDRESS);
                allEvaluateCount = (int) entity.getField(GoodsField.ALL);
                positiveCount = (int) entity.getField(GoodsField.POSITIVE);
                moderateCount = (int) entity.getField(GoodsField.MODERATE);
                negativeCount = (int) entity.getField(GoodsField.NEGATIVE);
                String comment_logo = (String) entity.getField(GoodsField.COMMENT_LOGO);
                String comment_name = (String) entity.getField(GoodsField.COMMENT_NAME);
                String comment_content = (String) entity.getField(GoodsField.COMMENT_CONTENT);
                String distance = (String) entity.getField(GoodsField.DISTANCE);
                String store_logo = (String) entity.getField(GoodsField.STORE_LOGO);
                String store_name = (String) entity.getField(GoodsField.STORE_NAME);
                storeQq = (String) entity.getField(GoodsField.STORE_QQ);
                String contentUrl = (String) entity.getField(GoodsField.CONTENTURL);
                String dispatchPrice = (String) entity.getField(GoodsField.DISPATCH_PRICE);
                int isFreePos = (int) entity.getField(GoodsField.IS_FREE_SHIPPING);
                thumbUrls = (ArrayList<String>) entity.getField(GoodsField.THUMB_URL);
                isCollected = (int) entity.getField(GoodsField.IS_COLLECT);
                specs = (com.alibaba.fastjson.JSONArray) entity.getField(GoodsField.SPEC);
                options = (com.alibaba.fastjson.JSONArray) entity.getField(GoodsField.OPTIONS);
                storeId = (int) entity.getField(GoodsField.STORE_ID);
                mobile = (String) entity.getField(GoodsField.MOBILE);
                final String share_msg = (String) entity.getField(GoodsField.SHARE_MSG);
                goodsParams = (com.alibaba.fastjson.JSONArray) entity.getField(GoodsField.GOODS_PARAMS);
                // Runs before the dialog can open, so option clicks have SKUs to match against.
                buildSkuList();
                mTvShareMsg.setText(share_msg);
                DecimalFormat decimalFormat;
                // Formats with two decimals: equal prices of 9.5 show "9.50", and prices of 9.5
                // and 20 show "9.50~20.00".
                if (minPrice == maxPrice) {
                    minPrice = maxPrice;
                    decimalFormat = new DecimalFormat("0.00");
                    mTvGoodsPrice.setText(String.valueOf(decimalFormat.format(minPrice)));//设置商品详情价格
                } else {
                    decimalFormat = new DecimalFormat("0.00");
                    mTvGoodsPrice.setText(decimalFormat.format(minPrice) + "~" + decimalFormat.format(maxPrice));
                }
                // For example, isFreePos 0 shows the dispatch price text, while 1 shows the
                // free-shipping label.
                if (isFreePos == 0) {//0为不免邮，非0则免邮
                    mTvGoodsFee.setText(dispatchPrice);
                } else {
                    mTvGoodsFee.setText("包邮");
                }
                mTvGoodsName.setText(goodsName);
                mTvGoodsSales.setText(sales + "笔");
                String address_all = province + city;
                mTvStoreAddress.setText(address_all);
                // Each count above 99 is shown as "99+": for example, 150 reviews show "全部(99+)"
                // and 12 show "全部(12)".
                mTvAllEvaluate.setText("全部(" + (allEvaluateCount > 99 ? "99+" : allEvaluateCount) + ")");
                mTvGoodsEvaluate.setText("好评(" + (positiveCount > 99 ? "99+" : positiveCount) + ")");
                mTvCententEvaluate.setText("中评(" + (moderateCount > 99 ? "99+" : moderateCount) + ")");
                mTvNegativeEvaluate.setText("差评(" + (negativeCount > 99 ? "99+" : negativeCount) + ")");
                Glide.with(activity)
                        .load(comment_logo)
                        .apply(imageOptions)
                        .into(ivUserHead);
                mTvCommentName.setText(comment_name);//用户名字
                mTvEvaluateConent.setText(comment_content);//评价内容
                mTvStoreDetialsAddress.setText(address);//商店地址
                mTvStoreDistance.setText("距离您" + distance);//商店距离
                // The store avatar and name come from the app's own icon and name, not from the
                // store_logo and store_name fields read above.
                mIvStoreHead.setImageResource(R.drawable.ic_launcher);
                mTvStoreName.setText(getString(R.string.app_name));//卖家名称
                // Without a QQ number the service button is hidden, since onServiceClick has no
                // chat target.
                if ("".equals(storeQq) || storeQq == null) {
                    mTvService.setVisibility(View.GONE);
                }
                // The WebView's progress listener removes the loading and error overlays when this
                // page reaches 100 percent, so a successful detail load depends on it to reveal
                // the content.
                mGoodsWebview.loadUrl(contentUrl);
                // The total counter shows the real image count, not the padded page count.
                final int size = thumbUrls.size();
                mTvTotalImageNumber.setText(String.valueOf(size));
                initBanner(thumbUrls);//初始化banner，装载商品的图片
                // Sets the favourite label and the selected state from the server's flag. Only 1
                // counts as a favourite.
                if (isCollected == 1) {
                    mTvCollectionGoods.setText(getResources().getString(R.string.collected));
                    mTvCollectionGoods.setSelected(true);
                } else {
                    mTvCollectionGoods.setSelected(false);
                    mTvCollectionGoods.setText(getResources().getString(R.string.collection));
                }
            }
        }
    }

    /**
     * Creates size + 2 pages: with 3 images there are pages 0 to 4, and pages 0 and 4 are
     * wrap-around copies. Starting at page 1 shows the first real image.
     */
    private void initBanner(ArrayList<String> imageUrls) {
        int size = imageUrls.size();
        // imageViews is not cleared, so a second call appends more pages to the list.
        for (int i = 0; i < size + 2; i++) {
            AppCompatImageView imageView = new AppCompatImageView(activity);
            imageViews.add(imageView);
        }
        BannerAdapter adapter = new BannerAdapter(activity, imageViews, imageUrls);
        adapter.setOnBannerClickListener(this);
        mViewPager.setAdapter(adapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(1);
    }

    /**
     * Reapplies the status bar style each time this fragment becomes visible again in the delegate
     * stack.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        restoreStatusBar();
    }

    /**
     * RequiresApi(M) marks this override, so lint treats it as needing API 23.
     */
    @SuppressLint("SetJavaScriptEnabled")
    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // Reads the token once here. requestDetail sends it, and the share and cart handlers read
        // it again before they use it.
        qqShareApi = Tencent.createInstance((String) ConfigFacade.get(ConfigKey.QQ_APP_ID), activity);
        token = PersonalInfo.getInstance().getToken();
        // The caller must pass the goods id under "id"; without it getInt returns 0.
        goodsId = getArguments().getInt("id");
        //1、设置悬浮窗口，包括加载中、加载失败、暂无数据
        initFloatingViews();
        // initFloatingViews must run before requestDetail, because every reply handler swaps the
        // overlay views it creates.
        tabGroup = rootView.findViewById(R.id.radioGroup);
        Rect rect = new Rect();
        // The visible frame's top is subtracted from the tab bar height to get the offset passed
        // to the scroll view together with the banner.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        mScroolView.setViewPager(mViewPager, ViewUtils.measureViewHeight(tabGroup) - rect.top);
        // The tab bar starts fully transparent and becomes visible through the scroll listeners
        // below.
        tabGroup.setAlpha(0);
        // The first section starts at 0. The next two offsets are section heights minus the tab
        // bar height, so a section counts as reached when its top meets the tab bar's bottom edge.
        distances.add(0);
        //设置选中商品
        tabGroup.check(tabGroup.getChildAt(0).getId());
        //距离是为了当滑动到指定区域时更新切换颜色
        //评价区域的起始位置
        distances.add(ViewUtils.measureViewHeight(mGoodsLayout) - ViewUtils.measureViewHeight(tabGroup));
        //详情区域的起始位置
        distances.add(ViewUtils.measureViewHeight(mGoodsLayout) + ViewUtils.measureViewHeight(mGoodsEvaluateLayout) - ViewUtils.measureViewHeight(tabGroup));
        // Each section's start, in scroll pixels. For example, with a 900 px goods layout, a 300
        // px evaluate layout and a 100 px tab bar, the list is [0, 800, 1100].
        mScroolView.setArrayDistance(distances);

        //web支持javascript
        final WebSettings settings = mGoodsWebview.getSettings();
        //自适应屏幕
        settings.setUseWideViewPort(true);
        // Lays the product page out at its own viewport width and scales it down to fit the
        // screen.
        settings.setLoadWithOverviewMode(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        settings.setAllowContentAccess(true);
        //允许文件访问，禁止file协议的跨域访问
        settings.setAllowFileAccess(true);
        // File access stays on, but file URLs cannot read other file URLs or other origins.
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setJavaScriptEnabled(true);
        // 设置可以支持缩放
        settings.setSupportZoom(true);
        //support https and http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The compatibility mode lets an HTTPS page load some HTTP content. The check is
            // always true here because this method requires API 23.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //证书错误时取消加载
        mGoodsWebview.setWebViewClient(new WebViewClient() {
            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Cancelling on any certificate error stops the product page from loading. The
                // loading overlay then stays up, because progress never reaches 100.
                handler.cancel();
            }
        });
        // Only full progress matters. It removes the loading and error overlays but leaves the
        // empty view in place.
        mGoodsWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    // 网页加载完毕，移除加载中和加载失败的视图
                    if (mRlGoodsRootLayout != null) {
                        mRlGoodsRootLayout.removeView(loadingView);
                        mRlGoodsRootLayout.removeView(errorView);
                    }
                }
            }
        });

        // The location is read from LocationHelper once and sent with the detail request, where it
        // is used for the store distance.
        this.latitude = LocationHelper.getLatitude(activity);
        this.longitude = LocationHelper.getLongitude(activity);
        requestDetail(latitude, longitude);

        // When scrolling enters a new section, that section's tab is checked.
        mScroolView.setOnSelectedIndicateChangedListener(new IdeaScrollView.OnSelectedIndicateChangedListener() {
            @Override
            public void onSelectedChanged(int currentIndex) {
                // Setting the flag to false before the programmatic check lets tabCheckListener
                // recolour the tabs without scrolling back, which avoids a loop between scroll and
                // tab selection.
                ignoreCheckChange = false;
                tabGroup.check(tabGroup.getChildAt(currentIndex).getId());
                ignoreCheckChange = true;
            }
        });
        //方法是在IdeaScrollView中定义的接口回调
        mScroolView.setOnScrollChangedColorListener(new IdeaScrollView.OnScrollChangedColorListener() {
            // The scroll fraction becomes both the tab bar's white background alpha and its view
            // alpha. Values above 0.9 snap to 1, so for example 0.95 becomes fully opaque.
            @Override
            public void onScrollPercentChanged(float alpha) {
                // toolbar state change
                int color = ViewUtils.whiteWithAlpha(alpha > 0.9f ? 1f : alpha);
                // setBackgroundDrawable is the older form of setBackground and sets the same
                // background.
                tabGroup.setBackgroundDrawable(new ColorDrawable(color));
                // tab alpha change
                float toolbarAlpha = alpha > 0.9f ? 1f : alpha;
                tabGroup.setAlpha(toolbarAlpha);
                // tab text color change
                updateTabColors(alpha);
            }

            @Override
            public void onStartColorChanged(float alpha) {

            }

            @Override
            public void onEndColorChanged(float alpha) {

            }
        });

        // Shows the tab bar as opaque white once the scroll passes its height, and hides it above
        // that point. It also records which section the scroll offset is in.
        mScroolView.setOnScrollChanged(new IdeaScrollView.OnScrollChangedListener() {
            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                if (t >= tabGroup.getHeight()) {
                    tabGroup.setAlpha(1f);
                    tabGroup.setBackgroundColor(activity.getResources().getColor(R.color.white));
                    tabGroup.setVisibility(View.VISIBLE);
                } else {
                    tabGroup.setAlpha(0f);
                    tabGroup.setVisibility(View.GONE);
                }
                // update tab text color
                if (t >= 0 && t < distances.get(1)) {

                    // scrollAlpha holds the section number here: 0 for goods, 1 for evaluate, 2
                    // for detail. With distances [0, 800, 1100], an offset of 950 gives 1.
                    scrollAlpha = 0f;
                } else if (t >= distances.get(1) && t < distances.get(2)) {

                    scrollAlpha = 1f;
                } else {

                    scrollAlpha = 2f;
                }
            }
        });
        // The listener is attached last, so the initial check of the first tab above does not
        // trigger a scroll.
        tabGroup.setOnCheckedChangeListener(tabCheckListener);
    }

    /**
     * Written by two sources: the section number from onScrollChanged and the last alpha applied
     * in updateTabColors. The tab colour helpers read it.
     */
    private float scrollAlpha = 0f;

    /**
     * When true, a checked tab scrolls the body to its section. onSelectedChanged clears it for
     * the scroll-driven check and then sets it again.
     */
    private boolean ignoreCheckChange = true;

    /**
     * Recolours every tab, coral for the checked one and grey for the others, using scrollAlpha.
     * When the check came from a user tap, it also scrolls the body to the checked tab's section.
     */
    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
            //scroll the body to the indicate tag position
            for (int i = 0; i < tabGroup.getChildCount(); i++) {
                // Every child of the group is cast to RadioButton, so any other child type would
                // throw.
                RadioButton tab = (RadioButton) tabGroup.getChildAt(i);
                tab.setTextColor(tab.isChecked() ? ViewUtils.coralWithAlpha(scrollAlpha) : ViewUtils.grayWithAlpha(scrollAlpha));
                // Only the checked tab's index is passed to setPosition, and only when the check
                // did not come from scrolling.
                if (tab.isChecked() && ignoreCheckChange) {
                    //ignore radio change whenever the body has been scrolled even the radio was checked
                    mScroolView.setPosition(i);
                }
            }
        }
    };

    /**
     * restore the status bar whenever the page resumes
     */
    @Override
    public void onResume() {
        super.onResume();
        restoreStatusBar();
    }

    //定义加载中、加载失败、暂无数据
    private void initFloatingViews() {
        // Inflates each overlay against the root's parent without attaching it, so it gets layout
        // params from that parent. All three then get their own full-size RelativeLayout params.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRlGoodsRootLayout.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRlGoodsRootLayout.getParent(), false);
        emptyView = getLayoutInflater().inflate(R.layout.empty_layout, (ViewGroup) mRlGoodsRootLayout.getParent(), false);
        final AppCompatTextView tvNoData = emptyView.findViewById(R.id.tv_no_data);
        tvNoData.setText("该宝贝已下架或已删除!");
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only the loading view is shown at first. The detail and WebView callbacks later swap it
        // for the error or empty view.
        mRlGoodsRootLayout.addView(loadingView);
        loadingView.setLayoutParams(layoutParams);

        errorView.setLayoutParams(layoutParams);
        emptyView.setLayoutParams(layoutParams);
        // Tapping the error view repeats the detail request with the stored coordinates. The error
        // view stays until a later callback replaces or removes it.
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsDetailDelegate.this.requestDetail(latitude, longitude);

            }
        });
    }


    /**
     * Recolours the tabs only when the fraction has moved by at least 0.1 from scrollAlpha. For
     * example, moving from 0.3 to 0.35 changes nothing, while 0.45 recolours and stores 0.45.
     */
    public void updateTabColors(float alpha) {
        if (Math.abs(alpha - scrollAlpha) >= 0.1f) {
            for (int i = 0; i < tabGroup.getChildCount(); i++) {
                RadioButton tab = (RadioButton) tabGroup.getChildAt(i);
                tab.setTextColor(tab.isChecked() ? ViewUtils.coralWithAlpha(alpha) : ViewUtils.grayWithAlpha(alpha));
            }
            scrollAlpha = alpha;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Maps the wrap-around pages onto real ones. With 3 images, page 0 jumps to page 3 and page 4
     * jumps to page 1, without animation; pages 1 to 3 stay where they are.
     */
    @Override
    public void onPageSelected(int position) {
        // The counter shows the raw page number, which on the real pages 1 to n matches the image
        // number.
        mTvCurrentIndexImage.setText(String.valueOf(position));
        int cycleIndex;
        if (position == 0) {
            cycleIndex = thumbUrls.size();
        } else if (position == thumbUrls.size() + 1) {
            cycleIndex = 1;
        } else {
            cycleIndex = position;
        }
        // The jump only happens on a wrap-around page, so selecting a real page does not trigger
        // another selection.
        if (position != cycleIndex) {
            mViewPager.setCurrentItem(cycleIndex, false);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Opens the full-screen viewer with the URLs and position given by the banner adapter.
     */
    @Override
    public void openBigImage(int position, ArrayList<String> urls) {
        BigImageDelegate delegate = new BigImageDelegate();
        Bundle args = new Bundle();
        args.putStringArrayList("images", urls);
        args.putInt("currentPos", position);
        delegate.setArguments(args);
        getParentDelegate().start(delegate);
    }

    /**
     * Builds the share bundle with req_type 1, the goods name as title and summary, the share link
     * and image, and the app name. It passes the bundle to qqShareApi together with a listener
     * that shows toasts.
     */
    public void shareToQq() {
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", goodsName);
        params.putString("summary", goodsName);
        params.putString("targetUrl", shareUrl);
        params.putString("imageUrl", shareImages);
        params.putString("appName", "星辰");
        qqShareApi.a(activity, params, new QqShareListener());
    }

    /**
     * Same bundle as shareToQq, except req_type is 0 and the image is sent as a one-element list
     * under "imageUrl".
     */
    public void shareToQzone() {
        Bundle params = new Bundle();
        //分享类型
        params.putInt("req_type", 0);
        params.putString("title", goodsName);// 标题
        params.putString("summary", goodsName);  // 摘要
        params.putString("targetUrl", shareUrl); // 内容地址
        ArrayList<String> imageUrls = new ArrayList<String>();
        imageUrls.add(shareImages);
        params.putStringArrayList("imageUrl", imageUrls); // 图片地址
        qqShareApi.b(activity, params, new QqShareListener());
    }

    /**
     * Passes every activity result to qqShareApi, after the base class has handled it.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        qqShareApi.a(requestCode, resultCode, data);
    }
}
