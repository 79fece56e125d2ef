/*
 * View that inflates its layout only in the one-argument constructor; the XML constructor adds no
 * children. init receives a JSON record but changes nothing, whatever it is given, including null.
 */
package com.xy.basics.main;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.xy.basics.R;

import org.json.JSONObject;

public class ErrorWorkCounticoView extends LinearLayout {
    public ErrorWorkCounticoView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.error_work_countico_view_basics,this, true);
    }

    public ErrorWorkCounticoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Log.e("---", "------");
    }

    public void init(JSONObject jsonObject) {

    }
}
