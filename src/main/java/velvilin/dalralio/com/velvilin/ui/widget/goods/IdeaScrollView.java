package velvilin.dalralio.com.velvilin.ui.widget.goods;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

/**
 * The goods page scroller. It reports how far the header pager has been scrolled away (0 to 1,
 * for fading in the tab bar), which section (by the start offsets given in setArrayDistance) is at
 * the top, and every scroll change; setPosition scrolls to a section.
 */
public class IdeaScrollView extends ScrollView {

    public interface OnScrollChangedListener {
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }

    public interface OnSelectedIndicateChangedListener {
        void onSelectedChanged(int currentIndex);
    }

    public interface OnScrollChangedColorListener {
        /**
         * @param percent scrolled part of the header, 0 at the top, 1 once it is scrolled away
         */
        void onScrollPercentChanged(float percent);

        /** The page is back at the top. */
        void onStartColorChanged(float percent);

        /** The header has been scrolled away completely. */
        void onEndColorChanged(float percent);
    }

    private ViewPager viewPager;
    private int headerOffset = 0;
    private ArrayList<Integer> arrayDistance = new ArrayList<>();
    private int position = 0;
    private float percent = -1;
    private OnScrollChangedListener onScrollChangedListener;
    private OnSelectedIndicateChangedListener onSelectedIndicateChangedListener;
    private OnScrollChangedColorListener onScrollChangedColorListener;

    public IdeaScrollView(Context context) {
        super(context);
    }

    public IdeaScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param offset height kept visible under the tab bar: the header counts as scrolled away
     *               when its height less this offset has been scrolled
     */
    public void setViewPager(ViewPager viewPager, int offset) {
        this.viewPager = viewPager;
        this.headerOffset = offset;
    }

    public void setArrayDistance(ArrayList<Integer> arrayDistance) {
        this.arrayDistance = arrayDistance;
    }

    public void setOnScrollChanged(OnScrollChangedListener listener) {
        this.onScrollChangedListener = listener;
    }

    public void setOnSelectedIndicateChangedListener(OnSelectedIndicateChangedListener listener) {
        this.onSelectedIndicateChangedListener = listener;
    }

    public void setOnScrollChangedColorListener(OnScrollChangedColorListener listener) {
        this.onScrollChangedColorListener = listener;
    }

    /**
     * Scrolls to the start of section {@code position}.
     */
    public void setPosition(int position) {
        if (position < 0 || position >= arrayDistance.size()) {
            return;
        }
        this.position = position;
        smoothScrollTo(0, arrayDistance.get(position));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedListener != null) {
            onScrollChangedListener.onScrollChanged(l, t, oldl, oldt);
        }
        if (viewPager != null && onScrollChangedColorListener != null) {
            final int range = Math.max(1, viewPager.getHeight() - headerOffset);
            final float newPercent = Math.max(0f, Math.min(1f, (float) t / range));
            if (newPercent != percent) {
                percent = newPercent;
                onScrollChangedColorListener.onScrollPercentChanged(percent);
                if (percent == 0f) {
                    onScrollChangedColorListener.onStartColorChanged(percent);
                } else if (percent == 1f) {
                    onScrollChangedColorListener.onEndColorChanged(percent);
                }
            }
        }
        int current = 0;
        for (int i = 0; i < arrayDistance.size(); i++) {
            if (t >= arrayDistance.get(i)) {
                current = i;
            }
        }
        if (current != position) {
            position = current;
            if (onSelectedIndicateChangedListener != null) {
                onSelectedIndicateChangedListener.onSelectedChanged(current);
            }
        }
    }
}
