/*
 * Second step of a store settlement flow. The screen sets its title, and from three clickable
 * items it starts a fresh BusinessLicenseDelegate, LicenseDelegate or
 * ThirdLegalPersonInformationDelegate through the parent delegate, passing no data. The back icon
 * pops this screen. Clicks reach these methods through SecondStoreInformationDelegate_ViewBinding.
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

public class SecondStoreInformationDelegate extends StatusBarFragment {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * Assigned by SecondStoreInformationDelegate_ViewBinding and set back to null by its unbind, so
   * initTitle relies on the binding being active.
   */
  @BindView(R.id.tv_title)
  AppCompatTextView mTvTitle = null;

  @OnClick(R.id.iv_title_back)
  void onBackClickListener() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3456, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // Back pops directly, without the confirmation dialog that LicenseDelegate shows.
    getParentDelegate().pop();
  }

  /**
   *  点击 上传营业执照 按钮
   */
  @OnClick(R.id.rl_business_license)
  void onClickUploadBusinessLicense() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3457, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    BusinessLicenseDelegate delegate = new BusinessLicenseDelegate();
    getParentDelegate().start(delegate);
  }

  /**
   *  点击 上传许可证 按钮
   */
  @OnClick(R.id.rl_license)
  void onClickUploadLicense() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3458, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    LicenseDelegate delegate = new LicenseDelegate();
    getParentDelegate().start(delegate);
  }

  /**
   * 点击 下一步 按钮
   */
  @OnClick(R.id.tv_next)
  void onClickNext() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3459, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // Nothing on this screen is checked before moving on; the next step opens whether or not
    // either upload screen was visited.
    ThirdLegalPersonInformationDelegate delegate = new ThirdLegalPersonInformationDelegate();
    getParentDelegate().start(delegate);
  }

  @Override
  public Object getLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3460, new Class[0], Object.class);
    if (result.isSupported) {
      return result.result;
    }

    // Returns the layout id as an Object unless a patch supplies one.
    return R.layout.delegate_second_store_infomation;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 3461, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
      return;
    }

    initTitle();
  }

  private void initTitle() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3462, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    mTvTitle.setText(R.string.second_store_infomation_title);
  }
}
