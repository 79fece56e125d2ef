/*
 * Carries a star count that is set once at construction and only read afterwards.
 */
package com.xy.basics.workjichu;

/** Stars earned in a part, for which points may be claimed. */
public class ScorePointEvent {
    private final int star;

    public ScorePointEvent(int star) {
        this.star = star;
    }

    public int getStar() {
        return star;
    }
}
