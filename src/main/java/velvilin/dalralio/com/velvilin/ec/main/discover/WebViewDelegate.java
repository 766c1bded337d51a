/*
 * A fragment that shows a web page inside a child container, below a toolbar with a title and a
 * back button. newInstance stores a bundle as the fragment's arguments. initView reads "url" and
 * "title" from that bundle, and onLazyInitView needs those values to be stored first: it sets the
 * title, creates a WebFragment for the url, registers this fragment as its visibility listener and
 * loads it as the root of web_discovery_container. onInvisible hides the progress bar.
 */
package velvilin.dalralio.com.velvilin.ec.main.discover;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import velvilin.dalralio.com.velvilin.delegate.web.WebFragment;
import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.delegate.VisibilityListener;
import velvilin.dalralio.com.velvilin.ec.R;

import me.yokeyword.fragmentation.anim.DefaultHorizontalAnimator;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class WebViewDelegate extends StatusBarFragment implements VisibilityListener {
    /**
     * Static patch hook checked at the start of each method, each under its own index.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * These view fields are filled by WebViewDelegate_ViewBinding and nulled again by its unbind.
     */
    @BindView(R.id.tv_business_title)
    AppCompatTextView mTitle = null;

    @BindView(R.id.progress_bar)
    ProgressBar progressBar = null;

    @BindView(R.id.business_tool_bar)
    Toolbar mToolbar = null;

    /**
     * Set from the arguments in initView; it stays null if the bundle has no "url" key.
     */
    private String mUrl;

    private String mPageTitle;

    @OnClick(R.id.iv_business_back)
    void onBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 610, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pops this fragment off the fragment stack, returning to the previous screen.
        getFragmentDelegate().pop();
    }

    /**
     * The bundle must be non-null, because initView calls getString on getArguments() and expects
     * the keys "url" and "title".
     */
    public static WebViewDelegate newInstance(Bundle bundle) {
        final PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, null, changeQuickRedirect, true, 611, new Class[]{Bundle.class}, WebViewDelegate.class);
        if (result.isSupported) {
            return (WebViewDelegate) result.result;
        }
        WebViewDelegate webViewDelegate = new WebViewDelegate();
        webViewDelegate.setArguments(bundle);
        return webViewDelegate;
    }

    @Override
    public Object getLayout() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 612, new Class[0], Object.class);
        if (result.isSupported) {
            return (Object) result.result;
        }
        // The layout resource id is returned boxed as an Integer, since the return type is Object.
        return R.layout.delegate_discover;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 613, new Class[]{Bundle.class, View.class}, Void.TYPE).isSupported) {
            return;
        }
        // These values are read here and consumed in onLazyInitView, which uses them to set the
        // title and load the page.
        mUrl = getArguments().getString("url");
        mPageTitle = getArguments().getString("title");
    }

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 614, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onLazyInitView(savedInstanceState);
        mTitle.setText(mPageTitle);
        // The child fragment gets this fragment's parent delegate and this fragment as its
        // listener, so its onInvisible callback reaches the progress bar here.
        WebFragment webFragment = WebFragment.onWithdraw(mUrl);
        webFragment.setParent(getParentDelegate());
        webFragment.setListener(this);
        getFragmentDelegate().loadRootFragment(R.id.web_discovery_container, webFragment);
    }

    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        final PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 615, new Class[0], FragmentAnimator.class);
        if (result.isSupported) {
            return (FragmentAnimator) result.result;
        }
        // Fragment transitions use a horizontal slide animator.
        return new DefaultHorizontalAnimator();
    }

    @Override
    public void onInvisible() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is the only place the progress bar is changed here; onVisible below leaves it as it
        // is.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onVisible() {

    }
}
