/*
 * Binds AgentAgreementDelegate's views. The constructor finds the back arrow, title and list in
 * the root view, writes them into the delegate's fields, and sends back-arrow clicks to
 * onBackClick. unbind undoes all of this by nulling the fields and detaching the click listener.
 * It can succeed only once; a second call throws.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class AgentAgreementDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set by the constructor and cleared by unbind; null here means the bindings are already gone.
     */
    private AgentAgreementDelegate delegate;
    private View backView;

    @UiThread
    public AgentAgreementDelegate_ViewBinding(AgentAgreementDelegate delegate, View rootView) {
        this.delegate = delegate;
        // findRequiredView throws if the id is missing from the layout. The description string
        // names the field and method for that error.
        View view = Utils.findRequiredView(rootView, R.id.iv_title_back, "field 'mBack' and method 'onBackClick'");
        delegate.mBack = Utils.castView(view, R.id.iv_title_back, "field 'mBack'", AppCompatImageView.class);
        // Kept so that unbind can remove the click listener from the same view later.
        backView = view;
        // The debouncing listener ignores rapid repeat clicks, so a double tap calls onBackClick
        // only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 1384, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                delegate.onBackClick();
            }
        });
        delegate.mTvTitle = Utils.findRequiredViewAsType(rootView, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        delegate.mRecyclerView = Utils.findRequiredViewAsType(rootView, R.id.rv_agreement, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1383, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AgentAgreementDelegate delegate = this.delegate;
        // A null delegate means unbind already ran; repeating it is refused.
        if (delegate == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Clearing this reference first makes any later unbind call fall into the exception
            // above.
            this.delegate = null;
            delegate.mBack = null;
            delegate.mTvTitle = null;
            delegate.mRecyclerView = null;
            // Detaches the listener, so the back view stops holding the anonymous class that
            // references the delegate.
            backView.setOnClickListener(null);
            backView = null;
        }
    }
}
