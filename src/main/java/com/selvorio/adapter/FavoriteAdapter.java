/*
 * Shows favorite places in a RecyclerView, each row reusing the search-result layout with its
 * action button relabelled "删除". The adapter keeps its own list, filled by setData, and every bind
 * wires the row and its button to the FavoriteListener given through setListener, which must be
 * set before any row is tapped. setData sends no notify, so the caller refreshes the RecyclerView
 * after a change.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The favorite places: a tap hands one to the listener as a route's end, its delete button asks
 * to delete it.
 */
public class FavoriteAdapter extends RecyclerView.Adapter<FavoriteAdapter.Holder> {
    public interface FavoriteListener {
        void setPoiEnd(PoiBean poi);

        void onDelete(PoiBean poi);
    }

    private final Context context;
    /**
     * The adapter's own list: setData copies the places into it, so later changes to the caller's
     * list don't show until setData runs again.
     */
    private final List<PoiBean> data = new ArrayList<>();
    private FavoriteListener listener;

    public FavoriteAdapter(Context context, List<PoiBean> data) {
        this.context = context;
        setData(data);
    }

    public void setListener(FavoriteListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces every row; a null list throws from addAll, an empty one leaves the list blank.
     */
    public void setData(List<PoiBean> favorites) {
        data.clear();
        data.addAll(favorites);
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_search_result, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        PoiBean poi = data.get(position);
        holder.tvName.setText(poi.getName());
        holder.tvAddress.setText(poi.getAddress());
        // The lambdas capture this row's place, so a reused holder gets fresh listeners on each
        // bind and never reports its former place.
        holder.tvDelete.setOnClickListener(v -> listener.onDelete(poi));
        holder.itemView.setOnClickListener(v -> listener.setPoiEnd(poi));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvDelete;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvPoiName);
            tvAddress = itemView.findViewById(R.id.tvPoiAddress);
            tvDelete = itemView.findViewById(R.id.tvGoThere);
            // The layout's go-there button serves as the delete button; its text is set once, when
            // the holder is made.
            tvDelete.setText("删除");
        }
    }
}
