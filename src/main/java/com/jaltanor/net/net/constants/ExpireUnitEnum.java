/*
 * Units for a product feature's expireLength, matched by constant name.
 */
package com.jaltanor.net.net.constants;

public enum ExpireUnitEnum {
    YEAR, MONTH, DAY
}
