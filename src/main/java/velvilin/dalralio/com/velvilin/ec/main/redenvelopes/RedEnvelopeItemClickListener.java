/*
 * Handles taps on red-envelope list rows. It first checks the signed-in state and profile status
 * held by PersonalInfo, then branches on the row's SOURCE field: 1 opens a shop screen and 2 opens
 * a platform envelope screen. Any other value shows a full-screen dialog for claiming a birthday
 * envelope. Claiming posts the token. On success it fires the BALANCE callback from
 * CallbackRegistry, switches the dialog to its opened layout showing the amount, and removes the
 * tapped row from the adapter.
 */
package velvilin.dalralio.com.velvilin.ec.main.redenvelopes;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.SimpleClickListener;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.UserProfileDelegate;
import velvilin.dalralio.com.velvilin.ec.main.shop.ShopDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.sign.SignInDelegate;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.ErrorCallback;
import velvilin.dalralio.com.velvilin.net.callback.FailureCallback;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

import java.text.DecimalFormat;

public class RedEnvelopeItemClickListener extends SimpleClickListener {
    /**
     * Host fragment, set once in the constructor. It supplies c() for navigation, the activity for
     * the dialog and first-branch toasts, and the context for toasts raised by the claim response.
     */
    private StatusBarFragment delegate = null;

