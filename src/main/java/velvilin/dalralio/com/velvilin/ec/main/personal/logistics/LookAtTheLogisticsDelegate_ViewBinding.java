/*
 * Connects LookAtTheLogisticsDelegate's view fields and click handlers to the views of an inflated
 * layout, and undoes that on unbind. The constructor looks up each view by id, casts it to the
 * field's type and assigns it to the target. It keeps the two clickable views so their listeners
 * can be removed later. unbind may run only once: it drops the target reference, nulls every bound
 * field, then detaches both listeners.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.logistics;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import velvilin.dalralio.com.velvilin.ec.R;

public class LookAtTheLogisticsDelegate_ViewBinding implements Unbinder {

    /**
     * A null target marks the bindings as already released.
     */
    private LookAtTheLogisticsDelegate target;
    /**
     * The two click targets are kept only so unbind can remove their listeners.
     */
    private View courierPhoneView;
    private View backView;

    @UiThread
    public LookAtTheLogisticsDelegate_ViewBinding(LookAtTheLogisticsDelegate target, View source) {
        this.target = target;
        // findRequiredViewAsType throws, naming the field, when the id is missing from the layout
        // or the view has another type. So every id bound here must exist in the delegate's
        // layout.
        target.mToolBar = Utils.findRequiredViewAsType(source, R.id.business_tool_bar, "field 'mToolBar'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_business_title, "field 'mTvTitle'", AppCompatTextView.class);
        target.mIvGoodsImage = Utils.findRequiredViewAsType(source, R.id.iv_business_order_image, "field 'mIvGoodsImage'", AppCompatImageView.class);
        target.mTvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_business_order_goods_name, "field 'mTvGoodsName'", AppCompatTextView.class);
        target.mTvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tv_business_order_goods_spec, "field 'mTvGoodsSpec'", AppCompatTextView.class);
        target.mTvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_business_order_goods_price, "field 'mTvGoodsPrice'", AppCompatTextView.class);
        target.mTvOrderNo = Utils.findRequiredViewAsType(source, R.id.tv_business_order_number, "field 'mTvOrderNo'", AppCompatTextView.class);
        target.mTvGoodsNumber = Utils.findRequiredViewAsType(source, R.id.tv_business_goods_number, "field 'mTvGoodsNumber'", AppCompatTextView.class);
        target.mIvLogisticsCompanyImage = Utils.findRequiredViewAsType(source, R.id.iv_logistics_image, "field 'mIvLogisticsCompanyImage'", CircleImageView.class);
        target.mTvCourierName = Utils.findRequiredViewAsType(source, R.id.tv_logistics_courier_name, "field 'mTvCourierName'", AppCompatTextView.class);
        // The phone view is both a field and a click target. It is found once, then cast for the
        // field and given the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_logistics_courier_phone, "field 'mTvCourierPhone' and method 'onCallPhoneClick'");
        target.mTvCourierPhone = Utils.castView(view, R.id.tv_logistics_courier_phone, "field 'mTvCourierPhone'", AppCompatTextView.class);
        courierPhoneView = view;
        // DebouncingOnClickListener ignores further clicks until the pending one is handled, so a
        // quick double tap calls onCallPhoneClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCallPhoneClick();
            }
        });
        target.mTvLogisticsCompany = Utils.findRequiredViewAsType(source, R.id.tv_logistics_company, "field 'mTvLogisticsCompany'", AppCompatTextView.class);
        target.mTvLogisticsNumber = Utils.findRequiredViewAsType(source, R.id.tv_logistics_number, "field 'mTvLogisticsNumber'", AppCompatTextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_logistics_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mLogisticsRootLayout = Utils.findRequiredViewAsType(source, R.id.rl_logistics_root_layout, "field 'mLogisticsRootLayout'", RelativeLayout.class);
        // The back button has no field; only its click is bound.
        view = Utils.findRequiredView(source, R.id.iv_business_back, "method 'onBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBackClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LookAtTheLogisticsDelegate target = this.target;
        // A second unbind throws instead of clearing the bindings twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // From here on, the delegate's view fields are null. Code that runs afterwards, such as a
        // late network callback, sees null for them.
        target.mToolBar = null;
        target.mTvTitle = null;
        target.mIvGoodsImage = null;
        target.mTvGoodsName = null;
        target.mTvGoodsSpec = null;
        target.mTvGoodsPrice = null;
        target.mTvOrderNo = null;
        target.mTvGoodsNumber = null;
        target.mIvLogisticsCompanyImage = null;
        target.mTvCourierName = null;
        target.mTvCourierPhone = null;
        target.mTvLogisticsCompany = null;
        target.mTvLogisticsNumber = null;
        target.mRecyclerView = null;
        target.mLogisticsRootLayout = null;

        // The anonymous listeners capture the delegate. Clearing them stops the views from keeping
        // the delegate reachable.
        courierPhoneView.setOnClickListener(null);
        courierPhoneView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
