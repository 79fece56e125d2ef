package com.xy.zuoyebao.message;

import android.os.Bundle;

import com.xy.zuoyebao.R;
import com.xy.zuoyebao.main.ParentActivity;

/**补录信息
 *
 */
public class MakeupActivity extends ParentActivity{

    /**
     * Only inflates the layout; this screen holds no logic of its own.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.message_makeupinfo);
    }
}
