/*
 * Connects IndexDelegate's view fields and click handlers to views found under the given root. The
 * constructor looks up each required view by id and casts it to the field's type. For seven
 * clickable views it installs a debouncing listener that calls the matching IndexDelegate method.
 * Those views are also kept in this binder's own fields so unbind can detach the listeners later.
 * unbind may run once: it nulls the delegate's view fields and the listeners, and a second call
 * throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.widget.goods.IdeaScrollView;

import pl.droidsonroids.gif.GifImageView;

public class IndexDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The delegate being bound. unbind sets it to null, and that null is how a repeated unbind is
     * detected.
     */
    private IndexDelegate target;
    /**
     * These seven fields hold the views that carry click listeners. Each is kept only so unbind
     * can remove its listener and drop the reference.
     */
    private View viewFloatingBtn;
    private View viewRelation;
    private View viewRedenvelopes;
    private View viewMessage;
    private View viewHomeSearch;
    private View viewNotice;
    private View viewScan;

    @UiThread
    public IndexDelegate_ViewBinding(final IndexDelegate indexDelegate, View view) {
        this.target = indexDelegate;
        indexDelegate.mRlHotView = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_hot_image_view, "field 'mRlHotView'", RelativeLayout.class);
        indexDelegate.mRecyclerView = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_index, "field 'mRecyclerView'", RecyclerView.class);
        indexDelegate.mToolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.tb_index, "field 'mToolbar'", Toolbar.class);
        // findRequiredView is followed by castView, not findRequiredViewAsType. The raw view is
        // needed again to attach the listener and to keep for unbind.
        View scanView = Utils.findRequiredView(view, R.id.iv_scan, "field 'mIvScan' and method 'onScanClick'");
        indexDelegate.mIvScan = (AppCompatImageView) Utils.castView(scanView, R.id.iv_scan, "field 'mIvScan'", AppCompatImageView.class);
        this.viewScan = scanView;
        // DebouncingOnClickListener ignores a click that follows another one too closely. A fast
        // double tap therefore reaches onScanClick only once.
        scanView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                // As in every listener in this binder, an active Robust patch takes over the
                // click, and the delegate method is not called.
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 718, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onScanClick();
            }
        });
        // mMessage is bound as a field only and gets no listener. onMessageClick is wired to the
        // rl_message view further down.
        indexDelegate.mMessage = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.iv_message, "field 'mMessage'", AppCompatImageView.class);
        // The floating button's listener calls onBackTopClick. Its field keeps the
        // FloatingActionButton type so the delegate can use it directly.
        View floatingBtnView = Utils.findRequiredView(view, R.id.home_floating_btn, "field 'mFloatingBtn' and method 'onBackTopClick'");
        indexDelegate.mFloatingBtn = (FloatingActionButton) Utils.castView(floatingBtnView, R.id.home_floating_btn, "field 'mFloatingBtn'", FloatingActionButton.class);
        this.viewFloatingBtn = floatingBtnView;
        floatingBtnView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 719, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onBackTopClick();
            }
        });
        // rl_notice_layout binds both the mRlNotice field and the onClickBulltiln handler, with
        // the name spelled as in IndexDelegate.
        View noticeView = Utils.findRequiredView(view, R.id.rl_notice_layout, "field 'mRlNotice' and method 'onClickBulltiln'");
        indexDelegate.mRlNotice = (RelativeLayout) Utils.castView(noticeView, R.id.rl_notice_layout, "field 'mRlNotice'", RelativeLayout.class);
        this.viewNotice = noticeView;
        noticeView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 720, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onClickBulltiln();
            }
        });
        indexDelegate.mTvNotice = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.tv_notice, "field 'mTvNotice'", AppCompatTextView.class);
        indexDelegate.mScrollView = (IdeaScrollView) Utils.findRequiredViewAsType(view, R.id.home_scroll_view, "field 'mScrollView'", IdeaScrollView.class);
        indexDelegate.mTvAllMessage = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.tv_all_message, "field 'mTvAllMessage'", AppCompatTextView.class);
        indexDelegate.mTvMessage = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'mTvMessage'", AppCompatTextView.class);
        indexDelegate.mTitleLayout = (LinearLayoutCompat) Utils.findRequiredViewAsType(view, R.id.ll_title_layout, "field 'mTitleLayout'", LinearLayoutCompat.class);
        // rl_message is bound both as mTitleMessageLayout and as the target of onMessageClick.
        View messageView = Utils.findRequiredView(view, R.id.rl_message, "field 'mTitleMessageLayout' and method 'onMessageClick'");
        indexDelegate.mTitleMessageLayout = (RelativeLayout) Utils.castView(messageView, R.id.rl_message, "field 'mTitleMessageLayout'", RelativeLayout.class);
        this.viewMessage = messageView;
        messageView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 721, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onMessageClick();
            }
        });
        indexDelegate.mBanner = (ConvenientBanner) Utils.findRequiredViewAsType(view, R.id.cb_index_banner, "field 'mBanner'", ConvenientBanner.class);
        indexDelegate.mRvIndexClassify = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.rv_index_classify, "field 'mRvIndexClassify'", RecyclerView.class);
        // The red-envelope icon is cast to GifImageView from the android-gif-drawable library, the
        // type the delegate's field expects.
        View redenvelopesView = Utils.findRequiredView(view, R.id.iv_home_icon_redenvelopes, "field 'mIvRedenvelopes' and method 'onRedenvelopesClickListener'");
        indexDelegate.mIvRedenvelopes = (GifImageView) Utils.castView(redenvelopesView, R.id.iv_home_icon_redenvelopes, "field 'mIvRedenvelopes'", GifImageView.class);
        this.viewRedenvelopes = redenvelopesView;
        redenvelopesView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 722, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onRedenvelopesClickListener();
            }
        });
        indexDelegate.mRlBottomLayout = (RelativeLayout) Utils.findRequiredViewAsType(view, R.id.rl_bottom_layout, "field 'mRlBottomLayout'", RelativeLayout.class);
        // ll_home_search and tv_relation bind only a click method and no field. The delegate holds
        // no reference to these views, and only this binder keeps them.
        View homeSearchView = Utils.findRequiredView(view, R.id.ll_home_search, "method 'onHomeSearchClick'");
        this.viewHomeSearch = homeSearchView;
        homeSearchView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 723, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onHomeSearchClick();
            }
        });
        View relationView = Utils.findRequiredView(view, R.id.tv_relation, "method 'onRelationClick'");
        this.viewRelation = relationView;
        relationView.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            // butterknife.internal.DebouncingOnClickListener
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 724, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                indexDelegate.onRelationClick();
            }
        });
    }

    /**
     * Releases everything the constructor bound. It must be called exactly once, after the views
     * are no longer used.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 717, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A null target means unbind already ran, and the code falls through to the throw below.
        IndexDelegate indexDelegate = this.target;
        if (indexDelegate != null) {
            // target is cleared first, so any later unbind call reaches the IllegalStateException.
            this.target = null;
            // Every field the constructor assigned on the delegate is set back to null. The
            // delegate then no longer references views of the bound hierarchy.
            indexDelegate.mRlHotView = null;
            indexDelegate.mRecyclerView = null;
            indexDelegate.mToolbar = null;
            indexDelegate.mIvScan = null;
            indexDelegate.mMessage = null;
            indexDelegate.mFloatingBtn = null;
            indexDelegate.mRlNotice = null;
            indexDelegate.mTvNotice = null;
            indexDelegate.mScrollView = null;
            indexDelegate.mTvAllMessage = null;
            indexDelegate.mTvMessage = null;
            indexDelegate.mTitleLayout = null;
            indexDelegate.mTitleMessageLayout = null;
            indexDelegate.mBanner = null;
            indexDelegate.mRvIndexClassify = null;
            indexDelegate.mIvRedenvelopes = null;
            indexDelegate.mRlBottomLayout = null;
            // Each listener is detached before its view reference is dropped. The views then stop
            // holding anonymous listeners that capture the delegate.
            this.viewScan.setOnClickListener(null);
            this.viewScan = null;
            this.viewFloatingBtn.setOnClickListener(null);
            this.viewFloatingBtn = null;
            this.viewNotice.setOnClickListener(null);
            this.viewNotice = null;
            this.viewMessage.setOnClickListener(null);
            this.viewMessage = null;
            this.viewRedenvelopes.setOnClickListener(null);
            this.viewRedenvelopes = null;
            this.viewHomeSearch.setOnClickListener(null);
            this.viewHomeSearch = null;
            this.viewRelation.setOnClickListener(null);
            this.viewRelation = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
