/*
 * Home fragment whose examination and oral-language tiles each start their own activity, with
 * getActivity() as the Intent's context. onCreateView inflates the layout, wires the three tile
 * listeners and stores the host in the inherited activity field.
 */
package com.xy.basics.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.xy.basics.R;

public class HomeFragment extends ParentFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passing false keeps the inflater from adding the view to container; the fragment manager
        // attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_home_basics, container, false);

        // The cast requires the fragment to be hosted by a MainActivity; any other host throws
        // ClassCastException here.
        activity = (MainActivity) getActivity();

        view.findViewById(R.id.home_examination).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoexamination();
            }
        });

        view.findViewById(R.id.home_orallanguage).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotoorallanguage();
            }
        });
        view.findViewById(R.id.home_live).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                gotolive();
            }
        });
        return view;
    }
    @Override
    public void onResume() {
        super.onResume();
    }

    public void gotoexamination(){
        Intent intent = new Intent(this.getActivity(), ExaminationActivity.class);
        startActivity(intent);
    }

    public void gotoorallanguage(){
        Intent intent = new Intent(this.getActivity(), OralLanguageActivity.class);
        startActivity(intent);
    }

    public void gotolive(){
    }


}
