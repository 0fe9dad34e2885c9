/*
 * Hosts a MapView, forwards the fragment's lifecycle to it, and offers two ways to pick a place. A
 * map tap builds one PoiBean from the tapped coordinates. The search button sends a trimmed,
 * non-empty keyword to PoiSearchApi for BaseApplication.currentPoi's city. Both paths end in
 * showPoi, which moves the single marker, and in the host activity's setPoiList; when a search
 * finds nothing, a toast is shown instead. The host must be UI4SelectPoiActivity, because every
 * callback casts the activity to it.
 */
package com.selvorio.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.SuggestionCity;
import com.jaltanor.net.net.util.PublicUtil;
import com.jaltanor.streetview.BaseApplication;
import com.jaltanor.streetview.bean.PoiBean;
import com.selvorio.R;
import com.selvorio.act.UI4SelectPoiActivity;
import com.selvorio.callback.PoiSearchCallback;
import com.selvorio.common.PoiSearchApi;
import com.selvorio.util.DimenUtils;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * The map of UI4SelectPoiActivity: a tapped point, or the places a keyword finds in the current
 * city, are offered to the activity's list; the place shown is marked.
 */
public class AmapFragment extends Fragment implements AMap.OnMapClickListener, PoiSearchCallback {
    private MapView mapView;
    private EditText etKeyword;
    private Marker marker;

    public static AmapFragment newInstance() {
        return new AmapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_amap, container, false);
        mapView = root.findViewById(R.id.mapView);
        // MapView needs onCreate with the saved state before getMap is used. onResume, onPause and
        // onDestroyView below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        mapView.getMap().setOnMapClickListener(this);
        etKeyword = root.findViewById(R.id.etKeyword);
        root.findViewById(R.id.btnSearch).setOnClickListener(v -> {
            String keyword = etKeyword.getText().toString().trim();
            if (!TextUtils.isEmpty(keyword)) {
                // Results arrive later through this fragment's PoiSearchCallback methods, either
                // setSearchResult or onNoData.
                new PoiSearchApi(getContext()).searchPoi(keyword, BaseApplication.currentPoi.getCity(), 1, this);
            }
        });
        return root;
    }

    private UI4SelectPoiActivity selectPoiActivity() {
        // Throws ClassCastException if the fragment is hosted by any other activity, and
        // IllegalStateException once it is detached.
        return (UI4SelectPoiActivity) requireActivity();
    }

    @Override
    public void onMapClick(LatLng latLng) {
        PoiBean poi = new PoiBean();
        poi.setName("地图选点");
        // The address text is the coordinates at five decimals, for example 39.90870, 116.39750.
        poi.setAddress(String.format(Locale.CHINA, "%.5f, %.5f", latLng.latitude, latLng.longitude));
        poi.setCity(BaseApplication.currentPoi.getCity());
        poi.setLatitude(latLng.latitude);
        poi.setLongitude(latLng.longitude);
        showPoi(poi);
        selectPoiActivity().setPoiList(0, Collections.singletonList(poi));
    }

    @Override
    public void setSearchResult(List<PoiBean> poiList) {
        // Marks the first place and passes the whole list to the activity, so the list must not be
        // empty.
        showPoi(poiList.get(0));
        selectPoiActivity().setPoiList(0, poiList);
    }

    @Override
    public void onNoData(String result) {
        selectPoiActivity().showView(false);
        Toast.makeText(getContext(), "没有搜索到结果", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setSuggestCityList(List<SuggestionCity> cityList) {
    }

    @Override
    public void onMessage(String result) {
    }

    @Override
    public void onShowData(String result) {
    }

    /** Marks the place and centres the map on it. */
    public void showPoi(PoiBean poi) {
        LatLng point = new LatLng(poi.getLatitude(), poi.getLongitude());
        // Removing the old marker first keeps at most one marker on the map.
        if (marker != null) {
            marker.remove();
        }
        marker = mapView.getMap().addMarker(new MarkerOptions().position(point));
        // moveCamera centres and zooms in a single step, without animation.
        mapView.getMap().moveCamera(CameraUpdateFactory.newLatLngZoom(point, 16));
    }

    public void setMarkerVisible(boolean visible) {
        // Does nothing until a place has been shown.
        if (marker != null) {
            marker.setVisible(visible);
        }
    }

    /** In search mode the keyword box has the keyboard; out of it the keyboard is closed. */
    public void setSearchMode(boolean searchMode) {
        if (searchMode) {
            // requireContext throws if this is called while the fragment is not attached.
            DimenUtils.showKeyboard(etKeyword, requireContext());
        } else {
            PublicUtil.closeKeyboard(etKeyword, requireContext());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    public void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The map is destroyed with the view rather than the fragment, matching the onCreate call
        // in onCreateView, so a recreated view gets a fresh MapView.
        mapView.onDestroy();
        super.onDestroyView();
    }
}
