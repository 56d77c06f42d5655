/*
 * Model for the restore screen that only fetches the pay list: getPayList asks the repository
 * manager for the PicService Retrofit service and returns that service's Observable for the given
 * funid.
 */
package com.dranemex.module.picrestore.mvp.model;

import com.huawei.hms.videoeditor.ui.common.PicRestoreRefactorModelContract;
import com.jess.arms.integration.IRepositoryManager;
import com.jess.arms.mvp.BaseModel;
import com.dranemex.module.picrestore.mvp.model.api.PicService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;

import io.reactivex.Observable;

public class PicRestoreRefactorModel extends BaseModel implements PicRestoreRefactorModelContract {

    public PicRestoreRefactorModel(IRepositoryManager repositoryManager) {
        super(repositoryManager);
    }


    public Observable<PayList> getPayList(String funid) {
        return mRepositoryManager.obtainRetrofitService(PicService.class).getPayDataList(funid);
    }
}
