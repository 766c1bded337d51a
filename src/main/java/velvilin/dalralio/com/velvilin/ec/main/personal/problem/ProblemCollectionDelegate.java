/*
 * Runs the feedback screen. The user picks one of the three problem categories from a horizontal
 * list, writes up to 200 characters, gives a contact, and attaches one photo. The photo is
 * uploaded as soon as it is picked, and then everything is posted together. initData must run
 * first because it sets the token and default category that later requests read. The photo
 * callback sets imageUrl, and submitProblem and onScaleImg both read it. Because imageUrl is set
 * only after a successful upload, a picked but unuploaded photo blocks submission.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.problem;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ImageDataConverter;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ProfileFields;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.photo.CropFlags;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.config.ApiConfig;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ProblemCollectionDelegate extends StatusBarFragment implements TextWatcher, ProblemItemClickListener.OnItemSelectListener {

    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;

    @BindView(R2.id.rv_problem_collection_type)
    RecyclerView mRecyclerView = null;

    @BindView(R2.id.et_problem)
    AppCompatEditText mEdProblem = null;

    @BindView(R2.id.tv_word_limit)
    AppCompatTextView mTvWordLimit = null;

    @BindView(R2.id.ed_contact)
    AppCompatEditText mEdContact = null;

    @BindView(R2.id.iv_upload_img)
    AppCompatImageView mIvUploadImg = null;

    @BindView(R2.id.tv_right_btn)
    AppCompatTextView mTvProblemListBtn = null;

    /**
     * Order matters: index 0 is the default in initData and the only pre-checked item in
     * buildTypeItems, and onItemSelected maps each index to its own hint. The chosen string itself
     * is sent as the "type" parameter.
     */
    private static final String[] problemTypes = {"功能异常", "优化建议", "其他反馈"};

    /**
     * Category text currently selected; starts empty and is replaced by problemTypes[0] in
     * initData before any user action.
     */
    private String problemType = "";
    /**
     * Set by onTextChanged so afterTextChanged can read the length of the edited text.
     */
    private CharSequence currentInput;
    private int selectionStart;
    private int selectionEnd;

    private String token;
    /**
     * Server path returned by the last successful image upload, not the local file path.
     */
    private String imageUrl;


    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        getSupportDelegate().pop();
    }

    @OnClick(R2.id.tv_submit_problem_collection)
    void onClickSubmit(){
        submitProblem();
    }

    @OnClick(R2.id.ll_select_image)
    void onClickUploadImage(){
        // The static crop flag is set before the callback is registered and permissions are
        // requested.
        CropFlags.compressOnly=1;
        // The callback is registered under SELECT_PHOTO before requestCameraAndStorage, so it is
        // already in place when a chosen file comes back.
        CallbackRegistry.getInstance().register(CallbackType.SELECT_PHOTO,new EventCallback<File>() {
            @Override
            public void executeCallback( @Nullable File fileImg) {
              onPhotoSelected(fileImg);
            }

            private void onPhotoSelected(@Nullable File fileImg) {
                mIvUploadImg.setVisibility(View.VISIBLE);
                String filePath = fileImg.getPath();
                LogUtil.logDebug("ProblemCollectionDelegate", "filePath:" + filePath);

                // The local file is previewed at once, while the upload below is still running, so
                // the preview can show before imageUrl is set.
                RequestManager requestManager = Glide.with(getContext());
                requestManager.load(filePath).into(mIvUploadImg);
                // The earlier URL no longer matches the preview until this upload succeeds.
                imageUrl = null;

                // Uploads the file with the session token. Only errorCode 0 stores a path, taken
                // from PATH on the first converted entity. A non-zero code, an error or a failure
                // only shows a toast and leaves imageUrl null, so submission is refused until a
                // new upload succeeds.
                ApiRequest.builder().url("v1/common/upImage").params("token", token).file(fileImg).success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        if (JSON.parseObject(response).getInteger("errorCode") == 0) {
                            ArrayList<MultipleItemEntity> entities = new ImageDataConverter().setJsonData(response).convert();
                            if (entities != null) {
                                 imageUrl = (String) entities.get(0).getField(ProfileFields.PATH);
                             }

                        } else {
                            ToastUtil.showToast(activity, "图片上传失败,请重新上传!");
                        }
                    }
                }).error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        ToastUtil.showToast(activity, "图片上传失败,请重新上传!");
                    }
                }).failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity, "图片上传失败,请重新上传!");
                    }
                }).build().upload();
            }
        });

        requestCameraAndStorage();
    }

    @Override
         public Object getLayout() {
        return R.layout.delegate_problem_collection;
    }
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // initData runs first so token and problemType are ready. initViews sets the layout
        // manager before initRecyclerView attaches the adapter.
        initData();
        initViews();
        initRecyclerView();
        initListeners();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Puts the status bar back to transparent when this screen's view is torn down.
        this.setStatusBarTransparent();
    }

    @OnClick(R2.id.iv_upload_img)
    void onScaleImg(){

        // Ignores taps until the preview is visible and an upload has produced imageUrl. The zoom
        // screen then gets the server URL, not the local file.
        if (mIvUploadImg == null || mIvUploadImg.getVisibility() == View.GONE || TextUtils.isEmpty(imageUrl)){
            return;
        }

        ImageScaleDelegate imageScaleDelegate = new ImageScaleDelegate();
        Bundle args = new Bundle();
        args.putString("imageUrl", imageUrl);
        imageScaleDelegate.setArguments(args);
        getSupportDelegate().start(imageScaleDelegate);
    }

    @OnClick(R2.id.tv_right_btn)
    void onClickProblemReplyList(){
        // Opens the list of earlier replies on top of this fragment.
        ProblemReplyListDelegate replyListDelegate = new ProblemReplyListDelegate();
        getSupportDelegate().start(replyListDelegate);
    }

    private void initData() {
        problemType = problemTypes[0];
        token=PersonalInfo.getInstance().getToken();


    }

    private void initViews() {
        mTvProblemListBtn.setVisibility(View.VISIBLE);
        mTvProblemListBtn.setText(this.getResources().getString(R.string.problem_list));
        mTvTitle.setText(this.getResources().getText(R.string.problem_collection));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));

    }

    private void initRecyclerView(){
        // Created with null data; the category items are supplied right after through setNewData.
        ProblemCollectionTypeAdapter typeAdapter = new ProblemCollectionTypeAdapter(this, null);
        mRecyclerView.setAdapter(typeAdapter);
        typeAdapter.setNewData(buildTypeItems());
    }

    private void initListeners() {
        // Taps on list rows go through ProblemItemClickListener, which reports back to
        // onItemSelected on this fragment.
        ProblemItemClickListener itemClickListener = new ProblemItemClickListener(this);
        itemClickListener.setListener(this);
        mRecyclerView.addOnItemTouchListener(itemClickListener);

        // This fragment is the TextWatcher, so every edit drives the counter and the 200-character
        // limit below.
        mEdProblem.addTextChangedListener(this);
    }


    /**
     * Checks run in a fixed order: content, then contact, then image. The first failure shows a
     * toast and stops. Trimming makes whitespace-only input count as empty.
     */
    private void submitProblem() {

        final String content = mEdProblem.getText().toString().trim();
        final String contact = mEdContact.getText().toString().trim();

        if (TextUtils.isEmpty(content)) {
            mEdProblem.requestFocus();
            ToastUtil.showToast(getContext(), "请输入你的反馈意见");
            return;
        }

        if (TextUtils.isEmpty(contact)) {
            mEdContact.requestFocus();
            ToastUtil.showToast(getContext(), "联系方式不能为空");
            return;
        }
        if (TextUtils.isEmpty(imageUrl)){
            ToastUtil.showToast(getContext(), "请上传图片");
            return;
        }

        // Posts the token, category, trimmed content, contact and uploaded image path. On
        // errorCode 0 the server's msg is toasted; any other code opens the warning dialog with
        // that msg. Transport errors and failures get separate network toasts.
        ApiRequest.builder().url(ApiConfig.SUBMIT_PROBLEM).params("token", token)
                .params("type", problemType).params("content", content)
                .params("contact", contact).params("image_url",imageUrl)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        int errorCode = JSON.parseObject(response).getInteger( "errorCode");
                        String msg = JSON.parseObject(response).getString( "msg");
                        if (errorCode == 0) {
                            ToastUtil.showToast(getContext(), msg);
                         } else {
                            ProblemCollectionDelegate.this.onWithdraw(msg);
                        }
                    }
                }).error(new ErrorCallback() {
            @Override
            public void onError(int code, String msg) {
                ToastUtil.showToast(activity, getResources().getString(R.string.toast_network_error));
            }
        }).failure(new FailureCallback() {
            @Override
            public void onFailure() {
                ToastUtil.showToast(activity, getResources().getString(R.string.toast_network_failure));
            }
        }).build().post();


    }

    private void onWithdraw(String content) {
        // A full-width, centered dialog built from warning_dialog. Its message view and button are
        // looked up on the dialog itself.
        AlertDialog dialog = DialogUtils.showFullWidthDialog(this.activity, R.layout.warning_dialog, Gravity.CENTER);

        AppCompatTextView title = dialog.findViewById(R.id.tv_warning_msg);
        AppCompatButton btn = dialog.findViewById(R.id.btn_warning);

        // An empty server message falls back to the default warning text.
        if (TextUtils.isEmpty(content)){
            title.setText(this.getResources().getString(R.string.problem_collection_warning));
        }else{
            title.setText(content);
        }
        btn.setText(this.getResources().getString(R.string.define));

        // The button only dismisses; it does not resubmit or clear the form.
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * Builds one entity per category, in array order. For the three entries this gives
     * TYPE_ISCHECK values true, false, false.
     */
    private List<MultipleItemEntity> buildTypeItems() {
        final ArrayList<MultipleItemEntity> entities = new ArrayList<MultipleItemEntity>();

        final int size = problemTypes.length;
        for (int i = 0; i < size; i++) {
            boolean isSelect = i == 0;
            // Item type 95 must match the type the adapter registers, or the row has no layout.
            entities.add(MultipleItemEntity.builder()
                    .setItemType(95)
                    .setField(ItemFields.TYPE_NAME, problemTypes[i])
                    .setField(ItemFields.TYPE_ISCHECK, isSelect)
                    .build());

        }

        return entities;
    }


    @Override
    public void onItemSelected(View view, int position, String selectType) {
        //获取选中的type
        LogUtil.logDebug("ProblemCollectionDelegate", "type:" + selectType);
        // The raw text is stored, so whatever string the listener reports is what gets submitted
        // as "type".
        problemType = selectType;
        // Each category has its own hint. A string matching none of the three leaves the previous
        // hint in place.
        if (selectType.equals(problemTypes[0])) {
            mEdProblem.setHint(R.string.problem_collection_tips);
        } else if (selectType.equals(problemTypes[1])) {
            mEdProblem.setHint(R.string.problem_collection_suggestions_tips);
        } else if (selectType.equals(problemTypes[2])) {
            mEdProblem.setHint(R.string.problem_collection_other_tips);
        }

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Only the latest text is kept; start, before and count are not used.
        currentInput = s;
    }

    @Override
    public void afterTextChanged(Editable s) {

        //控制最多输入字符数
        selectionStart = mEdProblem.getSelectionStart();
        selectionEnd = mEdProblem.getSelectionEnd();
        // The counter shows the length before trimming; setText below runs this watcher again,
        // which refreshes it from the shorter text.
        mTvWordLimit.setText(String.valueOf(currentInput.length()));

        int maxLength = 200;
        if (currentInput.length() > maxLength) {
            // Removes the single character just before the cursor. Example: with 200 characters
            // and the cursor at the end, typing one more gives length 201 and selection 201, so
            // delete(200, 201) drops the new character.
            s.delete(selectionStart - 1, selectionEnd);
            int tempSelection = selectionStart;
            mEdProblem.setText(s);
            mEdProblem.setSelection(tempSelection);
            ToastUtil.showToast(activity, "你输入的字数已经超过了！");
        }

    }
}
