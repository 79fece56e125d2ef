/*
 * Binds each upcoming or live lesson row. It sets the class type, course name and teacher name,
 * and picks a button label from the lesson's start time. It loads the teacher avatar as a circle
 * with Glide, falling back to the bundled head image. Each text is built with + "", so a null
 * value is shown as the text "null" rather than failing.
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

public class LiveLessonListAdapter extends BaseQuickAdapter<LiveLessonBean.ResultBean, BaseViewHolder> {
    public LiveLessonListAdapter(int layoutResId, @Nullable List<LiveLessonBean.ResultBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LiveLessonBean.ResultBean item) {
        helper.setText(R.id.livelesson_classType, item.getClassType() + "")
                .setText(R.id.livelesson_name, item.getCourseName() + "")
                .setText(R.id.livelesson_teachername, item.getTeacherName() + "")
                .setText(R.id.livelesson_statusname, getStatusname(item.getStartTime(), item.getEndTime()) == 0 ? "看一看" : "进入上课教室")
                .setText(R.id.livelesson_status, item.getContent());
        // TextUtils.isEmpty treats both null and "" as missing, so either case loads R.mipmap.head
        // instead of a URL.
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
     * Gets the current date string from BaseTimeFragment and passes it with starttime to
     * getClassStrat10. A return of 1 gives 0, and any other return gives 1. The endtime argument
     * takes no part in the result.
     */
    public int getStatusname(String starttime, String endtime) {
        int status = 0;
        String nowDate = BaseTimeFragment.getCurrentDateString(null);
        if (BaseTimeFragment.getClassStrat10(nowDate, starttime) == 1) {
            status = 0;//看一看
        } else {
            status = 1;//进入上课教室
        }
        return status;
    }
}
