/*
 * Holds process-wide static state: a volatile token string that starts empty and is read through
 * getToken, and a counter that incrementCounter raises atomically from any thread.
 */
package com.huawei.hms.videoeditor.ui.common;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class AppState {

    private static volatile String token = "";

    private static final List<?> listeners = new ArrayList<>();
    private static AtomicInteger counter=new AtomicInteger();

    public static String getToken() {
        return token;
    }


    public static void incrementCounter(){
        counter.getAndIncrement();
    }


}
