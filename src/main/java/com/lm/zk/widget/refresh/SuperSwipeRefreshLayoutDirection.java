/*
 * Maps the integer codes 0, 1 and 2 to TOP, BOTTOM and BOTH, and falls back to BOTH for any other
 * code.
 */
package com.lm.zk.widget.refresh;

public enum SuperSwipeRefreshLayoutDirection {
    TOP(0), BOTTOM(1), BOTH(2);
    private int mValue = 0;
    private SuperSwipeRefreshLayoutDirection(int value) {
        mValue = value;
    }

    public static SuperSwipeRefreshLayoutDirection getFromInt(int value) {
        for (SuperSwipeRefreshLayoutDirection t : SuperSwipeRefreshLayoutDirection.values()) {
            if (t.mValue == value) {
                return t;
            }
        }
        return BOTH;
    }
}
