/*
 * Adds to the view callbacks the results a place search reports; PoiSearchApi calls
 * setSearchResult and onNoData on it.
 */
package com.selvorio.callback;

import com.amap.api.services.core.SuggestionCity;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.base.BaseView;

import java.util.List;

/**
 * What a place search reports besides the view's messages: a page of places, or other cities
 * that have some.
 */
public interface PoiSearchCallback extends BaseView {
    void setSearchResult(List<PoiBean> poiList);

    void setSuggestCityList(List<SuggestionCity> cityList);
}
