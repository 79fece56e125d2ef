/*
 * Shows the activity_live_yunshu layout and nothing more; it holds no state and handles no events.
 */
package com.xy.zuoyebao.live;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xy.zuoyebao.R;

public class YunshuActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_yunshu);
    }
}
