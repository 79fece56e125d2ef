/*
 * Only sets message_makeupinfo_basics as content; the "dic" extra sent by the message list is not
 * read in this class.
 */
package com.xy.basics.message;

import android.os.Bundle;

import com.xy.basics.R;
import com.xy.basics.main.ParentJichuActivity;

public class MakeupActivity extends ParentJichuActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_makeupinfo_basics);
    }
}
