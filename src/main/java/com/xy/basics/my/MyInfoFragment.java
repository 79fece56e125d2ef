package com.xy.basics.my;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.MainActivity;
import com.xy.basics.main.ParentFragment;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoFragment extends ParentFragment {

    ImageView mytheme_teacher_cell, mytheme_score, mytheme_monthlyreport, mytheme_my_message, mytheme_attentence, mytheme_feedback, mytheme_classmates;
    TextView message_count;
    TextView mytheme_make_lesson_message_text;
    ImageView mytheme_make_lesson_message;
    private String newNoticeCountType = "";


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.myinfo_basics, container, false);
        activity = (MainActivity) getActivity();
        user = activity.dataApp.getUser_2();
        mytheme_teacher_cell = v.findViewById(R.id.mytheme_teacher_cell);
        mytheme_teacher_cell.setOnClickListener(view -> startActivity(new Intent(activity, MyInfoTeacherCallActivity.class)));
        mytheme_score = v.findViewById(R.id.mytheme_score);
        mytheme_score.setOnClickListener(view -> startActivity(new Intent(activity, MyInfoScoreActivity.class)));
        mytheme_my_message = v.findViewById(R.id.mytheme_my_message);
        mytheme_my_message.setOnClickListener(view -> startActivity(new Intent(activity, MessageTypesActivity.class).putExtra("newNoticeCountType", newNoticeCountType)));
        mytheme_attentence = v.findViewById(R.id.mytheme_attentence);
        mytheme_attentence.setOnClickListener(view -> startActivity(new Intent(activity, MyInfoAttendanceActivity.class)));
        mytheme_feedback = v.findViewById(R.id.mytheme_feedback);
        mytheme_feedback.setOnClickListener(view -> startActivity(new Intent(activity, MyInfoFeedbackActivity.class)));
        mytheme_classmates = v.findViewById(R.id.mytheme_classmates);
        mytheme_classmates.setOnClickListener(view -> startActivity(new Intent(activity, MyInfoClassmatesActivity.class)));
        mytheme_monthlyreport = v.findViewById(R.id.mytheme_monthlyreport);
        mytheme_monthlyreport.setOnClickListener(view -> startActivity(new Intent(activity, MonthlyReportActivity.class)));
        ImageView myinfo_live = v.findViewById(R.id.myinfo_live);
        message_count = v.findViewById(R.id.message_count);
        mytheme_make_lesson_message_text = v.findViewById(R.id.mytheme_make_lesson_message_text);
        mytheme_make_lesson_message = v.findViewById(R.id.mytheme_make_lesson_message);
        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            HashMap<String, String> params = new HashMap<>();
            TwitterRestClient.post(activity, "newNoticeCount", params, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        if (response.getInt("status") == 200) {
                            int result = response.getInt("result");
                            newNoticeCountType = response.getString("newNoticeCountType");
                            if (result > 0) {
                                message_count.setVisibility(View.VISIBLE);
                                //角标数量
                                message_count.setText(String.valueOf(result));
                                mytheme_make_lesson_message.setVisibility(View.VISIBLE);
                                mytheme_make_lesson_message_text.setVisibility(View.VISIBLE);

                                int type = response.getInt("type");
                                Log.e("newNoticeCount", "" + type);
                                if (type == 1) {
                                    mytheme_make_lesson_message_text.setText("老师发布了玩一玩通知");
                                } else if (type == 2) {
                                    mytheme_make_lesson_message_text.setText("老师发布了上课通知");
                                } else if (type == 3) {
                                    mytheme_make_lesson_message_text.setText("老师发布了班务通知");
                                } else if (type == 4) {
                                    mytheme_make_lesson_message_text.setText("老师发布了补课通知");
                                } else if (type == 5) {
                                    mytheme_make_lesson_message_text.setText("补课记录通知");
                                } else if (type == 6) {
                                    mytheme_make_lesson_message_text.setText("班级消息通知");
                                } else if (type == 7) {
                                    mytheme_make_lesson_message_text.setText("欢迎加入示例课堂");
                                } else if (type == 13) {
                                    mytheme_make_lesson_message_text.setText("好友发起对战通知");
                                } else if (type == 14) {
                                    mytheme_make_lesson_message_text.setText("申请加好友通知");
                                } else if (type == 15) {
                                    mytheme_make_lesson_message_text.setText("教师评语通知");
                                } else if (type == 16) {
                                    mytheme_make_lesson_message_text.setText("积分奖励通知");
                                } else if (type == 17) {
                                    mytheme_make_lesson_message_text.setText("互赠积分通知");
                                } else if (type == 18) {
                                    mytheme_make_lesson_message_text.setText("补课确认通知");
                                } else if (type == 19) {
                                    mytheme_make_lesson_message_text.setText("电访消息通知");
                                } else if (type == 20) {
                                    mytheme_make_lesson_message_text.setText("家长会消息通知");
                                } else if (type == 21) {
                                    mytheme_make_lesson_message_text.setText("公开课消息通知");
                                } else if (type == 22) {
                                    mytheme_make_lesson_message_text.setText("插补消息通知");
                                } else if (type == 23) {
                                    mytheme_make_lesson_message_text.setText("TCET消息通知");
                                } else {
                                    mytheme_make_lesson_message_text.setText("收到新消息");
                                }
                                mytheme_make_lesson_message_text.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(activity, MyInfoMessageActivity.class);
                                        intent.putExtra("MessageTypeName", "我的消息");
                                        startActivity(intent);
                                    }
                                });
                            } else {
                                mytheme_make_lesson_message.setVisibility(View.INVISIBLE);
                                mytheme_make_lesson_message_text.setVisibility(View.INVISIBLE);
                                message_count.setVisibility(View.GONE);
                                message_count.setText(String.valueOf(result));
                                if (MainActivity.isBirthday) {
                                    mytheme_make_lesson_message.setVisibility(View.VISIBLE);
                                    mytheme_make_lesson_message_text.setVisibility(View.VISIBLE);
                                    mytheme_make_lesson_message_text.setText("生日快乐！");
                                }
                            }
                        } else {
                            message_count.setVisibility(View.GONE);
                            message_count.setText(String.valueOf(0));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        message_count.setVisibility(View.GONE);
                        message_count.setText(String.valueOf(0));
                    }
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    activity.toast("网络连接质量不佳。");
                    message_count.setVisibility(View.GONE);
                    message_count.setText(String.valueOf(0));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    activity.toast("网络连接质量不佳。");
                    message_count.setVisibility(View.GONE);
                    message_count.setText(String.valueOf(0));
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    activity.toast("网络连接质量不佳。");
                    message_count.setVisibility(View.GONE);
                    message_count.setText(String.valueOf(0));
                }
            });
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }
}
