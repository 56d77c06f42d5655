/*
 * Each method reports one entry of the switch list. Most return a boolean. isOpen_Home_VipPop,
 * isShow_FuncItem_SelfAd_Pkg, isShow_Tab_SelfAd_Pkg and open_VipPay_showAdOrCoupon return strings,
 * and open_VipPay_showFreeDialog returns a GeneralatachBeanInfo. getSwitchInfo gives the whole
 * GeneralSwitchBean. As an ARouter IProvider, it is looked up by route, so callers need no
 * compile-time link to the vip module's implementation.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

/**
 * The switch service every module looks up by the route "/vip/service/GeneralSwitchService".
 * The vip module's SwitchServiceImpl answers it from the switch list stored under "switchKeyInfo".
 */
public interface GeneralSwitchService extends IProvider {

    boolean isOpenVip();

    boolean isShow_PhotoRecovery_Switch();

    boolean isOpen_Home_Insert_Ad();

    String isOpen_Home_VipPop();

    boolean isOpen_FunctionHome_Cpad();

    boolean isOpen_FunctionBack_Switch();

    boolean isOpen_Delete_Either_Or();

    boolean isOpen_Resume_Either_Or();

    boolean isOpen_Next_Either_Or();

    boolean isOpen_Finish_VideoAd();

    boolean isOpen_Func_Item_SelfAd();

    String isShow_FuncItem_SelfAd_Pkg();

    boolean isOpen_Home_Delete_VideoUnlock();

    boolean isOpen_PayFail_Preferentiallock();

    boolean isOpen_SetPassword_Unlock_VideoAd();

    String isShow_Tab_SelfAd_Pkg();

    boolean isOpen_Tab_Item_SelfAd();

    boolean isSave_video_Either_Or();

    boolean isCopy_video_text_Either_Or();

    boolean isOpen_Kpad();

    boolean isOpen_Vip_Cpad();

    boolean isOpen_DetailsPage();

    boolean isOpen_SafeBox_Vip();

    boolean isOpen_Online_Customers();

    boolean isOpen_CountDown_Cpad();

    boolean isOpen_PicRestore_Result_VideoUnLock();

    boolean isOpen_ChangeIcon();

    boolean isOpen_ChangeTab_Switch();

    boolean isOpen_Ad_Finish();

    boolean isOpen_Home_Single_insert_Ad();

    String open_VipPay_showAdOrCoupon();

    boolean isOpen_VipPay_showAd();

    GeneralatachBeanInfo open_VipPay_showFreeDialog();

    GeneralSwitchBean getSwitchInfo();
}
