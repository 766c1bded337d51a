/*
 * Draws the list divider in two passes that must agree: getItemOffsets reserves the divider's
 * height under a row, and onDraw calls it again for each attached child to paint a rectangle
 * exactly into that reserved gap, spanning the list's width inside its padding.
 */
package velvilin.dalralio.com.velvilin.ui.recycler;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.ColorInt;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A divider of the given colour and thickness (px) below every item but the last.
 */
public class BaseDecoration extends RecyclerView.ItemDecoration {

    private final Paint mPaint = new Paint();
    /**
     * Divider thickness in px, used both as the reserved bottom offset and as the painted height.
     */
    private final int mSize;

    private BaseDecoration(@ColorInt int color, int size) {
        mPaint.setColor(color);
        mSize = size;
    }

    public static BaseDecoration create(Context context, @ColorInt int color, int size) {
        return new BaseDecoration(color, size);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final int position = parent.getChildAdapterPosition(view);
        final int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // With 3 items, positions 0 and 1 get mSize below and position 2 gets 0; with no adapter,
        // count is 0 and no row gets space.
        outRect.set(0, 0, 0, position < count - 1 ? mSize : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        final int left = parent.getPaddingLeft();
        final int right = parent.getWidth() - parent.getPaddingRight();
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final Rect offsets = new Rect();
            getItemOffsets(offsets, child, parent, state);
            // Rows given no bottom offset, such as the last one, get no divider.
            if (offsets.bottom > 0) {
                // Starting below the bottom margin puts the rectangle inside the gap the offset
                // reserved rather than over the row.
                final int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
                c.drawRect(left, top, right, top + offsets.bottom, mPaint);
            }
        }
    }
}
