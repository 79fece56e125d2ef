package com.tt.education.pad.view;

import java.util.List;

/**
 * Front end listener interface for gesture view
 */

public interface GestureViewListener {
    /**
     * Called after recognition with the view and its match results. It is never called when
     * recognition throws.
     */
    public void recognitionResults(GestureView view, List<PointCloudMatchResult> results);
}
