/*
 * Connects an OrderDelegate to its inflated layout. The constructor looks up the back icon, title,
 * tab layout and pager in source and stores them in the target's fields, and unbind later clears
 * them.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import velvilin.dalralio.com.velvilin.ec.R;

public class OrderDelegate_ViewBinding implements Unbinder {

private OrderDelegate target;

private View viewTitleBack;

@UiThread
public OrderDelegate_ViewBinding(final OrderDelegate target, View source) {
			this.target = target;

			View view;
			// Each required lookup fails with the quoted description if the id is not in the
			// layout.
			view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'mIvBack' and method 'onBackClick'");
			target.mIvBack = Utils.castView(view, R.id.iv_title_back, "field 'mIvBack'", AppCompatImageView.class);
			// Kept so unbind can remove the click listener from this exact view.
			viewTitleBack = view;
			// The debouncing listener keeps rapid repeat taps from each calling onBackClick.
			view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
			target.onBackClick();
			}
			});
			target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
			target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_order_layout, "field 'mTabLayout'", TabLayout.class);
			target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp_order, "field 'mViewPager'", ViewPager.class);
			}

@Override
@CallSuper
public void unbind() {
			OrderDelegate target = this.target;
			// A second unbind throws, since target is already null after the first.
			if(target == null)throw new IllegalStateException("Bindings already cleared.");
			this.target = null;

			target.mIvBack = null;
			target.mTvTitle = null;
			target.mTabLayout = null;
			target.mViewPager = null;

			viewTitleBack.setOnClickListener(null);
			viewTitleBack = null;
}
}
