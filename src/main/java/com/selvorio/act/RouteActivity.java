/*
 * Lets the user choose a start place, an end place and a travel mode, then plans a route and
 * records each complete start and end pair in route history. Two editable fields share one place
 * search: the field that has focus, tracked by isStartSearch, supplies the keyword, and a tapped
 * result fills that same end. Below the fields one record list switches between stored route
 * history and favorites, and picking from either also plans a route. startPoi, endPoi,
 * mNavigationType, mPage and the two flags are shared by every listener, so focus changes, text
 * changes and swaps must keep them consistent.
 */
package com.selvorio.act;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;

import com.amap.api.services.core.SuggestionCity;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.BaseApplication;
import com.selvorio.R;
import com.selvorio.adapter.HistoryAdapter;
import com.selvorio.adapter.PoiListAdapter;
import com.selvorio.util.CommonUtil;
import com.selvorio.config.FavoriteConfig;
import com.selvorio.common.PoiSearchApi;
import com.selvorio.util.DisplayUtil;
import com.selvorio.base.BaseActivity;
import com.selvorio.databinding.ActivityRouteBinding;
import com.jaltanor.streetview.widget.dialog.ConfirmDialog;
import com.selvorio.callback.PoiSearchCallback;
import com.selvorio.util.DimenUtils;
import com.selvorio.model.NavigationType;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.model.SearchType;
import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

/**
 * Serves as the click, list-item, history-delete, POI-select and load-more listener for its own
 * views, so the callbacks below run on the main thread against the same fields.
 */
