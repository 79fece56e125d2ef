/*
 * Collects user feedback in one of three categories and posts it to the "saveFeedBack" endpoint.
 * Each of the three mold radio images calls initPage to switch the category and then reset the
 * form. Categories 1 and 2 share a text page with a type picker; category 3 shows a page of three
 * star-rating rows. The picker dialog writes the chosen label and code into the shared type field,
 * and feedbackPingFen records tapped star scores in the dianzan fields. submitFeedback reads all
 * of these plus the student record to build the request, and a successful submit returns the form
 * to category 1.
 */
package com.xy.basics.my;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;
import com.xy.basics.main.ParentJichuActivity;

import cz.msebera.android.httpclient.Header;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

public class MyInfoFeedbackActivity extends ParentJichuActivity {
    MyInfoFeedbackActivity activity = this;
    /**
     * Selected category, 1 to 3, set only by initPage and sent as "mold". It decides whether
     * submitFeedback sends typed text or star scores.
     */
    int mold = 1;//型号
    ImageView mold_type_1, mold_type_2, mold_type_3;
    LinearLayout feedback_ping1, feedback_ping2, feedback_ping3;
    RelativeLayout feedback_page1, feedback_page2;
    TextView select_feedback_type;
    EditText select_feedback_content;
    /**
     * Feedback type code sent with the request. It starts at 1 to match the "APP使用" label that the
     * resets write back.
     */
    int type = 1;
    /**
     * Parallel arrays: the picker index selects both the shown label and the code, so the two
     * arrays must keep the same length and order.
     */
    String[] typeStrArray = {"APP使用", "教师", "学校", "其它"};
    int[] typeIntArray = {1, 2, 3, 4};
    /**
     * Star scores for the rows tagged 2, 3 and 1. Zero means the row is unrated, and
     * submitFeedback rejects that in category 3.
     */
    int dianzan_type_2 = 0, dianzan_type_3 = 0, dianzan_type_1 = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.myinfo_feedback_basics);
        findViewById(R.id.exit_my).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        feedback_page1 = (RelativeLayout) findViewById(R.id.feedback_page1);
        feedback_page2 = (RelativeLayout) findViewById(R.id.feedback_page2);
        feedback_ping1 = (LinearLayout) findViewById(R.id.feedback_ping1);
        feedback_ping2 = (LinearLayout) findViewById(R.id.feedback_ping2);
        feedback_ping3 = (LinearLayout) findViewById(R.id.feedback_ping3);
        mold_type_1 = (ImageView) findViewById(R.id.mold_type_1);
        mold_type_2 = (ImageView) findViewById(R.id.mold_type_2);
        mold_type_3 = (ImageView) findViewById(R.id.mold_type_3);
        select_feedback_type = (TextView) findViewById(R.id.select_feedback_type);//反馈类型
        select_feedback_content = (EditText) findViewById(R.id.select_feedback_content);//反馈内容

        mold_type_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The category is switched first and the form reset second. Categories 1 and 2
                // clear the type, the text and all star scores.
                initPage(1);
                initPage(4);
            }
        });
        mold_type_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initPage(2);
                initPage(4);
            }
        });
        mold_type_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Category 3 clears only the type and text, so star scores already given stay in
                // place.
                initPage(3);
                initPage(5);
            }
        });

        select_feedback_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // A new dialog and picker are built on each tap, so the picker always opens at
                    // index 0 rather than at the last choice.
                    final Dialog mDialog = new Dialog(activity, R.style.myinfo_dialog);
                    mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    View inflate = LayoutInflater.from(activity).inflate(R.layout.myinfo_feedback_typeselect_basics, null);
                    Button studentset_schoolselect_cancel = (Button) inflate.findViewById(R.id.studentset_schoolselect_cancel);
                    Button studentset_schoolselect_choose = (Button) inflate.findViewById(R.id.studentset_schoolselect_choose);
                    final NumberPicker typePic = (NumberPicker) inflate.findViewById(R.id.typePic);

                    typePic.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);//设置NumberPicker是否可编辑（设置不可编辑）
                    typePic.setWrapSelectorWheel(false);//循环显示（false为禁止循环）
                    // Clearing the labels before changing the range keeps the picker from
                    // rejecting a label array shorter than its range. With four labels the range
                    // is 0 to 3.
                    typePic.setDisplayedValues(null);//先清空显示的文字
                    typePic.setMinValue(0);//设置最小值为0
                    typePic.setMaxValue(typeStrArray.length - 1);//设置最大值为显示的文字的长度-1
                    typePic.setDisplayedValues(typeStrArray);//将显示的文字与NumberPicker绑定
                    //取消按钮
                    studentset_schoolselect_cancel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mDialog.dismiss();
                        }
                    });
                    //确定按钮
                    studentset_schoolselect_choose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The picker value indexes both arrays: value 1 shows "教师" and sets
                            // type to 2.
                            select_feedback_type.setText(typeStrArray[typePic.getValue()]);
                            type = typeIntArray[typePic.getValue()];
                            mDialog.dismiss();
                        }
                    });
                    mDialog.setContentView(inflate);
                    Window window = mDialog.getWindow();
                    // Anchors the dialog at the bottom with no decor padding and stretches it to
                    // full width, so it opens as a bottom sheet.
                    window.setGravity(Gravity.BOTTOM);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                    mDialog.show();
                    mDialog.setCancelable(true);//按返回键是否取消


                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


    }

    /**
     * The parameter shadows the type field, which is why the reset branches write activity.type.
     * Values other than 1 to 5 do nothing.
     */
    void initPage(int type) {
        //1、2、3选择反馈类别并切换页面,4重置文字和星级,5只重置文字
        if (type == 1) {
            mold_type_1.setImageResource(R.mipmap.feedback_radio_1_basics);
            mold_type_2.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_3.setImageResource(R.mipmap.feedback_radio_0_basics);
            feedback_page1.setVisibility(View.VISIBLE);
            feedback_page2.setVisibility(View.GONE);
            mold = 1;
        } else if (type == 2) {
            mold_type_1.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_2.setImageResource(R.mipmap.feedback_radio_1_basics);
            mold_type_3.setImageResource(R.mipmap.feedback_radio_0_basics);
            feedback_page1.setVisibility(View.VISIBLE);
            feedback_page2.setVisibility(View.GONE);
            mold = 2;
        } else if (type == 3) {
            mold_type_1.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_2.setImageResource(R.mipmap.feedback_radio_0_basics);
            mold_type_3.setImageResource(R.mipmap.feedback_radio_1_basics);
            feedback_page1.setVisibility(View.GONE);
            feedback_page2.setVisibility(View.VISIBLE);
            mold = 3;
        } else if (type == 4) {
            activity.type = 1;
            select_feedback_type.setText("APP使用");
            select_feedback_content.setText("");
            dianzan_type_2 = 0;
            dianzan_type_3 = 0;
            dianzan_type_1 = 0;
            // All three rows go back to the unrated star image, matching the zeroed scores above.
            // Children of a row that are not images are skipped.
            for (int i = 0; i < feedback_ping1.getChildCount(); i++) {
                if (feedback_ping1.getChildAt(i) instanceof ImageView) {
                    ImageView image = (ImageView) feedback_ping1.getChildAt(i);
                    image.setImageResource(R.mipmap.feedback_star1_basics);
                }
            }
            for (int i = 0; i < feedback_ping2.getChildCount(); i++) {
                if (feedback_ping2.getChildAt(i) instanceof ImageView) {
                    ImageView image = (ImageView) feedback_ping2.getChildAt(i);
                    image.setImageResource(R.mipmap.feedback_star1_basics);
                }
            }
            for (int i = 0; i < feedback_ping3.getChildCount(); i++) {
                if (feedback_ping3.getChildAt(i) instanceof ImageView) {
                    ImageView image = (ImageView) feedback_ping3.getChildAt(i);
                    image.setImageResource(R.mipmap.feedback_star1_basics);
                }
            }
        } else if (type == 5) {
            activity.type = 1;
            select_feedback_type.setText("APP使用");
            select_feedback_content.setText("");
        }
    }


    /**
     * Star click handler. The tapped view's tag holds its score, and its parent row's tag holds
     * the row number, 1 to 3. The score is stored for that row; then each star whose tag is at or
     * below the score gets the selected image and the rest get the unrated one. For example,
     * tapping the star tagged 3 in row 2 sets dianzan_type_2 to 3 and lights stars 1 to 3. A row
     * tag outside 1 to 3 stores nothing but still redraws the row. A missing or non-numeric tag on
     * the view or its row throws before the score is stored, and the error is only printed.
     */
    public void feedbackPingFen(View view) {
        try {
            int score = Integer.valueOf(view.getTag().toString());
            LinearLayout lin = (LinearLayout) view.getParent();
            int type = Integer.valueOf(lin.getTag().toString());

            if (type == 2) {
                dianzan_type_2 = score;
            } else if (type == 3) {
                dianzan_type_3 = score;
            } else if (type == 1) {
                dianzan_type_1 = score;
            }
            for (int i = 0; i < lin.getChildCount(); i++) {
                if (lin.getChildAt(i) instanceof ImageView) {
                    ImageView image = (ImageView) lin.getChildAt(i);
                    if (Integer.valueOf(image.getTag().toString()) <= score) {
                        image.setImageResource(R.mipmap.feedback_star0_basics);
                    } else {
                        image.setImageResource(R.mipmap.feedback_star1_basics);
                    }
                }
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Disables the tapped button for the whole round trip so a second tap cannot send a duplicate.
     * Every early return below, each network callback and the outer catch turn it back on.
     */
    public void submitFeedback(final View view) {
        try {
            view.setEnabled(false);
            String content = "";
            if (mold == 3) {
                // Category 3 sends the scores as one string in row order 2, 3, 1, for example
                // "4,5,3". The string is built before the zero check, which then blocks submitting
                // while any row is unrated.
                content = dianzan_type_2 + "," + dianzan_type_3 + "," + dianzan_type_1;
                if (dianzan_type_2 == 0 || dianzan_type_3 == 0 || dianzan_type_1 == 0) {
                    toast("最少要评一颗星哦");
                    view.setEnabled(true);
                    return;
                }
            } else {
                content = select_feedback_content.getText().toString();
            }
            // The empty and 300-character checks only matter for typed text, since the score
            // string always has at least five characters.
            if (content == null || content.length() < 1) {
                toast("意见反馈内容不能为空！");
                view.setEnabled(true);
                return;
            }
            if (content.length() > 300) {
                toast("意见反馈内容长度不能超过300字！");
                view.setEnabled(true);
                return;
            }
            // School id, class id and student id come from the signed-in user's JSON. A missing
            // key throws into the outer catch, which re-enables the button without sending
            // anything.
            JSONObject jo = dataApp.getUser_2();
            HashMap<String, String> parameter = new HashMap<String, String>();
            parameter.put("schoolId", "" + jo.getJSONObject("school").getInt("id"));
            parameter.put("classesId", "" + jo.getInt("classesId"));
            parameter.put("studentId", "" + jo.getInt("id"));
            parameter.put("mold", "" + mold);
            parameter.put("type", "" + type);
            parameter.put("content", "" + content);

            TwitterRestClient.post(activity, "saveFeedBack", parameter, new JsonHttpResponseHandler2() {
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        Log.e("***", response.toString());
                        if (response.getInt("status") == 200) {
                            toast("已成功提交意见反馈！");
                            // On success the form returns to category 1 with the type, text and
                            // stars reset, the same as tapping the first radio.
                            initPage(1);
                            initPage(4);
                        } else {
                            // Any other status shows the server's message and keeps the entered
                            // feedback.
                            toast(response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // Sits outside the try so the button comes back even if reading the response
                    // throws.
                    view.setEnabled(true);
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                    view.setEnabled(true);
                    activity.toast("网络连接质量不佳。");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONArray errorResponse) {
                    view.setEnabled(true);
                    activity.toast("网络连接质量不佳。");
                }

                @Override
                public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                    view.setEnabled(true);
                    activity.toast("网络连接质量不佳。");
                }
            });


        } catch (Exception e) {
            view.setEnabled(true);
            e.printStackTrace();
        }
    }


}
