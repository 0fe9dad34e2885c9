/*
 * Mutable search request: a screen sets only the filters it needs and can resend the same object
 * with a new pageIndex to get the next page.
 */
package com.jaltanor.net.net.common.dto;

import com.jaltanor.net.net.BaseDto;

/**
 * Scenic-spot search: tag, keyword in the title, user uploads or not, international or not, an
 * optional country, and the page (from 0, 20 spots a page).
 */
public class SearchScenicSpotDto extends BaseDto {
    private String tag;
    private String keyword;
    private boolean userUpload;
    private boolean international;
    /**
     * A Long so it stays null until setCountryId is called; the primitive fields always go out
     * with a value, false or 0 by default.
     */
    private Long countryId;
    private int pageIndex;

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setUserUpload(boolean userUpload) {
        this.userUpload = userUpload;
    }

    public void setInternational(boolean international) {
        this.international = international;
    }

    public void setCountryId(long countryId) {
        this.countryId = countryId;
    }

    /**
     * Left at 0, the request asks for the first page.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
