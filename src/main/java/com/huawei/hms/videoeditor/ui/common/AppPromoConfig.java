/*
 * Turns an '&'-separated package list into a list, picks from it a package that is neither this
 * app nor installed on the device, and builds a SelfAdInfo for the chosen package for display.
 * splitPackageList's output fits findFirstUninstalled's input, and that method's result fits
 * buildPromoInfo, which fills text, drawables and an animation file name from a fixed table of
 * known package names. Install checks go through AppUtils with the application context from
 * CommonApplication, so that context must exist before these methods run. The only instance state
 * is the last SelfAdInfo built.
 */
package com.huawei.hms.videoeditor.ui.common;

import com.seldeno.adlibrary.R;
import com.seldeno.adlibrary.bean.SelfAdInfo;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.ArrayList;
import java.util.Iterator;

public class AppPromoConfig {

    /**
     * Holds the SelfAdInfo from the most recent buildPromoInfo call, and is null until the first
     * call.
     */
    private SelfAdInfo currentAdInfo;

    /**
     * 获取广告数据数组
     */
    public ArrayList<String> splitPackageList(String packageList) {
        // A new list is built on every call, so changing it does not affect any earlier result.
        ArrayList<String> packageArray = new ArrayList<String>();

        // String.split drops trailing empty pieces but keeps inner ones: "a&&b&" gives [a, , b],
        // and an empty string gives one empty entry. A null argument throws NullPointerException.
        String[] array = packageList.split("&");
        for (String data : array) {
            packageArray.add(data);
        }
        return packageArray;
    }

    /**
     * 获取未安装的第一个app的包名
     */
    public String findFirstUninstalled(ArrayList<String> packageList) {
        // A null or empty list yields the empty string instead of a package name.
        if (packageList == null || packageList.size() <= 0) {
            return "";
        }

        // The scan works on a copy, so the removals below never change the caller's list.
        ArrayList<String> packageArray = new ArrayList<String>();
        packageArray.addAll(packageList);

        // An explicit iterator is used because removing inside a for-each loop over the same list
        // would throw ConcurrentModificationException.
        Iterator<String> arrIterator = packageArray.iterator();
        while (arrIterator.hasNext()) {
            String packageName = arrIterator.next();
            // Entries equal to this app's own package name are dropped without an install check,
            // so the loop never returns the running app.
            if (CommonApplication.getAppContext().getPackageName().equals(packageName)) {
                arrIterator.remove();
                continue;
            }
            // The first entry not reported as installed is returned at once. Installed entries are
            // removed and the scan moves on. Example: for [self, x, y] where x is installed and y
            // is not, self and x are dropped and y is returned.
            if (! AppUtils.isAppInstalled(CommonApplication.getAppContext(), packageName)) {
                return packageName;
            } else {
                arrIterator.remove();
            }
        }

        // Reached only when every entry was this app or installed. It then falls back to the first
        // entry of the caller's original list, whatever its install state.
        return packageList != null && packageList.size() > 0 ? packageList.get(0) : "";
    }

