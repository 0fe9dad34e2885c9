/*
 * Lists user-uploaded scenic spots tagged baidu in a vertical list, with a search row above it.
 * initData wires the search row, builds the adapter and sends one search request; the answer comes
 * back over EventBus as a JIAXIANGListMessageEvent and getStreetListEvent puts it into the
 * adapter. Tapping an item opens it in WebActivity or shows the VIP dialog, depending on cached
 * payment and feature state.
 */
package com.jaltanor.streetview.UI.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.streetview.UI.act.SearchScenicActivity;
import com.jaltanor.streetview.UI.act.WebActivity;
import com.jaltanor.streetview.UI.adapter.JiaXiangAdapter;
import com.jaltanor.streetview.api.StreetApi;
import com.jaltanor.streetview.databinding.FragmentJiaxiangBinding;
import com.jaltanor.streetview.event.StreetMessageEvent;
import com.ttxxbddh.ditu.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class JiaXiangFragment extends BaseFragment<FragmentJiaxiangBinding> implements View.OnClickListener {


    private JiaXiangAdapter adapter;


    @Override
    public void initData() {
        super.initData();

        binding.rlSearch.setOnClickListener(this);

        initRecyclerView();
        loadStreetList();

    }


    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.fragment_jiaxiang;
    }


    /**
     * Only the search row is handled; it opens SearchScenicActivity with false and the same baidu
     * tag used for this list.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.rlSearch) {
            SearchScenicActivity.startMe(requireActivity(), false, "baidu");
        }
    }


    /**
     * Kept in a field so initRecyclerView can hand it to the adapter, which calls it with the
     * tapped ScenicSpotVO.
     */
    private JiaXiangAdapter.ScenicClickListener itemClickListener = vo -> {
        openScenic(vo);
    };

    /**
     * 初始化列表
     */
    private void initRecyclerView() {
        adapter = new JiaXiangAdapter(itemClickListener);
        LinearLayoutManager llm = new LinearLayoutManager(context);
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        binding.recyclerView.setLayoutManager(llm);
        binding.recyclerView.setAdapter(adapter);
    }

    /**
     * 打开景区
     */
    private void openScenic(ScenicSpotVO vo) {
        // The VIP dialog appears only when all three hold: the item is VIP, payment is needed, and
        // MAP_VR is not yet usable. A non-VIP item always opens.
        if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
            showVipDialog();
        } else {
            WebActivity.startMe(context, vo);
        }
    }



    /**
     * 加载街景列表
     */
    private void loadStreetList() {
        showLoading();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // The baidu tag and the user-upload flag choose which spots are searched; the
        // JIAXIANGListMessageEvent instance decides which subscriber gets the answer.
        dto.setTag("baidu");
        dto.setUserUpload(true);
        StreetApi.searchScenicSpot(dto, new StreetMessageEvent.JIAXIANGListMessageEvent());
    }

    /**
     * 获取街景列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.JIAXIANGListMessageEvent event) {
        // Loading is hidden before any check, so the spinner goes away even when the response
        // carries no data.
        hideLoading();
        if (event == null) {
            return;
        }

        PagedList data = event.response.getData();
        if (data == null) {
            return;
        }
        List scenicList = data.getContent();
        if (scenicList == null) {
            return;
        }

        // The whole list is handed to the adapter as one raw List, without paging.
        adapter.setData(scenicList, false);

    }


    /**
     * Registered from onCreateView, before loadStreetList, until the view goes, so a response
     * posted while paused is still delivered to this non-sticky subscriber.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The isRegistered check keeps this call from running when onResume never registered the
        // fragment.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //注册事件
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

}