    public RedEnvelopeItemClickListener(StatusBarFragment delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Sign-in and profile state are read again on every tap, so a change made elsewhere takes
        // effect on the next tap without rebuilding the listener.
        final PersonalInfo personalInfo = PersonalInfo.getInstance();
        final String token = personalInfo.getToken();
        final int isOk = personalInfo.getIsOk();
        // Only a null token counts as signed out here. In that case the row is never read and only
        // the sign-in screen is pushed.
        if (token == null) {
            delegate.c().a(SignInDelegate.newInstance());
        } else if (isOk != 1) {
            delegate.c().a(new UserProfileDelegate());
            ToastUtil.showToast(delegate.getActivity(), "请先完善资料!");
        } else {
            // The cast assumes every adapter row is a MultipleItemEntity, and position is used
            // exactly as the click reports it.
            final MultipleItemEntity entity = (MultipleItemEntity)
                    adapter.getData().get(position);
            if (entity != null) {
                // The cast unboxes SOURCE to int, so a row without that field throws instead of
                // reaching the else branch.
                final int source = (int) entity.getField(RedEnvelopeFields.SOURCE);
                if (1 == source) {//店铺红包
                    final int selectStore = (int) entity.getField(RedEnvelopeFields.SELECT_STORE);
                    final String code = (String) entity.getField(RedEnvelopeFields.CODE);
                    // The shop screen receives the store id under "id" and the envelope code under
                    // "code".
                    final Bundle args = new Bundle();
                    final ShopDelegate shopDelegate = new ShopDelegate();
                    args.putInt("id", selectStore);
                    args.putString("code", code);
                    shopDelegate.setArguments(args);
                    delegate.c().a(shopDelegate);
                } else if (2 == source) {//平台红包
                    final String code = (String) entity.getField(RedEnvelopeFields.CODE);
                    final String content = (String) entity.getField(RedEnvelopeFields.CONTENT);
                    final Bundle args = new Bundle();
                    // This local shadows the delegate field, which is why the navigation call
                    // below has to go through this.delegate.
                    final VelvilinRedEnvelopesDelegate delegate = new VelvilinRedEnvelopesDelegate();
                    args.putString("code", code);
                    // The title is a fixed literal, while code and content are copied from the row
                    // entity.
                    args.putString("title", "平台红包");
                    args.putString("content", content);
                    delegate.setArguments(args);
                    this.delegate.c().a(delegate);
                } else {//生日红包
                    // The bottom dialog uses red_pager_layout with the 1.0f argument. Its window
                    // is then set fullscreen and its decor padding is zeroed, so the layout can
                    // reach the screen edges.
                    final AlertDialog dialog = DialogUtils.showBottomDialog(delegate.getActivity(),
                            R.layout.red_pager_layout, 1.0f);
                    final Window window = dialog.getWindow();
                    window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    // Display cutout modes exist from API 28. Below that, this block is skipped
                    // and only the fullscreen flag and padding apply.
                    if (Build.VERSION.SDK_INT >= 28) {
                        WindowManager.LayoutParams lp = window.getAttributes();
                        // SHORT_EDGES lets the window draw into the cutout on the short edges. The
                        // two layout flags keep content laid out as if the status bar were hidden.
                        lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                        window.setAttributes(lp);
                        window.getDecorView().setSystemUiVisibility(
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        );
                    }
                    // The dialog has two states: rl_red_paper_layout is shown before opening and
                    // rl_opened_red_paper_layout after it. Only a successful claim with data swaps
                    // their visibility.
                    final RelativeLayout rlOpenedRedPaperLayout =
                            dialog.findViewById(R.id.rl_opened_red_paper_layout);
                    final RelativeLayout rlRedPaperLayout =
                            dialog.findViewById(R.id.rl_red_paper_layout);
                    final AppCompatTextView tvOpenedMoney = dialog.findViewById(R.id.tv_opened_money);
                    final AppCompatTextView tvRedenvelopesMsg = dialog.findViewById(R.id.tv_redenvelopes_msg);
                    final AppCompatImageView tvRedenvelopesOpen = dialog.findViewById(R.id.tv_redenvelopes_open);
                    final AppCompatTextView tvOpenedTitle = dialog.findViewById(R.id.tv_opened_title);
                    // Both texts are fixed birthday strings. Nothing from the tapped row is shown
                    // in this dialog.
                    tvOpenedTitle.setText(R.string.birthday_redenvelopes_title);
                    tvRedenvelopesMsg.setText(R.string.birthday_redenvelopes_msg);
                    //取消按钮
                    dialog.findViewById(R.id.iv_redenvelopes_open_cancel)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                    // This button and tv_close_opened_redenvelopes below only dismiss the dialog,
                    // like iv_redenvelopes_open_cancel above. None of them cancels a request
                    // already sent.
                    dialog.findViewById(R.id.iv_redenvelopes_cancel)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });

                    dialog.findViewById(R.id.tv_close_opened_redenvelopes)
                            .setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    dialog.dismiss();
                                }
                            });
                    //拆开红包领取寿星红包
                    tvRedenvelopesOpen.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Each tap on the open image sends a new POST carrying only the token.
                            // Nothing from the tapped row is included.
                            ApiRequest.newBuilder().url("v1/red/receiveBirth")
                                    .param("token", token)
                                    .success(new SuccessCallback() {
                                        @Override
                                        public void onSuccess(String response) {
                                            // The response string is parsed separately for each
                                            // field. errorCode is unboxed to int, so a reply
                                            // without it throws here.
                                            final int errorCode = JSON.parseObject(response).getInteger("errorCode");
                                            final String msg = JSON.parseObject(response).getString("msg");
                                            // Only errorCode 0 counts as success. Any other code
                                            // toasts the server's msg and closes the dialog,
                                            // leaving the row in place.
                                            if (errorCode == 0) {
                                                final JSONObject data = JSON.parseObject(response).getJSONObject("data");
                                                // A success reply without a data object changes
                                                // nothing: there is no toast, the dialog stays open
                                                // and the row is kept.
                                                if (data != null) {
                                                    // If a BALANCE callback is registered, it runs with
                                                    // true before the dialog changes. If none is
                                                    // registered, the claim still completes.
                                                    final EventCallback callback =
                                                            CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                                                    if (callback != null) {
                                                        callback.executeCallback(true);
                                                    }
                                                    final double money = data.getDouble("money");
                                                    rlOpenedRedPaperLayout.setVisibility(View.VISIBLE);
                                                    rlRedPaperLayout.setVisibility(View.GONE);
                                                    // The pattern always gives two decimals, for example
                                                    // 5.5 becomes "5.50" and 12 becomes "12.00".
                                                    final DecimalFormat df = new DecimalFormat("0.00");
                                                    tvOpenedMoney.setText(df.format(money));
                                                    ToastUtil.showToast(RedEnvelopeItemClickListener.this.delegate.getContext(), "红包领取成功,已存入您的余额!");
                                                    // position was captured when the row was tapped, and
                                                    // the row is removed only on this success path.
                                                    adapter.remove(position);
                                                }
                                            } else {
                                                ToastUtil.showToast(RedEnvelopeItemClickListener.this.delegate.getContext(), msg);
                                                dialog.dismiss();
                                            }
                                        }
                                    }).execute(new ErrorCallback() {
                                @Override
                                public void onError(int code, String errorMsg) {
                                    // The error and failure paths each show a fixed message and
                                    // close the dialog, and the row stays in the list.
                                    ToastUtil.showToast(RedEnvelopeItemClickListener.this.delegate.getContext(), "网络繁忙,请稍后再试!");
                                    dialog.dismiss();
                                }
                            }).failure(new FailureCallback() {
                                @Override
                                public void onFailure() {
                                    ToastUtil.showToast(RedEnvelopeItemClickListener.this.delegate.getContext(), "网络异常,请检查网络状态!");
                                    dialog.dismiss();
                                }
                            }).build().post();
                        }
                    });
                }
            }
        }
    }

    /**
     * The child-click and long-click overrides are left empty, so only a plain row tap does
     * anything.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildLongClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemLongClick(BaseQuickAdapter adapter, View view, int position) {

    }
}
