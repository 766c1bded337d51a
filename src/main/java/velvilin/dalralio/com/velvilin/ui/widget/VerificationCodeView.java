/*
 * Six-cell code entry: one edit text receives keystrokes, each accepted character moves into the
 * digits list and the field is emptied again, and refreshDigits redraws the six digit TextViews,
 * recolors the underlines and notifies the listener. The digits list is the single source of
 * truth, and every path that changes it (typing, the delete key, paste, clearInput) ends in
 * refreshDigits. Long-pressing the edit text offers a paste popup when the clipboard holds plain
 * text made only of 0-9. Tapping paste replaces the whole code with the clipboard's first six
 * characters. Listeners are attached once, from the constructor.
 */
package velvilin.dalralio.com.velvilin.ui.widget;

import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class VerificationCodeView extends RelativeLayout {
    private AppCompatEditText  inputEditText;
    private AppCompatTextView  digit1View, digit2View, digit3View, digit4View, digit5View, digit6View;
    private View               underline1, underline2, underline3, underline4, underline5, underline6;
    private InputMethodManager inputMethodManager; // 输入法管理器

    /**
     * Holds one single-character string per entered character, capped at six by every path that
     * adds to it; its size decides which cells show text and which underline is highlighted.
     */
    private List<String>     digits = new ArrayList<>(); // 当前输入的数字
    private OnInputListener  inputListener;              // 输入状态的监听
    private Context          context;
    /**
     * Built lazily on the first long press that finds digits on the clipboard, then reused.
     */
    private PopupWindow      pastePopup;                 // 粘贴弹出窗口

    /**
     * Called after every refresh: onInputComplete with the joined code when exactly six characters
     * are held, otherwise onInputIncomplete.
     */
    public interface OnInputListener {
        void onInputIncomplete();

        void onInputComplete(String code);
    }

    public VerificationCodeView(Context context) {
        this(context, null);
    }

    public VerificationCodeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors delegate here, so initView runs once per instance.
     */
    public VerificationCodeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    /**
     * 初始化视图并设置输入法管理器及事件监听
     */
    private void initView() {
        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Inflating with this as root attaches the layout's views under this RelativeLayout, and
        // the returned root is this view, so bindViews can look them up from it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.verification_code, this);
        bindViews(rootView);
        setupListeners();
    }

    private void bindViews(View rootView) {
        digit1View = rootView.findViewById(R.id.tv_code1);
        digit2View = rootView.findViewById(R.id.tv_code2);
        digit3View = rootView.findViewById(R.id.tv_code3);
        digit4View = rootView.findViewById(R.id.tv_code4);
        digit5View = rootView.findViewById(R.id.tv_code5);
        digit6View = rootView.findViewById(R.id.tv_code6);
        inputEditText = rootView.findViewById(R.id.et_code);

        underline1 = rootView.findViewById(R.id.v1);
        underline2 = rootView.findViewById(R.id.v2);
        underline3 = rootView.findViewById(R.id.v3);
        underline4 = rootView.findViewById(R.id.v4);
        underline5 = rootView.findViewById(R.id.v5);
        underline6 = rootView.findViewById(R.id.v6);
    }

    private void setupListeners() {
        inputEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}

            @Override
            public void afterTextChanged(Editable editable) {
                // Clearing the field below fires this watcher again with an empty editable; the
                // length check keeps that second pass from touching digits.
                if (editable != null && editable.length() > 0) {
                    inputEditText.setText(""); // 每次输入框只需要输入一个字符，输入完后，需要清空下
                    // 一次性输入多个字符的情况
                    LogUtil.logDebug("VerificationCodeView","editable:"+editable.toString());
                    // A six-character burst, for example 123456 arriving at once, replaces any
                    // existing digits through setCode; digits then holds six, so the append loop
                    // below is skipped.
                    if (editable.length() == 6) {
                        setCode(editable.toString());
                    }
                    // Otherwise characters are appended until six are held: typing 9 with [1,2]
                    // held gives [1,2,9], and characters beyond the sixth slot are dropped.
                    if (digits.size() < 6) {
                        for (int i = 0; i < editable.length() && digits.size() < 6; i++) {
                            digits.add(String.valueOf(editable.charAt(i)));
                        }
                        refreshDigits();
                    }
                }
            }
        });
        inputEditText.setOnKeyListener(new OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down half of a delete press removes the last digit, so one press
                // removes one digit; returning true consumes it, while delete with nothing held
                // falls through to the edit text.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN && digits.size() > 0) { // 监听删除事件
                    digits.remove(digits.size() - 1);
                    refreshDigits();
                    return true;
                }
                return false;
            }
        });

        inputEditText.setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                showPastePopup();
                // Returning false leaves the long click unconsumed, so the edit text still handles
                // it after the popup is shown.
                return false;
            }
        });
    }

    /**
     * 刷新六位数字对应的六个TextView
     */
    private void refreshDigits() {
        // Cells beyond the current count are set to empty, which is how a cell is blanked after
        // delete or clear.
        String digit1 = digits.size() >= 1 ? digits.get(0) : "";
        String digit2 = digits.size() >= 2 ? digits.get(1) : "";
        String digit3 = digits.size() >= 3 ? digits.get(2) : "";
        String digit4 = digits.size() >= 4 ? digits.get(3) : "";
        String digit5 = digits.size() >= 5 ? digits.get(4) : "";
        String digit6 = digits.size() >= 6 ? digits.get(5) : "";

        digit1View.setText(digit1);
        digit2View.setText(digit2);
        digit3View.setText(digit3);
        digit4View.setText(digit4);
        digit5View.setText(digit5);
        digit6View.setText(digit6);

        updateUnderlines();
        notifyInputListener();
    }

    /**
     * 刷新下划线的颜色
     */
    private void updateUnderlines() {
        int lineIdleColor = Color.parseColor("#8B8B8B");
        int lineFocusedColor = Color.parseColor("#F42237");

        underline1.setBackgroundColor(lineIdleColor);
        underline2.setBackgroundColor(lineIdleColor);
        underline3.setBackgroundColor(lineIdleColor);
        underline4.setBackgroundColor(lineIdleColor);
        underline5.setBackgroundColor(lineIdleColor);
        underline6.setBackgroundColor(lineIdleColor);

        // Highlights the underline of the next cell to fill: with 2 digits held the third
        // underline gets the focused color, and with 5 or 6 held the sixth stays highlighted.
        if (digits.size() == 0) {
            underline1.setBackgroundColor(lineFocusedColor);
        }
        if (digits.size() == 1) {
            underline2.setBackgroundColor(lineFocusedColor);
        }
        if (digits.size() == 2) {
            underline3.setBackgroundColor(lineFocusedColor);
        }
        if (digits.size() == 3) {
            underline4.setBackgroundColor(lineFocusedColor);
        }
        if (digits.size() == 4) {
            underline5.setBackgroundColor(lineFocusedColor);
        }
        if (digits.size() >= 5) {
            underline6.setBackgroundColor(lineFocusedColor);

        }
    }

    /**
     * 通知输入状态改变
     */
    private void notifyInputListener() {
        // Does nothing until setOnInputListener has been called; states reached earlier are not
        // replayed.
        if (inputListener == null) return;
        if (digits.size() == 6) {
            inputListener.onInputComplete(getPhoneCode());
        } else {
            inputListener.onInputIncomplete();
        }
    }

    /**
     * 输入状态改变监听
     *
     * @param inputListener 监听
     */
    public void setOnInputListener(OnInputListener inputListener) {
        this.inputListener = inputListener;
    }

    /**
     * 获取当前输入的验证码
     *
     * @return 验证码
     */
    public String getPhoneCode() {
        // Joins the held characters in entry order, so a partial entry [4,7] returns "47" and an
        // empty entry returns an empty string.
        StringBuilder builder = new StringBuilder();
        for (String digit : digits) builder.append(digit);
        return builder.toString();
    }

    /**
     * 清除输入
     */
    public void clearInput() {
        // Empties the edit text first, which the watcher ignores; refreshDigits then blanks all
        // cells, highlights the first underline and reports incomplete.
        inputEditText.setText("");
        digits.clear();
        refreshDigits();
    }

    /**
     * 显示粘贴弹出窗口
     */
    private void showPastePopup() {

        // isDigitsOnly rejects null, empty and any non-digit clipboard text, so "12a4" shows no
        // popup.
        if(!isDigitsOnly(getClipboardString()))return;
        if (!TextUtils.isEmpty(getClipboardString())) {
            if (pastePopup == null) {
                createPastePopup();
            }
            // Anchored under the first cell and shifted 20 pixels down; hideKeyboard then posts
            // its hide to run 200 ms later.
            pastePopup.showAsDropDown(digit1View, 0, 20);
            hideKeyboard();
        }
    }

    private boolean isDigitsOnly(String str) {
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            // The * quantifier would also match an empty string, which is why empty input is
            // rejected before matching; "0123" passes, "12 3" does not.
            Pattern pattern = Pattern.compile("[0-9]*");
            Matcher matcher = pattern.matcher(str);
            if (matcher.matches()) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * 获取粘贴板内容
     *
     * @return 粘贴板内容
     */
    private String getClipboardString() {
        // Returns null when the clipboard service is unavailable, there is no primary clip, the
        // clip is not plain text, or its first item has no text; only the first item is read.
        String clipString = null;
        ClipboardManager cm = (ClipboardManager) context
                .getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm == null) return null;
        if (cm.hasPrimaryClip() && cm.getPrimaryClipDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            ClipData.Item item = cm.getPrimaryClip().getItemAt(0);
            if (item == null || TextUtils.isEmpty(item.getText())) return null;
            clipString = item.getText().toString();
        }
        return clipString;
    }

    /**
     * 创建粘贴弹出窗口
     */
    private void createPastePopup() {
        pastePopup = new PopupWindow(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        TextView pasteText = new TextView(context);
        pasteText.setText("粘贴");
        pasteText.setTextSize(12);
        pasteText.setTextColor(Color.BLACK);
        pasteText.setBackgroundResource(R.drawable.vciv_paste_bg);
        pasteText.setPadding(60, 30, 60, 30);
        pasteText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the clipboard again at tap time, so setCode receives whatever is there
                // now, cut to six characters.
                setCode(getClipboardString());
                pastePopup.dismiss();
            }
        });
        pastePopup.setContentView(pasteText);
        pastePopup.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        pastePopup.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With focusable and outside-touchable both on and a background drawable set, a tap
        // outside the popup dismisses it.
        pastePopup.setFocusable(true);
        pastePopup.setTouchable(true);
        pastePopup.setOutsideTouchable(true);
        // 0x0000 is a fully transparent color, so the popup adds no backdrop of its own around the
        // paste label.
        ColorDrawable cd = new ColorDrawable(0x0000);
        pastePopup.setBackgroundDrawable(cd);
    }

    /**
     * 更新验证码
     *
     * @param text 验证码
     */
    private void setCode(String text) {
        // Null or empty text leaves the current digits untouched; otherwise they are replaced by
        // the first six characters, so "12345678" becomes 123456 and is reported complete.
        if(TextUtils.isEmpty(text))return;
        digits.clear();
        for (int i = 0; i < text.length(); i++) {
            if (digits.size() < 6) {
                digits.add(String.valueOf(text.charAt(i)));
            }
        }
        refreshDigits();
    }

    /**
     * 延迟隐藏软键盘
     */
    public void hideKeyboard() {
        // The hide runs 200 ms after the call on the edit text's message queue, using its window
        // token; nothing happens if the input method service was unavailable.
        if (inputMethodManager != null) {
            inputEditText.postDelayed(new Runnable() {
                @Override
                public void run() {
                    inputMethodManager.hideSoftInputFromWindow(inputEditText.getWindowToken(), 0);
                }
            }, 200);
        }
    }
}
