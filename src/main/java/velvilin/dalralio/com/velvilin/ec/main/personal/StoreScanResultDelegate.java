/*
 * Shows the outcome of an exchange after a scan. initView reads the boolean argument "isSucc" and
 * sets the title, the result text and the logo image to either the success or the failure version.
 * The layout comes from getLayout(), the annotated fields are filled by
 * StoreScanResultDelegate_ViewBinding, and the back arrow pops this fragment off the stack.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;

public class StoreScanResultDelegate extends StatusBarFragment {
    /**
     * This Robust patch hook is shared by every method of this class.
     */
    public static ChangeQuickRedirect patchRedirect13;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvBack = null;

    @BindView(R2.id.iv_scan_logo)
    AppCompatImageView mIvScanLogo = null;
    @BindView(R2.id.tv_scan_result)
    AppCompatTextView mTvScanResult = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    /**
     * Bound to the title bar's back arrow; popping returns to the screen that started this one.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect13, false, 1218, new Class[0], Void.TYPE).isSupported)
            return;
        getFragmentDelegate().pop();
    }

    /**
     * Adds nothing beyond the patch hook, so the back key is handled by the superclass.
     */
    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect13, false, 1219, new Class[0], Boolean.TYPE);
        if (result.isSupported) return (Boolean) result.result;
        return super.onBackPressedSupport();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect13, false, 1220, new Class[0], Object.class);
        if (result.isSupported) return (Object) result.result;
        return R.layout.delegate_store_scan_result;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect13, false, 1222, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported)
            return;
        mIvBack.setVisibility(View.VISIBLE);

        velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo.getInstance().getToken();

        // getArguments() must be non-null, meaning the starter has to supply a Bundle; a missing
        // "isSucc" key counts as failure because of the false default.
        if (this.getArguments().getBoolean("isSucc", false)) {
            mTvScanResult.setText("兑换成功");
            mTvTitle.setText("兑换成功");

            // The two outcomes differ only in the two texts and in the mipmap drawn as the logo's
            // background.
            mIvScanLogo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.paid_icon_success));
        } else {
            mTvScanResult.setText("兑换失败");
            mTvTitle.setText("兑换失败");
            mIvScanLogo.setBackgroundDrawable(getResources().getDrawable(R.mipmap.ic_scan_fail));
        }
    }
}
