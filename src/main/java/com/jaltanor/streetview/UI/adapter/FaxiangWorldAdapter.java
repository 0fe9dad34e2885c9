/*
 * Lists countries by name in a RecyclerView. setData copies the given list into the adapter's own
 * list and redraws every row. Each bound row captures its CountryVO, so a tap passes that object
 * to the listener given at construction.
 */
package com.jaltanor.streetview.UI.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.net.net.common.vo.CountryVO;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The countries by name; a tap hands the country to the listener.
 */
public class FaxiangWorldAdapter extends RecyclerView.Adapter<FaxiangWorldAdapter.Holder> {
    private final List<CountryVO> countries = new ArrayList<>();
    private final CountryClickListener listener;

    public interface CountryClickListener {
        void onCountryClick(CountryVO countryVO);
    }

    public FaxiangWorldAdapter(CountryClickListener listener) {
        this.listener = listener;
    }

    /** Shows the given countries; null (no answer) keeps the ones shown. */
    public void setData(List<CountryVO> data) {
        if (data == null) {
            return;
        }
        // Clearing and re-adding copies the entries, so later changes to the caller's list show
        // only after another setData.
        countries.clear();
        countries.addAll(data);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of item_country must be a TextView, because it is cast and used directly as the
        // name view.
        return new Holder((TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_country, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        CountryVO country = countries.get(position);
        holder.tvName.setText(country.getName());
        // The listener is called without a null check, so the constructor must receive a non-null
        // one.
        holder.itemView.setOnClickListener(v -> listener.onCountryClick(country));
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;

        Holder(TextView itemView) {
            super(itemView);
            tvName = itemView;
        }
    }
}
