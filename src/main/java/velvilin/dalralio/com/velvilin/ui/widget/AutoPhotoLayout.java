/*
 * Lays out children left to right in rows, wrapping to a new row whenever the next child, margins
 * included, would pass the width inside the padding. Row count, item margin and other settings
 * come from XML attributes. After inflation a camera image button is appended as the last child,
 * and its click goes to the delegate, so setDelegate must be called first. onMeasure builds square
 * params of width divided by lineCount, which onLayout gives to the button, so onLayout relies on
 * onFinishInflate and onMeasure having run.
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

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ui.R;

import java.util.ArrayList;
import java.util.List;

public class AutoPhotoLayout extends LinearLayout {

    private static final int cameraIcon = R.mipmap.evaluate_icon_camera;

    private int lineIndex = 0;
    private int maxCount = 0;
    /**
     * Items per row used to size the button. It defaults to 3 and divides the width in onMeasure,
     * so it must not be zero.
     */
    private int lineCount = 0;

    private AppCompatImageView addButton = null;
    private LayoutParams itemLayoutParams = null;
    private int spacing = 0;
    private AppCompatImageView thumbnailView = null;
    /**
     * Pixels cut from each child's right edge during layout. It is read with getInt, so the
     * attribute is a plain integer.
     */
    private int itemMargin = 0;
    /**
     * Static, so one list of rows is shared by every instance of this layout. onLayout clears and
     * refills it on each pass.
     */
    private final static List<List<View>> rowViews = new ArrayList<>();
    private final static List<Integer> lineHeights = new ArrayList<>();
    private StatusBarFragment delegate = null;
    private float iconSize = 0;
    private AlertDialog dialog = null;
    private final static RequestOptions requestOptions = new RequestOptions()
            .fitCenter()
            .diskCacheStrategy(DiskCacheStrategy.NONE);

    public AutoPhotoLayout(Context context) {
        this(context, null);
    }

    public AutoPhotoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoPhotoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        //获取自定义属性
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.camera_flow_layout);
        maxCount = typedArray.getInt(R.styleable.camera_flow_layout_max_count, 1);
        lineCount = typedArray.getInt(R.styleable.camera_flow_layout_line_count, 3);
        itemMargin = typedArray.getInt(R.styleable.camera_flow_layout_item_margin, 0);
        iconSize = typedArray.getInt(R.styleable.camera_flow_layout_icon_size, 20);
        // Released once all values are read; the TypedArray must not be used afterwards.
        typedArray.recycle();
    }

    public final void setDelegate(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //测量策略
        //父容器中测量大小
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int wMode = MeasureSpec.getMode(widthMeasureSpec);
        //父容器中测量高度
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int hMode = MeasureSpec.getMode(heightMeasureSpec);

        //自限长度
        int lineW = 0;
        int maxLineW = 0;

        int lineH = 0;
        int maxLineH = 0;

        //获取子视图个数
        int cCount = getChildCount();
        for (int i = 0; i < cCount; i++) {
            View item = getChildAt(i);
            //测量子View的宽高
            measureChild(item, widthMeasureSpec, heightMeasureSpec);
            //获取layoutparams
            final MarginLayoutParams params = (MarginLayoutParams) item.getLayoutParams();
            final int itemW = item.getMeasuredWidth() + params.leftMargin + params.rightMargin;
            //如果加入当前View之后大于父控件
            final int itemH = item.getMeasuredHeight() + params.topMargin + params.bottomMargin;

            // Example: with a 300 px inner width and 100 px items, the first three sum to 300,
            // which does not exceed 300, so they share a row. The fourth makes 400 and wraps.
            if (lineW + itemW > width - getPaddingLeft() - getPaddingRight()) {
                // 换行
                maxLineW = Math.max(maxLineW, lineW);
                lineW = itemW;

                // The finished row's tallest height adds to the total before the new row starts
                // with this item's height.
                maxLineH += lineH;
                lineH = itemH;
            } else {
                lineW += itemW;
                // 一行可能有高矮不一样的布局
                lineH = Math.max(lineH, itemH);
            }
            // The last item's row never triggers a wrap, so it is closed here. With no children,
            // both maxima stay 0.
            if (i == cCount - 1) {
                maxLineW = Math.max(maxLineW, lineW);
                maxLineH += lineH;
            }
        }
        int realW = 0;
        int realH = 0;
        // EXACTLY takes the parent's size as given. Other modes use the widest row and the summed
        // row heights plus padding.
        if (wMode == MeasureSpec.EXACTLY) {
            realW = width;
        } else {
            realW = maxLineW + getPaddingLeft();
            realW = realW + getPaddingRight();
        }

        if (hMode == MeasureSpec.EXACTLY) {
            realH = height;
        } else {
            realH = maxLineH + getPaddingTop();
            realH = realH + getPaddingBottom();
        }
        //最终测量结果
        setMeasuredDimension(realW, realH);
        // Uses the spec width, not the padded inner width: with 300 px and lineCount 3, the button
        // params become 100 by 100.
        final int itemLength = width / lineCount;
        itemLayoutParams = new LayoutParams(itemLength, itemLength);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Rows are rebuilt from scratch on each pass, using the sizes measured in onMeasure.
        rowViews.clear();
        lineHeights.clear();
        int width = getWidth();
        int lineW = 0;
        int lineH = 0;
        List<View> lineViews = new ArrayList<>();
        int cCount = getChildCount();
        //默认为第一行
        for (int i = 0; i < cCount; i++) {
            View item = getChildAt(i);
            MarginLayoutParams params = (MarginLayoutParams) item.getLayoutParams();
            int iw = item.getMeasuredWidth();
            int ih = item.getMeasuredHeight();
            //如果排布多个换行，那么就能容纳若干行,每一行都有自己的特点
            if (iw + lineW + params.leftMargin + params.rightMargin
                    > width - getPaddingLeft() - getPaddingRight()) {
                lineHeights.add(lineH);
                // 将之前的内容添加进去
                rowViews.add(lineViews);
                lineW = 0;
                lineH = ih + params.topMargin + params.bottomMargin;
                lineViews = new ArrayList<>();
            }
            lineW += iw + params.leftMargin + params.rightMargin;
            lineH = Math.max(lineH, (ih + params.topMargin + params.bottomMargin));
            lineViews.add(item);
        }
        // 最后一行
        lineHeights.add(lineH);
        rowViews.add(lineViews);
        // 设置位置
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // 行数
        int lineNum = rowViews.size();
        for (int i = 0; i < lineNum; i++) {
            lineViews = rowViews.get(i);
            lineH = lineHeights.get(i);

            int lineViewCount = lineViews.size();
            for (int j = 0; j < lineViewCount; j++) {
                View child = lineViews.get(j);
                if (child.getVisibility() == View.GONE) {
                    continue;
                }
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                int cl = left + lp.leftMargin;
                int ct = top + lp.topMargin;
                // The right edge is pulled in by itemMargin, so the child is drawn narrower than
                // measured. The next child still starts after its full width.
                int cr = cl + child.getMeasuredWidth() - itemMargin;
                int cb = ct + child.getMeasuredHeight();
                child.layout(cl, ct, cr, cb);
                left += child.getMeasuredWidth() + lp.rightMargin + lp.leftMargin;
            }
            left = getPaddingLeft();
            // The next row starts below this row's tallest item.
            top += lineH;
        }
        // setLayoutParams requests another layout, so the button's square size from onMeasure
        // takes effect on a later pass.
        addButton.setLayoutParams(itemLayoutParams);
    }

    /**
     * Creates the camera button and appends it with addView, so it follows the children inflated
     * from XML.
     */
    private void addCameraButton() {
        addButton = new AppCompatImageView(getContext());
        addButton.setImageResource(cameraIcon);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands a task to the delegate to run under camera permission. The delegate is
                // null until setDelegate is called.
                delegate.runWithCameraPermission(new Runnable() {
                    @Override
                    public void run() {
                    }
                });
            }
        });
        addView(addButton);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super, so the XML children already exist and the button lands last.
        addCameraButton();
        dialog = new AlertDialog.Builder(getContext()).create();
    }
}
