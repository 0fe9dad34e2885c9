/*
 * Filled by Gson from the search answer, and Serializable so a spot can travel in an Intent or a
 * Bundle. openType says which fields matter: url for a page, latitude and longitude for a panorama
 * built from the position.
 */
package com.jaltanor.net.net.common.vo;

import com.jaltanor.net.net.common.dto.OpenTypeEnum;

import java.io.Serializable;

/**
 * A scenic spot; tags is its source (baidu, google or 720yun), and VIP spots need the MAP_VR
 * feature where payment is needed.
 */
public class ScenicSpotVO implements Serializable {
    private String title;
    private String description;
    private String tags;
    private OpenTypeEnum openType;
    private String url;
    private double latitude;
    private double longitude;
    private String panoId;
    private boolean vip;

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getTags() {
        return tags;
    }

    public OpenTypeEnum getOpenType() {
        return openType;
    }

    public String getUrl() {
        return url;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPanoId() {
        return panoId;
    }

    public boolean isVip() {
        return vip;
    }
}
