package velvilin.dalralio.com.velvilin.ui.banner;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.c.b.h;
import com.bumptech.glide.f.e;

import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.ui.widget.RoundImageView;
import velvilin.dalralio.com.velvilin.util.DensityUtil;

public class BannerImageHolder implements com.bigkoo.convenientbanner.b.b_2<String> {

    private RoundImageView imageView = null;

    private static final e imageOptions = (new e())
            .e()
            .b(R.mipmap.velvilin_imagenone)
            .a(R.mipmap.velvilin_imagenone)
            .b(h.a)
            .h();

    @Override
    public View a(Context context) {

        imageView = new RoundImageView(context);
        imageView.setRadius(DensityUtil.dpToPx(context,7));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        return imageView;
    }

    @Override
    public void a(Context context, int position, String data) {

        com.bumptech.glide.c_2.b(context).a(data).a(imageOptions).a(imageView);
    }
}
