/*
 * Carries an order change as a type number plus the Order it concerns. The constructor sets both,
 * and nothing checks that type is a valid ORDER_EVENT_TYPE ordinal or that order is non-null.
 */
package com.ixdevo.app.youde.mvp.model.entity;

/**
 * Event sent when an order changes (paid, reviewed, refunded ...); type is an
 * AppParamConst.ORDER_EVENT_TYPE ordinal.
 */
public class OrderEvent {

    private int type;

    private Order order;

    public OrderEvent(int type, Order order) {
        this.type = type;
        this.order = order;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Order getOrder() {
        return order;
    }

    public void setOrder(Order order) {
        this.order = order;
    }
}
