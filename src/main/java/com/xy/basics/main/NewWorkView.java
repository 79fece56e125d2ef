/*
 * Card for an assignment built from one JSON record. It shows begin and end times, a completion
 * count, the number of assigned students and a unit label from schedule.name, plus a bar whose
 * width reflects completion. Only the one-argument constructor inflates the layout and resolves
 * the child views that init and setOnHeaderClickListener use. init stores the record's JSON text
 * as the button's tag for the click handler, and it defers the bar resize through a Handler so the
 * outer bar has a measured width.
 */
package com.xy.basics.main;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.xy.basics.R;

import org.json.JSONException;
import org.json.JSONObject;

public class NewWorkView extends RelativeLayout {

    private TextView index_txt_0;

    private TextView index_txt_2;

    private TextView index_txt_3;

    private TextView index_txt_5;

    private TextView index_txt_6;

    private ImageView index_img_1;

    private ImageButton index_img_2;

    private RelativeLayout index_rl_1l_1;

    private RelativeLayout index_rl_1l_2;

    public NewWorkView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.newworkview_basics,this, true);
        index_txt_0 = (TextView) findViewById(R.id.index_txt_0);
        index_txt_2 = (TextView) findViewById(R.id.index_txt_2);
        index_txt_3 = (TextView) findViewById(R.id.index_txt_3);
        index_txt_5 = (TextView) findViewById(R.id.index_txt_5);
        index_txt_6 = (TextView) findViewById(R.id.index_txt_6);
        index_img_1 = (ImageView) findViewById(R.id.index_img_1);
        index_img_2 = (ImageButton) findViewById(R.id.index_img_2);
        index_rl_1l_1 = (RelativeLayout) findViewById(R.id.index_rl_1l_1);
        index_rl_1l_2 = (RelativeLayout) findViewById(R.id.index_rl_1l_2);
    }

    public NewWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject json_object){
        try {
            if(json_object.has("beginTime")){
                String beginTime = json_object.getString("beginTime");
                if(beginTime != null){
                    // A value shaped like yyyy-MM-ddTHH:mm:ss becomes yyyy/MM/dd HH:mm:ss and is
                    // then cut to 16 characters, yyyy/MM/dd HH:mm, dropping the seconds. Anything
                    // of 16 characters or fewer is shown whole.
                    String content = beginTime.replace("-", "/").replace("T", " ");
                    index_txt_2.setText("开始时间："+(content.length()>16?content.substring(0,16):content));
                }
            }
            if(json_object.has("endTime")){
                String endTime = json_object.getString("endTime");
                if(endTime != null){
                    String content = endTime.replace("-", "/").replace("T", " ");
                    index_txt_3.setText("截止时间："+(content.length()>16?content.substring(0,16):content));
                }
            }

            index_img_2.setTag(json_object.toString());

            // Caught locally, so a missing or malformed star value does not skip the fields that
            // follow.
            try {
                String starString = json_object.getString("star");
                if(starString != null) {
                    Integer.valueOf(starString.split(",")[0]);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            // getInt throws when completionNumber is missing or not numeric, which sends control
            // to the outer catch. The times and tag are already set by then, but the counts, unit
            // label and bar are skipped.
            final int finalCompletionNumber = json_object.getInt("completionNumber");
            index_txt_5.setText(""+finalCompletionNumber);
            final int finalNumber;
            if(json_object.has("studentIds")){
                String studentIds = json_object.getString("studentIds");
                // The student count is the number of comma-separated parts: "4,7,9" gives 3 and
                // shows "3人". An empty string still splits into one part, giving 1.
                String[] s  = studentIds.split(",");
                finalNumber = s.length ;
                index_txt_6.setText(finalNumber+"人");
            }else {
                // Without studentIds, the count label keeps its layout text and the zero total
                // forces a zero bar width.
                finalNumber = 0;
            }

            if(json_object.has("schedule")) {
                JSONObject o = json_object.getJSONObject("schedule");
                if (o.has("name")) {
                    String contetn = o.getString("name");
                    if (contetn.indexOf("Unit") != -1) {
                        String result ="";
                        // The index lands just past "Unit", and digits are collected up to the
                        // first non-digit, so "Unit3A" shows "Unit3".
                        int condition = contetn.indexOf("Unit") + 4 ;
                        for (int i=0; i<contetn.substring(condition).length(); i++){
                            String k = contetn.substring(condition).substring(i, i + 1);
                            if(isNumeric(k)){
                                result +=k;
                            }else {
                                break;
                            }
                        }
                        index_txt_0.setText("Unit"+result);
                    }
                }
            }

            // Progress bar width follows the completion ratio once the layout has been measured
            new Handler().postDelayed(new Runnable (){
                public void run() {
                    // LayoutParams resolves to RelativeLayout.LayoutParams through inheritance, so
                    // the cast holds only if index_rl_1l_2's parent is a RelativeLayout.
                    LayoutParams layoutParams = (LayoutParams) index_rl_1l_2.getLayoutParams();
                    // The width is completion divided by students, times the outer bar's measured
                    // width, truncated to an int: 3 of 12 with a 400 px bar gives 100 px. A zero
                    // total short-circuits to 0, and a bar still unmeasured after 500 ms also
                    // yields 0.
                    int seek = finalNumber == 0 ? 0 : (int)(finalCompletionNumber*1.0f/finalNumber*1.0f*index_rl_1l_1.getMeasuredWidth()*1.0f);
                    layoutParams.width = seek;
                    index_rl_1l_2.setLayoutParams(layoutParams);
                }
            },500);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    public static boolean isNumeric(String string) {

        int i = string.length();

        while (--i >= 0) {
            if (!Character.isDigit(string.charAt(i))) {
                return false;
            }
        }
        return true;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("---", "------");
    }

    public void setOnHeaderClickListener(View.OnClickListener listener) {
        index_img_2.setOnClickListener(listener);
    }

}
