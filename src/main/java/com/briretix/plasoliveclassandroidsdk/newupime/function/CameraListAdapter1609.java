/*
 * Keeps the strip's members in a list keyed by login name and turns adds, updates and removes into
 * item notifications; duplicates never enter because every add looks the name up first. Tiles are
 * made with the helper set beforehand, so setCameraVideoViewHelper1609 must run before the first
 * tile is created. getUsers returns the live list, so changes made through it send no
 * notifications.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.briretix.plasoliveclassandroidsdk.newupime.User1609;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609;

import java.util.ArrayList;
import java.util.List;

/**
 * The members of the camera strip, by login name, in the order Dart added them. It only keeps the data and makes
 * the tiles; the camera list lays the tiles out itself from the change notifications.
 */
public class CameraListAdapter1609 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<User1609> users = new ArrayList<>();
    private CameraVideoViewHelper1609 helper;

    public void setCameraVideoViewHelper1609(CameraVideoViewHelper1609 helper) {
        this.helper = helper;
    }

    public List<User1609> getUsers() {
        return users;
    }

    public User1609 getItem(int position) {
        return users.get(position);
    }

    /**
     * Linear search by login name, -1 when absent; every stored member's login name is
     * dereferenced, so it must not be null.
     */
    private int indexOf(String loginName) {
        for (int i = 0; i < users.size(); i++) {
            if (users.get(i).getLoginName().equals(loginName)) return i;
        }
        return -1;
    }

    /** New members are appended; one already here is updated in place. */
    public void onAddData(List<User1609> list) {
        for (User1609 user : list) {
            int i = indexOf(user.getLoginName());
            if (i >= 0) {
                // Replaces the whole object rather than merging fields, and reports a change at
                // the same position.
                users.set(i, user);
                notifyItemRangeChanged(i, 1, user);
            } else {
                users.add(user);
                // The position is taken after the add, so the first member goes in at 0.
                notifyItemRangeInserted(users.size() - 1, 1);
            }
        }
    }

    public void onUpdateData(User1609 user) {
        int i = indexOf(user.getLoginName());
        if (i >= 0) {
            users.set(i, user);
            notifyItemRangeChanged(i, 1, user);
        }
    }

    /**
     * Names not in the list are ignored; each removal shifts later positions and each name is
     * looked up afresh, so no stale index is used.
     */
    public void onRemoveData(List<String> loginNames) {
        for (String loginName : loginNames) {
            int i = indexOf(loginName);
            if (i >= 0) {
                users.remove(i);
                notifyItemRangeRemoved(i, 1);
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        CameraVideoView1609 view = new CameraVideoView1609(parent.getContext());
        // Zero size at creation; the camera list gives tiles their real size when it lays them
        // out.
        view.setLayoutParams(new ViewGroup.LayoutParams(0, 0));
        view.setHelper(helper);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((CameraVideoView1609) holder.itemView).bind(users.get(position));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
