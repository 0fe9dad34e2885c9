/*
 * An empty type with no fields, so its instances differ only by their class.
 */
package com.selvorio.event;

public class TokenInvalidEvent {
}