public class RouteActivity extends BaseActivity<ActivityRouteBinding> implements View.OnClickListener,
        AdapterView.OnItemClickListener,HistoryAdapter.RouteHistoryDeleteListener,PoiListAdapter.OnSelectPoiListener,LoadMoreListView.OnLoadMoreListener {
    /**
     * Either end may be null until chosen; routing and history writing check both before they act.
     */
    private PoiBean startPoi, endPoi;
    /**
     * Read by routeLine and onActivityResult and set by updateView. initView overwrites it from
     * the intent extra, so it becomes null when that extra is absent.
     */
    private NavigationType mNavigationType = NavigationType.DRIVE;
    private PoiSearchApi searchAPI;
    private PoiListAdapter mResultAdapter;
    private HistoryAdapter mHistoryAdapter;
    private PoiListAdapter favoriteAdapter;
    private FavoriteConfig favoriteConfig;
    /**
     * One-based results page: each text change resets it to 1, onLoadMore adds 1, and searchResult
     * replaces the list on page 1 and passes false to setData on later pages.
     */
    private int mPage = 1;
    /**
     * isStartSearch is true while the start field has focus, and also after the end field loses
     * focus. isSwitchNoSearch is true only during switchRouteLine's setText calls.
     */
    private boolean isStartSearch = false, isSwitchNoSearch = false;

    /**
     * 规划线页面跳转
     */
    public static void startIntent(Context context, PoiBean startPoi, PoiBean endPoi, NavigationType navigationType) {
        // The extra keys must match the ones initView reads; the POIs travel as Parcelables and
        // the mode as a Serializable.
        Intent mIntent = new Intent(context, RouteActivity.class);
        mIntent.putExtra("startPoi", startPoi);
        mIntent.putExtra("endPoi", endPoi);
        mIntent.putExtra("navigationType", navigationType);
        context.startActivity(mIntent);
    }
    @Override
    public void routeLine(NavigationType navigationType, PoiBean startPoi, PoiBean endPoi) {
        // The base class plans the route first, then the pair is recorded and both keyboards
        // close.
        super.routeLine(navigationType, startPoi, endPoi);
        // addRouteHistory reads the startPoi and endPoi fields, not these parameters, so a caller
        // that passes other values records whatever the fields hold.
        addRouteHistory();
        PublicUtil.closeKeyboard(viewBinding.etStart,this);
        PublicUtil.closeKeyboard(viewBinding.etEnd,this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a keep-screen-on setting changed in another screen applies
        // on return.
        if (DisplayUtil.isKeepScreenOn()){
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
        adControl.showAd(this.findViewById(R.id.adLinearLayout),this);
    }

    @Override
    protected void initView() {
        setTitle("");
        // The extras are read before the listeners are attached. A route is planned at once only
        // when the caller supplied both ends.
        if (getIntent() != null) {
            startPoi = getIntent().getParcelableExtra("startPoi");
            endPoi = getIntent().getParcelableExtra("endPoi");
            mNavigationType = (NavigationType) getIntent().getSerializableExtra("navigationType");
            // Called before any search state exists; with a null mode it takes its last branch and
            // shows the drive underline.
            updateView(mNavigationType);
            if(startPoi!=null&&endPoi!=null){
                routeLine(mNavigationType,startPoi,endPoi);
            }
        }
        favoriteConfig = new FavoriteConfig(this);
        searchAPI = new PoiSearchApi(this);
        viewBinding.toolbar.setNavigationOnClickListener(view -> finish());
        viewBinding.llGoCompany.setOnClickListener(this);
        viewBinding.llGoHome.setOnClickListener(this);
        viewBinding.llGoFavorite.setOnClickListener(this);
        viewBinding.ivQiehuan.setOnClickListener(this);
        viewBinding.ivDriver.setOnClickListener(this);
        viewBinding.ivBusSubway.setOnClickListener(this);
        viewBinding.ivWalk.setOnClickListener(this);
        viewBinding.tvHistory.setOnClickListener(this);
        viewBinding.tvFavorite.setOnClickListener(this);
        viewBinding.ivDeleteAllHistory.setOnClickListener(this);
        viewBinding.lvSearchResult.setOnLoadMoreListener(this);
        // A start passed in stays; without one the start is the current location.
        resetStart(startPoi != null ? startPoi : CommonUtil.getMyLocation());
        // position indexes mResultAdapter's data, and the focused field decides which end it
        // replaces. setText also fires the text listeners below, which reset mPage and search
        // again for the chosen name.
        viewBinding.lvSearchResult.setOnItemClickListener((parent, view, position, id) -> {
            if (isStartSearch) {
                startPoi = mResultAdapter.getData().get(position);
                viewBinding.etStart.setText(startPoi.getName());
                viewBinding.etStart.setSelection(startPoi.getName().length());
            } else {
                endPoi = mResultAdapter.getData().get(position);
                viewBinding.etEnd.setText(endPoi.getName());
                viewBinding.etEnd.setSelection(endPoi.getName().length());
            }
            // Focus moves to whichever end is still empty, so routing happens only once both are
            // set.
            if (startPoi == null) {
                viewBinding.etStart.requestFocus();
            } else if (endPoi == null) {
                viewBinding.etEnd.requestFocus();
            } else {
                routeLine(mNavigationType, startPoi, endPoi);
            }
        });
        // Starts with the route panel showing and both the result list and the empty-result view
        // hidden.
        initSearchViewState();
        // Both listeners write one flag: gaining focus on the start sets it true, and gaining
        // focus on the end sets it false.
        viewBinding.etStart.setOnXFocusChangeListener((v, hasFocus) -> isStartSearch = hasFocus);
        viewBinding.etEnd.setOnXFocusChangeListener((v, hasFocus) -> isStartSearch = !hasFocus);

        viewBinding.etStart.setOnXTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Restarting at page 1 makes searchResult replace the list instead of extending
                // it.
                mPage = 1;
                search();
            }
        });
        viewBinding.etEnd.setOnXTextChangeListener(new XEditText.OnTextChangeListener() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mPage = 1;
                search();
            }
        });
        // Done only closes the keyboard and consumes the action; searching already happens on
        // every text change.
        viewBinding.etStart.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE){
                PublicUtil.closeKeyboard(viewBinding.etStart,RouteActivity.this);
                return true;
            }
            return false;
        });
        viewBinding.etEnd.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE){
                PublicUtil.closeKeyboard(viewBinding.etEnd,RouteActivity.this);
                return true;
            }
            return false;
        });
        // The history tab is the default record view.
        initHistoryData();
    }
    /**
     * The first call builds the adapter from FavoriteConfig; later calls reload the same adapter
     * from it, so favorites edited elsewhere show after switching tabs.
     */
    private void initFavoriteData() {
        if (favoriteConfig == null) {
            favoriteConfig = new FavoriteConfig(this);
        }
        if (favoriteAdapter == null) {
            favoriteAdapter = new PoiListAdapter(this, favoriteConfig.getFavorites(), false,null);
            favoriteAdapter.setOnSelectPoiListener(this);
        } else {
            favoriteAdapter.setData(favoriteConfig.getFavorites(), true);
            favoriteAdapter.notifyDataSetChanged();
        }
        viewBinding.lvRecord.setAdapter(favoriteAdapter);
        // Clears and then sets this activity as item listener, so favorite rows route through
        // onItemClick. initHistoryData sets the listener to null, so history rows depend on the
        // adapter's own callbacks.
        viewBinding.lvRecord.setOnItemClickListener(null);
        viewBinding.lvRecord.setOnItemClickListener(this);
        viewBinding.viewHistoryLine.setVisibility(View.INVISIBLE);
        viewBinding.viewFavoriteLine.setVisibility(View.VISIBLE);
        viewBinding.tvFavorite.setTextColor(Color.parseColor("#0055FE"));
        viewBinding.tvHistory.setTextColor(getResources().getColor(R.color.black_light));
        // The adapter is non-null here, so only its count decides: zero favorites shows
        // tvRecordEmpty and hides the list.
        viewBinding.llRecord.setVisibility(favoriteAdapter != null && favoriteAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.tvRecordEmpty.setVisibility(favoriteAdapter != null && favoriteAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void initHistoryData() {
        try {
            // A JSONException skips the whole refresh, including the tab switch, and leaves the
            // list as it was.
            List<RouteHistoryBean> historyList = CommonUtil.getRouteHistory();
            // A null list, an empty list, or a null first element all count as no history, and the
            // adapter is given null.
            if (historyList != null && !historyList.isEmpty() && historyList.get(0) != null) {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new HistoryAdapter(this, historyList);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setHistoryData(historyList, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            } else {
                if (mHistoryAdapter == null) {
                    mHistoryAdapter = new HistoryAdapter(this, null);
                    mHistoryAdapter.setOnRouteHistoryDeleteListener(this);
                } else {
                    mHistoryAdapter.setHistoryData(null, true);
                    mHistoryAdapter.notifyDataSetChanged();
                }
            }
            // Reattaching the adapter also replaces a favorites adapter left by the other tab.
            viewBinding.lvRecord.setAdapter(mHistoryAdapter);
            viewBinding.lvRecord.setOnItemClickListener(null);
            viewBinding.viewHistoryLine.setVisibility(View.VISIBLE);
            viewBinding.viewFavoriteLine.setVisibility(View.INVISIBLE);
            viewBinding.tvHistory.setTextColor(Color.parseColor("#0055FE"));
            viewBinding.tvFavorite.setTextColor(getResources().getColor(R.color.black_light));
            viewBinding.llRecord.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
            viewBinding.tvRecordEmpty.setVisibility(mHistoryAdapter != null && mHistoryAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initSearchViewState() {
        viewBinding.llRouteContent.setVisibility(View.VISIBLE);
        viewBinding.llSearchEmpty.setVisibility(View.GONE);
        viewBinding.lvSearchResult.setVisibility(View.GONE);
    }

    private void showSearchEmpty() {
        viewBinding.llRouteContent.setVisibility(View.GONE);
        viewBinding.llSearchEmpty.setVisibility(View.VISIBLE);
        viewBinding.lvSearchResult.setVisibility(View.GONE);
    }

    /**
     * The keyword comes from the focused field. An empty keyword goes back to the route panel,
     * which is how clearing a field hides old results.
     */
    private void search() {
        try {
            String key;
            if (isStartSearch) {
                key = viewBinding.etStart.getText().toString().trim();
            } else {
                key = viewBinding.etEnd.getText().toString().trim();
            }
            if (TextUtils.isEmpty(key)) {
                initSearchViewState();
                return;
            }
            // While a swap sets the two texts, neither change sends a search.
            if(isSwitchNoSearch) {
                return;
            }
            // This literal marks the current location. It resets the focused field to
            // CommonUtil.getMyLocation() instead of sending a search.
            if ("我的位置".equals(key)) {
                if (isStartSearch) {
                    resetStart(CommonUtil.getMyLocation());
                } else {
                    resetEnd(CommonUtil.getMyLocation());
                }
                return;
            }
            // The city comes from BaseApplication.currentPoi and the page from mPage, so
            // onLoadMore only has to bump mPage.
            searchAPI.searchPoi(key, BaseApplication.currentPoi.getCity(), mPage, new PoiSearchCallback() {
                @Override
                public void onShowData(String type) {
                }

                @Override
                public void onNoData(String type) {
                    // Only the "search" no-data case changes the view; "city" and the other
                    // callbacks are ignored.
                    if ("search".equals(type)) {
                        showSearchEmpty();
                    } else if ("city".equals(type)) {
                    }
                }

                @Override
                public void onMessage(String msg) {
                }

                @Override
                public void setSearchResult(List<PoiBean> poiList) {
                    // Results go to searchResult, which also decides whether more pages can load.
                    searchResult(poiList);
                }

                @Override
                public void setSuggestCityList(List<SuggestionCity> cityList) {
                }
            });
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }
    }

    private void searchResult(List<PoiBean> poiList) {
        // Fewer than 20 results turns loading more off. For example, 20 results allow page 2 to be
        // requested, while 7 results stop paging.
        if (poiList.size() < 20) {
            viewBinding.lvSearchResult.setCanLoad(false);
        } else {
            viewBinding.lvSearchResult.setCanLoad(true);
        }
        // The first result set creates and attaches the adapter. After that, page 1 replaces the
        // data and scrolls to the top.
        if (mResultAdapter == null) {
            mResultAdapter = new PoiListAdapter(this, poiList, true,null);
            mResultAdapter.setOnSelectPoiListener(this);
            viewBinding.lvSearchResult.setAdapter(mResultAdapter);
        } else {
            if (1 == mPage) {
                mResultAdapter.setData(poiList, true);
                mResultAdapter.notifyDataSetChanged();
                viewBinding.lvSearchResult.setSelection(0);
            } else if (1 < mPage) {
                mResultAdapter.setData(poiList, false);
                mResultAdapter.notifyDataSetChanged();
            }
        }
        // Any result hides the route panel; the list or the empty view shows depending on the
        // adapter count, which counts earlier pages too.
        viewBinding.llRouteContent.setVisibility(View.GONE);
        viewBinding.lvSearchResult.setVisibility(mResultAdapter.getCount() > 0 ? View.VISIBLE : View.GONE);
        viewBinding.llSearchEmpty.setVisibility(mResultAdapter.getCount() > 0 ? View.GONE : View.VISIBLE);
    }

    private void switchRouteLine() {
        PoiBean tmpPoi;
        // Only the fields are swapped; the texts and hints are then rebuilt from them.
        tmpPoi = startPoi;
        startPoi = endPoi;
        endPoi = tmpPoi;
        // Set for the setText calls below so the searches fired by the text changes are skipped.
        // Otherwise swapping would show a result list instead of the swapped route.
        isSwitchNoSearch = true;
        // A null end, or one named by the current-location literal, gets empty text and is shown
        // only as a hint: its name, or a prompt when it is null.
        if (startPoi != null && !"我的位置".equals(startPoi.getName())) {
            viewBinding.etStart.setText(startPoi.getName());
            viewBinding.etStart.setHint("");
            viewBinding.etStart.setSelection(startPoi.getName().length());
        } else {
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint(startPoi == null ? "你要去哪" : startPoi.getName());
        }
        if (endPoi != null && !"我的位置".equals(endPoi.getName())) {
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setHint("");
            viewBinding.etEnd.setSelection(endPoi.getName().length());
        } else {
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint(endPoi != null ? endPoi.getName() : "你要去哪");
        }
        isSwitchNoSearch = false;

        // When both ends are null, the end field asks for focus last and keeps it.
        if (startPoi == null) {
            viewBinding.etStart.requestFocus();
        }
        if (endPoi == null) {
            viewBinding.etEnd.requestFocus();
        }
        // A chosen end shows its hint in black and an empty one in dark gray.
        viewBinding.etStart.setHintTextColor(startPoi == null ? getResources().getColor(R.color.dark_gray)
                : getResources().getColor(R.color.black));
        viewBinding.etEnd.setHintTextColor(endPoi == null ? getResources().getColor(R.color.dark_gray)
                : getResources().getColor(R.color.black));

        // The swapped pair is recorded only when both ends exist, but no new route is planned
        // here.
        if(startPoi!=null&&endPoi!=null) addRouteHistory();
    }

    private void showDeleteAllHistoryDialog() {
        // With no history there is nothing to confirm, so no dialog appears.
        if (mHistoryAdapter == null || mHistoryAdapter.getCount() <= 0) return;
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setMessage("是否确定删除所有历史记录？").setConfirmListener(new ConfirmDialog.ConfirmListener() {
            @Override
            public void onConfirm() {
                try {
                    // Saving null clears the stored history, and the cast fixes the parameter type
                    // for the null argument. The reload then shows the empty-record view.
                    CommonUtil.saveRouteHistory((LinkedList) null);
                    initHistoryData();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCancel() {
            }
        }).show();
    }

    /**
     * 加载更多
     */
    @Override
    public void onLoadMore() {
        // search() reads the focused field, so the next page is fetched for whichever field has
        // focus now.
        mPage += 1;
        search();
    }

    /**
     * 收藏列表点击
     *
     * @param parent   列表
     * @param view     收藏item
     * @param position index
     * @param id       index
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the favorites tab registers this listener. It routes from the current location to
        // the tapped favorite and leaves startPoi and endPoi unchanged.
        if (favoriteAdapter != null) {
            routeLine(mNavigationType, CommonUtil.getMyLocation(), favoriteAdapter.getData().get(position));
        }
    }

    @Override
    public void onClick(View v) {
        Bundle data = new Bundle();
        data.putSerializable("type", SearchType.CITY);
        data.putBoolean("show", false);
        Intent searchIntent = new Intent(RouteActivity.this, UI4SearchActivity.class).putExtras(data);
        // Each case handles a view registered in initView; mode buttons only change the underline
        // and mode and do not replan.
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ivDriver:
                updateView(NavigationType.DRIVE);
                break;
            case R.id.ivBusSubway:
                updateView(NavigationType.BUS);
                break;
            case R.id.ivWalk:
                updateView(NavigationType.WALK);
                break;
            case R.id.ivQiehuan:
                switchRouteLine();
                break;
            case R.id.tvHistory:
                initHistoryData();
                break;
            case R.id.tvFavorite:
                initFavoriteData();
                break;
            case R.id.ivDeleteAllHistory:
                showDeleteAllHistoryDialog();
                break;
            case R.id.llGoFavorite:
                startActivity(new Intent(this, UI4HomeCompanyFavoriteActivity.class));
                break;
            case R.id.llGoHome:
                // Without a saved home place, the picker opens with argument 2; otherwise the
                // two-argument routeLine runs from the current location. The company case below
                // works the same way with 3.
                if (CommonUtil.getHomePoi() == null) {
                    UI4SelectPoiActivity.startIntent(this, 2);
                } else {
                    routeLine(CommonUtil.getMyLocation(), CommonUtil.getHomePoi());
                }
                break;
            case R.id.llGoCompany:
                if (CommonUtil.getCompanyPoi() == null) {
                    UI4SelectPoiActivity.startIntent(this, 3);
                } else {
                    routeLine(CommonUtil.getMyLocation(), CommonUtil.getCompanyPoi());
                }
                break;
        }
    }

    /**
     * A null or unknown mode shows the drive underline but leaves mNavigationType as given.
     */
    public void updateView(NavigationType navigationType) {
        mNavigationType = navigationType;
        if (mNavigationType == NavigationType.DRIVE) {
            viewBinding.viewDriveLine.setVisibility(View.VISIBLE);
            viewBinding.viewBusLine.setVisibility(View.GONE);
            viewBinding.viewWalkLine.setVisibility(View.GONE);
        } else if (mNavigationType == NavigationType.BUS) {
            viewBinding.viewDriveLine.setVisibility(View.GONE);
            viewBinding.viewBusLine.setVisibility(View.VISIBLE);
            viewBinding.viewWalkLine.setVisibility(View.GONE);
        } else if (mNavigationType == NavigationType.WALK) {
            viewBinding.viewDriveLine.setVisibility(View.GONE);
            viewBinding.viewBusLine.setVisibility(View.GONE);
            viewBinding.viewWalkLine.setVisibility(View.VISIBLE);
        } else {
            viewBinding.viewDriveLine.setVisibility(View.VISIBLE);
            viewBinding.viewBusLine.setVisibility(View.GONE);
            viewBinding.viewWalkLine.setVisibility(View.GONE);
        }
    }

    /**
     * Only the hint is set, not the text. The pair is recorded when a start already exists, and
     * endPoi must not be null.
     */
    public void resetEnd(PoiBean endPoi) {
        this.endPoi = endPoi;
        viewBinding.etEnd.setHint(this.endPoi.getName());
        if (startPoi != null) addRouteHistory();
    }

    /**
     * Same precondition as resetEnd: the start must not be null. initView passes the given start
     * or CommonUtil.getMyLocation() here, so one must be set by then.
     */
    public void resetStart(PoiBean startPoi) {
        this.startPoi = startPoi;
        viewBinding.etStart.setHint(this.startPoi.getName());
        if (endPoi != null) addRouteHistory();
    }

    /**
     * No body, so calls do nothing.
     */
    public void setPoiStart(PoiBean startPoi) {

    }

    /**
     * A null start or end, or one named as the current-location literal, falls back to
     * CommonUtil.getMyLocation(). The field is then left empty with that name as hint. History is
     * written only if both ends end up non-null.
     */
    public void reset(PoiBean start, PoiBean end) {
        // A real start goes into the text with no hint, so the text listener runs a search for its
        // name.
        if (start != null && !"我的位置".equals(start.getName())) {
            startPoi = start;
            viewBinding.etStart.setText(this.startPoi.getName());
            viewBinding.etStart.setHint("");
        } else {
            startPoi = CommonUtil.getMyLocation();
            viewBinding.etStart.setText("");
            viewBinding.etStart.setHint("我的位置");
        }

        if (end != null && !"我的位置".equals(end.getName())) {
            endPoi = end;
            viewBinding.etEnd.setText(endPoi.getName());
            viewBinding.etEnd.setHint("");
        } else {
            endPoi = CommonUtil.getMyLocation();
            viewBinding.etEnd.setText("");
            viewBinding.etEnd.setHint("我的位置");
        }
        // Returns early if CommonUtil.getMyLocation() gave null for either fallback end.
        if(startPoi==null||endPoi==null) return;
        addRouteHistory();
    }

    /**
     * Focus alone does not open the keyboard, so it is shown explicitly.
     */
    public void startFocus() {
        viewBinding.etStart.requestFocus();
        DimenUtils.showKeyboard(viewBinding.etStart,this);
    }

    public void endFocus() {
        viewBinding.etEnd.requestFocus();
        DimenUtils.showKeyboard(viewBinding.etEnd,this);
    }

    @Override
    protected int layoutId() {
        return R.layout.activity_route;
    }

    @Override
    public boolean isUserADControl() {
        return true;
    }

    private void addRouteHistory() {
        // Every route, swap and reset passes through here, and the guard keeps half-filled pairs
        // out of history.
        if (startPoi == null || endPoi == null) return;
        // Only the names, coordinates and a millisecond timestamp are kept, so a history entry
        // rebuilds a bare PoiBean.
        RouteHistoryBean bean = new RouteHistoryBean();
        bean.setNameStart(startPoi.getName());
        bean.setLatStart(startPoi.getLatitude());
        bean.setLngStart(startPoi.getLongitude());

        bean.setNameEnd(endPoi.getName());
        bean.setLatEnd(endPoi.getLatitude());
        bean.setLngEnd(endPoi.getLongitude());
        bean.setTime(System.currentTimeMillis());
        try {
            CommonUtil.addRouteHistory(bean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean history) {
        try {
            // Deletes the stored entry and then reloads the list so the row disappears and the
            // empty view updates.
            CommonUtil.deleteRouteHistory(history);
            initHistoryData();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onHistoryItemClick(RouteHistoryBean history) {
        // Locals shadow the fields here. The PoiBeans are rebuilt only from the stored name and
        // coordinates.
        PoiBean startPoi = new PoiBean();
        startPoi.setName(history.getNameStart());
        startPoi.setLatitude(history.getLatStart());
        startPoi.setLongitude(history.getLngStart());

        PoiBean endPoi = new PoiBean();
        endPoi.setName(history.getNameEnd());
        endPoi.setLatitude(history.getLatEnd());
        endPoi.setLongitude(history.getLngEnd());

        // reset fills the fields and records the pair, so the reload shows it. routeLine gets the
        // rebuilt locals, while reset may have placed CommonUtil.getMyLocation() in the fields for
        // current-location-named ends.
        reset(startPoi, endPoi);
        initHistoryData();
        routeLine(mNavigationType, startPoi, endPoi);
    }

    @Override
    public void setPoiEnd(PoiBean poiBean) {
        // The chosen place becomes the end, from the current location when no start is set.
        if (null == startPoi) {
            startPoi = CommonUtil.getMyLocation();
        }
        // Unlike a result-list tap, the end is replaced whatever field has focus, and the route is
        // planned at once.
        endPoi = poiBean;
        routeLine(mNavigationType, startPoi, endPoi);
    }

    @Override
    public void onBackPressed() {
        // canBack() from the base class can block back entirely.
        if (!canBack()) {
            return;
        }
        // The first back press closes search results or the empty view and returns to the route
        // panel; only a later press closes the keyboards and leaves.
        if (viewBinding.llSearchEmpty.getVisibility() == View.VISIBLE || viewBinding.lvSearchResult.getVisibility() == View.VISIBLE) {
            initSearchViewState();
        } else {
            PublicUtil.closeKeyboard(viewBinding.etStart, RouteActivity.this);
            PublicUtil.closeKeyboard(viewBinding.etEnd, RouteActivity.this);
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 999 is handled, and only when a non-null "poi" Parcelable came back.
        if (999 == requestCode) {
            if (data != null && data.getExtras() != null) {
                PoiBean poi = data.getExtras().getParcelable("poi");
                if (poi != null) {
                    // The mode's getInt() chooses the end: 0 replaces the start, any other value
                    // replaces the end. Only the hint changes, so no search is sent.
                    if (mNavigationType.getInt() == 0) {
                        startPoi = poi;
                        viewBinding.etStart.setHint(startPoi.getName());
                    } else {
                        endPoi = poi;
                        viewBinding.etEnd.setHint(endPoi.getName());
                    }
                    // The route is planned only once both ends exist.
                    if (null != startPoi && null != endPoi) {
                        routeLine(mNavigationType, startPoi, endPoi);
                    }
                }
            }
        }
    }
}
