/*
 * Holds the last text passed to parse, cut down to its outermost braces.
 */
package com.selvorio.event;

/**
 * The street-view service's answer to a place query, posted on EventBus; parse keeps the JSON
 * object of the answer, without a callback wrapper around it.
 */
public class StreetDataParser {
  private String data = "";

  public StreetDataParser parse(String text) {
    int start = text.indexOf('{');
    int end = text.lastIndexOf('}');
    // Keeps the text from the first '{' to the last '}', so cb({"a":1}) becomes {"a":1}. Text
    // without such a pair is kept whole.
    data = start >= 0 && end > start ? text.substring(start, end + 1) : text;
    return this;
  }

  public String getData() {
    return data;
  }
}
