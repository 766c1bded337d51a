/*
 * Binds AlreadyFeedBackDelegate's tab layout and view pager by view id when constructed, and
 * clears those fields again in unbind.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class AlreadyFeedBackDelegate_ViewBinding implements Unbinder {
  private AlreadyFeedBackDelegate target;

  @UiThread
  public AlreadyFeedBackDelegate_ViewBinding(AlreadyFeedBackDelegate target, View source) {
    this.target = target;

    // A missing view, or one of the wrong type, fails here with an exception that names the field.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_already_feed_back, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_already_feed_back, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlreadyFeedBackDelegate target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind call hit the IllegalStateException above instead
    // of nulling the fields again.
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
