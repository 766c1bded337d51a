/*
 * Shows the details screen for one red envelope. In initView it sets the title, takes a
 * MultipleItemEntity from the fragment arguments under "store", and copies that entity's name,
 * content, formatted money and logo into the bound views, then prepares the list. All views arrive
 * through the @BindView fields, so initView and bindRedEnvelope depend on the binding having
 * assigned them. The back button pops this fragment. The fragment also hands itself to the refresh
 * layout as each of the two interfaces it implements.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.redenvelopes;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.c.b_2;
import com.scwang.smartrefresh.layout.c.d;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.delegate.StatusBarFragment;
import velvilin.dalralio.com.velvilin.ui.R;
import velvilin.dalralio.com.velvilin.ui.recycler.BaseDecoration;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;

import java.text.DecimalFormat;

public class RedEnvelopesDetialsDelegate extends StatusBarFragment implements b_2, d {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared by every instance: the same image appears while loading and on failure, results are
     * disk-cached in every form, and no animation runs.
     */
    public static final RequestOptions logoOptions = new RequestOptions().fitCenter().placeholder(R.mipmap.order_imagenone).error(R.mipmap.order_imagenone).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate();
    /**
     * These fields stay null until RedEnvelopesDetialsDelegate_ViewBinding assigns them, and its
     * unbind sets them back to null.
     */
    @BindView(2131493915)
    AppCompatTextView mTvTitle = null;
    @BindView(2131493492)
    SmartRefreshLayout mRefreshLayout = null;
    @BindView(2131493268)
    CircleImageView mIvStoreLogoImage = null;


    @BindView(2131494269)
    AppCompatTextView mTvRedEnvelopesDetailsName = null;
    @BindView(2131494268)
    AppCompatTextView mTvRedEnvelopesDetailsContent = null;
    @BindView(2131494270)
    AppCompatTextView mTvRedEnvelopesDetailsTotalMoney = null;
    @BindView(2131494274)
    AppCompatTextView mTvRedEnvelopesReceiveNumber = null;
    @BindView(2131494279)
    AppCompatTextView mTvRedEnvelopesSurplusNumber = null;
    @BindView(2131494273)
    AppCompatTextView mTvRedEnvelopesReceiveMoney = null;
    @BindView(2131494278)
    AppCompatTextView mTvRedEnvelopesSurplusMoney = null;
    @BindView(2131493493)
    RecyclerView mRecyclerView = null;


    @OnClick({2131493147})
    void onBackClick() {
        // Same hot-patch guard used in every method here: a supported patch result replaces the
        // body.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2081, new Class[0], void.class).isSupported) {
            return;
        }
        getSupportDelegate().pop();
    }

    @Override
    public Object getLayout() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2082, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // Fully qualified because the imported R belongs to the ui module and supplies the
        // placeholder image, while the layout and background colour come from the ec module's R.
        return velvilin.dalralio.com.velvilin.ec.R.layout.delegate_stroe_red_envelopes_details;
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState, View rootView) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState, rootView}, this, changeQuickRedirect, false, 2083, new Class[]{Bundle.class, View.class}, void.class).isSupported) {
            return;
        }
        mTvTitle.setText("红包详情");

        getArguments().getString("code");

        // getArguments() is dereferenced directly, so arguments must be set; a missing "store"
        // entry yields null, which bindRedEnvelope skips.
        MultipleItemEntity store = (MultipleItemEntity) getArguments().getParcelable("store");

        bindRedEnvelope(store);
        initRecyclerView();
        // The casts choose which of the two interface types the refresh layout receives this
        // fragment as.
        mRefreshLayout.a((d) this);
        mRefreshLayout.a((b_2) this);
    }

    @Override
    public void a(@NonNull j refreshLayout) {

    }

    @Override
    public void b(@NonNull j refreshLayout) {

    }

    private void bindRedEnvelope(MultipleItemEntity store) {
        if (PatchProxy.proxy(new Object[]{store}, this, changeQuickRedirect, false, 2084, new Class[]{MultipleItemEntity.class}, void.class).isSupported) {
            return;
        } else if (store != null) {
            String storeName = (String) store.getField(RedEnvelopesRecordKeys.NAME);
            String storeContent = (String) store.getField(RedEnvelopesRecordKeys.CONTENT);
            // MONEY must hold a Double, as RedEnvelopesListConverter stores it; any other type
            // fails the cast, and a missing value fails on unboxing.
            double money = ((Double) store.getField(RedEnvelopesRecordKeys.MONEY)).doubleValue();
            String storeLogo = (String) store.getField(RedEnvelopesRecordKeys.STORE_LOGO);

            mTvRedEnvelopesDetailsName.setText(storeName);
            mTvRedEnvelopesDetailsContent.setText(storeContent);
            // Always two decimals, with DecimalFormat's default half-even rounding: 5 becomes
            // "5.00", 12.5 becomes "12.50" and 0.125 becomes "0.12".
            mTvRedEnvelopesDetailsTotalMoney.setText(String.valueOf(new DecimalFormat("0.00").format(money)));

            // Glide ties the request to the hosting activity's lifecycle; a null or failing logo
            // URL shows the image set in logoOptions.
            com.bumptech.glide.Glide.with(activity).load(storeLogo).apply(logoOptions).into(mIvStoreLogoImage);
        }
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2085, new Class[0], void.class).isSupported) {
            return;
        }
        // Overriding canScrollVertically to false stops the RecyclerView from scrolling vertically
        // on its own.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(activity) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The colour is resolved from the ec module's app_background resource, not from the
        // imported ui R.
        mRecyclerView.addItemDecoration(BaseDecoration.create(activity, getResources().getColor(velvilin.dalralio.com.velvilin.ec.R.color.app_background), 2));
    }
}
