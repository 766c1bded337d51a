package velvilin.dalralio.com.velvilin.ec.sign;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

/**
 * Drives the resend-code label. It is unclickable and grey while counting down, and clickable
 * again with "重新发送" when finished.
 */
public class VerifyCodeTimer extends CountDownTimer {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Needed only to resolve color resources on each tick and at finish.
     */
    private Context context = null;
    private AppCompatTextView textView = null;

    /**
     * @param millisInFuture    The number of millis in the future from the call
     *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
     *                          is called.
     * @param countDownInterval The interval along the way to receive
     *                          {@link #onTick(long)} callbacks.
     */
    public VerifyCodeTimer(Context context, long millisInFuture, long countDownInterval,AppCompatTextView textView) {
        super(millisInFuture, countDownInterval);
        this.context = context;
        this.textView = textView;
    }

    @Override
    public void onTick(long l) {
        if(PatchProxy.proxy(new Object[]{l},this,changeQuickRedirect,false,3938,new Class[]{long.class},void.class).isSupported)
        {
            return;
        }

        // Set on every tick, so the label stays disabled even if something re-enabled it
        // mid-countdown.
        this.textView.setClickable(false);
        this.textView.setTextColor(context.getResources().getColor(R.color.FF8B8B8B));
        // Integer division truncates. l = 59,998 shows "(59秒)", and anything under 1,000 shows
        // "(0秒)".
        this.textView.setText("(" + l/1000 + "秒)");
    }

    @Override
    public void onFinish() {
        if(PatchProxy.proxy(new Object[]{},this,changeQuickRedirect,false,3939,new Class[]{},void.class).isSupported)
        {
            return;
        }

        this.textView.setText("重新发送");
        this.textView.setTextColor(context.getResources().getColor(R.color.start_color));
        this.textView.setClickable(true);
    }
}
