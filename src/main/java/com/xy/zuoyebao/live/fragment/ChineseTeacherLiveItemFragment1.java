/*
 * Supplies one page of the ChineseTeachingFragment pager as a bare fragment that inflates a shared
 * layout and inherits the time helpers of its base class.
 */
package com.xy.zuoyebao.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.zuoyebao.R;

public class ChineseTeacherLiveItemFragment1 extends BaseTimeFragment {
    @Override
    public View onCreateView( LayoutInflater inflater,ViewGroup container,  Bundle savedInstanceState) {
        // Passing false leaves attaching the view to container to the fragment manager.
        View view = inflater.inflate(R.layout.foreignlessonliveitem_fragmentlayout, container, false);
        return view;
    }

}
