/*
 * Opens a scenic spot page in an AgentWeb view and keeps tidying the loaded page. initView reads
 * the ScenicSpotVO extra and picks the URL: PanoramaUrlBuilder builds it for GOOGLE spots, and all
 * other spots use their own URL. It then styles the title bar and intro panel, and initView2
 * builds the web view and loads that URL. The WebViewClient swallows baidumap links, fetches some
 * requests itself to add CORS headers, and queues a message on mHandler each time a page starts.
 * The handler runs hideLogoProcess, which injects JavaScript to hide page elements and requeues
 * itself every 50 ms for GOOGLE or "720yun" spots, and onDestroy clears that queue before
 * destroying the web view.
 */
package com.jaltanor.streetview.UI.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.just.agentweb.AbsAgentWebSettings;
import com.just.agentweb.AgentWeb;
import com.just.agentweb.WebViewClient;
import com.selvorio.base.BaseActivity;
import com.selvorio.panorama.PanoramaUrlBuilder;
import com.jaltanor.net.net.util.SharePreferenceUtils;
import com.selvorio.util.TextCheckUtils;
import com.jaltanor.net.net.common.dto.OpenTypeEnum;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.streetview.databinding.ActivityWebBinding;
import com.ttxxbddh.ditu.R;
import com.yingyongduoduo.ad.config.AdConfig;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;

/**
 * Acts as the click listener for the back, intro and close-intro buttons that initView2 wires up.
 */
public class WebActivity extends BaseActivity<ActivityWebBinding> implements View.OnClickListener {
    /**
     * Set in initView2, which initView always calls. onBackPressed and the hide helpers use it
     * without a null check.
     */
    private AgentWeb mAgentWeb;

    /**
     * Read from the intent, or replaced from saved state. hideLogoProcess reads it on every pass.
     */
    private ScenicSpotVO scenicSpotVO;
    /**
     * The page opened at start and reloaded after the first baidumap link. It is null when no spot
     * came with the intent.
     */
    private String url;

