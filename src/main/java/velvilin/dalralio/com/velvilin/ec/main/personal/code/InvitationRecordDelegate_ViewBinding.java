/*
 * Connects an InvitationRecordDelegate to the views under a source view, and clears them again on
 * unbind. The constructor finds each required id, stores the typed views in the delegate's fields,
 * and sends clicks on the back button to onBackClick through a debouncing listener. unbind nulls
 * those fields and removes the click listener. After that, the delegate's mRefreshLayout is null,
 * which its success callback checks before touching any view.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import velvilin.dalralio.com.velvilin.ec.R;

public class InvitationRecordDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Set to null on unbind, so a second unbind finds it null and throws IllegalStateException.
     */
    private InvitationRecordDelegate target;
    /**
     * Kept only so that unbind can detach the click listener from the back button.
     */
    private View view89;

    @UiThread
    public InvitationRecordDelegate_ViewBinding(final InvitationRecordDelegate target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field and the method, for the error raised when the
        // view is missing.
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
        target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
        // The same back-button view is both bound to mIvBack and given the click listener.
        view89 = view;
        ((View) view).setOnClickListener(new DebouncingOnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void doClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 2151,new Class[]{View.class},void.class).isSupported){
                    return;
                }
                // Clicks go to the delegate's onBackClick, which runs its own PatchProxy guard
                // first.
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mTvInvitationMoney = Utils.findRequiredViewAsType(source, R.id.tv_invitation_money, "field 'mTvInvitationMoney'", AppCompatTextView.class);
        target.mTvClassAShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_class_A_share_number, "field 'mTvClassAShareNumber'", AppCompatTextView.class);
        target.mTvClassBShareNumber = Utils.findRequiredViewAsType(source, R.id.tv_class_B_share_number, "field 'mTvClassBShareNumber'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_invitation_record, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.invitation_refresh, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        if(PatchProxy.proxy(new Object[]{}, this, patchRedirect, false, 2150,new Class[]{},void.class).isSupported){
            return;
        }
        InvitationRecordDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the fields, so this instance counts as unbound from here
        // on.
        this.target = null;

        target.mIvBack = null;
        target.mTvTitle = null;
        target.mTvInvitationMoney = null;
        target.mTvClassAShareNumber = null;
        target.mTvClassBShareNumber = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;

        // Removing the listener drops the anonymous listener's hold on the target delegate.
        view89.setOnClickListener(null);
        view89 = null;
    }
}
