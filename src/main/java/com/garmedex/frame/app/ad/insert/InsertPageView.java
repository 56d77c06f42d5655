/*
 * View contract for the insert page: the presenter reports fetched ad config together with the
 * code string it used, or a failure message, and can reach the host Activity.
 */
package com.garmedex.frame.app.ad.insert;

import android.app.Activity;

import com.seldeno.adlibrary.bean.AdControllerInfo;

/**
 * 视图接口定义
 */
public interface InsertPageView extends com.jess.arms.mvp.IView {
	void showConfigInfo(AdControllerInfo adControllerInfo, String useWhichCode2FetchAd);

	void failToFetchConfigInfo(String s);

	Activity getActivity();
}
