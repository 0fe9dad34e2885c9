/*
 * Read-only feature entry from the login data; CacheUtils.canUse checks its limits against the
 * current time and the remaining amount.
 */
package com.jaltanor.net.net.common.vo;

import com.jaltanor.net.net.constants.FeatureEnum;

/**
 * A feature the user has bought: usable until expireTime (ms) when limitExpireTime is set, and
 * while amount is above 0 when limitAmount is set.
 */
public class UserFeatureVO {
    private FeatureEnum feature;
    private boolean limitExpireTime;
    private long expireTime;
    private boolean limitAmount;
    private int amount;

    public FeatureEnum getFeature() {
        return feature;
    }

    public boolean isLimitExpireTime() {
        return limitExpireTime;
    }

    public long getExpireTime() {
        return expireTime;
    }

    public boolean isLimitAmount() {
        return limitAmount;
    }

    public int getAmount() {
        return amount;
    }
}
