/*
 * A status-bar variant of StatusBar1609 that uses its own layout and opens popups or panels from
 * its buttons. The exit button, bound with a ButterKnife @OnClick, shows a new
 * ExitClassPopupWindow1609 anchored to the tapped view. Taps on the network, message and member
 * buttons reach onClick, which opens the network or message popup, or shows the user-list panel.
 * Each popup field is set to null when its popup is dismissed.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.view.View;
import android.widget.PopupWindow;

import butterknife.OnClick;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.newupime.ExitClassPopupWindow1609;
import com.briretix.plasoliveclassandroidsdk.newupime.group.UserListFragment1609;
import com.briretix.plasoliveclassandroidsdk.view.MessageAndFeedbackPopupWindow;
import com.briretix.plasoliveclassandroidsdk.view.NetworkStatusPopupWindow;

public class StatusBar1609T extends StatusBar1609 {

    private ExitClassPopupWindow1609 exitClassPopupWindow1609;

    @Override
    protected int getLayoutId() {
        return R.layout.layout_user_function_t;
    }

    @OnClick(R2.id.rlExit)
    public void exit(View view) {
        // Each tap builds a new popup; the reference is cleared on dismiss.
        exitClassPopupWindow1609 = new ExitClassPopupWindow1609(context);
        //显示定位在当前游标的位置
        exitClassPopupWindow1609.show(view);
        exitClassPopupWindow1609.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                exitClassPopupWindow1609 = null;
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The ids are checked one after another without else, so a view matching none of them does
        // nothing.
        int id = v.getId();
        if (R.id.llNetwork == id) {
            networkStatusPopupWindow = new NetworkStatusPopupWindow();
            // The popup is anchored to the parent of the tapped view rather than to the view
            // itself.
            networkStatusPopupWindow.show(getChildFragmentManager(), (View) v.getParent());
        }
        if (R.id.rlMessage == id) {
            messageAndFeedbackPopupWindow = new MessageAndFeedbackPopupWindow(context, isPad);
            messageAndFeedbackPopupWindow.show(v);
            messageAndFeedbackPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    messageAndFeedbackPopupWindow = null;
                }
            });
        }
        if (R.id.rlMember == id) {
            // The tag lets repeated taps reuse one panel: an existing one is only shown again, and
            // a new one is added to cl_function_container only when none exists, so panels never
            // stack.
            UserListFragment1609 userListFragment1609 = (UserListFragment1609) getFragmentManager().findFragmentByTag("UserListFragment1609");
            if (userListFragment1609 != null) {
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.translate_into, R.anim.translate_exit)
                        .show(userListFragment1609)
                        .commit();
            } else {
                UserListFragment1609 userListFragment = UserListFragment1609.newInstance();
                getFragmentManager()
                        .beginTransaction()
                        .setCustomAnimations(R.anim.translate_into, R.anim.translate_exit)
                        .add(R.id.cl_function_container, userListFragment, "UserListFragment1609")
                        .commit();
            }
        }
    }
}
