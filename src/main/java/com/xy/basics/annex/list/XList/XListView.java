/*
 * Adds a tappable header and a footer to a ListView and turns them into refresh and load-more
 * requests to one listener. The refreshing and loading flags block repeat requests until the
 * caller ends each one with stopRefresh or stopLoadMore. Load-more fires from a footer tap, or
 * when scrolling stops with the last row (the footer included) in view.
 */
package com.xy.basics.annex.list.XList;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * A ListView with pull-to-refresh and load-more: a header row that shows the last refresh time
 * (a tap on it refreshes) and a footer row that loads the next page when the list is scrolled to
 * its end (or tapped) while loading more is enabled.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Both callbacks run on the UI thread, from a click or a scroll event.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    private IXListViewListener listener;
    private final TextView header;
    private final TextView footer;
    /**
     * Gates load-more from both the footer tap and the scroll check; it also mirrors the footer's
     * visibility.
     */
    private boolean pullLoadEnable;
    private boolean refreshing;
    private boolean loading;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        header = new TextView(context);
        header.setPadding(0, 8, 0, 8);
        header.setGravity(android.view.Gravity.CENTER);
        header.setOnClickListener(v -> refresh());
        // Header and footer are added as non-selectable rows, so both count in getCount() and
        // getLastVisiblePosition().
        addHeaderView(header, null, false);
        footer = new TextView(context);
        footer.setPadding(0, 8, 0, 8);
        footer.setGravity(android.view.Gravity.CENTER);
        footer.setText("加载更多");
        footer.setVisibility(View.GONE);
        footer.setOnClickListener(v -> loadMore());
        addFooterView(footer, null, false);
        setOnScrollListener(this);
    }

    public void setXListViewListener(IXListViewListener l) {
        listener = l;
    }

    public void setPullRefreshEnable(boolean enable) {
        header.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        footer.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * Only clears the flag; the header text stays until setRefreshTime is called.
     */
    public void stopRefresh() {
        refreshing = false;
    }

    public void stopLoadMore() {
        loading = false;
    }

    public void setRefreshTime(String time) {
        header.setText(time);
    }

    private void refresh() {
        if (!refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
    }

    private void loadMore() {
        if (pullLoadEnable && !loading && listener != null) {
            loading = true;
            listener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // With a header, 10 items and a footer, getCount() is 12, so this fires when position 11
        // (the footer) is visible as scrolling stops.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            loadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
