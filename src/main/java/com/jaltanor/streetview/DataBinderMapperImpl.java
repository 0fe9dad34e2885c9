/*
 * Maps Android layout resource ids and root-view tag strings to the binding classes for the app's
 * 22 data-bound activity and fragment layouts. INTERNAL_LAYOUT_ID_LOOKUP first turns a layout id
 * into a local id from 1 to 22. getDataBinder then switches on that local id, checks the root
 * view's tag against the single string expected for that layout, and constructs the matching
 * binding. getLayoutId goes the other way, from a tag back to a resource id, through
 * InnerLayoutIdLookup. The static tables are filled once at class load and only read afterwards,
 * so each layout must appear in the constants, both tables and the switch.
 */
package com.jaltanor.streetview;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jaltanor.streetview.databinding.ActivityAboutBindingImpl;
import com.jaltanor.streetview.databinding.ActivityBaiduStreetBindingImpl;
import com.jaltanor.streetview.databinding.ActivityBuyVipBindingImpl;
import com.jaltanor.streetview.databinding.ActivityContentBindingImpl;
import com.jaltanor.streetview.databinding.ActivityGpsSpeedBindingImpl;
import com.jaltanor.streetview.databinding.ActivityMainBindingImpl;
import com.jaltanor.streetview.databinding.ActivityPoiBindingImpl;
import com.jaltanor.streetview.databinding.ActivityProtocolBindingImpl;
import com.jaltanor.streetview.databinding.ActivityScenicListBindingImpl;
import com.jaltanor.streetview.databinding.ActivitySearchAddrBindingImpl;
import com.jaltanor.streetview.databinding.ActivitySearchScenicBindingImpl;
import com.jaltanor.streetview.databinding.ActivityShareBindingImpl;
import com.jaltanor.streetview.databinding.ActivitySplashBindingImpl;
import com.jaltanor.streetview.databinding.ActivityWebBindingImpl;
import com.jaltanor.streetview.databinding.ActivityYijianfanhuiBindingImpl;
import com.jaltanor.streetview.databinding.FragmentCompassBindingImpl;
import com.jaltanor.streetview.databinding.FragmentDituBindingImpl;
import com.jaltanor.streetview.databinding.FragmentFaxianWorldBindingImpl;
import com.jaltanor.streetview.databinding.FragmentGpsBindingImpl;
import com.jaltanor.streetview.databinding.FragmentJiaxiangBindingImpl;
import com.jaltanor.streetview.databinding.FragmentVrBindingImpl;
import com.jaltanor.streetview.databinding.FragmentWoBindingImpl;
import com.ttxxbddh.ditu.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, which leaves 0
   * free to mean that a layout does not belong to this mapper. Each constant must be unique and
   * needs a matching put below and a case in getDataBinder.
   */
  private static final int LAYOUT_ACTIVITYABOUT = 1;

  private static final int LAYOUT_ACTIVITYBAIDUSTREET = 2;

  private static final int LAYOUT_ACTIVITYBUYVIP = 3;

  private static final int LAYOUT_ACTIVITYCONTENT = 4;

  private static final int LAYOUT_ACTIVITYGPSSPEED = 5;

  private static final int LAYOUT_ACTIVITYMAIN = 6;

  private static final int LAYOUT_ACTIVITYPOI = 7;

  private static final int LAYOUT_ACTIVITYPROTOCOL = 8;

  private static final int LAYOUT_ACTIVITYSCENICLIST = 9;

  private static final int LAYOUT_ACTIVITYSEARCHADDR = 10;

  private static final int LAYOUT_ACTIVITYSEARCHSCENIC = 11;

  private static final int LAYOUT_ACTIVITYSHARE = 12;

  private static final int LAYOUT_ACTIVITYSPLASH = 13;

  private static final int LAYOUT_ACTIVITYWEB = 14;

  private static final int LAYOUT_ACTIVITYYIJIANFANHUI = 15;

  private static final int LAYOUT_FRAGMENTCOMPASS = 16;

  private static final int LAYOUT_FRAGMENTDITU = 17;

  private static final int LAYOUT_FRAGMENTFAXIANWORLD = 18;

  private static final int LAYOUT_FRAGMENTGPS = 19;

  private static final int LAYOUT_FRAGMENTJIAXIANG = 20;

  private static final int LAYOUT_FRAGMENTVR = 21;

  /**
   * Highest local id. The value 22 also appears as the initial capacity of both lookup tables, but
   * that is only a sizing hint and does not cap the number of entries.
   */
  private static final int LAYOUT_FRAGMENTWO = 22;

  /**
   * Keyed by R.layout resource id and valued by local id. Both getDataBinder overloads read it to
   * decide whether a layout belongs to this mapper.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(22);

  static {
    // Example: R.layout.fragment_gps maps to 19, which later selects the LAYOUT_FRAGMENTGPS case.
    // A repeated resource id here would overwrite the earlier entry.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_about, LAYOUT_ACTIVITYABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_baidu_street, LAYOUT_ACTIVITYBAIDUSTREET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_buy_vip, LAYOUT_ACTIVITYBUYVIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_content, LAYOUT_ACTIVITYCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_gps_speed, LAYOUT_ACTIVITYGPSSPEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_poi, LAYOUT_ACTIVITYPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_protocol, LAYOUT_ACTIVITYPROTOCOL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_scenic_list, LAYOUT_ACTIVITYSCENICLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_addr, LAYOUT_ACTIVITYSEARCHADDR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search_scenic, LAYOUT_ACTIVITYSEARCHSCENIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_share, LAYOUT_ACTIVITYSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash, LAYOUT_ACTIVITYSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_web, LAYOUT_ACTIVITYWEB);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_yijianfanhui, LAYOUT_ACTIVITYYIJIANFANHUI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_compass, LAYOUT_FRAGMENTCOMPASS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_ditu, LAYOUT_FRAGMENTDITU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_faxian_world, LAYOUT_FRAGMENTFAXIANWORLD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_gps, LAYOUT_FRAGMENTGPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_jiaxiang, LAYOUT_FRAGMENTJIAXIANG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_vr, LAYOUT_FRAGMENTVR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wo, LAYOUT_FRAGMENTWO);
  }

  /**
   * Reports the data binding library's base-adapters mapper as this mapper's only dependency,
   * building a new one-element list on every call.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a BR id to its name through BrIdNameLookup. Only 0 is registered, as "_all", so any
   * other id gets null back from SparseArray.get.
   */
  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNameLookup.names.get(localId);
  }

  /**
   * Builds the binding for one inflated root view. An unknown layout id gives local id 0 and
   * returns null without reading the view. For a known layout, the view must carry a tag, and that
   * tag must equal the exact string for the layout; otherwise an exception is thrown instead of a
   * binding of the wrong class being built.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: R.layout.activity_main gives 6, while a layout that was never put into the table
    // gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // The null check runs before the switch, so a missing tag fails with one generic message,
      // while a tag that is present but wrong reaches the per-layout IllegalArgumentException.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case compares the tag with "layout/<name>_0", constructs the matching BindingImpl
      // from the component and view, and otherwise throws an exception naming the layout and the
      // tag received. For example, local id 19 accepts only "layout/fragment_gps_0" and returns a
      // FragmentGpsBindingImpl; a view tagged "layout/fragment_vr_0" throws in that case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYABOUT: {
          if ("layout/activity_about_0".equals(tag)) {
            return new ActivityAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBAIDUSTREET: {
          if ("layout/activity_baidu_street_0".equals(tag)) {
            return new ActivityBaiduStreetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_baidu_street is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYBUYVIP: {
          if ("layout/activity_buy_vip_0".equals(tag)) {
            return new ActivityBuyVipBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_buy_vip is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCONTENT: {
          if ("layout/activity_content_0".equals(tag)) {
            return new ActivityContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_content is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGPSSPEED: {
          if ("layout/activity_gps_speed_0".equals(tag)) {
            return new ActivityGpsSpeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gps_speed is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAIN: {
          if ("layout/activity_main_0".equals(tag)) {
            return new ActivityMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPOI: {
          if ("layout/activity_poi_0".equals(tag)) {
            return new ActivityPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_poi is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROTOCOL: {
          if ("layout/activity_protocol_0".equals(tag)) {
            return new ActivityProtocolBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_protocol is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSCENICLIST: {
          if ("layout/activity_scenic_list_0".equals(tag)) {
            return new ActivityScenicListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scenic_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHADDR: {
          if ("layout/activity_search_addr_0".equals(tag)) {
            return new ActivitySearchAddrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_addr is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSEARCHSCENIC: {
          if ("layout/activity_search_scenic_0".equals(tag)) {
            return new ActivitySearchScenicBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search_scenic is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSHARE: {
          if ("layout/activity_share_0".equals(tag)) {
            return new ActivityShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSPLASH: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new ActivitySplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYWEB: {
          if ("layout/activity_web_0".equals(tag)) {
            return new ActivityWebBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_web is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYYIJIANFANHUI: {
          if ("layout/activity_yijianfanhui_0".equals(tag)) {
            return new ActivityYijianfanhuiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_yijianfanhui is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCOMPASS: {
          if ("layout/fragment_compass_0".equals(tag)) {
            return new FragmentCompassBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_compass is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTDITU: {
          if ("layout/fragment_ditu_0".equals(tag)) {
            return new FragmentDituBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_ditu is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFAXIANWORLD: {
          if ("layout/fragment_faxian_world_0".equals(tag)) {
            return new FragmentFaxianWorldBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_faxian_world is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTGPS: {
          if ("layout/fragment_gps_0".equals(tag)) {
            return new FragmentGpsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_gps is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTJIAXIANG: {
          if ("layout/fragment_jiaxiang_0".equals(tag)) {
            return new FragmentJiaxiangBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_jiaxiang is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTVR: {
          if ("layout/fragment_vr_0".equals(tag)) {
            return new FragmentVrBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_vr is invalid. Received: " + tag);
        }
        // A local id with no case would drop out of the switch and return null, so each new
        // constant needs its own case.
        case  LAYOUT_FRAGMENTWO: {
          if ("layout/fragment_wo_0".equals(tag)) {
            return new FragmentWoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_wo is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids missing from INTERNAL_LAYOUT_ID_LOOKUP, because every case in
    // the switch either returns or throws.
    return null;
  }

  /**
   * Looks up the R.layout id for a root-view tag. A null or unknown tag returns 0. Example:
   * "layout/activity_share_0" returns R.layout.activity_share, while "layout/activity_share_1"
   * returns 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for a missing key, so the result stays boxed until the null test,
    // because unboxing null would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout inflated as several root views. It returns null for a null or empty
   * array and for unknown layout ids. For a known layout it only checks that the first view has a
   * tag, throwing if it does not, and then returns null as well.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Keeping the tag map in a nested class means the HashMap is built only when getLayoutId first
   * reads sKeys, following Java's rules for initialising classes on first use. Its 22 keys must
   * match the tag strings compared in getDataBinder.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(22);

    static {
      // Example: "layout/activity_about_0" maps to R.layout.activity_about, which
      // INTERNAL_LAYOUT_ID_LOOKUP then maps to local id 1. Together the two tables lead from a tag
      // to its binding case.
      sKeys.put("layout/activity_about_0", R.layout.activity_about);
      sKeys.put("layout/activity_baidu_street_0", R.layout.activity_baidu_street);
      sKeys.put("layout/activity_buy_vip_0", R.layout.activity_buy_vip);
      sKeys.put("layout/activity_content_0", R.layout.activity_content);
      sKeys.put("layout/activity_gps_speed_0", R.layout.activity_gps_speed);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_poi_0", R.layout.activity_poi);
      sKeys.put("layout/activity_protocol_0", R.layout.activity_protocol);
      sKeys.put("layout/activity_scenic_list_0", R.layout.activity_scenic_list);
      sKeys.put("layout/activity_search_addr_0", R.layout.activity_search_addr);
      sKeys.put("layout/activity_search_scenic_0", R.layout.activity_search_scenic);
      sKeys.put("layout/activity_share_0", R.layout.activity_share);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_web_0", R.layout.activity_web);
      sKeys.put("layout/activity_yijianfanhui_0", R.layout.activity_yijianfanhui);
      sKeys.put("layout/fragment_compass_0", R.layout.fragment_compass);
      sKeys.put("layout/fragment_ditu_0", R.layout.fragment_ditu);
      sKeys.put("layout/fragment_faxian_world_0", R.layout.fragment_faxian_world);
      sKeys.put("layout/fragment_gps_0", R.layout.fragment_gps);
      sKeys.put("layout/fragment_jiaxiang_0", R.layout.fragment_jiaxiang);
      sKeys.put("layout/fragment_vr_0", R.layout.fragment_vr);
      sKeys.put("layout/fragment_wo_0", R.layout.fragment_wo);
    }
  }

  /**
   * Holds the BR id names for convertBrIdToString. Like InnerLayoutIdLookup, it is initialised
   * only when first used, and it is sized for its single entry.
   */
  private static class BrIdNameLookup {
    static final SparseArray<String> names = new SparseArray<String>(1);

    static {
      names.put(0, "_all");
    }
  }
}
