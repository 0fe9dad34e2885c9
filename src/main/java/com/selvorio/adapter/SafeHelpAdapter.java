/*
 * Shows safety-help categories in a RecyclerView, one card per category with the name and phone of
 * its first entry. setData replaces the categories and refreshes the list itself. The call button
 * passes that first phone number to the OnCallClickListener, ignored when none is set, and "更多"
 * hands the whole entry list and the category name to UI4SafeHelpMoreActivity.startIntent. Every
 * category needs at least one entry, because binding reads entry 0.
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
import com.selvorio.act.UI4SafeHelpMoreActivity;
import com.selvorio.model.SafeHelpBean.SafehelpBean.CategoryListBean;
import com.selvorio.model.SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean;
import com.selvorio.model.SafeHelpBean.SafehelpBean.CategoryListBean.CategoryBean.ListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The safety-help categories, each with its first number; the call button hands that number to the
 * listener and "更多" opens all the category's numbers.
 */
public class SafeHelpAdapter extends RecyclerView.Adapter<SafeHelpAdapter.Holder> {
    private final Context context;
    private final List<CategoryListBean> categories = new ArrayList<>();
    private OnCallClickListener onCallClickListener;

    public interface OnCallClickListener {
        void onCallClick(String phoneNumber);
    }

    public SafeHelpAdapter(Context context) {
        this.context = context;
    }

    public void setOnCallClickListener(OnCallClickListener onCallClickListener) {
        this.onCallClickListener = onCallClickListener;
    }

    public void setData(List<CategoryListBean> data) {
        categories.clear();
        categories.addAll(data);
        // A full refresh, since the new list may differ from the old one in size and order.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_safe_help, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CategoryBean category = categories.get(position).getCategory();
        // Only the first entry appears on the card; a category with an empty entry list throws
        // IndexOutOfBoundsException here.
        ListBean first = category.getList().get(0);
        holder.tvCategory.setText(category.getName());
        holder.tvName.setText(first.getName());
        holder.tvPhone.setText(first.getPhone());
        // The number comes from the entry captured at bind time, while the listener is looked up
        // at click time.
        holder.btCall.setOnClickListener(v -> {
            if (onCallClickListener != null) {
                onCallClickListener.onCallClick(first.getPhone());
            }
        });
        // The adapter's context starts the screen, and the whole entry list goes along, the first
        // entry included.
        holder.tvMore.setOnClickListener(v ->
                UI4SafeHelpMoreActivity.startIntent(context, category.getList(), category.getName()));
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvCategory;
        final TextView tvMore;
        final TextView tvName;
        final TextView tvPhone;
        final View btCall;

        Holder(View itemView) {
            super(itemView);
            tvCategory = itemView.findViewById(R.id.tvCategory);
            tvMore = itemView.findViewById(R.id.tvMore);
            tvName = itemView.findViewById(R.id.tvName);
            tvPhone = itemView.findViewById(R.id.tvPhone);
            btCall = itemView.findViewById(R.id.btCall);
        }
    }
}
