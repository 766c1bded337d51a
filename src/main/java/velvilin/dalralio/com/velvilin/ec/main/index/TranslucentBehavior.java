/*
 * Fades a Toolbar's background in as content scrolls inside a CoordinatorLayout. The Toolbar
 * depends on the child whose id is scroll_view and accepts every nested scroll. On each
 * pre-scroll, dy is added to a running distance, which is clamped at zero. While that distance is
 * within the Toolbar's bottom edge, the alpha grows in proportion to it. Past that edge, the
 * background is the opaque target color.
 */
package velvilin.dalralio.com.velvilin.ec.main.index;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.RgbValue;

public class TranslucentBehavior extends CoordinatorLayout.Behavior<Toolbar> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * A fixed RGB color, set in the constructor; only its alpha changes during the fade.
     */
    private final RgbValue targetColor;
    /**
     * Accumulated vertical scroll in pixels, counted from the top. It is clamped to zero after
     * every update.
     */
    private int distanceY;

    @Override // android.support.design.widget.CoordinatorLayout.Behavior
    public boolean layoutDependsOn(CoordinatorLayout coordinatorLayout, Toolbar toolbar, View view) {
        return isScrollViewDependency(coordinatorLayout, toolbar, view);
    }

    @Override // android.support.design.widget.CoordinatorLayout.Behavior
    public void onNestedPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull View view, int dx, int dy, @NonNull int[] consumed, int type) {
        onToolbarPreScroll(coordinatorLayout, toolbar, view, dx, dy, consumed, type);
    }

    @Override // android.support.design.widget.CoordinatorLayout.Behavior
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return acceptNestedScroll(coordinatorLayout, toolbar, directTargetChild, target, axes, type);
    }

    /**
     * The (Context, AttributeSet) signature is the one CoordinatorLayout needs to create a
     * behavior declared in layout XML.
     */
    public TranslucentBehavior(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.distanceY = 0;
        this.targetColor = RgbValue.create(253, 144, 104);
    }

    public boolean isScrollViewDependency(CoordinatorLayout coordinatorLayout, Toolbar toolbar, View view) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coordinatorLayout, toolbar, view}, this, changeQuickRedirect, false, 735, new Class[]{CoordinatorLayout.class, Toolbar.class, View.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // The dependency is chosen by view id alone, whatever type the view has.
        return view.getId() == R.id.scroll_view;
    }

    public void onToolbarPreScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull View view, int dx, int dy, @NonNull int[] consumed, int type) {
        if (PatchProxy.proxy(new Object[]{coordinatorLayout, toolbar, view, new Integer(dx), new Integer(dy), consumed, new Integer(type)}, this, changeQuickRedirect, false, 736, new Class[]{CoordinatorLayout.class, Toolbar.class, View.class, Integer.TYPE, Integer.TYPE, int[].class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onNestedPreScroll(coordinatorLayout, toolbar, view, dx, dy, consumed, type);
        int bottom = coordinatorLayout.getBottom();
        Log.e("TranslucentBehavior", "coordinatorLayout.getTop():" + coordinatorLayout.getTop() + "--bottom==" + bottom);
        // dy adds up across calls. For example, 30 followed by -50 gives -20, which the check
        // below resets to 0.
        this.distanceY = this.distanceY + dy;
        int targetHeight = toolbar.getBottom();
        if (this.distanceY <= 0) {
            this.distanceY = 0;
        }
        Log.e("TranslucentBehavior", "targetHeight:" + targetHeight + "--mDistanceY===" + this.distanceY + "--dy===" + dy);
        int distance = this.distanceY;
        if (distance > 0 && distance <= targetHeight) {
            // The alpha is distance over the toolbar's bottom, scaled to 255. With a bottom of 200
            // and a distance of 50, 0.25 × 255 = 63.75, truncated to 63.
            toolbar.setBackgroundColor(Color.argb((int) ((((float) distance) / ((float) targetHeight)) * 255.0f), this.targetColor.red(), this.targetColor.green(), this.targetColor.blue()));
        } else if (this.distanceY > targetHeight) {
            // Once the distance passes the toolbar's bottom, the color is set fully opaque.
            toolbar.setBackgroundColor(Color.rgb(this.targetColor.red(), this.targetColor.green(), this.targetColor.blue()));
        }
    }

    public boolean acceptNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull Toolbar toolbar, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Returns true for every axis and scroll type, so this behavior receives all nested scroll
        // events from the CoordinatorLayout.
        return true;
    }
}
