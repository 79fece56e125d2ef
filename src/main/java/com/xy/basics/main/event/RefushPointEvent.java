/*
 * Immutable value holding one point count, set in the constructor.
 */
package com.xy.basics.main.event;

public class RefushPointEvent {

    private int point;

    public RefushPointEvent(int point) {
        this.point = point;
    }

    public int getPoint() {
        return point;
    }
}
