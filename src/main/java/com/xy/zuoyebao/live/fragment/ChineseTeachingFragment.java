/*
 * Hosts a two-page ViewPager of ChineseTeacherLiveItemFragment1 and
 * ChineseTeacherLiveItemFragment2, linked to a TabLayout whose tabs show images instead of text.
 * onCreateView inflates the layout and calls initView to look up the two widgets, and only after
 * that does initData build the pages, attach the adapter and decorate the tabs.
 */
package com.xy.zuoyebao.live.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.xy.zuoyebao.R;
import com.xy.zuoyebao.live.adapter.FmPagerAdapter;

import java.util.ArrayList;

public class ChineseTeachingFragment extends Fragment {
    private TabLayout mLiveTablayout;
    private ViewPager mLiveViewpager;
    private FmPagerAdapter pagerAdapter;
    private ArrayList<Fragment> mFragments;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.chineseteaching, container, false);
        initView(view);
        initData();
        return view;
    }

    private void initView(View view) {
        mLiveTablayout = view.findViewById(R.id.livelist_tablayout);
        mLiveViewpager = view.findViewById(R.id.livelist_viewpager);
    }

    private void initData() {
        int[] mTabNameImageIds=new int[]{R.drawable.tabforeignlist1,R.drawable.tabforeignlist2};
        mFragments=new ArrayList<>();
        mFragments.add(new ChineseTeacherLiveItemFragment1());
        mFragments.add(new ChineseTeacherLiveItemFragment2());

        mLiveTablayout.addTab(mLiveTablayout.newTab());
        mLiveTablayout.setupWithViewPager(mLiveViewpager,false);

        // getChildFragmentManager makes the page fragments children of this fragment, so their
        // lifecycle follows it.
        pagerAdapter=new FmPagerAdapter(mFragments,getChildFragmentManager());
        mLiveViewpager.setAdapter(pagerAdapter);

        // Runs after setAdapter so that tabs 0 and 1 exist; getTabAt returns null past the last
        // tab, so the count 2 must match both the icon array and mFragments.
        for(int i=0;i<2;i++){
            mLiveTablayout.getTabAt(i).setIcon(mTabNameImageIds[i]);
            mLiveTablayout.getTabAt(i).setCustomView(getTabView(mTabNameImageIds[i]));
        }
    }
    /**
     * Inflates with a null root and the application context, then puts the image on the main_tv
     * ImageView; the result becomes a tab's custom view.
     */
    public View getTabView(int image_src){
        View v= LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.tabchangesizetabitem,null);
        ImageView iv=(ImageView) v.findViewById(R.id.main_tv);
        iv.setImageResource(image_src);
        return v;
    }
}
