/*
 * The reply to placeOrder, carrying only the server's order id.
 */
package com.ixdebex.android.inscription.model;

import java.io.Serializable;

public class OrderInfo implements Serializable {
    private String orderId;

    public String getOrderId() {
        return orderId;
    }
}
