/*
 * Binds goods-evaluation rows of view type 76 and keeps one EvaluationBean per data position with
 * the goods id, star mark, text and uploaded image paths. Stars, text and image deletes in a row
 * write straight into the bean at that row's position. Adding an image records the row's view and
 * position, asks the parent fragment for camera and storage, then waits for an ON_CROP event to
 * upload the cropped file. Only a successful upload appends both the local preview and the server
 * path. Submission is driven from outside: a SEND_GOODS_EVALUATE event registered in the
 * constructor hands the bean list to the listener from setEvaluateListener, which must be set
 * before that event fires.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order.evaluate;

import android.net.Uri;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;

import com.bumptech.glide.Glide;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.JSON;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.order.OrderItemFields;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;
import velvilin.dalralio.com.velvilin.ui.widget.EvaluationChoiceImageView;
import velvilin.dalralio.com.velvilin.ui.widget.StarRatingBar;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.util.ArrayList;
import java.util.List;

public class OrderEvaluateAdapter extends MultipleRecyclerAdapter {

    private StatusBarFragment parentDelegate;
    /**
     * Read once at construction and sent with every image upload.
     */
    private final String token;
    /**
     * Set by the most recent add-image click; uploadImage copies it when the upload starts.
     */
    private EvaluationChoiceImageView currentImageView;
    /**
     * Indexed by the entity's position in the adapter data; convert grows it on demand and the
     * listeners read it by that position.
     */
    private List<EvaluationBean> evaluateItems = new ArrayList<>();
    /**
     * Paired with currentImageView: both are written in onAddImage and read at the start of
     * uploadImage.
     */
    private int selectedPosition;
    private EvaluateSubmitListener evaluateListener;
    public OrderEvaluateAdapter(List<MultipleItemEntity>multipleItemEntities, StatusBarFragment parentDelegate) {
        super(multipleItemEntities);
        this.parentDelegate = parentDelegate;
        // 76: one goods evaluation item
        addItemType(76, R.layout.item_order_evaluate);

        token = PersonalInfo.getInstance().getToken();
        // The callback passes evaluateItems itself, so the submit listener receives the same list
        // the row listeners keep writing into.
        CallbackRegistry.getInstance().register(CallbackType.SEND_GOODS_EVALUATE, new EventCallback() {
            @Override
            public void executeCallback(@Nullable Object args) {
                evaluateListener.onSubmit(evaluateItems);
            }
        });

    }

    @Override
    public void convert(MultipleViewHolder holder, final MultipleItemEntity entity) {
        super.convert(holder, entity);
        switch (holder.getItemViewType()) {
            case 76:

                // The entity's index in the adapter data, not the holder's layout position; every
                // listener below captures this value.
                final int position = getData().indexOf(entity);

                // Beans are appended until one exists for this position; a rebind reuses it. The
                // listeners below read evaluateItems by data position, so bean index and item
                // position are expected to match.
                while (evaluateItems.size() <= position) {
                    // For example, binding position 2 first on an empty list adds three beans, for
                    // positions 0, 1 and 2.
                    evaluateItems.add(new EvaluationBean());
                }
                final EvaluationBean evaluationBean = evaluateItems.get(position);

                AppCompatImageView evaluateIv = holder.getView(R.id.iv_order_evaluate_image);
                AppCompatTextView evaluateNameTv = holder.getView(R.id.tv_order_evaluate_goods_name);
                AppCompatTextView evaluateSpecTv = holder.getView(R.id.tv_order_evaluate_goods_spec);
                AppCompatTextView evaluateNumberTv = holder.getView(R.id.tv_order_evaluate_goods_number);
                AppCompatTextView evaluatePriceTv = holder.getView(R.id.tv_order_evaluate_goods_price);
                StarRatingBar evaluatingBar = holder.getView(R.id.delivery_goods_star);
                final AppCompatEditText evaluateContentEt = holder.getView(R.id.ed_order_evaluate_content);
                final EvaluationChoiceImageView evaluateImagesIv = holder.getView(R.id.iv_auto_photo);


                final String name = entity.getField(OrderItemFields.GOODS_NAME);
                final String imgUrl = entity.getField(OrderItemFields.GOODS_IMG_URL);
                final String spec = entity.getField(OrderItemFields.GOODS_OPTION_NAME);
                final double price = entity.getField(OrderItemFields.GOODS_PRICE);
                final int total = entity.getField(OrderItemFields.GOODS_TOTAL);
                final int id = entity.getField(OrderItemFields.GOODS_ID);
                Glide.with(mContext).load(imgUrl)
                        .apply(REQUEST_OPTIONS)
                        .into(evaluateIv);
                evaluateNameTv.setText(name);
                // A total of 3 shows as "x3".
                evaluateNumberTv.setText("x" + total);
                // The double is printed as is, so 12 shows as "12.0" and 12.5 as "12.5".
                evaluatePriceTv.setText(String.valueOf(price));

                // Marks are whole stars. An item starts at 5 and a rebind shows its own rating;
                // the end of this case copies the mark into the bean, so an untouched item submits
                // 5 stars. The listener of the item this row showed before is taken off first.
                evaluatingBar.setIntegerMark(true);
                evaluatingBar.setOnStarChangeListener(null);
                // A stored mark of 0 or less counts as unset and shows 5.
                evaluatingBar.setStarMark(evaluationBean.getStar() > 0 ? evaluationBean.getStar() : 5);

                evaluateSpecTv.setText(spec);

                // The captured position and view are stored in fields because the upload runs
                // later from the crop callback, outside this listener.
                evaluateImagesIv.setOnClickAddImageListener(new EvaluationChoiceImageView.OnAddImageListener() {
                    @Override
                    public void onAddImage() {
                        currentImageView = evaluateImagesIv;
                        selectedPosition = position;
                        parentDelegate.requestCameraAndStorage();
                        CallbackRegistry.getInstance().register(CallbackType.ON_CROP, new EventCallback() {
                            @Override
                            public void executeCallback(@Nullable Object args) {
                                // The crop event argument is cast to a Uri, and its file path is
                                // what gets uploaded.
                                Uri cropUri = (Uri) args;
                                LogUtil.logError(TAG, " uri.getPath()======" + cropUri.getPath());
                                // The cropped image is shown, and its server path reaches the
                                // bean, only after a successful upload.
                                uploadImage(cropUri.getPath());
                            }
                        });
                    }
                });

                evaluateImagesIv.setOnClickDeleteImageListener(new EvaluationChoiceImageView.OnDeleteImageListener() {
                    @Override
                    public void onDeleteImage(int index) {
                        // The view's image index matches the bean's path index because a
                        // successful upload appends to both in the same order.
                        evaluateItems.get(position).getImages().remove(index);
                    }
                });

                // Taps on an existing image do nothing.
                evaluateImagesIv.setOnClickImageListener(new EvaluationChoiceImageView.OnImageClickListener() {
                    @Override
                    public void onImageClick(int index) {

                    }
                });

                // The tag, keyed by the field's own id, holds the watcher added at the previous
                // bind. Removing it before setText stops that watcher from copying this item's
                // text into the previous item's bean.
                Object oldWatcher = evaluateContentEt.getTag(R.id.ed_order_evaluate_content);
                if (oldWatcher instanceof TextWatcher) {
                    evaluateContentEt.removeTextChangedListener((TextWatcher) oldWatcher);
                }
                // A recycled field shows this item's own text, set before its watcher is added.
                evaluateContentEt.setText(evaluationBean.getContent());
                TextWatcher contentWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                        LogUtil.logError(TAG, "itemposition:" + position + "===" + s.toString());
                        // Each change stores the whole current text, so the bean always holds the
                        // latest full content.
                        evaluateItems.get(position).setContent(s.toString());
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                };
                evaluateContentEt.addTextChangedListener(contentWatcher);
                // Kept on the view so the next bind of this recycled field can remove it.
                evaluateContentEt.setTag(R.id.ed_order_evaluate_content, contentWatcher);

                evaluatingBar.setOnStarChangeListener(new StarRatingBar.OnStarChangeListener() {
                    @Override
                    public void onStarChange(float mark) {
                        // The mark is stored as the float given by the bar.
                        evaluateItems.get(position).setStar(mark);
                    }
                });

                evaluateItems.get(position).setStar(evaluatingBar.getStarMark());
                // The goods id is written on every bind, so each bean carries the id of the item
                // at its position when submitted.
                evaluateItems.get(position).setGoodsId(id);
                break;
            default:
                break;
        }
    }

    /**
     * Must be called before a SEND_GOODS_EVALUATE event arrives, since the constructor's callback
     * calls the listener directly.
     */
    public void setEvaluateListener(EvaluateSubmitListener evaluateListener) {
        this.evaluateListener = evaluateListener;
    }

    /**
     * Receives the adapter's live bean list, in data-position order.
     */
    interface EvaluateSubmitListener {
        void onSubmit(List<EvaluationBean> evaluationBeans);
    }

    private void uploadImage(String path) {
        // The position and view are copied at upload start, so a later add click on another row
        // before the response arrives does not redirect this result.
        final int uploadPosition = selectedPosition;
        final EvaluationChoiceImageView uploadImageView = currentImageView;
        final String localPath = path;
        ApiRequest.newBuilder()
                .url("v1/common/upImage")
                .params("token", token)
                .file(path)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // If the body parses to null, nothing happens: no toast, no image, no
                        // path.
                        JSONObject object = JSON.parseObject(response);
                        if (object != null) {
                            int code = object.getIntValue("errorCode");
                            String msg = object.getString("msg");
                            // Code 0 means success. Any other code shows the server's msg as a
                            // toast and adds nothing.
                            if (code == 0) {
                                JSONObject data = object.getJSONObject("data");
                                String path = data.getString("path");
                                // The position and view are the ones taken when the upload
                                // started. The image and its path are appended in the same order.
                                uploadImageView.addImage(localPath);
                                evaluateItems.get(uploadPosition).getImages().add(path);
                            } else {
                                ToastUtil.showToast(mContext, msg);
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error or failure only a toast is shown. The image is not added to the
                        // view and no path is added to the bean.
                        ToastUtil.showToast(mContext, "网络繁忙,请稍后再试!");
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(mContext, "网络异常,请检查网络状态!");

                    }
                })
                .build().upload();
    }
}
