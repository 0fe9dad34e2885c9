/*
 * Shows scenic spots tagged 720yun in a two-column grid with pull-to-refresh and pull-up paging.
 * pageIndex is the page to ask for: onRefresh sets it to 0, onLoadMore moves it on, and
 * loadStreetList sends it with the search. getStreetListEvent then replaces or extends scenicList
 * depending on whether pageIndex is 0, allows more loading only after a full page, and switches
 * between the grid and the empty view. Items open in WebActivity unless they are VIP content the
 * user cannot use yet.
 */
package com.jaltanor.streetview.UI.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.streetview.UI.act.WebActivity;
import com.jaltanor.streetview.UI.adapter.ScenicAdapter;
import com.jaltanor.streetview.api.StreetApi;
import com.jaltanor.streetview.databinding.FragmentVrBinding;
import com.jaltanor.streetview.event.StreetMessageEvent;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VRFragment extends BaseFragment<FragmentVrBinding> implements OnLoadMoreListener, OnRefreshListener {


    /**
     * Zero-based page number of the last request; 0 means the first page.
     */
    private int pageIndex = 0;
    /**
     * Every page loaded so far, in order, handed whole to the adapter after each response.
     */
    private List<ScenicSpotVO> scenicList = new ArrayList<>();
    private ScenicAdapter adapter;

    @Override
    public boolean useEventBus() {
        // Makes the base fragment subscribe this instance, so getStreetListEvent receives
        // VRListMessageEvent answers.
        return true;
    }

    @Override
    protected void initData() {
        super.initData();

        initRecyclerView();

        loadStreetList();
    }

    private void initRecyclerView() {
        adapter = new ScenicAdapter(requireActivity());
        adapter.setOnGoThereClick(this::openScenic);
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new GridLayoutManager(requireActivity(), 2));

        //注册刷新、加载更多监听
        binding.refreshLayout.setOnRefreshListener(VRFragment.this);
        binding.refreshLayout.setOnLoadMoreListener(VRFragment.this);
        // Auto load more is off, so a new page is asked for only on an explicit pull-up.
        binding.refreshLayout.setEnableAutoLoadMore(false);
    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_vr;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Going back to page 0 makes the next response clear scenicList instead of appending to
        // it.
        pageIndex = 0;
        loadStreetList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // After pages 0 and 1 have loaded, this asks for page 2.
        pageIndex += 1;
        loadStreetList();
    }


    /**
     * 打开景区
     */
    private void openScenic(ScenicSpotVO vo) {
        // The VIP dialog appears only when the item is VIP, payment is needed and MAP_VR is not
        // usable; otherwise the spot opens in WebActivity.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
        } else {
            WebActivity.startMe(requireActivity(), vo);
        }
    }

    /**
     * 加载外景列表
     */
    private void loadStreetList() {
        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setTag("720yun");
        // The page number is sent with the 720yun tag; the VRListMessageEvent instance decides
        // which subscriber gets the answer.
        dto.setPageIndex(pageIndex);
        StreetApi.searchScenicSpot(dto, new StreetMessageEvent.VRListMessageEvent());
    }


    /**
     * 获取vr列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.VRListMessageEvent event) {
        hideLoading();
        if (event == null) {
            return;
        }

        PagedList data = event.response.getData();
        if (data != null) {
            List tempList = data.getContent();
            if (tempList != null) {
                // Page 0 replaces the list, so a refresh after three loaded pages shows only the
                // fresh first page.
                if (pageIndex == 0) {
                    scenicList.clear();
                }
                if (!tempList.isEmpty()) {
                    scenicList.addAll(tempList);
                }
                adapter.setData(scenicList);
                // 20 items count as a full page, and a shorter or empty page passes false.
                binding.refreshLayout.setEnableLoadMore(tempList.size() >= 20);
            }
        } else if (pageIndex > 0) {
            // A failed load more takes its page back, so the next one asks for it again.
            pageIndex--;
        }

        // With no items the grid is hidden and llEmpty is shown, so the empty view also appears
        // when the very first request fails.
        binding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        binding.llEmpty.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);

        // Both are finished whatever the request was, so neither the refresh nor the load-more
        // indicator keeps spinning.
        binding.refreshLayout.finishRefresh();
        binding.refreshLayout.finishLoadMore();
    }


}
