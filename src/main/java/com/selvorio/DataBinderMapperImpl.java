package com.selvorio;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.selvorio.databinding.AreaActivityBindingImpl;
import com.selvorio.databinding.ActivityBasicNaviBindingImpl;
import com.selvorio.databinding.ActivityLineBindingImpl;
import com.selvorio.databinding.SafeHelpBindingImpl;
import com.selvorio.databinding.ActivitySafeHelpMoreBindingImpl;
import com.selvorio.databinding.PanoramaListBindingImpl;
import com.selvorio.databinding.PayBindingImpl;

import java.util.HashMap;

/**
 * Turns the other version's layout ids into their binding classes. The root view's tag must be
 * "layout/<name>_0". Each layout appears in INTERNAL_LAYOUT_ID_LOOKUP, getDataBinder and
 * InnerLayoutIdLookup.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  private static final int LAYOUT_ACTIVITYAREA = 1;
  private static final int LAYOUT_ACTIVITYBASICNAVI = 2;
  private static final int LAYOUT_ACTIVITYLINE = 3;
  private static final int LAYOUT_ACTIVITYSAFEHELP = 200;
  private static final int LAYOUT_ACTIVITYSAFEHELPMORE = 201;
  private static final int LAYOUT_ACTIVITYPANORAMALIST = 202;
  private static final int LAYOUT_ACTIVITYPAY = 203;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray();

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_area, LAYOUT_ACTIVITYAREA);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_basic_navi, LAYOUT_ACTIVITYBASICNAVI);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_line, LAYOUT_ACTIVITYLINE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_help, LAYOUT_ACTIVITYSAFEHELP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_safe_help_more, LAYOUT_ACTIVITYSAFEHELPMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_panorama_list, LAYOUT_ACTIVITYPANORAMALIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pay, LAYOUT_ACTIVITYPAY);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        throw new RuntimeException("view must have a tag");
      }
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
        default:
          break;
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    Integer tmpVal = tag == null ? null : InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return localId == 0 ? "_all" : null;
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>();

    static {
      sKeys.put("layout/activity_area_0", R.layout.activity_area);
      sKeys.put("layout/activity_basic_navi_0", R.layout.activity_basic_navi);
      sKeys.put("layout/activity_line_0", R.layout.activity_line);
      sKeys.put("layout/activity_safe_help_0", R.layout.activity_safe_help);
      sKeys.put("layout/activity_safe_help_more_0", R.layout.activity_safe_help_more);
      sKeys.put("layout/activity_panorama_list_0", R.layout.activity_panorama_list);
      sKeys.put("layout/activity_pay_0", R.layout.activity_pay);
    }
  }
}
