/*
 * Runs a paged place search. The search button resets page to 1 and calls search, scrolling to the
 * end makes LoadMoreListView call onLoadMore for the next page, and PoiSearchApi answers through
 * the PoiSearchCallback methods. The page field is shared state: it decides whether results start
 * a fresh list and whether no data empties the screen. A tapped row ends the host activity with
 * that place.
 */
package com.selvorio.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.services.core.SuggestionCity;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;
import com.selvorio.adapter.PoiListAdapter;
import com.selvorio.callback.PoiSearchCallback;
import com.selvorio.common.PoiSearchApi;
import com.selvorio.view.LoadMoreListView;

import java.util.List;

/**
 * The place search of UI4SearchActivity: a keyword in the current city, page by page; the
 * picked place goes back to the caller as the "poi" extra.
 */
public class SearchFragment extends Fragment implements PoiSearchCallback, LoadMoreListView.OnLoadMoreListener {
    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 20;
    private EditText etKeyword;
    private LoadMoreListView lvResult;
    private TextView tvEmpty;
    private PoiListAdapter adapter;
    private PoiSearchApi searchApi;
    private int page = 1;

    public static SearchFragment newInstance() {
        return new SearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_search, container, false);
        etKeyword = root.findViewById(R.id.etKeyword);
        lvResult = root.findViewById(R.id.lvResult);
        tvEmpty = root.findViewById(R.id.tvEmpty);
        searchApi = new PoiSearchApi(getContext());
        adapter = new PoiListAdapter(getContext(), null, false, null);
        lvResult.setAdapter(adapter);
        lvResult.setOnLoadMoreListener(this);
        // The row position indexes straight into the adapter's data.
        lvResult.setOnItemClickListener((parent, view, position, id) -> pick(adapter.getData().get(position)));
        root.findViewById(R.id.btnSearch).setOnClickListener(v -> {
            page = 1;
            search();
        });
        return root;
    }

    private void search() {
        String keyword = etKeyword.getText().toString().trim();
        // A blank keyword sends no request.
        if (!TextUtils.isEmpty(keyword)) {
            searchApi.searchPoi(keyword, BaseApplication.currentPoi.getCity(), page, this);
        }
    }

    private void pick(PoiBean poi) {
        // The place travels as the "poi" extra with result code 999; finishing returns it to the
        // caller.
        requireActivity().setResult(999, new Intent().putExtra("poi", poi));
        requireActivity().finish();
    }

    @Override
    public void onLoadMore() {
        page++;
        search();
    }

    @Override
    public void setSearchResult(List<PoiBean> poiList) {
        // Full pages keep loading on: 20 results allow another page, 7 stop it. The flag passed to
        // setData is true only on page 1.
        lvResult.setCanLoad(poiList.size() >= PAGE_SIZE);
        adapter.setData(poiList, page == 1);
        adapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.GONE);
    }

    @Override
    public void onNoData(String result) {
        // An empty later page changes nothing, and loading stays off, since LoadMoreListView
        // cleared canLoad before asking.
        if (page == 1) {
            adapter.setData(null, true);
            adapter.notifyDataSetChanged();
            tvEmpty.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Suggested cities, messages and raw data are ignored here.
     */
    @Override
    public void setSuggestCityList(List<SuggestionCity> cityList) {
    }

    @Override
    public void onMessage(String result) {
    }

    @Override
    public void onShowData(String result) {
    }
}
