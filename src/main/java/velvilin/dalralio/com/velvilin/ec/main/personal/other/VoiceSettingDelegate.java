/*
 * Voice-settings screen that inflates its layout; its binding class supplies a switch, a back
 * arrow and a title. initView changes nothing, so those views keep their layout state. A tap on
 * the back arrow reaches onBackClick, which calls the support delegate's l method.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;

/**
 *
 * 语音设置页
 *
 */

public class VoiceSettingDelegate extends StatusBarFragment {

    @Override
    public Object getLayout() {
        return R.layout.delegate_voice_setting;
    }

    @BindView(R.id.switch_compat_btn)
    SwitchCompat switchCompat =null;

    @BindView(R.id.iv_title_back)
    AppCompatImageView ivBack = null;

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @OnClick(R.id.iv_title_back)
    void onBackClick() {
        getSupportDelegate().l();
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
    }
}
