/*
 * Callbacks for a message, an empty result, or data to show.
 */
package com.selvorio.base;

public interface BaseView {
    void onMessage(String result);

    void onNoData(String result);

    void onShowData(String result);
}
