/*
 * Shows a dialog with agreement text, in which two bracketed titles are tappable links, plus
 * cancel and confirm buttons. The constructor inflates the layout before buildAgreementText, so
 * the views exist when it looks them up. Link taps go to linkListener and button taps to
 * buttonListener. Each listener is read only when a tap happens, so it may be set any time after
 * construction, and while it is null the tap does nothing. Neither button dismisses the dialog
 * here, so the button listener has to do that.
 */
package velvilin.dalralio.com.velvilin.ec.util;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import velvilin.dalralio.com.velvilin.ec.R;

public class UserAgreementDialog extends Dialog implements View.OnClickListener {
    /**
     * Resolved once in the constructor and shared by both link spans each time they draw.
     */
    private final int linkColor;
    public LinkClickListener linkListener;
    public ButtonClickListener buttonListener;

    /**
     * Returns this so the call can be chained after construction, unlike setLinkListener, which
     * returns nothing.
     */
    public UserAgreementDialog setButtonListener(ButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
        return this;
    }

    public void setLinkListener(LinkClickListener listener) {
        this.linkListener = listener;
    }

    public UserAgreementDialog(Context context) {
        super(context, R.style.CustomDialog);
        linkColor = context.getResources().getColor(R.color.FF1793E2);
        setContentView(R.layout.dialog_user_argeement);
        // The back key and taps outside no longer close the dialog, so only the button listener
        // decides when it goes away.
        setCancelable(false);
        buildAgreementText();
    }

    private void buildAgreementText() {
        TextView tvContent = findViewById(R.id.tv_content);
        View tvCancel = findViewById(R.id.tv_cancel);
        View tvConfirm = findViewById(R.id.tv_confirm);

        // Without LinkMovementMethod the ClickableSpans would still be drawn but would not receive
        // taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvCancel.setOnClickListener(this);
        tvConfirm.setOnClickListener(this);


        String s1 = "请你务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，包括但不限于：为了更好的向你提供服务，我们需要收集你的设备标识、操作日志等信息用于分析、优化应用性能。你可阅读";
        String userLink = "《用户服务协议》";
        String linkSp = "和";
        String privateLink = "《隐私保护政策》";
        String s2 = "了解详细信息。如果你同意，请点击下方按钮开始接受我们的服务。";

        // Offsets follow the concatenation order below. Both titles are 8 characters and the
        // joiner is 1, so for an s1 of length L the first link covers [L, L+8) and the second
        // covers [L+9, L+17).
        int start1 = s1.length();
        int end1 = start1 + userLink.length();

        int start2 = end1 + linkSp.length();
        int end2 = start2 + privateLink.length();

        SpannableString spannableString = new SpannableString(s1 + userLink + linkSp + privateLink + s2);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (linkListener != null) linkListener.onUserAgreementClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Replaces the default span look so both links use linkColor with an underline.
                ds.setColor(linkColor);
                ds.setUnderlineText(true);
            }
        }, start1, end1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                if (linkListener != null) linkListener.onPrivacyPolicyClick();
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(linkColor);
                ds.setUnderlineText(true);
            }
        }, start2, end2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvContent.setText(spannableString);
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id because this one listener is attached to both buttons.
        int id = v.getId();
        if (id == R.id.tv_cancel) {
            if (buttonListener != null) buttonListener.onCancel();
        } else if (id == R.id.tv_confirm) {
            if (buttonListener != null) buttonListener.onConfirm();
        }
    }

    public interface ButtonClickListener {
        void onConfirm();

        void onCancel();
    }

    public interface LinkClickListener {
        void onUserAgreementClick();

        void onPrivacyPolicyClick();
    }
}
