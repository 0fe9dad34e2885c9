/*
 * Shows a paged list of scenic spots that can be browsed or searched by keyword, and opens a
 * chosen spot in WebActivity unless a VIP check stops it. Launch extras set the mode, the tag sent
 * with every request and the titles, and initView then wires the views and asks for browse page 0.
 * Browse and search requests both go through StreetApi.searchScenicSpot but come back as different
 * EventBus event types, each with its own page counter. Whether the search box is empty decides
 * which path refresh and load-more follow. Browse results build up in mData so that emptying the
 * box can bring them back.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jaltanor.net.net.util.PublicUtil;
import com.selvorio.R;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.PanoramaListBinding;
import com.selvorio.util.AppInfo;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.constants.SysConfigEnum;
import com.jaltanor.streetview.UI.act.WebActivity;
import com.jaltanor.streetview.UI.adapter.ScenicAdapter;
import com.jaltanor.streetview.api.StreetApi;
import com.jaltanor.streetview.event.StreetMessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Browse paging uses pageIndex and mData, search paging uses searchPageIndex, isRequesting and
 * searchEvent, and mIsCanLoadMore remembers whether the browse list has more pages.
 */
public class PanoramaListActivity extends BaseActivity<PanoramaListBinding> implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    private ScenicAdapter adapter;
    private int pageIndex = 0;
    private int searchPageIndex = 0;
    private boolean isInternational = false;
    private boolean isHometown = false;
    private long countryId;
    private String searchTag;

    private boolean isRequesting;
    private StreetMessageEvent.SearchStreetListEvent searchEvent;
    private List<ScenicSpotVO> mData = new ArrayList<>();
    private boolean mIsCanLoadMore = true;

    /**
     * Opens the normal, non-hometown list for the given tag.
     */
    public static void startMe(Context context, String searchTag) {
        startMe(context, searchTag, false);
    }

    public static void startMe(Context context, String searchTag, boolean hometown) {
        Intent intent = new Intent(context, PanoramaListActivity.class);
        intent.putExtra("isHometown", hometown);
        intent.putExtra("searchTag", searchTag);
        context.startActivity(intent);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_panorama_list;
    }

    @Override
    protected void initView() {
        // The guard keeps a second initView call from registering the same subscriber twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        if (getIntent() != null) {
            isHometown = getIntent().getBooleanExtra("isHometown", false);
            searchTag = getIntent().getStringExtra("searchTag");
            // The tag is compared ignoring case, so any casing of that value turns on
            // international mode.
            isInternational = "google".equalsIgnoreCase(searchTag);
        }
        // Hometown mode hides the VIP layout and keeps its fixed titles; otherwise one fixed tag
        // value gets the VR texts and every other tag gets international or domestic texts.
        if (isHometown) {
            viewBinding.tvTitle.setText("家乡街景");
            viewBinding.tvSubtitle.setText("网友家乡街景展示");
            viewBinding.vipLayout.setVisibility(View.GONE);
        } else {
            viewBinding.vipLayout.setVisibility(View.VISIBLE);
            if ("720yun".equals(searchTag)) { //VR全景
                viewBinding.tvTitle.setText("VR全景");
                viewBinding.tvSubtitle.setText("VR景点列表");
                viewBinding.etSearch.setHint("请输入VR全景关键字");
            } else {
                viewBinding.tvTitle.setText(isInternational ? "全球景点" : "国内景点");
                viewBinding.tvSubtitle.setText(isInternational ? "世界景点列表" : "国内景点列表");
                viewBinding.etSearch.setHint(isInternational ? "请输入世界景点关键字" : "请输入国内景点关键字");
            }
        }
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.ivBack.setOnClickListener(this);
        initRecyclerView();
        initSearchViews();
        requestData();
    }

    private void initRecyclerView() {
        adapter = new ScenicAdapter(this);
        // A VIP item is blocked only when all three checks hold: the item is VIP, payment is
        // needed and the MAP_VR feature is not usable. Any other item opens WebActivity directly.
        adapter.setOnGoThereClick(vo -> {
                    if (vo.isVip() && CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                        showVipDialog();
                        return;
                    }
                    WebActivity.startMe(PanoramaListActivity.this, vo);
                });
        viewBinding.recyclerView.setAdapter(adapter);
        // Hometown items use one column; every other list uses a two-column grid.
        if (isHometown)
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        else
            viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        viewBinding.refreshLayout.setOnRefreshListener(this);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        // Turns off automatic loading at the end of the list, so onLoadMore runs only from the
        // user's gesture.
        viewBinding.refreshLayout.setEnableAutoLoadMore(false);
    }

    private void initSearchViews() {
        viewBinding.ivClear.setOnClickListener(this);
        viewBinding.btnSearch.setOnClickListener(this);
        viewBinding.etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Emptying the box hides the clear icon and, through setSearchLayoutVisibility(false),
            // puts the browse list back.
            @Override
            public void afterTextChanged(Editable s) {
                viewBinding.ivClear.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.length() == 0) {
                    setSearchLayoutVisibility(false);
                }
            }
        });
        viewBinding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Soft keyboards usually send a search or done action with a null event, and
                // hardware keyboards send an Enter key event; the null check covers both.
                // Returning true consumes the action.
                if (actionId == EditorInfo.IME_ACTION_SEARCH ||
                        actionId == EditorInfo.IME_ACTION_DONE ||
                        (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    PublicUtil.closeKeyboard(viewBinding.etSearch, PanoramaListActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * A new search restarts at page 0 so its response replaces the list, and takes over from a
     * request still in flight, whose answer is then dropped. A load-more keeps the page that
     * onLoadMore already advanced, and is not sent while a search is in flight, when that page is
     * taken back; isRequesting is cleared only in getSearchStreetListEvent.
     */
    private void search(boolean isLoadMore) {
        if (!isLoadMore) {
            searchPageIndex = 0;
        }
        String keyword = viewBinding.etSearch.getText().toString();
        if (isRequesting && isLoadMore) {
            searchPageIndex--;
            return;
        }
        isRequesting = true;
        showProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        dto.setInternational(isInternational);
        dto.setUserUpload(isHometown);
        dto.setKeyword(keyword);
        dto.setTag(searchTag);
        dto.setPageIndex(searchPageIndex);
        StreetApi.searchScenicSpot(
                dto,
                searchEvent = new StreetMessageEvent.SearchStreetListEvent()
        );
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getSearchStreetListEvent(StreetMessageEvent.SearchStreetListEvent event) {
        // Only the event object created by the latest search call is handled, because the
        // comparison is by reference; replies from earlier, superseded searches return here
        // without touching progress or isRequesting.
        if (event != searchEvent) return;
        hideProgress();
        isRequesting = false;
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList == null || pagedList.getContent() == null) {
                adapter.setData(new ArrayList<>());
            } else {
                List<ScenicSpotVO> vs = pagedList.getContent();
                // Page 0 replaces the list and later pages are appended. For example, after
                // onLoadMore raises searchPageIndex to 1, the reply is added below the first
                // results.
                if (searchPageIndex == 0) {
                    adapter.setData(vs);
                } else {
                    adapter.addItems(vs);
                }
                // A full page of 20 or more keeps load-more on, and a shorter one such as 13 turns
                // it off. A null page leaves this setting as it was.
                viewBinding.refreshLayout.setEnableLoadMore(vs.size() >= 20);
            }
        }
        // Either refresh or load-more may have started this request, so both indicators are
        // finished. The list or the empty view is shown according to the adapter's item count.
        viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
        viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
    }

    private void requestData() {
        showProgress();
        SearchScenicSpotDto dto = new SearchScenicSpotDto();
        // International is sent only when isInternational is set and countryId differs from the
        // configured MAPVR_CHINA_ID value.
        dto.setInternational(countryId != CacheUtils.getConfigInt(SysConfigEnum.MAPVR_CHINA_ID) && isInternational);
        dto.setUserUpload(isHometown);
        dto.setKeyword("");
        dto.setTag(searchTag);
        dto.setPageIndex(pageIndex);
        // A countryId of 0 or below is not sent, so the request is not filtered by country.
        if (countryId > 0) dto.setCountryId(countryId);
        StreetApi.searchScenicSpot(
                dto,
                new StreetMessageEvent.StreetListEvent()
        );
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Evaluated again on every resume; the hometown list keeps it hidden, as initView does.
        viewBinding.vipLayout.setVisibility(!isHometown && CacheUtils.isNeedPay() ? View.VISIBLE : View.GONE);
        // Shows the ad in adContainer each time the screen comes back to the foreground.
        adControl.showAd(viewBinding.adContainer, this);
    }

    /**
     * Browse results build up in mData, which page 0 clears first. The adapter is given a copy of
     * mData, so setSearchLayoutVisibility can tell by content whether search results are
     * showing. An empty or null page leaves the list and mIsCanLoadMore as they were.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(StreetMessageEvent.StreetListEvent event) {
        hideProgress();
        if (event != null) {
            PagedList<ScenicSpotVO> pagedList = event.response.getData();
            if (pagedList != null && pagedList.getContent() != null) {
                List<ScenicSpotVO> vs = pagedList.getContent();
                if (pageIndex == 0) {
                    mData.clear();
                }
                if (vs != null && !vs.isEmpty()) {
                    mData.addAll(vs);
                    // Search results on show stay; emptying the box brings the browse list back.
                    if (viewBinding.etSearch.getText().length() == 0) adapter.setData(mData);
                    mIsCanLoadMore = vs.size() >= 20;
                    viewBinding.refreshLayout.setEnableLoadMore(mIsCanLoadMore);
                }
            } else if (pageIndex > 0) {
                // A failed load more takes its page back, so the next one asks for it again.
                pageIndex--;
            }
            viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
            viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // An empty box means browse mode, so browse pages advance. Otherwise the search page is
        // advanced here, before search(true) reads it.
        boolean isNotSearching = viewBinding.etSearch.getText().length() == 0;
        if (isNotSearching) {
            pageIndex += 1;
            requestData();
        } else {
            searchPageIndex += 1;
            search(true);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // A refresh resets the counter of the active mode to page 0, so the reply replaces the
        // list instead of being appended.
        boolean isNotSearching = viewBinding.etSearch.getText().length() == 0;
        if (isNotSearching) {
            pageIndex = 0;
            requestData();
        } else {
            searchPageIndex = 0;
            search(false);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_clear) {
            // Setting empty text fires afterTextChanged, which restores the browse list. No
            // separate reset is needed here.
            viewBinding.etSearch.setText("");
        } else if (id == R.id.btn_search) {
            PublicUtil.closeKeyboard(viewBinding.etSearch, this);
            search(false);
        } else if (id == R.id.ivBack) {
            onBackPressed();
        }
    }

    /**
     * While searching, load-more stays on. Otherwise it follows mIsCanLoadMore: for example, after
     * a browse page of 12 items, clearing the box turns load-more off.
     */
    private void setSearchLayoutVisibility(boolean searching) {
        viewBinding.refreshLayout.setEnableLoadMore(searching || mIsCanLoadMore);
        if (!searching) {
            List<ScenicSpotVO> list = adapter.getData();
            // The adapter holds a copy of mData while the browse list is showing. The browse list
            // is put back only when another list, such as search results, is showing.
            if (!list.equals(mData)) {
                adapter.setData(mData);
                viewBinding.refreshLayout.setVisibility(adapter.getItemCount() > 0 ? View.VISIBLE : View.INVISIBLE);
                viewBinding.emptyView.setVisibility(adapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the events from reaching this activity once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }
}
