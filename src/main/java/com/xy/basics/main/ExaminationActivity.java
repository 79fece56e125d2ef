/*
 * Screen that puts a new ExaminationFragment into examination_fragment_container and keeps the
 * instance from DataApplicationJichu.getInstance() in a public dataApp field. setContentView runs
 * first, so the container view exists when the committed transaction is carried out.
 */
package com.xy.basics.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.xy.basics.R;
import com.xy.basics.examination.ExaminationFragment;

public class ExaminationActivity extends WorkListBaseActivity {

    public DataApplicationJichu dataApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_examination_basics);
        dataApp = DataApplicationJichu.getInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        ExaminationFragment examinationFragment = new ExaminationFragment();
        transaction.add(R.id.examination_fragment_container, examinationFragment);
        transaction.commit();
    }
}
