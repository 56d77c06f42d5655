/*
 * Model contract for the reward-video page: fetchAdConfig returns an Observable of ad controller
 * settings for one ad code.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

/**
 * 模型接口定义
 */
public interface AdRewardModelContract extends com.jess.arms.mvp.IModel {
	Observable<AdControllerInfo> fetchAdConfig(String adCode);
}
