/*
 * Holds only the callback type through which the advertising id string reaches its caller.
 */
package com.garmedex.armscomponent.commonsdk.hiscommon.commonutils;

/**
 * OAID (advertising id) retrieval; the device-id SDK that supplies it is not part of this app.
 */
public class OaidHelper {

    /**
     * Receives the ids once the SDK has them.
     */
    public interface AppIdsUpdater {
        void OnIdsAvalid(String ids);
    }
}
