/*
 * Binds the ImageScaleDelegate layout: it stores the image view on the fragment and wires the back
 * arrow to onBackClickListener. unbind clears the field and the listener and throws if called a
 * second time.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class ImageScaleDelegate_ViewBinding implements Unbinder {
  private ImageScaleDelegate target;

  /**
   * The back arrow has no field on the fragment, so the binding keeps it in order to remove its
   * listener later.
   */
  private View backView;

  @UiThread
  public ImageScaleDelegate_ViewBinding(final ImageScaleDelegate target, View source) {
    this.target = target;

    // Throws, naming the field, if iv_scale_image is missing or is not an AppCompatImageView.
    target.mIvScaleImage = Utils.findRequiredViewAsType(source, R.id.iv_scale_image, "field 'mIvScaleImage'", AppCompatImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClickListener();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageScaleDelegate target = this.target;
    // Guards against a double unbind, since target is set to null on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvScaleImage = null;

    // Removing the listener releases the anonymous class's reference to the fragment.
    backView.setOnClickListener(null);
    backView = null;
  }
}
