/*
 * Base for result events: a public response field that the poster fills before posting, typed by
 * the subclass.
 */
package com.jaltanor.streetview.event;

import com.jaltanor.net.net.DataResponse;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.vo.CountryVO;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;

import java.util.List;

/**
 * A request's answer on EventBus; each screen's list has its own event type, so a screen hears
 * only the answers to its own requests.
 */
public class StreetMessageEvent<T> {
    /**
     * Set by whoever posts the event; nothing here fills it, so it stays null until then.
     */
    public DataResponse<T> response;

    public static class JIAXIANGListMessageEvent extends StreetMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class VRListMessageEvent extends StreetMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class ScenicListMessageEvent extends StreetMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchHometownListMessageEvent extends StreetMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class StreetListEvent extends StreetMessageEvent<PagedList<ScenicSpotVO>> {
    }

    public static class SearchStreetListEvent extends StreetMessageEvent<PagedList<ScenicSpotVO>> {
    }

    /**
     * Unlike the others, this one carries a plain List of countries rather than a PagedList.
     */
    public static class CountryListMessageEvent extends StreetMessageEvent<List<CountryVO>> {
    }
}
