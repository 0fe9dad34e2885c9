/*
 * Read-only view of an order, filled by Gson from the answer to createOrder or orderStatus.
 */
package com.jaltanor.net.net.common.vo;

import com.jaltanor.net.net.constants.PayStatusEnum;
import com.jaltanor.net.net.constants.PayTypeEnum;

/**
 * An order on the server. payInfo is what the payment provider of payType is handed.
 */
public class OrderVO {
    private String orderNo;
    private PayTypeEnum payType;
    private PayStatusEnum payStatus;
    private String payInfo;

    public String getOrderNo() {
        return orderNo;
    }

    public PayTypeEnum getPayType() {
        return payType;
    }

    public PayStatusEnum getPayStatus() {
        return payStatus;
    }

    public String getPayInfo() {
        return payInfo;
    }
}
