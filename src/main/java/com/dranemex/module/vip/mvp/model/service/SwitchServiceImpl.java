/*
 * Answers feature-switch queries from a switch list stored in preferences under "switchKeyInfo".
 * Each query calls getSwitchInfo and scans the list's data entries for a fixed code. A status of
 * exactly "1" means on; any other status, including null, means off. When nothing is stored, the
 * list is null or no entry has the code, each method returns its own fallback, which is true for
 * some switches and false for others. Some switches are also gated by a second one. The string and
 * object queries parse the matching entry's attach JSON into GeneralatachBeanInfo and read a
 * single field from it.
 */
package com.dranemex.module.vip.mvp.model.service;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.JsonUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralSwitchBean;
import com.garmedex.armscomponent.commonservice.generalswitch.bean.GeneralatachBeanInfo;

import timber.log.Timber;

/**
 * Registers this implementation with the router under this path, so callers can obtain the service
 * by path instead of constructing it directly.
 */
@Route(path = "/vip/service/GeneralSwitchService", name = "通用开关服务")
public class SwitchServiceImpl implements GeneralSwitchService {
    private Context mContext;

    @Override
    public void init(Context context) {
        mContext = context;
    }

    /**
     * Reads the "open-vip" entry. The first entry with that code decides the result, with "1"
     * giving true and any other status giving false. With no stored data or no such entry the
     * result is true, so a missing switch leaves VIP open.
     */
    @Override
    public boolean isOpenVip() {
        // Both null checks must pass before size() is read. getSwitchInfo is called again in every
        // check and every loop step, and each call goes back to PrefsUtil for the stored object.
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vip".equals(getSwitchInfo().getData().get(i).getCode())) {
                    // Calling equals on the literal keeps a null status from throwing; null simply
                    // counts as off.
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        // Returning inside the loop means only the first entry with this code
                        // counts, and later duplicates are never examined.
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "show-photoRecovery" the same way, but a missing entry gives false, so the feature
     * stays hidden unless it is switched on.
     */
    @Override
    public boolean isShow_PhotoRecovery_Switch() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("show-photoRecovery".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads "open-home-insert-ad", with true as the fallback. Four other switches return this
     * result when they are on: isOpen_FunctionHome_Cpad, isOpen_CountDown_Cpad,
     * isOpen_ChangeTab_Switch and isOpen_Home_Single_insert_Ad. Turning this one off therefore
     * turns off all four.
     */
    @Override
    public boolean isOpen_Home_Insert_Ad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-home-insert-ad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the popCode field of the attach JSON from a "home-vip-pop-up" entry whose status is
     * "1", and "0" otherwise. For example, attach {"popCode":"2"} with status "1" gives "2", while
     * status "0" gives "0".
     */
    @Override
    public String isOpen_Home_VipPop() {
        String pkgname = "0";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            // The loop has no early return, so it keeps scanning after a match. If several entries
            // match with status "1" and a non-null popCode, the last one wins.
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("home-vip-pop-up".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String attach = getSwitchInfo().getData().get(i).getAttach();
                        if (attach != null) {
                            // The parsed object is checked for null before use, so a null result
                            // from JsonUtils leaves the "0" fallback in place.
                            GeneralatachBeanInfo generalatachBeanInfo =
                                    JsonUtils.fromJson(attach, GeneralatachBeanInfo.class);
                            if (generalatachBeanInfo != null) {
                                // A null popCode leaves the value from any earlier match, or "0",
                                // unchanged.
                                if (generalatachBeanInfo.getPopCode() != null) {
                                    pkgname = generalatachBeanInfo.getPopCode();
                                    Timber.tag("hbq12").i("=home-vip-pop-up ===getPopCode==" + pkgname);
                                }
                            }
                        }
                    }
                }
            }
        }
        return pkgname;
    }

    /**
     * True only when "open-functionhome-cpad" is "1" and isOpen_Home_Insert_Ad also returns true.
     * For example, this entry at "1" with "open-home-insert-ad" at "0" gives false. This entry at
     * "1" with no insert-ad entry gives true, because that switch falls back to true.
     */
    @Override
    public boolean isOpen_FunctionHome_Cpad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-functionhome-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the "open-tab-cpad" entry, whatever the method name suggests. The first match decides,
     * and a missing entry gives false.
     */
    @Override
    public boolean isOpen_FunctionBack_Switch() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-tab-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads "open-delete-either-or". The first match decides, and the fallback is true.
     */
    @Override
    public boolean isOpen_Delete_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-delete-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "open-resume-either-or". The first match decides, and the fallback is true.
     */
    @Override
    public boolean isOpen_Resume_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-resume-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Unlike most methods here, a non-"1" match does not return, so scanning goes on. This method
     * returns true if any "open-next-either-or" entry has status "1", even when an earlier one has
     * "0". Otherwise it returns false.
     */
    public boolean isOpen_Next_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-next-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * When "open-finish-videoad" is "1", the result is isOpen_Ad_Finish's answer, and any other
     * status gives false. If the entry is absent, the method returns true without consulting
     * "open-ad-finish". For example, with both entries absent the result is true. With this entry
     * at "1" and "open-ad-finish" at "0" the result is false.
     */
    @Override
    public boolean isOpen_Finish_VideoAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-finish-videoad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Ad_Finish();
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "open-func-item-selfAd" with a false fallback. isShow_FuncItem_SelfAd_Pkg reads the
     * same entry to get its package name.
     */
    @Override
    public boolean isOpen_Func_Item_SelfAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-func-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns selfAdPkgName from the attach of an "open-func-item-selfAd" entry whose status is
     * "1", or "" when nothing qualifies. The scan does not stop early, so the last qualifying
     * entry's name wins.
     */
    @Override
    public String isShow_FuncItem_SelfAd_Pkg() {
        String pkgname = "";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-func-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String attach = getSwitchInfo().getData().get(i).getAttach();
                        // A null attach skips parsing, and the "" fallback stays.
                        if (attach != null) {
                            GeneralatachBeanInfo generalatachBeanInfo =
                                    JsonUtils.fromJson(attach, GeneralatachBeanInfo.class);
                            if (generalatachBeanInfo != null) {
                                if (generalatachBeanInfo.getSelfAdPkgName() != null) {
                                    pkgname = generalatachBeanInfo.getSelfAdPkgName();
                                    Timber.tag("hbq12").i("=open-func-item-selfAd===getSelfAdPkgName==" + generalatachBeanInfo.getSelfAdPkgName());
                                }
                            }
                        }
                    }
                }
            }
        }

        return pkgname;
    }

    /**
     * Reads "home-delete-videoUnlock". The first match decides, and a missing entry gives false.
     */
    @Override
    public boolean isOpen_Home_Delete_VideoUnlock() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("home-delete-videoUnlock".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads "payfail-show-coupon". The first match decides, and a missing entry gives false.
     */
    @Override
    public boolean isOpen_PayFail_Preferentiallock() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("payfail-show-coupon".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any "setpassword-unlock-videoad" entry with status "1" makes this true, even after an
     * earlier entry with another status. With no such entry it returns false.
     */
    public boolean isOpen_SetPassword_Unlock_VideoAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("setpassword-unlock-videoad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns selfAdPkgName from the attach of an "open-tab-item-selfAd" entry whose status is
     * "1", or "". If several entries qualify, the last one wins. isOpen_Tab_Item_SelfAd gives the
     * on/off state of the same entry.
     */
    @Override
    public String isShow_Tab_SelfAd_Pkg() {
        String pkgname = "";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-tab-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String attach = getSwitchInfo().getData().get(i).getAttach();
                        // Each null check below keeps the previous package name rather than
                        // clearing it.
                        if (attach != null) {
                            GeneralatachBeanInfo generalatachBeanInfo =
                                    JsonUtils.fromJson(attach, GeneralatachBeanInfo.class);
                            if (generalatachBeanInfo != null) {
                                if (generalatachBeanInfo.getSelfAdPkgName() != null) {
                                    pkgname = generalatachBeanInfo.getSelfAdPkgName();
                                    Timber.tag("hbq12").i("=open-func-item-selfAd===getSelfAdPkgName==" + generalatachBeanInfo.getSelfAdPkgName());
                                }
                            }
                        }
                    }
                }
            }
        }

        return pkgname;
    }

    /**
     * Reads "open-tab-item-selfAd". The first match decides, and the fallback is false. This can
     * return true while isShow_Tab_SelfAd_Pkg returns "", when attach is null or has no
     * selfAdPkgName.
     */
    @Override
    public boolean isOpen_Tab_Item_SelfAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-tab-item-selfAd".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads "video-save-either-or". The first match decides, and the fallback is true.
     */
    @Override
    public boolean isSave_video_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("video-save-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "video-text-copy-either-or". The first match decides, and the fallback is true.
     */
    public boolean isCopy_video_text_Either_Or() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("video-text-copy-either-or".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "open-kpad". The first match decides, and the fallback is true.
     */
    @Override
    public boolean isOpen_Kpad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-kpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "open-vip-cpad". The first match decides, and the fallback is false.
     */
    public boolean isOpen_Vip_Cpad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vip-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Any "open-details-page" entry with status "1" makes this true, and later entries are still
     * checked after a non-"1" match. Otherwise it returns false.
     */
    @Override
    public boolean isOpen_DetailsPage() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-details-page".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads "open-Privacybox-vip". equals is case-sensitive, so the capital P must match exactly.
     * The fallback is true.
     */
    @Override
    public boolean isOpen_SafeBox_Vip() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-Privacybox-vip".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "open-noVip_onlineservice-switch". The first match decides, and the fallback is true.
     */
    @Override
    public boolean isOpen_Online_Customers() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-noVip_onlineservice-switch".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * When "open-countdown-cpad" is "1", the result is isOpen_Home_Insert_Ad's answer. Any other
     * status returns the local flag, which is false. A missing entry gives true, unlike the other
     * gated ad switches here, which fall back to false.
     */
    @Override
    public boolean isOpen_CountDown_Cpad() {
        // Never reassigned, so the off branch always returns false.
        boolean open_CountDown_Cpad = false;
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-countdown-cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return open_CountDown_Cpad;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Reads "photorecovery-result-videounlock". The first match decides, and the fallback is
     * false.
     */
    @Override
    public boolean isOpen_PicRestore_Result_VideoUnLock() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("photorecovery-result-videounlock".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads the "show-ChangelIcon" entry, spelled exactly so in the key. The first match decides,
     * and the fallback is true.
     */
    @Override
    public boolean isOpen_ChangeIcon() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("show-ChangelIcon".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * The key uses underscores, "home_change_tab_cpad", unlike the hyphenated keys. When it is "1"
     * the result is isOpen_Home_Insert_Ad's answer, and a missing entry gives false.
     */
    @Override
    public boolean isOpen_ChangeTab_Switch() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("home_change_tab_cpad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Reads "open-ad-finish" with a true fallback. isOpen_Finish_VideoAd consults it only when its
     * own entry is "1".
     */
    @Override
    public boolean isOpen_Ad_Finish() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-ad-finish".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    } else {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * When "open-home-single-insert-ad" is "1", the result is isOpen_Home_Insert_Ad's answer. Any
     * other status, or no entry, gives false.
     */
    @Override
    public boolean isOpen_Home_Single_insert_Ad() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-home-single-insert-ad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return isOpen_Home_Insert_Ad();
                    } else {
                        return false;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the retentioMethod field from the attach of an "open-vippay-showad" entry whose
     * status is "1", or "0". The last qualifying entry wins. The result can be "0" while
     * isOpen_VipPay_showAd returns true, when attach is null or the field is absent.
     */
    @Override
    public String open_VipPay_showAdOrCoupon() {
        String pkgname = "0";
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vippay-showad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        String attach = getSwitchInfo().getData().get(i).getAttach();
                        if (attach != null) {
                            GeneralatachBeanInfo generalatachBeanInfo =
                                    JsonUtils.fromJson(attach, GeneralatachBeanInfo.class);
                            if (generalatachBeanInfo != null) {
                                if (generalatachBeanInfo.getRetentioMethod() != null) {
                                    pkgname = generalatachBeanInfo.getRetentioMethod();
                                    Timber.tag("hbq12").i("=open-vippay-showad ===getRetentioMethod==" + generalatachBeanInfo.getRetentioMethod());
                                }
                            }
                        }
                    }
                }
            }
        }

        return pkgname;
    }

    /**
     * Shares the "open-vippay-showad" key with open_VipPay_showAdOrCoupon but reports only on/off.
     * Any entry with status "1" makes it true, and otherwise it returns false.
     */
    public boolean isOpen_VipPay_showAd() {
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vippay-showad".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns the parsed attach of an "open-vippay-prompt-notification" entry whose status is "1",
     * or null when the switch is off, absent or has no attach. While parsing, it also saves the
     * free-popup time, title and info to preferences. The returned object comes back even if some
     * free fields are null, in which case nothing is saved.
     */
    @Override
    public GeneralatachBeanInfo open_VipPay_showFreeDialog() {
        GeneralatachBeanInfo generalatachBeanInfo = null;
        if (getSwitchInfo() != null && getSwitchInfo().getData() != null) {
            for (int i = 0; i < getSwitchInfo().getData().size(); i++) {
                if ("open-vippay-prompt-notification".equals(getSwitchInfo().getData().get(i).getCode())) {
                    if ("1".equals(getSwitchInfo().getData().get(i).getStatus())) {
                        // The scan continues after a match, so each later qualifying entry with a
                        // non-null attach replaces the returned object, even with a null parse
                        // result.
                        String attach = getSwitchInfo().getData().get(i).getAttach();
                        if (attach != null) {
                            generalatachBeanInfo = JsonUtils.fromJson(attach, GeneralatachBeanInfo.class);
                            if (generalatachBeanInfo != null) {
                                // Cache the free popup settings when all of them are present
                                if (generalatachBeanInfo.getFreeTime() != null && generalatachBeanInfo.getFreeTitle() != null && generalatachBeanInfo.getFreeInfo() != null) {
                                    // Integer.parseInt throws NumberFormatException for a
                                    // non-numeric or out-of-range free time, and that exception
                                    // is caught here. The int is written first, so in that
                                    // case none of the three values is stored. For example, "7" is
                                    // stored as 7, but "7 days" is skipped.
                                    try {
                                        PrefsUtil.getInstance().putInt("vip_showVipFreePopupActivityTime", Integer.parseInt(generalatachBeanInfo.getFreeTime()));
                                        PrefsUtil.getInstance().putString("vip_showVipFreePopupActivityTitle", generalatachBeanInfo.getFreeTitle());
                                        PrefsUtil.getInstance().putString("vip_showVipFreePopupActivityTitInfo", generalatachBeanInfo.getFreeInfo());
                                    } catch (NumberFormatException e) {
                                        // A bad free time is logged with its raw value, and the
                                        // parsed object is still returned.
                                        Timber.tag("hbq12").w(e, "=open-vippay-prompt-notification ===getFreeTime==" + generalatachBeanInfo.getFreeTime());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        return generalatachBeanInfo;
    }

    /**
     * Every query above goes through this read of the "switchKeyInfo" object, and all of them
     * handle a null result by using their fallback. It is public, so other code can read the same
     * stored bean.
     */
    public GeneralSwitchBean getSwitchInfo() {
        GeneralSwitchBean info = PrefsUtil.getInstance().getObject("switchKeyInfo", GeneralSwitchBean.class);
        return info;
    }
}
