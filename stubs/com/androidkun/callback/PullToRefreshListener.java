/* Stand-in for PullToRefreshRecyclerView (com.androidkun), which no registry serves: only the members this app calls. A RecyclerView that asks for a refresh when pulled down at the top and for more when scrolled to the end. */
package com.androidkun.callback;

public interface PullToRefreshListener {
    void onRefresh();
    void onLoadMore();
}
