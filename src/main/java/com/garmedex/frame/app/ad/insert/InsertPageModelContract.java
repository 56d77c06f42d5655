/*
 * Model contract for the insert page: fetchAdConfig returns an Observable that yields the ad
 * controller settings for one ad code.
 */
package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;

import io.reactivex.Observable;

/**
 * 模型接口定义
 */
public interface InsertPageModelContract extends com.jess.arms.mvp.IModel {
	Observable<AdControllerInfo> fetchAdConfig(String adCode);
}
