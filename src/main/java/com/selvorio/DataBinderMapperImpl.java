/*
 * Maps layout resource ids and root tags to binding classes for data binding. getDataBinder turns
 * R.layout ids into small private codes through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's
 * tag against the expected string and builds the matching Impl. getLayoutId goes the other way,
 * from tag string to R.layout id through InnerLayoutIdLookup. Nothing is shared between calls
 * except the two read-only tables filled in static initialisers.
 */
package com.selvorio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.databinding.AreaActivityBindingImpl;
import com.selvorio.databinding.ActivityBasicNaviBindingImpl;
import com.selvorio.databinding.ActivityLineBindingImpl;
import com.selvorio.databinding.ActivityRouteBindingImpl;
import com.selvorio.databinding.RouteBindingImpl;
import com.selvorio.databinding.ActivitySearchBindingImpl;
import com.selvorio.databinding.ActivitySelectPoiBindingImpl;
import com.selvorio.databinding.HomeCompanyFavoriteBindingImpl;
import com.selvorio.databinding.SafeHelpBindingImpl;
import com.selvorio.databinding.ActivitySafeHelpMoreBindingImpl;
import com.selvorio.databinding.PanoramaListBindingImpl;
import com.selvorio.databinding.PayBindingImpl;
import com.selvorio.databinding.FragmentLevelBindingImpl;

import java.util.HashMap;

