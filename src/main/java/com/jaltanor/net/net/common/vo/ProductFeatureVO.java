/*
 * Read-only part of a product, filled by Gson; the two limit flags tell whether amount applies,
 * and whether expireUnit with expireLength applies.
 */
package com.jaltanor.net.net.common.vo;

import com.jaltanor.net.net.constants.ExpireUnitEnum;

/**
 * What a product gives: an amount of use, or a length of time in the given unit.
 */
public class ProductFeatureVO {
    private boolean limitAmount;
    private int amount;
    private boolean limitExpireTime;
    private ExpireUnitEnum expireUnit;
    private int expireLength;

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public ExpireUnitEnum getExpireUnit() {
        return expireUnit;
    }

    public int getExpireLength() {
        return expireLength;
    }
}
