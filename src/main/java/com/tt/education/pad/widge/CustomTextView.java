/*
 * Behaves exactly as AppCompatTextView; only the code and XML-inflation constructors are defined,
 * so layouts can name the type.
 */
package com.tt.education.pad.widge;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/** The text of an answer in the analysis list. */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
