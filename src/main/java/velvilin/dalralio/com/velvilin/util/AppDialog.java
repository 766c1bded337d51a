/*
 * Shows a modal prompt with an optional title, a message and two buttons, and reports button taps
 * to a ButtonListener. Callers chain the setters to store text and the listener, then call show().
 * The first show runs onCreate, which inflates the layout, binds the views and applies the stored
 * text. Every later show applies the text again. The setters only store values, so changes made
 * while the dialog is visible appear at the next show(). Neither button dismisses the dialog, so
 * the listener must call dismiss() itself.
 */
package velvilin.dalralio.com.velvilin.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.R;

/**
 * 提示弹窗
 */
public class AppDialog extends Dialog {
    /**
     * Each method below first passes its arguments to PatchProxy.proxy with this redirect. When
     * the result reports isSupported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect patchRedirect;
    /**
     * The four text fields are read only by updateViews(), which treats null and empty strings
     * alike.
     */
    private String title;
    private String message;
    private String positiveText;
    private String negativeText;
    /**
     * May be null; a button tap then does nothing.
     */
    public ButtonListener listener;
    @BindView(R.id.tv_common_title)
    TextView mTvTitel;
    @BindView(R.id.tv_common_message)
    TextView mTvMessage;
    @BindView(R.id.btn_common_negative)
    Button mBtnNegative;
    @BindView(R.id.btn_common_positive)
    Button mBtnPositive;

    public AppDialog(Context context) {
        super(context, R.style.CustomDialog);
    }

    @OnClick(R.id.btn_common_negative)
    public void onNegativeClick(View view) {
        // The dialog stays open after this tap; only the listener can close it.
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 4490, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        // The null check lets a dialog be shown without a listener.
        if (listener != null) {
            listener.onNegative();
        }
    }

    @OnClick(R.id.btn_common_positive)
    public void onPositiveClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 4491, new Class[]{View.class}, void.class).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onPositive();
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind fills the view fields, and
     * updateViews() needs those fields to be non-null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 4492, new Class[]{Bundle.class}, void.class).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.app_dialog);
        ButterKnife.bind(this);
        setCanceledOnTouchOutside(false); // 触摸其他区域不会消失
        // setCancelable is not called, so the back key can still cancel the dialog.
        updateViews();
    }

    /**
     * 更新ui
     */
    private void updateViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4493, new Class[0], void.class).isSupported) {
            return;
        }
        // With an empty title the title view is GONE, so no blank row appears above the message.
        if (!TextUtils.isEmpty(title)) {
            mTvTitel.setText(title);
            mTvTitel.setVisibility(View.VISIBLE);
        }else {
            mTvTitel.setVisibility(View.GONE);
        }
        // An empty message leaves the view's existing text, from the layout or an earlier show,
        // unchanged.
        if (!TextUtils.isEmpty(message)) {
            mTvMessage.setText(message);
        }
        // Empty button texts fall back to the fixed defaults, so both buttons always show a label.
        if (!TextUtils.isEmpty(positiveText)) {
            mBtnPositive.setText(positiveText);
        }else {
            mBtnPositive.setText("确定");
        }
        if (!TextUtils.isEmpty(negativeText)) {
            mBtnNegative.setText(negativeText);
        }else {
            mBtnNegative.setText("取消");
        }
    }

    /**
     * super.show() must run first. On the first show it triggers onCreate, which binds the views
     * that updateViews() writes to. On that first show the text is therefore applied twice.
     */
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 4494, new Class[0], void.class).isSupported) {
            return;
        }
        super.show();
        updateViews();
    }

    public AppDialog setListener(ButtonListener listener) {
        this.listener = listener;
        return this;
    }

    public AppDialog setMessage(String message) {
        this.message = message;
        return this;
    }

    /**
     * This overloads Dialog.setTitle(CharSequence). A String argument resolves to this version,
     * which stores the text for mTvTitel and leaves the window title alone.
     */
    public AppDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public AppDialog setPositiveText(String positiveText) {
        this.positiveText = positiveText;
        return this;
    }

    public AppDialog setNegativeText(String negativeText) {
        this.negativeText = negativeText;
        return this;
    }

    /**
     * Implemented by callers; each method runs once per accepted tap on the matching button.
     */
    public interface ButtonListener {
        void onPositive();
        void onNegative();
    }
}
