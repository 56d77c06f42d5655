package com.garmedex.frame.app.ad.reward;

import com.huawei.hms.videoeditor.ui.common.gl;

/**
 * Implemented by DaggerAdRewardComponent. build() needs both appComponent and view set.
 */
public interface AdRewardComponent {
    void inject(RewardOrFullVideoAdActivity activity);

    interface Builder {

        AdRewardComponent.Builder appComponent(gl appComponent);

        AdRewardComponent.Builder view(AdRewardView view);
        AdRewardComponent build();

    }
}
