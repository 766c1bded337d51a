/*
 * Binds BusinessGoodsManagementDelegate's views in the ButterKnife style. The constructor finds
 * each view in the inflated layout and stores it on the fragment's fields. It also attaches
 * debouncing click listeners that call onUploadGoodsClick and onBackClick. The two clicked views
 * are kept so unbind can detach their listeners; unbind clears the fragment's fields and may run
 * only once.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.goodsmanagement;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;

public class BusinessGoodsManagementDelegate_ViewBinding implements Unbinder {
    public static ChangeQuickRedirect changeQuickRedirect;
    private BusinessGoodsManagementDelegate target;

    private View uploadGoodsView;
    private View backView;


    @UiThread
    public BusinessGoodsManagementDelegate_ViewBinding(BusinessGoodsManagementDelegate target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or its view is of another type; the
        // string names the field in that error message.
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
        // The upload button is both a bound field and a click target, so it is found as a plain
        // View, then cast, and kept for unbind.
        View uploadGoodsView = Utils.findRequiredView(source, R.id.tv_right_btn,
                "field 'mTvUploadGoods' and method 'onUploadGoodsClick'");
        target.mTvUploadGoods = Utils.castView(uploadGoodsView, R.id.tv_right_btn, "field 'mTvUploadGoods'",
                AppCompatTextView.class);
        this.uploadGoodsView = uploadGoodsView;
        // DebouncingOnClickListener drops a click that arrives too soon after one already handled,
        // so a double tap does not open the upload page twice.
        uploadGoodsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1736, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onUploadGoodsClick();
            }
        });

        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout_goods_management, "field 'mTabLayout'",
                TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_goods_management, "field 'mViewPager'",
                ViewPager.class);

        // The back icon has no field; it is found only to attach the listener and is kept so
        // unbind can remove it.
        View backView = Utils.findRequiredView(source, R.id.iv_title_back, "method 'onBackClick'");
        this.backView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 1737, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 1735, new Class[0], Void.TYPE).isSupported)
            return;
        BusinessGoodsManagementDelegate target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mTvTitle = null;
        target.mTvUploadGoods = null;
        target.mTabLayout = null;
        target.mViewPager = null;

        // Removing the listeners stops later clicks from reaching a fragment whose fields are now
        // null.
        this.uploadGoodsView.setOnClickListener(null);
        this.uploadGoodsView = null;
        this.backView.setOnClickListener(null);
        this.backView = null;
    }
}
