/*
 * Vertical picker built on a ScrollView: setItems pads the list with offset blank rows at each end
 * and rebuilds one centered TextView per entry inside a vertical LinearLayout, sizing the view to
 * 2*offset+1 rows. While scrolling, onScrollChanged recolors the row nearest the middle. When the
 * finger lifts, onTouchEvent starts scrollCheckRunnable, which polls every 50 ms until scrollY
 * stops changing, then snaps to the nearest whole row and reports it. selectedPosition indexes the
 * padded list, so getSeletedIndex subtracts offset to give a position in the caller's list. The
 * background is always replaced by a drawable that draws two divider lines around the middle row.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 自定义滚轮控件
 */
public class WheelView extends ScrollView {

    /**
     * 选择回调
     */
    public interface OnWheelViewListener {
        void onItemSelected(int position, String item);
    }

    /**
     * 偏移量（需要在最前面和最后面补全）
     */
    int offset = 1;
    /**
     * 每页显示的数量
     */
    int visibleItemCount;
    /**
     * Scroll position from the previous poll; two equal consecutive readings mean scrolling has
     * stopped.
     */
    int lastScrollY;
    /**
     * 滚动的回调接口
     */
    private OnWheelViewListener listener;
    /**
     * 轮询检查是否到达指定位置的延迟时间
     */
    int scrollCheckDelay = 50;
    /**
     * 轮询检查是否到达指定位置的runnable
     */
    Runnable scrollCheckRunnable;
    /**
     * 滚动分割线
     */
    int[] dividerPositions;

    /**
     * 选项集合
     */
    List<String> items;
    /**
     * 每项高度
     */
    int itemHeight = 0;
    /**
     * 项目容器
     */
    private LinearLayout itemContainer;
    /**
     * 上下文
     */
    private Context context;

    /**
     * 滚动直线画笔
     */
    Paint dividerPaint;

    /**
     * 当前滚动的方向
     */
    private int scrollDirection = -1;
    /**
     * 选择的位置
     */
    int selectedPosition = 1;

    /**
     * 绘制分割线的view宽度
     */
    int viewWidth;

    private List<String> getItems() {
        return items;
    }

    public void setItems(List<String> list) {
        Log.d("hhp", "setItems() called with: list = [" + list + "]");
        // The caller's list is copied into items, so later changes to it are not seen; null yields
        // only the blank padding rows.
        if (null == items) {
            items = new ArrayList<String>();
        }
        items.clear();
        if (null != list) {
            items.addAll(list);
        }

        // 前面和后面补全
        for (int i = 0; i < offset; i++) {
            // With offset 1, [A,B] becomes ["",A,B,""], letting the first and last real items
            // reach the middle row.
            items.add(0, "");
            items.add("");
        }
        rebuildItemViews();
    }

    public int getOffset() {
        return offset;
    }

    /**
     * Read by setItems for padding and by all row and selection math, so it needs to be set before
     * setItems.
     */
    public void setOffset(int offset) {
        this.offset = offset;
    }

