/*
 * Lists places in a ListView with name and address, and optionally a per-row "去这里" action. The
 * constructor fixes whether that action shows and sets the first listener; setData replaces or
 * appends rows, and getData exposes the list the rows are read from. A tap on the action with no
 * listener set is ignored. Nothing here notifies the ListView, so callers do it after changing the
 * data.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Places in a list, name and address; with showRoute each row has a "去这里" button that hands
 * its place to the listener's setPoiEnd.
 */
public class PoiListAdapter extends BaseAdapter {
    public interface OnSelectPoiListener {
        void setPoiEnd(PoiBean poi);
    }

    private final Context context;
    private final List<PoiBean> data = new ArrayList<>();
    private final boolean showRoute;
    private OnSelectPoiListener listener;

    public PoiListAdapter(Context context, List<PoiBean> data, boolean showRoute, OnSelectPoiListener listener) {
        this.context = context;
        this.showRoute = showRoute;
        this.listener = listener;
        setData(data, true);
    }

    public void setOnSelectPoiListener(OnSelectPoiListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the adapter's own list, not a copy; edits through it change the rows on the next
     * redraw.
     */
    public List<PoiBean> getData() {
        return data;
    }

    /** With clear the rows before are dropped, else the places are appended; null adds none. */
    public void setData(List<PoiBean> poiList, boolean clear) {
        if (clear) {
            data.clear();
        }
        if (poiList != null) {
            data.addAll(poiList);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public PoiBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        PoiBean poi = data.get(position);
        ((TextView) view.findViewById(R.id.tvPoiName)).setText(poi.getName());
        ((TextView) view.findViewById(R.id.tvPoiAddress)).setText(poi.getAddress());
        View goThere = view.findViewById(R.id.tvGoThere);
        // Every row follows the same showRoute flag; when false the click listener is still
        // attached, but the gone view can't be tapped.
        goThere.setVisibility(showRoute ? View.VISIBLE : View.GONE);
        // The listener is read at click time, so one set later through setOnSelectPoiListener
        // applies to rows already shown.
        goThere.setOnClickListener(v -> {
            if (listener != null) {
                listener.setPoiEnd(poi);
            }
        });
        return view;
    }
}
