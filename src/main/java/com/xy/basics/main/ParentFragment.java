/*
 * Base fragment that fills a shared header (avatar, nickname, school, points, clock) from the user
 * JSON held by activity.dataApp each time it resumes. onResume starts a clock loop, looks up the
 * header views in the subclass's layout, and fills the ones that exist. It then calls
 * getResultPoint, and onPause stops the clock. Subclasses must set activity before onResume, since
 * onResume and getResultPoint both use it.
 */
package com.xy.basics.main;

import android.graphics.drawable.AnimationDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.xy.basics.R;
import com.xy.basics.annex.CircleImageView;
import com.xy.basics.annex.JsonHttpResponseHandler2;
import com.xy.basics.annex.TwitterRestClient;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ParentFragment extends Fragment {

    /**
     * Not assigned in this class; MassageFragment sets it in onCreateView.
     */
    public MainActivity activity;
    public JSONObject user;
    private CircleImageView faceImage;
    private TextView nameLab;
    private TextView pointrecordLab;
    private TextView timeLab;
    private TextView schoolLab;

    /**
     * Bound to the looper of the thread that creates the fragment, so the clock updates run on
     * that thread.
     */
    Handler timepieceHandler = new Handler();
    Runnable timepieceRunnable= new Runnable() {
        @Override
        public void run() {
            // 24-hour time such as 14:05, refreshed every second; the loop keeps reposting itself
            // until onPause removes the callback.
            SimpleDateFormat formatter = new SimpleDateFormat("HH:mm");
            Date curDate = new Date(System.currentTimeMillis());
            String str = formatter.format(curDate);
            if (timeLab != null) {
                timeLab.setText(str);
            }
            timepieceHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Cached in memory and on disk and rotated by EXIF data; it is protected so subclass rows
     * reuse it for their images.
     */
    protected DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .considerExifParams(true).build();


    @Override
    public void onResume() {
        super.onResume();
        // The first tick comes after 1 ms, so the time shows at once.
        timepieceHandler.postDelayed(timepieceRunnable, 1);
        try {
            user = activity.dataApp.getUser_2();
            View view = this.getView();

            // Any id absent from the subclass's layout gives null here, which is why each label is
            // null-checked before it is filled.
            faceImage = (CircleImageView) view.findViewById(R.id.faceImg);
            nameLab = (TextView) view.findViewById(R.id.nameLab);
            pointrecordLab = (TextView) view.findViewById(R.id.pointrecordLab);
            timeLab = (TextView) view.findViewById(R.id.timeLab);
            schoolLab = (TextView) view.findViewById(R.id.schoolLab);

            if (faceImage != null) {
                if (user.has("ossHead") && user.getString("ossHead") != null) {
                    String faceImageUrl = user.getString("ossHead");
                    ImageLoader.getInstance().displayImage(faceImageUrl, faceImage, options, null);
                } else {
                    faceImage.setImageResource(R.mipmap.head_basics);
                }
            }

            if (nameLab != null) {
                if (user.has("nickName") && user.getString("nickName") != null) {
                    nameLab.setText(user.getString("nickName"));
                } else {
                    nameLab.setText("");
                }
            }

            if (schoolLab != null) {
                if (user.has("school")) {
                    // school must be an object with a name; otherwise getJSONObject or getString
                    // throws and the catch below handles it.
                    schoolLab.setText(user.getJSONObject("school").getString("name"));
                } else {
                    schoolLab.setText("");
                }
            }

        } catch (Exception e) {
            // A failure leaves the later labels untouched; getResultPoint still runs because it
            // sits outside the try.
            e.printStackTrace();
        }
        getResultPoint();
    }

    @Override
    public void onPause() {
        super.onPause();
        timepieceHandler.removeCallbacks(timepieceRunnable);
    }

    private void getResultPoint() {
        try {
            // Nothing is requested without a user, for example when getUser_2 returned null.
            if (user == null) return;
            HashMap<String, String> params = new HashMap<String, String>();
            TwitterRestClient.post(activity,"refreshPoint",params,new JsonHttpResponseHandler2(){
                @Override
                public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                    try {
                        // Any other status value leaves both the stored user and the label
                        // unchanged.
                        if (response.getInt("status") == 200) {
                            // remember the previous value so a change can be detected after the update
                            int oldPoint = user.optInt("pointrecord");
                            user.put("pointrecord", response.getInt("pointrecord"));
                            activity.dataApp.setUser(user);
                            if (pointrecordLab != null) {
                                // The label is rewritten when the count changed, or when it is
                                // still empty. Old 15 and new 20 shows "20". Old 20 and new 20
                                // keeps the current text unless the label was empty, as on a
                                // freshly inflated view. optInt gives 0 for a missing key.
                                if (oldPoint != response.getInt("pointrecord")) {
                                    pointrecordLab.setText("" + response.getInt("pointrecord"));
                                } else {
                                    if (TextUtils.isEmpty(pointrecordLab.getText().toString())) {
                                        pointrecordLab.setText("" + response.getInt("pointrecord"));
                                    }
                                }
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * imgId must reference an animation-list drawable; any other drawable makes the cast throw
     * ClassCastException, which is not caught here.
     */
    public void imageAnimation(ImageView imgView,int imgId){
        imgView.setImageResource(imgId);
        AnimationDrawable anim = (AnimationDrawable)imgView.getDrawable();
        anim.start();
    }

}
