/*
 * Blank means empty after trimming: "  " counts as empty, " a " does not.
 */
package com.selvorio.util;

public class TextCheckUtils {
  /** True for null, empty or blank text. */
  public static boolean isEmpty(CharSequence text) {
    return text == null || text.toString().trim().isEmpty();
  }
}
