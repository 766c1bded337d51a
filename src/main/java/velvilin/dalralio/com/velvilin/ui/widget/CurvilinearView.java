/*
 * Draws a red circle outline with an animated cosine wave filling its lower part, plus a
 * translucent mirrored copy of the wave. onMeasure calls init, which reads the measured size and
 * rebuilds the paints, paths, bounds and the RedrawTask. onDraw draws the circle and both paths,
 * then posts the task 4 ms later. The task rebuilds the paths with a shifted phase and
 * invalidates, which calls onDraw again, so the two form a loop. Each method first asks PatchProxy
 * whether a redirect handles the call, and returns early if one does.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CurvilinearView extends View {
    public static ChangeQuickRedirect redirect;
    /**
     * Created in init. onDraw posts it, and it rebuilds wavePath and shadowPath.
     */
    RedrawTask redrawTask;
    /**
     * Oval for the arc, inset 5 px on every side so the 5 px outline stroke stays inside the view.
     */
    RectF bounds;
    Paint wavePaint, outlinePaint, shadowPaint;
    Path wavePath, shadowPath;
    int viewWidth, viewHeight;
    double startTime;
    /**
     * amplitude is the wave's peak height in px, and baseline is the y the wave swings around.
     */
    int amplitude, drawWidth, baseline;

    /**
     * Phase shift in pixels. RedrawTask raises it by 5 on each run and wraps it after one full
     * cosine period.
     */
    int offset = 0;

    public CurvilinearView(Context context) {
        super(context);
    }

    public CurvilinearView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurvilinearView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Needs measured sizes, so it must run after super.onMeasure. It runs on every measure pass
     * and replaces all drawing objects each time.
     */
    private void init() {
        if(PatchProxy.proxy(new Object[0], this, redirect, false, 4315, new Class[0], Void.TYPE).isSupported){
            return;
        }
        redrawTask = new RedrawTask();
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        drawWidth = viewWidth;
        bounds = new RectF(5, 5, viewWidth - 5, viewHeight - 5);
        wavePaint = new Paint();
        outlinePaint = new Paint();
        shadowPaint = new Paint();

        wavePaint.setAntiAlias(true);
        wavePaint.setColor(Color.RED);
        shadowPaint.setAntiAlias(true);
        // ARGB red with alpha 0x99 (153 of 255, about 60 percent opaque), so the mirrored wave
        // shows through.
        shadowPaint.setColor(0x99ff0000);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(5);
        outlinePaint.setColor(Color.RED);
        wavePath = new Path();
        shadowPath = new Path();
        startTime = System.currentTimeMillis();
        amplitude = 20;
        // The centre line is pushed down by one amplitude. For a height of 200 the baseline is
        // 120, so the wave spans y 100 to 140.
        baseline = (int)(viewHeight * 0.5 + amplitude);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)}, this, redirect, false, 4316, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // init is called here because getMeasuredWidth and getMeasuredHeight are valid only after
        // super.onMeasure.
        init();
    }

    @Override
    public void onDraw(Canvas canvas) {
        if(PatchProxy.proxy(new Object[]{canvas}, this, redirect, false, 4317, new Class[]{Canvas.class}, Void.TYPE).isSupported){
            return;
        }
        // The radius is half the width minus 5. For width 200 that gives centre x 100 and radius
        // 95, matching the inset bounds.
        canvas.drawCircle(viewWidth / 2, viewHeight / 2, viewWidth / 2 - 5, outlinePaint);
        canvas.drawPath(wavePath, wavePaint);
        canvas.drawPath(shadowPath, shadowPaint);
        // Schedules the next path rebuild. The task's invalidate brings draw back here, which
        // keeps the animation running.
        postDelayed(redrawTask, 4);
    }

    // Rebuilds both wave paths with a shifted phase and requests a redraw
    protected class RedrawTask implements Runnable {
        public static ChangeQuickRedirect redirect;

        public RedrawTask() {}

        /**
         * Runs on the UI thread through postDelayed, so it can reset the paths and call invalidate
         * directly.
         */
        @Override
        public void run() {
            if(PatchProxy.proxy(new Object[0], this, redirect, false, 4318, new Class[0], Void.TYPE).isSupported){
                return;
            }
            wavePath.reset();
            shadowPath.reset();
            // Android measures angles clockwise from 3 o'clock. A 145 degree sweep from 17.5
            // degrees ends at 162.5 degrees, tracing the lower part of the oval, and the wave
            // lines then continue from that end point.
            wavePath.addArc(bounds, 17.5f, 145);
            shadowPath.addArc(bounds, 17.5f, 145);

            offset += 5;
            // cos(PI * x / (W - 5)) repeats every 2 * (W - 5) px. For W = 200 the offset wraps at
            // 390, so the restart causes no visible jump.
            if (offset >= (viewWidth - 5) * 2) {
                offset = 0;
            }

            // Cosine wave around the baseline; the shadow path is its mirror image
            for (int i = 5; i < viewWidth - 5; i++) {
                // The float cast keeps the division fractional. Across the drawn width the
                // argument advances by about PI, so roughly half a wave period is visible at once.
                wavePath.lineTo(i, (float) (baseline + (amplitude * Math.cos(Math.PI * ((float) (offset + i) / (viewWidth - 5))))));
                shadowPath.lineTo(i, (float) (baseline - (amplitude * Math.cos(Math.PI * ((float) (offset + i) / (viewWidth - 5))))));
            }
            // Closing joins the last wave point back to the arc's start, giving a filled shape
            // bounded by the arc below and the wave above.
            wavePath.close();
            shadowPath.close();
            // Triggers onDraw, which posts this task again.
            invalidate();
        }
    }

}
