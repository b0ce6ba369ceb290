/*
 * Declares an empty public class that has no fields or methods.
 */
package com.lm.zk.widget.floatview;

public class FloatingLayer {
}
