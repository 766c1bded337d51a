/*
 * Fragment screen built on layout delegate_understand_more that shows a title bar with a visible
 * back button and a fixed title. Its ViewBinding fills ivBack and mTvTitle and routes back-button
 * clicks to onBackClick. initView dereferences both bound fields without checks, so they must be
 * bound before it runs.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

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

public class UnderstandMoreDelegate extends StatusBarFragment{
  public static ChangeQuickRedirect changeQuickRedirect;

  @BindView(R.id.iv_title_back)
  AppCompatImageView ivBack = null;
  @BindView(R.id.tv_title)
  AppCompatTextView mTvTitle = null;

  /**
   * Back-button handler, reached through the ViewBinding's debounced listener; a loaded patch may
   * run in its place.
   */
  @OnClick(R.id.iv_title_back)
  void onBackClick() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1410, new Class[0], void.class).isSupported) {
        return;
    }
    c().l();
  }


  /**
   * Returns a layout resource id, boxed as Object as the base signature requires; a patch may
   * supply a different value.
   */
  @Override
  public Object getLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1411, new Class[0], Object.class);
    if (result.isSupported) {
      return result.result;
    }

    return R.layout.delegate_understand_more;
  }

  /**
   * Shows the back icon and sets the title text; a NullPointerException here means binding has not
   * happened yet.
   */
  @Override
  public void initView(@Nullable Bundle savedInstanceState, View view) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, changeQuickRedirect, false, 1412, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
        return;
    }
    ivBack.setVisibility(View.VISIBLE);
    mTvTitle.setText("了解更多");
  }

}
