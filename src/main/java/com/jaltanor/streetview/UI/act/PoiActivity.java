/*
 * Turns a place passed in the intent into a street view page. initData picks the coordinates,
 * falling back to the stored location, and, when a network is up, loadStreetData converts them
 * with CoordinateUtils and queries street data on a worker thread. The parsed result is posted on
 * EventBus and reaches getBaiduLocationData on the main thread. That method takes the first street
 * ID and hands a page URL to loadStreetByUrl, which builds the AgentWeb view. Registration in
 * initView happens before initData starts the request, and onDestroy undoes it and destroys the
 * web view.
 */
package com.jaltanor.streetview.UI.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.selvorio.base.BaseActivity;
import com.selvorio.event.StreetDataParser;
import com.selvorio.util.CommonUtil;
import com.selvorio.util.AppInfo;
import com.selvorio.util.CoordinateUtils;
import com.selvorio.util.DimenUtils;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.selvorio.util.StatusBarUtils;
import com.jaltanor.streetview.bean.PoiBean;
import com.jaltanor.streetview.databinding.ActivityPoiBinding;
import com.ttxxbddh.ditu.R;
import com.yingyongduoduo.ad.config.AdConfig;
import com.yingyongduoduo.ad.http.HttpUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.IOException;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shows Baidu street view for the "poi" extra in an AgentWeb view. The activity finishes at once
 * when no poi is passed.
 */
public class PoiActivity extends BaseActivity<ActivityPoiBinding> {
    /**
     * Stays null until the street data event arrives, so onDestroy has to check it before
     * destroying.
     */
    private AgentWeb mAgentWeb;

    /**
     * The place travels under the key "poi", the same key initData reads back with getParcelable.
     */
    public static void startIntent(Context context, PoiBean poi) {
        Intent intent = new Intent(context, PoiActivity.class);
        intent.putExtra("poi", poi);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_poi;
    }

    @Override
    protected void initView() {
        // The status bar is made see-through over the layout.
        StatusBarUtils.setStatusBarColor(this, Color.TRANSPARENT);

        // The check prevents a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        viewBinding.ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The version text is shown only when ads are enabled. INVISIBLE keeps its space in the
        // layout.
        viewBinding.tvAppVersion.setVisibility(AdConfig.isAdEnabled() ? View.VISIBLE : View.INVISIBLE);
        viewBinding.tvAppVersion.setText(AppInfo.getVersionName());

        // Calling initData after registration means the worker thread's post cannot happen before
        // this activity subscribes.
        initData();
    }

