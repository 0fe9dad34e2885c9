/*
 * Holds typed references to the panorama list screen's views: ivBack, tvTitle and tvSubtitle, the
 * etSearch box with ivClear and btnSearch, the vipLayout LinearLayout, a SmartRefreshLayout
 * wrapping recyclerView, the emptyView text and the adContainer FrameLayout. Callers use these
 * views directly instead of looking them up. The fields are final and set once by the constructor,
 * which PanoramaListBindingImpl calls after it has matched each view in the inflated layout.
 */
package com.selvorio.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PanoramaListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final EditText etSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final Button btnSearch;

  @NonNull
  public final LinearLayout vipLayout;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  @NonNull
  public final FrameLayout adContainer;

  /**
   * Takes the views in a fixed order. The subclass passes them by array index, so adding a view
   * means changing both parameter lists together.
   */
  protected PanoramaListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBack, TextView tvTitle, TextView tvSubtitle, EditText etSearch, ImageView ivClear, Button btnSearch, LinearLayout vipLayout, SmartRefreshLayout refreshLayout, RecyclerView recyclerView, TextView emptyView, FrameLayout adContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBack = ivBack;
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.etSearch = etSearch;
    this.ivClear = ivClear;
    this.btnSearch = btnSearch;
    this.vipLayout = vipLayout;
    this.refreshLayout = refreshLayout;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
    this.adContainer = adContainer;
  }
}
