/*
 * Collects a withdrawal amount and the payee's bank details, then submits a withdrawal request
 * once the user enters a six-digit payment password. On view creation, the five bank fields are
 * loaded from preferences and the matching inputs are prefilled. Text watchers then keep the
 * fields in step with each edit, so the fields, not the widgets, are what validation and
 * submission read. A valid submit opens the password sheet, and six digits trigger the request. On
 * success the balance callback, the listener and the saved bank details are updated and the screen
 * pops; error codes instead open a hint dialog whose buttons depend on the code.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jungly.gridpasswordview.GridPasswordView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.ec.main.personal.profile.ForgetPasswordDelegate;
import velvilin.dalralio.com.velvilin.ec.sign.PersonalInfo;
import velvilin.dalralio.com.velvilin.ec.util.DialogUtils;
import velvilin.dalralio.com.velvilin.ec.util.PreferenceUtil;
import velvilin.dalralio.com.velvilin.net.ApiRequest;
import velvilin.dalralio.com.velvilin.net.callback.SuccessCallback;
import velvilin.dalralio.com.velvilin.ui.widget.board.PasswordView;
import velvilin.dalralio.com.velvilin.util.LogUtil;
import velvilin.dalralio.com.velvilin.util.ToastUtil;
import velvilin.dalralio.com.velvilin.util.callback.CallbackRegistry;
import velvilin.dalralio.com.velvilin.util.callback.CallbackType;
import velvilin.dalralio.com.velvilin.util.callback.EventCallback;

/**
 * Bank-card withdrawal screen; it expects a "money" string argument for the available balance and
 * a listener set through setPermissionCallback before a withdrawal can succeed.
 */
public class BankCardPutForwardDelegate extends StatusBarFragment {
    private static final String TAG7 = BankCardPutForwardDelegate.class.getSimpleName();

