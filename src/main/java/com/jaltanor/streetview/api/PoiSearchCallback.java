/*
 * Declares the four callbacks a place search reports through. Implementers receive the keyword on
 * start and on cancel, a list of PoiBean on success, and a message on failure.
 */
package com.jaltanor.streetview.api;

import com.jaltanor.streetview.bean.PoiBean;

import java.util.List;

/**
 * What a place search reports: its start, one page of places, a failure, or its cancellation.
 */
public interface PoiSearchCallback {
    void onSearchStart(String keyword);

    void onSuccess(List<PoiBean> poiBeans);

    void onFailure(String message);

    void onSearchCancel(String keyword);
}
