/*
 * Connects a PersonalDelegale screen to its inflated view tree. The constructor looks up each
 * required view under source by resource id and stores it in the target's fields. It also gives
 * each clickable view a debounced listener that calls one no-argument method on target. Each
 * clickable view is also kept in a field of this binding, because unbind later uses those fields
 * to detach the listeners. Construction runs on the UI thread after inflation, and unbind may run
 * once afterwards, since a second call throws. Each method and listener body first asks Robust's
 * PatchProxy whether a loaded patch takes over the call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * A {@link Unbinder} implementation for {@link PersonalDelegale}
 */
public class PersonalDelegale_ViewBinding implements Unbinder {
    /**
     * Static Robust hook passed to PatchProxy.proxy in this class's unbind. Each anonymous
     * listener below declares its own patchRedirect, so a patch can redirect listeners and unbind
     * independently of each other.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The screen whose fields this binding fills. It is set to null when unbind runs, and that
     * null is how a second unbind call is detected and rejected.
     */
    private PersonalDelegale target;
    /**
     * From here down, each field holds a clickable view only so unbind can remove its listener.
     * Several of them, such as setupView and myBalanceView, have no matching field on target, so
     * this binding holds the only reference to them.
     */
    private View merchantEntryView;
    private View avatarView;
    private View nickNameView;
    private View setupView;
    private View myBalanceView;
    private View collectionView;
    private View focusView;
    private View perfectInfoView;
    private View cancelHornView;
    private View shopToVipView;
    private View allOrderView;
    private View waitPayView;
    private View deliverGoodsView;
    private View receiveGoodsView;
    private View evaluateView;
    private View afterMarketView;
    private View shopAllOrderView;
    private View shopPayView;
    private View shopDeliverView;
    private View shopReceiveView;
    private View shopCompletedView;
    private View shopAfterMarketView;
    private View shopSetupView;

