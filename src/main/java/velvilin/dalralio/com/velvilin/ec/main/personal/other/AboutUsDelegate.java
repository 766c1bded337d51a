/*
 * About-us screen that shows a back arrow, a title and the app's version code. It turns two text
 * views into links, each of which opens a PrivacyDelegate carrying a web address and a page title.
 * buildLinkText styles the whole string with underline, click, foreground and background spans.
 * initView then sets LinkMovementMethod on both views so the ClickableSpan can receive taps. On
 * view teardown it calls setStatusBarTransparent.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.urls.ArgumentKey;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.settings.PrivacyDelegate;
import velvilin.dalralio.com.velvilin.ec.util.device.DeviceInfo;

/**
 *
 * 关于我们 详情页
 *
 */

public class AboutUsDelegate extends StatusBarFragment {

    @Override
    public Object getLayout() {
        return R.layout.delegate_about_us;
    }

    /**
     * Package-visible rather than private because the binding class assigns these fields directly;
     * the same holds for the other bound views.
     */
    @BindView(R.id.iv_title_back)
    AppCompatImageView mIVBack = null;

    @BindView(R.id.tv_title)
    AppCompatTextView mTitle = null;

    @BindView(R.id.tv_current_version_number)
    AppCompatTextView mCurrentVersionNumber = null;

    @BindView(R.id.tv_user_agree)
    AppCompatTextView mTvUserAgree = null;

    @BindView(R.id.tv_seller_enter_agree)
    AppCompatTextView mTvSellerEnterAgree = null;

    /**
     * Wired to the back arrow by the binding class; it calls the support delegate's l method.
     */
    @OnClick(R.id.iv_title_back)
    void onBackClick() {
            getSupportDelegate().l();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        mIVBack.setVisibility(View.VISIBLE);
        mTitle.setText(getResources().getString(R.string.about_us));
        // String.valueOf turns the version code into text, so a code of 12 shows as "版本号 V 12".
        String name = String.valueOf(DeviceInfo.getVersionCode(getContext()));
        mCurrentVersionNumber.setText("版本号 V "+name);
        // The user-agreement link shows the user_title string but passes privacy_policy as the
        // opened page's title, while the seller link uses one string for both.
        mTvUserAgree.setText(buildLinkText(getString(R.string.user_title), "https://www.shop.example/mobile/Agreement/index.html", getString(R.string.privacy_policy)));
        mTvSellerEnterAgree.setText(buildLinkText(getString(R.string.velvilin_app_seller_enter_infomation_title), "https://www.shop.example/mobile/Agreement/xieyi.html", getString(R.string.velvilin_app_seller_enter_infomation_title)));
        // Without LinkMovementMethod the ClickableSpans would be drawn, but taps on them would
        // never reach onClick.
        mTvUserAgree.setMovementMethod(LinkMovementMethod.getInstance());
        mTvSellerEnterAgree.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Called after super.onDestroyView(), so the status bar change comes after the superclass
        // teardown.
        setStatusBarTransparent();
    }

    /**
     * Covers the whole text, indices 0 to text.length(), with four spans. The click span captures
     * url and title and uses them only when tapped. EXCLUSIVE_EXCLUSIVE means text inserted at
     * either edge would not take on the styling.
     */
    private  SpannableString buildLinkText(final String text, final String url, final String title){
        final SpannableString spannableString = new SpannableString(text);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        final ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                Bundle bundle = new Bundle();
                bundle.putString(ArgumentKey.URL.name(),url);
                bundle.putString("delegate_title",title);
                PrivacyDelegate delegate = new PrivacyDelegate();
                delegate.setArguments(bundle);
                // The URL goes under the ArgumentKey.URL enum name and the title under
                // "delegate_title" in the new PrivacyDelegate's arguments. The delegate and the
                // value 1 then go to the support delegate's a method.
                getSupportDelegate().a(delegate, 1);
            }
        };
        spannableString.setSpan(clickableSpan, 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.app_color)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Sets a white background over the full range, so the link text has a white backing even
        // if the view's own background differs.
        spannableString.setSpan(new BackgroundColorSpan(getResources().getColor(R.color.white)), 0, text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }
}
