/*
 * Lists POI search results with name and address. setData replaces the list and redraws
 * everything, while addData appends a page and announces only the new range. The same listener,
 * given at construction, receives both the row tap and the tvGoThere tap.
 */
package com.jaltanor.streetview.UI.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.streetview.bean.PoiBean;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The places a search found: a tap opens the place, "去这里" navigates to it.
 */
public class SearchResultAdapter extends RecyclerView.Adapter<SearchResultAdapter.Holder> {
    private final List<PoiBean> poiBeans = new ArrayList<>();
    private final SearchResultListener listener;

    public interface SearchResultListener {
        void onItemClick(PoiBean poiBean);

        void onGoThere(PoiBean poiBean);
    }

    public SearchResultAdapter(SearchResultListener listener) {
        this.listener = listener;
    }

    public void setData(List<PoiBean> data) {
        poiBeans.clear();
        // The given list is copied in, so later changes to it do not show.
        poiBeans.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<PoiBean> data) {
        // Each appended page lands after the current rows; for example, a second page of 20 after
        // 20 rows is announced as inserted at 20 with a count of 20.
        int start = poiBeans.size();
        poiBeans.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PoiBean poiBean = poiBeans.get(position);
        holder.tvName.setText(poiBean.getName());
        holder.tvAddress.setText(poiBean.getAddress());
        // Both listener calls are unchecked, so the listener must be non-null.
        holder.itemView.setOnClickListener(v -> listener.onItemClick(poiBean));
        // tvGoThere has its own click listener, so a tap on it is handled there and does not also
        // reach the row's onItemClick.
        holder.tvGoThere.setOnClickListener(v -> listener.onGoThere(poiBean));
    }

    @Override
    public int getItemCount() {
        return poiBeans.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvGoThere;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvPoiName);
            tvAddress = itemView.findViewById(R.id.tvPoiAddress);
            tvGoThere = itemView.findViewById(R.id.tvGoThere);
        }
    }
}
