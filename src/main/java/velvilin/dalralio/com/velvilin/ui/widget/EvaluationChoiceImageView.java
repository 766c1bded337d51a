/*
 * Keeps a horizontal row of item views. The first imageCount items hold picked images, and while
 * imageCount is below maxCount one trailing empty item serves as the add button. addImage fills
 * that trailing item in place and then appends a fresh one. onDeleteImage removes an image item
 * and appends a new empty item if the row had been full. Each item reports clicks with its own
 * view, and the item's position decides whether the click counts as an image click or an add
 * click.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import velvilin.dalralio.com.velvilin.ui.R;

/**
 * A row of picked images for a review, ending with an empty "add" item while fewer than the
 * maximum are picked. The listeners get the add click, and the index of a deleted or clicked image.
 */
public class EvaluationChoiceImageView extends LinearLayout implements EvaluationChioceImageItem.OnChildClickListener {

    public interface OnAddImageListener {
        void onAddImage();
    }

    public interface OnDeleteImageListener {
        void onDeleteImage(int index);
    }

    public interface OnImageClickListener {
        void onImageClick(int index);
    }

    private final int maxCount;
    private final int itemSize;
    private final int itemMargin;
    /**
     * Number of items holding an image; they come first, the add item (if any) last.
     */
    private int imageCount = 0;
    private OnAddImageListener onAddImageListener;
    private OnDeleteImageListener onDeleteImageListener;
    private OnImageClickListener onImageClickListener;

    public EvaluationChoiceImageView(Context context) {
        this(context, null);
    }

    public EvaluationChoiceImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        final float density = context.getResources().getDisplayMetrics().density;
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.EvaluationChoiceImageView);
        // Defaults are 3 images, 70dp square items and an 8dp right margin.
        maxCount = a.getInt(R.styleable.EvaluationChoiceImageView_ecv_max_count, 3);
        itemSize = a.getDimensionPixelSize(R.styleable.EvaluationChoiceImageView_ecv_item_size, (int) (70 * density));
        itemMargin = a.getDimensionPixelSize(R.styleable.EvaluationChoiceImageView_ecv_item_margin, (int) (8 * density));
        a.recycle();
        // The row starts with a single add item, so it is never empty.
        addEmptyItem();
    }

    public void setOnClickAddImageListener(OnAddImageListener listener) {
        this.onAddImageListener = listener;
    }

    public void setOnClickDeleteImageListener(OnDeleteImageListener listener) {
        this.onDeleteImageListener = listener;
    }

    public void setOnClickImageListener(OnImageClickListener listener) {
        this.onImageClickListener = listener;
    }

    /**
     * Shows the image in the add item and appends a new add item while below the maximum.
     */
    public void addImage(String imageUrl) {
        // A full row has no add item left to fill, so the call does nothing.
        if (imageCount >= maxCount) {
            return;
        }
        // The add item always sits at index imageCount, directly after the images.
        final EvaluationChioceImageItem item = (EvaluationChioceImageItem) getChildAt(imageCount);
        item.setImage(imageUrl);
        item.findViewById(R.id.item_regularevaluation_img_deleteimage).setVisibility(VISIBLE);
        // With maxCount 3, the third image brings imageCount to 3 and no new add item is appended,
        // so the row then shows only the three images.
        imageCount++;
        if (imageCount < maxCount) {
            addEmptyItem();
        }
    }

    private void addEmptyItem() {
        final EvaluationChioceImageItem item = new EvaluationChioceImageItem(getContext(), null);
        item.findViewById(R.id.item_regularevaluation_img_deleteimage).setVisibility(GONE);
        item.setOnChildClickListener(this);
        final LayoutParams lp = new LayoutParams(itemSize, itemSize);
        lp.rightMargin = itemMargin;
        addView(item, lp);
    }

    @Override
    public void onAddImage(View view) {
        // A position below imageCount is an image. The only other child is the trailing add item.
        final int index = indexOfChild(view);
        if (index < imageCount) {
            if (onImageClickListener != null) {
                onImageClickListener.onImageClick(index);
            }
        } else if (onAddImageListener != null) {
            onAddImageListener.onAddImage();
        }
    }

    @Override
    public void onDeleteImage(View view) {
        final int index = indexOfChild(view);
        // Ignores the add item, and any view that is not in this row (indexOfChild gives -1).
        if (index < 0 || index >= imageCount) {
            return;
        }
        removeViewAt(index);
        imageCount--;
        // The child count equals imageCount only if no add item existed, meaning the row had been
        // full. For example, with 3 of 3 images, deleting one leaves 2 children and an imageCount
        // of 2, so an add item is appended.
        if (getChildCount() == imageCount) {
            addEmptyItem();
        }
        if (onDeleteImageListener != null) {
            // Reports the position the image had before it was removed, which is the index of the
            // image among the picked ones.
            onDeleteImageListener.onDeleteImage(index);
        }
    }
}
