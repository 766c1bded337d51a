// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served): a ViewPager banner with indicator, auto-turning and page clicks.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends FrameLayout {

    /** Horizontal place of the page indicator. */
    public enum b_2 { CENTER_HORIZONTAL }

    private final ViewPager pager;
    private final LinearLayout indicator;
    private final List<T> items = new ArrayList<>();
    private com.bigkoo.convenientbanner.b.a_2 creator;
    private com.bigkoo.convenientbanner.c.b_2 clickListener;
    private int[] indicatorIds;
    private boolean canLoop = true;
    private boolean turning;
    private long turnInterval;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = items.size();
            if (!turning || count < 2) {
                return;
            }
            int next = pager.getCurrentItem() + 1;
            if (next >= count) {
                if (!canLoop) {
                    turning = false;
                    return;
                }
                // When looping, this stub jumps straight back to the first page without a scroll
                // animation, because setCurrentItem gets false for page 0; the library's loop
                // pager keeps scrolling forward instead and also lets the user swipe past either
                // end.
                next = 0;
            }
            pager.setCurrentItem(next, next != 0);
            postDelayed(this, turnInterval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        int margin = (int) (8 * getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        lp.setMargins(margin, margin, margin, margin);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    /** Sets the pages: one holder from the creator per item. */
    public ConvenientBanner<T> a(com.bigkoo.convenientbanner.b.a_2 holderCreator, List<T> data) {
        creator = holderCreator;
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        pager.setAdapter(new BannerAdapter());
        buildIndicator();
        return this;
    }

    /** Shows a page indicator: ids[0] for other pages, ids[1] for the current one. */
    public ConvenientBanner<T> a(int[] ids) {
        indicatorIds = ids;
        buildIndicator();
        return this;
    }

    /**
     * The align argument is ignored and the indicator always goes to the bottom centre, unlike the
     * library, whose alignment enum also offers left and right placement.
     */
    public ConvenientBanner<T> a(b_2 align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        indicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner<T> a(com.bigkoo.convenientbanner.c.b_2 listener) {
        clickListener = listener;
        return this;
    }

    public ConvenientBanner<T> a(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
        return this;
    }

    /** Starts turning the pages every interval milliseconds. */
    public ConvenientBanner<T> a(long interval) {
        // Touching the banner never pauses turning in this stub, unlike the library, which stops
        // turning on touch down and restarts it on release or cancel.
        removeCallbacks(turnTask);
        turnInterval = interval;
        turning = true;
        postDelayed(turnTask, interval);
        return this;
    }

    /** Whether auto-turning wraps from the last page back to the first. */
    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turnInterval);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void buildIndicator() {
        indicator.removeAllViews();
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < items.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(gap, 0, gap, 0);
            indicator.addView(dot);
        }
        updateIndicator(pager.getCurrentItem());
    }

    private void updateIndicator(int current) {
        if (indicatorIds == null || indicatorIds.length < 2) {
            return;
        }
        for (int i = 0; i < indicator.getChildCount(); i++) {
            ((ImageView) indicator.getChildAt(i)).setImageResource(indicatorIds[i == current ? 1 : 0]);
        }
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object instantiateItem(ViewGroup container, final int position) {
            com.bigkoo.convenientbanner.b.b_2<T> holder = (com.bigkoo.convenientbanner.b.b_2<T>) creator.a();
            View view = holder.a(getContext());
            holder.a(getContext(), position, items.get(position));
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickListener != null) {
                        clickListener.a(position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
