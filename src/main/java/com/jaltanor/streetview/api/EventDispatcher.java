/*
 * Runs the country-list request on a new thread and delivers the result by filling in the caller's
 * event and posting it through EventBus.
 */
package com.jaltanor.streetview.api;

import com.jaltanor.net.net.BaseDto;
import com.jaltanor.net.net.HttpUtils;
import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.streetview.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;

public class EventDispatcher {

    /** Loads the countries on its own thread and posts the event with the answer. */
    public static void dispatch(StreetMessageEvent.CountryListMessageEvent event) {
        new Thread(() -> {
            event.response = HttpUtils.getInstance().getService(CommonApiService.class).countries(new BaseDto());
            // The event is posted only after response is set. If the request throws, the thread
            // ends and no event is posted.
            EventBus.getDefault().post(event);
        }).start();
    }
}
