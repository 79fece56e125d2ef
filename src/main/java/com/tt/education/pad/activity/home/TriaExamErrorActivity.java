package com.tt.education.pad.activity.home;

/**
 * 错题本: the wrong-question book page {examUrl}, shown by the same X5 web screen as the course test.
 */
public class TriaExamErrorActivity extends TriaExamActivity {
}
