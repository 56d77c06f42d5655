/*
 * Answers whether the device currently has a connected network, asking the ConnectivityManager of
 * the Application in CommonApplication. It says nothing about whether any server is reachable.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;

/**
 * Network state.
 */
public class NetWorkUtils {

    private NetWorkUtils() {
    }

    /**
     * True when a network is connected.
     */
    public static boolean hasNetWork() {
        ConnectivityManager manager = (ConnectivityManager) CommonApplication.getAppContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A null active network means no connection at all. isConnected also rules out a network
        // that is still connecting.
        return info != null && info.isConnected();
    }
}