    /**
     * A missing id, or a view that is not of the requested class, makes ButterKnife throw
     * IllegalStateException, and the message contains the quoted field or method description. The
     * layout therefore has to contain every id used here. The constructor must finish before
     * target reads any of these fields.
     */
    @UiThread
    public PersonalDelegale_ViewBinding(final PersonalDelegale target, View source) {
        this.target = target;
        // Each lookup is independent of the others. If one throws, binding stops at that id, and
        // the fields and listeners after it stay unset.
        target.mShopLayout = Utils.findRequiredView(source, R.id.shop_layout, "field 'mShopLayout'");
        target.mVipLayout = Utils.findRequiredView(source, R.id.vip_layout, "field 'mVipLayout'");
        // findRequiredViewAsType casts the found view to the given class. Changing a widget type
        // in the layout means changing the class argument here and the field type on target
        // together.
        target.mTvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'mTvVip'", AppCompatTextView.class);
        target.mTvMyBalance = Utils.findRequiredViewAsType(source, R.id.tv_my_balance_money, "field 'mTvMyBalance'", AppCompatTextView.class);
        target.mTvGoodsCollectionTatal = Utils.findRequiredViewAsType(source, R.id.tv_goods_collection_total, "field 'mTvGoodsCollectionTatal'", AppCompatTextView.class);
        target.mTvFocusOnShopTotal = Utils.findRequiredViewAsType(source, R.id.tv_focus_on_shop_total, "field 'mTvFocusOnShopTotal'", AppCompatTextView.class);
        target.mTvPendingPaymentNumber = Utils.findRequiredViewAsType(source, R.id.tv_pending_payment_number, "field 'mTvPendingPaymentNumber'", AppCompatTextView.class);
        target.mTvToBeShippedNumber = Utils.findRequiredViewAsType(source, R.id.tv_to_be_shipped_number, "field 'mTvToBeShippedNumber'", AppCompatTextView.class);
        target.mTvGoodsToBeReceivedNumber = Utils.findRequiredViewAsType(source, R.id.tv_goods_to_be_received_number, "field 'mTvGoodsToBeReceivedNumber'", AppCompatTextView.class);
        target.mTvToBeEvaluatedNumber = Utils.findRequiredViewAsType(source, R.id.tv_to_be_evaluated_number, "field 'mTvToBeEvaluatedNumber'", AppCompatTextView.class);
        target.mTvStorePayNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_pay_number, "field 'mTvStorePayNumber'", AppCompatTextView.class);
        target.mTvStoreDeliverNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_deliver_number, "field 'mTvStoreDeliverNumber'", AppCompatTextView.class);
        target.mTvStoreReceivingNumber = Utils.findRequiredViewAsType(source, R.id.tv_store_receiving_number, "field 'mTvStoreReceivingNumber'", AppCompatTextView.class);
        target.mRecyclerSetting = Utils.findRequiredViewAsType(source, R.id.rv_personal_setting, "field 'mRecyclerSetting'", RecyclerView.class);
        target.mRecyclerShopSetting = Utils.findRequiredViewAsType(source, R.id.rv_personal_shop_setting, "field 'mRecyclerShopSetting'", RecyclerView.class);
        target.rlTopLayout = Utils.findRequiredViewAsType(source, R.id.rl_user_info, "field 'rlTopLayout'", RelativeLayout.class);
        target.tvUserIdentity = Utils.findRequiredViewAsType(source, R.id.tv_user_identity, "field 'tvUserIdentity'", AppCompatTextView.class);
        // view is reused for every clickable lookup. After each assignment it is stored in a
        // binding field and then given a listener, and moving code should keep those steps
        // together so unbind finds every view it clears.
        View view;
        // When a view is both a field and a click target, it is fetched untyped first and castView
        // checks its class for the field. The untyped reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.tv_shop_merchant_entry, "field 'mTvShopMerchantEntry' and method 'onIdentitySwitchClickListener'");
        target.mTvShopMerchantEntry = Utils.castView(view, R.id.tv_shop_merchant_entry, "field 'mTvShopMerchantEntry'", AppCompatTextView.class);
        merchantEntryView = view;
        // The listener captures the constructor's final target parameter, not this.target. Nulling
        // this.target in unbind therefore does not silence it; only removing the listener does.
        // DebouncingOnClickListener ignores further clicks until a runnable it posts to the view
        // re-enables them, and that enabled flag is shared by every such listener. As a result, a
        // quick second tap, even on a different view here, is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                // If a loaded patch reports this call as supported, the patch has handled the
                // click and the forward to target is skipped. Without a patch, the method below
                // runs.
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1146, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onIdentitySwitchClickListener();
            }
        });
        // The avatar is cast to CircleImageView, so img_user_avatar in the layout must be that
        // class or castView throws before any listener is set.
        view = Utils.findRequiredView(source, R.id.img_user_avatar, "field 'mIvUserAvatar' and method 'onStartUserInfoClick'");
        target.mIvUserAvatar = Utils.castView(view, R.id.img_user_avatar, "field 'mIvUserAvatar'", CircleImageView.class);
        avatarView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1157, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onStartUserInfoClick();
            }
        });
        // These four views are bound without listeners. They sit between clickable bindings, and
        // their position only matters in that a failed lookup above leaves them unset.
        target.mStoreLogo = Utils.findRequiredViewAsType(source, R.id.img_store_logo, "field 'mStoreLogo'", CircleImageView.class);
        target.mTvStoreNickName = Utils.findRequiredViewAsType(source, R.id.tv_store_nick_name, "field 'mTvStoreNickName'", AppCompatTextView.class);
        target.mRlInfoHorn = Utils.findRequiredViewAsType(source, R.id.rl_info_horn, "field 'mRlInfoHorn'", RelativeLayout.class);
        target.mTvHornConten = Utils.findRequiredViewAsType(source, R.id.tv_horn_content, "field 'mTvHornConten'", AppCompatTextView.class);
        // Tapping the nickname calls target's generic onClickListener method, and the view is also
        // exposed to target as mTvNickName.
        view = Utils.findRequiredView(source, R.id.tv_nick_name, "field 'mTvNickName' and method 'onClickListener'");
        target.mTvNickName = Utils.castView(view, R.id.tv_nick_name, "field 'mTvNickName'", AppCompatTextView.class);
        nickNameView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1162, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickListener();
            }
        });
        // When a view is bound only for a method, the description names just the method. The view
        // then survives only in setupView, so dropping this field would leave unbind with nothing
        // to detach.
        view = Utils.findRequiredView(source, R.id.iv_app_setup, "method 'onSetClickListener'");
        setupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1163, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onSetClickListener();
            }
        });
        // The balance, collection and focus rows are click targets only. Their displayed numbers
        // live in separate text views bound earlier, such as mTvMyBalance.
        view = Utils.findRequiredView(source, R.id.ll_my_balance, "method 'onClickMyBalance'");
        myBalanceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1164, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickMyBalance();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_collection, "method 'onClickCollection'");
        collectionView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1165, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickCollection();
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_focus, "method 'onClickFocusShop'");
        focusView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1166, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onClickFocusShop();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_perfect_info, "method 'onToPerfectInfoClickListener'");
        perfectInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1167, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onToPerfectInfoClickListener();
            }
        });
        // The horn close icon only forwards the tap. Whatever hiding of mRlInfoHorn follows is up
        // to target's handler.
        view = Utils.findRequiredView(source, R.id.iv_cancel_horn, "method 'onCancelHornClickListener'");
        cancelHornView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1168, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onCancelHornClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_shop_to_vip, "method 'onShopToVipClickListener'");
        shopToVipView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1147, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopToVipClickListener();
            }
        });
        // The order-status entries from here to rl_after_market each call a separate no-argument
        // method. A handler can tell which entry was tapped only by which method runs, since the
        // View argument p0 is not passed on.
        view = Utils.findRequiredView(source, R.id.tv_all_order, "method 'onAllOrderClickListener'");
        allOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1148, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAllOrderClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_pay, "method 'onWaitPayClickListener'");
        waitPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1149, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onWaitPayClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_deliver_goods, "method 'onDeliverGoodsClickListener'");
        deliverGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1150, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onDeliverGoodsClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_receive, "method 'onReceiveGoodsClickListener'");
        receiveGoodsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1151, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onReceiveGoodsClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_evaluate, "method 'onEvaluateClickListener'");
        evaluateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1152, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onEvaluateClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_after_market, "method 'onAfterMarketClickListener'");
        afterMarketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1153, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onAfterMarketClickListener();
            }
        });
        // The store-side order entries follow the same pattern as the buyer-side ones above, each
        // with its own handler on target.
        view = Utils.findRequiredView(source, R.id.tv_shop_all_order, "method 'onShopAllOrderClickListener'");
        shopAllOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1154, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopAllOrderClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_pay, "method 'onShopPayClickListener'");
        shopPayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1155, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopPayClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_deliver_goods, "method 'onShopDeliverGoodsClickListener'");
        shopDeliverView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1156, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopDeliverGoodsClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_receive, "method 'onShopReceiveClickListener'");
        shopReceiveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1158, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopReceiveClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_completed, "method 'onShopCompletedClickListener'");
        shopCompletedView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1159, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopCompletedClickListener();
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_shop_after_market, "method 'onShopAfterMarketClickListener'");
        shopAfterMarketView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1160, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopAfterMarketClickListener();
            }
        });
        // This is the last binding. If any lookup above threw, this listener and the constructor's
        // result never exist, so unbind can never be reached for a half-built binding.
        view = Utils.findRequiredView(source, R.id.iv_shop_app_setup, "method 'onShopSetupClickListener'");
        shopSetupView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            public void doClick(View p0) {
                if (PatchProxy.proxy(new Object[]{p0}, this, patchRedirect, false, 1161, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                target.onShopSetupClickListener();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // If a patch reports unbind as supported, none of the clearing below runs, and target
        // keeps its views and listeners.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1145, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The field is copied into a local so it can be cleared at once while the local is still
        // used to null the target's view fields.
        PersonalDelegale target = this.target;
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the remaining steps means a repeated call fails at the check
        // above, even if a later step in this call throws.
        this.target = null;
        // Every view field set in the constructor is nulled. Code on target that runs after unbind
        // must expect null in each of them.
        target.mShopLayout = null;
        target.mVipLayout = null;
        target.mTvVip = null;
        target.mTvMyBalance = null;
        target.mTvGoodsCollectionTatal = null;
        target.mTvFocusOnShopTotal = null;
        target.mTvPendingPaymentNumber = null;
        target.mTvToBeShippedNumber = null;
        target.mTvGoodsToBeReceivedNumber = null;
        target.mTvToBeEvaluatedNumber = null;
        target.mTvStorePayNumber = null;
        target.mTvStoreDeliverNumber = null;
        target.mTvStoreReceivingNumber = null;
        target.mRecyclerSetting = null;
        target.mRecyclerShopSetting = null;
        target.rlTopLayout = null;
        target.tvUserIdentity = null;
        target.mTvShopMerchantEntry = null;
        target.mIvUserAvatar = null;
        target.mStoreLogo = null;
        target.mTvStoreNickName = null;
        target.mRlInfoHorn = null;
        target.mTvHornConten = null;
        target.mTvNickName = null;
        // Each listener holds the target captured at construction, so removing it breaks the last
        // link from these views back to the screen. Every binding field here was set by a
        // constructor that completed, so none of them is null at this point.
        merchantEntryView.setOnClickListener(null);
        merchantEntryView = null;
        avatarView.setOnClickListener(null);
        avatarView = null;
        nickNameView.setOnClickListener(null);
        nickNameView = null;
        setupView.setOnClickListener(null);
        setupView = null;
        myBalanceView.setOnClickListener(null);
        myBalanceView = null;
        collectionView.setOnClickListener(null);
        collectionView = null;
        focusView.setOnClickListener(null);
        focusView = null;
        perfectInfoView.setOnClickListener(null);
        perfectInfoView = null;
        cancelHornView.setOnClickListener(null);
        cancelHornView = null;
        shopToVipView.setOnClickListener(null);
        shopToVipView = null;
        allOrderView.setOnClickListener(null);
        allOrderView = null;
        waitPayView.setOnClickListener(null);
        waitPayView = null;
        deliverGoodsView.setOnClickListener(null);
        deliverGoodsView = null;
        receiveGoodsView.setOnClickListener(null);
        receiveGoodsView = null;
        evaluateView.setOnClickListener(null);
        evaluateView = null;
        afterMarketView.setOnClickListener(null);
        afterMarketView = null;
        shopAllOrderView.setOnClickListener(null);
        shopAllOrderView = null;
        shopPayView.setOnClickListener(null);
        shopPayView = null;
        shopDeliverView.setOnClickListener(null);
        shopDeliverView = null;
        shopReceiveView.setOnClickListener(null);
        shopReceiveView = null;
        shopCompletedView.setOnClickListener(null);
        shopCompletedView = null;
        shopAfterMarketView.setOnClickListener(null);
        shopAfterMarketView = null;
        shopSetupView.setOnClickListener(null);
        shopSetupView = null;
    }
}
