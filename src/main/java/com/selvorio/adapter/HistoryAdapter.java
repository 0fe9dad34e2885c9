/*
 * Shows planned routes in a ListView, one row per RouteHistoryBean with "start → end" as the title
 * and the planning time as the subtitle. Rows reuse the search-result layout and relabel its
 * action button "删除". setHistoryData replaces or appends rows without notifying the ListView, so
 * the caller refreshes it afterwards. Taps go to the RouteHistoryDeleteListener, which must be set
 * before rows are used.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.selvorio.R;
import com.selvorio.model.RouteHistoryBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The planned routes: a tap on a row hands it to the listener to plan again, its delete button
 * to delete it.
 */
public class HistoryAdapter extends BaseAdapter {
    public interface RouteHistoryDeleteListener {
        void onRouteHistoryDelete(RouteHistoryBean history);

        void onHistoryItemClick(RouteHistoryBean history);
    }

    private final Context context;
    private final List<RouteHistoryBean> data = new ArrayList<>();
    private RouteHistoryDeleteListener listener;

    public HistoryAdapter(Context context, List<RouteHistoryBean> data) {
        this.context = context;
        setHistoryData(data, true);
    }

    public void setOnRouteHistoryDeleteListener(RouteHistoryDeleteListener listener) {
        this.listener = listener;
    }

    /** With clear the rows before are dropped; a null list adds none. */
    public void setHistoryData(List<RouteHistoryBean> history, boolean clear) {
        if (clear) {
            data.clear();
        }
        if (history != null) {
            data.addAll(history);
        }
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public RouteHistoryBean getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever a row before it is removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused when the ListView offers one; every text and listener is set
        // again below, so nothing from the row's former history survives.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false);
        // getTime is read as epoch milliseconds and formatted in the device's default time zone; a
        // new formatter is made on each bind.
        RouteHistoryBean history = data.get(position);
        ((TextView) view.findViewById(R.id.tvPoiName)).setText(history.getNameStart() + " → " + history.getNameEnd());
        ((TextView) view.findViewById(R.id.tvPoiAddress)).setText(
                new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(history.getTime())));
        TextView delete = view.findViewById(R.id.tvGoThere);
        // Set on every bind, because the row may have just been inflated with the layout's own
        // label.
        delete.setText("删除");
        delete.setOnClickListener(v -> listener.onRouteHistoryDelete(history));
        view.setOnClickListener(v -> listener.onHistoryItemClick(history));
        return view;
    }
}
