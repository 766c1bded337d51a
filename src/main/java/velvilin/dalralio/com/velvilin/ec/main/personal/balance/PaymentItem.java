package velvilin.dalralio.com.velvilin.ec.main.personal.balance;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One payment method row of PaymentListAdapter (view type 24): its id (the pay type sent to the
 * server), name, icon resource and whether it is the chosen one. Setters chain.
 */
public class PaymentItem implements MultiItemEntity {
    private int itemType;
    private int id;
    private String name;
    private int icon;
    private boolean selected;

    @Override
    public int getItemType() {
        return itemType;
    }

    public PaymentItem setItemType(int itemType) {
        this.itemType = itemType;
        return this;
    }

    public int getId() {
        return id;
    }

    public PaymentItem setId(int id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public PaymentItem setName(String name) {
        this.name = name;
        return this;
    }

    public int getIcon() {
        return icon;
    }

    public PaymentItem setIcon(int icon) {
        this.icon = icon;
        return this;
    }

    public boolean isSelected() {
        return selected;
    }

    public PaymentItem setSelected(boolean selected) {
        this.selected = selected;
        return this;
    }
}
