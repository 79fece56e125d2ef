/*
 * Keeps a horizontal strip of camera tiles (mLlCameraList inside a CameraScrollView) in step with
 * a CameraListAdapter1609 that serves only as a data source. mDataObserver turns the adapter's
 * change notifications into direct creation, insertion, removal and sizing of CameraVideoView1609
 * children. In onActivityCreated, SubjectManager streams for added, updated and removed users,
 * header-location info and camera-zone changes are observed on the main thread, routed to the
 * adapter or to views found by uid, and disposed at ON_DESTROY. The helper's full-screen callbacks
 * take a user out of the strip on entry and put them back on exit, by removing them from or adding
 * them to the adapter. Tile sizes come from a camera size read in a posted runnable, so they stay
 * 0 until that runnable has run.
 */
package com.briretix.plasoliveclassandroidsdk.newupime.function;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import autodispose2.AutoDispose;
import autodispose2.androidx.lifecycle.AndroidLifecycleScopeProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.briretix.Globals;
import cn.briretix.bridge.AVManager;
import cn.briretix.bridge.SubjectManager;
import cn.briretix.server.req.control.HeaderLocRequest;

import com.briretix.plasoliveclassandroidsdk.R;
import com.briretix.plasoliveclassandroidsdk.R2;
import com.briretix.plasoliveclassandroidsdk.newupime.FlutterUpimeActivity;
import com.briretix.plasoliveclassandroidsdk.newupime.HeaderLocInfo;
import com.briretix.plasoliveclassandroidsdk.newupime.HeaderManager;
import com.briretix.plasoliveclassandroidsdk.newupime.User1609;
import com.briretix.plasoliveclassandroidsdk.newupime.layout.ILayoutHandler;
import com.briretix.plasoliveclassandroidsdk.view.CameraScrollView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoView1609;
import com.briretix.plasoliveclassandroidsdk.view.v2.CameraVideoViewHelper;
import com.briretix.plogger.upime.UpimeLog;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class CameraListFragment extends Fragment implements View.OnClickListener, CameraVideoViewHelper1609.Callback {

    /**
     * Built from the runtime class, so a subclass logs under its own name.
     */
    private String TAG = getClass().getSimpleName();

    /**
     * These three views are bound in onCreateView and released by the unbinder in onDetach.
     */
    @BindView(R2.id.ll_camera_list)
    LinearLayout mLlCameraList;
    @BindView(R2.id.cs_view)
    CameraScrollView mCsView;
    @BindView(R2.id.fl_scroll)
    FrameLayout mFlScroll;

    /**
     * Only its user list, getItem and onCreateViewHolder are used; its views go straight into
     * mLlCameraList, not into a RecyclerView.
     */
    private CameraListAdapter1609 cameraListAdapter;
    private Unbinder unbinder;
    /**
     * Set only when the host is a FlutterUpimeActivity; the runnable posted in onViewCreated
     * dereferences it.
     */
    private FlutterUpimeActivity mActivity;
    private View view;

    /**
     * Camera area size from the layout handler; each stays 0 until the runnable posted in
     * onViewCreated sets it, and measureView reads both.
     */
    private int mMatchParentWidth = 0;
    private int mMatchParentHeight = 0;

    /**
     * The host activity when it implements the contract; set to null in onDetach.
     */
    private AudioClassRightContract contract;
    /**
     * Posts run after the current main-thread message, so deferred work sees the layout params
     * applied in the same pass.
     */
    private Handler mHandler = new Handler();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        FragmentActivity activity = getActivity();
        if (activity instanceof AudioClassRightContract) {
            contract = (AudioClassRightContract) activity;
        }
        if (activity instanceof FlutterUpimeActivity) {
            mActivity = (FlutterUpimeActivity) activity;
        }
    }

    @Override
    public void onDetach() {
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDetach();
        contract = null;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState
    ) {
        // Kept in a field so setCameraListViewVisible can hide the whole fragment root.
        view = inflater.inflate(R.layout.fragment_camera_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        //初始化布局参数
        view.post(() -> {
            ILayoutHandler layoutHandler = mActivity.getLayoutHandler();
            // If the handler or its size is null, the fields keep their earlier values, which
            // start at 0.
            if (layoutHandler != null && layoutHandler.getCameraSize() != null) {
                Size size = layoutHandler.getCameraSize();
                mMatchParentWidth = size.getWidth();
                mMatchParentHeight = size.getHeight();
            }
        });

        // Each scroll re-checks whether the right-scroll overlay should still show.
        mCsView.setScrollViewListener(new CameraScrollView.ScrollViewListener() {
            @Override
            public void onScrollChanged(HorizontalScrollView scrollView, int x, int y, int oldx, int oldy) {
                showRight();
            }
        });

        // Tapping the overlay scrolls right by one tile; it does nothing while hidden or already
        // at the right end.
        mFlScroll.setOnClickListener((View v) -> {
            if (v.getVisibility() == View.INVISIBLE) {
                return;
            }
            if (mCsView.canScrollRight()) {
                // All tiles get the same width from measureView, so one step moves exactly one
                // tile; with no children the step is 0.
                mCsView.smoothScrollBy(getSingleCameraWidth(), 0);
            }
        });
    }


    /**
     * Width of the first tile, or 0 when the strip is empty or not yet laid out.
     */
    private int getSingleCameraWidth() {
        View childAt = mLlCameraList.getChildAt(0);
        if (childAt != null) {
            return childAt.getWidth();
        }
        return 0;
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        UpimeLog.i(TAG, "onHiddenChanged:" + hidden);
    }

    /**
     * Looks in the strip first, then among the helper's views (such as a full-screen tile), and
     * logs an error if neither holds the uid.
     */
    private void updateUserStatusByUid(User1609 user) {
        CameraVideoView1609 view = getCameraVideoView(user.getUid());
        if (view != null) {
            view.changeUserStatus1609();
        } else {
            view = contract.getCameraVideoHelper1609().getCameraVideoView(user.getUid());
            if (view != null) {
                view.changeUserStatus1609();
            } else {
                UpimeLog.e(TAG, "update info " + user.getLoginName() + " is null.");
            }
        }
    }

    /**
     * Same lookup order as the User1609 overload, but it applies the header location to the tile
     * instead of refreshing status.
     */
    private void updateUserStatusByUid(HeaderLocInfo headerLocInfo) {
        CameraVideoView1609 view = getCameraVideoView(headerLocInfo.uid);
        if (view != null) {
            view.recLocView(headerLocInfo);
        } else {
            view = contract.getCameraVideoHelper1609().getCameraVideoView(headerLocInfo.uid);
            if (view != null) {
                view.recLocView(headerLocInfo);
            } else {
                UpimeLog.e(TAG, "get " + headerLocInfo.uid + " header is null.");
            }
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must run before the subscriptions, because each subscriber lambda dereferences
        // cameraListAdapter.
        initVideoListView();
        // Work is subscribed on io and observed on the main thread, so the adapter and views are
        // only touched on the UI thread; AutoDispose ends each stream at ON_DESTROY.
        SubjectManager.getInstance().subjectAddUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> cameraListAdapter.onAddData(list));

        SubjectManager.getInstance().subjectUpdateUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(user -> cameraListAdapter.onUpdateData(user));

        SubjectManager.getInstance().subjectRemoveUsers()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(list -> cameraListAdapter.onRemoveData(list));

        // Location updates skip the adapter and go straight to the tile matched by uid.
        SubjectManager.getInstance().subjectLocHeaderInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(headerLocInfo -> updateUserStatusByUid(headerLocInfo));

        SubjectManager.getInstance().subjectCamZoneChange()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .to(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(this, Lifecycle.Event.ON_DESTROY)))
                .subscribe(o -> {
                    ViewGroup fullScreenContainer = contract.getCameraVideoHelper1609().getFullScreenContainer();
                    // Children are copied out first, so updateLocView cannot disturb the loop if
                    // it changes the container.
                    List<CameraVideoView1609> childList = new ArrayList<>();
                    for (int i = 0; i < fullScreenContainer.getChildCount(); i++) {
                        View childAt = fullScreenContainer.getChildAt(i);
                        // Every child of the full-screen container must be a CameraVideoView1609,
                        // or this cast throws ClassCastException.
                        CameraVideoView1609 upimeCameraVideoView = (CameraVideoView1609) childAt;
                        childList.add(upimeCameraVideoView);
                    }
                    for (int i = 0; i < childList.size(); i++) {
                        childList.get(i).updateLocView();
                    }

                });
    }

    @Override
    public void onResume() {
        super.onResume();
        UpimeLog.i(TAG, "onResume");
    }

    private void initVideoListView() {
        // Setting this fragment as the helper's callback sends full-screen enter and exit events
        // here; without a contract or helper, the adapter runs with no helper.
        cameraListAdapter = new CameraListAdapter1609();
        if (contract != null) {
            CameraVideoViewHelper1609 cameraVideoViewHelper1609 = contract.getCameraVideoHelper1609();
            if (cameraVideoViewHelper1609 != null) {
                cameraVideoViewHelper1609.setCallback(this);
                cameraListAdapter.setCameraVideoViewHelper1609(cameraVideoViewHelper1609);
            }
        }
        // Registered before any subscription can deliver data, so no early change is lost.
        cameraListAdapter.registerAdapterDataObserver(mDataObserver);
        setCameraListViewVisible();
    }


    /** The strip shows in classes with video; an audio class has no cameras. */
    private void setCameraListViewVisible() {
        if (view != null) {
            view.setVisibility(Globals.INSTANCE.isAudio() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in initVideoListView.
        cameraListAdapter.unregisterAdapterDataObserver(mDataObserver);
        super.onDestroy();
    }

    /**
     * Translates adapter notifications into direct edits of mLlCameraList, since no RecyclerView
     * lays out the items.
     */
    private RecyclerView.AdapterDataObserver mDataObserver = new RecyclerView.AdapterDataObserver() {

        @Override
        public void onChanged() {
            UpimeLog.i(TAG, "onChanged");
            mHandler.post(() -> reMeasureView());
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
            UpimeLog.i(TAG, "onItemRangeChanged payload positionStart:" + positionStart + ",itemCount:" + itemCount);
            reMeasureView();
            checkCameraSize();
            showRightDelay();
            if (payload instanceof User1609) {
                User1609 user = (User1609) payload;
                Log.d(TAG, "onItemRangeChanged: " + user.toString());
                updateUserStatusByUid(user);
            }
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            UpimeLog.i(TAG, "onItemRangeInserted positionStart:" + positionStart + ",itemCount:" + itemCount);
            // Each new position gets a tile; for example, positionStart 2 and itemCount 3 call
            // addViewIndex for 2, 3 and 4.
            for (int i = 0; i < itemCount; i++) {
                addViewIndex(i + positionStart);
            }
            reMeasureView();
            checkCameraSize();
            showRightDelay();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            UpimeLog.i(TAG, "onItemRangeRemoved positionStart:" + positionStart + ",itemCount:" + itemCount);
            checkCameraSize();
            reMeasureView();
            showRightDelay();
        }
    };

    private void showRightDelay() {
        // Posted so that canScrollRight sees tile widths after the layout pass set off by the new
        // layout params.
        mHandler.post(() -> {
            showRight();
        });
    }

    private void showRight() {
        // Scroll callbacks or posted runnables can run after the bound views are cleared, hence
        // the null checks.
        if (mFlScroll == null) {
            return;
        }
        if (mCsView != null && mCsView.canScrollRight()) {
            mFlScroll.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the overlay's space in the layout, and the click
            // listener ignores it in this state.
            mFlScroll.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Removes each tile whose user is null or whose login name matches no adapter user; it
     * compares every child with every user.
     */
    public void checkCameraSize() {
        if (cameraListAdapter == null) {
            return;
        }
        int size = cameraListAdapter.getUsers().size();
        int childCount = mLlCameraList.getChildCount();
        List<View> needDelete = new ArrayList<>();
        for (int i = 0; i < childCount; i++) {
            // Every child must be a CameraVideoView, or this cast throws.
            CameraVideoView childAt = (CameraVideoView) mLlCameraList.getChildAt(i);
            User1609 user = null;
            if (childAt instanceof CameraVideoView1609) {
                user = ((CameraVideoView1609) childAt).mUser1609;
            }
            if (user != null) {
                boolean exist = false;
                for (int j = 0; j < size; j++) {
                    User1609 user1609 = cameraListAdapter.getUsers().get(j);
                    if (user.getLoginName().equals(user1609.getLoginName())) {
                        exist = true;
                        break;
                    }
                }
                if (!exist) {
                    needDelete.add(childAt);
                }
            } else {
                needDelete.add(childAt);
            }
        }
        // Removal waits until the scan ends, so indices do not shift while children are still
        // being read.
        for (View view : needDelete) {
            mLlCameraList.removeView(view);
        }
    }

    private void reMeasureView() {
        int childCount = mLlCameraList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = mLlCameraList.getChildAt(i);
            measureView(childAt);
        }
    }

    /**
     * Indexes past the adapter's count are ignored; a user who already has a tile (same login
     * name) reuses it, so no duplicate tile is added.
     */
    private void addViewIndex(int index) {
        if (index >= cameraListAdapter.getItemCount()) {
            return;
        }
        User1609 user1609 = cameraListAdapter.getItem(index);
        CameraVideoView1609 view = findUserCamera(user1609);
        boolean needAdd = view == null;
        if (needAdd) {
            // New tiles come from the adapter's onCreateViewHolder with view type 0, and only its
            // itemView is kept.
            RecyclerView.ViewHolder viewHolder = cameraListAdapter.onCreateViewHolder(mLlCameraList, 0);
            view = (CameraVideoView1609) viewHolder.itemView;
        }
        measureView(view);
        if (needAdd) {
            try {
                // Inserts at the adapter position when the strip is long enough, otherwise
                // appends; for example, with 2 children and index 5 the tile lands at position 2.
                if (mLlCameraList.getChildCount() > index) {
                    mLlCameraList.addView(view, index);
                } else {
                    mLlCameraList.addView(view);
                }
            } catch (IndexOutOfBoundsException e) {
                mLlCameraList.addView(view);
                e.printStackTrace();
            }
        }
        // Reused tiles are not re-bound, but their video view and status are still refreshed.
        bindViewData(user1609, view, needAdd);
    }

    /**
     * Picks the video source: the remote camera's stream when one exists, otherwise the user's
     * own; a zero or negative id leaves the tile's video unchanged.
     */
    private void bindViewData(User1609 user1609, CameraVideoView1609 view, boolean needAdd) {
        if (needAdd) {
            view.bind(user1609);
        }
        if (user1609.existRemoteCam()) {
            //有远程设备的时候就不展示本端信息
            if (user1609.mCamUid > 0) {
                view.setVideoView1609(AVManager.getInstance().getVideoView(user1609.mCamUid));
                view.changeUserStatus1609();
            }
        } else {
            if (user1609.mUid > 0) {
                view.setVideoView1609(AVManager.getInstance().getVideoView(user1609));
                view.changeUserStatus1609();
            }
        }
    }

    /**
     * @return 如果返回null 就是没有找到这个人的摄像头
     */
    private CameraVideoView1609 findUserCamera(User1609 user1609) {
        // A null user never matches a tile.
        if (user1609 == null) {
            return null;
        }
        int childCount = mLlCameraList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CameraVideoView1609 view = (CameraVideoView1609) mLlCameraList.getChildAt(i);
            if (view != null) {
                // Matches on login name, the same key checkCameraSize uses to decide which tiles
                // to keep.
                if (view.mUser1609.getLoginName().equals(user1609.mLoginName)) {
                    return view;
                }
            }
        }
        return null;
    }

    /**
     * 平板上8到13个人的情况按人数均分宽度，否则按16:9计算宽度
     */
    private void measureView(View view) {
        // The count is taken from the adapter's users, not from the strip's children, so every
        // tile gets the same size.
        List<User1609> users = cameraListAdapter.getUsers();
        int itemCount = 0;
        if (users != null) {
            itemCount = users.size();
        }
        UpimeLog.i(TAG, "item count:" + itemCount);
        // True for 8 through 13 users inclusive.
        boolean condition = itemCount > 7 && itemCount < 14;
        if (condition && getContext() != null && Globals.INSTANCE.isPad(getContext())) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // For example, width 1200 with 10 users gives 120 per tile, with integer division
            // truncating any remainder.
            layoutParams.width = mMatchParentWidth / itemCount;
            layoutParams.height = mMatchParentHeight;
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // For example, height 180 gives 180 / 9 * 16 = 320; height 0 gives width 0.
            layoutParams.width = (int) Math.round(mMatchParentHeight / 9d * 16d);
            layoutParams.height = mMatchParentHeight;
            view.setLayoutParams(layoutParams);
        }
    }

    public void showCamera(boolean isClassSelf) {
    }

    @Override
    public void onExitFullScreen(CameraVideoView videoView, boolean needFresh) {
        UpimeLog.e(TAG, "onExitFullScreen: " + needFresh);
        if (needFresh && videoView instanceof CameraVideoView1609) {
            CameraVideoView1609 view = (CameraVideoView1609) videoView;
            sendUpTouchEvent(view);
        }
        if (cameraListAdapter != null) {
            // The tile's tag must hold a User1609 or null, or this cast throws.
            User1609 user1609 = (User1609) videoView.getTag();
            ArrayList<User1609> userLists = new ArrayList<>();
            userLists.add(user1609);
            if (user1609 != null) {
                cameraListAdapter.onAddData(userLists);
            }
        }
    }

    public void sendUpTouchEvent(CameraVideoView1609 view) {
        // Only a current user who is a manager sends the request, with this tile's uid and all
        // four bounds set to 0.
        if (HeaderManager.getInstance().getMe() != null && HeaderManager.getInstance().getMe().isManager()) {
            HeaderLocRequest headerLocRequest = new HeaderLocRequest();
            headerLocRequest.uid = view.mUser1609.getUid();
            headerLocRequest.left = 0d;
            headerLocRequest.top = 0d;
            headerLocRequest.width = 0d;
            headerLocRequest.height = 0d;
            headerLocRequest.send();
        }
    }

    @Override
    public void onEnterFullScreen(CameraVideoView videoView) {
        UpimeLog.i(TAG, "onEnterFullScreen. ");
        if (videoView instanceof CameraVideoView1609) {
            CameraVideoView1609 view = (CameraVideoView1609) videoView;
            view.changeUserStatus1609();
        }
        if (cameraListAdapter != null) {
            User1609 user1609 = (User1609) videoView.getTag();
            if (user1609 != null) {
                List<String> userLists = new ArrayList<>();
                userLists.add(user1609.getLoginName());
                cameraListAdapter.onRemoveData(userLists);
            }
        }
    }


    /**
     * Implemented by the host activity; this class calls only getCameraVideoHelper1609.
     */
    public interface AudioClassRightContract {

        /**
         * get Camera helper
         */
        CameraVideoViewHelper getCameraVideoHelper();

        CameraVideoViewHelper1609 getCameraVideoHelper1609();
    }

    /**
     * Returns the first tile whose user's uid or camera uid equals the given id, so a camera
     * stream is found by either id; returns null before the views are bound.
     */
    public CameraVideoView1609 getCameraVideoView(String uid) {
        if (mLlCameraList == null) {
            return null;
        }
        int childCount = mLlCameraList.getChildCount();
        for (int i = 0; i < childCount; i++) {
            CameraVideoView1609 child = (CameraVideoView1609) mLlCameraList.getChildAt(i);
            if (child.mUser1609 != null
                    && (child.mUser1609.getUid().equals(uid) || child.mUser1609.getCamUid().equals(uid))) {
                return child;
            }
        }
        return null;
    }

    @Override
    public void onClick(View v) {
    }
}
