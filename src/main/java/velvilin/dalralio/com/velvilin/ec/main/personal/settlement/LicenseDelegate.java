/*
 * Screen for uploading a license. It sets its title, opens a bottom dialog describing the photo
 * requirements, and lets the user pick a validity date, which is written into mTvValidityTime as
 * yyyy-MM-dd text. The title back icon and the system back press both lead to showExitConfirm, and
 * only that dialog's confirm button pops the screen through the parent delegate. Each named method
 * first offers the call to the patch redirect. When the redirect reports the call as supported,
 * the method returns early, with the patch's result where one is expected.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.d.e;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class LicenseDelegate extends StatusBarFragment {
  public static ChangeQuickRedirect patchRedirect;
  /**
   * mTvTitle and mTvValidityTime are filled in by LicenseDelegate_ViewBinding and set back to null
   * when it unbinds, so code that runs later must tolerate null.
   */
  @BindView(R.id.tv_title)
  AppCompatTextView mTvTitle = null;
  @BindView(R.id.tv_validity_time)
  AppCompatTextView mTvValidityTime = null;

  /**
   * The pattern gives a four-digit year, a two-digit month and a two-digit day joined by hyphens.
   * One instance is reused for every date picked on this screen.
   */
  final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

  @OnClick(R.id.iv_title_back)
  void onBackClickListener() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3438, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    showExitConfirm();
  }

  @OnClick(R.id.tv_id_photo_requirement)
  void onClickRequirement() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3439, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    showRequirementDialog();
  }

  @OnClick(R.id.tv_validity_time)
  void onClickBusinessLicenseRegisterTime() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3440, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    showDatePicker();
  }

  /**
   * Returns the layout resource id boxed as an Object, unless a patch supplies the result.
   */
  @Override
  public Object getLayout() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3441, new Class[0], Object.class);
    if (result.isSupported) {
      return result.result;
    }

    return R.layout.delegate_license;
  }

  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 3442, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
      return;
    }

    initTitle();
  }

  private void initTitle() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3443, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    mTvTitle.setText(R.string.upload_license_title);
  }

  /**
   * 显示 照片要求 弹出框
   */
  private void showRequirementDialog() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3444, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // The dialog is captured by the close listener so that the static dismiss helper closes this
    // exact instance.
    final AlertDialog dialog = DialogUtils.showBottomDialog(activity, R.layout.license_requirement_layout, 1f);

    AppCompatTextView tvUpload = dialog.findViewById(R.id.tv_upload_business_license);
    dialog.findViewById(R.id.iv_close_dialog).setOnClickListener((view) -> {
      dismissRequirementDialog(dialog, view);
    });
  }

  /**
   * The method is static, so the patch call passes null as the instance and true as the static
   * flag.
   */
  private static void dismissRequirementDialog(AlertDialog dialog, View v) {
    if (PatchProxy.proxy(new Object[]{dialog, v}, null, patchRedirect, true, 3450, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) {
      return;
    }
    dialog.dismiss();
  }

  private void showDatePicker() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3445, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    new com.bigkoo.pickerview.b.a_2(activity, new e() {
      public static ChangeQuickRedirect patchRedirect;

      @Override
      public void a(Date date, View v) {
        if (PatchProxy.proxy(new Object[]{date, v}, this, patchRedirect, false, 3451, new Class[]{Date.class, View.class}, Void.TYPE).isSupported) {
          return;
        }

        String time = dateFormat.format(date);
        // The text view is set to null on unbind, so a pick delivered after the view is gone is
        // dropped instead of throwing.
        if (mTvValidityTime != null) {
          mTvValidityTime.setText(time);
        }
      }
    }).a(getResources().getColor(R.color.app_color)).b(getResources().getColor(R.color.app_color)).a().c();
  }


  /**
   * Returning true marks the system back press as consumed, so it opens the same exit dialog as
   * the title back icon instead of leaving at once.
   */
  @Override
  public boolean onBackPressedSupport() {
    PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3446, new Class[0], Boolean.TYPE);
    if (result.isSupported) {
      return (Boolean) result.result;
    }

    showExitConfirm();
    return true;
  }

  private void showExitConfirm() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 3447, new Class[0], Void.TYPE).isSupported) {
      return;
    }

    // Reuses a generic hints layout. The title row is hidden, and only the warning text and the
    // text colors are customised.
    final AlertDialog dialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.info_hints_layout, Gravity.CENTER);
    AppCompatTextView tvTitle = dialog.findViewById(R.id.tv_hints_title);
    AppCompatTextView tvContent = dialog.findViewById(R.id.tv_hints_content);
    tvTitle.setVisibility(View.GONE);
    tvContent.setText("信息会丢失，是否确认返回");
    tvContent.setTextColor(getResources().getColor(R.color.FF111111));

    // Cancel only closes the dialog and keeps the user on this screen.
    dialog.findViewById(R.id.tv_hints_cancel).setOnClickListener(v -> {
      dismissInfoDialog(dialog, v);
    });

    AppCompatTextView confirm = dialog.findViewById(R.id.tv_hints_confirm);
    confirm.setTextColor(getResources().getColor(R.color.FFF42237));
    confirm.setOnClickListener(v -> {
      confirmExit(dialog, v);
    });
  }

  private static void dismissInfoDialog(AlertDialog dialog, View v) {
    if (PatchProxy.proxy(new Object[]{dialog, v}, null, patchRedirect, true, 3449, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) {
      return;
    }
    dialog.dismiss();
  }

  /**
   * Pops this screen through the parent delegate first, then dismisses the dialog that was
   * captured when it was shown.
   */
  private void confirmExit(AlertDialog dialog, View v) {
    if (PatchProxy.proxy(new Object[]{dialog, v}, this, patchRedirect, false, 3448, new Class[]{AlertDialog.class, View.class}, Void.TYPE).isSupported) {
      return;
    }

    getParentDelegate().pop();
    dialog.dismiss();
  }
}
