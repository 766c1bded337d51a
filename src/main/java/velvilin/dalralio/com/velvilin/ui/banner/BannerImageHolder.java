/*
 * Banner page holder that creates a rounded image view and fills it with an image that Glide loads
 * from the page's string data.
 */
package velvilin.dalralio.com.velvilin.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.ui.widget.RoundImageView;
import velvilin.dalralio.com.velvilin.util.DensityUtil;

public class BannerImageHolder implements com.bigkoo.convenientbanner.b.b_2<String> {

    /**
     * Assigned by the view-creating a(Context) and read by the binding a(...), so the creating
     * call must come first for a given holder.
     */
    private RoundImageView imageView = null;

    /**
     * Shared by every holder: one placeholder image is shown both while loading and on error, and
     * results are disk-cached with no animation.
     */
    private static final RequestOptions imageOptions = (new RequestOptions())
            .fitCenter()
            .error(R.mipmap.velvilin_imagenone)
            .placeholder(R.mipmap.velvilin_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();

    @Override
    public View a(Context context) {

        imageView = new RoundImageView(context);
        // The radius is 7 dp converted to pixels for the device's density.
        imageView.setRadius(DensityUtil.dpToPx(context,7));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    @Override
    public void a(Context context, int position, String data) {

        com.bumptech.glide.Glide.with(context).load(data).apply(imageOptions).into(imageView);
    }
}
