/*
 * Base dialog that inflates a layout id in onCreate and hands it to initView for subclasses to
 * fill. In show() it sizes the window to the screen width and full height, centres it and installs
 * that view. The constructor fixes the dialog style and cancelability and caches the display
 * metrics used for the width. show() returns without showing once the owning Activity is finishing
 * or destroyed, so the context must be an Activity.
 */
package velvilin.dalralio.com.velvilin.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.R;

public class BaseDialog extends Dialog {
    public static ChangeQuickRedirect quickRedirect;
    protected DisplayMetrics metrics;
    protected View contentView;
    protected interface ShowCallback{
        void onShow();
    }
    private Context context;
    private int layoutId;
    private ShowCallback showCallback=null;
    private boolean cancelable;

    public BaseDialog(Context context, int layoutId, boolean cancelable){
        super(context,R.style.iOSDialog);
        this.context=context;
        metrics=context.getResources().getDisplayMetrics();
        this.layoutId=layoutId;
        this.cancelable=cancelable;
        setCancelable(cancelable);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, quickRedirect, false, 230, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Inflated with no parent, so the layout root's own layout params are ignored; show() sets
        // the window size instead.
        contentView=View.inflate(context,layoutId,null);
        initView();
    }

    public void initView(){

    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (((Activity) context).isFinishing()||((Activity) context).isDestroyed())
            return;
        super.show();
        WindowManager.LayoutParams layoutParams=getWindow().getAttributes();
        layoutParams.width = metrics.widthPixels;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        getWindow().setAttributes(layoutParams);
        // super.show() runs onCreate on the first show, so contentView is already inflated here.
        getWindow().setContentView(contentView);
        if(showCallback!=null)
            showCallback.onShow();

    }
}
