package com.alipay;

/**
 * Stand-in for the Alipay app-payment SDK (not served). It opens no cashier and takes no money:
 * an order it is handed is only acknowledged as submitted, so it stays unpaid on the API server
 * and the app learns its state by asking the server.
 */
public final class AlipayStandIn {
    private AlipayStandIn() {
    }

    /** True when the order text names an order (it is then submitted, unpaid). */
    public static boolean pay(String orderInfo) {
        return orderInfo != null && orderInfo.contains("orderNo=");
    }
}
