/*
 * Draws separator lines between the items of a RecyclerView laid out by a LinearLayoutManager,
 * giving every third item's separator the wide drawable and the rest the narrow one.
 * getItemOffsets reserves a gap after each item, below it in vertical lists and to its right in
 * horizontal ones. onDrawOver then paints the chosen drawable into that gap through drawHorizontal
 * or drawVertical, depending on the stored orientation. The orientation must be
 * LinearLayoutManager.HORIZONTAL or VERTICAL, and both the constructor and setOrientation reject
 * any other value. Both drawables are loaded once in the constructor and reused for every draw,
 * with their bounds set again just before each draw call.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.settings;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.util.ScreenUtil;

/**
 * 水平方向的分割线样式
 * 垂直方向的分割线样式
 */

public class OrientedDividerDecoration extends RecyclerView.ItemDecoration{
    /**
     * Markers compared only inside this class; an item's divider type is worked out again from its
     * adapter position on every offset and draw pass rather than stored.
     */
    public static int TYPE_WIDER = 1;
    public static int TYPE_NARROW =2;

    /**
     * Their intrinsic sizes set both the reserved gap in getItemOffsets and the thickness of the
     * line painted into it.
     */
    private Drawable wideDivider;
    private Drawable narrowDivider;
    private int orientation;
    /**
     * Kept only so drawVertical can read the screen width.
     */
    private Context context;

    public OrientedDividerDecoration(Context context,int orientation){
        this.context = context;
        this.orientation = orientation;
        // Loaded once here; each later draw moves and repaints these same instances.
        wideDivider = context.getResources().getDrawable(R.drawable.item_divider_wider);
        narrowDivider = context.getResources().getDrawable(R.drawable.item_divider_narrow);
        // Validates the value, so an orientation other than HORIZONTAL or VERTICAL throws
        // IllegalArgumentException out of the constructor.
        setOrientation(orientation);
    }

    /**
     * 设置分割线的方向
     * @param orientation
     */

    public void setOrientation(int orientation) {
        // Returns at once when PatchProxy reports that a Robust patch handled the call; every
        // method in this class opens with the same kind of guard.
        if(PatchProxy.proxy(new Object[]{orientation}, this, changeQuickRedirect, false, 3364, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) return;
        if(orientation != LinearLayoutManager.HORIZONTAL && orientation != LinearLayoutManager.VERTICAL){
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    /**
     * itemDecoration在Recyclerview中的作用时机有两个：
     * onDraw()和onDrawOver()，他们是先后执行的，所以如果我们既在onDraw()中绘制了内容，
     * 又在onDrawOver()中绘制内容，会叠加在一起。而getItemOffsets()是空出间隔，
     * 不会覆盖到item上面，只有绘制的时候会覆盖上面，并且当有对个divider时，
     * 如果修改了divider的高度，那么后面的divider会覆盖前面的divider
     *
     * @param c
     * @param parent
     * @param state
     */
    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 3365, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        // A horizontal list places items side by side, so its separators are vertical lines from
        // drawVertical; a vertical list stacks items and gets horizontal lines from
        // drawHorizontal. Painting in onDrawOver puts the lines above the children.
        if(orientation == LinearLayoutManager.HORIZONTAL){
            drawVertical(c,parent,state);
        }else if(orientation == LinearLayoutManager.VERTICAL){
            drawHorizontal(c,parent,state);
        }
    }

    private void drawHorizontal(Canvas c, RecyclerView parent,RecyclerView.State state){
        if(PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 3366, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        // Each line spans the parent's width inside its left and right padding.
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();

        final int childCount = parent.getChildCount();

        // Stops one short of childCount, so the last attached child gets no line beneath it.
        for (int i = 0; i < childCount-1; i++) {
            final View child = parent.getChildAt(i);
            int type ;
            // Positions 2, 5, 8 and so on get the wide divider: for position 2, (2+1)%3 == 0,
            // while position 0 gives 1 and stays narrow. A view without an adapter position
            // returns NO_POSITION (-1), and (-1+1)%3 == 0 also selects wide.
            int position = parent.getChildAdapterPosition(child);
            if((position + 1) % 3 == 0){
                type = TYPE_WIDER;
            }else{
                type = TYPE_NARROW;
            }
            if(type == TYPE_WIDER){
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // The line starts just under the child's bottom margin, inside the gap
                // getItemOffsets left, and is as tall as the drawable's intrinsic height.
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + wideDivider.getIntrinsicHeight();
                wideDivider.setBounds(left,top,right,bottom);
                wideDivider.draw(c);

            }else if(type == TYPE_NARROW){
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int top = child.getBottom() + params.bottomMargin;
                final int bottom = top + narrowDivider.getIntrinsicHeight();
                narrowDivider.setBounds(left,top ,right,bottom);
                narrowDivider.draw(c);
            }
        }
    }


    private void drawVertical(Canvas c, RecyclerView parent,RecyclerView.State state){
        if(PatchProxy.proxy(new Object[]{c, parent, state}, this, changeQuickRedirect, false, 3367, new Class[]{Canvas.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        // Vertical lines run the parent's height inside its top and bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getHeight() - parent.getPaddingBottom();
        final int childCount = parent.getChildCount();

        // Narrow lines start lower by a tenth of the screen width, e.g. 108 px on a 1080-px-wide
        // screen, while wide lines run the full height.
        int offset = ScreenUtil.getScreenWidth(context)/10;
        // Unlike drawHorizontal, this loop includes the last attached child.
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            int type ;
            int position = parent.getChildAdapterPosition(child);
            if((position + 1) % 3 == 0){
                type = TYPE_WIDER;
            }else{
                type = TYPE_NARROW;
            }
            if(type == TYPE_WIDER){
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                // Each line begins right after the child's right margin and is as wide as the
                // drawable's intrinsic width.
                final int left = child.getRight() + params.rightMargin;
                final int right = left + wideDivider.getIntrinsicWidth();
                wideDivider.setBounds(left,top,right,bottom);
                wideDivider.draw(c);

            }else if(type == TYPE_NARROW){
                final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
                final int left = child.getRight() + params.rightMargin;
                final int right = left + narrowDivider.getIntrinsicWidth();
                narrowDivider.setBounds(left,top + offset ,right,bottom);
                narrowDivider.draw(c);
            }

        }
    }
    /**
     * Sets a right inset in horizontal lists and a bottom inset in vertical ones. In horizontal
     * lists both branches take the wide drawable's intrinsic width; in vertical lists a wide
     * position gets the wide drawable's height and every other position the narrow one's.
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if(PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 3368, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported) return;
        int type ;
        // Same every-third-position rule as the draw methods, so in vertical lists each gap
        // matches the line drawn into it.
        int position = parent.getChildAdapterPosition(view);
        if((position + 1) % 3 == 0){
            type = TYPE_WIDER;
        }else{
            type = TYPE_NARROW;
        }
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            if(type == TYPE_WIDER){
                outRect.set(0, 0, wideDivider.getIntrinsicWidth(), 0);
            }else if(type == TYPE_NARROW){
                outRect.set(0, 0, wideDivider.getIntrinsicWidth(), 0);
            }
        } else if (orientation == LinearLayoutManager.VERTICAL) {
            if(type == TYPE_WIDER){
                outRect.set(0, 0, 0, wideDivider.getIntrinsicHeight());
            }else if(type == TYPE_NARROW){
                outRect.set(0, 0, 0, narrowDivider.getIntrinsicHeight());
            }
        }
    }

    /**
     * Static hook handed to each PatchProxy.proxy call in this class, shared by all instances.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
}
