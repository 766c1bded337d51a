/*
 * Entry screen of the store-opening flow. The user can open an info dialog that loads a web page,
 * tick an agreement checkbox (directly or by tapping its text), and press agree. Agreeing with the
 * box ticked starts a FirstStoreInformationDelegate through the parent delegate. Without the tick,
 * an alert dialog asks the user to read and agree first. The back icon pops this screen, and when
 * the view is destroyed the status bar is set transparent. Static helpers close the dialogs, each
 * receiving the dialog captured in its click lambda.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;

public class StoreInfomationDelegate extends StatusBarFragment {
  public static ChangeQuickRedirect patchRedirect;
  @BindView(R.id.tv_title)
  AppCompatTextView mTvTitle = null;
  /**
   * Holds the agreement state; onClickAgree reads it and onClickMyRead toggles it.
   */
  @BindView(R.id.check_box)
  CheckBox mCheckBox = null;

  @OnClick(R.id.iv_title_back)
  void onBackClickListener() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3468, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    getParentDelegate().pop();
  }

  @OnClick(R.id.tv_my_read)
  void onClickMyRead() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3469, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // A checked box becomes unchecked and an unchecked one becomes checked, so tapping the label
    // text acts like tapping the box itself.
    mCheckBox.setChecked(!mCheckBox.isChecked());
  }

  @OnClick(R.id.tv_info)
  void onClickInfo() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3470, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.dialog_open_store_info, Gravity.CENTER);
    AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_open_store_info_title);
    // The WebView and the title come from the dialog layout, and the page is loaded again each
    // time the dialog opens.
    WebView webView = dialog.findViewById(R.id.wb_open_store_info);
    String url = "https://www.shop.example/mobile/Agreement/index.html";
    webView.loadUrl(url);

    tvTitle.setText("星河外卖开店说明");
    dialog.findViewById(R.id.tv_open_store_info_confirm).setOnClickListener(v -> {
      dismissInfoDialog(dialog, v);
    });
  }

  private static void dismissInfoDialog(AlertDialog dialog, View v) {
    if (PatchProxy.proxy(new Object[]{dialog, v}, null, patchRedirect, true, 3477, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) {
      return;
    }
    dialog.dismiss();
  }

  @OnClick(R.id.tv_agree)
  void onClickAgree() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3471, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // With the box unchecked, no screen is started. Only an alert appears, with its content line
    // hidden and the request to agree in its title.
    if (mCheckBox.isChecked()) {
      FirstStoreInformationDelegate delegate = new FirstStoreInformationDelegate();
      getParentDelegate().start(delegate);
    } else {
      final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.dialog_alert, Gravity.CENTER);
      AppCompatTextView title = dialog.findViewById(R.id.tv_alert_title);
      AppCompatTextView content = dialog.findViewById(R.id.tv_alert_content);
      content.setVisibility(View.GONE);
      title.setText("请阅读并同意《星河外卖开店说明》");
      dialog.findViewById(R.id.tv_alert_confirm).setOnClickListener(v -> {
        dismissAlertDialog(dialog, v);
      });
    }
  }

  /**
   * The helper is static, so the patch call passes null as the instance and marks the call as
   * static.
   */
  private static void dismissAlertDialog(AlertDialog dialog, View v) {
    if (PatchProxy.proxy(new Object[]{dialog, v}, null, patchRedirect, true, 3476, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) {
      return;
    }
    dialog.dismiss();
  }

  @Override
  public void onDestroyView() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3472, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    super.onDestroyView();
    setStatusBarTransparent();
  }

  @Override
  public Object getLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3473, new Class[0], Object.class);
    if (result.isSupported) {
      return result.result;
    }

    // Returns the layout id as an Object unless a patch supplies one.
    return R.layout.delegate_stroe_infomation;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 3474, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
      return;
    }

    initTitle();
  }

  private void initTitle() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3475, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // mTvTitle must already be bound here, since setText is called on it without a null check.
    mTvTitle.setText(R.string.open_shop_title);
  }
}
