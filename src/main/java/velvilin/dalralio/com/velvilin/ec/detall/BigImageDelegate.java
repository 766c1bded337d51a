/*
 * Shows a full-screen, swipeable gallery of images passed in the fragment arguments. initView
 * reads the URL list and a one-based start position. initPages then inflates one page per URL,
 * loads each image with Glide, and hands the prebuilt views to a ViewPager whose adapter only
 * attaches and detaches them. A page listener keeps a "current/total" label in step with the
 * pager. Tapping the back button, an image or its page pops the fragment.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.ui.widget.TouchImageView;

import java.util.ArrayList;
import java.util.List;

public class BigImageDelegate extends StatusBarFragment {

    public static ChangeQuickRedirect quickRedirect5;
 /**
  * Holds one inflated view per URL, in the same order as imageUrls; the adapter indexes into it by
  * pager position.
  */
 private List<View> pageViews;
 @BindView(R2.id.big_view_pager)
    ViewPager mViewPager=null;
  @BindView(R2.id.tv_text)
    AppCompatTextView textView=null;
    private ArrayList<String> imageUrls=new ArrayList<>();
    /**
     * Zero-based index of the shown page; onPageSelected keeps it current after swipes.
     */
    private int currentPosition;

    /**
     * Shared by every page: the image is fitted inside its view, the same local picture stands in
     * while loading and on failure, all cache variants are kept on disk, and no fade animation
     * runs.
     */
    public static final RequestOptions options = new RequestOptions().fitCenter()
            .placeholder(R.mipmap.velvilin_imagenone)
            .error(R.mipmap.velvilin_imagenone)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .dontAnimate();
    @OnClick(R2.id.iv_big_image_back)
    void onBackClick(){
        if (PatchProxy.proxy(new Object[0], this, quickRedirect5, false, 257, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }
    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect5, false, 258, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return velvilin.dalralio.com.velvilin.ec.R.layout.delegate_big_image;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, quickRedirect5, false, 259, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Expects the arguments to hold an "images" string list; the pages and the label total are
        // built from it directly.
        imageUrls = getArguments().getStringArrayList("images");
        currentPosition=getArguments().getInt("currentPos",0);
        // The position arrives one-based, so currentPos 3 becomes index 2. With no currentPos, 0
        // becomes -1, which ViewPager clamps to the first page.
        currentPosition--;
       initPages();
    }

    private void initPages() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect5, false, 260, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The pages must exist before the adapter is set, because getCount and instantiateItem
        // read pageViews.
        pageViews=new ArrayList<>();
        createPageViews();
        setupViewPager();
    }


    public  void createPageViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect5, false, 261, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        for (int i = 0; i < imageUrls.size(); i++) {
            // The page is inflated without a parent; the adapter adds it to the pager container
            // later.
            View view=View.inflate(getContext(),velvilin.dalralio.com.velvilin.ec.R.layout.publish_big_img_ite,null);
            TouchImageView touchImageView= view.findViewById(velvilin.dalralio.com.velvilin.ec.R.id.touch_image_view);
            // Taps on the image and on the page around it both end in the parent delegate's pop,
            // just like the back button.
            touchImageView.setOnClickListener((v)->{
                onImageClick(v);
            });
            view.setOnClickListener((v)->{
                onContainerClick(v);
            });
            // relative paths are resolved against the resource server
            Glide.with(activity)
                    .load(imageUrls.get(i).contains("http")?imageUrls.get(i): "https://www.imagehost.example/files/" + imageUrls.get(i))
                    .apply(options)
                    .into(touchImageView);
            pageViews.add(view);
        }
    }

    private void onImageClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect5, false, 264, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }

    private void onContainerClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect5, false, 263, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        getParentDelegate().pop();
    }

    private void setupViewPager() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect5, false, 262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ImagePagerAdapter adapter=new ImagePagerAdapter();
        mViewPager.setAdapter(adapter);
        // The listener is added after setCurrentItem, so it misses this first selection; its
        // constructor sets the label instead.
        mViewPager.setCurrentItem(currentPosition);
        mViewPager.addOnPageChangeListener(new PageChangeListener());
    }


    class ImagePagerAdapter extends PagerAdapter {
        public static ChangeQuickRedirect quickRedirect;

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 266, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so identity is the whole
            // test.
            return arg0 == arg1;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, quickRedirect, false, 267, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only detaches the view. It stays in pageViews with its loaded image and is added
            // back when the pager needs that position again.
            container.removeView(pageViews.get(position));
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, quickRedirect, false, 268, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }
    }

    /**
     * 每次滑动后，将当前选择项对应的文字标签（共x张图片）取出赋值给上方的标签TextView
     */
        class PageChangeListener implements ViewPager.OnPageChangeListener {
            public static ChangeQuickRedirect quickRedirect;

            private PageChangeListener(){
                // Sets the initial label from the pager's current item: with index 2 of 5 images
                // it shows "3/5".
                textView.setText((mViewPager.getCurrentItem()+1)+"/"+imageUrls.size());
            }
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, quickRedirect, false, 265, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Position 0 of 4 images gives "1/4". currentPosition is kept in step so that it
                // names the page last selected.
                textView.setText((position+1)+"/"+imageUrls.size());
                currentPosition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
    }
    }
