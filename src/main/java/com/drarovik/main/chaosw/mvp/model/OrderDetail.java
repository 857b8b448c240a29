/*
 * Wraps one Order, which getOrder returns by reference.
 */
package com.drarovik.main.chaosw.mvp.model;

public class OrderDetail {
    private Order order;

    public Order getOrder() {
        return order;
    }
}
