// Stand-in for the ad SDK's shared ad state.
package com.streetview.ad;

public class AdState {
    public static boolean isGivenPraise;
}
