/*
 * Shows a read-only list of answers for a set of question IDs passed in the intent, with a title
 * image chosen by the "type" extra. initUI sets up the RecyclerView and back button, then calls
 * getAnswerInfo, which posts the IDs and, on a successful response, turns each result into a
 * TaskAnnouncementPreviewBean. Each bean's answer list is built according to the question's
 * answerType. The adapter is created inside that callback, and its audio-click handler reads URLs
 * from the same bean list. The single MediaPlayer in medPlay is shared by that handler, its
 * completion listener and onDestroy, and each of them releases it and sets it to null.
 */
package com.tt.education.pad.activity.home;

import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.gson.Gson;
import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.adapter.TaskAnnouncementPreviewAdapter;
import com.tt.education.pad.javabean.TaskAnnouncementPreviewBean;
import com.tt.education.pad.utils.Tools;
import com.tt.education.pad.widge.GetDeviceId;
import com.tt.education.pad.widge.SingleVolleyRequestQueue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 作业布置详情内答案预览
 */

public class TaskAnnouncementPreviewActivity extends BaseActivity {
        private RecyclerView rlv_activity_task_announcement_preview_list;
        private LinearLayoutManager mLinearLayoutManager;

        /**
         * Backing list handed to the adapter by reference. Each successful response clears and
         * refills it, and the audio handler looks answer URLs up in it by index, so it must stay
         * in step with what the adapter shows.
         */
        private List<TaskAnnouncementPreviewBean> listTaskAnnouncementPreviewBean = new ArrayList<>();

        private TaskAnnouncementPreviewAdapter taskAnnouncementPreviewAdapter;

        private String questionFieldName;

        private String scheduleId;

