/*
 * Features a user can buy; CacheUtils.canUse checks them.
 */
package com.jaltanor.net.net.constants;

public enum FeatureEnum {
    MAP_VR
}
