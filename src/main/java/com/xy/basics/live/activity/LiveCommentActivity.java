/*
 * Inflates the live comment layout when the screen is created; it keeps no state and handles no
 * input beyond that.
 */
package com.xy.basics.live.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.xy.basics.R;

public class LiveCommentActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_comment_basics);
    }

}
