/*
 * Pairs a logistics product id with its unit price. The price is an exact BigDecimal, and the id
 * defaults to 0 when it is unset.
 */
package com.belvoro.cssj.others.model;

import java.math.BigDecimal;

/**
 * 物流报价
 */
public class TransportPrice {

    private int id;           //物流产品ID
    private BigDecimal price; //单价

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }
}
