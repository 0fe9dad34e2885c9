/*
 * Holds final public references to the route screen's widgets, so callers reach them without
 * findViewById. The subclass passes every widget through the constructor once and the fields are
 * never reassigned, so they stay tied to the view tree given at construction. The two edit fields
 * use the project's XEditText and the search result list uses LoadMoreListView, so those fields
 * expose those types directly.
 */
package com.selvorio.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.Toolbar;

import com.selvorio.view.LoadMoreListView;
import com.selvorio.view.XEditText;

public abstract class ActivityRouteBinding extends ViewDataBinding {
  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final XEditText etStart;

  @NonNull
  public final XEditText etEnd;

  /**
   * Declared as TextView despite the iv prefix, so ImageView methods on it will not compile
   * without a cast.
   */
  @NonNull
  public final TextView ivQiehuan;

  @NonNull
  public final TextView ivDriver;

  /**
   * viewDriveLine, viewBusLine, viewWalkLine, viewHistoryLine and viewFavoriteLine are typed as
   * plain View, so only base View operations are available on them without a cast.
   */
  @NonNull
  public final View viewDriveLine;

  @NonNull
  public final TextView ivBusSubway;

  @NonNull
  public final View viewBusLine;

  @NonNull
  public final TextView ivWalk;

  @NonNull
  public final View viewWalkLine;

  @NonNull
  public final LinearLayout llRouteContent;

  @NonNull
  public final LinearLayout llGoHome;

  @NonNull
  public final LinearLayout llGoCompany;

  @NonNull
  public final LinearLayout llGoFavorite;

  @NonNull
  public final TextView tvHistory;

  @NonNull
  public final View viewHistoryLine;

  @NonNull
  public final TextView tvFavorite;

  @NonNull
  public final View viewFavoriteLine;

  @NonNull
  public final TextView ivDeleteAllHistory;

  @NonNull
  public final LinearLayout llRecord;

  @NonNull
  public final ListView lvRecord;

  @NonNull
  public final TextView tvRecordEmpty;

  @NonNull
  public final LinearLayout llSearchEmpty;

  @NonNull
  public final LoadMoreListView lvSearchResult;

  /**
   * Takes the 24 widgets in a fixed order after the binding component, the root and the local
   * field count. The subclass fills these arguments by slot index, so reordering parameters here
   * without reordering its casts hands widgets to the wrong fields. The first three values go to
   * ViewDataBinding before any field is set.
   */
  protected ActivityRouteBinding(Object _bindingComponent, View _root, int _localFieldCount, Toolbar toolbar, XEditText etStart, XEditText etEnd, TextView ivQiehuan, TextView ivDriver, View viewDriveLine, TextView ivBusSubway, View viewBusLine, TextView ivWalk, View viewWalkLine, LinearLayout llRouteContent, LinearLayout llGoHome, LinearLayout llGoCompany, LinearLayout llGoFavorite, TextView tvHistory, View viewHistoryLine, TextView tvFavorite, View viewFavoriteLine, TextView ivDeleteAllHistory, LinearLayout llRecord, ListView lvRecord, TextView tvRecordEmpty, LinearLayout llSearchEmpty, LoadMoreListView lvSearchResult) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.etStart = etStart;
    this.etEnd = etEnd;
    this.ivQiehuan = ivQiehuan;
    this.ivDriver = ivDriver;
    this.viewDriveLine = viewDriveLine;
    this.ivBusSubway = ivBusSubway;
    this.viewBusLine = viewBusLine;
    this.ivWalk = ivWalk;
    this.viewWalkLine = viewWalkLine;
    this.llRouteContent = llRouteContent;
    this.llGoHome = llGoHome;
    this.llGoCompany = llGoCompany;
    this.llGoFavorite = llGoFavorite;
    this.tvHistory = tvHistory;
    this.viewHistoryLine = viewHistoryLine;
    this.tvFavorite = tvFavorite;
    this.viewFavoriteLine = viewFavoriteLine;
    this.ivDeleteAllHistory = ivDeleteAllHistory;
    this.llRecord = llRecord;
    this.lvRecord = lvRecord;
    this.tvRecordEmpty = tvRecordEmpty;
    this.llSearchEmpty = llSearchEmpty;
    this.lvSearchResult = lvSearchResult;
  }
}
