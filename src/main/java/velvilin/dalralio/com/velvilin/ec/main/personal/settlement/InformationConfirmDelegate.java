/*
 * Shows the information-confirmation step. getLayout supplies delegate_information_confirm,
 * initView sets the title text, and the back arrow pops this screen at once, with no confirmation
 * dialog. Each method lets Robust's PatchProxy run a patched body in place of its own.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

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
import velvilin.dalralio.com.velvilin.ec.R2;

public class InformationConfirmDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Must be bound before initView runs; otherwise initTitle throws NullPointerException.
     */
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    /**
     * Unlike the first store-information step, back here pops immediately, and the system back key
     * is not overridden in this class.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3432,new Class[0],Void.TYPE).isSupported){
            return;
        }
        getSupportDelegate().pop();
    }

    /**
     * Returns the layout id boxed as Object. A patched result passes through unchanged.
     */
    @Override
    public Object getLayout() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3433,new Class[0],Object.class);
      if(result.isSupported){
          return result.result;
      }
      return R.layout.delegate_information_confirm;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState,rootView},this,changeQuickRedirect,false,3434,new Class[]{Bundle.class,View.class},Void.TYPE).isSupported){
            return;
        }
        initTitle();
    }

    private void initTitle(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3435,new Class[0],Void.TYPE).isSupported){
            return;
        }
        mTvTitle.setText(R.string.information_confirm_title);
    }
}
