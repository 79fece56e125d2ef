/*
 * Shows one image loaded from imgurl in the img view of task_fragment, or hides that view when
 * imgurl is the empty string.
 */
package com.tt.education.pad.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.tt.education.pad.R;
import com.tt.education.pad.utils.Tools;

public class Task06Fragment extends Fragment {

    /**
     * Only the exact empty string hides the image; a null value is not equal to "" and still goes
     * to the load branch.
     */
    String imgurl;

    public Task06Fragment(String imgurl) {
        this.imgurl = imgurl;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.task_fragment,container, false);
        ImageView tvShowImg = (ImageView) layout.findViewById(R.id.img);
        if("".equals(imgurl)){
            tvShowImg.setVisibility(View.GONE);
        }else{
            tvShowImg.setVisibility(View.VISIBLE);
            // Sizes the ImageView through Tools.setImageViewSize before Tools.loadImg fills it
            // from imgurl.
            Tools.setImageViewSize(getActivity(),tvShowImg);
            Tools.loadImg(getContext(), imgurl, tvShowImg);
        }
        return layout;
    }


}
