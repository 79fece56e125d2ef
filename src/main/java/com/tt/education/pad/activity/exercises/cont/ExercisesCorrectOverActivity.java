/*
 * Shows the end-of-correction screen: it inflates its data binding, wires the back image to finish
 * with RESULT_OK and puts the count from the taskNum extra into the message text.
 */
package com.tt.education.pad.activity.exercises.cont;

import android.os.Bundle;
import android.view.View;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.exercises.BaseExercises;
import com.tt.education.pad.databinding.ActivityExercisecorrectsoverBinding;

public class ExercisesCorrectOverActivity extends BaseExercises {

    private ActivityExercisecorrectsoverBinding binding;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = (ActivityExercisecorrectsoverBinding) getDataBinding(R.layout.activity_exercisecorrectsover);
        setContentView(binding);
        binding.cdImgFanhui.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ExercisesCorrectOverActivity.this.setResult(RESULT_OK);
                ExercisesCorrectOverActivity.this.finish();
            }
        });

        // The launching intent must carry extras, since getExtras() is null otherwise; a missing
        // taskNum key reads as 0.
        binding.tvDingzheng.setText("恭喜您订正了"+getIntent().getExtras().getInt("taskNum")+"题！");
    }
}