/**
 * Turns the other version's layout ids into their binding classes. The root view's tag must be
 * "layout/<name>_0". Each layout appears in INTERNAL_LAYOUT_ID_LOOKUP, getDataBinder and
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The codes only need to be positive and distinct. They are grouped as 1 to 3, 100 to 104, 200
   * to 203 and 300, and the gaps carry no meaning in this class.
   */
  private static final int LAYOUT_ACTIVITYAREA = 1;
  private static final int LAYOUT_ACTIVITYBASICNAVI = 2;
  private static final int LAYOUT_ACTIVITYLINE = 3;
  private static final int LAYOUT_ACTIVITYROUTE = 100;
  private static final int LAYOUT_ACTIVITYROUTE2 = 101;
  private static final int LAYOUT_ACTIVITYSEARCH = 102;
  private static final int LAYOUT_ACTIVITYSELECTPOI = 103;
  private static final int LAYOUT_ACTIVITYHOMECOMPANYFAVORITE = 104;
  private static final int LAYOUT_ACTIVITYSAFEHELP = 200;
  private static final int LAYOUT_ACTIVITYSAFEHELPMORE = 201;
  private static final int LAYOUT_ACTIVITYPANORAMALIST = 202;
  private static final int LAYOUT_ACTIVITYPAY = 203;
  private static final int LAYOUT_FRAGMENTLEVEL = 300;

  /**
   * Maps R.layout id to code; a missing id reads as 0 from SparseIntArray.get, which getDataBinder
   * treats as a layout it does not handle.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

  static {
    // Each entry also needs a case in getDataBinder; a key added here alone passes the > 0 check
    // and then returns null from the default branch.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_navi, LAYOUT_ACTIVITYBASICNAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line, LAYOUT_ACTIVITYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route, LAYOUT_ACTIVITYROUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_route2, LAYOUT_ACTIVITYROUTE2);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_search, LAYOUT_ACTIVITYSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_select_poi, LAYOUT_ACTIVITYSELECTPOI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home_company_favorite, LAYOUT_ACTIVITYHOMECOMPANYFAVORITE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_help, LAYOUT_ACTIVITYSAFEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_help_more, LAYOUT_ACTIVITYSAFEHELPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama_list, LAYOUT_ACTIVITYPANORAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_level, LAYOUT_FRAGMENTLEVEL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.activity_pay gives 203, and case LAYOUT_ACTIVITYPAY expects the tag
    // "layout/activity_pay_0" and returns a PayBindingImpl. Any layout not in the table gives 0
    // and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A view inflated without data binding has no tag, which is reported as an error rather than
      // returning null.
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts one exact tag string; a known layout with any other tag throws
      // IllegalArgumentException naming the tag received.
      switch (localizedLayoutId) {
        case LAYOUT_ACTIVITYAREA: {
          if ("layout/activity_area_0".equals(tag)) {
            return new AreaActivityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_area is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYBASICNAVI: {
          if ("layout/activity_basic_navi_0".equals(tag)) {
            return new ActivityBasicNaviBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_basic_navi is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYLINE: {
          if ("layout/activity_line_0".equals(tag)) {
            return new ActivityLineBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_line is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYROUTE: {
          if ("layout/activity_route_0".equals(tag)) {
            return new ActivityRouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route is invalid. Received: " + tag);
        }
        // The binding class name need not follow the layout name. activity_route2 builds
        // RouteBindingImpl, and activity_area, activity_home_company_favorite, activity_safe_help,
        // activity_panorama_list and activity_pay also use their own shorter names. The tag
        // string, not the class name, is what gets matched.
        case LAYOUT_ACTIVITYROUTE2: {
          if ("layout/activity_route2_0".equals(tag)) {
            return new RouteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_route2 is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSEARCH: {
          if ("layout/activity_search_0".equals(tag)) {
            return new ActivitySearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_search is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSELECTPOI: {
          if ("layout/activity_select_poi_0".equals(tag)) {
            return new ActivitySelectPoiBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_poi is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYHOMECOMPANYFAVORITE: {
          if ("layout/activity_home_company_favorite_0".equals(tag)) {
            return new HomeCompanyFavoriteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home_company_favorite is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSAFEHELP: {
          if ("layout/activity_safe_help_0".equals(tag)) {
            return new SafeHelpBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_help is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYSAFEHELPMORE: {
          if ("layout/activity_safe_help_more_0".equals(tag)) {
            return new ActivitySafeHelpMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_safe_help_more is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPANORAMALIST: {
          if ("layout/activity_panorama_list_0".equals(tag)) {
            return new PanoramaListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_panorama_list is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYPAY: {
          if ("layout/activity_pay_0".equals(tag)) {
            return new PayBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_pay is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTLEVEL: {
          if ("layout/fragment_level_0".equals(tag)) {
            return new FragmentLevelBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_level is invalid. Received: " + tag);
        }
        // Only a code added to the table without a case lands here, and then null is returned.
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Always null, so a layout inflated with several root views gets no binding from this mapper.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag or one not in the table gives 0, meaning no layout.
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, the catch-all variable id "_all", has a name; every other id gives null.
    return localId == 0 ? "_all" : null;
  }

  /**
   * Holder class: its table is built only when getLayoutId first touches sKeys, through the JVM's
   * lazy class initialisation.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Maps tag string to R.layout id, the inverse of the tags checked in getDataBinder. An entry
     * missing here makes getLayoutId return 0 for that tag even though getDataBinder accepts it.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_basic_navi_0", R.layout.activity_basic_navi);
      sKeys.put("layout/activity_line_0", R.layout.activity_line);
      sKeys.put("layout/activity_route_0", R.layout.activity_route);
      sKeys.put("layout/activity_route2_0", R.layout.activity_route2);
      sKeys.put("layout/activity_search_0", R.layout.activity_search);
      sKeys.put("layout/activity_select_poi_0", R.layout.activity_select_poi);
      sKeys.put("layout/activity_home_company_favorite_0", R.layout.activity_home_company_favorite);
      sKeys.put("layout/activity_safe_help_0", R.layout.activity_safe_help);
      sKeys.put("layout/activity_safe_help_more_0", R.layout.activity_safe_help_more);
      sKeys.put("layout/activity_panorama_list_0", R.layout.activity_panorama_list);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
      sKeys.put("layout/fragment_level_0", R.layout.fragment_level);
    }
  }
}
