/*
 * Shows scenic spots in a two-column grid, one page at a time, and opens a tapped spot in a web
 * page unless a VIP dialog must show first. initView reads the launch extras, sets the title,
 * builds the list and sends the first request. requestData posts a search, and the reply arrives
 * on the main thread in getStreetListEvent. That method replaces the list on page 0 and appends on
 * later pages. Pull-to-refresh and load-more only move pageIndex and call requestData again, so
 * pageIndex is the shared state that tells the result handler whether to clear or append.
 */
package com.jaltanor.streetview.UI.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.constants.SysConfigEnum;
import com.jaltanor.streetview.UI.adapter.ScenicAdapter;
import com.jaltanor.streetview.api.StreetApi;
import com.jaltanor.streetview.databinding.ActivityScenicListBinding;
import com.jaltanor.streetview.event.StreetMessageEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScenicListActivity extends BaseActivity<ActivityScenicListBinding> implements OnLoadMoreListener, OnRefreshListener, View.OnClickListener {
    /**
     * Zero-based index of the page last requested. While it is 0, the next result replaces mData
     * instead of extending it.
     */
    private int pageIndex = 0;
    private boolean isInternational = false;
    private boolean isHometown = false;
    private ScenicAdapter adapter;
    /**
     * Holds every spot loaded so far across pages, and the adapter is handed this same list after
     * each result.
     */
    private List<ScenicSpotVO> mData = new ArrayList<>();
    private String searchTag;
    private String countryName;
    private long countryId;

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_scenic_list;
    }

    @Override
    public boolean isInitEventBus() {
        return true;
    }

    @Override
    public boolean isInitADControl() {
        return true;
    }

    /**
     * The VIP dialog shows only when all three checks hold: the spot is VIP, paying is required,
     * and the MAP_VR feature cannot be used. If any one fails, the spot opens directly.
     */
    private void openScenicSpot(ScenicSpotVO scenicSpotVO) {
        //判断是否需要支付
        if (scenicSpotVO.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
        } else {
            WebActivity.startMe(this, scenicSpotVO);
        }
    }

    private void initRecyclerView() {
        adapter = new ScenicAdapter(this);
        adapter.setOnGoThereClick(new ScenicAdapter.OnGoThereClick() {
            @Override
            public void onClickGoThere(ScenicSpotVO scenicSpotVO) {
                openScenicSpot(scenicSpotVO);
            }
        });
        viewBinding.recyclerView.setAdapter(adapter);
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // With auto load-more off, the next page loads only on an explicit pull-up.
        // getStreetListEvent then switches load-more on or off from the page size.
        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void requestData() {
        showProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // Sends international as true only when the extra asked for it and the country is not the
        // configured China id. For example, startMe with that China id runs a domestic search even
        // though it sets isInternational to true.
        dto.setInternational(countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) && isInternational);
        dto.setUserUpload(isHometown);
        dto.setKeyword("");
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        // A countryId of 0, the default when the extra is absent, sends no country filter.
        if (countryId > 0)
            dto.setCountryId(countryId);
        // The reply comes back later through the event bus to getStreetListEvent, which takes this
        // event type.
        StreetApi.searchScenicSpot(dto, new StreetMessageEvent.ScenicListMessageEvent());
    }

    /**
     * Always launches with the international flag on, the hometown flag off and a fixed tag, so
     * initView picks the country-based title.
     */
    public static void startMe(Context context, long countryId, String countryName) {
        Intent intent = new Intent(context, ScenicListActivity.class);
        intent.putExtra("isInternational", true);
        intent.putExtra("isHometown", false);
        intent.putExtra("searchTag", "google");
        intent.putExtra("countryId", countryId);
        intent.putExtra("countryName", countryName);
        context.startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.ScenicListMessageEvent event) {
        // The progress indicator is hidden before any checks, so it clears even when the reply
        // carries no content.
        hideProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> response = event.response.getData();
            if (response != null && response.getContent() != null) {
                List<ScenicSpotVO> vos = response.getContent();
                if (pageIndex == 0) {
                    mData.clear();
                }
                if (vos != null && !vos.isEmpty()) {
                    mData.addAll(vos);
                }
                adapter.setData(mData);
                // True only when this page returned at least 20 items; a 12-item or empty page
                // passes false.
                viewBinding.refreshLayout.setEnableLoadMore(vos.size() >= 20);
            } else if (pageIndex > 0) {
                // A failed load more takes its page back, so the next one asks for it again.
                pageIndex--;
            }
            // Both visibilities are decided from the adapter count after the update, so a failed
            // load-more keeps the items already shown. The empty layout appears only when nothing
            // is loaded.
            viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewBinding.emptyLayout.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            // Both finish calls run whichever gesture started the request, so neither indicator is
            // left spinning.
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            this.isInternational = getIntent().getBooleanExtra("isInternational", false);
            this.isHometown = getIntent().getBooleanExtra("isHometown", false);
            this.searchTag = getIntent().getStringExtra("searchTag");
            countryName = getIntent().getStringExtra("countryName");
            countryId = getIntent().getLongExtra("countryId", 0);
        }

        // The title is chosen in this order: the hometown flag first, then the tag, then domestic,
        // and otherwise the country name or a generic global title when the name is empty.
        if (isHometown)
            viewBinding.title.setText("家乡街景");
        else if ("720yun".equals(searchTag))
            viewBinding.title.setText("VR景点");
        else if (!isInternational)
            viewBinding.title.setText("国内景点");
        else
            viewBinding.title.setText((TextUtils.isEmpty( countryName) ? "全球景点" : "发现"+countryName));
        viewBinding.backButton.setOnClickListener(this);
        initRecyclerView();
        requestData();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivBack) {
            finish();
        } else if (v.getId() == R.id.ivSearch) {
            // Opens the search screen with this screen's international flag and tag.
            SearchScenicActivity.startMe(this, isInternational, searchTag);
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Advances to the next page before requesting it; getStreetListEvent steps back if the
        // reply has no content.
        pageIndex++;
        requestData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        requestData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is shown again on every resume, not just on first creation.
        adControl.showAd(viewBinding.adLinearLayout,this);
    }
}
