/*
 * Shows one message's title and text on a full page. initView reads "title" and "content" from the
 * fragment's arguments and puts them into two text views. The companion binding class fills in
 * those text views. The back icon pops this page off the fragment stack. Each method first offers
 * its call to PatchProxy under its own number; when a loaded patch handles that number, the
 * method's own body is skipped.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.message;

import android.os.Bundle;
import android.support.annotation.Nullable;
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

public class MessageDetialsDelegate extends StatusBarFragment {

    /**
     * Patch hook read by every PatchProxy call in this class; while it is null, the methods run
     * their own bodies.
     */
    public static ChangeQuickRedirect quickRedirect;

    //消息标题
    @BindView(R2.id.tv_business_title)
    AppCompatTextView mTvBusinessTitle = null;
    //消息详情
    @BindView(R2.id.tv_business_message_details)
    AppCompatTextView mTvMessageDetails = null;


    @OnClick(R2.id.iv_business_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1807, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 1808, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return R.layout.delegate_business_message_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View view) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, view}, this, quickRedirect, false, 1809, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }

        // getArguments() must not be null here, so the page has to be opened with a Bundle. A
        // missing key gives null, which the text view shows as empty text.
        String title = getArguments().getString("title");
        getArguments().getInt("id");
        String url = getArguments().getString("content");

        mTvBusinessTitle.setText(title);
        mTvMessageDetails.setText(url);


    }


}
