package velvilin.dalralio.com.velvilin.ec.detall;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the goods image banner. There are two more pages than images, for looping: page 0
 * shows the last image and the last page shows the first, so page p shows image (p - 1 + n) % n.
 */
public class BannerAdapter extends PagerAdapter {
    private final Context context;
    private final List<? extends ImageView> pages;
    private final List<String> urls;
    private OnBannerClickListener listener;

    public BannerAdapter(Context context, List<? extends ImageView> pages, List<String> urls) {
        this.context = context;
        this.pages = pages;
        this.urls = urls;
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return urls.isEmpty() ? 0 : pages.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        ImageView page = pages.get(position);
        final int index = (position - 1 + urls.size()) % urls.size();
        page.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(urls.get(index)).into(page);
        page.setOnClickListener(v -> {
            if (listener != null) listener.openBigImage(index + 1, new ArrayList<>(urls));
        });
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    public interface OnBannerClickListener {
        /**
         * @param position 1-based place of the tapped image in urls, as BigImageDelegate reads "currentPos"
         */
        void openBigImage(int position, ArrayList<String> urls);
    }
}
