/*
 * Supplies ad configuration from the network. fetchAdConfig builds a request body for the given ad
 * code through AdRequestBodyFactory and passes it to method b of the AdServerApi Retrofit service
 * from the repository manager. The Observable is returned as is, and the presenter chooses threads
 * and subscribes.
 */
package com.garmedex.frame.app.ad.insert;

import com.seldeno.adlibrary.bean.AdControllerInfo;
import com.huawei.hms.videoeditor.ui.common.AdRequestBodyFactory;
import com.huawei.hms.videoeditor.ui.common.AdServerApi;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;

import io.reactivex.Observable;

public class InsertPageModel extends BaseModel implements InsertPageModelContract {

    public InsertPageModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }

    @Override
    public Observable<AdControllerInfo> fetchAdConfig(String adType) {
        return mRepositoryManager.obtainRetrofitService(AdServerApi.class).b(AdRequestBodyFactory.getInstance().buildRequestBody(adType));
    }
}
