/*
 * Row showing a name with its error and correct counts from one JSON record. The one-argument
 * constructor inflates the layout and finds the three text views; init fills them and keeps the
 * record as the title's tag.
 */
package com.xy.basics.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.xy.basics.R;

import org.json.JSONObject;

public class ErrorWorkDanyuanView extends LinearLayout {

    private TextView dantitle;

    private TextView danerror;

    private TextView danright;

    public ErrorWorkDanyuanView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.error_work_danyuan_view_basics,this, true);
        dantitle = (TextView) findViewById(R.id.dantitle);
        danerror = (TextView) findViewById(R.id.danerror);
        danright = (TextView) findViewById(R.id.danright);
    }

    public ErrorWorkDanyuanView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject jsonObject) {
        try {
            dantitle.setText(jsonObject.getString("name"));
            // Joining with "" turns the int into a String, because setText(int) would treat 3 as a
            // string resource id instead of showing "3". A missing key stops the remaining
            // assignments, and the error is only logged.
            danerror.setText(""+jsonObject.getInt("errorNumber"));
            danright.setText(""+jsonObject.getInt("correctNumber"));
            dantitle.setTag(jsonObject);
        }catch (Exception e) {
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

}
