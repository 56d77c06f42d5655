/*
 * Three shared int state constants, equal to 0, 2 and 5.
 */
package com.garmedex.frame.app;

public class FrameConstants {

    public static final int STATE_NONE = 0;
    public static final int STATE_TWO = 2;
    public static final int STATE_FIVE = 5;

}
