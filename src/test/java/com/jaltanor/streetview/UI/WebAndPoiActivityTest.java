package com.jaltanor.streetview.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.google.gson.Gson;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.streetview.UI.act.PoiActivity;
import com.jaltanor.streetview.UI.act.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class WebAndPoiActivityTest {

    private WebActivity open(String tags, String description) {
        ScenicSpotVO spot = new Gson().fromJson("{\"title\":\"景点\",\"openType\":\"URL\",\"url\":\"http://127.0.0.1/spot/1\","
                + "\"tags\":\"" + tags + "\",\"description\":\"" + description + "\"}", ScenicSpotVO.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("ScenicSpotVO", spot);
        return Robolectric.buildActivity(WebActivity.class, intent).setup().get();
    }

    @Test
    public void introButtonOnlyForVrSpotWithTenCharacterDescription() {
        WebActivity vr = open("720yun", "一二三四五六七八九十");
        assertEquals("景点", vr.viewBinding.titleText.getText().toString());
        assertEquals(View.VISIBLE, vr.viewBinding.introduceButton.getVisibility());
        vr.viewBinding.introduceButton.performClick();
        assertEquals(View.VISIBLE, vr.viewBinding.introduceLayout.getVisibility());

        assertEquals(View.GONE, open("720yun", "一二三四五六七八九").viewBinding.introduceButton.getVisibility());
        assertEquals(View.GONE, open("baidu", "一二三四五六七八九十").viewBinding.introduceButton.getVisibility());
    }

    @Test
    public void poiActivityWithoutAPoiFinishes() {
        assertTrue(Robolectric.buildActivity(PoiActivity.class).setup().get().isFinishing());
    }
}
