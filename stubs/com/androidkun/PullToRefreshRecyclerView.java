/* Stand-in for PullToRefreshRecyclerView (com.androidkun), which no registry serves: only the members this app calls. A RecyclerView that asks for a refresh when pulled down at the top and for more when scrolled to the end. */
package com.androidkun;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.androidkun.callback.PullToRefreshListener;

public class PullToRefreshRecyclerView extends RecyclerView {
    private PullToRefreshListener listener;
    private boolean loadingMoreEnabled = true, refreshing, loadingMore;
    private float downY;

    public PullToRefreshRecyclerView(Context context) { this(context, null); }

    public PullToRefreshRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView rv, int state) {
                if (state == SCROLL_STATE_IDLE && !canScrollVertically(1) && loadingMoreEnabled && !loadingMore && listener != null) {
                    loadingMore = true;
                    listener.onLoadMore();
                }
            }
        });
    }

    public void setPullToRefreshListener(PullToRefreshListener listener) { this.listener = listener; }
    public void setLoadingMoreEnabled(boolean enabled) { loadingMoreEnabled = enabled; }
    public void setRefreshComplete() { refreshing = false; }
    public void setLoadMoreComplete() { loadingMore = false; }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) downY = e.getY();
        if (e.getAction() == MotionEvent.ACTION_UP && e.getY() - downY > 100 && !canScrollVertically(-1) && !refreshing && listener != null) {
            refreshing = true;
            listener.onRefresh();
        }
        return super.onTouchEvent(e);
    }
}
