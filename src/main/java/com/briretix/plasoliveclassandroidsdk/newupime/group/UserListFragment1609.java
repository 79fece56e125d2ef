/*
 * Shows a close button over a scrolling column of member names, each marked when the member also
 * appears among the camera users. The rows are rebuilt from scratch on every resume and every time
 * the fragment is unhidden, reading members from Globals and camera users from DataManager, so the
 * fragment keeps no copy of its own. Closing hides the fragment rather than removing it, so its
 * view stays and showing it again only triggers a refresh.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.group;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.briretix.Globals;
import cn.briretix.bridge.DataManager;
import cn.briretix.data.User;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.newupime.User1609;

import java.util.ArrayList;
import java.util.List;

/**
 * The member list (exec 5, the status bar's member button): the class's members from the launch, those on camera
 * marked; its close button hides it, and it is shown again when asked for.
 */
public class UserListFragment1609 extends Fragment {
    private LinearLayout list;

    public static UserListFragment1609 newInstance() {
        return new UserListFragment1609();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(R.color.live1609_panel);
        Button close = new Button(getContext());
        close.setId(R.id.btn_close_members_1609);
        close.setText(R.string.close);
        // commitAllowingStateLoss lets the hide go through even after the activity has saved its
        // state, at the cost of the hide being lost on restore.
        close.setOnClickListener(v -> getParentFragmentManager().beginTransaction().hide(this).commitAllowingStateLoss());
        root.addView(close);
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setId(R.id.ll_members_1609);
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            refresh();
        }
    }

    private void refresh() {
        // Null before the view has been created, so a visibility change that comes first does
        // nothing.
        if (list == null) {
            return;
        }
        // Old rows go first, so the early return below leaves an empty list rather than a stale
        // one.
        list.removeAllViews();
        // Login names of camera users; a member is marked only when its login name equals one of
        // them.
        List<String> onCamera = new ArrayList<>();
        for (User1609 user : DataManager.getInstance().getUsersOnCamera()) {
            onCamera.add(user.getLoginName());
        }
        List<User> users = Globals.INSTANCE.getUsers();
        if (users == null) {
            return;
        }
        for (User user : users) {
            TextView row = new TextView(getContext());
            row.setTextColor(getResources().getColor(R.color.live1609_text));
            String text = user.getName();
            if (onCamera.contains(user.getLoginName())) {
                text += "  " + getString(R.string.on_camera);
            }
            row.setText(text);
            list.addView(row);
        }
    }
}
