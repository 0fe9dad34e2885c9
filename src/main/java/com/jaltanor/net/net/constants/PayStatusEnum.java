/*
 * States of an order's payment, read into OrderVO's payStatus.
 */
package com.jaltanor.net.net.constants;

public enum PayStatusEnum {
    CLOSED, PENDING, PAID, REFUNDED
}
