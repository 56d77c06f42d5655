/*
 * Builds a SwitchBean, the type FrameHomeModelContract.d(...) sends for the switch list, for one
 * package type. It fills the bean with common request data, appends the shared entries, then
 * appends the entries of the first branch whose type matches. Each entry holds a Chinese label, a
 * key and a "1" or "0" value. A new bean and list are made on every call, so one caller's result
 * never affects another's.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.SwitchBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述 包体开关配置
 *
 * @description
 */
public class PackageSwitchConfig {
    /**
     * 包体开关配置
     *
     * @param type 该参数代表包体id
     * @return 包体开关配置
     */
    public static SwitchBean forPackageType(int type) {

        // A fresh bean is made per call, so nothing carries over between calls.
        SwitchBean switchBean = new SwitchBean();
        // ArrayList keeps insertion order, and that is the order setSwitchInfos receives.
        List<SwitchBean.SwitchBeanInfo> switchBeanInfos = new ArrayList<>();
        // The bean gets its common data before the switch list is attached.
        HttpCommonDataUtil.getHttpCommentBean(switchBean);

        // These switches are added for every package type. Values are string flags "1" or "0".
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启开屏广告", "open-kpad", "1"));
        // Of the 15 shared entries, only open-kpad, open-ad-finish and open-finish-videoad are
        // "1"; the other twelve are "0".
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启完成页广告", "open-ad-finish", "1"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启完成页返回视频广告", "open-finish-videoad", "1"));
        // The two home interstitial switches, open-home-insert-ad and open-home-single-insert-ad,
        // are separate keys, and both are off here.
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启首页广告", "open-home-insert-ad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启首页广告插屏独立开关", "open-home-single-insert-ad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启信息流广告过滤机制", "open_gdt_adfilter_ad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页切换tab插屏广告开关", "home_change_tab_cpad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("功能页返回首页展示广告", "open-tab-cpad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页停留倒计时展示广告开关", "open-countdown-cpad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页进入功能页展示插屏开关", "open-functionhome-cpad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("会员展示开屏广告开关", "open-vip-cpad", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("支付弹窗展示视频广告开关", "open-vippay-showad", "0"));
        // Both self-ad placement switches, for function items and for tabs, are off here.
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启自有广告贴片功能位置", "open-func-item-selfAd", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启自有广告TAB功能位置", "open-tab-item-selfAd", "0"));
        switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("在线客服开关", "open-noVip_onlineservice-switch", "0"));
        // Package-specific entries are appended after the shared ones. A type matching no branch
        // gets only the shared list, with no "open-vip" entry.
        if (type == AppUtils.PACKAGE_FOR_PIC || type == AppUtils.PACKAGE_FOR_PICMONKEY) {
            // For example, PACKAGE_FOR_PIC yields the 15 shared entries followed by the 17 added
            // in this branch, 32 in all, with open-vip first among them.
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "1"));
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复功能显示为照片搜索", "show-photoRecovery", "0"));//照片恢复功能显示为照片搜索
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页展示应用换图标功能", "show-ChangelIcon", "1"));//首页展示应用换图标功能
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启隐私空间VIP功能", "open-Privacybox-vip", "1"));//开启隐私空间VIP功能
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("非会员未开通能进入照片详情", "open-details-page", "1"));//非会员未开通能进入照片详情
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("保险箱-点加密展示二选一弹窗", "open-next-either-or", "0"));//保险箱-点加密展示二选一弹窗
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复-点恢复/加密展示二选一弹窗", "open-resume-either-or", "0"));//照片恢复-点恢复/加密展示二选一弹窗
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("保险箱-点加密展示二选一弹窗", "open-next-either-or", "0"));//保险箱-点加密展示二选一弹窗
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("彻底删除-点删除展示二选一弹窗", "open-delete-either-or", "0"));//彻底删除-点删除展示二选一弹窗
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("彻底删除-关闭开通弹窗-展示挽留弹窗", "open-delete-jlad-window", "0"));//彻底删除-关闭开通弹窗-展示挽留弹窗
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("应用内通知提示(优惠劵)", "open-vippay-prompt-notification", "1"));//应用内通知提示(优惠劵)
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页TAB页开启清理功能", "open-tab-clean", "0"));//首页TAB页开启清理功能
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页点击彻底删除-视频解锁", "home-delete-videoUnlock", "0"));//首页点击彻底删除-视频解锁
            // Within this branch only open-vip, show-ChangelIcon, open-Privacybox-vip,
            // open-details-page, open-vippay-prompt-notification, home-vip-pop-up and
            // payfail-show-coupon are "1".
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("首页展示付费弹窗", "home-vip-pop-up", "1"));//首页展示付费弹窗
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("设密码按钮展示视频广告", "setpassword-unlock-videoad", "0"));//设密码按钮展示视频广告
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("照片恢复查看结果-视频解锁", "photorecovery-result-videounlock", "0"));//照片恢复查看结果-视频解锁
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("取消支付/支付失败展示优惠券弹窗", "payfail-show-coupon", "1"));//取消支付/支付失败展示优惠券弹窗
        } else if (type == AppUtils.PACKAGE_FOR_CLEAN) {
            // These packages add only "open-vip", set to "0".
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "0"));
        } else if (type == AppUtils.PACKAGE_FOR_MYMV) {
            // This package adds "open-vip" as "1" plus two either-or dialog switches set to "0".
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "1"));
            // A PACKAGE_FOR_MYMV bean therefore carries 18 entries: the 15 shared ones, open-vip,
            // then these two.
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("视频去水印-保存视频二选一弹窗", "video-save-either-or", "0"));
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("视频去水印-复制文案二选一弹窗", "video-text-copy-either-or", "0"));
        } else if (type == AppUtils.PACKAGE_FOR_STAR) {
            // Like the CLEAN branch, the STAR, WIFI, HEALTHY and LOCKAPP branches each add only
            // open-vip as "0", for 16 entries in all.
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "0"));
        } else if (type == AppUtils.PACKAGE_FOR_WIFI) {
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "0"));
        } else if (type == AppUtils.PACKAGE_FOR_PICMONKEY) {
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "0"));
        } else if (type == AppUtils.PACKAGE_FOR_HEALTHY) {
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "0"));
        } else if (type == AppUtils.PACKAGE_FOR_LOCKAPP) {
            switchBeanInfos.add(new SwitchBean.SwitchBeanInfo("开启会员模块", "open-vip", "0"));//开启会员模块
        }
        // Final order is the shared entries first, then any package-specific ones.
        switchBean.setSwitchInfos(switchBeanInfos);
        // Returns the bean whose common data was filled at the start, now with its switch list
        // set.
        return switchBean;

    }

}
