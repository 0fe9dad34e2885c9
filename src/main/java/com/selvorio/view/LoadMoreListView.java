/*
 * A ListView that watches its own scrolling. Loading starts off, and the owner must call
 * setCanLoad(true) again after each page arrives, because every request switches it off.
 */
package com.selvorio.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

/**
 * A list that asks its listener for more rows once its last row is shown, while loading is
 * allowed; it then stays off until setCanLoad allows it again.
 */
public class LoadMoreListView extends ListView implements AbsListView.OnScrollListener {
    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    private OnLoadMoreListener listener;
    private boolean canLoad;

    /**
     * Only the XML constructor exists, so the view comes from layouts.
     */
    public LoadMoreListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnScrollListener(this);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setCanLoad(boolean canLoad) {
        this.canLoad = canLoad;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is visible: first row 10 plus 10 visible reaches a total of 20.
        // An empty list never fires.
        if (canLoad && listener != null && totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            // Cleared first, so further scroll callbacks don't request the same page again.
            canLoad = false;
            listener.onLoadMore();
        }
    }
}
