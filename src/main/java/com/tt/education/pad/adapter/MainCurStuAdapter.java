/*
 * Supplies a list widget with the student list fetched once from BcUtils when the adapter is
 * built, and shows each student's name in one row. Tapping a row hands that student bean to the
 * saveStu callback given to the constructor, so the calling screen decides what choosing a student
 * does.
 */
package com.tt.education.pad.adapter;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.tt.education.pad.R;
import com.tt.education.pad.activity.BaseActivity;
import com.tt.education.pad.javabean.StudentUserInfoBean;
import com.tt.education.pad.utils.BcUtils;

import java.util.List;

public class MainCurStuAdapter extends BaseAdapter {
    LayoutInflater layoutInflater;
    List<StudentUserInfoBean> list;
    private BaseActivity context;
    private TextView name;
    private saveStu save;

    public MainCurStuAdapter(BaseActivity context, saveStu save) {
        this.context = context;
        this.save = save;
        layoutInflater = LayoutInflater.from(context);
        // This one list reference is shared by getCount, getItem and getView, so all three read
        // the same list.
        list = BcUtils.getStudentUserInfoList();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position is used as the id, so ids follow the position rather than the student, and
        // they shift if the list is reordered.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = layoutInflater.inflate(R.layout.item_maincurstu, viewGroup, false);
        name = view.findViewById(R.id.txt_name);
        final StudentUserInfoBean stu = list.get(i);
        // Logs the student's toString on every row render, so scrolling produces one log line per
        // row shown.
        Log.i("学生名字", stu.toString());
        name.setText(stu.getStName());
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stu is captured when this row is built, so a tap reports the student at position
                // i when getView ran.
                save.save(stu);
            }
        });
        return view;
    }

    public interface saveStu {
        void save(StudentUserInfoBean stu);
    }
}
