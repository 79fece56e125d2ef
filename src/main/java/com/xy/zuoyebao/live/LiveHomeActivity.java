/*
 * Live-lesson home screen. onCreate first binds the views, then fills a header with the avatar,
 * nickname and point count from the JSON user object held by DataApplication, then builds a
 * one-page ViewPager linked to a TabLayout whose tabs show image-only custom views. The order
 * matters, because initData uses the tab and pager views that initView looks up. beginWait and
 * endWait show and hide a full-screen wait overlay, and the public methods that take a View are
 * click handlers.
 */
package com.xy.zuoyebao.live;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.zuoyebao.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.zuoyebao.live.adapter.FmPagerAdapter;
import com.xy.zuoyebao.live.fragment.ChineseTeachingFragment;
import com.xy.zuoyebao.main.DataApplication;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class LiveHomeActivity extends AppCompatActivity {

    /**
     * Overlay shown while something is loading. It is null if the layout has no view with this id,
     * which beginWait and endWait both check for.
     */
    private RelativeLayout waitView;

    private TabLayout mLiveTablayout;
    private ViewPager mLiveViewpager;

    private ArrayList<Fragment> mFragments;
    private FmPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_home);

        initView();
        initHeader();
        initData();
    }

    private void initView() {
        waitView = (RelativeLayout) findViewById(R.id.waitView);

        mLiveTablayout = (TabLayout) findViewById(R.id.live_tablayout);
        mLiveViewpager = (ViewPager) findViewById(R.id.live_viewpager);
    }

    private void initHeader() {
        // user may be null, and in that case each field below falls back to the default head image
        // or to empty text.
        JSONObject user = DataApplication.getInstance().getUser_2();
        DisplayImageOptions displayImageOptions = new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).considerExifParams(true).build();

        CircleImageView faceImg = (CircleImageView) findViewById(R.id.faceImg);
        TextView nameLab = (TextView) findViewById(R.id.nameLab);
        TextView pointrecordLab = (TextView) findViewById(R.id.pointrecordLab);
        // All three fields share one try block, so a JSONException while reading ossHead is only
        // logged and leaves the name and point labels with their layout text.
        try {
            if (faceImg != null) {
                if (user != null && user.has("ossHead") && user.getString("ossHead") != null) {
                    String imageUri = user.getString("ossHead");
                    ImageLoader.getInstance().displayImage(imageUri, faceImg, displayImageOptions, null);
                } else {
                    faceImg.setImageResource(R.mipmap.head);
                }
            }
            if (nameLab != null) {
                if (user != null && user.has("nickName") && user.getString("nickName") != null) {
                    nameLab.setText(user.getString("nickName"));
                } else {
                    nameLab.setText("");
                }
            }
            if (pointrecordLab != null) {
                if (user != null && user.has("pointrecord")) {
                    // getInt throws JSONException when the value can't be read as a number; a
                    // pointrecord of 120 shows as the text 120.
                    pointrecordLab.setText(String.valueOf(user.getInt("pointrecord")));
                } else {
                    pointrecordLab.setText("");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void initData() {
        // Tab icons, indexed by tab position. The loop below reads imageResId[i] for every tab, so
        // there must never be more tabs than entries here.
        int[] imageResId = {
                R.drawable.tabforeign,
                R.drawable.tabchinese,
        };

        mFragments = new ArrayList<>();
        mFragments.add(new ChineseTeachingFragment());

        mLiveTablayout.addTab(mLiveTablayout.newTab());
        // false means the TabLayout does not refresh its tabs when the pager adapter's data later
        // changes.
        mLiveTablayout.setupWithViewPager(mLiveViewpager, false);
        pagerAdapter = new FmPagerAdapter(mFragments,getSupportFragmentManager());
        mLiveViewpager.setAdapter(pagerAdapter);

        // Runs after the adapter is attached. Each tab gets the icon and also a custom view built
        // from the same drawable, and the custom view is what the tab draws.
        for (int i = 0; i < mLiveTablayout.getTabCount(); i++) {
            mLiveTablayout.getTabAt(i).setIcon(imageResId[i]);
            mLiveTablayout.getTabAt(i).setCustomView(getTabView(imageResId[i]));
        }
    }

    /**
     * Inflates the tab layout with no parent, so no container supplies layout params for its root,
     * and puts the drawable into the ImageView with id main_tv.
     */
    public View getTabView(int image_src) {
        View view = LayoutInflater.from(getApplicationContext()).inflate(
                R.layout.tabchangesizetab, null);
        ImageView textView = (ImageView) view.findViewById(R.id.main_tv);
        textView.setImageResource(image_src);
        return view;
    }

    public void beginWait() {
        // Looks the overlay up again instead of relying on the field, then raises it above its
        // siblings so it covers them while visible.
        waitView = (RelativeLayout) findViewById(R.id.waitView);
        if (waitView != null) {
            waitView.bringToFront();
            waitView.setVisibility(View.VISIBLE);
        }
    }

    public void endWait() {
        if (waitView != null) {
            // GONE rather than INVISIBLE, so the hidden overlay also stops taking layout space.
            waitView.setVisibility(View.GONE);
        }
    }

    /**
     * Has the public void (View) signature that Android requires for an android:onClick handler;
     * finishing returns to the previous screen.
     */
    public void livetohome (View v) {
        finish();
    }

    public void showMenu(View view) {

    }

    public void yunshu(final View v) {

    }

    public void donothing(View v) {

    }

}
