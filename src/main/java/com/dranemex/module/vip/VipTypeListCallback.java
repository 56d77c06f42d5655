/*
 * Callback for the VIP type list request: receives the list or a failure.
 */
package com.dranemex.module.vip;

import com.dranemex.module.vip.mvp.model.bean.VipTypeList;

import java.util.List;

public interface VipTypeListCallback {
    void onVipTypesLoaded(List<VipTypeList.VipTypeListBean> mDatas);
    void fail();
}
