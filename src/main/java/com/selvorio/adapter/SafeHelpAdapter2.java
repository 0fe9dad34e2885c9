/*
 * Lists every name and phone entry of one safety-help category in a RecyclerView. setData replaces
 * the entries and refreshes the list itself. Each row's call button passes its own phone number to
 * the OnCallClickListener, and a tap with no listener set does nothing. Rows carry no other
 * action.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selvorio.R;
import com.selvorio.model.SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * All the numbers of one safety-help category; the call button hands its number to the listener.
 */
public class SafeHelpAdapter2 extends RecyclerView.Adapter<SafeHelpAdapter2.Holder> {
    private final Context context;
    /**
     * The adapter's own list: setData copies the entries into it, so later changes to the caller's
     * list don't show until setData runs again.
     */
    private final List<ListBean> numbers = new ArrayList<>();
    private OnCallClickListener onCallClickListener;

    public interface OnCallClickListener {
        void onCallClick(String phone);
    }

    public SafeHelpAdapter2(Context context) {
        this.context = context;
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    /**
     * A null list throws from addAll; an empty one leaves the list blank.
     */
    public void setData(List<ListBean> data) {
        numbers.clear();
        numbers.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_safe_help_number, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        ListBean number = numbers.get(position);
        holder.tvName.setText(number.getName());
        holder.tvPhone.setText(number.getPhone());
        // Captures this row's entry, so the number handed on matches the row even after the holder
        // is reused.
        holder.btCall.setOnClickListener(v -> {
            if (onCallClickListener != null) {
                onCallClickListener.onCallClick(number.getPhone());
            }
        });
    }

    @Override
    public int getItemCount() {
        return numbers.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvPhone;
        final View btCall;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            btCall = itemView.findViewById(R.id.btCall);
        }
    }
}
