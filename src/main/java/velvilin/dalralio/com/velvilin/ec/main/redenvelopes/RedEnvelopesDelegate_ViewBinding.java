/*
 * Butter Knife binding for RedEnvelopesDelegate. The constructor looks up each annotated view in
 * the inflated layout, assigns it to the delegate's fields and wires the five clickable views to
 * the delegate's handler methods. Clickable views are kept in private fields so that unbind can
 * detach their listeners, and unbind also nulls every bound field on the delegate. The constructor
 * runs on the UI thread with the delegate's root view, and unbind may be called only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class RedEnvelopesDelegate_ViewBinding implements Unbinder {
    
    /**
     * Holds the delegate between binding and unbind; a null value marks the bindings as already
     * cleared.
     */
    private RedEnvelopesDelegate target;

    /**
     * Views that received click listeners, kept only so that unbind can remove them.
     */
    private View backView;
    private View shopEnvelopesLayout;
    private View velvilinEnvelopesLayout;
    private View birthdayEnvelopesLayout;
    private View redEnvelopesRuleLayout;

    @UiThread
    public RedEnvelopesDelegate_ViewBinding(final RedEnvelopesDelegate target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws with this description if the id is missing from the inflated
        // layout, so every id bound here must exist in it.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mBack' and method 'onBackClick'");
        // The back view is both a bound field and a click target, so it is looked up once and
        // reused for the listener.
        target.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
        backView = view;
        // Each handler is wrapped in Butter Knife's DebouncingOnClickListener, which forwards the
        // click to the delegate's @OnClick method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
        // Views without click handlers are looked up and cast in one step.
        target.mIvRedBg = Utils.findRequiredViewAsType(source, R.id.iv_red_envelopes_bg, "field 'mIvRedBg'", AppCompatImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_red_envelopes, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_envelopes_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mTvShopRedEnvelopesMessage = Utils.findRequiredViewAsType(source, R.id.tv_shop_red_envelopes_message, "field 'mTvShopRedEnvelopesMessage'", AppCompatTextView.class);
        target.mTvVelvilinRedEnvelopesMessage = Utils.findRequiredViewAsType(source, R.id.tv_velvilin_red_envelopes_message, "field 'mTvVelvilinRedEnvelopesMessage'", AppCompatTextView.class);
        target.mTvBirthdayRedEnvelopesMessage = Utils.findRequiredViewAsType(source, R.id.tv_birthday_red_envelopes_message, "field 'mTvBirthdayRedEnvelopesMessage'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.rl_shop_envelopes_layout, "method 'onShopEnvelopesClick'");
        shopEnvelopesLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShopEnvelopesClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_velvilin_envelopes_layout, "method 'onGoubEnvelopesClick'");
        velvilinEnvelopesLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onGoubEnvelopesClick();
            }
        });

        view = Utils.findRequiredView(source, R.id.rl_birthday_envelopes_layout, "method 'onBirthdayEnvelopesClick'");
        birthdayEnvelopesLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBirthdayEnvelopesClick();
            }
        });

        // The rule view is bound for clicks only and has no matching field on the delegate.
        view = Utils.findRequiredView(source, R.id.red_envelopes_rule, "method 'onClickRedEnvelopesRule'");
        redEnvelopesRuleLayout = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRedEnvelopesRule();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedEnvelopesDelegate target = this.target;
        // A second unbind throws, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the delegate's fields drops its references to the destroyed view hierarchy.
        target.mBack = null;
        target.mIvRedBg = null;
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mTvShopRedEnvelopesMessage = null;
        target.mTvVelvilinRedEnvelopesMessage = null;
        target.mTvBirthdayRedEnvelopesMessage = null;
        
        // Listeners are removed before the view references are dropped, so the views no longer
        // hold anonymous listeners that capture the delegate.
        backView.setOnClickListener(null);
        backView = null;
        shopEnvelopesLayout.setOnClickListener(null);
        shopEnvelopesLayout = null;
        velvilinEnvelopesLayout.setOnClickListener(null);
        velvilinEnvelopesLayout = null;
        birthdayEnvelopesLayout.setOnClickListener(null);
        birthdayEnvelopesLayout = null;
        redEnvelopesRuleLayout.setOnClickListener(null);
        redEnvelopesRuleLayout = null;
    }
}
