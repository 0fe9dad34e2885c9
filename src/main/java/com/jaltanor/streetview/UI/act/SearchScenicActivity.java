/*
 * Searches scenic spots by keyword, shows the results in a paged two-column grid and keeps a
 * search history for each search tag. The launch extras set the international flag and the tag,
 * and the tag chooses both the hint text and the key the history is stored under. search() builds
 * the request and hands it to StreetApi, and the reply comes back on the main thread through
 * getStreetListEvent. That handler fills or extends the grid, decides whether more pages may be
 * loaded and redraws the history tags. pageIndex and isRequesting are shared by search(), the
 * pull-to-refresh and load-more callbacks and that handler, so they must stay consistent across
 * all of them.
 */
package com.jaltanor.streetview.UI.act;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.jaltanor.net.net.CacheUtils;
import com.jaltanor.net.net.PagedList;
import com.jaltanor.net.net.common.dto.SearchScenicSpotDto;
import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.jaltanor.net.net.constants.FeatureEnum;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.UI.adapter.ScenicAdapter;
import com.jaltanor.streetview.api.StreetApi;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.jaltanor.streetview.databinding.ActivitySearchScenicBinding;
import com.jaltanor.streetview.event.StreetMessageEvent;
import com.jaltanor.streetview.utils.HistoryStore;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchScenicActivity extends BaseActivity<ActivitySearchScenicBinding>
        implements View.OnClickListener, OnLoadMoreListener, OnRefreshListener {

    /**
     * Set just before a request is sent and cleared when its reply event arrives; while it is
     * true, any further search is dropped.
     */
    private boolean isRequesting;
    private boolean isSearchInternational;
    private String searchTag; // 搜索的标签，根据不同的标签区分是搜索的国内、国外、VR全景景点
    /**
     * Zero-based page number: a reply for page 0 replaces the grid, and a reply for any higher
     * page is appended to it.
     */
    private int pageIndex = 0;
    /**
     * Only compared with the size of each returned page to decide whether to offer another page;
     * it is never put into the request.
     */
    private int pageSize = 20;
    private ScenicAdapter panoramaListAdapter;
    /**
     * The history shown as tags. It is set from the stored list by addHistoryViews, edited in
     * place by saveHistoryKeyword and emptied by clearHistory, and it stays null until either a
     * non-empty history is loaded or the first search runs.
     */
    private List<String> historyList;

    /**
     * One listener shared by every history tag; it reads the text of whichever tag was tapped.
     */
    private View.OnClickListener historyClickListener = view -> onHistoryItemClick(view);


    /**
     * @param isInternational 是否是国外
     * @param searchTag       搜索的标签，区分是baidu/google/720yun
     */
    public static void startMe(Context context, boolean isInternational, String searchTag) {
        // initView reads these two extras back under the same keys, so the key strings must match
        // on both sides.
        Intent intent = new Intent(context, SearchScenicActivity.class);

        intent.putExtra("isSearchInternational", isInternational);
        intent.putExtra("searchTag", searchTag);
        context.startActivity(intent);
    }

    @Override
    protected int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_search_scenic;
    }

    @Override
    public boolean isInitADControl() {
        return true;
    }

    @Override
    public boolean isInitEventBus() {
        return true;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            // If the extras are absent, the activity searches domestically (false) with a null
            // tag.
            isSearchInternational = getIntent().getBooleanExtra("isSearchInternational", false);
            searchTag = getIntent().getStringExtra("searchTag");
        }

        // The literal is compared first, so a null tag falls through to the generic hint instead
        // of throwing.
        if ("baidu".equals(searchTag)) {
            viewBinding.searchEdit.setHint("搜索国内景点");
        } else if ("google".equals(searchTag)) {
            viewBinding.searchEdit.setHint("搜索世界景点");
        } else if ("720yun".equals(searchTag)) {
            viewBinding.searchEdit.setHint("搜索VR景点");
        } else {
            viewBinding.searchEdit.setHint("输入要查找的景点");
        }
        // The views are wired before requestHistory, which writes into tagLayout and the title.
        initViews();
        requestHistory();
    }

    private void initViews() {
        viewBinding.searchButton.setOnClickListener(this);
        viewBinding.title.setOnClickListener(this);
        viewBinding.backButton.setOnClickListener(this);
        viewBinding.refreshLayout.setEnableLoadMore(true);
        // Auto load-more fires onLoadMore as the list nears its end, without the user pulling up.
        viewBinding.refreshLayout.setEnableAutoLoadMore(true);
        viewBinding.refreshLayout.setOnLoadMoreListener(this);
        viewBinding.refreshLayout.setOnRefreshListener(this);

        // 设置列表
        viewBinding.recyclerView.setLayoutManager(new GridLayoutManager(this, 2));

        panoramaListAdapter = new ScenicAdapter(this);
        // Tapping a card's go-there control goes through openScenicSpot, which applies the VIP
        // check first.
        panoramaListAdapter.setOnGoThereClick(spot -> {
            openScenicSpot(spot);
        });
        viewBinding.recyclerView.setAdapter(panoramaListAdapter);
        initSearchViews();
    }

    private void initSearchViews() {

        // 点击编辑框输入内容, 关闭按钮显示
        viewBinding.clearButton.setOnClickListener(this);

        viewBinding.backButton.setOnClickListener(this);
        viewBinding.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the text resets the status line, and the clear button is visible only
                // while there is text.
                if (s.length() == 0) {
                    viewBinding.cityText.setText("还未输入信息");
                }
                viewBinding.clearButton.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // 搜索编辑框的监听。 搜索时点击搜索按钮
        viewBinding.searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // The key event is null for plain IME actions, so it is checked before use.
                // Returning true consumes the action so the keyboard does not also handle it.
                if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_ACTION_DONE
                        || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // 收回键盘
                    PublicUtil.closeKeyboard(viewBinding.searchEdit, SearchScenicActivity.this);
                    search(false);
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Runs on the main thread for each search reply. The history tags are redrawn from
     * historyList, so a keyword just searched shows up first. isRequesting is cleared before the
     * result is read, so the next search is accepted even when the reply carries no data.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getStreetListEvent(
            StreetMessageEvent.SearchHometownListMessageEvent searchHometownListMessageEvent) {
        hideProgress();
        addHistoryViews(SearchScenicActivity.this, viewBinding.tagLayout, historyList);
        isRequesting = false;
        if (searchHometownListMessageEvent != null) {
            PagedList<ScenicSpotVO> result = searchHometownListMessageEvent.response.getData();
            if (result != null && result.getContent() != null) {
                List<ScenicSpotVO> vos = result.getContent();
                // Page 0 (a new search or a refresh) replaces the grid, while load-more pages are
                // appended.
                if (pageIndex == 0) {
                    panoramaListAdapter.setData(vos);
                } else {
                    panoramaListAdapter.addItems(vos);
                }
                // A full page of 20 leaves load-more enabled, whereas a page of 12 shows that the
                // end was reached and turns it off.
                viewBinding.refreshLayout.setEnableLoadMore(vos != null && vos.size() >= pageSize);
                if (vos != null && !vos.isEmpty()) {
                    viewBinding.cityText.setText("检索到以下信息");
                } else {
                    viewBinding.cityText.setText("没有检索到信息");
                }
            } else if (pageIndex > 0) {
                // A failed load more takes its page back, so the next one asks for it again.
                pageIndex--;
            }
        }
        // Both animations are finished whichever one started the request, so neither keeps
        // spinning after the reply.
        viewBinding.refreshLayout.finishRefresh();
        viewBinding.refreshLayout.finishLoadMore();
        // The choice rests on the adapter's total count, not on this reply, so earlier results
        // stay visible when a later page comes back empty or fails.
        viewBinding.changeCityLayout.setVisibility(
                panoramaListAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
        viewBinding.contentLayout.setVisibility(
                panoramaListAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
    }

    private void requestHistory() {

        // The anonymous subclass keeps the generic type List<String> so HistoryStore can rebuild
        // the stored list with its element type.
        TypeToken<List<String>> listTypeToken = new TypeToken<List<String>>() {
        };

        List<String> strings =
                HistoryStore.load(searchTag, listTypeToken.getType());
        // For a non-empty history this also makes the loaded list the live historyList.
        addHistoryViews(SearchScenicActivity.this, viewBinding.tagLayout, strings);
    }

    /**
     * 添加历史记录， 使用addView的方式
     */
    private void addHistoryViews(Context context, ViewGroup parent, List<String> contentList) {
        // The old tags are removed first so a redraw does not stack duplicates. On an empty list
        // the title becomes a disabled placeholder, and historyList is left as it was.
        parent.removeAllViews();
        if (contentList == null || contentList.isEmpty()) {
            // 修改清空按钮上的内容以及事件
            viewBinding.title.setText("暂无");
            viewBinding.title.setEnabled(false);
            return;
        }
        viewBinding.title.setText("清空");
        viewBinding.title.setEnabled(true);
        historyList = contentList;
        int size = contentList.size();
        // No more than 10 tags are drawn: with 14 entries only the first 10, which are the newest,
        // appear.
        int maxSize = Math.min(size, 10);
        for (int i = 0; i < maxSize; i++) {
            TextView tv = new TextView(context);
            tv.setPadding(PublicUtil.dip2Px(context, 8), PublicUtil.dip2Px(context, 4),
                    PublicUtil.dip2Px(context, 8), PublicUtil.dip2Px(context, 4));
            tv.setText(contentList.get(i));
            tv.setTextSize(PublicUtil.dip2Px(context, 5));
            tv.setMaxLines(1);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(context.getResources().getColor(R.color.colorPrimary));
            tv.setBackground(context.getResources().getDrawable(R.drawable.white_primary_stroke_bg));
            tv.setOnClickListener(historyClickListener);
            parent.addView(tv);
        }
    }

    private void onHistoryItemClick(View view) {
        String keyword = ((TextView) view).getText().toString();
        // The keyword goes into the edit box because search() reads it from there.
        viewBinding.searchEdit.setText(keyword);
        // 收回键盘
        PublicUtil.closeKeyboard(viewBinding.searchEdit, this);
        search(false);
    }

    private void clearHistory() {
        if (historyList != null) {
            // The list is cleared in place, so later searches keep adding to the same object. The
            // emptied list is then stored under the current tag.
            historyList.clear();
        }
        HistoryStore.save(searchTag, historyList);
        viewBinding.tagLayout.removeAllViews();
        viewBinding.title.setText("暂无");
        viewBinding.title.setEnabled(false);
    }

    /**
     * Removing the keyword before inserting keeps each keyword once and moves it to the front:
     * searching "a" in [b, a, c] gives [a, b, c]. The list is edited on the main thread, which
     * also reads and clears it; a background thread saves a copy.
     */
    private void saveHistoryKeyword(String keyword) {
        historyList.remove(keyword);
        historyList.add(0, keyword);
        List<String> saved = new ArrayList<>(historyList);
        new Thread(() -> HistoryStore.save(searchTag, saved)).start();
    }

    /**
     * isLoad is true only from onLoadMore, which has already raised pageIndex; each early return
     * undoes that raise so the same page is asked for next time.
     */
    private void search(boolean isLoad) {

        if (!isLoad) {
            // A new search always restarts at the first page.
            pageIndex = 0;
        }
        String keyword = viewBinding.searchEdit.getText().toString();
        // A blank or whitespace-only keyword sends nothing. The pull animations are ended so they
        // do not keep spinning, and a page raised for it is taken back.
        if (TextUtils.isEmpty(keyword.trim())) {
            viewBinding.refreshLayout.finishRefresh();
            viewBinding.refreshLayout.finishLoadMore();
            if (isLoad) pageIndex--;
            return;
        }
        // A search made while another is in flight is dropped, not queued.
        if (isRequesting) {
            if (isLoad) pageIndex--;
            return;
        }
        isRequesting = true;
        showProgress();

        if (historyList == null) {
            historyList = new ArrayList<>();
        }

        // The keyword is recorded before the request is sent, so it enters the history even if the
        // request fails.
        saveHistoryKeyword(keyword);

        SearchScenicSpotDto scenicSpotDto = new SearchScenicSpotDto();
        scenicSpotDto.setInternational(isSearchInternational);
        // The tag tells the server which source to search; user-uploaded spots are excluded.
        scenicSpotDto.setUserUpload(false);
        scenicSpotDto.setKeyword(keyword);
        scenicSpotDto.setTag(searchTag);
        scenicSpotDto.setPageIndex(pageIndex);
        // A fresh event object goes with each request, and the reply is delivered to
        // getStreetListEvent, which subscribes to that event type.
        StreetApi.searchScenicSpot(
                scenicSpotDto,
                new StreetMessageEvent.SearchHometownListMessageEvent());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_clear:
                viewBinding.searchEdit.setText("");
                break;
            case R.id.btn_search:
                // This only rejects empty text; whitespace-only text is stopped inside search().
                if (TextUtils.isEmpty(viewBinding.searchEdit.getText().toString())) {
                    return;
                }
                PublicUtil.closeKeyboard(viewBinding.searchEdit, viewBinding.searchEdit.getContext());
                search(false);
                break;
            case R.id.ivBack:
                PublicUtil.closeKeyboard(viewBinding.searchEdit, viewBinding.searchEdit.getContext());
                finish();
                break;
            case R.id.tvClear:
                // History is cleared only if the user confirms; cancelling does nothing.
                ConfirmDialog confirmDialog = new ConfirmDialog(SearchScenicActivity.this);
                confirmDialog.setConfirmText("是");
                confirmDialog.setCancelText("否");
                confirmDialog.setMessage("是否清空搜索历史记录");
                confirmDialog.setConfirmListener(new ConfirmDialog.ConfirmListener() {
                    @Override
                    public void onConfirm() {
                        clearHistory();
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                confirmDialog.show();
            default:
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The ad is shown again on every resume, not just once.
        adControl.showAd(viewBinding.adLinearLayout, this);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // The page is raised before searching; search() lowers it again if nothing is sent, and
        // the reply handler lowers it if the load fails.
        pageIndex++;
        search(true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageIndex = 0;
        search(false);
    }

    private void openScenicSpot(ScenicSpotVO spotVO) {
        // Non-VIP spots always open. A VIP spot is blocked with the VIP dialog only while payment
        // is required and the MAP_VR feature is not yet usable.
        if (spotVO.isVip()) {
            if (CacheUtils.isNeedPay() && !CacheUtils.canUse(FeatureEnum.MAP_VR)) {
                showVipDialog();
                return;
            }
        }
        WebActivity.startMe(this, spotVO);
    }
}
