/*
 * Adapter for a list of order rows built on MultipleRecyclerAdapter. The constructor maps item
 * type 84 to the under_line_order_item layout. convert runs the base binding first, then, for that
 * type, looks up the row's name, time, goods, pay type, price, order number and total views.
 */
package velvilin.dalralio.com.velvilin.ec.main.personal.business.order;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import velvilin.dalralio.com.velvilin.ec.R;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleItemEntity;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleRecyclerAdapter;
import velvilin.dalralio.com.velvilin.ui.recycler.MultipleViewHolder;

import java.util.List;

public class BusinessUnderLineOrderAdapter extends MultipleRecyclerAdapter {
  public static ChangeQuickRedirect changeQuickRedirect;

  /**
   * data may be null, as BusinessUnderLineOrderDelegate passes it. Rows are expected to carry item
   * type 84, since no other type is given a layout.
   */
  public BusinessUnderLineOrderAdapter(List<MultipleItemEntity> data) {
    super(data);
    addItemType(84, R.layout.under_line_order_item);
  }

  @Override
  public void convert(MultipleViewHolder holder, MultipleItemEntity entity) {
    if(PatchProxy.proxy(new Object[]{holder, entity}, this,
            changeQuickRedirect,false, 1888,
            new Class[]{MultipleViewHolder.class, MultipleItemEntity.class}, Void.TYPE).isSupported){
      return;
    }
    // The base convert runs before the switch, so its binding happens first; any type other than
    // 84 gets only that binding.
    super.convert(holder, entity);
    switch(holder.getItemViewType()){
      case 84:
        AppCompatTextView tvPayUserName = holder.getView(R.id.tv_pay_user_name);
        AppCompatTextView tvPayTime = holder.getView(R.id.tv_business_under_line_order_pay_time);
        AppCompatTextView tvGoodsName = holder.getView(R.id.tv_under_line_goods_name);
        AppCompatImageView ivPayType = holder.getView(R.id.iv_pay_type_icon);
        AppCompatTextView tvPayType = holder.getView(R.id.tv_pay_type);
        AppCompatTextView tvPrice = holder.getView(R.id.tv_business_under_line_order_price);
        AppCompatTextView tvOrderNumber = holder.getView(R.id.tv_order_number);
        AppCompatTextView tvTotalMoney = holder.getView(R.id.tv_amount_collected_total_money);

        break;
    }
  }
}
