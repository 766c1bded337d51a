/*
 * Draws a full track circle, and over it a round-capped arc whose sweep is progress/max of a full
 * turn starting at the top, with the rounded percentage centred inside. Colours, ring width, text
 * size and max come from XML attributes, each with a default. setProgress clamps the value into
 * 0..max and requests a redraw.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import velvilin.dalralio.com.velvilin.ui.R;

/**
 * A ring filled clockwise from the top in proportion to progress/max, with the percentage in the
 * middle.
 */
public class CircleProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float max;
    private float progress = 0;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        final float density = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        // With the default max of 100, progress is the percentage itself.
        max = a.getFloat(R.styleable.CircleProgressBar_cpb_max, 100);
        // The 4dp default is converted to pixels with the display density. The same width is
        // applied to both the track and the progress stroke.
        final float ringWidth = a.getDimension(R.styleable.CircleProgressBar_cpb_ring_width, 4 * density);
        ringPaint.setColor(a.getColor(R.styleable.CircleProgressBar_cpb_ring_color, 0xFFE5E5E5));
        progressPaint.setColor(a.getColor(R.styleable.CircleProgressBar_cpb_progress_color, 0xFFF42237));
        textPaint.setColor(a.getColor(R.styleable.CircleProgressBar_cpb_text_color, 0xFFF42237));
        textPaint.setTextSize(a.getDimension(R.styleable.CircleProgressBar_cpb_text_size, 12 * density));
        a.recycle();
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringWidth);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(ringWidth);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setProgress(float progress) {
        // Values outside the range are pinned to it: with max 100, setProgress(130) stores 100 and
        // setProgress(-5) stores 0.
        this.progress = Math.max(0, Math.min(progress, max));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // A stroke is centred on the oval's edge, so the oval is inset by half the stroke width to
        // keep the whole ring inside the square.
        final float half = ringPaint.getStrokeWidth() / 2;
        // Uses the largest square that fits the content area, centred along the longer side. For
        // example, 200x120 content with no padding gives size 120, left 40 and top 0.
        final float size = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom());
        final float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - size) / 2;
        final float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2;
        oval.set(left + half, top + half, left + size - half, top + size - half);
        canvas.drawArc(oval, 0, 360, false, ringPaint);
        // An angle of -90 degrees starts the arc at the top. Progress 25 of 100 sweeps 90 degrees
        // clockwise.
        canvas.drawArc(oval, -90, 360 * progress / max, false, progressPaint);
        // Ascent is negative and descent is positive, so subtracting half their sum moves the
        // baseline down until the text's vertical middle sits on the circle's centre.
        final float baseline = oval.centerY() - (textPaint.descent() + textPaint.ascent()) / 2;
        // Rounds the fraction to a whole percent: progress 33.3 of 100 shows "33%".
        canvas.drawText(Math.round(100 * progress / max) + "%", oval.centerX(), baseline, textPaint);
    }
}
