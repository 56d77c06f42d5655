package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Provides the reward page's list of the ad configs it has asked for, empty at first.
 */
public final class AdInfoModule {
    private AdInfoModule() {
    }

    public static List<AdControllerInfo> provideAdInfos() {
        return new ArrayList<>();
    }
}
