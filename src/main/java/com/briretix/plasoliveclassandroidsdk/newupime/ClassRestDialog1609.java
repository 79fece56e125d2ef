/*
 * Dialog whose content is one centred message in the classroom colours. The constructor fixes both
 * flags and makes it non-cancellable, so back presses and outside touches don't close it and only
 * the code that opened it can dismiss it.
 */
package com.briretix.plasoliveclassandroidsdk.newupime;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.briretix.plasoliveclassandroidsdk.R;

/**
 * The class break: shown over the classroom while the teacher pauses the class; the user's microphone and camera
 * are closed meanwhile (muted: the whole class's). It stays until the class continues.
 */
public class ClassRestDialog1609 extends Dialog {
    private final boolean isMute;
    private final boolean isListener;

    public ClassRestDialog1609(Context context, int themeResId, boolean isMute, boolean isListener) {
        super(context, themeResId);
        this.isMute = isMute;
        this.isListener = isListener;
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(getContext());
        text.setGravity(Gravity.CENTER);
        text.setBackgroundResource(R.color.live1609_panel);
        text.setTextColor(getContext().getResources().getColor(R.color.live1609_text));
        // The muted text appears only when isMute is set and isListener is not; a listener always
        // sees the plain break text, whatever isMute says.
        text.setText(isMute && !isListener ? R.string.class_rest_muted : R.string.class_rest);
        setContentView(text);
    }
}
