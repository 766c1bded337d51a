/*
 * A flow layout: children go left to right and wrap to a new row when the next one would pass the
 * inner width. onMeasure flows the children to find the content size and a square item size of
 * width / line_count. onLayout repeats the same flow into rows and rowHeights, then positions each
 * child. onFinishInflate appends a camera-icon add button whose click asks photoListener for
 * camera and storage access. The constructor reads max_count, line_count, item_margin and
 * icon_size from the camera_flow_layout attributes.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ui.R;

import java.util.ArrayList;
import java.util.List;

public class MyAutoPhotoLayout extends LinearLayout {
    public static ChangeQuickRedirect redirect;
    private static final int addIconRes = R.mipmap.evaluate_icon_camera;
    private static final RequestOptions imageOptions = new RequestOptions().fitCenter().diskCacheStrategy(DiskCacheStrategy.NONE);
    private int currentCount = 0;
    private int maxCount = 0;
    private int lineCount = 0;
    private AppCompatImageView addButton = null;
    private LinearLayout.LayoutParams itemParams = null;
    private int extraCount = 0;
    private AppCompatImageView previewIcon = null;
    private int itemMargin = 0;
    /**
     * When null, tapping the add button does nothing.
     */
    private StatusBarFragment photoListener = null;
    private List<View> pendingViews = null;
    private float iconSize = 0;
    private boolean autoLayout = false;
    private boolean editable = false;
    private AlertDialog dialog = null;
    /**
     * Children grouped per row, with each row's tallest height in rowHeights. Both are rebuilt on
     * every onLayout.
     */
    private List<List<View>> rows = new ArrayList<>();
    private List<Integer> rowHeights = new ArrayList<>();

    public MyAutoPhotoLayout(Context context) {
        this(context, null);
    }

    public MyAutoPhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyAutoPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults are max count 1, line count 3, item margin 0 and icon size 20. The array must
        // be recycled after reading.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.camera_flow_layout);
        maxCount = array.getInt(R.styleable.camera_flow_layout_max_count, 1);
        lineCount = array.getInt(R.styleable.camera_flow_layout_line_count, 3);
        itemMargin = array.getInt(R.styleable.camera_flow_layout_item_margin, 0);
        iconSize = array.getInt(R.styleable.camera_flow_layout_icon_size, 20);
        array.recycle();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if(PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec),new Integer(heightMeasureSpec)}, this, redirect, false, 4333, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int width = 0;
        int height = 0;
        int lineWidth = 0;
        int heightInLine =0;

        int childCount = getChildCount();

        // Flow the children into rows to find the wrapped content size
        for (int i = 0;i<childCount; i++)
        {

            View child = getChildAt(i);
            // Measures each child against the parent's specs, accounting for padding, before
            // reading its size.
            measureChild(child,widthMeasureSpec,heightMeasureSpec);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();

            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight =  child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // Wrap rule: with 300 px of inner width and 100 px children including margins, three
            // fit (300 is not more than 300), and the fourth starts a new row.
            if (lineWidth + childWidth > widthSize - getPaddingLeft() - getPaddingRight())
            {
                width = Math.max(width,lineWidth);

                lineWidth = childWidth;
                height +=heightInLine;
                heightInLine = childHeight;
            } else
            {
                lineWidth += childWidth;
                heightInLine = Math.max(heightInLine,childHeight);
            }

            // The last child flushes the open row into width and height. With no children both
            // stay 0, leaving only padding.
            if (i == childCount - 1)
            {
                width = Math.max(lineWidth,width);
                height+=heightInLine;
            }

        }


        // An EXACTLY spec keeps the given size. Any other mode takes the flowed content size plus
        // padding.
        int measuredWidth = widthSize;
        if (widthMode != MeasureSpec.EXACTLY)
            measuredWidth = width + getPaddingLeft()
                    + getPaddingRight();
        if (heightMode != MeasureSpec.EXACTLY)
            heightSize = height + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(measuredWidth, heightSize);
        // Square item size taken from the spec width
        int itemSize = widthSize / lineCount;
        itemParams = new LinearLayout.LayoutParams(itemSize, itemSize);

    }


    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        if(PatchProxy.proxy(new Object[]{new Byte(changed?(byte)1:(byte)0),new Integer(l),new Integer(t),new Integer(r),new Integer(b)}, this, redirect, false, 4334, new Class[]{Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported){
            return;
        }
        // onLayout can run many times, so old rows are cleared first.
        rows.clear();
        rowHeights.clear();

        int width = getWidth();

        int lineWidth = 0;
        int lineHeight = 0;

        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();

        for (int i = 0; i < cCount; i++)
        {
            View child = getChildAt(i);

            MarginLayoutParams lp = (MarginLayoutParams) child
                    .getLayoutParams();

            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // Same wrap test as onMeasure. If the first child alone is wider than the row, an
            // empty row of height 0 is added before it.
            if (childWidth + lineWidth + lp.leftMargin + lp.rightMargin > width - getPaddingLeft() - getPaddingRight())
            {
                rowHeights.add(lineHeight);
                rows.add(lineViews);

                lineWidth = 0;
                // The new row's height starts from the child that caused the wrap.
                lineHeight = childHeight + lp.topMargin + lp.bottomMargin;
                lineViews = new ArrayList<View>();
            }
            lineWidth += childWidth + lp.leftMargin + lp.rightMargin;
            lineHeight = Math.max(lineHeight, childHeight + lp.topMargin
                    + lp.bottomMargin);

            lineViews.add(child);
        }

        // Flushes the last open row. With no children this adds one empty row.
        rowHeights.add(lineHeight);
        rows.add(lineViews);

        int left = getPaddingLeft();
        int top = getPaddingTop();

        int lineNum = rows.size();

        for (int i = 0; i < lineNum; i++)
        {
            lineViews = rows.get(i);
            lineHeight = rowHeights.get(i);
            for (int j = 0; j < lineViews.size(); j++)
            {
                View child = lineViews.get(j);

                // GONE children still count when rows are split, but they are neither placed nor
                // advance left.
                if (child.getVisibility() == View.GONE) {
                    continue;
                }

                MarginLayoutParams lp = (MarginLayoutParams) child
                        .getLayoutParams();

                int lc = left + lp.leftMargin;
                int tc = top + lp.topMargin;
                int rc = lc + child.getMeasuredWidth();
                int bc = tc + child.getMeasuredHeight();

                // The right edge is pulled in by itemMargin to leave a gap: a 100 px child with
                // margin 8 is laid out 92 px wide.
                child.layout(lc, tc, rc - itemMargin, bc);

                left += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            }

            left = getPaddingLeft();
            top += lineHeight;
        }
        // itemParams comes from the preceding onMeasure. Setting it here requests another layout,
        // which sizes the add button to the square item size.
        if (addButton != null) addButton.setLayoutParams(itemParams);
    }

    private void addAddButton() {
        if(PatchProxy.proxy(new Object[0], this, redirect, false, 4335, new Class[0], Void.TYPE).isSupported){
            return;
        }
        addButton = new AppCompatImageView(getContext());
        addButton.setImageResource(addIconRes);
        addButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect redirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, redirect, false, 4342, new Class[]{View.class}, Void.TYPE).isSupported){
                    return;
                }
                if (photoListener != null) photoListener.requestCameraAndStorage();
            }
        });
        // Added after the inflated children, so the add button is the last child in the flow.
        addView(addButton);
    }

    @Override
    public void onFinishInflate() {
        if(PatchProxy.proxy(new Object[0], this, redirect, false, 4336, new Class[0], Void.TYPE).isSupported){
            return;
        }
        // super runs first so inflated children exist before the add button is appended after
        // them. The dialog is created but not shown here.
        super.onFinishInflate();
        addAddButton();
        dialog = new AlertDialog.Builder(getContext()).create();

    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{attrs}, this, redirect, false, 4337, new Class[]{AttributeSet.class}, LinearLayout.LayoutParams.class);
        if(result.isSupported){
            return (LinearLayout.LayoutParams) result.result;
        }
        // LinearLayout.LayoutParams extends MarginLayoutParams, so the casts in onMeasure and
        // onLayout hold for inflated children.
        return new LinearLayout.LayoutParams(getContext(), attrs);
    }
}
