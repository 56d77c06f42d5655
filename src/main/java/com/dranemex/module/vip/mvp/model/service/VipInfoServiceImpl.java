/*
 * Exposes the saved member record to other modules as a routed service. getVipInfo rebuilds a
 * VipInfo from the bean saved in preferences under "vipKeyInfo", and the membership checks each
 * derive their answer from it. Every check calls getVipInfo again, so each call reads preferences
 * afresh. A change to the saved bean therefore shows up on the next query without any refresh
 * step.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.VipInfo;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.dranemex.module.vip.di.component.service.VipFreeService;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipInfoList;

import timber.log.Timber;

/**
 * ARouter finds this implementation by this path string, so a lookup must use exactly the same
 * value.
 */
@Route(path = "/vip/service/VipInfoService",
        name = "会员信息服务")
public class VipInfoServiceImpl implements VipInfoService {
    private Context mContext;


    @Override
    public VipInfo getVipInfo(){
        VipInfoList.VipInfoListBean vip = PrefsUtil.getInstance().getObject("vipKeyInfo", VipInfoList.VipInfoListBean.class);
        // When no bean is saved, the method returns null rather than an empty VipInfo, and every
        // check below treats null as not a member.
        if (vip != null) {
            VipInfo info = new VipInfo();
            info.i(vip.getId());
            info.k(vip.getVip());
            info.h(vip.getAvatar());
            info.l(vip.getVipTime());
            info.j(vip.getNickName());
            info.g(vip.getAdvertIsAppear());
            info.f(vip.getAdvertAppearType());
            return info;
        }
        return null;
    }
    @Override
    public boolean isVip() {
        // Only state "1" counts as an active member. A missing record or a null state gives false,
        // and state "2" is reported by isOverdueVip instead.
        return getVipInfo() != null &&  getVipInfo().getVipState() != null && getVipInfo().getVipState().equals("1") ;
    }

    @Override
    public boolean isOverdueVip() {
        return getVipInfo() != null &&  getVipInfo().getVipState() != null && getVipInfo().getVipState().equals("2") ;
    }

    @Override
    public boolean isAdVip() {
        // Non-members get true here. For members the result is whether b() equals 1, so a member
        // with any other value gets false.
        if (isVip()){
            // with the advert flag at 1 the advert appear type is stored in the preferences
            if (getVipInfo().b() == 1){
                PrefsUtil.getInstance().putInt(PrefKeys.VIP_UNSIGN, getVipInfo().a());                Timber.tag("VipAd").d("VipInfoServiceImpl  isAdVip  !!!当前属于会员非签约状态!!! : ");
            }else {
                Timber.tag("VipAd").d("VipInfoServiceImpl  isAdVip  ##当前属于会员签约状态### : ");
            }
            return getVipInfo().b() == 1;
        }
        Timber.tag("VipAd")
                .d("VipInfoServiceImpl  isAdVip 当前非会员状态  : ");
        return true;
    }

    @Override
    public void startFreeService() {
        Intent intent = new Intent(CommonApplication.getAppContext(), VipFreeService.class);
        // The application context is used rather than mContext, so starting the service does not
        // depend on init having been called.
        CommonApplication.getAppContext().startService(intent);
    }

    @Override
    public void init(Context context) {
        this.mContext = context;
    }


}
