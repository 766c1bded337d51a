/*
 * A single page for the store-manage-type pager. It gives StatusBarFragment its layout id and does
 * nothing in initView, so its views show only what the layout itself declares.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;

public class StoreManageTypeDetailDelegate extends StatusBarFragment {
  public static ChangeQuickRedirect patchRedirect61;
  
  @Override
  public Object getLayout() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect61, false, 3492, new Class[0], Object.class);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    // StoreManageTypeDelegate creates one page like this per tab and passes each an empty Bundle
    // as arguments.
    return Integer.valueOf(R.layout.delegate_store_manage_type_detail);
  }
  
  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {}
}