    /**
     * 构建广告数据
     */
    public void buildPromoInfo(String curPackageName, PromoInfoCallback l) {

        // The package name is set for every input. A name that matches no branch below leaves
        // every other field untouched by this method.
        SelfAdInfo adInfo = new SelfAdInfo();
        adInfo.setPackageName(curPackageName);
        // Each branch fills the same group of fields for one known package: logo, main button
        // label, tip title and tip button text, category, app name, slogan, animation file name,
        // title color, category background, and the insert title, description, background and
        // button background.
        if ("com.dranemex.picmaster".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.pic_app_logo));
            // The main label depends on install state at build time. An installed package gets the
            // open label shared by every branch, and otherwise a branch-specific action label. A
            // later install does not update an already built object.
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即恢复");
            }
            adInfo.setTipTitle("恢复误删图片");
            adInfo.setTipButtonText("快速恢复");
            adInfo.setCategory("照片恢复");
            adInfo.setAppName("星木相片大师");
            adInfo.setSlogan("找回重要那一刻");
            adInfo.setAnimationFile("mutil_product_animation_pic.json");
            // The title color is passed as a resource id rather than a resolved color, and every
            // branch passes the same id.
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("星木相片大师");
            adInfo.setInsertDescription("越早恢复，成功率越高！不要再为误删而感到遗憾，一键找回回忆。");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.mgmoblie.clean".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.clean_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即清理");
            }
            adInfo.setTipTitle("内存不足，及时清理");
            adInfo.setTipButtonText("快速清理");
            adInfo.setCategory("清理");
            adInfo.setAppName("悟空清理大师");
            adInfo.setSlogan("无需会员！深度清理！高效清理！");
            adInfo.setAnimationFile("mutil_product_animation_clean.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("悟空清理大师");
            adInfo.setInsertDescription("手机内存不足、卡顿、发烫、耗电快?\n教你一招，一键清理");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_clean_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.nextmg.mymv".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.mymv_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即制作");
            }
            adInfo.setTipTitle("快速制作，简单上手");
            adInfo.setTipButtonText("快试试看");
            adInfo.setCategory("剪辑");
            adInfo.setAppName("星木视频剪辑");
            adInfo.setSlogan("无需会员！简单快捷！一键发圈！");
            adInfo.setAnimationFile("mutil_product_animation_clean.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("星木视频剪辑");
            adInfo.setInsertDescription("无需会员！简单快捷！一键发圈！");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.dranemex.constellation".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.star_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即查看");
            }
            adInfo.setTipTitle("来测一测，你另一半是什么星座");
            adInfo.setTipButtonText("快试试看");
            adInfo.setCategory("星座");
            adInfo.setAppName("来来星座");
            adInfo.setSlogan("看来看看你的那个ta是什么星座！");
            adInfo.setAnimationFile("mutil_product_animation_clean.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("来来星座");
            adInfo.setInsertDescription("看来看看你的那个ta是什么星座！");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.mgmobile.wifi".equals(curPackageName)) {
            timber.log.Timber.tag("qj123").d("SelfAdConfig  initConfig 应用为wifi免费助手  : ");
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.wifi_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即链接");
            }
            adInfo.setTipTitle("发现手机网络不稳定");
            adInfo.setTipButtonText("立即加速");
            adInfo.setCategory("WiFi");
            adInfo.setAppName("WiFi免费助手");
            adInfo.setSlogan("一键优化 畅游网络");
            adInfo.setAnimationFile("mutil_product_animation_wifi.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("WiFi免费助手");
            adInfo.setInsertDescription("手机WiFi经常卡？教你一招，提升WiFi速度，告别网络卡顿");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_wifi_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.dranemex.picmonkey".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.picmonkey_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即恢复");
            }
            adInfo.setTipTitle("恢复误删图片");
            adInfo.setTipButtonText("快速恢复");
            adInfo.setCategory("照片恢复");
            adInfo.setAppName("悟空相片恢复");
            adInfo.setSlogan("找回重要那一刻");
            adInfo.setAnimationFile("mutil_product_animation_pic.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("悟空相片恢复");
            adInfo.setInsertDescription("越早恢复，成功率越高！不要再为误删而感到遗憾，一键找回回忆。");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.mgf.healthy".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.healthy_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即打卡");
            }
            adInfo.setTipTitle("再不打卡步数就清零了");
            adInfo.setTipButtonText("立即打卡");
            adInfo.setCategory("计步");
            adInfo.setAppName("橙子健康计步");
            adInfo.setSlogan("每天打卡保持健康");
            adInfo.setAnimationFile("mutil_product_animation_healthy.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("橙子健康计步");
            adInfo.setInsertDescription("最后再提醒一次，再不打卡今天的步数记录就清零了！");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_healthy_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));
        } else if ("com.nextmg.lockapp".equals(curPackageName)) {
            adInfo.setAppLogo(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.lock_app_logo));
            if (AppUtils.isAppInstalled(CommonApplication.getAppContext(), curPackageName)) {
                adInfo.setButtonText("立即打开");
            } else {
                adInfo.setButtonText("立即加密");
            }
            adInfo.setTipTitle("隐私安全有泄漏风险");
            adInfo.setTipButtonText("立即加密");
            adInfo.setCategory("加密");
            adInfo.setAppName("应用锁加密");
            adInfo.setSlogan("守护你的秘密世界");
            adInfo.setAnimationFile("mutil_product_animation_lock.json");
            adInfo.setTitleColorRes(R.color.public_color_protovol_title_color);
            adInfo.setCategoryBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_solid_807eff_corners_20));
            adInfo.setInsertTitle("应用锁加密");
            adInfo.setInsertDescription("害怕手机被偷看？用TA一键锁定应用，保护您的隐私安全");
            adInfo.setInsertBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.frame_self_insert_lock_bg));
            adInfo.setInsertButtonBackground(CommonApplication.getAppContext().getResources().getDrawable(R.drawable.public_btn_round_border_middle_73edfc_to_c83aff));

        }

        // The result is stored before the callback runs, so the field already holds this object
        // when the listener is invoked.
        currentAdInfo = adInfo;

        // The callback runs synchronously on the calling thread. A null listener only skips the
        // notification, and the field is still updated.
        if (l != null) {
            l.onPromoInfoReady(adInfo);
        }
    }

    /**
     * Receives the promotion data that buildPromoInfo built.
     */
    public interface PromoInfoCallback {
        /**
         * Receives the same SelfAdInfo instance that buildPromoInfo stored in its field, once per
         * build.
         */
        void onPromoInfoReady(SelfAdInfo adInfo);
    }
}
