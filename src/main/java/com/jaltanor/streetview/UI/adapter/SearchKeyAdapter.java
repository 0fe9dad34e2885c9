/*
 * Shows each keyword as a TextView tag. The list passed to the constructor is kept, not copied,
 * and getData returns it, so the listener's index is looked up there. Adding to that list requires
 * the caller to notify the adapter.
 */
package com.jaltanor.streetview.UI.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ttxxbddh.ditu.R;

import java.util.List;

/**
 * The hot keywords as tags; a tap reports the keyword's position.
 */
public class SearchKeyAdapter extends RecyclerView.Adapter<SearchKeyAdapter.Holder> {
    private final Context context;
    /**
     * Held by reference; the adapter itself never changes it.
     */
    private final List<String> keywords;
    private SearchKeyListener listener;

    public interface SearchKeyListener {
        void onItemClick(int index);
    }

    public SearchKeyAdapter(Context context, List<String> keywords) {
        this.context = context;
        this.keywords = keywords;
    }

    public List<String> getData() {
        return keywords;
    }

    public void setOnItemClickListener(SearchKeyListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_search_key must be a TextView, because it is cast and serves as the
        // holder's only view.
        return new Holder((TextView) LayoutInflater.from(context).inflate(R.layout.item_search_key, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        holder.textView.setText(keywords.get(position));
        holder.textView.setOnClickListener(v -> {
            if (listener != null) {
                // getAdapterPosition is read at tap time and can be RecyclerView.NO_POSITION,
                // which is -1, while the row is being removed.
                listener.onItemClick(holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return keywords.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView textView;

        Holder(TextView textView) {
            super(textView);
            this.textView = textView;
        }
    }
}
