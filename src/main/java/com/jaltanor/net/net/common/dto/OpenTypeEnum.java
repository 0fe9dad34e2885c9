/*
 * Gson matches the server's openType text to these constants by name.
 */
package com.jaltanor.net.net.common.dto;

/**
 * How a scenic spot is opened: a Google panorama built from its position, a Baidu street view
 * page, or a plain page URL.
 */
public enum OpenTypeEnum {
    GOOGLE, BAIDU, URL
}
