/*
 * Called on the main looper with each message that SplashHandler does not drop.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.handler;

import android.os.Message;

/**
 * Receives the messages of a SplashHandler.
 */
public interface SplashHandlerCallback {
    void handleMessage(Message msg);
}
