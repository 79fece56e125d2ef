/*
 * Lets the student choose an AI teacher from a swipeable banner filled from a server teacher list.
 * onCreate wires the back and confirm buttons and starts getTeacherList. That method fetches and
 * parses the teachers into list, then calls loadBann. loadBann builds one banner page per teacher,
 * with tag chips, name, profile text, a video player and a select button. Selecting a teacher
 * stores it as JSON through BcUtils, opens AiSelectThemeActivity and finishes this screen. Playing
 * videos are released on page change and on pause, and back presses go to the video player first.
 */
package com.tt.education.pad.activity.home;

import android.graphics.Color;
import android.graphics.Outline;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityEvaluatingselectBinding;
import com.tt.education.pad.javabean.AiTeacherBean;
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

public class AiSelectTeacherActivity extends BaseActivity {
    private ActivityEvaluatingselectBinding binding;
    /**
     * Parsed teachers are appended here; the list is fetched only once, from onCreate.
     */
    List<AiTeacherBean> list =new ArrayList<>();
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(binding = (ActivityEvaluatingselectBinding) getDataBinding(R.layout.activity_evaluatingselect));
        binding.btnRec.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiSelectTeacherActivity.this.setResult(RESULT_OK);
                AiSelectTeacherActivity.this.finish();
            }
        });
        getTeacherList();
        // Opens the theme screen without saving a teacher and without finishing this screen,
        // unlike the per-page select button.
        binding.btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AiSelectTeacherActivity.this.startAction(AiSelectThemeActivity.class);
            }
        });
    }
    private void loadBann(List<AiTeacherBean> lists) {
        Log.i("加载图片",lists.toString());
        // A round rect with radius 0 together with setClipToOutline clips the banner content to
        // the view's rectangular bounds.
        binding.xbanner.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), 0.0f);
            }
        });
        binding.xbanner.setClipToOutline(true);

        // Auto play is off, so pages change only when the user swipes.
        binding.xbanner.setAutoPlayAble(false);
        // Pages and the image adapter are set only when Tools.isEmpeyNull(lists) returns true; the
        // page-change listener below is attached in either case.
        if(Tools.isEmpeyNull(lists)){
            binding.xbanner.setPageTransformer(Transformer.Default);
            binding.xbanner.setData(R.layout.banner_aiteacherimg, lists, null);
            binding.xbanner.loadImage(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner xBanner, Object model, View view, final int position) {
                    Log.i("数据banner",""+position);
                    LinearLayout linTag=view.findViewById(R.id.linTag);
                    AiTeacherBean bean=lists.get(position);
                    // Old chips are removed so that binding the same view again does not add a
                    // second set of tags.
                    linTag.removeAllViews();
                    for(int i=0;i<bean.getTags().size();i++){
                        TextView textView=new TextView(AiSelectTeacherActivity.this);
                        // Every chip except the first gets a 20px left margin; three tags get
                        // margins of 0, 20 and 20.
                        if(i!=0){
                            LinearLayout.LayoutParams linPara=new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT);
                            linPara.setMargins(20,0,0,0);
                            textView.setLayoutParams(linPara);
                        }
                        textView.setTextColor(Color.parseColor("#0C73FB"));
                        textView.setPadding(20,10,20,10);
                        textView.setBackgroundResource(R.drawable.oval_blue5);
                        textView.setText(bean.getTags().get(i));
                        linTag.addView(textView);
                    }
                    ((TextView)view.findViewById(R.id.tvName)).setText(bean.getName());
                    ((TextView)view.findViewById(R.id.tvInfo)).setText(bean.getProfileText());
                    JzvdStd jcvideoView=(JzvdStd) view.findViewById(R.id.jcvideoView);
                    jcvideoView.onVideoStartListener(new Jzvd.OnVideoStartListener() {
                        @Override
                        public void onVideoStartListener(String palyStatus) {
                            Log.i("视频状态","----"+palyStatus);
                            switch (palyStatus){
                                case "video_start":
                                    Log.i("视频状态","开始播放");
                                    break;
                                case "video_end":
                                    Log.i("视频状态","播放完毕");
                                    // When playback ends, the texture views are removed from the
                                    // container and it is redrawn.
                                    jcvideoView.textureViewContainer.removeAllViews();
                                    jcvideoView.textureViewContainer.invalidate();
                                    break;
                                case "video_error":
                                    Log.i("视频状态","视频出错");
                                    break;
                            }

                        }
                    });
                    // The player is set up with the profile video URL and an empty title, and the
                    // teacher image is shown as the thumbnail; playback starts only when btnstart
                    // is tapped.
                    jcvideoView.setUp(bean.getProfileVideoUrl(),"");
                    Tools.loadCover(AiSelectTeacherActivity.this, bean.getImgUrl(), jcvideoView.thumbImageView);
                    view.findViewById(R.id.btnstart).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            jcvideoView.startVideo();
                        }
                    });
                    view.findViewById(R.id.btn_ok).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {//保存然后跳转到
                            // The chosen teacher is saved as Gson JSON before navigating;
                            // finishing here means back from the theme screen does not return to
                            // this list.
                            AiTeacherBean che=lists.get(position);
                            BcUtils.setAiTeacherInfo(new Gson().toJson(che));
                            startAction(AiSelectThemeActivity.class);
                            AiSelectTeacherActivity.this.finish();
                        }
                    });
                }
            });
        }
        binding.xbanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // Any video still playing on the page being left is released when a new page is
                // selected.
                Jzvd.releaseAllVideos();
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Jzvd.backPress returns true when the player handles the back press itself, in which case
        // the activity stays open.
        if (Jzvd.backPress()) {
            return;
        }
        super.onBackPressed();
    }
    //获取选择教师列表
    private void getTeacherList(){
        createLoadingDialog();
        // A GET with a null body; the user identity goes in the headers below.
        String url="http://203.0.113.10/edu/k12-eng/speaking/client/teacherList";
        Tools.logLook("数字人教师列表",url);
        com.android.volley.toolbox.JsonObjectRequest request = new com.android.volley.toolbox.JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<org.json.JSONObject>() {
            @Override
            public void onResponse(org.json.JSONObject response) {
                Tools.logLook("数字人教师列表", response);
                Gson gson = new Gson();
                dismisProgressDialog();
                try {
                    // Teachers are added only when Tools.getJsonData accepts the response; each
                    // element of the "data" array is parsed by Gson into an AiTeacherBean.
                    if(Tools.getJsonData(response)) {
                        JSONArray jsonArray=response.getJSONArray("data");
                        for(int i=0;i<jsonArray.length();i++){
                            list.add(gson.fromJson(jsonArray.getString(i), AiTeacherBean.class));
                        }
                        // The banner is built only after the whole array is parsed; an exception
                        // part-way through skips loadBann, leaving the banner empty.
                        loadBann(list);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                // On a request error the dialog is closed and checkError handles the error; the
                // banner stays empty.
                dismisProgressDialog();
                checkError(error);
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> params = new HashMap<>();
                // The device id, student id and student name are sent as headers and passed
                // through Tools.sendVolleyMap.
                params.put("deviceId", GetDeviceId.getDeviceId());
                params.put("userId", BcUtils.getStudentId());
                params.put("userName",BcUtils.getStudentInfo().getStName());
                return Tools.sendVolleyMap(params);
            }
        };
        SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(request);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Videos are released whenever the screen is paused, so nothing keeps playing in the
        // background.
        Jzvd.releaseAllVideos();
    }
}
