/*
 * Lists the stored route history and acts on it. onCreateView binds a HistoryAdapter, load pulls
 * the list from CommonUtil and refreshes the view, and the adapter's delete and tap callbacks come
 * back here. Deletion writes through CommonUtil and then reloads, and a tap hands the route's two
 * ends to the hosting RouteActivity2.
 */
package com.selvorio.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;
import com.selvorio.act.RouteActivity2;
import com.selvorio.adapter.HistoryAdapter;
import com.selvorio.model.RouteHistoryBean;
import com.selvorio.util.CommonUtil;

import org.json.JSONException;

/**
 * The planned routes of RouteActivity2, read again whenever it is shown: a tap plans one again,
 * delete removes it.
 */
public class RouteHistoryFragment extends Fragment implements HistoryAdapter.RouteHistoryDeleteListener {
    private HistoryAdapter adapter;

    public static RouteHistoryFragment newInstance() {
        return new RouteHistoryFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_route_history, container, false);
        ListView lvHistory = root.findViewById(R.id.lvHistory);
        // When the list has no rows, the tvEmpty view shows in its place.
        lvHistory.setEmptyView(root.findViewById(R.id.tvEmpty));
        adapter = new HistoryAdapter(getContext(), null);
        adapter.setOnRouteHistoryDeleteListener(this);
        lvHistory.setAdapter(adapter);
        load();
        return root;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            load();
        }
    }

    private void load() {
        try {
            // If the stored JSON can't be read, the adapter keeps its earlier rows but is still
            // told to redraw.
            adapter.setHistoryData(CommonUtil.getRouteHistory(), true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRouteHistoryDelete(RouteHistoryBean history) {
        try {
            // Removes every stored entry that matches this route, not only this one row.
            CommonUtil.deleteRouteHistory(history);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        load();
    }

    /**
     * The host must be RouteActivity2; in any other activity the cast throws.
     */
    @Override
    public void onHistoryItemClick(RouteHistoryBean history) {
        ((RouteActivity2) requireActivity()).reset(
                poi(history.getNameStart(), history.getLatStart(), history.getLngStart()),
                poi(history.getNameEnd(), history.getLatEnd(), history.getLngEnd()));
    }

    /**
     * Only the name and coordinates are set; the PoiBean's other fields stay at their defaults.
     */
    private static PoiBean poi(String name, double latitude, double longitude) {
        PoiBean poi = new PoiBean();
        poi.setName(name);
        poi.setLatitude(latitude);
        poi.setLongitude(longitude);
        return poi;
    }
}
