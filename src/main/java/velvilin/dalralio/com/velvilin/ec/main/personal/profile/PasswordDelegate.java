/*
 * Shows a two-entry menu for password settings. Each entry pushes a fresh EditPassWordDelegate
 * onto the parent delegate's stack, and the two differ only in the integer DELEGATE_TYPE in its
 * arguments: 14 for the pay-password entry, 15 for the login-password entry. The back arrow pops
 * the parent. initView shows that arrow and sets the title, and onDestroyView restores a
 * transparent status bar.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.profile;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;

public class PasswordDelegate extends StatusBarFragment {

    @BindView(R2.id.iv_title_back)
    AppCompatImageView mTitleBack = null;

    @BindView(R2.id.tv_title)
    AppCompatTextView mTitle = null;

    @OnClick(R2.id.tv_rest_pay_password)
    void onRestPayPassword() {
        // A new bundle and delegate are built for every click, so repeated taps never share one
        // arguments object.
        final Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", 14);
        final EditPassWordDelegate delegate = new EditPassWordDelegate();
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @OnClick(R2.id.tv_rest_login_password)
    void onRestLoginPassword() {
        final Bundle bundle = new Bundle();
        bundle.putInt("DELEGATE_TYPE", 15);
        final EditPassWordDelegate delegate = new EditPassWordDelegate();
        delegate.setArguments(bundle);
        getParentDelegate().start(delegate);
    }

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        getParentDelegate().pop();
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_password;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        //设置返回按钮可见
        mTitleBack.setVisibility(View.VISIBLE);

        mTitle.setText(getResources().getString(R.string.password_set));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        setStatusBarTransparent();
    }
}
