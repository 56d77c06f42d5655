/*
 * Holds a single static debug switch; the private constructor blocks instances.
 */
package com.seldeno.adlibrary;

/**
 * The ad library's settings.
 */
public class AdLibraryConfig {
    /** When set, a config the library cannot use (no app id or ad id) is shown as a toast. */
    public static boolean debug = false;

    private AdLibraryConfig() {
    }
}
