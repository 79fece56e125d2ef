/*
 * Sets the star count, step size and indicator mode in the constructor, so XML values for these
 * are overridden; setStar only forwards to setRating.
 */
package com.tt.education.pad.widge;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RatingBar;

/** Five stars that show a score; not changed by touch. */
public class CustomRatingBar extends RatingBar {

    public CustomRatingBar(Context context) {
        this(context, null);
    }

    public CustomRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.ratingBarStyleSmall);
        setNumStars(5);
        setStepSize(0.5f);
        setIsIndicator(true);
    }

    public void setStar(float star) {
        setRating(star);
    }
}
