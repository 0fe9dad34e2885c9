package com.jaltanor.net.net;

/**
 * Body of every API request; the login token travels as a header added by HttpUtils.
 */
public class BaseDto {
}
