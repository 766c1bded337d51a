/*
 * Butter Knife binding for SettingDelegate: the constructor looks up the required views in the
 * inflated layout, assigns them to the fragment's fields and wires the two click handlers, and
 * unbind reverses all of it.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class SettingDelegate_ViewBinding implements Unbinder {
  private SettingDelegate target;

  /**
   * Clickable views are kept here so unbind can detach their listeners; the exit-login view has no
   * field in the fragment, so this is its only reference.
   */
  private View viewIvTitleBack;

  private View viewTvExitLogin;

  @UiThread
  public SettingDelegate_ViewBinding(final SettingDelegate target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvTitleBack' and method 'onBackClickListener'");
    target.mIvTitleBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvTitleBack'", AppCompatImageView.class);
    viewIvTitleBack = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap does
    // not pop or open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClickListener();
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_setting, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_exit_login, "method 'onExitLoginClickListener'");
    viewTvExitLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onExitLoginClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingDelegate target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvTitleBack = null;
    target.mTvTitle = null;
    target.mRecyclerView = null;

    viewIvTitleBack.setOnClickListener(null);
    viewIvTitleBack = null;
    viewTvExitLogin.setOnClickListener(null);
    viewTvExitLogin = null;
  }
}
