/*
 * Settings screen fragment: it fills a RecyclerView with a fixed list of setting rows, hands taps
 * on those rows to SettingItemClickListener, and owns the logout flow. Rows come from
 * buildSettingItems, and their extraValue codes are the keys that listener switches on, so the two
 * must stay in step. Logout is reached from the exit-login button after a confirm dialog or
 * through the listener's logout callback; both paths run logout(), which on a zero errorCode
 * clears local sign-in state, pops this fragment and fires two registry callbacks.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.account.SignTagHelper;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.database.DatabaseManager;
import velvilin.dalralio.com.velvilin.ec.main.personal.list.PersonalListItem;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.CacheUtils;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 设置中心
 */

public class SettingDelegate extends StatusBarFragment {
    /**
     * Views injected by the generated SettingDelegate_ViewBinding; they are null until binding
     * runs and set back to null by unbind, so use them only while the view is bound.
     */
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.rv_setting)
    RecyclerView mRecyclerView = null;
    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        getFragmentDelegate().pop();
    }
    @OnClick(R2.id.tv_exit_login)
    void onExitLoginClickListener() {
        // Cancel only dismisses; confirm starts the logout request and then dismisses at once
        // without waiting for the reply, so the dialog is gone whichever callback fires later.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(activity, R.layout.info_hints_layout, Gravity.CENTER);
        AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
        AppCompatTextView tvContent = dialog.findViewById(R.id.tv_hints_content);
        dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(v -> dialog.dismiss());
        dialog.findViewById(R.id.tv_hints_confirm).setOnClickListener(v -> {
            logout();
            dialog.dismiss();
        });
        tvTitle.setText("退出登录");
        tvContent.setText("是否确定退出登录?");
    }

    /**
     * Sends the token in a GET request to the logout endpoint. Only a success whose JSON errorCode
     * is 0 changes state; any other code leaves the user signed in with no message, while error
     * and failure each show their own toast.
     */
    private void logout() {
        String token = PersonalInfo.getInstance().getToken();
        ApiRequest.newBuilder().url("v1/login/out").param("token", token).success(new SuccessCallback() {
            @Override
            public void onSuccess(String response) {
                if (JSON.parseObject(response).getInteger("errorCode").intValue() == 0) {
                    // Local teardown comes first: the sign-in flag is cleared and every stored
                    // user profile row is deleted, then this screen is popped.
                    SignTagHelper.setSignTag(false);
                    DatabaseManager.getInstance().getUserProfileDao().deleteAll();
                    getFragmentDelegate().pop();
                    // Other screens learn of the logout through the shared CallbackRegistry; each
                    // lookup may return null when nothing is registered, so both are checked
                    // before use. The back-to-index callback receives 0 and the CLOSE_RELATION
                    // callback receives true.
                    EventCallback<Integer> callback = CallbackRegistry.getInstance().getCallback(CallbackType.BACK_INDEX_DELEGATE);
                    if (callback != null) {
                        callback.executeCallback(0);
                    }
                    notifyCloseRelation();
                }
            }
        }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(activity, "请求超时,请稍后再试!");
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
            }
        }).build().get();
    }

    private void notifyCloseRelation() {
        EventCallback<Boolean> callback = CallbackRegistry.getInstance().getCallback(CallbackType.CLOSE_RELATION);
        if (callback != null) {
            callback.executeCallback(true);
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_setting;
    }

    /**
     * Runs each time this fragment becomes visible, not only on first creation, so the transparent
     * status bar is restored after returning from a pushed screen.
     */
    @Override
    public void onSupportVisible() {
        super.onSupportVisible();
        setStatusBarTransparent();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        initTitleBar();
        // The adapter keeps the list from this call; the refresh listener below swaps in a freshly
        // built list rather than editing rows in place.
        final SettingAdapter adapter = new SettingAdapter(buildSettingItems());
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new OrientedDividerDecoration(getContext(), 1));
        // The listener gets this fragment so it can push screens and open dialogs on its activity;
        // both callbacks are set here because the listener calls them without a null check.
        SettingItemClickListener settingItemClickListener = new SettingItemClickListener(this);
        settingItemClickListener.setRefreshListener(new SettingItemClickListener.RefreshListener() {
            @Override
            public void onRefresh() {
                // Rebuilding the whole list recomputes the cache-size hint, which is how the
                // post-clear size appears after the cache row is confirmed.
                adapter.setNewData(buildSettingItems());
            }
        });
        settingItemClickListener.setLogoutListener(new SettingItemClickListener.LogoutListener() {
            @Override
            public void onLogout() {
                logout();
            }
        });
        mRecyclerView.addOnItemTouchListener(settingItemClickListener);
    }

    private void initTitleBar() {
        mTvTitle.setText(getResources().getText(R.string.setup));
        mIvTitleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Returns eight rows in fixed display order. Each extraValue picks the action in
     * SettingItemClickListener: for example 27 opens the clear-cache dialog and 53 the
     * cancel-account dialog. Only the voice row uses item type 93; the rest use 18.
     */
    private List<PersonalListItem> buildSettingItems() {
        final PersonalListItem editInfo = new PersonalListItem.Builder().setExtraValue(50).setPrimaryText(getString(R.string.edit_personal_info))
                .setHint("").setItemType(18).build();
        final PersonalListItem address = new PersonalListItem.Builder().setExtraValue(24).setPrimaryText(getString(R.string.my_receiving_address))
                .setHint("").setItemType(18).build();
        final PersonalListItem safeAccount = new PersonalListItem.Builder().setExtraValue(51).setPrimaryText(getString(R.string.account_security))
                .setHint("").setItemType(18).build();
        final PersonalListItem voiceSetting = new PersonalListItem.Builder().setExtraValue(48).setPrimaryText(getString(R.string.voice_setting))
                .setHint("").setItemType(93).build();
        final PersonalListItem privacy = new PersonalListItem.Builder().setExtraValue(52).setPrimaryText(getString(R.string.privacy))
                .setHint("").setItemType(18).build();
        // Cache size is read at build time and shown as that row's hint, so it is only as fresh as
        // the last call to this method.
        final String cacheSize = CacheUtils.getTotalCacheSize(activity);
        final PersonalListItem totalCache = new PersonalListItem.Builder().setExtraValue(27).setPrimaryText(getString(R.string.scavenging_caching))
                .setHint(cacheSize).setItemType(18).build();
        final PersonalListItem aboutUS = new PersonalListItem.Builder().setExtraValue(28).setPrimaryText(getString(R.string.about_us))
                .setHint("").setItemType(18).build();
        final PersonalListItem cancelAccount = new PersonalListItem.Builder().setExtraValue(53).setPrimaryText(getString(R.string.cancel_account))
                .setHint("").setItemType(18).build();
        final List<PersonalListItem> settingItems = new ArrayList<>();
        settingItems.add(editInfo);
        settingItems.add(address);
        settingItems.add(safeAccount);
        settingItems.add(voiceSetting);
        settingItems.add(privacy);
        settingItems.add(totalCache);
        settingItems.add(aboutUS);
        settingItems.add(cancelAccount);
        return settingItems;
    }
}
