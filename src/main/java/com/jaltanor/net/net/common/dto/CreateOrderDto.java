/*
 * Request body for creating an order of one product; Gson sends the fields by name, with payType
 * as its constant name.
 */
package com.jaltanor.net.net.common.dto;

import com.jaltanor.net.net.BaseDto;
import com.jaltanor.net.net.constants.PayTypeEnum;

public class CreateOrderDto extends BaseDto {
    private final long productId;
    private final PayTypeEnum payType;
    private final String remark;
    private final String extra;

    public CreateOrderDto(long productId, PayTypeEnum payType, String remark, String extra) {
        this.productId = productId;
        this.payType = payType;
        this.remark = remark;
        this.extra = extra;
    }
}
