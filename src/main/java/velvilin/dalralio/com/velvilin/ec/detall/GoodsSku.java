/*
 * Mutable bean for one option of a goods item, filled field by field through setters. Its fields
 * start at 0, 0.0 or null until they are set.
 */
package velvilin.dalralio.com.velvilin.ec.detall;

/**
 * One purchasable option of a goods item: its spec key (the sorted spec ids), stock and price.
 */
public class GoodsSku {
    private int id;
    private String name;
    private int orderBy;
    private double productPrice;
    /**
     * This is the key an option is matched by. Because it is built from sorted spec ids, a lookup
     * must sort the chosen ids the same way before comparing.
     */
    private String specItems;
    /**
     * Stock count for this option; nothing in this class keeps it non-negative.
     */
    private int total;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderBy(int orderBy) {
        this.orderBy = orderBy;
    }

    public double getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(double productPrice) {
        this.productPrice = productPrice;
    }

    public String getSpecItems() {
        return specItems;
    }

    public void setSpecItems(String specItems) {
        this.specItems = specItems;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
