/*
 * Loads a catalog tree from the server and lets the user browse its topics by grade. The GET
 * response is parsed into top-level beans, whose children (grades) are flattened into one list and
 * one list of labels in the same order. The first grade is shown at once, and a picker lets the
 * user switch grades. Each choice goes through xuanxiang, which puts one AiSelectThemeFragment per
 * topic in a tabbed ViewPager. The static childrenJilu keeps the last chosen grade's topics so
 * that onResume can rebuild the pages.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityAiselectthemeBinding;
import com.tt.education.pad.fragment.AiSelectThemeFragment;
import com.tt.education.pad.javabean.AiSelectThemeBean;
import com.tt.education.pad.utils.BcUtils;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AiSelectThemeActivity extends BaseActivity {
    private ActivityAiselectthemeBinding binding;
    /**
     * Grades from every top-level entry, in response order; the picker's first index maps straight
     * into this list because lableGrade is filled in the same loop.
     */
    List<AiSelectThemeBean.ChildrenDTOXX> listGrade = new ArrayList<>();
    /**
     * Static, so it outlives this activity instance; a later instance starts with the previous
     * instance's choice still set.
     */
    public static List<AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX> childrenJilu;
    private List<AiSelectThemeBean> list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The topic pages are built anew from the grade: saved ones can't be re-created (their data comes through
        // constructors), so neither the fragment manager nor the pager restores them.
        super.onCreate(null);
        setContentView(binding = (ActivityAiselectthemeBinding) getDataBinding(R.layout.activity_aiselecttheme));
        binding.viewpage.setSaveEnabled(false);
        // The cover and the head image both come from the current AI teacher info in BcUtils.
        Tools.loadCover(this, BcUtils.getAiTeacherInfo().getProfileVideoUrl());
        findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_OK);
                finish();
            }
        });
        findViewById(R.id.btnteacher).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startAction(AiSelectTeacherActivity.class);
            }
        });
        Tools.loadImg(this, BcUtils.getAiTeacherInfo().getImgUrl(), binding.imgHead);

        getThemeSelect();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Tools.loadImg(this, BcUtils.getAiTeacherInfo().getImgUrl(), binding.imgHead);
        // On the first launch this is still null, so only the network response builds pages. On
        // later launches the old choice is shown until the response resets to the first grade.
        if (childrenJilu != null)
            xuanxiang(childrenJilu);
    }

    /**
     * Replaced on every xuanxiang call; the adapter reads it by position.
     */
    private List<Fragment> myFragment;

    /**
     * The loading dialog is dismissed on both the success and error paths, before parsing, so a
     * parse exception cannot leave it open.
     */
    private void getThemeSelect() {
        createLoadingDialog();
        String url = "http://203.0.113.10/edu/k12-eng/speaking/client/listCatalog?parentCatalogId=";
        Tools.logLook("数字人主题选择", url);
        JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Tools.logLook("数字人主题选择", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    if (Tools.getJsonData(response)) {
                        JSONArray dataArray = response.getJSONArray("data");
                        // Both lists are cleared so a repeated request does not append duplicate
                        // grades.
                        list.clear();
                        listGrade.clear();
                        for (int i = 0; i < dataArray.length(); i++) {
                            list.add(gson.fromJson(dataArray.getString(i), AiSelectThemeBean.class));
                        }
                        List<String> lableGrade = new ArrayList<String>();
                        List<AiSelectThemeBean> beanList = new ArrayList<AiSelectThemeBean>();
                        for (int j = 0; j < list.size(); j++) {
                            AiSelectThemeBean bean = list.get(j);
                            List<AiSelectThemeBean.ChildrenDTOXX> childrenDTOXX = bean.getChildren();
                            // For example, two top-level entries with 3 and 2 children give five
                            // grades and five labels; picker index 3 selects the second entry's
                            // first child.
                            listGrade.addAll(childrenDTOXX);
                            for (int i = 0; i < childrenDTOXX.size(); i++) {
                                AiSelectThemeBean.ChildrenDTOXX dtoxx = childrenDTOXX.get(i);
                                beanList.add(bean);
                                // Only the very first grade is preselected; if the first top-level
                                // entry has no children, no grade is preselected and no pages are
                                // built here.
                                if (j == 0 && i == 0) {
                                    binding.tvGrade.setText(dtoxx.getName());
                                    childrenJilu = dtoxx.getChildren();
                                    xuanxiang(dtoxx.getChildren());
                                }
                                lableGrade.add(dtoxx.getName());

                            }


                        }
                        // The listener is set only after both lists are filled, and a new picker
                        // is built on every click from this response's labels.
                        binding.btnGrade.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                OptionsPickerView pvOptions = new OptionsPickerBuilder(AiSelectThemeActivity.this,
                                        new OnOptionsSelectListener() {
                                            @Override
                                            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                                                // options1 is the row picked in the single-level
                                                // picker, used as an index into listGrade.
                                                binding.tvGrade.setText(listGrade.get(options1).getName());
                                                AiSelectThemeBean.ChildrenDTOXX dtoxx = listGrade.get(options1);
                                                childrenJilu = dtoxx.getChildren();
                                                xuanxiang(dtoxx.getChildren());
                                            }
                                        }).build();
                                pvOptions.setPicker(lableGrade, null, null);
                                pvOptions.show();
                            }
                        });
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                dismisProgressDialog();
                checkError(volleyError);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Every request identifies the device and the student; Tools.sendVolleyMap
                // produces the final header map.
                Map<String, String> params = new HashMap<String, String>();
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName", BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
        // Requests go through one shared queue rather than a queue per activity.
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(jsonObjectRequest);
    }

    /**
     * Rebuilds the whole pager for one grade's topics; the parameter shadows the field list, so
     * page titles come from the topics and not from the top-level beans.
     */
    private void xuanxiang(List<AiSelectThemeBean.ChildrenDTOXX.ChildrenDTOX> list) {
        myFragment = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            // Each page is bound to its topic's catalogId; fragments and titles share the same
            // index, so tab n shows topic n.
            myFragment.add(new AiSelectThemeFragment(this, list.get(i).getCatalogId()));
        }
        binding.myTabLayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // A fresh adapter replaces the previous one on each call; with the pager's state saving
        // disabled, no old pages are restored over the new ones.
        binding.viewpage.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return myFragment.get(position);
            }

            @Override
            public int getCount() {
                return myFragment.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return list.get(position).getName();
            }
        });

        // Regenerates the tabs from the new adapter's page titles; with scrollable mode, many
        // topics stay reachable.
        binding.myTabLayout.setupWithViewPager(binding.viewpage);
    }


}
