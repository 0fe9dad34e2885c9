/*
 * Searches places by keyword through BaiduPoiSearcher and lists the results in pages, either near
 * the current position or inside a chosen city, with a grid of hot keywords above. The search
 * button, the keyboard action, a hot-keyword tap, a city pick, the nearKeyword extra and refresh
 * or load-more all go through search. search shares pageIndex and isRequesting with
 * onSearchResultListener, whose success path hands pages to onSearchResult to replace or append.
 * Tapping a result opens PoiActivity. Its go-there action converts both positions from Baidu
 * coordinates and opens the AMap route page with NavigationActivity, posting AddSelfLogoEvent when
 * navigation starts and on exit code 1.
 */
package com.jaltanor.streetview.UI.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.amap.api.maps.CoordinateConverter;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Poi;
import com.amap.api.navi.AmapNaviPage;
import com.amap.api.navi.AmapNaviParams;
import com.amap.api.navi.AmapNaviType;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapNaviLocation;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.UI.adapter.SearchKeyAdapter;
import com.jaltanor.streetview.UI.adapter.SearchResultAdapter;
import com.jaltanor.streetview.UI.adapter.CityPickerDialog;
import com.jaltanor.streetview.api.BaiduPoiSearcher;
import com.jaltanor.streetview.api.PoiSearchCallback;
import com.jaltanor.streetview.bean.PoiBean;
import com.jaltanor.streetview.databinding.ActivitySearchAddrBinding;
import com.jaltanor.streetview.event.AddSelfLogoEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ttxxbddh.ditu.R;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SearchAddrActivity extends BaseActivity<ActivitySearchAddrBinding> implements
        View.OnClickListener, SearchResultAdapter.SearchResultListener, OnLoadMoreListener,
        OnRefreshListener {

    private SearchResultAdapter mAdapter;

    private String mCity;

    private int pageIndex = 0;
    /**
     * Set when a request is sent and cleared in the success and failure callbacks. While it is
     * true, search sends nothing, so only one search is in flight.
     */
    private boolean isRequesting;
    /**
     * Threshold for offering another page: a result page with at least this many items keeps
     * load-more enabled.
     */
    private int pageSize = 20;

    private CityPickerDialog searchChangeCityDialog;
    private BaiduPoiSearcher searchBaiduAPI;

    /**
     * One callback serves every search. Both result paths clear isRequesting before acting, so the
     * next search can go out.
     */
    private PoiSearchCallback onSearchResultListener = new PoiSearchCallback() {
        @Override
        public void onSearchStart(String s) {

        }

        @Override
        public void onSuccess(List<PoiBean> poiBeans) {
            hideProgress();
            isRequesting = false;
            onSearchResult(poiBeans);
        }

        @Override
        public void onFailure(String s) {
            // A failure keeps whatever results are already shown, takes back a page it raised and
            // only reports that nothing was found.
            hideProgress();
            isRequesting = false;
            if (pageIndex > 0) pageIndex--;
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
            Toast.makeText(SearchAddrActivity.this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onSearchCancel(String s) {

        }
    };

    /**
     * Puts the hot keyword into the search box and runs a fresh search from page 0. The nearby
     * checkbox is left as it is.
     */
    private void onHotKeywordSelected(SearchKeyAdapter hotKeyAdapter, int position) {
        String keyword = hotKeyAdapter.getData().get(position);
        viewBinding.searchEdit.setText(keyword);
        search(false);
    }

    private void getHot() {
        // Keywords come from a string array resource and are laid out in four columns.
        String[] hots = getResources().getStringArray(R.array.hot_keywords);

        SearchKeyAdapter adapter = new SearchKeyAdapter(this, Arrays.asList(hots));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 4);
        viewBinding.gridHot.setLayoutManager(gridLayoutManager);
        viewBinding.gridHot.setAdapter(adapter);
        viewBinding.gridHot.setVisibility(View.VISIBLE);
        adapter.setOnItemClickListener(new SearchKeyAdapter.SearchKeyListener() {
            @Override
            public void onItemClick(int index) {
                onHotKeywordSelected(adapter, index);
            }
        });
    }

    private boolean onEditorSearchAction(TextView v, int actionId, KeyEvent event) {
        // Accepts the search or done IME action, or a hardware Enter key. It closes the keyboard,
        // searches and returns true to consume the event; any other action returns false and is
        // left to the default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                actionId == EditorInfo.IME_ACTION_DONE ||
                ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            PublicUtil.closeKeyboard(viewBinding.searchEdit, this);
            search(false);
            return true;
        }
        return false;
    }

    private void initSearchViews() {

        viewBinding.clearButton.setOnClickListener(this);
        viewBinding.searchButton.setOnClickListener(this);

        viewBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The clear button shows only while there is text. Emptying the box also hides the
                // results, and they stay hidden until the next non-empty result.
                viewBinding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    viewBinding.refreshLayout.setVisibility(View.GONE);
                }
            }
        });

        viewBinding.searchEdit.setOnEditorActionListener((v, actionId, event) -> {
            return onEditorSearchAction(v, actionId, event);
        });
    }

    private void initViews() {
        viewBinding.changeCityLayout.setOnClickListener(this);
        viewBinding.backButton.setOnClickListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);

        viewBinding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new SearchResultAdapter(this);
        viewBinding.recyclerView.setAdapter(mAdapter);
        viewBinding.recyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        // The result list stays hidden until onSearchResult receives a non-empty page.
        viewBinding.refreshLayout.setVisibility(View.GONE);

        initSearchViews();
    }

    private void changeCity(String newCity) {
        viewBinding.cityText.setText(mCity = newCity);
        // Picking a city other than the current position's city unticks nearby, so the search that
        // follows runs inside the picked city.
        if (!mCity.equals(BaseApplication.currentPoi.getCity()))//切换了城市
            viewBinding.checkNearby.setChecked(false);
        search(false);

    }

    private void onSearchResult(List<PoiBean> poiBeans) {
        // Page 0 replaces the adapter data and later pages append, each ending the gesture that
        // matches it.
        if (poiBeans != null && !poiBeans.isEmpty()) {
            if (pageIndex == 0) {
                mAdapter.setData(poiBeans);
                viewBinding.refreshLayout.finishRefresh();
            } else {
                mAdapter.addData(poiBeans);
                viewBinding.refreshLayout.finishLoadMore();
            }
            viewBinding.refreshLayout.setVisibility(View.VISIBLE);
            // For example, a page of 20 items keeps load-more on, while a page of 13 switches it
            // off.
            viewBinding.refreshLayout.setEnableLoadMore(poiBeans.size() >= pageSize);
        } else {
            // A null or empty list hides the whole result list and reports no results, whatever
            // page was asked for.
            viewBinding.refreshLayout.setVisibility(View.GONE);
            viewBinding.refreshLayout.finishLoadMore();
            viewBinding.refreshLayout.finishRefresh();
            Toast.makeText(this, "没有搜索到结果", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Any non-load-more call restarts at page 0, even if it then returns early. A blank or
     * whitespace-only keyword never starts a request; a call that sends nothing ends the pulls,
     * and a load more takes its page back.
     */
    private void search(boolean loadMore) {
        if (!loadMore) pageIndex = 0;
        String keyword = viewBinding.searchEdit.getText().toString();
        if (TextUtils.isEmpty(keyword.trim()) || isRequesting) {
            if (loadMore) pageIndex--;
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            return;
        }
        // The flag is set before sending so that a second call made before the callback fires is
        // dropped by the check above.
        isRequesting = true;
        showProgress();
        PoiBean currentPoi = BaseApplication.currentPoi;
        // Nearby search needs the checkbox ticked and a current position whose latitude is
        // non-zero. Otherwise the search runs inside mCity, or inside a fixed default city when
        // mCity is empty.
        if (currentPoi != null && currentPoi.getLatitude() != 0 && viewBinding.checkNearby.isChecked())
            searchBaiduAPI.searchNearby(BaseApplication.currentPoi, keyword, pageIndex, onSearchResultListener);
        else
            searchBaiduAPI.searchInCity(keyword, TextUtils.isEmpty(mCity) ? "北京" : mCity, pageIndex, onSearchResultListener);
    }

    private void showChangeCityDialog() {
        // The dialog is built once and reused, but its current city is refreshed from mCity before
        // every show.
        if (null == searchChangeCityDialog) {
            searchChangeCityDialog = new CityPickerDialog(this);
            searchChangeCityDialog.setCityPickListener(new CityPickerDialog.CityPickListener() {
                @Override
                public void onPick(String city) {
                    changeCity(city);
                }
            });
        }
        searchChangeCityDialog.setCurrentCity(mCity);
        searchChangeCityDialog.show();
    }

    @Override
    public void initView() {
        super.initView();
        searchBaiduAPI = new BaiduPoiSearcher();
        // Seeds the search city from the current position; changeCity later replaces it.
        mCity = BaseApplication.currentPoi.getCity();
        initViews();
        getHot();
        if (null != getIntent()) {
            // A nearKeyword extra fills the box, ticks nearby and searches at once, which is how
            // startIntent opens a nearby search.
            String nearKeyWord = getIntent().getStringExtra("nearKeyword");
            if (!TextUtils.isEmpty(nearKeyWord)) {
                viewBinding.searchEdit.setText(nearKeyWord);
                viewBinding.checkNearby.setChecked(true);
                search(false);
            }
        }
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_addr;
    }

    @Override
    public boolean isInitADControl() {
        return true;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llChangeCity:
                showChangeCityDialog();
                break;
            case R.id.btn_search:
                // An empty box returns without closing the keyboard. Whitespace-only text passes
                // here and is stopped inside search.
                if (TextUtils.isEmpty(viewBinding.searchEdit.getText().toString()))
                    return;
                PublicUtil.closeKeyboard(viewBinding.searchEdit, viewBinding.searchEdit.getContext());
                search(false);
                break;
            case R.id.iv_clear:
                // Setting empty text fires afterTextChanged, which hides the clear button and the
                // result list.
                viewBinding.searchEdit.setText("");
                break;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.searchEdit, viewBinding.searchEdit.getContext());
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The searcher is destroyed with the activity when initView created one.
        if (null != searchBaiduAPI)
            searchBaiduAPI.destroy();
    }

    @Override
    public void onItemClick(PoiBean poiBean) {
        PoiActivity.startIntent(this, poiBean);
    }

    @Override
    public void onGoThere(PoiBean poiBean) {
        startNavigation(poiBean);
    }

    public static void startIntent(Context packageContext, String keyword) {
        Intent intent = new Intent(packageContext, SearchAddrActivity.class);
        intent.putExtra("nearKeyword", keyword);
        packageContext.startActivity(intent);
    }

    private void startNavigation(PoiBean poiBean) {
        AmapNaviParams naviParams;
        // With no place given, the route page opens with default parameters and no start or end
        // point.
        if (poiBean == null) {
            naviParams = new AmapNaviParams();
        } else {
            PoiBean curPoi = BaseApplication.currentPoi;
            CoordinateConverter converter = new CoordinateConverter(this);
            LatLng sourceLatLng = null;
            // The converter is set once to read Baidu coordinates and then reused for the start
            // point and the destination.
            converter.from(CoordinateConverter.CoordType.BAIDU);
            converter.coord(new LatLng(curPoi.getLatitude(), curPoi.getLongitude()));
            // Only the start conversion is wrapped. If it throws, the start point keeps a null
            // position while the destination is still converted.
            try {
                sourceLatLng = converter.convert();
            } catch (Exception e) {
                e.printStackTrace();
            }
            converter.coord(new LatLng(poiBean.getLatitude(), poiBean.getLongitude()));
            LatLng latLng = converter.convert();
            // The start point gets a fixed label and the destination takes the place's name; there
            // is no waypoint and the mode is driving.
            naviParams = new AmapNaviParams(new Poi("我的位置", sourceLatLng, ""), null,
                    new Poi(poiBean.getName(), latLng, ""), AmapNaviType.DRIVER);
        }
        naviParams.setUseInnerVoice(true);
        naviParams.setTrafficEnabled(true);
        naviParams.setMultipleRouteNaviMode(true);

        // 设置是否显示辅助功能区
        naviParams.setSecondActionVisible(true);
        naviParams.setShowCrossImage(true);
        // 设置导航策略
        naviParams.setRouteStrategy(10);
        // 设置是否重新弹出 导航策略选择界面
        naviParams.setShowRouteStrategyPreferenceView(true);

        AmapNaviPage.getInstance().showRouteActivity(this, naviParams, new INaviInfoCallback() {
            @Override
            public void onInitNaviFailure() {

            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

            }

            @Override
            public void onArriveDestination(boolean b) {

            }

            @Override
            public void onStartNavi(int ret) {
                // Posts AddSelfLogoEvent with 2 when navigation starts. onExitPage posts it with
                // 1, but only when the exit code is 1.
                EventBus.getDefault().post(new AddSelfLogoEvent(2));
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {

            }

            @Override
            public void onCalculateRouteFailure(int i) {

            }

            @Override
            public void onStopSpeaking() {

            }

            @Override
            public void onReCalculateRoute(int i) {

            }

            @Override
            public void onExitPage(int ret) {
                if (ret == 1) {
                    EventBus.getDefault().post(new AddSelfLogoEvent(1));
                }
            }

            @Override
            public void onStrategyChanged(int i) {

            }

            @Override
            public void onArrivedWayPoint(int i) {

            }

            @Override
            public void onMapTypeChanged(int i) {

            }

            @Override
            public void onNaviDirectionChanged(int i) {

            }

            @Override
            public void onDayAndNightModeChanged(int i) {

            }

            @Override
            public void onBroadcastModeChanged(int i) {

            }

            @Override
            public void onScaleAutoChanged(boolean b) {

            }

            @Override
            public View getCustomNaviBottomView() {
                return null;
            }

            @Override
            public View getCustomNaviView() {
                return null;
            }

            @Override
            public View getCustomMiddleView() {
                return null;
            }
        }, NavigationActivity.class);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before search(true) runs. search takes it back when the keyword is
        // blank or a request is in flight, and onFailure takes it back when the request fails.
        pageIndex++;
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        search(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is shown again on every resume, not just on first creation.
        adControl.showAd(viewBinding.adLinearLayout,this);
    }

}
