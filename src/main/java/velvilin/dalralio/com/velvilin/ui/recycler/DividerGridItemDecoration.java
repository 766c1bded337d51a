package velvilin.dalralio.com.velvilin.ui.recycler;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;

/**
 * Even spacing (px) between the cells of a grid or staggered grid: half a space on each side of a
 * cell, a full space below it.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public DividerGridItemDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        final SpanInfo params = spanOf(view, parent);
        if (params.fullSpan) {
            outRect.set(0, 0, 0, space);
            return;
        }
        // Outer cells get a full space on the outer side, so every gap in the row is one space.
        final int left = params.index == 0 ? space : space / 2;
        final int right = params.index + params.size == params.count ? space : space / 2;
        outRect.set(left, 0, right, space);
    }

    private static SpanInfo spanOf(View view, RecyclerView parent) {
        final SpanInfo result = new SpanInfo();
        final RecyclerView.LayoutManager manager = parent.getLayoutManager();
        if (manager instanceof StaggeredGridLayoutManager) {
            final StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
            result.count = ((StaggeredGridLayoutManager) manager).getSpanCount();
            result.index = lp.getSpanIndex();
            result.fullSpan = lp.isFullSpan();
        } else if (manager instanceof GridLayoutManager) {
            final GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
            result.count = ((GridLayoutManager) manager).getSpanCount();
            result.index = lp.getSpanIndex();
            result.size = lp.getSpanSize();
            result.fullSpan = lp.getSpanSize() == result.count;
        }
        return result;
    }

    private static final class SpanInfo {
        int count = 1;
        int index = 0;
        int size = 1;
        boolean fullSpan = false;
    }
}
