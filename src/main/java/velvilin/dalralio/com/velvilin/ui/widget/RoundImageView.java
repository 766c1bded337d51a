/*
 * Clips the canvas to a rounded rectangle the size of the view before the ImageView draws, so the
 * drawable gets rounded corners but the background, which View.draw paints first, does not. The
 * radius comes from the riv_radius attribute or setRadius, and a radius of 0 or less draws without
 * clipping.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;

import velvilin.dalralio.com.velvilin.ui.R;

/**
 * An ImageView whose corners are clipped to the given radius (px).
 */
public class RoundImageView extends AppCompatImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private int radius;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundImageView);
        radius = a.getDimensionPixelSize(R.styleable.RoundImageView_riv_radius, 0);
        a.recycle();
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (radius > 0) {
            // The path is rebuilt on every draw from the current size, so a size change needs no
            // separate hook.
            bounds.set(0, 0, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
            canvas.clipPath(clipPath);
        }
        super.onDraw(canvas);
    }
}
