package com.eldero.android.product.appproject.life.model;

/**
 * A coupon category from product/category/showathome: its id selects the coupon list.
 */
public class CouponCategoryBean {
    private int id;
    private String name;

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
}
