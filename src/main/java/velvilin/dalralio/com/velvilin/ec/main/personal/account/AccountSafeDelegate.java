/*
 * Account-security screen that sets its title from a string resource and opens one of two child
 * screens: the password setting screen or the account management screen. Clicks reach the
 * package-private handlers through its view binding. Back pops this screen, and the other two
 * handlers each start the next delegate through getSupportDelegate, passing 1 as the second
 * argument. Each method first asks PatchProxy whether a patch handles the call and returns early
 * if so; in that case getLayout returns the patch's result instead of the layout id.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.account;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.PasswordDelegate;

public class AccountSafeDelegate extends StatusBarFragment{

    /**
     * Patch hook checked at the start of every method in this class.
     */
    public  static ChangeQuickRedirect patchRedirect14;

    /**
     * Assigned when the view binding is created and nulled on unbind, so initTitle only works
     * between those two points.
     */
    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;


    @OnClick(R.id.iv_title_back)
    void onBackClickListener(){
        if (PatchProxy.proxy(new Object[0],this,patchRedirect14,false,1262,new Class[0],Void.TYPE).isSupported){
            return;
        }
        getSupportDelegate().pop();
    }

    @OnClick(R.id.rl_password_setting)
    void onClickPasswordSetting(){
        if (PatchProxy.proxy(new Object[0],this,patchRedirect14,false,1263,new Class[0],Void.TYPE).isSupported){
            return;
        }
        getSupportDelegate().start(new PasswordDelegate(), 1);

    }

    @OnClick(R.id.rl_account_management)
    void onClickAccountManagement(){
        if (PatchProxy.proxy(new Object[0],this,patchRedirect14,false,1264,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // The bundle carries type 1 as the only argument of the new AccountManagementDelegate.
        Bundle bundle = new Bundle();
        bundle.putInt("type",1);
        AccountManagementDelegate accountManagementDelegate = AccountManagementDelegate.newInstance(bundle);
        getSupportDelegate().start(accountManagementDelegate, 1);
    }


    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,patchRedirect14,false,1265,new Class[0],Object.class);
        if (result.isSupported){
            return (Object) result.result;
        }
        return R.layout.delegate_account_safe;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState,rootView},this,patchRedirect14,false,1266,new Class[]{Bundle.class,View.class},Void.TYPE).isSupported){
            return;
        }
        initTitle();

    }


    private void initTitle(){
        if (PatchProxy.proxy(new Object[0],this,patchRedirect14,false,1267,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // The text is read through getResources, so the fragment must be attached to a context
        // when this runs.
        mTvTitle.setText(getResources().getString(R.string.account_security));

    }
}
