/*
 * A compound view that inflates a layout with an add-image view and a delete view. Clicks on
 * either go to an OnChildClickListener, with this item passed in so the owner knows which item was
 * tapped. setImage loads a URL into the add-image view with Glide.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ui.R;

public class EvaluationChioceImageItem extends RelativeLayout implements View.OnClickListener {

    public static ChangeQuickRedirect redirect;
    public OnChildClickListener getOnChildClickListener() {
        return childClickListener;
    }

    public void setOnChildClickListener(OnChildClickListener childClickListener) {
        this.childClickListener = childClickListener;
    }
    /**
     * Must be set before the user taps: onClick calls it without a null check.
     */
    private OnChildClickListener childClickListener;

    public EvaluationChioceImageItem(Context context) {
        this(context, null);
    }

    public EvaluationChioceImageItem(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
        // The context is stored only here. The one-argument constructor passes through this one,
        // and setImage needs the field.
        this.context=context;
    }

    public EvaluationChioceImageItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflating with this as the root attaches the layout's children here. findViews must
        // follow inflate, and setListeners must follow findViews, or the buttons are null.
        inflate(context, R.layout.view_evaluationchoicwimageitem, this);
        findViews();
        setListeners();

    }

    private AppCompatImageView addButton, deleteButton;

    private Context context;
    private void setListeners() {
        if(PatchProxy.proxy(new Object[0], this, redirect, false, 4322, new Class[0], Void.TYPE).isSupported){
            return;
        }
        addButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    private void findViews() {
        if(PatchProxy.proxy(new Object[0], this, redirect, false, 4323, new Class[0], Void.TYPE).isSupported){
            return;
        }
        addButton = findViewById(R.id.item_regularevaluation_img_addimage);
        deleteButton = findViewById(R.id.item_regularevaluation_img_deleteimage);
    }


    /**
     * The loaded image replaces the add-image view's content, so the same view shows the picture
     * and still reports add clicks.
     */
    public void setImage(String imageUrl) {
        if(PatchProxy.proxy(new Object[]{imageUrl}, this, redirect, false, 4324, new Class[]{String.class}, Void.TYPE).isSupported){
            return;
        }
        Glide.with(context).load(imageUrl).into(addButton);
    }

    @Override
    public void onClick(View v) {
        if(PatchProxy.proxy(new Object[]{v}, this, redirect, false, 4325, new Class[]{View.class}, Void.TYPE).isSupported){
            return;
        }
        // Chooses the callback by view id. A click on any other view does nothing.
        int viewId = v.getId();
        if (viewId == R.id.item_regularevaluation_img_addimage) {
            childClickListener.onAddImage(this);
        } else if (viewId == R.id.item_regularevaluation_img_deleteimage) {
            childClickListener.onDeleteImage(this);
        }
    }


    public interface OnChildClickListener {
        void onAddImage(View view);
        void onDeleteImage(View view);
    }
}
