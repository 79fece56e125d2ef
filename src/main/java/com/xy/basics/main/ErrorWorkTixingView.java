/*
 * Shows a name with error and correct counts drawn from a JSON record, and keeps the record on the
 * title view as its tag. Only the one-argument constructor inflates the layout and resolves the
 * three text views that init writes.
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

public class ErrorWorkTixingView extends LinearLayout {

    private TextView tititle;

    private TextView tierror;

    private TextView tiright;

    public ErrorWorkTixingView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.error_work_tixing_view_basics,this, true);
        tititle = (TextView) findViewById(R.id.tititle);
        tierror = (TextView) findViewById(R.id.tierror);
        tiright = (TextView) findViewById(R.id.tiright);
    }

    public ErrorWorkTixingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(JSONObject jsonObject) {
        try {
            tititle.setText(jsonObject.getString("name"));
            // The "" prefix turns each count into text, so setText(CharSequence) is chosen over
            // the resource-id overload. If any key is absent, the later views keep their previous
            // text and the exception is just logged.
            tierror.setText(""+jsonObject.getInt("errorNumber"));
            tiright.setText(""+jsonObject.getInt("correctNumber"));
            tititle.setTag(jsonObject);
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
