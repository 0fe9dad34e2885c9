/*
 * Shows scenic spots by title; the tvVip mark is visible only for spots where isVip is true.
 * setData replaces the list and redraws all rows, while addItems appends and announces only the
 * inserted range. getData exposes the adapter's own list. A tap on a row passes its spot to
 * onGoThereClick when one is set.
 */
package com.jaltanor.streetview.UI.adapter;

import android.content.Context;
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
 * Scenic spots in a grid, VIP spots marked; a tap hands the spot to the listener.
 */
public class ScenicAdapter extends RecyclerView.Adapter<ScenicAdapter.Holder> {
    private final Context context;
    private final List<ScenicSpotVO> spots = new ArrayList<>();
    private OnGoThereClick onGoThereClick;

    public interface OnGoThereClick {
        void onClickGoThere(ScenicSpotVO scenicSpotVO);
    }

    public ScenicAdapter(Context context) {
        this.context = context;
    }

    public void setOnGoThereClick(OnGoThereClick onGoThereClick) {
        this.onGoThereClick = onGoThereClick;
    }

    public void setData(List<ScenicSpotVO> data) {
        spots.clear();
        spots.addAll(data);
        notifyDataSetChanged();
    }

    public List<ScenicSpotVO> getData() {
        // The live list is returned, so changes made through it bypass the adapter's
        // notifications.
        return spots;
    }

    public void addItems(List<ScenicSpotVO> data) {
        int start = spots.size();
        spots.addAll(data);
        // For example, with 20 spots shown, adding 10 calls notifyItemRangeInserted(20, 10), so
        // only rows 20 to 29 are bound anew.
        notifyItemRangeInserted(start, data.size());
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_scenic, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ScenicSpotVO spot = spots.get(position);
        holder.tvTitle.setText(spot.getTitle());
        // GONE, rather than INVISIBLE, frees the mark's space in rows that are not VIP.
        holder.tvVip.setVisibility(spot.isVip() ? View.VISIBLE : View.GONE);
        holder.itemView.setOnClickListener(v -> {
            // With no listener set, a tap does nothing.
            if (onGoThereClick != null) {
                onGoThereClick.onClickGoThere(spot);
            }
        });
    }

    @Override
    public int getItemCount() {
        return spots.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvTitle;
        final TextView tvVip;

        Holder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvVip = itemView.findViewById(R.id.tvVip);
        }
    }
}
