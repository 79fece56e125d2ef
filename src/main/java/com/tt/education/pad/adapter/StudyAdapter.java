/*
 * Feeds an AdapterView with one text row per string in list, and colors each row by the matching
 * entry in listtype. Both lists are read at the same position, so listtype must be at least as
 * long as list.
 */
package com.tt.education.pad.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;

import java.util.List;

public class StudyAdapter extends BaseAdapter {

    private BaseActivity context;

    List<String> list;
    List<String> listtype;
    /**
     * Holds the text view of whichever row was built last; every getView call overwrites it.
     */
    private TextView txt_info;

    LayoutInflater layoutInflater;
    public StudyAdapter(BaseActivity context,List<String> list,List<String> listtype){
        this.context=context;
        layoutInflater=LayoutInflater.from(context);
        this.list=list;
        this.listtype=listtype;
    }

    //Item的总数
    @Override
    public int getCount() {
        return list.size();
    }

    //Item的内容
    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    //Item的id
    @Override
    public long getItemId(int position) {
        return position;
    }

    //Item的视图
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

            // A fresh row is inflated on every call, and the convertView passed in is not reused.
            convertView=layoutInflater.inflate(R.layout.item_study,parent,false);

            txt_info= (TextView) convertView.findViewById(R.id.txt_info);
            String s=list.get(position);

            // Only an entry equal to "出勤" gets #4D5364; every other value gets #F38057.
            if(listtype.get(position).equals("出勤")){
                txt_info.setTextColor(Color.parseColor("#4D5364"));
            }else{
                txt_info.setTextColor(Color.parseColor("#F38057"));
            }
            txt_info.setText(s);

        return convertView;
    }
}
