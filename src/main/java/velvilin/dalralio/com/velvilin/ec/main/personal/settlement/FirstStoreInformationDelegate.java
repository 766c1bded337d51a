/*
 * Handles the first step of entering store information. Taps on the two upload tiles call
 * requestCameraAndStorage(). Taps on the two example links open a bottom sheet that shows the
 * photo requirements and also offers a shooting button. The manage-type row and the next button
 * push StoreManageTypeDelegate and SecondStoreInformationDelegate. Back, from either the title
 * arrow or the system key, asks for confirmation before popping. initView() must run before any
 * example is shown, because it creates the single reusable AlertDialog kept in dialog, while the
 * exit confirmation builds a new dialog on each call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settlement;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;

public class FirstStoreInformationDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in initDialog() and shared by both example links. It stays null until
     * initView() runs, so showing an example before that throws NullPointerException.
     */
    private AlertDialog dialog;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    /**
     * Shares the confirmation with onBackPressedSupport, so the arrow and the system back key
     * behave the same.
     */
    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3407,new Class[0],Void.TYPE).isSupported){
            return;
        }
        showExitConfirmDialog();
    }

    /**
     * Both upload tiles make the same call. Nothing here records which tile was tapped, so the two
     * handlers differ only in the view they are bound to.
     */
    @OnClick(R2.id.ll_select_store_name_img)
    void onClickUploadStoreNameImg(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3408,new Class[0],Void.TYPE).isSupported){
            return;
        }
        requestCameraAndStorage();
    }

    @OnClick(R2.id.ll_select_store_environment_img)
    void onClickUploadStoreEnvironmentImg(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3409,new Class[0],Void.TYPE).isSupported){
            return;
        }
        requestCameraAndStorage();
    }

    @OnClick(R2.id.tv_store_name_example_img)
    void onClickStoreNameExample(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3410,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Both example handlers pass the same image resource, so only the title and the
        // requirement text differ between the two dialogs.
        showExampleDialog("门脸图要求","需要包含完整牌匾、门框,图片符合要求才能更快完成审核 (建议正对门店2米处拍摄)",R.mipmap.velvilin_imagenone);
    }

    @OnClick(R2.id.tv_store_environment_example_img)
    void onClickStoreEnvironmentExample(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3411,new Class[0],Void.TYPE).isSupported){
            return;
        }
        showExampleDialog("店内环境图要求","需真实反映店内环境（收银台、货架、桌面等）",R.mipmap.velvilin_imagenone);
    }

    @OnClick(R2.id.ll_manage_type)
    void onClickStroeManageType(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3412,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Each tap pushes a fresh instance, and no arguments are passed, so the new screen
        // receives no data from this one.
        final StoreManageTypeDelegate delegate = new StoreManageTypeDelegate();
        getSupportDelegate().start(delegate);
    }

    @OnClick(R2.id.tv_next)
    void onClickNext(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3413,new Class[0],Void.TYPE).isSupported){
            return;
        }
        final SecondStoreInformationDelegate delegate = new SecondStoreInformationDelegate();
        getSupportDelegate().start(delegate);
    }

    /**
     * Returns the layout resource id boxed as Object. A patched result is returned as it is.
     */
    @Override
    public Object getLayout() {
     PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3414,new Class[0],Object.class);
     if(result.isSupported){
        return result.result;
     }
     return R.layout.delegate_first_store_infomation;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if(PatchProxy.proxy(new Object[]{savedInstanceState,rootView},this,changeQuickRedirect,false,3415,new Class[]{Bundle.class,View.class},Void.TYPE).isSupported){
            return;
        }
        initDialog();
    }

    /**
     * Builds the dialog from getActivity(), so the fragment must be attached. mTvTitle must
     * already be bound here, or setText throws NullPointerException.
     */
    private void initDialog(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3416,new Class[0],Void.TYPE).isSupported){
            return;
        }
        dialog = new AlertDialog.Builder(getActivity()).create();
        mTvTitle.setText(R.string.first_store_infomation_title);
    }

    /**
     * show() comes before the window setup. AlertDialog builds its own content on first show, and
     * the later setContentView replaces that content with the example layout, so the findViewById
     * calls below search the example layout. Each call sets the content again and attaches new
     * listeners to the same reused dialog.
     */
    private void showExampleDialog(String title, String content, @DrawableRes int imgRes){
        if(PatchProxy.proxy(new Object[]{title,content,imgRes},this,changeQuickRedirect,false,3417,new Class[]{String.class,String.class,int.class},Void.TYPE).isSupported){
            return;
        }
        dialog.show();
        final Window window = dialog.getWindow();
        // If the window is null, the dialog is shown with none of the example content or buttons.
        if (window != null) {
            window.setContentView(R.layout.dialog_first_store_information_example);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(velvilin.dalralio.com.velvilin.R.style.anim_panel_up_from_bottom);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            // Assigning flags, rather than adding to them, leaves FLAG_DIM_BEHIND as the only
            // window flag. Together with dimAmount 0.5, this darkens the screen behind the sheet
            // to half.
            params.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            params.dimAmount = 0.5F;
            window.setAttributes(params);

            final AppCompatTextView tvTitle = window.findViewById(R.id.tv_dialog_title);
            tvTitle.setText(title);

            final AppCompatTextView tvContent = window.findViewById(R.id.tv_dialog_content);
            tvContent.setText(content);

            final AppCompatImageView exampleImg = window.findViewById(R.id.iv_dialog_example_img);
            // Glide loads the drawable resource into the image view asynchronously, tied to the
            // context's lifecycle.
            Glide.with(getContext())
                    .load(imgRes)
                    .into(exampleImg);

            // Starting to shoot from either example dialog leads to the same requestCameraAndStorage() as
            // tapping the upload tiles directly.
            window.findViewById(R.id.tv_start_shooting).setOnClickListener(v -> onStartShootingClick(v));

            // Closing the sheet only hides the dialog; no other state is changed.
            window.findViewById(R.id.iv_dialog_cancel).setOnClickListener(v -> onExampleDialogCancelClick(v));
        }
    }

    /**
     * Starts the permission request and then cancels the sheet. cancel() only dismisses the
     * dialog, so the same dialog object can be shown again by the next example tap.
     */
    private void onStartShootingClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,3423,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        requestCameraAndStorage();
        dialog.cancel();
    }

    private void onExampleDialogCancelClick(View v) {
        if(PatchProxy.proxy(new Object[]{v},this,changeQuickRedirect,false,3422,new Class[]{View.class},Void.TYPE).isSupported){
            return;
        }
        dialog.cancel();
    }

    /**
     * Returning true consumes the system back press, so this screen is popped only from
     * onExitConfirmClick, after the user confirms.
     */
    @Override
    public boolean onBackPressedSupport() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3418,new Class[0],Boolean.TYPE);
        if(result.isSupported){
        return (Boolean) result.result;
        }
        showExitConfirmDialog();
        return true;
    }

    private void showExitConfirmDialog(){
        if(PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,3419,new Class[0],Void.TYPE).isSupported){
            return;
        }
        // Builds a new dialog on every call. The title is hidden, so only the warning text shows,
        // which reads roughly "information will be lost, confirm going back?".
        final AlertDialog hintsDialog = DialogUtils.showFullWidthDialog(getContext(),R.layout.info_hints_layout, Gravity.CENTER);
        final AppCompatTextView exitTitle = hintsDialog.findViewById(R.id.tv_hints_title);
        final AppCompatTextView exitContent = hintsDialog.findViewById(R.id.tv_hints_content);
        exitTitle.setVisibility(View.GONE);
        exitContent.setText("信息会丢失，是否确认返回");
        exitContent.setTextColor(getResources().getColor(R.color.FF111111));
        hintsDialog.findViewById(R.id.tv_hints_cancel).setOnClickListener((view) -> dismissDialog(hintsDialog,view));
        final AppCompatTextView tvConfirm = hintsDialog.findViewById(R.id.tv_hints_confirm);
        tvConfirm.setTextColor(getResources().getColor(R.color.FFF42237));
        tvConfirm.setOnClickListener((view) -> onExitConfirmClick(hintsDialog,view));
    }

    /**
     * A static method, so its patch check passes null as the instance and true as the static flag.
     */
    private static void dismissDialog(AlertDialog dialog,View v){
        if(PatchProxy.proxy(new Object[]{dialog,v},null,changeQuickRedirect,true,3421,new Class[]{AlertDialog.class,View.class},Void.TYPE).isSupported){
            return;
        }
        dialog.dismiss();
    }

    /**
     * Pops this screen first and then dismisses the confirmation dialog, which was built from the
     * context rather than from this fragment's views.
     */
    private void onExitConfirmClick(final AlertDialog dialog, View view) {
        if(PatchProxy.proxy(new Object[]{dialog,view},this,changeQuickRedirect,false,3420,new Class[]{AlertDialog.class,View.class},Void.TYPE).isSupported){
            return;
        }
        getSupportDelegate().pop();
        dialog.dismiss();
    }

}