    /**
     * The spot travels as a Serializable extra under the key "ScenicSpotVO", which initView reads
     * back.
     */
    public static void startMe(Context context, ScenicSpotVO scenicSpotVO) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("ScenicSpotVO", scenicSpotVO);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        if (getIntent() != null) {
            // getSerializableExtra gives null when the extra is missing, and the whole block below
            // is then skipped.
            scenicSpotVO = (ScenicSpotVO) getIntent().getSerializableExtra("ScenicSpotVO");
            if (scenicSpotVO != null) {
                // Any tag other than "baidu", including a null tag, counts as VR.
                boolean isVR = !"baidu".equalsIgnoreCase(scenicSpotVO.getTags());
                // Every type except GOOGLE opens getUrl() unchanged. Only GOOGLE builds its URL
                // from latitude, longitude and panorama id.
                if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                    // Only this branch ignores getUrl(); the three branches below make the same
                    // assignment.
                    url = PanoramaUrlBuilder.build(scenicSpotVO.getLatitude(), scenicSpotVO.getLongitude(), scenicSpotVO.getPanoId());
                } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.BAIDU) {
                    url = scenicSpotVO.getUrl();
                } else if (scenicSpotVO.getOpenType() == OpenTypeEnum.URL) {
                    url = scenicSpotVO.getUrl();
                } else {
                    url = scenicSpotVO.getUrl();
                }
                // In VR mode the title bar is transparent and neither clickable nor focusable.
                // Otherwise it takes the primary color.
                viewBinding.titleBar.setBackgroundColor(isVR ? Color.TRANSPARENT : getResources().getColor(R.color.colorPrimary));
                // For example, a spot tagged "baidu" gets a primary-colored bar that is clickable
                // and focusable, while a spot tagged "720yun" gets a transparent bar that is
                // neither.
                viewBinding.titleBar.setClickable(!isVR);
                viewBinding.titleBar.setFocusable(!isVR);
                // An empty or null title leaves the title text untouched.
                if (!TextUtils.isEmpty(scenicSpotVO.getTitle())) {
                    if(scenicSpotVO.getTitle().startsWith("乌鲁木齐雅玛里克")){//将乌鲁木齐雅玛里克景区名字改为雅玛里克
                        viewBinding.titleText.setText("雅玛里克");
                    }else
                    viewBinding.titleText.setText(scenicSpotVO.getTitle());
                }
                // The intro panel always starts hidden, and the intro button toggles it later.
                viewBinding.introduceLayout.setVisibility(View.GONE);
                // The intro button shows only in VR mode and only when the description has at
                // least 10 characters. For example, a 9-character text hides it.
                viewBinding.introduceButton.setVisibility(TextUtils.isEmpty(scenicSpotVO.getDescription()) || scenicSpotVO.getDescription().length() < 10 || !isVR ? View.GONE : View.VISIBLE);
                // The text is set even when the button is hidden, so the panel is filled before it
                // is first opened.
                viewBinding.descriptionText.setText(scenicSpotVO.getDescription());
            }
        }
        // This runs even without a spot in the intent, and then url is still null when loading
        // starts.
        initView2();
    }

    /**
     * Wires the buttons to onClick, builds the AgentWeb inside webContainer and loads url, so url
     * has to be set before this runs.
     */
    protected void initView2() {
        viewBinding.backButton.setOnClickListener(this);
        viewBinding.introduceButton.setOnClickListener(this);
        viewBinding.closeIntroduceButton.setOnClickListener(this);
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(viewBinding.webContainer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))
                .useDefaultIndicator()
                .setWebViewClient(new com.just.agentweb.WebViewClient() {
                    @Override
                    public void onPageStarted(WebView view, String url, Bitmap favicon) {
                        super.onPageStarted(view, url, favicon);
                        // The check stops a new page start from queueing a second hide loop next
                        // to one already pending.
                        if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                            // The first pass runs 50 ms after the page starts, and hideLogoProcess
                            // schedules the passes after it.
                            mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                        }
                    }

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                        String path = request.getUrl().toString();
                        // Links with a "baidumap" scheme are always swallowed. Only the first time
                        // ever, the original page is reloaded; the flag is stored through SharePreferenceUtils,
                        // so it also holds across later launches.
                        if (!TextUtils.isEmpty(path) && path.startsWith("baidumap")) {//拦截跳出百度地图的请求
                            if ((boolean) SharePreferenceUtils.get("isFirstLoad", true)) {
                                // This url is the activity field, the page opened at start, not
                                // the link that was tapped.
                                mAgentWeb.getUrlLoader().loadUrl(url);//重新加载原url
                                SharePreferenceUtils.put("isFirstLoad", false);
                            }
                            return true;
                        }
                        return super.shouldOverrideUrlLoading(view, request);
                    }

                    @Override
                    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                        // This local shadows the url field for the rest of the method.
                        String url = request.getUrl().toString();
                        // Every request that passes through the WebView is logged with its URL.
                        Log.i("shouldInterceptRequest", url);
                        if (url.startsWith("http://localhost") || url.startsWith("file:///android_asset")) {//如果是本地文件无需拦截
                            return super.shouldInterceptRequest(view, request);
                        } else if (url.contains("en90.com") || AdConfig.isAdUrl(url)) {
                            //下面代码拦截请求，并在响应中加入跨域响应头
                            HttpURLConnection conn = null;
                            // This branch runs for URLs that contain a fixed host string or that
                            // AdConfig.isAdUrl matches. Those requests are fetched here rather
                            // than by the WebView.
                            try {
                                URL myURL = new URL(url);
                                conn = (HttpURLConnection) myURL.openConnection();
                                // Only the connect timeout is set here, at 5000 ms.
                                conn.setConnectTimeout(5000);
                                // The fetch is always a GET and carries none of the WebView
                                // request's headers.
                                conn.setRequestMethod("GET");
                                int code = conn.getResponseCode();
                                if (code == HttpURLConnection.HTTP_OK) {
                                    // The open stream is handed to the WebView inside the
                                    // response, and the WebView reads the body from it.
                                    InputStream inputStream = conn.getInputStream();//响应内容
                                    String mime = conn.getHeaderField("Content-Type");
                                    // The header is looked up under two spellings. If both are
                                    // empty, the type is guessed from the body stream, and that
                                    // guess may still come back null.
                                    if (TextCheckUtils.isEmpty(mime)) {
                                        mime = conn.getHeaderField("content-type");
                                    }
                                    String encoding = "UTF-8";
                                    if (TextCheckUtils.isEmpty(mime)) {
                                        mime = URLConnection.guessContentTypeFromStream(inputStream);
                                    }
                                    Map<String, String> responseHeaders = new HashMap<String, String>();
                                    // Access-Control-Allow-Origin "*" and the headers below it let
                                    // page scripts from any origin read this response.
                                    responseHeaders.put("Access-Control-Allow-Origin", "*");
                                    responseHeaders.put("Access-Control-Allow-Headers", "X-Requested-With");
                                    responseHeaders.put("Access-Control-Allow-Methods", "POST, GET, OPTIONS, DELETE");
                                    responseHeaders.put("Access-Control-Allow-Credentials", "true");
                                    // The status is always reported as 200 "ok" and the charset as
                                    // UTF-8, whatever the server sent.
                                    return new WebResourceResponse(mime, encoding, HttpURLConnection.HTTP_OK, "ok", responseHeaders, inputStream);
                                }
                            } catch (MalformedURLException e) {
                                e.printStackTrace();
                            } catch (ProtocolException e) {
                                e.printStackTrace();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // A non-200 status or any failure returns null, so the WebView loads
                            // the request itself.
                            if (conn != null)
                                conn.disconnect();
                            return null;
                        } else {
                            // Any other request goes through the WebView's normal loading.
                            return super.shouldInterceptRequest(view, request);
                        }

                    }
                })
                .setSecurityType(AgentWeb.SecurityType.STRICT_CHECK)
                .setAgentWebWebSettings(new AbsAgentWebSettings() {
                    @Override
                    protected void bindAgentWebSupport(AgentWeb agentWeb) {
                        // toSetting applies AgentWeb's base settings first, and the calls below
                        // then override them.
                        WebSettings mWebSetting = super.toSetting(agentWeb.getWebCreator().getWebView()).getWebSettings();
                        mWebSetting.setJavaScriptEnabled(true);
                        mWebSetting.setDomStorageEnabled(true);
                        mWebSetting.setLoadsImagesAutomatically(true);
                        mWebSetting.setBlockNetworkImage(false);
                        mWebSetting.setUseWideViewPort(true);
                        // A wide viewport together with overview mode starts the page zoomed out
                        // to the screen width.
                        mWebSetting.setLoadWithOverviewMode(true);
                        // Pages are fetched fresh on every load, never served from the WebView
                        // cache.
                        mWebSetting.setCacheMode(WebSettings.LOAD_NO_CACHE);
                        //使用iPhone Safari的UA
                        mWebSetting.setUserAgentString("Mozilla/5.0 (iPhone; CPU iPhone OS 13_2_3 like Mac OS X) AppleWebKit/605.1.15 (KHTML, like Gecko) Version/13.0.3 Mobile/15E148 Safari/604.1 Edg/96.0.4664.110");
                    }
                })
                .createAgentWeb()
                .ready()
                .go(url);
    }

    @Override
    protected void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the spot in the saved state under the same key the intent uses.
        outState.putSerializable("ScenicSpotVO", scenicSpotVO);
    }

    @Override
    protected void onRestoreInstanceState(@NonNull Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The spot read back here overwrites the one taken from the intent.
        scenicSpotVO = (ScenicSpotVO) savedInstanceState.getSerializable("ScenicSpotVO");
    }

    /**
     * The only message code in use. onPageStarted and hideLogoProcess queue it, and onDestroy
     * removes it.
     */
    private static final int EVENT_HIDE_LOGO = 1;
    /**
     * Bound to the main looper so the javascript: loads run on the UI thread. Every message,
     * whatever its what, triggers the same hide pass.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // msg.what is never checked, so any message starts a pass.
            hideLogoProcess();
        }
    };

    /**
     * Each block first defines a JS function on the current page, then calls it through a second
     * javascript: load.
     */
    private void hideGoogleLogo() {
        {//隐藏下面的Google Maps -条款 图标
            // A javascript: URL runs inside the page that is loaded. The function is defined in
            // that page, so the next load can call it.
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideGoogleBottom() {var btnRight = document.getElementsByClassName('gm-style-cc');for(var i = 0; i < btnRight.length; i++) {btnRight[i].style.display='none'}}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleBottom()");
        }
        {//隐藏上面的标题图标
            // Indexing [0] hides only the first matching element. The gm-style-cc loop above hides
            // all matches.
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideGoogleTop() {var btnRight = document.getElementsByClassName('gm-iv-address');btnRight[0].style.display='none'}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideGoogleTop()");
        }
        {//隐藏地图的搜索周边图标
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideQQSearch() {var btnRight = document.getElementsByClassName('searchAround');btnRight[0].style.display='none'}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideQQSearch()");
        }
    }

    /**
     * Applied to 720yun pages. Each step injects its own function, so they run one after another.
     */
    private void hideVRLogo() {
        // Each step is a separate load, so one that fails inside the page does not stop the next.
        hideAd();
        hideBottom();
        hideLogo();
        hideTop();
    }

    private void hideAd() {
        {//隐藏广告
            // When no element has this class, adDiv[0] is undefined and the page script throws.
            // Nothing reports back to Java, and the next 50 ms pass tries again.
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideAd() {var adDiv = document.getElementsByClassName('Ads_ads_2vcYaB');adDiv[0].style.display='none'}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideAd()");
        }
    }

    private void hideBottom() {
        {//隐藏底部组件
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideBottom() {var btnRight = document.getElementsByClassName('Theme1_component_k85rpQ');btnRight[0].style.display='none'}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideBottom()");
        }
    }

    private void hideLogo() {
        {//隐藏标题
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideLogo() {var btnRight = document.getElementsByClassName('TitleContainer_title_3n-dyo');btnRight[0].style.display='none'}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideLogo()");
        }
    }

    private void hideRight() {
        {//隐藏右侧的按钮
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideRight() {var btnRight = document.getElementsByClassName('RightBtnContainer_container_2TnlAa');btnRight[0].style.display = 'none'}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideRight()");
        }
    }

    private void hideTop() {
        {//隐藏标题栏的作者信息
            // Unlike the other VR helpers, this loops over every element carrying the author
            // class.
            mAgentWeb.getWebCreator().getWebView().loadUrl(
                    "javascript:function hideTop() {var btnRight = document.getElementsByClassName('TitleContainer_author_3Po4nX');for(var index = 0; index < btnRight.length; index++) {btnRight[index].style.display = 'none';}}");
            //call android_to_js
            mAgentWeb.getWebCreator().getWebView().loadUrl("javascript:hideTop()");
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivIntroduce:
                // Toggles the panel: a visible panel is hidden and a hidden one is shown.
                viewBinding.introduceLayout.setVisibility(viewBinding.introduceLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
                break;
            case R.id.ivCloseIntroduce:
                viewBinding.introduceLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is requested again on every resume, including a return from the background.
        adControl.showAd(viewBinding.adContainer, this);
    }

    @Override
    public void onBackPressed() {
        // Steps back through the web history first, and leaves the screen only when there is no
        // history left.
        if (!mAgentWeb.back()) {
            // Reached only when back() reports that AgentWeb did not handle the press, so the
            // activity closes as usual.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Clears pending hide messages so the loop stops before the web view is destroyed.
        if (mHandler != null) {
            mHandler.removeMessages(EVENT_HIDE_LOGO);
            mHandler.removeCallbacksAndMessages(null);
        }
        // The web view is destroyed after the handler queue is cleared and before super.onDestroy
        // runs.
        if (mAgentWeb != null)
            mAgentWeb.destroy();
        super.onDestroy();
    }

    /**
     * Runs every 50 ms for as long as the activity lives, for GOOGLE spots or spots tagged
     * "720yun" (any case), so page elements that render late are hidden again. For any other spot
     * it does nothing and does not reschedule, so the loop stops.
     */
    private void hideLogoProcess() {
        // With a null spot, for example when no extra was passed, the pass queued by onPageStarted
        // ends here and no new message is queued.
        if (scenicSpotVO != null) {
            // GOOGLE is checked first, so a GOOGLE spot tagged "720yun" gets only the Google
            // helpers.
            if (scenicSpotVO.getOpenType() == OpenTypeEnum.GOOGLE) {
                hideGoogleLogo();
                // The check keeps at most one message in the queue, since onPageStarted may
                // already have queued one.
                if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                }
            } else if ("720yun".equalsIgnoreCase(scenicSpotVO.getTags())) {
                hideVRLogo();
                if (!mHandler.hasMessages(EVENT_HIDE_LOGO)) {
                    mHandler.sendEmptyMessageDelayed(EVENT_HIDE_LOGO, 50);
                }
            }
        }
    }
}
