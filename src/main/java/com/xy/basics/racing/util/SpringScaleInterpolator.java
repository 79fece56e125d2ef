/*
 * An Interpolator curve for animations, given by one formula.
 */
package com.xy.basics.racing.util;

import android.view.animation.Interpolator;

/**
 * A springy ease-out: overshoots and settles; factor sets the spring's stiffness.
 */
public class SpringScaleInterpolator implements Interpolator {
    private final float factor;

    public SpringScaleInterpolator(float factor) {
        this.factor = factor;
    }

    @Override
    public float getInterpolation(float input) {
        // 2^(-10t)·sin((t - f/4)·2π/f) + 1 is 0 at t = 0 (sine of -π/2) and within 2^-10 of 1 at t
        // = 1; f is the swing's period in t.
        return (float) (Math.pow(2, -10 * input) * Math.sin((input - factor / 4) * (2 * Math.PI) / factor) + 1);
    }
}
