/*
 * Displays one bulletin's title, time and full message on its own page, with a back icon. initView
 * reads the three strings that BulletinAdapter put into the fragment's arguments under "title",
 * "message" and "time". It logs them at debug level and writes them into the title bar and body
 * text views bound by the generated view binding.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.bulletin;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ec.R2;
import velvilin.dalralio.com.velvilin.util.LogUtil;

public class BulletinDetailDelegate extends StatusBarFragment {
    public static ChangeQuickRedirect patchRedirect;
    @BindView(R2.id.iv_title_back)
    AppCompatImageView mIvTitleBack = null;
    @BindView(R2.id.tv_title)
    AppCompatTextView mTvTitle = null;
    @BindView(R2.id.tv_bulletin_detail_time)
    AppCompatTextView mTvTime = null;
    @BindView(R2.id.tv_bulletin_detail_message)
    AppCompatTextView mTvDetailMessage = null;

    @Override
    public Object getLayout() {
        // A Robust hot patch for this method, if installed, supplies the layout instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1669, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        return R.layout.delegate_bulletin_detail;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, patchRedirect, false, 1670, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The caller must set the arguments before the page is shown; without them getArguments
        // returns null and the reads below throw.
        final Bundle bundle = getArguments();
        final String title = bundle.getString("title");
        final String message = bundle.getString("message");
        final String time = bundle.getString("time");
        // All three values go into the debug log as one line, with a null value printed as "null".
        LogUtil.logDebug("BulletinDetailDelegate", "title:" + title + " message:" + message + " time:" + time);
        mTvTitle.setText(title);
        // Makes the back icon visible so the bound onBackClickListener can be reached.
        mIvTitleBack.setVisibility(View.VISIBLE);
        mTvTime.setText(time);
        mTvDetailMessage.setText(message);
    }

    @OnClick(R2.id.iv_title_back)
    void onBackClickListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 1668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        c().l();
    }
}
