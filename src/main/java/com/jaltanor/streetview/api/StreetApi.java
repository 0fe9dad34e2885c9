/*
 * Runs a scenic-spot search on a new thread and returns the paged answer by storing it in the
 * caller's event and posting that event through EventBus.
 */
package com.jaltanor.streetview.api;

import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.streetview.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class StreetApi {

    /** Searches the scenic spots on its own thread and posts the given event with the answer. */
    public static void searchScenicSpot(SearchScenicSpotDto dto, StreetMessageEvent<PagedList<ScenicSpotVO>> event) {
        new Thread(() -> {
            event.response = HttpUtils.getInstance().getService(CommonApiService.class).searchScenicSpot(dto);
            // Subscribers to this event type receive it once response holds the PagedList. A
            // request that throws leaves the event unposted.
            EventBus.getDefault().post(event);
        }).start();
    }
}
