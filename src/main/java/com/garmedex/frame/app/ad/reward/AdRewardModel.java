/*
 * Model layer for the reward-video page: fetchAdConfig obtains the AdServerApi Retrofit service
 * from the repository manager and returns the Observable it gives for a request body built from
 * the ad code.
 */
package com.garmedex.frame.app.ad.reward;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.huawei.hms.videoeditor.ui.common.AdRequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.AdServerApi;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

/**
 * 模型层
 */
public class AdRewardModel extends BaseModel implements AdRewardModelContract {
	
	
	public AdRewardModel(IRepositoryManager repositoryManager) {
		super(repositoryManager);
	}
	
	@Override
	public Observable<AdControllerInfo> fetchAdConfig(String adCode) {
		// The body comes from the shared AdRequestBodyFactory instance; the Retrofit call is made
		// only when the returned Observable is subscribed.
		return mRepositoryManager.obtainRetrofitService(AdServerApi.class)
				.b(AdRequestBodyFactory.getInstance().buildRequestBody(adCode));
	}
}
