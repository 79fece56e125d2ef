package com.tt.education.pad.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.activity.home.AiSelectThemeActivity;
import com.tt.education.pad.fragment.AiSelectThemeDialogFragment;
import com.tt.education.pad.javabean.AiSelectThemeBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换主题: the topics of the grade picked on AiSelectThemeActivity, one page per catalogue. A
 * page closes this screen (through dialog_aiThemeList) once a topic is started.
 */
public class Dialog_AiThemeList extends BaseActivity {

    public static Dialog_AiThemeList dialog_aiThemeList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The pages are built anew below: saved ones can't be re-created (their data comes through constructors),
        // so neither the fragment manager nor the pager restores them.
        super.onCreate(null);
        dialog_aiThemeList = this;
        setContentView(R.layout.dialog_aithemelist);
        List<AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX> catalogs = AiSelectThemeActivity.childrenJilu == null
                ? new ArrayList<>() : AiSelectThemeActivity.childrenJilu;
        List<Fragment> pages = new ArrayList<>();
        for (AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX c : catalogs) {
            pages.add(new AiSelectThemeDialogFragment(this, c.getCatalogId()));
        }
        ViewPager viewpage = (ViewPager) findViewById(R.id.viewpage);
        viewpage.setSaveEnabled(false);
        viewpage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return catalogs.get(position).getName();
            }
        });
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dialog_aiThemeList == this) {
            dialog_aiThemeList = null;
        }
    }
}
