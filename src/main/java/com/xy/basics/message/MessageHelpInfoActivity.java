package com.xy.basics.message;

/**
 * A help notice (type 7), shown as any notice is: its time and text from the "dic" extra, marked read.
 */
public class MessageHelpInfoActivity extends MessageInfoActivity {
}
