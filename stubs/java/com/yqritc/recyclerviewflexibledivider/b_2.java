// Stand-in for recyclerview-flexibledivider (com.yqritc.recyclerviewflexibledivider, not served): horizontal item dividers, obfuscated as b_2 with builder a_2.
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class b_2 extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int size;
    private final boolean showLast;

    b_2(a_2 builder) {
        paint.setColor(builder.color);
        size = builder.size;
        showLast = builder.showLast;
    }

    private boolean hasDivider(View child, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(child);
        RecyclerView.Adapter adapter = parent.getAdapter();
        return position != RecyclerView.NO_POSITION
                && (showLast || adapter == null || position < adapter.getItemCount() - 1);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(child, parent)) {
                continue;
            }
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            int top = child.getBottom() + lp.bottomMargin + Math.round(child.getTranslationY());
            c.drawRect(left, top, right, top + size, paint);
        }
    }

    /** Builder of the divider. */
    public static class a_2 {
        private int size = 1;
        /**
         * Colour stays 0, which is transparent, unless a(int) sets it, and the context given to
         * the builder is unused; the library instead draws the theme's list divider drawable when
         * no colour is given, so here only the gap shows.
         */
        private int color;
        private boolean showLast;

        public a_2(Context context) {
        }

        /** Divider height in pixels. */
        public a_2 b(int size) {
            this.size = size;
            return this;
        }

        /** Divider colour. */
        public a_2 a(int color) {
            this.color = color;
            return this;
        }

        /** Also draws a divider below the last item. */
        public a_2 a() {
            showLast = true;
            return this;
        }

        public b_2 c() {
            return new b_2(this);
        }
    }
}
