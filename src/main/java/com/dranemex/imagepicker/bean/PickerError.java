/*
 * Lists the reasons a picker cannot start, each with a fixed negative code so it can travel as an
 * int and be mapped back.
 */
package com.dranemex.imagepicker.bean;

/**
 * Why a picker could not start.
 */
public enum PickerError {
    PRESENTER_NOT_FOUND(-1),
    SELECT_CONFIG_NOT_FOUND(-2);

    private final int code;

    PickerError(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /** The error with this code, or null. */
    public static PickerError valueOfCode(int code) {
        // A linear search over two values. Unknown codes, 0 included, give null.
        for (PickerError error : values()) {
            if (error.code == code) {
                return error;
            }
        }
        return null;
    }
}