    public WheelView(Context context) {
        super(context);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * 初始化
     */
    private void init(Context context) {
        this.context = context;

        // 不显示滚动条
        this.setVerticalScrollBarEnabled(false);

        itemContainer = new LinearLayout(context);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        this.addView(itemContainer);

        /**
         * 获取Y滚动距离，然后回滚到中间位置
         */
        scrollCheckRunnable = new Runnable() {
            @Override
            public void run() {

                int newY = getScrollY();
                // No row has been measured yet, so there is nothing to snap to and polling stops.
                if (0 == itemHeight) {
                    return;
                }
                // The position did not change over the last interval, so scrolling counts as
                // finished and the row is chosen from lastScrollY.
                if (lastScrollY - newY == 0) {
                    final int remainder = lastScrollY % itemHeight;
                    final int quotient = lastScrollY / itemHeight;
                    if (remainder == 0) {
                        selectedPosition = quotient + offset;

                        notifySelectionChanged();
                    } else {
                        // Rounds to the nearest row: with itemHeight 100 and offset 1, scrollY 260
                        // has remainder 60 > 50, so it snaps to 300 and selects padded index 2+1+1
                        // = 4; scrollY 240 snaps back to 200 and selects index 3.
                        if (remainder > itemHeight / 2) {
                            // The snap is posted to run after this poll returns; its own scroll
                            // recolors rows through onScrollChanged but does not restart polling.
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    smoothScrollTo(0, lastScrollY - remainder + itemHeight);
                                    selectedPosition = quotient + offset + 1;

                                    notifySelectionChanged();
                                }
                            });
                        } else {
                            post(new Runnable() {
                                @Override
                                public void run() {
                                    smoothScrollTo(0, lastScrollY - remainder);
                                    selectedPosition = quotient + offset;

                                    notifySelectionChanged();
                                }
                            });
                        }
                    }
                } else {
                    // Still moving: store the new position and check again after scrollCheckDelay.
                    lastScrollY = getScrollY();
                    postDelayed(scrollCheckRunnable, scrollCheckDelay);
                }
            }
        };
    }

    private void rebuildItemViews() {
        // Computed before the loop because createItemView uses it to size the view when it
        // measures the first row.
        visibleItemCount = offset * 2 + 1;

        // 1.清空原始itemcontainer
        itemContainer.removeAllViews();

        // 2.重新构造
        for (String item : items) {
            itemContainer.addView(createItemView(item));
        }

        updateItemColors(0);
    }

    /**
     * 创建显示的条目实例
     */
    private TextView createItemView(String item) {
        TextView text = new TextView(context);
        text.setLayoutParams(new LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        text.setSingleLine(true);
        text.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        text.setText(item);
        text.setGravity(Gravity.CENTER);

        int padding = dpToPx(15);
        text.setPadding(padding, padding, padding, padding);

        // Only the first row is measured, and every row is taken to share its height; the
        // container and this view are both sized to exactly visibleItemCount rows, so 3 rows of
        // 100 px give 300 px.
        if (0 == itemHeight) {
            itemHeight = measureHeight(text);
            itemContainer.setLayoutParams(new LayoutParams(
                    LayoutParams.MATCH_PARENT, itemHeight * visibleItemCount));
            // The cast requires this view's layout params to be LinearLayout.LayoutParams.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.getLayoutParams();
            this.setLayoutParams(new LinearLayout.LayoutParams(params.width, itemHeight
                    * visibleItemCount));
        }

        return text;
    }

    /**
     * 根据scrollY更新item的颜色
     */
    private void updateItemColors(int scrollY) {
        if (0 == itemHeight) {
            return;
        }
        int index = 0;
        // Same nearest-row rounding as the snap, so the colored row is the one that will be
        // selected: scrollY 160 with itemHeight 100 and offset 1 gives index 1+1+1 = 3.
        int remainder = scrollY % itemHeight;
        int temp = scrollY / itemHeight;
        if (0 == remainder) {
            index = temp + offset;
        } else {
            if (remainder > itemHeight / 2) {
                index = temp + offset + 1;
            } else {
                index = temp + offset;
            }
        }
        int childSize = itemContainer.getChildCount();
        for (int i = 0; i < childSize; i++) {

            TextView itemView = (TextView) itemContainer.getChildAt(i);
            if (null == itemView) {
                return;
            }
            // Only the middle row gets the darker color; every other row, padding included, gets
            // the lighter one.
            if (index == i) {
                itemView.setTextColor(Color.parseColor("#676767"));
            } else {
                itemView.setTextColor(Color.parseColor("#999999"));
            }
        }
    }

    /**
     * Lines above and below the middle row, cached once the row height is known; itemHeight 100 with offset 1
     * gives 100 and 200.
     */
    private int[] getDividerPositions() {
        if (null == dividerPositions || 0 == dividerPositions[1]) {
            dividerPositions = new int[2];
            dividerPositions[0] = itemHeight * offset;
            dividerPositions[1] = itemHeight * (offset + 1);
        }
        return dividerPositions;
    }

    @Override
    public void setBackgroundDrawable(Drawable background) {
        // Falls back to the display width when no size has been reported yet; this cast needs the
        // view's context to be an Activity.
        if (viewWidth == 0) {
            viewWidth = ((Activity) getContext()).getWindowManager().getDefaultDisplay().getWidth();
        }

        if (null == dividerPaint) {
            dividerPaint = new Paint();
            dividerPaint.setColor(Color.parseColor("#E0E0E0"));
            dividerPaint.setStrokeWidth(dpToPx(1));
        }

        // The argument is ignored: the background always becomes this drawable, whose two lines
        // span the middle two thirds of the width at the divider positions.
        Drawable drawable = new Drawable() {
            @Override
            public void draw(Canvas canvas) {

                canvas.drawLine(viewWidth * 1 / 6, getDividerPositions()[0], viewWidth * 5 / 6,
                        getDividerPositions()[0], dividerPaint);

                canvas.drawLine(viewWidth * 1 / 6, getDividerPositions()[1], viewWidth * 5 / 6,
                        getDividerPositions()[1], dividerPaint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter cf) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        };
        super.setBackgroundDrawable(drawable);

    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);

        Log.d("hhp", "onScrollChanged() called with: l = [" + l + "], t = [" + t + "], oldl = ["
                + oldl + "], oldt = [" + oldt + "]");
        // Recolors on every scroll step, including the posted snaps and setSeletion scrolls.
        updateItemColors(t);

        // 记录滑动方向
        if (t > oldt) { // 向下滑
            scrollDirection = 1;

        } else { // 向上滑
            scrollDirection = 0;
        }
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        Log.d("hhp", "onSizeChanged() called with: w = [" + w + "], h = [" + h + "], oldw = ["
                + oldw + "], oldh = [" + oldh + "]");
        viewWidth = w;
        // Reinstalls the divider drawable so it uses the new width; the null argument plays no
        // part.
        setBackgroundDrawable(null);
    }

    @Override
    public void fling(int velocityY) {
        // Halving the velocity shortens each fling, so fewer rows pass before the snap check takes
        // over.
        super.fling(velocityY / 2);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        Log.d("hhp", "onTouchEvent() called with: ev = [" + ev + "]");
        // Polling starts only on ACTION_UP; a fling that continues after the finger lifts is
        // covered because the poll keeps rescheduling until scrollY stops changing.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            lastScrollY = getScrollY();
            postDelayed(scrollCheckRunnable, scrollCheckDelay);

        }
        return super.onTouchEvent(ev);
    }

    /**
     * 选择的条目有改变的回调
     */
    private void notifySelectionChanged() {

        if (null != listener) {
            // Passes the padded index with its text; subtracting offset gives the caller's index,
            // as getSeletedIndex does.
            listener.onItemSelected(selectedPosition, items.get(selectedPosition));
        }

    }

    public void setSeletion(final int position) {
        // Stores the padded index at once and scrolls after layout: position 2 with itemHeight 100
        // scrolls to 200, which puts padded index 2+offset in the middle. The listener is not
        // called.
        this.selectedPosition = position + offset;

        this.post(new Runnable() {
            @Override
            public void run() {
                smoothScrollTo(0, position * itemHeight);
            }
        });
    }

    public String getSeletedItem() {
        // Needs setItems to have run, since items is null before that; before any scroll it
        // returns items.get(1), the first real item when offset is 1.
        return items.get(selectedPosition);
    }

    public int getSeletedIndex() {
        return selectedPosition - offset;
    }

    public OnWheelViewListener getOnWheelViewListener() {
        return listener;
    }

    public void setOnWheelViewListener(OnWheelViewListener listener) {
        this.listener = listener;
    }

    private int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 15 dp at density 2.75 is
        // 41.25, and 41.75 truncates to 41.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private int measureHeight(View textView) {
        // Unconstrained width and a very large height limit let the row report its natural height:
        // one line of text plus its padding.
        textView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST));
        int measuredHeight = textView.getMeasuredHeight();
        return measuredHeight;
    }

}
