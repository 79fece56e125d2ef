/*
 * Card view that shows a unit label taken from a JSON record and carries that record on its button
 * for click handlers. Only the one-argument constructor inflates the layout and resolves the three
 * child views, which init and setOnHeaderClickListener then rely on. init tags the button with the
 * record's JSON text, then reads schedule.name and keeps the digits that directly follow its first
 * "Unit".
 */
package com.xy.basics.main;

import android.content.Context;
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

public class EndWorkView extends RelativeLayout {

    private TextView index_txt_0_end;

    private ImageView index_img_1_end;

    private ImageButton index_img_2_end;

    public EndWorkView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.endworkview_basics,this, true);
        index_txt_0_end = (TextView) findViewById(R.id.index_txt_0_end);
        index_img_1_end = (ImageView) findViewById(R.id.index_img_1_end);
        index_img_2_end = (ImageButton) findViewById(R.id.index_img_2_end);
    }

    public EndWorkView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject json_object) {
        try {
            index_img_2_end.setTag(json_object.toString());
            // The star lookup has its own catch, so a missing or malformed value is only logged
            // and the schedule parsing below still runs.
            try {
                String starString = json_object.getString("star");
                if(starString != null) {
                    Integer.valueOf(starString.split(",")[0]);
                }
            }catch (Exception e) {
                e.printStackTrace();
            }

            if (json_object.has("schedule")) {
                JSONObject o = json_object.getJSONObject("schedule");
                if (o.has("name")) {
                    String content = o.getString("name");
                    if (content.indexOf("Unit") != -1) {
                        String result ="";
                        // condition points just past "Unit". For "Unit12 Lesson" it is 4, the loop
                        // collects "1" and "2", stops at the space and shows "Unit12". A name with
                        // no digit after "Unit" shows plain "Unit".
                        int condition = content.indexOf("Unit") + 4 ;
                        for (int i=0; i<content.substring(condition).length(); i++){
                            String k = content.substring(condition).substring(i, i + 1);
                            if(isNumeric(k)){
                                result +=k;
                            }else {
                                break;
                            }
                        }
                        index_txt_0_end.setText("Unit"+result);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Scans from the last character back to the first, so an empty string returns true; within
     * this class it is only ever given one character.
     */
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
        index_img_2_end.setOnClickListener(listener);
    }
}
