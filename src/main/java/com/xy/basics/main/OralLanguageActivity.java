/*
 * Screen that adds a new IndexFragment to orallanguage_fragment_container after setting its
 * layout, and keeps the instance from DataApplicationJichu.getInstance() in a public dataApp
 * field.
 */
package com.xy.basics.main;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import com.xy.basics.R;

public class OralLanguageActivity extends WorkListBaseActivity {

    public DataApplicationJichu dataApp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oral_language_basics);
        dataApp = DataApplicationJichu.getInstance();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        final IndexFragment indexFragment = new IndexFragment();
        transaction.add(R.id.orallanguage_fragment_container, indexFragment);
        transaction.commit();
    }
}
