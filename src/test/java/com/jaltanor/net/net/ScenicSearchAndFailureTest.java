/*
 * Checks scenic-spot search filtering and paging, and checks that failed calls come back as
 * unsuccessful DataResponse objects instead of exceptions. Both tests go through HttpUtils'
 * CommonApiService against the in-process ApiServer that setUp starts or re-points. The failure
 * test re-points the app at a closed port, and the next setUp undoes this.
 */
package com.jaltanor.net.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.jaltanor.net.net.common.CommonApiService;
import com.jaltanor.net.net.common.dto.OpenTypeEnum;
import com.jaltanor.net.net.common.dto.OrderStatusDto;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.OrderVO;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScenicSearchAndFailureTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        CacheUtils.init(app);
        TestApiServer.start(app);
    }

    /**
     * Builds one search request, asserts that the server answered successfully and returns only
     * the content of the requested page. A countryId of 0 or less leaves the DTO's country unset,
     * so 0 means no country filter.
     */
    private List<ScenicSpotVO> search(String tag, String keyword, boolean international, boolean userUpload, long countryId, int page) {
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setTag(tag);
        dto.setKeyword(keyword);
        dto.setInternational(international);
        dto.setUserUpload(userUpload);
        if (countryId > 0) {
            dto.setCountryId(countryId);
        }
        dto.setPageIndex(page);
        DataResponse<PagedList<ScenicSpotVO>> response =
                HttpUtils.getInstance().getService(CommonApiService.class).searchScenicSpot(dto);
        assertTrue(response.success());
        return response.getData().getContent();
    }

    private static List<String> titles(List<ScenicSpotVO> spots) {
        List<String> titles = new ArrayList<>();
        for (ScenicSpotVO spot : spots) {
            titles.add(spot.getTitle());
        }
        return titles;
    }

    @Test
    public void scenicSearchFiltersAndPages() {
        // Page 0 is full at 20 and page 1 holds 2, so the 720yun tag matches 22 spots in the stub
        // data.
        List<ScenicSpotVO> first = search("720yun", "", false, false, 0, 0);
        assertEquals(20, first.size());
        assertEquals(OpenTypeEnum.URL, first.get(0).getOpenType());
        assertEquals(2, search("720yun", "", false, false, 0, 1).size());
        assertEquals(List.of("杭州西湖"), titles(search("720yun", "西湖", false, false, 0, 0)));
        // userUpload narrows the baidu results from 10 to 6.
        assertEquals(6, search("baidu", "", false, true, 0, 0).size());
        assertEquals(10, search("baidu", "", false, false, 0, 0).size());
        // International search with country 3 returns exactly these two spots in this order, both
        // opened with GOOGLE.
        List<ScenicSpotVO> france = search("google", "", true, false, 3, 0);
        assertEquals(List.of("卢浮宫", "凯旋门"), titles(france));
        assertEquals(OpenTypeEnum.GOOGLE, france.get(0).getOpenType());
        assertEquals(List.of("香港维多利亚港", "澳门大三巴牌坊"), titles(search("google", "", false, false, 1, 0)));
    }

    @Test
    public void aFailedCallComesBackAsAFailedResponse() throws Exception {
        // An unknown order number is a failure the server reports, not a thrown error.
        DataResponse<OrderVO> unknownOrder = HttpUtils.getInstance().getService(CommonApiService.class)
                .orderStatus(new OrderStatusDto("none"));
        assertFalse(unknownOrder.success());

        int closedPort;
        // Binding to port 0 makes the OS pick a free port; closing the socket leaves that port
        // with no listener, so calls to it are refused.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        TestApiServer.pointAt(app, "http://127.0.0.1:" + closedPort + "/");
        DataResponse<OrderVO> unreachable = HttpUtils.getInstance().getService(CommonApiService.class)
                .orderStatus(new OrderStatusDto("none"));
        assertFalse(unreachable.success());
        // A transport failure yields an unsuccessful response with no data.
        assertNull(unreachable.getData());
    }
}
