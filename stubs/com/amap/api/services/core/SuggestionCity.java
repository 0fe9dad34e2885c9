// Stand-in for AMap search's SuggestionCity (a city that also has results for a search); no caller reads one.
package com.amap.api.services.core;

public class SuggestionCity {
}
