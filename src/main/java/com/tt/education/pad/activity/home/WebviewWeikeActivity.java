package com.tt.education.pad.activity.home;

/**
 * 微课: a micro-course that is not a video file, shown as the web page of its share link {sign}.
 */
public class WebviewWeikeActivity extends WebviewActivity {
}
