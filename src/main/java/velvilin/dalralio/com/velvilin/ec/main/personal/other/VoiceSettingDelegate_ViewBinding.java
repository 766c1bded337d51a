package velvilin.dalralio.com.velvilin.ec.main.personal.other;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Connects VoiceSettingDelegate's switch, back arrow and title fields to views in its layout and
 * forwards back-arrow taps to onBackClick; unbind reverses each step. Every id must be present in
 * the layout or construction fails, and the binding can be unbound only once.
 */
public class VoiceSettingDelegate_ViewBinding implements Unbinder {
    private VoiceSettingDelegate target;

    private View backView;

    @UiThread
    public VoiceSettingDelegate_ViewBinding(final VoiceSettingDelegate target, View source) {
        this.target = target;

        View view;
        // Looked up first, so a missing or wrongly typed switch_compat_btn view fails before the
        // back arrow is wired.
        target.switchCompat = Utils.findRequiredViewAsType(source, R.id.switch_compat_btn, "field 'switchCompat'", SwitchCompat.class);
        view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'ivBack' and method 'onBackClick'");
        target.ivBack = Utils.castView(view, R.id.iv_title_back, "field 'ivBack'", AppCompatImageView.class);
        // Saved apart from the field so unbind can still reach the view after clearing ivBack.
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        VoiceSettingDelegate target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first turns a second unbind into the IllegalStateException above.
        this.target = null;

        target.switchCompat = null;
        target.ivBack = null;
        target.mTvTitle = null;

        // Removing the listener drops the reference the anonymous listener captured to the
        // fragment.
        backView.setOnClickListener(null);
        backView = null;

    }
}