    @BindView(R2.id.iv_back) AppCompatImageView mIvBack = null;
    @BindView(R2.id.tv_title) AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_money) AppCompatTextView mTvMoney = null;
    @BindView(R2.id.et_input_money) AppCompatEditText mEtInputMoney = null;
    @BindView(R2.id.sv_bank_card) ScrollView mScrollView = null;
    @BindView(R2.id.et_bank_account_name) AppCompatEditText mEtBankCardAccountName = null;
    @BindView(R2.id.et_bank_card_num) AppCompatEditText mEtBankCardNumber = null;
    @BindView(R2.id.et_bank_card_area) AppCompatEditText mEtBankCardArea = null;
    @BindView(R2.id.et_bank_name) AppCompatEditText mEtBankName = null;
    @BindView(R2.id.et_bank_sub_branch) AppCompatEditText mEtBankSubBranch = null;
    @BindView(R2.id.rl_switch_payment_date) RelativeLayout mRlSwitchPaymentDate = null;
    @BindView(R2.id.tv_bank_payment_date) AppCompatTextView mTvPaymentDate = null;
    @BindView(R2.id.iv_switch_down) AppCompatImageView mIvSwitchDrawer = null;
    /**
     * Told the submitted amount after the server accepts the request; set only through
     * setPermissionCallback.
     */
    private WithdrawListener withdrawListener;
    /**
     * Available balance from the fragment arguments; it is shown in mTvMoney and copied into the
     * amount input by the withdraw-all button.
     */
    private String money;
    private String token;
    /**
     * Sent as withdraw_type; initData fixes it at 4.
     */
    private int withdrawType;
    /**
     * Sent inside bank_params as bank_arrive_type; it starts at 2 and initData sets it to 2 again.
     */
    private int arriveType = 2;
    private String bankArea;
    private String subBranchName;
    private String bankName;
    private String cardNumber;
    private String accountName;
    /**
     * Trimmed text of the amount input, kept by its watcher. It stays null until the user types,
     * which checkInput treats as empty.
     */
    private String amount;

    @OnClick(R2.id.iv_back)
    void onBackClick() {
        getSupportDelegate().pop();
    }

    interface WithdrawListener {
        void onWithdraw(String amount);
    }

    @OnClick(R2.id.btn_put_forward_all)
    void allPutForwardMoney() {
        mEtInputMoney.setText(money);
        focusEditText(mEtInputMoney);
    }

    @OnClick(R2.id.btn_put_forward)
    void onPutForwardClick() {
        LogUtil.logDebug(TAG7, "mBankArriveType:" + arriveType);
        // The password sheet opens only when every required field is non-empty; otherwise
        // checkInput has already shown a toast.
        if (checkInput()) {
            showPasswordDialog();
        }
    }

    @OnClick(R2.id.rl_switch_payment_date)
    void switchPaymentDate() {

    }

    @Override
    public Object getLayout() {
        return R.layout.delegate_bank_card_put_forward;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        initData();
        initViews();
        addTextChangeListeners();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        restoreStatusBar();
    }

    private void addTextChangeListeners() {
        // Keeps amount in step with the input and normalises it. At most two decimals, a lone "."
        // becomes "0.", and a leading zero can only be followed by a dot.
        mEtInputMoney.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Set first, before any correction. A corrective setText below runs this watcher
                // again, and that nested call overwrites amount with the corrected text.
                amount = s.toString().trim();
                if (s.toString().contains(".")) {
                    // Counts the characters after the dot. For "12.345" the dot is at 2 and the
                    // length is 6, so 6 - 1 - 2 = 3 > 2. The text is cut to index 2 + 3, giving
                    // "12.34". The nested call stores that as amount.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                        mEtInputMoney.setText(s);
                        mEtInputMoney.setSelection(s.length());
                    }
                }
                // substring(0) is the whole trimmed text, so this matches only input that is
                // exactly ".". It becomes "0." with the cursor after the dot. In the nested call,
                // "0." passes the leading-zero check because its second character is ".".
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    mEtInputMoney.setText(s);
                    mEtInputMoney.setSelection(2);
                }
                // A leading zero followed by anything but a dot collapses to "0". Typing 5 after
                // "0" gives "05", which is reset to "0" with the cursor at 1, so the digit is
                // dropped. Returning here ends the outer call after the nested one has set amount
                // to "0".
                if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        mEtInputMoney.setText(s.subSequence(0, 1));
                        mEtInputMoney.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The five bank watchers below each store the trimmed text in their own field. An input
        // cleared to blanks leaves an empty string, which checkInput rejects.
        mEtBankCardAccountName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                accountName = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtBankCardNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                cardNumber = s.toString().trim();

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtBankCardArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankArea = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtBankName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                bankName = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEtBankSubBranch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                subBranchName = s.toString().trim();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initViews() {
        mIvBack.setVisibility(View.VISIBLE);
        mTvTitle.setVisibility(View.VISIBLE);
        mTvTitle.setText(getResources().getString(R.string.bank_card_put_forward));
        mTvMoney.setText(money);
        // The amount input takes digits with a decimal point, and the card-number input takes
        // digits only. The watcher above still limits the decimal places.
        mEtInputMoney.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mEtBankCardNumber.setInputType(InputType.TYPE_CLASS_NUMBER);
        // These isEmpty calls need the fields to be non-null. initData ensures this, because every
        // preference read falls back to "".
        if (mEtBankCardAccountName != null && !accountName.isEmpty()) {
            mEtBankCardAccountName.setText(accountName);
        }
        if (mEtBankCardNumber != null && !cardNumber.isEmpty()) {
            mEtBankCardNumber.setText(cardNumber);
        }
        if (mEtBankCardArea != null && !bankArea.isEmpty()) {
            mEtBankCardArea.setText(bankArea);
        }
        if (mEtBankName != null && !bankName.isEmpty()) {
            mEtBankName.setText(bankName);
        }
        if (mEtBankSubBranch != null && !subBranchName.isEmpty()) {
            mEtBankSubBranch.setText(subBranchName);
        }
    }

    /**
     * Runs before initViews. getArguments() must hold a "money" entry, read here once.
     */
    private void initData() {
        arriveType = 2;
        token = PersonalInfo.getInstance().getToken();
        money = getArguments().getString("money");
        withdrawType = 4;
        // Each read falls back to "". Writing the same values back right after means all five keys
        // exist in preferences from here on, each holding at least an empty string.
        accountName = PreferenceUtil.getString(getContext(), "bank_nickname", "");
        cardNumber = PreferenceUtil.getString(getContext(), "bank_account", "");
        bankArea = PreferenceUtil.getString(getContext(), "bank_address", "");
        bankName = PreferenceUtil.getString(getContext(), "bank_name", "");
        subBranchName = PreferenceUtil.getString(getContext(), "bank_subbranch", "");
        PreferenceUtil.putString(getContext(), "bank_nickname", accountName);
        PreferenceUtil.putString(getContext(), "bank_account", cardNumber);
        PreferenceUtil.putString(getContext(), "bank_address", bankArea);
        PreferenceUtil.putString(getContext(), "bank_name", bankName);
        PreferenceUtil.putString(getContext(), "bank_subbranch", subBranchName);
    }

    private void focusEditText(AppCompatEditText editText) {
        // Puts the cursor at the length of the trimmed text, which is the end unless the text has
        // trailing spaces. It then makes the input focusable in touch mode and requests focus for
        // it.
        editText.setSelection(editText.getText().toString().trim().length());
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        editText.findFocus();
    }

    /**
     * The checks run in a fixed order and only the first missing value is reported. All use
     * TextUtils.isEmpty, so a null amount counts as empty too. Each bank field that fails also
     * gets focus; the amount field does not.
     */
    private boolean checkInput() {
        if (TextUtils.isEmpty(amount)) {
            ToastUtil.showToast(activity, "请输入提现金额!");
            return false;
        } else if (TextUtils.isEmpty(accountName)) {
            ToastUtil.showToast(activity, "请输入收款人名称!");
            focusEditText(mEtBankCardAccountName);
            return false;
        } else if (TextUtils.isEmpty(cardNumber)) {
            ToastUtil.showToast(activity, "请输入收款人储蓄卡号!");
            focusEditText(mEtBankCardNumber);
            return false;
        } else if (TextUtils.isEmpty(bankArea)) {
            ToastUtil.showToast(activity, "请输入办卡开户地区!");
            focusEditText(mEtBankCardArea);
            return false;
        } else if (TextUtils.isEmpty(bankName)) {
            ToastUtil.showToast(activity, "请输入开户银行名称!");
            focusEditText(mEtBankName);
            return false;
        } else if (TextUtils.isEmpty(subBranchName)) {
            ToastUtil.showToast(activity, "请输入开户银行支行名称!");
            focusEditText(mEtBankSubBranch);
            return false;
        } else {
            return true;
        }
    }

    private void showPasswordDialog() {
        // The sheet is shown at the bottom and cannot be cancelled. It closes only through the
        // close icon, the forget-password link, or entering six digits.
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(this.activity, R.layout.dialog_password, Gravity.BOTTOM);
        final PasswordView passwordView = dialog.findViewById(R.id.view_password);
        dialog.setCancelable(false);
        passwordView.getCloseImageView().setOnClickListener(v -> dismissDialog(dialog, v));
        passwordView.getForgetTextView().setOnClickListener(v -> onForgetPasswordClick(dialog, v));
        passwordView.getPswView().setOnPasswordChangedListener(new GridPasswordView.OnPasswordChangedListener() {
            @Override
            public void onTextChanged(String psw) {
                // Reads the password from the view, not psw. At six characters the sheet is
                // dismissed before the request is sent, so the same dialog cannot submit twice.
                if (passwordView.getPassword().length() == 6) {
                    dialog.dismiss();
                    submitWithdraw(passwordView.getPassword());
                }
            }

            @Override
            public void onInputFinish(String psw) {

            }
        });
    }

    private static void dismissDialog(AlertDialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Closes the password sheet and opens ForgetPasswordDelegate with no arguments, unlike the
     * error dialog's set-password path, which passes a title.
     */
    private void onForgetPasswordClick(AlertDialog dialog, View v) {
        dialog.dismiss();
        getSupportDelegate().start(new ForgetPasswordDelegate());
    }

    private void submitWithdraw(String payPwd) {
        // The five bank fields and arriveType go into one JSON object. It is sent as a string
        // under bank_params, while token, money, withdraw_type and pay_password are top-level
        // parameters.
        JSONObject object = new JSONObject();
        object.put("bank_nickname", accountName);
        object.put("bank_account", cardNumber);
        object.put("bank_address", bankArea);
        object.put("bank_name", bankName);
        object.put("bank_subbranch", subBranchName);
        object.put("bank_arrive_type", arriveType);
        String bankParams = object.toJSONString();
        ApiRequest.newBuilder()
                .url("v1/member/withdrawApply")
                .params("token", token)
                .params("money", amount)
                .params("withdraw_type", withdrawType)
                .params("pay_password", payPwd)
                .params("bank_params", bankParams)
                .success(new SuccessCallback() {
                    @Override
                    public void onSuccess(String response) {
                        // The response is parsed for errorCode and msg. errorCode 0 is success and
                        // any other value goes to the error dialog. getIntValue returns 0 when the
                        // key is absent, so a body with no errorCode takes the success path.
                        int errorCode = JSON.parseObject(response).getIntValue("errorCode");
                        String msg = JSON.parseObject(response).getString("msg");
                        if (errorCode == 0) {
                            // Tells whatever registered under CallbackType.BALANCE that a
                            // withdrawal went through, so that screen can refresh.
                            EventCallback callback = CallbackRegistry.getInstance().getCallback(CallbackType.BALANCE);
                            if (callback != null) {
                                callback.executeCallback(true);
                            }
                            ToastUtil.showToast(activity, "提现申请已提交,请耐心等候!");
                            withdrawListener.onWithdraw(amount);
                            // The details are saved only after the server accepts them, so the
                            // next visit prefills what was actually used. The screen pops last,
                            // after the listener has been given the amount.
                            saveBankInfo();
                            getSupportDelegate().pop();
                        } else {
                            showErrorDialog(errorCode, msg);
                        }
                    }
                })
                .error((code, msg) -> onWithdrawFailed(code, msg))
                .failure(() -> showNetworkError())
                .build()
                .post();
    }

    /**
     * The code and message from the transport are not used; the same busy toast appears for every
     * error.
     */
    private void onWithdrawFailed(int code, String msg) {
        ToastUtil.showToast(activity, "网络繁忙,请稍后再试!");
    }

    /**
     * Called when the request fails to complete, showing the network toast.
     */
    private void showNetworkError() {
        ToastUtil.showToast(activity, "网络异常,请检查网络状态!");
    }

    /**
     * Writes the same five keys that initData reads. Those reads use these values as prefill the
     * next time the screen opens.
     */
    private void saveBankInfo() {
        PreferenceUtil.putString(getContext(), "bank_nickname", accountName);
        PreferenceUtil.putString(getContext(), "bank_account", cardNumber);
        PreferenceUtil.putString(getContext(), "bank_address", bankArea);
        PreferenceUtil.putString(getContext(), "bank_name", bankName);
        PreferenceUtil.putString(getContext(), "bank_subbranch", subBranchName);
    }

    /**
     * Shows msg as the title of a centered, non-cancellable dialog and sets up its buttons by
     * errorCode. 20423 offers retry and forgot-password. 20424 shows only forgot-password, and
     * 20425 and any unlisted code show only a dismiss button. 20422 opens ForgetPasswordDelegate
     * with a title argument.
     */
    private void showErrorDialog(int errorCode, String msg) {
        final AlertDialog dialog = DialogUtils.showFullWidthDialog(this.activity, R.layout.info_hints_layout, Gravity.CENTER);
        // This local shadows the field of the same name, so only the dialog's title view changes.
        AppCompatTextView mTvTitle = dialog.findViewById(R.id.tv_hints_title);
        mTvTitle.setText(msg);
        AppCompatTextView mTvCancel = dialog.findViewById(R.id.tv_hints_cancel);
        View mViewLine = dialog.findViewById(R.id.view_line);
        AppCompatTextView mTvConfirm = dialog.findViewById(R.id.tv_hints_confirm);
        if (errorCode == 20423) {
            mTvCancel.setText("重试");
            mTvConfirm.setText("忘记密码");
            mTvCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens a new password sheet before dismissing this dialog. A fresh sheet is
                    // needed because the previous one was dismissed on its sixth digit.
                    showPasswordDialog();
                    dialog.dismiss();
                }
            });
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getSupportDelegate().start(new ForgetPasswordDelegate());
                }
            });
        } else if (errorCode == 20424) {
            // Hiding both the cancel button and the divider leaves a single full-width confirm
            // button; the 20425, 20422 and default branches below do the same.
            mTvCancel.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mTvConfirm.setText("忘记密码");
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    getSupportDelegate().start(new ForgetPasswordDelegate());
                }
            });
        } else if (errorCode == 20425) {
            mTvCancel.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            // Dismiss is the only action here, and the confirm button keeps its text from the
            // layout.
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        } else if (errorCode == 20422) {
            //未设置密码
            mTvCancel.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mTvConfirm.setText("去设置");
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    // The "title" argument is the only thing that sets this route apart from the
                    // forgot-password buttons, which start ForgetPasswordDelegate without
                    // arguments.
                    Bundle bundle = new Bundle();
                    bundle.putString("title", "设置支付密码");
                    ForgetPasswordDelegate forgetPasswordDelegate = new ForgetPasswordDelegate();
                    forgetPasswordDelegate.setArguments(bundle);
                    getSupportDelegate().start(forgetPasswordDelegate);
                }
            });
        } else {
            mTvCancel.setVisibility(View.GONE);
            mViewLine.setVisibility(View.GONE);
            mTvConfirm.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
        // Set after the dialog is shown, so a back press cannot close it; one of the buttons set
        // up above must be used.
        dialog.setCancelable(false);
    }

    /**
     * Stores the listener that is told the amount when a withdrawal succeeds. It should be set
     * before the user can submit.
     */
    public void setPermissionCallback(WithdrawListener listener) {
        withdrawListener = listener;
    }
}
