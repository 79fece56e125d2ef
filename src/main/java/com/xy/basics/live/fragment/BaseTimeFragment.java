/*
 * A Fragment base class offering date-string helpers for lesson timing. It provides the current
 * time as text, a check whether a start time is more than ten minutes away, and a three-way
 * comparison of two timestamps. The two comparison methods always parse with "yyyy-MM-dd HH:mm:ss"
 * in the default locale and time zone. They print parse failures and return 0 instead of throwing.
 */
package com.xy.basics.live.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseTimeFragment extends Fragment {

    /**
     * 默认格式：yyyy-MM-dd HH:mm:ss
     *
     * @param format  格式
     * @return String
     */
    public static String getCurrentDateString(String format){
        String mFormat = TextUtils.isEmpty(format) ? "yyyy-MM-dd HH:mm:ss" : format;
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // callers. Its pattern comes from applyPattern on the next line.
        SimpleDateFormat df = new SimpleDateFormat();
        df.applyPattern(mFormat);
        return df.format(new Date());
    }

    public static int getClassStrat10(String thistime,String starttime){
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date now = df.parse(thistime);
            Date date=df.parse(starttime);
            long l=date.getTime() - now.getTime();
            // The threshold is 10*60*1000 = 600000 ms. With now at 10:00:00, a start at 10:15:00
            // gives 900000 and returns 1. A start at 10:05:00, exactly 10:10:00, or one already
            // past (negative difference) returns 2.
            if(l>10*60*1000){
                return 1;//大于10分钟
            }else {
                return 2;//小于10分钟
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This is reached only when either string fails to parse in the fixed pattern.
        return 0;
    }

    /**
     * 比较两个时间大小
     * @param fistTime 被比较时间
     * @param lastTime 比较时间
     * @return 0：解析失败 1：last<first 2：last=first  3：last>first
     */
    public int getTimeCompareSize(String fistTime, String lastTime) {
        int resultSize = 0;
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date currentDate = formatter.parse(fistTime);
            Date lastDate = formatter.parse(lastTime);
            // For example, first 10:00:00 and last 09:00:00 gives 1; equal times give 2; last
            // 11:00:00 gives 3.
            if (lastDate.getTime() < currentDate.getTime()) {
                resultSize = 1;
            }else if (lastDate.getTime() == currentDate.getTime()) {
                resultSize = 2;
            }else if (lastDate.getTime() > currentDate.getTime()) {
                resultSize = 3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // This stays 0 when parsing failed, because the exception is caught before any branch
        // assigns a value.
        return resultSize;
    }
}
