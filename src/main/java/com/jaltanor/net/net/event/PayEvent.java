/*
 * Immutable, and posted by InterfaceManager or PayDao; orderNo is null when order creation itself
 * failed, and msg explains any failure.
 */
package com.jaltanor.net.net.event;

/**
 * Posted when an order has been handed to the payment provider (succeed, with its number) or could
 * not be; whether it is paid is asked of the server by the order number.
 */
public class PayEvent {
    private final boolean succeed;
    private final String orderNo;
    private final String msg;

    public PayEvent(boolean succeed, String orderNo, String msg) {
        this.succeed = succeed;
        this.orderNo = orderNo;
        this.msg = msg;
    }

    public boolean isSucceed() {
        return succeed;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getMsg() {
        return msg;
    }
}