    /**
     * 音频播放
     */
    private MediaPlayer medPlay;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_task_announcement_preview);

                // Runs after setContentView, because initUI looks up views by ID and immediately
                // starts the network request.
                initUI();

        }

        /**
         * 监听屏幕改变
         * @param newConfig
         */
        @Override
        public void onConfigurationChanged(Configuration newConfig) {
            super.onConfigurationChanged(newConfig);
            Log.i("config", "newConfig.screenHeightDp:" + newConfig.screenHeightDp + ", newConfig.screenWidthDp" + newConfig.screenWidthDp);

        }

        /**
         * Must run before any data arrives: it installs the layout manager, reads both intent
         * extras and sends the only request this screen makes.
         */
        private void initUI() {
            rlv_activity_task_announcement_preview_list = (RecyclerView) findViewById(R.id.rlv_activity_task_announcement_preview_list);
            mLinearLayoutManager = new LinearLayoutManager(this);
            rlv_activity_task_announcement_preview_list.setLayoutManager(mLinearLayoutManager);
            rlv_activity_task_announcement_preview_list.setItemAnimator(new DefaultItemAnimator());

            // Removes at most one decoration, the one at index 0, so the list starts without a
            // divider if the view already carries one.
            if (rlv_activity_task_announcement_preview_list.getItemDecorationCount() > 0) {
                rlv_activity_task_announcement_preview_list.removeItemDecorationAt(0);
            }



            // The extras bundle and the "type" string must both be present, because the value is
            // dereferenced below without a null check.
            String type = getIntent().getExtras().getString("type");

            // 返回上一页
            findViewById(R.id.cd_img_fanhui).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Reports RESULT_OK to the caller even though nothing was changed here; the
                    // failed-response path uses the same result.
                    setResult(RESULT_OK);
                    finish();
                }
            });

            ImageView cd_txt_title = (ImageView) findViewById(R.id.cd_txt_title);
            // The comparison is exact and case-sensitive, so only "max" selects the first label
            // and every other value selects the second.
            if (type.equals("max")){
                cd_txt_title.setImageResource(R.mipmap.lable_gaopincuoti);
            }else {
                cd_txt_title.setImageResource(R.mipmap.lable_dipincuoti);
            }


            // 获取此页数据
            String qIds = getIntent().getExtras().getString("qIds");
            // The qIds string is forwarded unchanged as the "ids" field, so its format is whatever
            // the caller put into the intent.
            getAnswerInfo(qIds);
        }

        /**
         * 获取答题信息
         */
        private void getAnswerInfo(String qIds) {
            // The dialog opened here is dismissed in both the success and error listeners, so
            // every request ends with it closed.
            createLoadingDialog();
            String url = "http://server.example/student/homework/getQuestionsByIds";
            Tools.logLook("获取答题题型", url);

            Map jsonP = new HashMap();
            jsonP.put("ids", qIds);
            // The cacheType field is sent with its own name as its value.
            jsonP.put("cacheType", "cacheType");
            Log.i("传输json",""+ Tools.getReqJson(jsonP));



            JsonObjectRequest mJsonObjectRequest = new JsonObjectRequest(Request.Method.POST, url, Tools.getReqJson(jsonP), new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject arg0) {
                    Tools.logLook("获取答题题型", arg0);
                    Gson gson = new Gson();
                    // The dialog is dismissed before parsing, so it closes even if the parsing
                    // below throws and the exception is only printed.
                    dismisProgressDialog();
                    try {
                        // When Tools.getJsonData rejects the response, the screen finishes with
                        // RESULT_OK instead of showing an empty list.
                        if (Tools.getJsonData(arg0)) {

                            String data = arg0.getJSONObject("data").getJSONArray("result").toString();
                            if (data==null || "".equals(data)){
                                return;
                            }

                            // Clearing before refilling means a repeated response replaces the old
                            // rows instead of appending duplicates.
                            listTaskAnnouncementPreviewBean.clear();
                            List list = Tools.getList(data);
                            // An empty or unparsable result hides the list entirely instead of
                            // showing an empty adapter.
                            if (list != null && list.size() > 0){
                                rlv_activity_task_announcement_preview_list.setVisibility(View.VISIBLE);

                                for (int i = 0; i<list.size(); i++){
                                    // questionType is itself a JSON string. Its answerType field
                                    // overwrites the variable, and that answerType value is what
                                    // gets stored in the bean and chooses the branch below.
                                    String questionType = ((Map) list.get(i)).get("questionType").toString().trim();
                                    questionType = Tools.getMap(questionType).get("answerType").toString().trim();

                                    // 按答题类型整理答案
                                    List listanswer = new ArrayList();

                                    // Types 0, 1, 3 and 4 yield one text entry. Type 2 yields one
                                    // audio URL, type 5 one URL per recording, and type 6 a text
                                    // entry followed by a URL. Any other value leaves the list
                                    // empty.
                                    if ("0".equals(questionType)) {
                                        listanswer.add(((Map) list.get(i)).get("wordAnswer").toString().trim());
                                    }else if ("1".equals(questionType)){
                                        listanswer.add(((Map) list.get(i)).get("wordAnswer").toString().trim());
                                    }else if ("2".equals(questionType)){
                                        String voiceUrl = ((Map) list.get(i)).get("soundAnswer").toString().trim();
                                        Map voiceMap = Tools.getMap(voiceUrl);
                                        if (voiceMap != null && voiceMap.size() >0) {
                                            listanswer.add(voiceMap.get("oss").toString().trim());
                                        }else {
                                            // An empty placeholder keeps one entry per answer
                                            // slot. The play handler later skips it because it
                                            // contains no "http".
                                            listanswer.add("");
                                        }
                                    }else if ("3".equals(questionType)){
                                        listanswer.add(((Map) list.get(i)).get("wordAnswer").toString().trim());
                                    }else if ("4".equals(questionType)){
                                        listanswer.add(((Map) list.get(i)).get("wordAnswer").toString().trim());
                                    }else if ("5".equals(questionType)){
                                        // Each element of "sounds" contributes its "oss" value.
                                        // For example, three recordings give three answer entries,
                                        // in order.
                                        List voiceList = Tools.getList(((Map) list.get(i)).get("sounds").toString().trim());
                                        if (voiceList != null && voiceList.size() > 0){
                                            if (voiceList.size() > 0) {
                                                for (int j = 0; j < voiceList.size(); j++) {
                                                    listanswer.add(((Map) voiceList.get(j)).get("oss").toString().trim());
                                                }
                                            }
                                        }else {
                                            listanswer.add("");
                                        }
                                    }else if ("6".equals(questionType)){
                                        // Type 6 always produces two entries, with the text at
                                        // index 0 and the audio at index 1, which is the layout
                                        // the adapter's position index relies on.
                                        listanswer.add(((Map) list.get(i)).get("wordAnswer").toString().trim());
                                        String voiceUrl = ((Map) list.get(i)).get("soundAnswer").toString().trim();
                                        Map voiceMap = Tools.getMap(voiceUrl);
                                        if (voiceMap != null && voiceMap.size() >0) {
                                            listanswer.add(voiceMap.get("oss").toString().trim());
                                        }else {
                                            listanswer.add("");
                                        }
                                    }


                                    // Bean fields: server id, a 1-based display number (three
                                    // results become "1", "2", "3"), keyword, answerType and the
                                    // assembled answers.
                                    TaskAnnouncementPreviewBean tqb = new TaskAnnouncementPreviewBean(
                                        ((Map) list.get(i)).get("id").toString().trim(),
                                        (i+1)+"",

                                        ((Map) list.get(i)).get("keyword").toString().trim(),
                                        questionType,
                                        listanswer
                                    );
                                    listTaskAnnouncementPreviewBean.add(tqb);
                                }

                                // A new adapter is created for each response and wraps the shared
                                // list; the notify call has no visible effect before setAdapter.
                                taskAnnouncementPreviewAdapter = new TaskAnnouncementPreviewAdapter(TaskAnnouncementPreviewActivity.this, listTaskAnnouncementPreviewBean);
                                // setHasStableIds must be called before setAdapter registers an
                                // observer, otherwise RecyclerView.Adapter throws.
                                taskAnnouncementPreviewAdapter.setHasStableIds(true);
                                taskAnnouncementPreviewAdapter.notifyDataSetChanged();
                                rlv_activity_task_announcement_preview_list.setAdapter(taskAnnouncementPreviewAdapter);

                                //点击播放音频
                                taskAnnouncementPreviewAdapter.setOnPlayAudioClickListener((v, position) -> {
                                    // The first argument indexes the question list and the second
                                    // indexes that question's answer list, so the adapter must
                                    // report both indices in that order.
                                    String url = (String) listTaskAnnouncementPreviewBean.get(v).getAnswerList().get(position); // 播放地址

                                    // Text answers and empty placeholders contain no "http" and
                                    // are ignored, so only entries that look like URLs are played.
                                    if (url.indexOf("http") == -1){
                                        return;
                                    }

                                    // Stops and releases any clip that is still playing, so at
                                    // most one MediaPlayer exists at a time.
                                    if (medPlay!=null) {
                                        medPlay.stop();
                                        medPlay.release();
                                        medPlay = null;
                                    }
                                    // MediaPlayer.create prepares the source synchronously and
                                    // returns null when it cannot, in which case the click does
                                    // nothing.
                                    medPlay = MediaPlayer.create(TaskAnnouncementPreviewActivity.this, Uri.parse(url));
                                    if (medPlay == null) {
                                        return;
                                    }
                                    int duration = medPlay.getDuration() / 1000;
                                    medPlay.start();
                                    // When playback ends naturally, the player is released and the
                                    // field is cleared, so the next click starts from a null
                                    // player.
                                    medPlay.setOnCompletionListener(mp -> {
                                        medPlay.stop();
                                        medPlay.release();
                                        medPlay = null;
                                    });
                                });


                            }else {
                                rlv_activity_task_announcement_preview_list.setVisibility(View.GONE);
                            }

                        } else {
                            setResult(RESULT_OK);
                            finish();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError arg0) {
                    dismisProgressDialog();
                    // Network and HTTP failures are handed to BaseActivity.checkError; the list is
                    // left as it was.
                    checkError(arg0);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    // Every request carries the device ID header, and Tools.sendVolleyMap builds
                    // the final header map from it.
                    headers.put("deviceId", GetDeviceId.getDeviceId());
                    return Tools.sendVolleyMap(headers);
                }
            };
            SingleVolleyRequestQueue.getInstance(this).addToRequestQueue(mJsonObjectRequest);
        }


        @Override
        protected void onDestroy() {
            //停止多媒体播放器
            super.onDestroy();

            // Releases a clip that is still playing when the screen closes, so the player does not
            // outlive the activity.
            if (medPlay!=null) {
                medPlay.stop();
                medPlay.release();
                medPlay = null;
            }
        }


}
