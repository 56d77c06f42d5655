/*
 * View contract the reward presenter drives: callbacks for ad shown, load failure, video start,
 * error, skip, completion and close, plus removing the ad view and reaching the host Activity.
 */
package com.garmedex.frame.app.ad.reward;

import android.app.Activity;

/**
 * 视图接口定义
 */
public interface AdRewardView extends com.jess.arms.mvp.IView {
	void reportAdShown();

	void removeAdView();

	Activity getActivity();

	/**
	 * 广告加载失败
	 */
	void onAdFailed();

	void onVideoError();

	void onVideoSkip();

	void onVideoComplete();

	void closeAd();

	void onVideoStart();


}
