/*
 * An entry screen for third legal-person information that asks before the user leaves. Both the
 * title back button and the system back button go to showExitDialog. Next pushes
 * InformationConfirmDelegate on top of this screen, and both ID-card areas call
 * requestCameraPermission. In the exit dialog, cancel only dismisses it, while confirm pops this
 * fragment and then dismisses the dialog.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;

public class ThirdLegalPersonInformationDelegate extends StatusBarFragment {
  /**
   * Robust redirect. The instance methods and the static cancel handler all use it.
   */
  public static ChangeQuickRedirect patchRedirect60;
  
  /**
   * Filled by ThirdLegalPersonInformationDelegate_ViewBinding and cleared by its unbind.
   */
  @BindView(2131494413)
  AppCompatTextView mTvTitle = null;
  
  @OnClick({2131493318})
  void onBackClickListener() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3493, new Class[0], void.class).isSupported)
      return; 
    // The back button never pops directly; leaving goes only through the dialog's confirm button.
    showExitDialog();
  }
  
  @OnClick({2131494169})
  void onClickNext() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3494, new Class[0], void.class).isSupported)
      return; 
    InformationConfirmDelegate informationConfirmDelegate = new InformationConfirmDelegate();
    // start pushes the confirm screen, so this fragment stays on the stack beneath it.
    getSupportDelegate().start(informationConfirmDelegate);
  }
  
  @OnClick({2131493554})
  void onClickIdCardReverseSide() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3495, new Class[0], void.class).isSupported)
      return; 
    // The reverse-side and front handlers take the same path, so nothing here records which side
    // was tapped.
    requestCameraPermission();
  }
  
  @OnClick({2131493553})
  void onClickIdCardFront() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3496, new Class[0], void.class).isSupported)
      return; 
    requestCameraPermission();
  }
  
  @Override
  public Object getLayout() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3497, new Class[0], Object.class);
    if (patchProxyResult.isSupported)
      return patchProxyResult.result; 
    return Integer.valueOf(R.layout.delegate_third_legal_person_information);
  }
  
  @Override
  public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    if (PatchProxy.proxy(new Object[] { savedInstanceState, rootView }, this, patchRedirect60, false, 3498, new Class[] { Bundle.class, View.class }, void.class).isSupported)
      return; 
    setupTitle();
  }
  
  private void setupTitle() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3499, new Class[0], void.class).isSupported)
      return; 
    this.mTvTitle.setText(R.string.third_legal_person_information_title);
  }
  
  @Override
  public boolean onBackPressedSupport() {
    PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3500, new Class[0], boolean.class);
    // When a redirect claims the call, its boxed Boolean becomes the return value.
    if (patchProxyResult.isSupported)
      return ((Boolean)patchProxyResult.result).booleanValue(); 
    showExitDialog();
    // Returning true consumes the back press, so no default pop happens and the dialog decides
    // instead.
    return true;
  }
  
  private void showExitDialog() {
    if (PatchProxy.proxy(new Object[0], this, patchRedirect60, false, 3501, new Class[0], void.class).isSupported)
      return; 
    AlertDialog alertDialog = DialogUtils.showFullWidthDialog(getContext(), R.layout.info_hints_layout, 17);
    AppCompatTextView titleView = alertDialog.findViewById(R.id.tv_hints_title);
    AppCompatTextView hintView = alertDialog.findViewById(R.id.tv_hints_content);
    // With the title hidden, the dialog shows only the warning text and the two buttons.
    titleView.setVisibility(View.GONE);
    hintView.setText("信息会丢失，是否确认返回");
    hintView.setTextColor(getResources().getColor(R.color.FF111111));
    View view = alertDialog.findViewById(R.id.tv_hints_cancel);
    // Each lambda captures alertDialog, so its handler dismisses the same dialog that holds the
    // button.
    view.setOnClickListener(clickedView -> onExitCancelClick(alertDialog, clickedView));
    // hintView is reused for the confirm button, so from here on it no longer refers to the
    // message text.
    hintView = alertDialog.findViewById(R.id.tv_hints_confirm);
    hintView.setTextColor(getResources().getColor(R.color.FFF42237));
    hintView.setOnClickListener(clickedView -> onExitConfirmClick(alertDialog, clickedView));
  }
  
  // Cancel: just close the dialog and stay on the page.
  private static void onExitCancelClick(AlertDialog dialog, View view) {
    // The handler is static, so the proxy receives null as the instance and true as the static
    // flag.
    if (PatchProxy.proxy(new Object[] { dialog, view }, null, patchRedirect60, true, 3503, new Class[] { AlertDialog.class, View.class }, void.class).isSupported)
      return; 
    dialog.dismiss();
  }
  
  // Confirm: leave the page, discarding the entered information.
  private void onExitConfirmClick(AlertDialog dialog, View view) {
    if (PatchProxy.proxy(new Object[] { dialog, view }, this, patchRedirect60, false, 3502, new Class[] { AlertDialog.class, View.class }, void.class).isSupported)
      return; 
    // The fragment is popped first, and the dialog is dismissed after the fragment has left the
    // stack.
    getSupportDelegate().pop();
    dialog.dismiss();
  }
}
