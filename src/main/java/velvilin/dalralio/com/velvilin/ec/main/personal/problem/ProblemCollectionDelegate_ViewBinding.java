/*
 * Wires ProblemCollectionDelegate to its inflated layout. The constructor finds each required view
 * by id and stores it in the fragment's package-private fields. It also attaches debounced click
 * listeners that call the fragment's handler methods. unbind reverses all of this once, clearing
 * the fields and detaching every listener, and a second call fails. The fragment's fields stay
 * null until the constructor has run against an inflated view.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class ProblemCollectionDelegate_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind; unbind uses null as its "already cleared" marker.
     */
    private ProblemCollectionDelegate target;

    /**
     * Clickable views are kept so unbind can remove their listeners. Three of them have no
     * matching field in the fragment.
     */
    private View uploadImageView;
    private View replyListView;
    private View backView;
    private View submitView;
    private View pickImageView;

    @UiThread
    public ProblemCollectionDelegate_ViewBinding(final ProblemCollectionDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the given description if the id is missing or the
        // view has another type.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_problem_collection_type, "field 'mRecyclerView'", RecyclerView.class);
        target.mEdProblem = Utils.findRequiredViewAsType(source, R.id.et_problem, "field 'mEdProblem'", AppCompatEditText.class);
        target.mTvWordLimit = Utils.findRequiredViewAsType(source, R.id.tv_word_limit, "field 'mTvWordLimit'", AppCompatTextView.class);
        target.mEdContact = Utils.findRequiredViewAsType(source, R.id.ed_contact, "field 'mEdContact'", AppCompatEditText.class);

        // This view is both a bound field and a click target, so it is found once and then cast.
        View view = Utils.findRequiredView(source, R.id.iv_upload_img, "field 'mIvUploadImg' and method 'onScaleImg'");
        target.mIvUploadImg = Utils.castView(view, R.id.iv_upload_img, "field 'mIvUploadImg'", AppCompatImageView.class);
        uploadImageView = view;
        // ButterKnife's debouncing listener drops repeated taps that arrive too close together,
        // which keeps a double tap from starting two screens or two submissions.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onScaleImg();
            }
        });

        View view2 = Utils.findRequiredView(source, R.id.tv_right_btn, "field 'mTvProblemListBtn' and method 'onClickProblemReplyList'");
        target.mTvProblemListBtn = Utils.castView(view2, R.id.tv_right_btn, "field 'mTvProblemListBtn'", AppCompatTextView.class);
        replyListView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickProblemReplyList();
            }
        });

        View view3 = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClickListener'");
        backView = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onBackClickListener();
            }
        });

        View view4 = Utils.findRequiredView(source, R.id.tv_submit_problem_collection, "method 'onClickSubmit'");
        submitView = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickSubmit();
            }
        });

        View view5 = Utils.findRequiredView(source, R.id.ll_select_image, "method 'onClickUploadImage'");
        pickImageView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClickUploadImage();
            }
        });
    }
    @CallSuper
    @Override
    public void unbind() {
        ProblemCollectionDelegate target = this.target;
        // Guards against a second unbind, because the listener views below would already be null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears the fragment's references so it holds no views after its view is destroyed.
        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mEdProblem = null;
        target.mTvWordLimit = null;
        target.mEdContact = null;
        target.mIvUploadImg = null;
        target.mTvProblemListBtn = null;

        // Each listener is removed before its reference is dropped, so the views no longer call
        // back into the fragment.
        uploadImageView.setOnClickListener(null);
        uploadImageView = null;
        replyListView.setOnClickListener(null);
        replyListView = null;
        backView.setOnClickListener(null);
        backView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        pickImageView.setOnClickListener(null);
        pickImageView = null;
    }
}
