/*
 * Shows a PopupMenu at the anchor view with two items and forwards the user's choice to the
 * listener. Both the listener and the anchor must be set through the fluent setters before show is
 * called; show builds a new menu on every call.
 */
package com.selvorio.dialog;

import android.content.Context;
import android.view.View;
import android.widget.PopupMenu;

/**
 * The menu at a home or company row: choose the place again, or clear it.
 */
public class LocationPopup {
    public interface LocationPopupListener {
        void onSetLocation();

        void onClearLocation();
    }

    private final Context context;
    private LocationPopupListener listener;
    private View anchor;

    public LocationPopup(Context context) {
        this.context = context;
    }

    public LocationPopup setLocationPopupListener(LocationPopupListener listener) {
        this.listener = listener;
        return this;
    }

    public LocationPopup setAnchor(View anchor) {
        this.anchor = anchor;
        return this;
    }

    public void show() {
        PopupMenu menu = new PopupMenu(context, anchor);
        menu.getMenu().add(0, 1, 0, "修改地址");
        menu.getMenu().add(0, 2, 1, "清除地址");
        menu.setOnMenuItemClickListener(item -> {
            // Item id 1 is the change entry. Every other id, which here can only be 2, goes to
            // onClearLocation; returning true marks the click as handled.
            if (item.getItemId() == 1) {
                listener.onSetLocation();
            } else {
                listener.onClearLocation();
            }
            return true;
        });
        menu.show();
    }
}
