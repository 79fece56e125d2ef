/*
 * GridLayoutManager that also stores a page count for the paged grid. The count starts at 1, holds
 * whatever the caller last set, is unchecked, and takes no part in layout.
 */
package com.xy.basics.pagehelputil;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * The paged grid's layout manager; it knows how many pages the grid has.
 */
public class AutoGridLayoutManager extends GridLayoutManager {
    private int totalPages = 1;

    public AutoGridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, spanCount, orientation, reverseLayout);
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getTotalPages() {
        return totalPages;
    }
}
