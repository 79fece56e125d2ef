/*
 * Shows the activity_practice_result layout through a data binding kept in a field; init runs
 * after setContentView and has an empty body.
 */
package com.tt.education.pad.activity.home;

import android.os.Bundle;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.databinding.ActivityPracticeResultBinding;

public class PracticeResultActivity extends BaseActivity {

    private ActivityPracticeResultBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ActivityPracticeResultBinding) getDataBinding(R.layout.activity_practice_result);
        setContentView(binding);

        init();
    }


    private void init() {

    }



}
