/*
 * Shows candidate places in a RecyclerView, putting each one's straight-line distance from a fixed
 * location before its address when that location is known. The type set through setType only
 * changes the action button's label. Both the row tap and the button go to the
 * OnSelectSearchResultListener, which must be set before rows are tapped. setData replaces the
 * rows without notifying, so the caller refreshes the RecyclerView.
 */
package com.selvorio.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The places offered by the place picker, with their distance from the given location (when it
 * is known): a tap shows one, the button takes it as home (type 2), company (type 3) or the
 * destination.
 */
public class PoiResultAdapter extends RecyclerView.Adapter<PoiResultAdapter.Holder> {
    public interface OnSelectSearchResultListener {
        void onClickPoi(int position, PoiBean poi);

        void onClickNavigation(PoiBean poi);
    }

    private final Context context;
    private final List<PoiBean> data = new ArrayList<>();
    /**
     * Reference point for distances, fixed at construction; when it is null or its latitude is 0,
     * addresses show without a distance.
     */
    private final PoiBean location;
    /**
     * Picks only the button label: 2 and 3 have their own, and any other value, including the
     * default 0, gets "去这里".
     */
    private int type;
    private OnSelectSearchResultListener listener;

    public PoiResultAdapter(Context context, List<PoiBean> data, PoiBean location) {
        this.context = context;
        this.location = location;
        setData(data);
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setOnSelectSearchResultListener(OnSelectSearchResultListener listener) {
        this.listener = listener;
    }

    public void setData(List<PoiBean> poiList) {
        data.clear();
        data.addAll(poiList);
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
        String address = poi.getAddress();
        // A latitude of exactly 0 counts as no location, so a reference point on the equator also
        // shows no distance.
        if (location != null && location.getLatitude() != 0) {
            // The distance comes in meters; dividing by 1000 and keeping one decimal turns 1234.5
            // m into "1.2km", then two spaces and the address.
            float meters = AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()),
                    new LatLng(poi.getLatitude(), poi.getLongitude()));
            address = String.format(Locale.CHINA, "%.1fkm  %s", meters / 1000, address);
        }
        holder.tvAddress.setText(address);
        holder.tvAction.setText(type == 2 ? "设为家" : type == 3 ? "设为公司" : "去这里");
        holder.tvAction.setOnClickListener(v -> listener.onClickNavigation(poi));
        // The position is read at click time so it stays right after rows move; it is NO_POSITION
        // (-1) while the holder is being removed.
        holder.itemView.setOnClickListener(v -> listener.onClickPoi(holder.getAdapterPosition(), poi));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView tvName;
        final TextView tvAddress;
        final TextView tvAction;

        Holder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tvPoiName);
            tvAddress = itemView.findViewById(R.id.tvPoiAddress);
            tvAction = itemView.findViewById(R.id.tvGoThere);
        }
    }
}
