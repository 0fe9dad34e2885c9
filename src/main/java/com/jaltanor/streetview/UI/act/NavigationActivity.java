/*
 * Extends AMap's route screen with a logo label whose position follows the screen's state. The
 * logo starts in the route panel. An AddSelfLogoEvent moves it between that panel and the whole
 * content frame, and a configuration change re-adds it with the margins for the new orientation.
 * Each move removes the old label and builds a new one, so only one label is ever shown. The
 * EventBus registration made in onCreate is undone in onDestroy.
 */
package com.jaltanor.streetview.UI.act;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.navi.AmapRouteActivity;
import com.amap.api.navi.R;
import com.jaltanor.streetview.event.AddSelfLogoEvent;
import com.scwang.smartrefresh.layout.util.SmartUtil;
import com.selvorio.util.AppInfo;
import com.yingyongduoduo.ad.config.AdConfig;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Route screen from the AMap navigation library, with this app's own logo label overlaid.
 */
public class NavigationActivity extends AmapRouteActivity implements View.OnClickListener {
    /**
     * The label currently shown, or null before the first add or while logos are disabled.
     */
    private TextView logoView;

    /**
     * Margin pairs for the three logo placements: route panel, content in portrait, and content in
     * landscape. Each value goes through SmartUtil.dp2px before use.
     */
    private int routeLeftMargin = 50;
    private int routeBottomMargin = 8;
    /**
     * The window's content frame, which holds the logo when it is placed in the content.
     */
    private FrameLayout contentFrame;
    /**
     * The library's route panel; null when the deep search does not find it.
     */
    private RelativeLayout routeSelectTop;
    private int contentLeftMargin = 10;
    private int contentBottomMargin = 70;
    /**
     * Used only by onConfigurationChanged, when the logo is in the content and the screen is not
     * in portrait.
     */
    private int landscapeLeftMargin = 195;
    private int landscapeBottomMargin = 62;
    /**
     * Records which parent holds the logo, so a rotation re-adds it to the same one.
     */
    private boolean isLogoInContent = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        needPermissions = new String[] {
                //定位权限 android 10以下
				android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.ACCESS_FINE_LOCATION
		};
		needPermissionsForQ = new String[] {
				//申请后台定位权限
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION,
				android.Manifest.permission.ACCESS_COARSE_LOCATION,
				android.Manifest.permission.ACCESS_FINE_LOCATION};

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        contentFrame = findViewById(android.R.id.content);
        // The panel is inside the library's layout, so it is found by a deep search. If it is
        // null, addLogoView adds nothing.
        routeSelectTop =(RelativeLayout) findViewByIdDeep(contentFrame, R.id.navi_sdk_route_select_top);
        // The first placement is the route panel, which matches isLogoInContent starting as false.
        addLogoView(routeSelectTop, routeLeftMargin, routeBottomMargin);
        // Keeps the display awake while this screen is showing.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddSelfLogoEvent(AddSelfLogoEvent logoStateEvent) {
        // State 1 moves the logo to the route panel and state 2 moves it to the content frame.
        // Other states are ignored.
        if (logoStateEvent.getState() == 1) {
            // Recorded before the add so that a later rotation re-adds the logo to the same
            // parent.
            isLogoInContent = false;
            addLogoView(routeSelectTop, routeLeftMargin, routeBottomMargin);
        } else if (logoStateEvent.getState() == 2) {
            isLogoInContent = true;
            addLogoView(contentFrame, contentLeftMargin, contentBottomMargin);
        }
    }

    /**
     * Does nothing; the label gets no click listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * 添加自已的logo按钮
     */
    private void addLogoView(ViewGroup parentLayout, int leftMargin, int bottomMargin) {
        // Either parent may be null; then nothing is added and any existing label stays where it
        // is.
        if (parentLayout == null) return;
        // With logos disabled nothing changes, and even a label already shown is not removed.
        if (AdConfig.isLogoEnabled()) {
            if (logoView != null) {
                // The old label is detached from whichever parent holds it before a new one is
                // made, so a move never leaves two labels.
                ViewGroup parent = (ViewGroup) logoView.getParent();
                if (parent != null) {
                    parent.removeView(logoView);
                }
            }
            logoView = new TextView(this);
            logoView.setBackgroundResource(com.selvorio.R.drawable.logo_bg);
            // The text comes from the LOGO_TIPS config value.
            logoView.setText(AppInfo.getConfigValue("LOGO_TIPS"));
            logoView.setTextColor(getResources().getColor(com.selvorio.R.color.logo_text));
            logoView.setHeight(SmartUtil.dp2px(28));
            logoView.setMinWidth(SmartUtil.dp2px(70));
            logoView.setGravity(Gravity.CENTER);
            if (parentLayout instanceof RelativeLayout) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                // Margins are given in dp and converted to pixels here, so the margin fields stay
                // independent of screen density.
                layoutParams.leftMargin =  SmartUtil.dp2px(leftMargin);
                layoutParams.bottomMargin = SmartUtil.dp2px(bottomMargin);
                // Pins the label to the panel's bottom edge, so with the left margin it sits at
                // the bottom-left.
                layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                parentLayout.addView(logoView, layoutParams);
            } else {
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.leftMargin = SmartUtil.dp2px(leftMargin);
                layoutParams.bottomMargin = SmartUtil.dp2px(bottomMargin);
                // A FrameLayout has no parent-relative rules, so the logo is placed with bottom
                // gravity instead.
                layoutParams.gravity = Gravity.BOTTOM;
                logoView.setLayoutParams(layoutParams);
                parentLayout.addView(logoView);
            }
        }
    }

    /**
     * 递归查找ViewGroup的子view
     *
     * @param parent view的跟布局
     * @param id     view id
     * @return View
     */
    private View findViewByIdDeep(ViewGroup parent, int id) {
        View view = null;
        if (parent != null) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                // Searches depth-first in child order: each child is tested before its own
                // children are searched, and the first match anywhere wins.
                if (child.getId() == id) {
                    view = child;
                    break;
                }
                if (child instanceof ViewGroup) {
                    // A miss returns null, and the loop moves on to the next sibling.
                    view = findViewByIdDeep((ViewGroup) child, id);
                    if (view != null) {
                        break;
                    }
                }
            }
        }
        return view;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only the content placement changes margins in landscape. The route panel keeps the same
        // margins in both orientations.
        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            // The parent follows isLogoInContent. For example, after an event with state 2 and a
            // turn to landscape, the label sits in the content frame 195 dp from the left and 62
            // dp from the bottom; turned back to portrait, it uses 10 and 70 dp.
            if (isLogoInContent) {
                addLogoView(contentFrame, contentLeftMargin, contentBottomMargin);
            } else {
                addLogoView(routeSelectTop, routeLeftMargin, routeBottomMargin);
            }
        } else {
            if (isLogoInContent) {
                addLogoView(contentFrame, landscapeLeftMargin, landscapeBottomMargin);
            } else {
                addLogoView(routeSelectTop, routeLeftMargin, routeBottomMargin);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in onCreate; without it EventBus would keep this finished
        // screen as a subscriber.
        EventBus.getDefault().unregister(this);
    }

}
