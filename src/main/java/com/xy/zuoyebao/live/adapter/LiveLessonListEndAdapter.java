/*
 * Binds each finished lesson row with the class type, course name, teacher name and a
 * circle-cropped teacher avatar. Unlike the live list, it shows no status label. Instead it
 * registers the comment and playback views as child click targets, so taps reach whatever
 * child-click listener the owner sets on this adapter. Null text fields are shown as "null"
 * because of the + "" concatenation.
 */
package com.xy.zuoyebao.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.zuoyebao.R;
import com.xy.basics.live.bean.LiveLessonBean;
import com.xy.zuoyebao.live.fragment.BaseTimeFragment;

import java.util.List;

public class LiveLessonListEndAdapter extends BaseQuickAdapter<LiveLessonBean.ResultBean, BaseViewHolder> {
    public LiveLessonListEndAdapter(int layoutResId, @Nullable List<LiveLessonBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveLessonBean.ResultBean item) {
        helper.setText(R.id.livelesson_classType, item.getClassType() + "")
                .setText(R.id.livelesson_name, item.getCourseName() + "")
                .setText(R.id.livelesson_teachername, item.getTeacherName() + "")
                .addOnClickListener(R.id.livelesson_comment)
                .addOnClickListener(R.id.livelesson_playback);
        // Both null and empty avatar values fall back to the bundled head image.
        if (!TextUtils.isEmpty(item.getTeacherAvatar())) {
            Glide.with(mContext)
                    .load(item.getTeacherAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        } else {
            Glide.with(mContext)
                    .load(R.mipmap.head)
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }
    }

    /**
     * Returns 0 when BaseTimeFragment.getClassStrat10 reports 1 for the current date against
     * starttime, and 1 otherwise. endtime does not affect the result.
     */
    private int getStatusname(String starttime, String endtime) {
        int status = 0;
        String nowDate = BaseTimeFragment.getCurrentDateString(null);
        if (BaseTimeFragment.getClassStrat10(nowDate, starttime) == 1) {
            status = 0;
        } else {
            status = 1;
        }
        return status;
    }
}
