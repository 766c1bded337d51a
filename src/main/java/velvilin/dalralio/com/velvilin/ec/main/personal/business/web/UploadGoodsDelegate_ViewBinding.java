/*
 * Binds the upload page's views: the constructor looks up the title text and progress bar in the
 * inflated layout and assigns them to the fragment's fields. It also wires the back button to
 * onBackClick through a debouncing click listener, and unbind reverses all of this once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.web;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class UploadGoodsDelegate_ViewBinding implements Unbinder {
    private UploadGoodsDelegate target;

    private View backView;

    @UiThread
    public UploadGoodsDelegate_ViewBinding(final UploadGoodsDelegate target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_progress_bar, "field 'progressBar'", ProgressBar.class);
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        backView = view;
        // Debouncing keeps rapid repeat taps from calling onBackClick more than once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        UploadGoodsDelegate target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.progressBar = null;

        // The listener is removed and the view reference dropped so the button no longer holds on
        // to the fragment.
        backView.setOnClickListener(null);
        backView = null;
    }
}
