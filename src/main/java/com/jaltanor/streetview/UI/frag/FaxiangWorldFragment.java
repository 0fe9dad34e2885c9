/*
 * Lists countries in a vertical RecyclerView and opens a scenic list for the tapped country, or a
 * scenic search from the search bar. initView builds the adapter, then loadCountries shows a
 * loading indicator and dispatches a CountryListMessageEvent. The reply arrives on the main thread
 * in getStreetListEvent, which hides the indicator and fills the adapter. The fragment registers
 * on the default EventBus in onResume if it is not already registered, and unregisters in
 * onDestroyView.
 */
package com.jaltanor.streetview.UI.frag;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaltanor.net.net.common.vo.CountryVO;
import com.jaltanor.streetview.UI.act.ScenicListActivity;
import com.jaltanor.streetview.UI.act.SearchScenicActivity;
import com.jaltanor.streetview.UI.adapter.FaxiangWorldAdapter;
import com.jaltanor.streetview.api.EventDispatcher;
import com.jaltanor.streetview.databinding.FragmentFaxianWorldBinding;
import com.jaltanor.streetview.event.StreetMessageEvent;
import com.ttxxbddh.ditu.R;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 发现世界
 */
public class FaxiangWorldFragment extends BaseFragment<FragmentFaxianWorldBinding>
    implements View.OnClickListener {

  /**
   * Created in the constructor, so it exists before initRecycler hands it to the adapter; each tap
   * forwards the CountryVO to openScenicList.
   */
  private FaxiangWorldAdapter.CountryClickListener itemClickListener;

  private FaxiangWorldAdapter adapter;

  public FaxiangWorldFragment() {
    this.itemClickListener = new FaxiangWorldAdapter.CountryClickListener() {
      @Override public void onCountryClick(CountryVO countryVO) {
        openScenicList(countryVO);
      }
    };
  }

  @Override
  public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    return R.layout.fragment_faxian_world;
  }

  private void initRecycler() {
    adapter = new FaxiangWorldAdapter(itemClickListener);
    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
    layoutManager.setOrientation(RecyclerView.VERTICAL);
    binding.recyclerView.setLayoutManager(layoutManager);
    binding.recyclerView.setAdapter(adapter);
  }

  private void openScenicList(CountryVO countryVO) {
    // Passes the country's id and name to the scenic list screen.
    ScenicListActivity.startMe(requireContext(), countryVO.getId(), countryVO.getName());
  }

  private void loadCountries() {
    showLoading();
    EventDispatcher.dispatch(new StreetMessageEvent.CountryListMessageEvent());
  }

  /**
   * 国家列表数据获取后刷新展示
   *
   * @param event CountryListMessageEvent
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void getStreetListEvent(StreetMessageEvent.CountryListMessageEvent event) {
    // The loading indicator is hidden even for a null event; a non-null event's response data list
    // then replaces the adapter's data.
    hideLoading();
    if (event != null) {
      List<CountryVO> countries = event.response.getData();
      adapter.setData(countries);
    }
  }

  @Override public void initView() {
    super.initView();
    binding.rlSearch.setOnClickListener(this);

    initRecycler();

    // Must follow initRecycler, because the reply writes into adapter.
    loadCountries();
  }

  @Override public void onClick(View v) {
    switch (v.getId()){
      case R.id.rlSearch:
        SearchScenicActivity.startMe(requireActivity(), true, "google");
        break;
    }
  }

  /** Registered from onCreateView, before loadCountries, so the reply reaches it even while paused. */
  @Override public boolean useEventBus() {
    return true;
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    // Checks registration first, pairing with the conditional register in onResume.
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
  }

  @Override public void onResume() {
    super.onResume();
    // Guarded because the fragment may already be registered when it resumes, and EventBus rejects
    // a second register of the same subscriber.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
}