    private void loadStreetData(double lat, double lng) {
        // convert takes longitude first. The returned x and y are truncated to int for the query.
        final Map<String, Double> result = CoordinateUtils.convert(lng, lat);
        // intValue drops the fraction, so an x of 12958175.87 goes into the query as 12958175.
        int centerX = result.get("x").intValue();
        int centerY = result.get("y").intValue();

        // With %s the ints print as plain decimals, for example x=12958175&y=4825923.
        final String url = String.format("http://sv.map.baidu.com/?qt=qsdata&x=%s&y=%s&action=1", centerX, centerY);
        // The request runs off the main thread, and the parsed result comes back through EventBus.
        // An IOException is only logged, so the loading text stays on screen.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // This local name hides the map above and holds the text returned by
                    // HttpUtils.get.
                    String result = HttpUtils.get(url);
                    // EventBus matches subscribers by the posted object's type, and the subscriber
                    // below takes StreetDataParser, so only such an object reaches it.
                    EventBus.getDefault().post(new StreetDataParser().parse(result));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Main-thread delivery is required because this method touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getBaiduLocationData(StreetDataParser e) {
        // The loading text is hidden before the page is built, whatever ID was found.
        viewBinding.tvLoading.setVisibility(View.GONE);
        // If no street id is found, pid is sent empty.
        loadStreetByUrl("https://map.baidu.com/mobile/webapp/index/streetview/ss_heading=772.1054172772455&ss_pitch=-16.529575445825927&ss_panoType=street&third_party=uriapi&hidenav=1&pid=" + getBaiduStreetId(e.getData()));
    }

    /**
     * Each call builds a new AgentWeb that fills web_layout and starts loading url.
     */
    private void loadStreetByUrl(String url) {
        System.out.println("-----" + url);
        LinearLayout mLinearLayout = findViewById(R.id.web_layout);
        // A final copy lets the client below reload the street page, because inside it the name
        // url is reused for the tapped link.
        final String murl = url;
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(mLinearLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))// 必传参数，第二个参数是AgentWeb布局参数
                .useDefaultIndicator()// 使用默认进度条
                .setWebViewClient(new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String url = request.getUrl().toString();
                        // Links with the baidumap scheme are never loaded in the WebView. The
                        // first one seen since install reloads the street view URL once; the flag
                        // is persisted in SharePreferenceUtils. After that, such links are just swallowed.
                        if (!TextUtils.isEmpty(url) && url.startsWith("baidumap")) {
                            // The stored value is cast to boolean, so the key must hold a Boolean.
                            // It reads true until something has been written.
                            boolean isFirstLoad = (boolean) SharePreferenceUtils.get("isFirstLoad", true);
                            if (isFirstLoad) {
                                mAgentWeb.getUrlLoader().loadUrl(murl);
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        } else {
                            // Every other link is left to AgentWeb's default handling.
                            return super.shouldOverrideUrlLoading(view, request);
                        }
                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK) // 严格模式
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // toSetting applies the base settings first, and the calls below then
                        // override them.
                        WebSettings webSettings = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        webSettings.setJavaScriptEnabled(true);
                        webSettings.setDomStorageEnabled(true);
                        webSettings.setLoadsImagesAutomatically(true);
                        webSettings.setBlockNetworkImage(false);

                        webSettings.setUseWideViewPort(true);
                        webSettings.setLoadWithOverviewMode( true);
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

                        // Every request from this view carries an iPhone Safari user agent string.
                        webSettings.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                }).createAgentWeb().ready().go(url);
    }

    /**
     * Returns the ID of the first "content" entry. It returns "" when the data is not JSON, when
     * content is missing or empty, or when the first entry is not an object.
     */
    private String getBaiduStreetId(String data) {
        try {
            JSONObject result = new JSONObject(data);
            // optJSONArray gives null when content is absent or is not an array, which the null
            // check covers.
            JSONArray array = result.optJSONArray("content");
            if (array != null && array.length() > 0) {
                JSONObject obj = array.optJSONObject(0);
                if (obj != null) {
                    // optString gives "" for a missing ID. For example, {"content":[{"ID":"abc"}]}
                    // yields "abc" and {"content":[{}]} yields "".
                    return obj.optString("ID");
                }
            }
        } catch (JSONException ex) {}
        return "";
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is shown in adLinearLayout again on every resume.
        adControl.showAd(findViewById(R.id.adLinearLayout), this);
    }

    private void initData() {
        PoiBean poi = null;
        Bundle extras = getExtras();
        if (extras != null) {
            // The key matches the one startIntent writes.
            poi = extras.getParcelable("poi");
        }
        if (poi == null) {
            // The return stops the code below from running on a null poi after finish is called.
            finish();
            return;
        }
        double lat, lng;
        // The program's places are in Baidu coordinates already, as the street lookup takes them.
        lat = poi.getLatitude();
        lng = poi.getLongitude();

        // A zero in either coordinate falls back to the location stored in CommonUtil.
        if (lat == 0 || lng == 0) {
            // The doubles are compared exactly. Lat 0.0 with lng 116.4 replaces both values with
            // the stored ones, while a lat of 0.0001 keeps the passed values.
            lat = CommonUtil.getLatitude();
            lng = CommonUtil.getLongitude();
        }
        // The loading text is made visible first, so the offline message below replaces what it
        // shows.
        viewBinding.tvLoading.setVisibility(View.VISIBLE);
        // With neither wifi nor mobile data, only a message is shown and there is no retry.
        if (!DimenUtils.isWifiConnected(this) && !DimenUtils.isMobileConnected(this)) {
            viewBinding.tvLoading.setText("网络未连接");
        } else {
            loadStreetData(lat, lng);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here stops a late street-data event from reaching views of a destroyed
        // activity.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The check covers the case where no street event arrived, such as being offline or a
        // failed request.
        if (mAgentWeb != null)
            mAgentWeb.destroy();
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
