/*
 * Connects PaySuccessDelegate's annotated fields and click handlers to the views under a given
 * root. The constructor looks up each required id, stores the views on the target, and wires three
 * clickable views to onBackClick, onLockOrderClick and onBackHomeIndexClick through debouncing
 * listeners. Before calling the fragment, each listener first asks PatchProxy.proxy with its own
 * static patchRedirect. unbind undoes all of this once, and a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class PaySuccessDelegate_ViewBinding implements Unbinder {
    /**
     * A static hook consulted in unbind. When PatchProxy reports the call as supported, the normal
     * clearing body is skipped.
     */
    public static ChangeQuickRedirect patchRedirect;
    private PaySuccessDelegate target;

    /**
     * The clickable views are kept here so that unbind can remove their listeners after the target
     * reference is dropped.
     */
    private View backView;
    private View lookOrderView;
    private View backHomeIndexView;

    @UiThread
    public PaySuccessDelegate_ViewBinding(final PaySuccessDelegate target, View source) {
        this.target = target;

        View view;
        // Utils.findRequiredView throws when the id is missing from source. The description string
        // names the field and method in that error message.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        // castView checks that the found view is an AppCompatImageView before it is stored on the
        // fragment.
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View clickedView) {
                // The fragment handler runs only when the proxy result is not supported. Each
                // listener class keeps its own patchRedirect.
                if (!PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect,false,2793,new Class[]{View.class},Void.TYPE).isSupported){
                target.onBackClick();}
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_order_total_price, "field 'mTvTotalMoney'", AppCompatTextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_order_details_name, "field 'mTvName'", AppCompatTextView.class);
        target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.tv_order_details_phone, "field 'mTvMobile'", AppCompatTextView.class);
        target.mTvAddress = Utils.findRequiredViewAsType(source, R.id.tv_order_details_address, "field 'mTvAddress'", AppCompatTextView.class);
        target.mGuessLikeLayout = Utils.findRequiredViewAsType(source, R.id.ll_guess_like_layout, "field 'mGuessLikeLayout'", LinearLayoutCompat.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_like_list, "field 'mRecyclerView'", RecyclerView.class);
        // This view has only a click handler and no field, so it is kept only in lookOrderView for
        // later unbinding.
        view = Utils.findRequiredView(source, R.id.tv_look_order, "method 'onLockOrderClick'");
        lookOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View clickedView) {
                if (!PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect,false,2794,new Class[]{View.class},Void.TYPE ).isSupported){
                target.onLockOrderClick();}
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_home_index, "method 'onBackHomeIndexClick'");
        backHomeIndexView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View clickedView) {
                if (!PatchProxy.proxy(new Object[]{clickedView}, this, patchRedirect,false,2795,new Class[]{View.class}, Void.TYPE).isSupported){
                target.onBackHomeIndexClick();}
            }
        });
    }

    @CallSuper
    public void unbind() {
        // When a patch claims this call, unbind returns early and leaves every binding and
        // listener in place.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect,false,2792,new Class[0],Void.TYPE ).isSupported) {
            return;
        }
        final PaySuccessDelegate target = this.target;
        // A null target means unbind already ran, so the method can only succeed once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvTotalMoney = null;
        target.mTvName = null;
        target.mTvMobile = null;
        target.mTvAddress = null;
        target.mGuessLikeLayout = null;
        target.mRecyclerView = null;

        // Listeners are removed so the views no longer call into the fragment after unbinding.
        backView.setOnClickListener(null);
        backView = null;
        lookOrderView.setOnClickListener(null);
        lookOrderView = null;
        backHomeIndexView.setOnClickListener(null);
        backHomeIndexView = null;
    }
}
