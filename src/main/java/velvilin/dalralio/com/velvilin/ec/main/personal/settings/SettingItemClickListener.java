/*
 * Row-tap handler for the settings list: on a tap it reads the tapped item's extraValue and either
 * pushes a new screen onto the host fragment's stack or shows a confirm dialog. Confirming the
 * clear-cache dialog wipes the cache and asks the host to rebuild its rows, and confirming the
 * cancel-account dialog asks the host to log out, both through listener interfaces the host sets.
 * Child-view clicks and long clicks are ignored.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.account.AccountSafeDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.address.AddressDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.PersonalListItem;
import velvilin.dalralio.com.velvilin.ec.main.personal.other.AboutUsDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.other.ProblemDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.other.seller.SellerGuideDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.PasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.UserProfileDelegate;
import velvilin.dalralio.com.velvilin.ec.util.CacheUtils;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.util.ToastUtil;

public class SettingItemClickListener extends SimpleClickListener {
    private LogoutListener logoutListener = null;
    private RefreshListener refreshListener = null;
    /**
     * Host fragment used for navigation and as the source of the activity for dialogs and toasts.
     */
    private StatusBarFragment delegate = null;

    public SettingItemClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // position indexes the adapter's current data, and the cast assumes every entry is a
        // PersonalListItem, as in the list SettingDelegate builds.
        final PersonalListItem item = (PersonalListItem) adapter.getData().get(position);
        final int type = item.getExtraValue();
        // Codes here must match the extraValue values set when rows are built; a code with no
        // case, such as the voice row's 48, falls to default and starts nothing here.
        switch (type) {
            case 28:
                delegate.getFragmentDelegate().start(new AboutUsDelegate());
                break;
            case 53:
                final AlertDialog dialog = DialogUtils.showFullWidthDialog(delegate.getActivity(), R.layout.info_hints_layout, Gravity.CENTER);
                AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
                tvTitle.setText("确定注销账号?");
                dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // Confirm dismisses first and then calls the logout listener; in SettingDelegate
                // that runs the same request as the exit-login button.
                dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                        logoutListener.onLogout();
                    }
                });
                break;
            case 27:
                final AlertDialog cacheDialog = DialogUtils.showFullWidthDialog(delegate.getActivity(), R.layout.info_hints_layout, Gravity.CENTER);
                AppCompatTextView cacheTvTitle = cacheDialog.findViewById(R.id.tv_hints_title);
                cacheTvTitle.setText("确定清除缓存?");
                cacheDialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cacheDialog.dismiss();
                    }
                });
                // The cache is cleared before the refresh, so the rebuilt rows read the post-clear
                // cache size for their hint.
                cacheDialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        cacheDialog.dismiss();
                        CacheUtils.clearAllCache(delegate.getActivity());
                        refreshListener.onRefresh();
                        ToastUtil.showToast(delegate.getActivity(), "清除成功!");
                    }
                });
                break;
            case 51:
                final AccountSafeDelegate accountSafeDelegate = new AccountSafeDelegate();
                delegate.getFragmentDelegate().start(accountSafeDelegate, 1);
                break;
            case 50:
                final UserProfileDelegate userProfileDelegate = new UserProfileDelegate();
                delegate.getFragmentDelegate().start(userProfileDelegate, 1);
                break;
            case 24:
                delegate.getFragmentDelegate().start(new AddressDelegate(), 1);
                break;
            case 52:
                // The privacy screen receives its page link in the arguments under the
                // ArgumentKey.URL name.
                final Bundle arg = new Bundle();
                arg.putString(ArgumentKey.URL.name(), "https://www.shop.example/mobile/Agreement/index.html");
                final PrivacyDelegate privacyDelegate = new PrivacyDelegate();
                privacyDelegate.setArguments(arg);
                delegate.getFragmentDelegate().start(privacyDelegate, 1);
                break;
            case 47:
                delegate.getFragmentDelegate().start(new PasswordDelegate());
                break;
            case 25:
                // ProblemDelegate is given 18 under the DELEGATE_TYPE key.
                final Bundle bundle = new Bundle();
                bundle.putInt("DELEGATE_TYPE", 18);
                final ProblemDelegate suggestDelegate = new ProblemDelegate();
                suggestDelegate.setArguments(bundle);
                delegate.getFragmentDelegate().start(suggestDelegate);
                break;
            case 26:
                delegate.getFragmentDelegate().start(new SellerGuideDelegate());
                break;
            default:
                break;
        }
    }

    /**
     * Must be set before a cancel-account confirm, since the field starts null and is called
     * without a check.
     */
    public void setLogoutListener(LogoutListener logoutListener) {
        this.logoutListener = logoutListener;
    }

    /**
     * Must be set before a clear-cache confirm, for the same reason.
     */
    public void setRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * Implemented by the host to run its logout flow.
     */
    interface LogoutListener {
        void onLogout();
    }

    /**
     * Implemented by the host to rebuild the rows after the cache is cleared.
     */
    interface RefreshListener {
        void onRefresh();
    }
}
