/*
 * Base fragment offering helpers over "yyyy-MM-dd HH:mm:ss" timestamp strings: formatting the
 * current time, classifying how far ahead a start time lies, and ordering two times. The two
 * parsing helpers report a failed parse by printing the stack trace and returning 0 rather than
 * throwing.
 */
package com.xy.zuoyebao.live.fragment;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class BaseTimeFragment extends Fragment {
    public BaseTimeFragment() {
    }

    /**
     * A null or empty pattern falls back to the full date-time pattern, and the current time is
     * formatted in the default locale and time zone.
     */
    public static String getCurrentDateString(String patternStr) {
        String pattern = patternStr;
        if (TextUtils.isEmpty(patternStr)) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(pattern);
        return sdf.format(new Date());
    }

    public static int getClassStrat10(String thistime, String starttime) {

        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        long diff = 0;
        try {
            Date d1 = df.parse(thistime);
            Date d2 = df.parse(starttime);
            long now = d1.getTime();       // 获取当前毫秒数
            long first = d2.getTime();      // 另一时刻的毫秒数
            diff = first - now;

            // Returns 1 only when the start lies strictly more than 10 minutes after thistime: a
            // gap of 601,000 ms gives 1, while exactly 600,000 ms or any start already in the past
            // gives 2.
            if (diff > 10L * 60 * 1000) {
                return 1;
            } else {
                return 2;
            }
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        return 0;
    }
    public int getTimeCompareSize(String  startTime,String  endTime){

        int i=0;
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        try {
            Date now =df.parse(startTime);

            Date date=df.parse(endTime);

            // Result 1 means endTime is earlier than startTime, 2 means equal and 3 means later; i
            // stays 0 when either string fails to parse.
            if(date.getTime()<now.getTime()){
                i=1;
            }else if(date.getTime()==now.getTime()){
                i=2;
            }else if(date.getTime()>now.getTime()){
                i=3;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return i;
    }

}
