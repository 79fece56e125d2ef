package com.tt.education.pad.activity.examoriented;

import android.view.MotionEvent;
import android.view.View;
import androidx.viewpager.widget.ViewPager;
import com.tt.education.pad.activity.BaseActivity;

/**
 * 考前作答页面
 */
public class ExamAnswerSheetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows only the pager matching answerType. While that pager is touched, it asks the other six
     * pagers to stop intercepting touch events. Callers must pass the pagers in this exact order,
     * with viewPager13 between viewPager3 and viewPager6, because each branch picks its pager by
     * position. Every branch repeats one pattern with a different pager kept visible.
     */
    public void viewPagerConflict(String answerType,ViewPager viewPager1,ViewPager viewPager2,ViewPager viewPager3,
                                          ViewPager viewPager13,ViewPager viewPager6,ViewPager viewPager10,ViewPager viewPager11) {
        // equals is called on the literal, so a null answerType is accepted. Null, or any type
        // other than 1, 2, 3, 13, 6, 10 and 11, matches no branch and leaves every visibility and
        // touch listener as it was.
        if ("1".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.VISIBLE);
            // GONE rather than INVISIBLE, so the hidden pagers take no layout space.
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);


            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager1.setOnTouchListener((v, event) -> {
                // This listener replaces any earlier one on this pager only. Listeners attached to
                // other pagers by earlier calls with another answerType stay attached.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    // requestDisallowInterceptTouchEvent also passes up each pager's parent chain,
                    // so those ancestors stop intercepting too until the ACTION_UP branch below
                    // clears it.
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    // Clears the flags set on ACTION_DOWN, so the other pagers and their ancestors
                    // can intercept again on the next gesture.
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                // Returning false leaves the event unconsumed, so the pager's own touch handling
                // still runs and it can still page. The listener only changes interception.
                return false;
            });
        }else if ("2".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            // Same pattern as type "1", with viewPager2 kept visible.
            viewPager2.setVisibility(View.VISIBLE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);

            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager2.setOnTouchListener((v, event) -> {
                // The six pagers flagged here are all except viewPager2, the one being touched.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("3".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            // Same pattern as type "1", with viewPager3 kept visible.
            viewPager3.setVisibility(View.VISIBLE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);

            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager3.setOnTouchListener((v, event) -> {
                // The six pagers flagged here are all except viewPager3, the one being touched.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("13".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            // Same pattern as type "1", with viewPager13 kept visible.
            viewPager13.setVisibility(View.VISIBLE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager13.setOnTouchListener((v, event) -> {
                // The six pagers flagged here are all except viewPager13, the one being touched.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("6".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            // Same pattern as type "1", with viewPager6 kept visible.
            viewPager6.setVisibility(View.VISIBLE);
            viewPager10.setVisibility(View.GONE);
            viewPager11.setVisibility(View.GONE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager6.setOnTouchListener((v, event) -> {
                // The six pagers flagged here are all except viewPager6, the one being touched.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("10".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            // Same pattern as type "1", with viewPager10 kept visible.
            viewPager10.setVisibility(View.VISIBLE);
            viewPager11.setVisibility(View.GONE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager10.setOnTouchListener((v, event) -> {
                // The six pagers flagged here are all except viewPager10, the one being touched.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager11.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager11.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }else if ("11".equals(answerType)) {
            /**
             * 判断需要展示的题型
             */
            viewPager1.setVisibility(View.GONE);
            viewPager2.setVisibility(View.GONE);
            viewPager3.setVisibility(View.GONE);
            viewPager13.setVisibility(View.GONE);
            viewPager6.setVisibility(View.GONE);
            viewPager10.setVisibility(View.GONE);
            // Same pattern as type "1", with viewPager11 kept visible.
            viewPager11.setVisibility(View.VISIBLE);
            /**
             * 监听选中的viewPager，拦截其余viewPager的点击事件
             */

            viewPager11.setOnTouchListener((v, event) -> {
                // The six pagers flagged here are all except viewPager11, the one being touched.
                if(event.getAction()==MotionEvent.ACTION_DOWN){
                    viewPager1.requestDisallowInterceptTouchEvent(true);
                    viewPager2.requestDisallowInterceptTouchEvent(true);
                    viewPager3.requestDisallowInterceptTouchEvent(true);
                    viewPager13.requestDisallowInterceptTouchEvent(true);
                    viewPager6.requestDisallowInterceptTouchEvent(true);
                    viewPager10.requestDisallowInterceptTouchEvent(true);
                }else if(event.getAction()==MotionEvent.ACTION_UP){
                    viewPager1.requestDisallowInterceptTouchEvent(false);
                    viewPager2.requestDisallowInterceptTouchEvent(false);
                    viewPager3.requestDisallowInterceptTouchEvent(false);
                    viewPager13.requestDisallowInterceptTouchEvent(false);
                    viewPager6.requestDisallowInterceptTouchEvent(false);
                    viewPager10.requestDisallowInterceptTouchEvent(false);
                }
                return false;
            });
        }
    }

}
