/*
 * Maps animation progress through a damped sine wave centred on 1.
 */
package com.tt.education.pad.widge;

import android.view.animation.Interpolator;

/** A spring: overshoots the end and settles on it in damped waves; a smaller factor gives faster waves. */
public class SpringScaleInterpolator implements Interpolator {
    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // Gives 0 at input 0 (sin of -π/2) and stays within 0.001 of 1 at input 1. Factor is the
        // wave period, so with 0.4 the value peaks at 1.25 at input 0.2.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
