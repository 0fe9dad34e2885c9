/*
 * Request body naming one order, by its number, for a status query.
 */
package com.jaltanor.net.net.common.dto;

import com.jaltanor.net.net.BaseDto;

public class OrderStatusDto extends BaseDto {
    private final String orderNo;

    public OrderStatusDto(String orderNo) {
        this.orderNo = orderNo;
    }
}
