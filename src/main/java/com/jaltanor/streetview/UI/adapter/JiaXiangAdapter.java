/*
 * Shows scenic spots with title and description. setData either clears and refills the list or
 * appends to it, then redraws every row. Each row's click passes its own ScenicSpotVO to the
 * listener from the constructor.
 */
package com.jaltanor.streetview.UI.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.net.net.common.vo.ScenicSpotVO;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hometown spots in a list, title and description; a tap hands the spot to the listener.
 */
public class JiaXiangAdapter extends RecyclerView.Adapter<JiaXiangAdapter.Holder> {
    private final List<ScenicSpotVO> spots = new ArrayList<>();
    private final ScenicClickListener listener;

    public interface ScenicClickListener {
        void onScenicClick(ScenicSpotVO scenicSpotVO);
    }

    public JiaXiangAdapter(ScenicClickListener listener) {
        this.listener = listener;
    }

    /** Replaces the spots, or adds them after the ones shown when append is true. */
    public void setData(List<ScenicSpotVO> data, boolean append) {
        // With append false and an empty list, the adapter ends up empty; data itself must be
        // non-null for addAll.
        if (!append) {
            spots.clear();
        }
        spots.addAll(data);
        // Even an append redraws all rows rather than only the new range.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_jiaxiang, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScenicSpotVO spot = spots.get(position);
        holder.tvTitle.setText(spot.getTitle());
        holder.tvDesc.setText(spot.getDescription());
        // The spot object is captured at bind time, and the listener is called unchecked, so it
        // must not be null.
        holder.itemView.setOnClickListener(v -> listener.onScenicClick(spot));
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvDesc;

        /**
         * item_jiaxiang must contain tvTitle and tvDesc; each holder looks them up once here.
         */
        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvDesc = itemView.findViewById(R.id.tvDesc);
        }
    }
}
