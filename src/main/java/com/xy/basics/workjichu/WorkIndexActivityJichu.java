package com.xy.basics.workjichu;

import com.xy.basics.history.HistoryIndexActivity;

/**
 * The parts of a current work (questions grouped by kind, with their stars), from the same
 * extras as the history index: questions, busywork, busyworkType, submit, showScore, showStar,
 * type; a part opens the work screen.
 */
public class WorkIndexActivityJichu extends HistoryIndexActivity {
}
