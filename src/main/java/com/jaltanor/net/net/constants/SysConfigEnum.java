/*
 * CacheUtils passes name() as the key, so renaming a constant changes which config is read.
 */
package com.jaltanor.net.net.constants;

/**
 * Keys of the server's configs that the app reads through CacheUtils; each name is the config key.
 */
public enum SysConfigEnum {
    MAPVR_CHINA_ID, NEED_PAY, NEED_LOC_PERMISSION
}
