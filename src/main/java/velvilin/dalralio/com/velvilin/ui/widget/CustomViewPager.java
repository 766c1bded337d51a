/*
 * A ViewPager meant to sit inside another pager, set with setParentPager. On touch down it blocks
 * the parent from intercepting, so horizontal swipes page this pager. It releases the parent once
 * the finger drags past the first or last page, or when the gesture ends. Without a parent pager
 * every event goes straight to the normal ViewPager handling.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class CustomViewPager extends ViewPager {
    public static ChangeQuickRedirect redirect;
    /**
     * When null, dispatchTouchEvent skips all parent handling.
     */
    private ViewPager parentPager;
    /**
     * 1 while this pager keeps the gesture, 0 after it has released it to the parent. Reset to 1
     * on each touch down.
     */
    private int state = 1;
    /**
     * X at touch down. Move events measure drag direction against it.
     */
    private float downX;

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{event}, this, redirect, false, 4319, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        if (parentPager != null) {
            float currentX = event.getX();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Claims the gesture at its start. Until a release below, the parent and its
                    // ancestors do not intercept.
                    parentPager.requestDisallowInterceptTouchEvent(true);
                    state = 1;
                    downX = currentX;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Hand the gesture back to the parent when swiping past the first or last page
                    if (state == 1) {
                        // Example: a down at x 100 and a move to x 106 gives +6, so a rightward
                        // drag on page 0 releases. The 5 px dead zone ignores jitter.
                        if (currentX - downX > 5 && getCurrentItem() == 0) {
                            state = 0;
                            parentPager.requestDisallowInterceptTouchEvent(false);
                        }
                        // Calls getAdapter() without a null check, so an adapter must be set
                        // before touches arrive. A leftward drag of more than 5 px on the last
                        // page releases the gesture.
                        if (currentX - downX < -5 && getCurrentItem() == getAdapter().getCount() - 1) {
                            state = 0;
                            parentPager.requestDisallowInterceptTouchEvent(false);
                        }
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    // Clears the request at gesture end, so the next gesture starts without a
                    // stale block.
                    parentPager.requestDisallowInterceptTouchEvent(false);
                    break;
            }
        }
        // Events are always passed on, so this pager still scrolls whether or not the parent was
        // released.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, redirect, false, 4320, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ev}, this, redirect, false, 4321, new Class[]{MotionEvent.class}, Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return super.onTouchEvent(ev);
    }

    public void setParentPager(ViewPager parentPager) {
        this.parentPager = parentPager;
    }
}
