/*
 * Contract for the reward-video page's component: its builder takes an AppComponent and an
 * AdRewardView, and inject supplies RewardOrFullVideoAdActivity with its presenter.
 */
package com.garmedex.frame.app.ad.reward;

import com.jess.arms.di.component.AppComponent;

public interface AdRewardComponent {
    void inject(RewardOrFullVideoAdActivity activity);

    interface Builder {

        AdRewardComponent.Builder appComponent(AppComponent appComponent);

        AdRewardComponent.Builder view(AdRewardView view);
        AdRewardComponent build();

    }
}
