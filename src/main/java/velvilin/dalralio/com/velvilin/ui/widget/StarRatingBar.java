/*
 * Draws starCount copies of one star path side by side, each filled from the left in proportion to
 * the part of the mark that falls on that star. setStarMark is the single path for changing the
 * mark, whether from code or from touch. It rounds up when integerMark is set, clamps the value to
 * 0..starCount, and notifies the listener and redraws only when the value actually changes. Touch
 * maps the x position to a star index plus the fraction across that star.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import velvilin.dalralio.com.velvilin.ui.R;

/**
 * A row of stars showing a mark from 0 to the star count. Touching or sliding over it sets the mark
 * (unless setIsOnTouchEvent(false)); with setIntegerMark(true) marks are rounded up to whole stars.
 */
public class StarRatingBar extends View {

    public interface OnStarChangeListener {
        void onStarChange(float mark);
    }

    private final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path starPath = new Path();
    private final int starCount;
    private final int starSize;
    private final int starDistance;
    private float starMark = 0;
    private boolean integerMark = false;
    private boolean isOnTouchEvent = true;
    private OnStarChangeListener onStarChangeListener;

    public StarRatingBar(Context context) {
        this(context, null);
    }

    public StarRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarRatingBar);
        starCount = a.getInt(R.styleable.StarRatingBar_star_count, 5);
        starSize = a.getDimensionPixelSize(R.styleable.StarRatingBar_star_size, (int) (14 * density));
        starDistance = a.getDimensionPixelSize(R.styleable.StarRatingBar_star_distance, (int) (4 * density));
        fillPaint.setColor(a.getColor(R.styleable.StarRatingBar_star_fill_color, 0xFFF42237));
        emptyPaint.setColor(a.getColor(R.styleable.StarRatingBar_star_empty_color, 0xFFDDDDDD));
        a.recycle();
        buildStarPath();
    }

    private void buildStarPath() {
        // The star fits a starSize square: its outer radius is half the size and its centre is at
        // (r, r).
        final float r = starSize / 2f;
        // Placing the inner vertices at 40% of the outer radius sets how deep the notches between
        // the points are.
        final float inner = r * 0.4f;
        for (int i = 0; i < 10; i++) {
            // Ten vertices 36 degrees apart alternate between the outer and inner radius. Starting
            // at -90 degrees puts the first point straight up.
            final double angle = Math.PI / 5 * i - Math.PI / 2;
            final float radius = i % 2 == 0 ? r : inner;
            final float x = r + (float) (radius * Math.cos(angle));
            final float y = r + (float) (radius * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    public void setIntegerMark(boolean integerMark) {
        this.integerMark = integerMark;
    }

    public void setIsOnTouchEvent(boolean isOnTouchEvent) {
        this.isOnTouchEvent = isOnTouchEvent;
    }

    public void setOnStarChangeListener(OnStarChangeListener onStarChangeListener) {
        this.onStarChangeListener = onStarChangeListener;
    }

    public void setStarMark(float mark) {
        // With integerMark set, 2.1 becomes 3. Without it, 2.1 stays 2.1.
        float value = integerMark ? (float) Math.ceil(mark) : mark;
        value = Math.max(0, Math.min(value, starCount));
        // Without this equality check, sliding past the last star would keep reporting 5 to the
        // listener. With it, the listener only hears about real changes.
        if (value != starMark) {
            starMark = value;
            if (onStarChangeListener != null) {
                onStarChangeListener.onStarChange(starMark);
            }
            invalidate();
        }
    }

    public float getStarMark() {
        return starMark;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 5 stars of 14px and a 4px gap, the content width is 70 + 16 = 86px, plus padding.
        final int width = getPaddingLeft() + getPaddingRight() + starCount * starSize + (starCount - 1) * starDistance;
        final int height = getPaddingTop() + getPaddingBottom() + starSize;
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < starCount; i++) {
            final float left = getPaddingLeft() + i * (starSize + starDistance);
            canvas.save();
            canvas.translate(left, getPaddingTop());
            canvas.drawPath(starPath, emptyPaint);
            // The filled fraction for star i: a mark of 2.5 fills stars 0 and 1, half of star 2,
            // and none of the rest.
            final float fill = Math.max(0, Math.min(1, starMark - i));
            if (fill > 0) {
                // The clip keeps only the left part of the star cell. The save and restore around
                // it stop both the clip and the translate from carrying over to the next star.
                canvas.clipRect(0, 0, starSize * fill, starSize);
                canvas.drawPath(starPath, fillPaint);
            }
            canvas.restore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isOnTouchEvent) {
            // With touch disabled, View's default handling applies, so the bar still behaves like
            // a normal view if it is clickable.
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                final float x = event.getX() - getPaddingLeft();
                // Each cell is one star plus the following gap. With starSize 14 and distance 4, x
                // = 40 gives index 2 and inStar (40 - 36) / 14 ≈ 0.29, so the mark is 2.29.
                final int index = (int) (x / (starSize + starDistance));
                // A touch in the gap after a star clamps to 1 and counts that star as full. A
                // touch left of the padding gives index 0 (the int cast truncates toward zero) and
                // a fraction of 0. Indexes past the end are clamped to starCount by setStarMark.
                final float inStar = Math.min(1, Math.max(0, (x - index * (starSize + starDistance)) / starSize));
                setStarMark(index + inStar);
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // On the down event, parents such as scrolling containers are asked not to
                    // intercept, so the rest of a slide keeps arriving here.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming the down event is what makes the following move and up events come to
                // this view.
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
