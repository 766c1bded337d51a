/*
 * Shows the signed-in user's invitation screen and lets them share an invite link. On view
 * creation it fetches the invite info (name, code, avatar path, share link, Base64 QR image) and
 * the invitation rules text from the server. A loading overlay covers the root layout until the
 * invite-info request answers; on any failure it is swapped for an error view whose tap repeats
 * both requests. The share methods send the link to WeChat chat or moments, QQ, or Qzone. They
 * read shareUrl and imageUrl, which only a successful invite-info response fills, and build their
 * title from the displayed user name.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.code;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.tencent.connect.share.QQShare;
import com.tencent.connect.share.QzoneShare;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.account.ConfigFacade;
import velvilin.dalralio.com.velvilin.account.ConfigKey;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.image.BitmapUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.weChat.WXApiManager;

import java.util.ArrayList;

import static android.view.ViewGroup.LayoutParams.MATCH_PARENT;

public class MyInvitationCodeDelegate extends StatusBarFragment {
    @BindView(R2.id.tv_invite_notes)
    AppCompatTextView mTvInviteNotes = null;
    @BindView(R2.id.tv_invitation_commission)
    AppCompatTextView mInvitationCommission = null;
    @BindView(R2.id.iv_invitation_head_image)
    CircleImageView ivInvitationHead = null;
    @BindView(R2.id.tv_invitation_user_name)
    AppCompatTextView mTvInvitationUserName = null;
    @BindView(R2.id.tv_invitation_number)
    AppCompatTextView mTvInvitationNumber = null;
    @BindView(R2.id.iv_invitation_QR_code)
    AppCompatImageView mIvInvitationQRCode =  null;
    @BindView(R2.id.rl_invitation_root_layout)
    RelativeLayout mRlInvitationRootLayout = null;
    /**
     * Both overlays are created in setupLoadingViews and added to or removed from
     * mRlInvitationRootLayout by the request callbacks.
     */
    private View loadingView;
    private View errorView;

    private String userToken;
    private String imageUrl;
    private String shareUrl;
    /**
     * 1 means WeChat chat and 2 means WeChat moments; a share dialog entry sets it just before
     * calling shareToWeChat.
     */
    private int shareScene;
    /**
     * Created in initView; onActivityResult forwards results to it so QQ share outcomes reach
     * QqShareListener.
     */
    private Tencent qqShareApi;

    @OnClick(R2.id.iv_code_back)
    void onBackClick() {
        getSupportDelegate().pop();
    }

    @OnClick(R2.id.tv_invitation_commission)
    void onInvitationRecordClick() {
        getSupportDelegate().start(new InvitationRecordDelegate());
    }

    @OnClick(R2.id.tv_invitation_share_btn)
    void onInvitationSareBtnClick() {
        // The dialog uses the share_dialog layout at full width, anchored at the bottom; its
        // entries get their listeners on the returned instance.
        AlertDialog alertDialog = DialogUtils.showFullWidthDialog(
                getContext(),R.layout.share_dialog, Gravity.BOTTOM);
        bindShareDialog(alertDialog);
    }

    private void bindShareDialog(final AlertDialog dialog){
        dialog.findViewById(R.id.tv_wechat_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The scene goes through the field because shareToWeChat takes no argument and
                // reads shareScene to pick the target.
                shareScene = 1;
                dialog.dismiss();
                shareToWeChat();
            }
        });
        dialog.findViewById(R.id.tv_wechat_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareScene = 2;
                dialog.dismiss();
                shareToWeChat();
            }
        });

        dialog.findViewById(R.id.tv_qq_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // QQ entries start the share before dismissing, while the WeChat entries dismiss
                // first.
                shareToQq();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.tv_share_qqspace).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                shareToQzone();
                dialog.dismiss();
            }
        });

        dialog.findViewById(R.id.iv_close_dialog).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    // 长按二维码：仅消费长按事件
    @OnLongClick(R2.id.iv_invitation_QR_code)
    boolean onLongQRCodeClick() {
        // Returning true marks the long press as handled, so the view does no further long-press
        // handling.
        return true;
    }

    /**
     * 生成请求Key
     */
    private String onWithdraw(String msg){
        // The key is the prefix followed by the current milliseconds, for example "Req" at 1234 ms
        // gives "Req1234"; a null prefix yields just "1234".
        if (msg == null){
            return String.valueOf(System.currentTimeMillis());
        }else {
            return msg + System.currentTimeMillis();
        }
    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_my_invitation_code;
    }

    private void shareToWeChat() {
        // 初始化一个 WXWebpageObject 对象，填写分享的链接
        WXWebpageObject textObj = new WXWebpageObject();
        textObj.webpageUrl = shareUrl;

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(textObj);

        // The title takes whatever the name view currently shows, so it depends on invite info
        // having loaded.
        msg.title = mTvInvitationUserName.getText().toString() + "邀请你注册联友";
        msg.description = "注册有礼";
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // A per-millisecond transaction tag lets the WeChat response be matched to this request.
        req.transaction = onWithdraw("Req");
        req.message = msg;
        // Only the values 1 and 2 set a scene, and the dialog entries set no others.
        switch (shareScene) {
            case 1:
                req.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                req.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }

        // The request goes through the shared WeChat API instance; WeChat's reply is delivered
        // outside this class.
        WXApiManager.getInstance().getApi().sendReq(req);

    }
    /**
     * Order matters: the token and QQ instance are set before any request or share, and the
     * overlay views exist before the requests whose callbacks remove them.
     */
    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        // 获取用户token
        userToken = PersonalInfo.getInstance().getToken();
        // 注册qq分享
        qqShareApi = Tencent.createInstance((String) ConfigFacade.get(ConfigKey.QQ_APP_ID), activity);
        // 显示loadingView
        setupLoadingViews();
        // 加载邀请码信息和邀请码说明
        loadInviteInfo();
        loadInviteNotes();
    }

    // 加载邀请码说明
    private void loadInviteNotes(){
        // Sends the token with ids=invite_notes and shows data.invite_notes when errorCode is 0;
        // if the request errors, a built-in rules text is shown instead.
        ApiRequest.newBuilder()
                .url("v1/common/getSystemConfig")
                .param("token",userToken)
                .param("ids","invite_notes")
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //解析json
                        JSONObject inviteCodeJson = JSON.parseObject(response);
                        if (inviteCodeJson != null){
                            int errorCode = inviteCodeJson.getInteger("errorCode");
                            if (errorCode == 0){
                                JSONObject dataJson = inviteCodeJson.getJSONObject("data");
                                // The view check matters because unbind sets the bound fields to
                                // null, and the response may arrive after that.
                                if (dataJson !=null && mTvInviteNotes != null){
                                    String invite_notes = dataJson.getString("invite_notes");
                                    mTvInviteNotes.setText(invite_notes);
                                }
                            }
                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // Built-in rules text: the inviter earns 1‰ of each of the new member's
                        // orders, or 3‰ of each income order if the new member becomes a merchant.
                        String notes = "老会员邀请新的会员注册，老会员将得到新会员每笔消费订单的1‰佣金，新会员入驻成为商家，老会员将得到新会员商家的每笔收入订单金额3‰佣金。";
                        if (mTvInviteNotes != null) {
                            mTvInviteNotes.setText(notes);
                        }
                    }
                }).build().get();
    }

    private void setupLoadingViews() {
        // The commission view is hidden while the loading overlay is in place.
        mInvitationCommission.setVisibility(View.GONE);
        // Inflating against the parent gives correct layout inflation without attaching; the views
        // are added to the root layout by hand.
        loadingView = getLayoutInflater().inflate(R.layout.loading_layout, (ViewGroup) mRlInvitationRootLayout.getParent(), false);
        errorView = getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRlInvitationRootLayout.getParent(), false);
        // One params object serves both overlays, sized to fill the relative layout so they cover
        // its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT);
        // Only the loading view goes in now; the error view is added when a request fails.
        mRlInvitationRootLayout.addView(loadingView);
        loadingView.setLayoutParams(params);
        errorView.setLayoutParams(params);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Retry reloads both without re-adding the loading view, so the error view stays
                // visible until a successful response removes it.
                loadInviteInfo();
                loadInviteNotes();
            }
        });
    }

    private void loadInviteInfo() {
        ApiRequest.newBuilder()
                .url("v1/member/inviteInfo")
                .param("token", userToken)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        //解析json
                        JSONObject inviteCodeJson = JSON.parseObject(response);
                        if (inviteCodeJson != null){
                            int errorCode = inviteCodeJson.getInteger("errorCode");
                            String msg = inviteCodeJson.getString("msg");
                            if (errorCode == 0){
                                // On errorCode 0 both overlays are removed even if data is
                                // missing; removing a view that is not a child does nothing.
                                if (mRlInvitationRootLayout != null) {
                                    mRlInvitationRootLayout.removeView(loadingView);
                                    mRlInvitationRootLayout.removeView(errorView);
                                }
                                JSONObject dataJson = inviteCodeJson.getJSONObject("data");
                                // The layout check skips updating views that unbind has already
                                // cleared.
                                if (dataJson != null && mRlInvitationRootLayout != null){
                                    //用户头像 imgUrl
                                    imageUrl = dataJson.getString("img_url");
                                    //邀请码
                                    String invitation_code = dataJson.getString("invite_code");
                                    //分享连接
                                    shareUrl = dataJson.getString("share_url");
                                    //用户姓名 name
                                    String name = dataJson.getString("name");
                                    //二维码 qrCode
                                    String qrCode = dataJson.getString("qr_code");
                                    mTvInvitationUserName.setText(name);
                                    mTvInvitationNumber.setText("邀请码:"+invitation_code);
                                    // Paths that contain "http" are loaded as they are, and any
                                    // other value gets the resource base in front, e.g. "a/b.png"
                                    // becomes base + "a/b.png".
                                    Glide.with(activity)
                                            .load(imageUrl.contains("http") ? imageUrl: "https://www.app-host.example/res/" + imageUrl)
                                            .into(ivInvitationHead);
                                    //解码并处理二维码图片
                                    byte[] decode = BitmapUtil.decodeBase64(qrCode);
                                    decode = BitmapUtil.process(decode);
                                    Glide.with(activity)
                                            .load(decode)
                                            .into(mIvInvitationQRCode);
                                }
                            }else {
                                // A non-zero errorCode shows the server's msg and replaces
                                // whichever overlay is showing with the error view.
                                ToastUtil.showToast(activity,msg);
                                if (mRlInvitationRootLayout != null) {
                                    mRlInvitationRootLayout.removeView(loadingView);
                                    mRlInvitationRootLayout.removeView(errorView);
                                    // Removing errorView before adding it keeps it from being
                                    // added while it still has a parent, which Android rejects
                                    // with an IllegalStateException.
                                    mRlInvitationRootLayout.addView(errorView);
                                }
                            }

                        }
                    }
                })
                .error(new ErrorCallback() {
                    @Override
                    public void onError(int code, String msg) {
                        // The error path gets a busy-server toast and the failure path a network
                        // toast; both then show the error view the same way.
                        ToastUtil.showToast(activity,"网络繁忙,请稍后再试!");
                        if (mRlInvitationRootLayout != null) {
                            mRlInvitationRootLayout.removeView(loadingView);
                            mRlInvitationRootLayout.removeView(errorView);
                            mRlInvitationRootLayout.addView(errorView);
                        }
                    }
                })
                .failure(new FailureCallback() {
                    @Override
                    public void onFailure() {
                        ToastUtil.showToast(activity,"网络异常,请检查网络状态!");
                        if (mRlInvitationRootLayout != null) {
                            mRlInvitationRootLayout.removeView(loadingView);
                            mRlInvitationRootLayout.removeView(errorView);
                            mRlInvitationRootLayout.addView(errorView);
                        }
                    }
                }).build().get();
    }

    public void shareToQq() {
        final Bundle params = new Bundle();
        params.putInt(QQShare.SHARE_TO_QQ_KEY_TYPE, QQShare.SHARE_TO_QQ_TYPE_DEFAULT);
        // Title and summary match the WeChat share so all channels present the same invite.
        params.putString(QQShare.SHARE_TO_QQ_TITLE,mTvInvitationUserName.getText().toString() + "邀请你注册联友");
        params.putString(QQShare.SHARE_TO_QQ_SUMMARY,"注册有礼");
        params.putString(QQShare.SHARE_TO_QQ_TARGET_URL, shareUrl);
        // The image URL gets the resource base in front unless imageUrl already holds a full http
        // URL.
        params.putString(QQShare.SHARE_TO_QQ_IMAGE_URL, imageUrl != null && imageUrl.contains("http") ? imageUrl : "https://www.app-host.example/res/" + imageUrl);
        params.putString(QQShare.SHARE_TO_QQ_APP_NAME,"联友");
        qqShareApi.shareToQQ(activity,params,new QqShareListener());
    }

    public void shareToQzone(){
        //分享类型
        Bundle params = new Bundle();
        params.putInt(QzoneShare.SHARE_TO_QZONE_KEY_TYPE, 0);
        //分享标题
        params.putString(QzoneShare.SHARE_TO_QQ_TITLE,mTvInvitationUserName.getText().toString() + "邀请你注册联友");
        //分享摘要
        params.putString(QzoneShare.SHARE_TO_QQ_SUMMARY, "注册有礼");
        //内容链接
        params.putString(QzoneShare.SHARE_TO_QQ_TARGET_URL,shareUrl);
        //分享图片
        ArrayList<String> imgs = new ArrayList<>();
        // Qzone takes a list of image URLs; this one holds a single entry built with the same
        // prefix rule as the QQ share.
        imgs.add(imageUrl != null && imageUrl.contains("http") ? imageUrl : "https://www.app-host.example/res/" + imageUrl);
        params.putStringArrayList(QzoneShare.SHARE_TO_QQ_IMAGE_URL, imgs);

        //调用分享方法
        qqShareApi.shareToQzone(activity,params,new QqShareListener());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passing the result to the Tencent instance is what delivers the QQ and Qzone outcome to
        // QqShareListener.
        qqShareApi.onActivityResult(requestCode,resultCode,data);
    }

    /**
     * Turns each QQ or Qzone share outcome into a toast; every share call gets a new instance.
     */
    private class QqShareListener implements IUiListener{
        @Override
        public void onComplete(Object o) {
            ToastUtil.showToast(activity,"分享成功!");
        }

        @Override
        public void onError(UiError uiError) {
            ToastUtil.showToast(activity,"分享失败!");
        }

        @Override
        public void onCancel() {
            ToastUtil.showToast(activity,"分享取消!");
        }
    }
}
