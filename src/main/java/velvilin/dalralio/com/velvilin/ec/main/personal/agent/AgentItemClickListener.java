/*
 * Item-click listener for a quick-adapter list that reacts only to plain item clicks, which it
 * logs at error level with the clicked position. Child clicks and long clicks are accepted and
 * ignored.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.agent;

import android.util.Log;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;

public class AgentItemClickListener extends SimpleClickListener {
  public static ChangeQuickRedirect changeQuickRedirect;

  private StatusBarFragment delegate;

  public AgentItemClickListener(StatusBarFragment delegate) {
    this.delegate = delegate;
  }

  /**
   * Child-view clicks, like both long-press callbacks below, are ignored.
   */
  @Override
  public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

  }

  @Override
  public void onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

  }

  @Override
  public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
    // A loaded patch that handles this click runs instead of the log line.
    if (PatchProxy.proxy(new Object[]{baseQuickAdapter, view, new Integer(position)}, this, changeQuickRedirect, false, 1409, new Class[]{BaseQuickAdapter.class, View.class, Integer.TYPE}, void.class).isSupported) {
        return;
    }
    // TAG is not declared in this class, so it is inherited. Only the int position is appended, so
    // position 3 ends the message with ":3".
    Log.e(TAG, "baseQuickAdapter.getData().get(position):" + position);

  }

  @Override
  public void onItemLongClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {

  }
}
