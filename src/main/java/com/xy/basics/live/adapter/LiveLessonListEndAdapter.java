/*
 * Binds each lesson result to a list row. Class type, course name and teacher name go into text
 * views. The comment and playback views get child-click listeners. The teacher avatar is loaded
 * with a circle crop through Glide, falling back to a bundled image.
 */
package com.xy.basics.live.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xy.basics.R;
import com.xy.basics.live.bean.LiveLessonBean;
import com.xy.basics.live.fragment.BaseTimeFragment;

import java.util.List;

import static com.bumptech.glide.request.RequestOptions.bitmapTransform;
import static com.xy.basics.live.fragment.BaseTimeFragment.getClassStrat10;

public class LiveLessonListEndAdapter extends BaseQuickAdapter<LiveLessonBean.ResultBean, BaseViewHolder> {

    public LiveLessonListEndAdapter(int layoutResId, @Nullable List<LiveLessonBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveLessonBean.ResultBean item) {
        // The "" + prefix turns a null getter result into the text "null" instead of passing null.
        // The two registered views report taps through the adapter's child-click callback, not the
        // row click.
        helper.setText(R.id.livelesson_classType, ""+item.getClassType())
                .setText(R.id.livelesson_name,""+item.getCourseName())
                .setText(R.id.livelesson_teachername,""+item.getTeacherName())
                .addOnClickListener(R.id.livelesson_comment)
                .addOnClickListener(R.id.livelesson_playback);

        // A null or empty avatar string loads the bundled head_basics image instead, so a recycled
        // row never keeps the previous teacher's picture. Both paths apply the same circle crop.
        if(!TextUtils.isEmpty(item.getTeacherAvatar())){
            Glide.with(mContext).load(item.getTeacherAvatar()).apply(bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }else{
            Glide.with(mContext).load(R.mipmap.head_basics).apply(bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.livelesson_teacherheader));
        }
    }

    /**
     * The result is 0 when getClassStrat10 returns 1 (class time more than ten minutes after now)
     * and 1 otherwise. For example, with now at 10:00:00, a class at 10:30:00 gives 0 and one at
     * 10:05:00 gives 1. A parse failure (0) also gives 1.
     */
    private int getStatusname(String classtime, String endtime){
        return getClassStrat10(BaseTimeFragment.getCurrentDateString(null),classtime)==1?0:1;
    }

}
