/*
 * Drives the photo-restore home screen. initView binds the top recovery area, eight feature tiles,
 * a VIP entry, a coupon float and a free popup banner. initData then reads the VIP state and
 * feature switches from injected services to decide which tiles show and what the top texts say.
 * Taps go through onClick, which sets per-tile visited flags, sends analytics and function
 * reports, and routes screens via ARouter; recovery tiles first pass through
 * navigateWithPermission, whose success callback picks route extras by scan mode. onResume
 * refreshes status texts, rebuilds the coupon countdown, restarts the heartbeat and may preload a
 * countdown ad, while onPause stops these and recolors the tiles so the highlight moves to the
 * next unvisited one. Event-bus subscribers reopen the delete-recovery scan after an unlock and
 * show the free banner for ten seconds.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.jess.arms.base.BaseFragment;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.VipFreeHelper;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.PicFinishEvent;
import com.dranemex.permissionsdk.sdk23permission.PermissionManager;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.VipPopBean;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Registered at this ARouter path, so other modules can build and obtain this fragment by path
 * instead of by class.
 */
@Route(path = "/restore/PicNewMainFragment")
public class PicNewMainFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Scan-mode codes handed to navigateWithPermission, whose success callback compares them with
     * == to pick the destination extras, so the values only need to differ from each other.
     * Recovery, delete, wx, qq, video and wx-video are the modes passed by onClick or
     * onPhotoRecoveryClick.
     */
    private int scanModeRecovery = 0x01;
    private int scanModePrivacy = 0x02;
    private int scanModeDelete = 0x03;
    private int scanModeWx = 0x04;
    private int scanModeQq = 0x05;
    private int scanModeFile = 0x06;
    private int scanModeVideo = 0x07;
    private int scanModeWxVideo = 0x08;

    /**
     * Per-tile visited flags. Each is set true when a tile is tapped (for tiles 7 and 8, the flag
     * is chosen by the switches) and is never cleared in this class. updateItemColors reads them
     * as a chain, so the highlight only advances when every earlier flag is already true.
     */
    private boolean privacyBoxClicked = false;
    private boolean deleteClicked = false;
    private boolean wxRecoveryClicked = false;
    private boolean qqRecoveryClicked = false;
    private boolean videoRecoveryClicked = false;
    private boolean wxVideoRecoveryClicked = false;
    private boolean passwordClicked = false;
    private boolean passwordSecondClicked = false;

    /**
     * View references bound once in initView. The numbered groups follow the layout ids
     * relativeLayout1 to relativeLayout8, each with an icon, a title and an info text.
     */
    private TextView topTitleTv;
    private TextView topButton;
    private RelativeLayout privacyBoxLayout;
    private ImageView privacyBoxIcon;
    private TextView privacyBoxTitleTv;
    private TextView privacyBoxInfoTv;
    private RelativeLayout sendPicturesLayout;
    private ImageView sendPicturesIcon;
    private TextView sendPicturesTitleTv;
    private TextView sendPicturesInfoTv;
    private RelativeLayout wxRecoveryLayout;
    private ImageView wxRecoveryIcon;
    private TextView wxRecoveryTitleTv;
    private TextView wxRecoveryInfoTv;
    private RelativeLayout qqRecoveryLayout;
    private ImageView qqRecoveryIcon;
    private TextView qqRecoveryTitleTv;
    private TextView qqRecoveryInfoTv;
    private RelativeLayout videoRecoveryBottomLayout;
    private ImageView videoRecoveryIcon;
    private TextView videoRecoveryTitleTvBottom;
    private TextView videoRecoveryInfoTvBottom;
    private RelativeLayout videoRecoveryLayout;
    private ImageView wxVideoRecoveryIcon;
    private TextView wxVideoRecoveryTitleTv;
    private TextView wxVideoRecoveryInfoTv;
    private RelativeLayout passwordLayout;
    private ImageView passwordIcon;
    private TextView passwordTitleTv;
    private TextView passwordInfoTv;
    private RelativeLayout passwordSecondLayout;
    private ImageView passwordSecondIcon;
    private TextView passwordSecondTitleTv;
    private TextView passwordSecondInfoTv;


    /**
     * Feature switches copied from generalSwitchService by refreshSwitchState; all of them stay
     * false when the service is null. They decide which tiles show, what tiles 7 and 8 do when
     * tapped, and which branch updateItemColors takes.
     */
    private boolean isPhotoRecoverySwitchOn;
    private boolean isChangeIconEnabled;
    /**
     * Set only by refreshVipState, which runs from initData, so it isn't refreshed on resume. It
     * chooses the analytics event names and the user-vip value in reportFunction.
     */
    private boolean isVip;
    /**
     * Heartbeat animation created in initView, started on the top constraint layout in onResume
     * and stopped in onPause. Both lifecycle methods assume initView has already created it.
     */
    private HeartBeatAnimation adHelper;
    /**
     * Created with the fragment, so onResume and onPause can use it before any load has happened.
     * It loads the home countdown ad only under the conditions checked in onResume.
     */
    private InsertAdLoader countdownAdHelper = new InsertAdLoader();
    private ConstraintLayout topConstraintLayout;
    private RelativeLayout topRelativeLayout;
    private ImageView vipIcon;
    private RelativeLayout vipLayout;
    private ScrollView scrollView;

    private LinearLayout freePopupLinearLayout;
    private RelativeLayout freePopupLayout;
    private ImageView freePopupCloseIcon;
    private TextView freePopupTitleTv;
    private TextView freePopupInfoTv;

    private LinearLayout topFreeLayout;
    private RelativeLayout floatLayout;
    private TextView floatTopTv;
    private TextView floatTopLeftTv;
    private TextView floatBottomTv;
    private boolean isOpenVip;
    private LottieAnimationView animationView;
    /**
     * Null until refreshCouponCountdown first finds a future coupon deadline. Each later find
     * replaces it with a new timer, and onPause cancels the current one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Filled by ARouter.getInstance().inject(this) in initView through the matching Autowired
     * injector. A field stays null when no provider is returned, and every use here except the
     * VipFreeHelper call checks for null first.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;

    @Override
    public void onClick(View v) {
        // A single listener for all tiles, top areas, VIP entries, the coupon float and the free
        // popup, dispatched by view id. Each branch that starts with AppUtils.isFastClick()
        // returns before touching any flag or sending any event when that call reports a repeated
        // tap.
        int id = v.getId();
        if (id == R.id.pic_new_main_bottom_relativeLayout1) {//小秘密
            if (AppUtils.isFastClick()) {
                return;
            }
            // The flag is recorded before leaving the page. onPause, which runs once the safebox
            // screen covers this fragment, reads it in updateItemColors to move the highlight.
            privacyBoxClicked = true;

            // The event name depends on isVip as captured in initData, not on the current VIP
            // state.
            if (isVip) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_Privacybox");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_normal_click_Privacybox");
            }
            // Sends a function-usage report with the safebox function and home scene ids before
            // routing.
            reportFunction("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME");
            // Opens the safebox screen with comeFrom home_page through the application context,
            // without the permission check used by the recovery tiles.
            ARouter.getInstance().build("/safebox/SafeBoxActivity").withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
        } else if (id == R.id.pic_new_main_bottom_relativeLayout2) {//发照片
            if (AppUtils.isFastClick()) {
                return;
            }
            // Marks step 2 of the highlight chain. The actual route may be the unlock-video popup
            // instead of the scan; navigateWithPermission's success callback decides this via
            // shouldShowUnlockVideo.
            deleteClicked = true;
            reportFunction("VipMenusellpupClick", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_delete");
            //添加权限申请判断
            navigateWithPermission("/restore/PicRestoreRefactorActivity", scanModeDelete, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout3) {//微信
            if (AppUtils.isFastClick()) {
                return;
            }
            // Tiles 3 to 6 send only an analytics event, with no function report, before the
            // permission check with their own scan mode.
            wxRecoveryClicked = true;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wxPhotoRecovery");
            //添加权限申请判断
            navigateWithPermission("/restore/PicRestoreRefactorActivity", scanModeWx, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout4) {//qq照片
            if (AppUtils.isFastClick()) {
                return;
            }
            qqRecoveryClicked = true;
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_QQPhotoRecovery");
            //添加权限申请判断
            navigateWithPermission("/restore/PicRestoreRefactorActivity", scanModeQq, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout5) { //视频
            if (AppUtils.isFastClick()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_videoRecovery");
            videoRecoveryClicked = true;
            //添加权限申请判断
            navigateWithPermission("/restore/PicRestoreRefactorActivity", scanModeVideo, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout6) {//微信视频
            if (AppUtils.isFastClick()) {
                return;
            }
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_wx_videoRecovery");
            wxVideoRecoveryClicked = true;
            navigateWithPermission("/restore/PicRestoreRefactorActivity", scanModeWxVideo, "PhotoRecovery");
        } else if (id == R.id.pic_new_main_bottom_relativeLayout7) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // With the photo-recovery switch on, updateBottomViews hides the wx, qq and both video
            // tiles, and this tap stands in for the wx step of the highlight chain. With the
            // switch off, it marks the password step instead.
            if (isPhotoRecoverySwitchOn) {
                wxRecoveryClicked = true;
            } else {
                passwordClicked = true;
            }

            // Tile 7 opens the FrameChangeIconActivity route when icon changing is enabled, and
            // the secret-password flow otherwise.
            if (isChangeIconEnabled) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_frameChangeIconActivity");
                ARouter.getInstance().build("/frame/FrameChangeIconActivity").withString("comeFrom", "home_page").navigation(v.getContext());
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                // When the secret service was injected, the tap is handed to it. Only without the
                // service does this fragment log SetPassword_home_show with type home1 and open
                // the setting screen itself.
                if (secretInfoService != null) {
                    secretInfoService.b();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "home1");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);

                    // The secret-setting route gets cal_secret_change_type 1 and comeFrom
                    // home_page; tile 8's fallback sends the same extras.
                    ARouter.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 1).withString("comeFrom", "home_page").navigation(v.getContext());
                }
            }
        } else if (id == R.id.pic_new_main_bottom_relativeLayout8) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The flag comes from both switches. Switch on with icon change gives qq, switch on
            // alone gives wx, icon change alone gives passwordSecond, and neither gives password.
            // Example: with both switches on, this tap satisfies the qq step of updateItemColors.
            if (isPhotoRecoverySwitchOn) {
                if (isChangeIconEnabled) {
                    qqRecoveryClicked = true;
                } else {
                    wxRecoveryClicked = true;
                }
            } else {
                if (isChangeIconEnabled) {
                    passwordSecondClicked = true;
                } else {
                    passwordClicked = true;
                }
            }

            // Tile 8 opens the password flow only when icon changing is enabled; otherwise the tap
            // just sets the flag above. The flow mirrors tile 7's fallback: delegate to the secret
            // service if it is present, else open the setting screen directly.
            if (isChangeIconEnabled) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_SetPassword");
                Timber.tag(Logger.acan).d("PicMainViewModel  onItemClick  mSecretInfoService : " + secretInfoService);
                if (secretInfoService != null) {
                    secretInfoService.b();
                } else {
                    Map<String, String> map = new HashMap<>();
                    map.put("type", "home1");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);
                    ARouter.getInstance().build("/calculator/CalSecretSettingActivity").withInt("cal_secret_change_type", 1).withString("comeFrom", "home_page").navigation(v.getContext());
                }
            }
        } else if (id == R.id.pic_new_main_top_but) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // The button, the top constraint layout and the top relative layout all lead to
            // onPhotoRecoveryClick, each behind its own fast-click guard.
            onPhotoRecoveryClick();
        } else if (id == R.id.pic_new_main_top_constraintLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }
            onPhotoRecoveryClick();
        } else if (id == R.id.pic_new_main_top_relativeLayout) {
            if (AppUtils.isFastClick()) {
                return;
            }
            onPhotoRecoveryClick();

        } else if (id == R.id.pic_new_main_top_title_vip_img) {
            if (AppUtils.isFastClick()) {
                return;
            }
            // Opening the VIP page needs a network connection; without one, only a toast is shown.
            // The icon and the VIP layout send identical extras, so both count as the crown-icon
            // entry on the home scene.
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "Home")
                        .withString("pageFunction", "FUNCTION_CROWN_ICON")
                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_home")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.pic_new_main_top_title_vip_linearLayout) {

            if (AppUtils.isFastClick()) {
                return;
            }

            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "Home")
                        .withString("pageFunction", "FUNCTION_CROWN_ICON")
                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_home")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        } else if (id == R.id.frame_home_float_rly) {

            if (AppUtils.isFastClick()) {
                return;
            }

            // The coupon float opens the same VIP page, still behind the network check, but with
            // coupon values for function, scene, style and toType.
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "coupon")
                        .withString("pageFunction", "FUNCTION_PREFERETIA")
                        .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                        .withString("pageStyle", "coupon")
                        .withString("toType", "vip_pop_comefrom_coupon")
                        .withBoolean("showVideoAds", false)
                        .navigation(v.getContext());
            } else {
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }

        } else if (id == R.id.public_freepopup_top_close) {
            // Closing hides the banner for now and stores 0 under
            // vip_closeEasypayPreferentialActivityTime. onVipSuccessEvent can show the banner
            // again.
            topFreeLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
        } else if (id == R.id.public_freepopup_main_linearLayout) {
            // Tapping the popup body has no fast-click guard and no network check. It stores the
            // same 0 value and opens the preferential page with the application context.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        }
    }

    /**
     * Runs a permission pre-check, then calls PermissionManager.checkPermission in every case.
     * Navigation happens only in its requestSuccess callback, so nothing opens from here while
     * permission is missing. The pre-check shows prompts and counts events but never returns
     * early. Every caller in this class passes "PhotoRecovery" as showType, so each null check on
     * it passes.
     */
    private void navigateWithPermission(String pathName, int scanMode, String showType) {
        // While PERMISSION_DENIED is false (the default when unset), a missing grant from
        // GuideType opens the message screen and counts storage_ApplyFor1_show. checkPermission
        // below still runs afterwards.
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false)) {
            //默认没有勾选过“禁用按钮选项”,如果当前不可用状态，弹框提示权限。
            boolean isPermissionGranted = GuideType.isGranted();
            if (!isPermissionGranted) {
                //弹框提示提示权限
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);

                if (null != showType) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        } else {
            // Once PERMISSION_DENIED is stored, storage_ApplyFor1_click_no2 is sent at most once.
            // PIC_PERMISSION_NO is written true in the same step and is read first on every later
            // call.
            if (null != showType) {
                if (!PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                    Map<String, String> map = new HashMap<>();
                    PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
                }
            }
        }
        PermissionManager.checkPermission(new PermissionManager.PermissionCallback() {
            @Override
            public void requestSuccess() {
                // storage_ApplyFor1_click_ok is counted only on the first success ever recorded,
                // guarded by IS_PERMISSION_YES in the same way.
                if (null != showType) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);

                    }
                }

                // Maps scanMode to the route extras pic_scan_mode and pic_restore_page_mode.
                // Example: scanModeWx gives 2 and 1, scanModeQq gives 3 and 1, and scanModeDelete
                // gives 1 and 2. scanModePrivacy sets only PICKET_INTERCEPT_PRIVACY_MODE, and
                // scanModeFile sets only comeFrom.
                if (scanMode == scanModeRecovery) {//照片恢复/历史照片查找
                    ARouter.getInstance().build(pathName).withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 1).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                } else if (scanMode == scanModePrivacy) {//一键私密
                    ARouter.getInstance().build(pathName).withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1).navigation(CommonApplication.getAppContext());
                } else if (scanMode == scanModeDelete) {//误删找回
                      // For the delete mode, a non-VIP user with both unlock switches on goes to
                      // the unlock-video popup instead of the scan. The scan is then opened by
                      // onVideoSuccessEvent when a type-5 message arrives.
                      if(shouldShowUnlockVideo()){
                          VipPopBean vipPopBean = new VipPopBean();
                          vipPopBean.setComeFrom("unlock_comefrome_pic_home_delete_func");
                          ARouter.getInstance().build("/restore/PicVideoPopActivity").withSerializable("vipPopBean",vipPopBean).navigation(CommonApplication.getAppContext());
                      }else{
                          ARouter.getInstance().build(pathName).withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 2).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                      }
                } else if (scanMode == scanModeWx) {//微信恢复
                    ARouter.getInstance().build(pathName).withInt("pic_scan_mode", 2).withInt("pic_restore_page_mode", 1).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                } else if (scanMode == scanModeQq) {//QQ恢复
                    ARouter.getInstance().build(pathName).withInt("pic_scan_mode", 3).withInt("pic_restore_page_mode", 1).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                }else if(scanMode == scanModeFile){
                    ARouter.getInstance().build(pathName).withString("comeFrom","home_page").navigation(CommonApplication.getAppContext());
                } else if(scanMode == scanModeVideo){//视频恢复
                    ARouter.getInstance().build(pathName).withInt("pic_scan_mode", 4).withInt("pic_restore_page_mode", 1).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                }else if(scanMode == scanModeWxVideo){//微信视频恢复
                    ARouter.getInstance().build(pathName).withInt("pic_scan_mode", 5).withInt("pic_restore_page_mode", 1).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
                } else {
                    Utils.navigation(CommonApplication.getAppContext(), pathName);
                }
                // Posted after routing on every success. reportPermission posts to the same tag
                // with 2, so subscribers can tell the two callbacks apart.
                com.jess.arms.integration.EventBusManager.getInstance().post(new PicFinishEvent(1), "pic_picmainviewmodel_message");
            }

            @Override
            public void reportPermission(List<String> permissions, boolean arePermissionsGranted) {

                if (null != showType) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    if (!arePermissionsGranted) {
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    }
                }
                com.jess.arms.integration.EventBusManager.getInstance().post(new PicFinishEvent(2), "pic_picmainviewmodel_message");
            }

            @Override
            public void jumpPermissionDeniedActivity() {
                if (null != showType) {
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", showType);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }

                PublicPermissionUtil.toSetOpenInBackgroundPermission(CommonApplication.getAppContext(), 0);
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }
        });
    }

    /**
     * Must run after initView, since it writes to vipLayout, topButton and topTitleTv. A null
     * generalSwitchService makes all three switches false, which hides the VIP entry and selects
     * the texts of the else branch.
     */
    private void refreshSwitchState() {
        isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();

        vipLayout.setVisibility(isOpenVip ? View.VISIBLE : View.GONE);
        isPhotoRecoverySwitchOn = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        if (isPhotoRecoverySwitchOn) {
            topButton.setText(getResources().getString(R.string.restore_pic_serch_title));
            // These top texts are overwritten by a random slogan each time the Lottie animation
            // ends, via the listener set in initView.
            topTitleTv.setText("正在寻找历史照片..");
        } else {
            topTitleTv.setText("正在寻找误删、丢失照片...");
            topButton.setText("一键恢复照片");
        }

        // This switch is read last, yet updateBottomViews and updateSecretStatusText both use it,
        // so both must run after this method.
        isChangeIconEnabled = generalSwitchService != null && generalSwitchService.isOpen_ChangeIcon();
    }

    /**
     * Public entry for the three top areas. It reports the recovery function, then starts the
     * permission flow with scanModeRecovery. The analytics event is sent whatever the permission
     * outcome.
     */
    public void onPhotoRecoveryClick() {
        reportFunction("VipMenusellpupClick", "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME");
        //添加权限申请判断
        navigateWithPermission("/restore/PicRestoreRefactorActivity", scanModeRecovery, "PhotoRecovery");

        if (isVip) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_PhotoRecovery");
        }
    }

    private void refreshVipState() {
        // A null vipInfoService counts as non-VIP.
        isVip = vipInfoService != null && vipInfoService.isVip();
    }


    /**
     * Binds the free popup views and their listeners. It then replaces the title and info texts
     * with stored values, but only when a value is stored; otherwise the layout's own texts
     * remain.
     */
    private void initFreePopup(View view) {
        freePopupCloseIcon = view.findViewById(R.id.public_freepopup_top_close);
        freePopupTitleTv = view.findViewById(R.id.public_freepopup_title_tv);
        freePopupInfoTv = view.findViewById(R.id.public_freepopup_info_tv);
        freePopupLinearLayout = view.findViewById(R.id.public_freepopup_main_linearLayout);
        freePopupLinearLayout.setOnClickListener(this);
        freePopupCloseIcon.setOnClickListener(this);
        freePopupLayout = view.findViewById(R.id.public_freepopup_main);
        freePopupLayout.setOnClickListener(this);

        topFreeLayout = view.findViewById(R.id.pic_new_main_top_free_linearLayout);

        String freePopupTitleStr = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String freePopupInfoStr = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);
        if (freePopupTitleStr != null) {
            freePopupTitleTv.setText(freePopupTitleStr);
        }
        if (freePopupInfoStr != null) {
            freePopupInfoTv.setText(freePopupInfoStr);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.restore_fragment_pic_new_main, container, false);

        // Must come first, because initData and onResume read the three service fields this call
        // fills.
        ARouter.getInstance().inject(this);
        //注册eventbus
        com.jess.arms.integration.EventBusManager.getInstance().register(this);
        adHelper = new HeartBeatAnimation();
        animationView = view.findViewById(R.id.pic_new_main_top_img);
        topTitleTv = view.findViewById(R.id.pic_new_main_top_tv);

        topButton = view.findViewById(R.id.pic_new_main_top_but);
        topButton.setOnClickListener(this);
        vipIcon = view.findViewById(R.id.pic_new_main_top_title_vip_img);
        vipIcon.setOnClickListener(this);
        vipLayout = view.findViewById(R.id.pic_new_main_top_title_vip_linearLayout);
        vipLayout.setOnClickListener(this);
        topRelativeLayout = view.findViewById(R.id.pic_new_main_top_relativeLayout);
        topRelativeLayout.setOnClickListener(this);
        topConstraintLayout = view.findViewById(R.id.pic_new_main_top_constraintLayout);
        topConstraintLayout.setOnClickListener(this);

        privacyBoxLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout1);
        privacyBoxLayout.setOnClickListener(this);
        privacyBoxIcon = view.findViewById(R.id.pic_new_main_bottom_img1);
        privacyBoxTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv1);
        privacyBoxInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv1);

        sendPicturesLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout2);
        sendPicturesLayout.setOnClickListener(this);
        sendPicturesIcon = view.findViewById(R.id.pic_new_main_bottom_img2);
        sendPicturesTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv2);
        sendPicturesInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv2);

        wxRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout3);
        wxRecoveryLayout.setOnClickListener(this);
        wxRecoveryIcon = view.findViewById(R.id.pic_new_main_bottom_img3);
        wxRecoveryTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv3);
        wxRecoveryInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv3);

        qqRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout4);
        qqRecoveryLayout.setOnClickListener(this);
        qqRecoveryIcon = view.findViewById(R.id.pic_new_main_bottom_img4);
        qqRecoveryTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv4);
        qqRecoveryInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv4);

        videoRecoveryBottomLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout5);
        videoRecoveryBottomLayout.setOnClickListener(this);
        videoRecoveryIcon = view.findViewById(R.id.pic_new_main_bottom_img5);
        videoRecoveryTitleTvBottom = view.findViewById(R.id.pic_new_main_rcv_content_tv5);
        videoRecoveryInfoTvBottom = view.findViewById(R.id.pic_new_main_rcv_content_info_tv5);

        videoRecoveryLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout6);
        videoRecoveryLayout.setOnClickListener(this);
        wxVideoRecoveryIcon = view.findViewById(R.id.pic_new_main_bottom_img6);
        wxVideoRecoveryTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv6);
        wxVideoRecoveryInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv6);

        passwordLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout7);
        passwordLayout.setOnClickListener(this);
        passwordIcon = view.findViewById(R.id.pic_new_main_bottom_img7);
        passwordTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv7);
        passwordInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv7);


        passwordSecondLayout = view.findViewById(R.id.pic_new_main_bottom_relativeLayout8);
        passwordSecondLayout.setOnClickListener(this);
        passwordSecondIcon = view.findViewById(R.id.pic_new_main_bottom_img8);
        passwordSecondTitleTv = view.findViewById(R.id.pic_new_main_rcv_content_tv8);
        passwordSecondInfoTv = view.findViewById(R.id.pic_new_main_rcv_content_info_tv8);

        scrollView = view.findViewById(R.id.pic_new_main_scrollView);
        floatLayout = view.findViewById(R.id.frame_home_float_rly);
        floatTopTv = view.findViewById(R.id.frame_home_float_top_tv);
        floatTopLeftTv = view.findViewById(R.id.frame_home_float_top_left_tv);
        floatBottomTv = view.findViewById(R.id.frame_home_float_bottom_tv);
        floatLayout.setOnClickListener(this);
        // Made focusable in addition to clickable. refreshCouponCountdown decides its visibility
        // on each resume.
        floatLayout.setFocusable(true);

        // Each time the Lottie animation ends, the top title is replaced with a random slogan,
        // overriding the text set by refreshSwitchState.
        animationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                topTitleTv.setText(getRandomSlogan());
                super.onAnimationEnd(animation);
            }
        });

        initFreePopup(view);


        return view;
    }

    /**
     * Built lazily by getRandomSlogan and released in onDestroy; it is rebuilt on the next call if
     * needed.
     */
    ArrayList<String> slogans;

    private String getRandomSlogan() {

        if (slogans == null) {
            slogans = new ArrayList<String>();
            slogans.add("每一张照片都是珍贵的记忆");
            slogans.add("有的故事已经结束，但回忆还在");
            slogans.add("时光匆匆，珍贵的记忆犹如星辰");
            slogans.add("照片让时光里的故事永不褪色");
        }

        Random random = new Random();
        // nextInt(size) returns 0 to size-1. With the four slogans, n is 0 to 3, and the same
        // entry can come up twice in a row.
        int n = random.nextInt(slogans.size());
        return slogans.get(n);

    }

    /**
     * Order matters: refreshVipState and refreshSwitchState set the flags that updateBottomViews
     * reads to hide tiles.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        refreshVipState();
        refreshSwitchState();

        updateBottomViews();

    }

    /**
     * Runs on every resume, so tile texts follow changes made on other screens. The password
     * status goes to tile 7 when icon changing is off and to tile 8 when it is on. In the latter
     * case, tile 7 instead reports the changeicon_status flag.
     */
    private void updateSecretStatusText() {
        if (!TextUtils.isEmpty(PrefsUtil.getInstance().getString("cal_recordSecret", ""))) {
            if (!isChangeIconEnabled) {
                passwordInfoTv.setText("已开启密码保护");
            } else {
                passwordSecondInfoTv.setText("已开启密码保护");
            }

        } else {
            if (!isChangeIconEnabled) {
                passwordInfoTv.setText("未设置安全密码");
            } else {
                passwordSecondInfoTv.setText("未设置安全密码");
            }
        }

        if (isChangeIconEnabled) {
            if (PrefsUtil.getInstance().getBoolean("changeicon_status", false) ) {
                passwordInfoTv.setText("已开启图标伪装");
            } else {
                passwordInfoTv.setText("未开启伪装图标");
            }
        }

        // Tile 1's text follows safebox_user_status and falls back to the unprotected text when
        // the key is missing.
        boolean hasPrivacyUser = PrefsUtil.getInstance().getBoolean("safebox_user_status", false);
        if (hasPrivacyUser) {
            privacyBoxInfoTv.setText("正保护你的小秘密");
        } else {
            privacyBoxInfoTv.setText("小秘密泄露风险高");
        }

    }

    /**
     * Hides or shows tiles based on the switches read in refreshSwitchState. It is called only
     * from initData, so later switch changes are not applied until initData runs again.
     */
    private void updateBottomViews() {
        //如果开关为开启状态，隐藏四个入口
        if (isPhotoRecoverySwitchOn) {
            // With the switch on, the wx, qq, video and wx-video tiles go GONE and their space
            // collapses. Tiles 1, 2, 7 and 8 are left untouched.
            wxRecoveryLayout.setVisibility(View.GONE);
            qqRecoveryLayout.setVisibility(View.GONE);
            videoRecoveryBottomLayout.setVisibility(View.GONE);
            videoRecoveryLayout.setVisibility(View.GONE);
        } else {
            wxRecoveryLayout.setVisibility(View.VISIBLE);
            qqRecoveryLayout.setVisibility(View.VISIBLE);
            videoRecoveryBottomLayout.setVisibility(View.VISIBLE);
            videoRecoveryLayout.setVisibility(View.VISIBLE);
        }


        //如果伪装开关为关闭状态，隐藏第二个密码入口
        if (!isChangeIconEnabled) {
            // INVISIBLE keeps tile 8's space in the layout, unlike GONE. Tile 7 is reset to the
            // plain password icon, title and text.
            passwordSecondLayout.setVisibility(View.INVISIBLE);
            passwordInfoTv.setText("未设置安全密码");
            passwordIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            passwordTitleTv.setText("密码设置");
        }

    }

    /**
     * Moves a single highlight along a fixed chain: safebox, delete, wx, qq, video, wx-video,
     * password, password-second. The highlighted tile gets its active icon and the F23F14 info
     * color, and earlier tiles are dimmed to their default icon and the 666666 color. The branch
     * is chosen by the first flag in the chain that is still false; when privacyBoxClicked is
     * false, no branch runs. Called from onPause. Example: after tapping tiles 1 and 2, only
     * wxRecoveryClicked is still false, so branch 2 highlights wx, or tile 7 when the recovery
     * switch is on.
     */
    private void updateItemColors() {
        //1
        if (privacyBoxClicked && !deleteClicked) {
            // Branch 1: the safebox was visited but delete was not yet, so the highlight moves to
            // the send-pictures tile.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_smal);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            //2
        } else if (privacyBoxClicked && deleteClicked && !wxRecoveryClicked) {
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            // With the recovery switch on, the wx tile is hidden, so tile 7 takes the highlight.
            // It uses the change-icon drawable when icon changing is on.
            if (isPhotoRecoverySwitchOn) {
                if (!isChangeIconEnabled) {
                    passwordIcon.setImageResource(R.drawable.pic_psw_icon_small);
                } else {
                    passwordIcon.setImageResource(R.drawable.pic_change_icon_small);
                }
                passwordInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            } else {
                wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small);
                wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }

            //3
        } else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && !qqRecoveryClicked) {
            // Branch 3: the wx step is done and qq is pending. With the switch on, tile 7 dims and
            // tile 8 gets the accent color; otherwise the qq tile is highlighted.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            if (isPhotoRecoverySwitchOn) {
                if (!isChangeIconEnabled) {
                    passwordIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
                } else {
                    passwordIcon.setImageResource(R.drawable.pic_change_icon_small_default);
                    passwordSecondIcon.setImageResource(R.drawable.pic_psw_icon_small);
                }
                passwordInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
                passwordSecondInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            } else {
                wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small_default);
                qqRecoveryIcon.setImageResource(R.drawable.pic_qq_small);
                qqRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }

            //4
        } else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && !videoRecoveryClicked) {
            // Branch 4: the highlight moves to the bottom video tile regardless of the switches.
            // With the switch on, tiles 7 and 8 are also set to their default icons.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryIcon.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryIcon.setImageResource(R.drawable.pic_video_small);
            if (isPhotoRecoverySwitchOn) {
                if (!isChangeIconEnabled) {
                    passwordIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
                    passwordSecondIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
                } else {
                    passwordIcon.setImageResource(R.drawable.pic_change_icon_small_default);
                    passwordSecondIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
                }
                passwordSecondInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
                passwordSecondInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            }
            videoRecoveryInfoTvBottom.setTextColor(getResources().getColor(R.color.public_color_F23F14));

            //5
        } else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && !wxVideoRecoveryClicked) {
            // Branch 5: video is done, so the wx-video tile (layout 6) is highlighted.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            videoRecoveryInfoTvBottom.setTextColor(getResources().getColor(R.color.public_color_666666));

            wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryIcon.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryIcon.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryIcon.setImageResource(R.drawable.pic_wx_video_small);
            wxVideoRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));

        } else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && wxVideoRecoveryClicked && !passwordClicked) {
            // Branch 6: all six recovery steps are done and password is pending. Tile 7 gets the
            // accent color, with the icon matching the icon-change switch.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryIcon.setImageResource(R.drawable.pic_change_icon_small_default);
            wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            qqRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            videoRecoveryInfoTvBottom.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxVideoRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));


            wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryIcon.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryIcon.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryIcon.setImageResource(R.drawable.pic_wx_video_small_default);

            if (!isChangeIconEnabled) {
                passwordIcon.setImageResource(R.drawable.pic_psw_icon_small);
            } else {
                passwordIcon.setImageResource(R.drawable.pic_change_icon_small);
            }
            passwordInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
        } else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && wxVideoRecoveryClicked && passwordClicked && !passwordSecondClicked) {
            // Branch 7: password is done. Only with icon changing on does tile 8 get the
            // highlight; otherwise no tile is highlighted.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryIcon.setImageResource(R.drawable.pic_change_icon_small_default);
            wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            qqRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            videoRecoveryInfoTvBottom.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxVideoRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            passwordInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));


            wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryIcon.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryIcon.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryIcon.setImageResource(R.drawable.pic_wx_video_small_default);

            if (!isChangeIconEnabled) {
                passwordIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            } else {
                passwordIcon.setImageResource(R.drawable.pic_change_icon_small_default);
                passwordSecondIcon.setImageResource(R.drawable.pic_psw_icon_small);
                passwordSecondInfoTv.setTextColor(getResources().getColor(R.color.public_color_F23F14));
            }

        } else if (privacyBoxClicked && deleteClicked && wxRecoveryClicked && qqRecoveryClicked && videoRecoveryClicked && wxVideoRecoveryClicked && passwordClicked && passwordSecondClicked) {
            // Branch 8: every flag is set, so all tiles show their default icons and the 666666
            // info color.
            privacyBoxIcon.setImageResource(R.drawable.pic_safe_box_small_default);
            privacyBoxInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            sendPicturesIcon.setImageResource(R.drawable.pic_send_pictures_small_default);
            sendPicturesInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxRecoveryIcon.setImageResource(R.drawable.pic_change_icon_small_default);
            wxRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            qqRecoveryIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            qqRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            videoRecoveryInfoTvBottom.setTextColor(getResources().getColor(R.color.public_color_666666));
            wxVideoRecoveryInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            passwordInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));
            passwordSecondInfoTv.setTextColor(getResources().getColor(R.color.public_color_666666));


            wxRecoveryIcon.setImageResource(R.drawable.pic_wx_small_default);
            qqRecoveryIcon.setImageResource(R.drawable.pic_qq_small_default);
            videoRecoveryIcon.setImageResource(R.drawable.pic_video_small_default);
            wxVideoRecoveryIcon.setImageResource(R.drawable.pic_wx_video_small_default);

            if (!isChangeIconEnabled) {
                passwordIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
                passwordSecondIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            } else {
                passwordIcon.setImageResource(R.drawable.pic_change_icon_small_default);
                passwordSecondIcon.setImageResource(R.drawable.pic_psw_icon_small_default);
            }
        }
    }

    /**
     * Left empty because this fragment gets its services from ARouter injection in initView rather
     * than from the AppComponent.
     */
    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void onDestroy() {
        // Ends the event-bus registration made in initView.
        com.jess.arms.integration.EventBusManager.getInstance().unregister(this);
        if (null != slogans) {
            slogans.clear();
            slogans = null;
        }
        super.onDestroy();
        Timber.tag("dbg6").i("PicNewMainFragment-onDestroy");
    }

    /**
     * Handles the unlock-video result. For type 5, it clears pic_delete_unlock_video_key, so
     * shouldShowUnlockVideo returns false until the DateUtil check sets the key again. It then
     * opens the delete-recovery scan with the same extras as the direct path (scan mode 1, page
     * mode 2). Other types and null events are ignored.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(MessageEvent event) {
        if (event != null) {
            //弹窗解锁回调
            if (event.type == 5) {
                ToastUtils.showLong("弹窗解锁回调！");
                PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", false);
                ARouter.getInstance().build("/restore/PicRestoreRefactorActivity").withInt("pic_scan_mode", 1).withInt("pic_restore_page_mode", 2).withString("comeFrom", "home_page").navigation(CommonApplication.getAppContext());
            }
        }
    }

    /**
     * Shows the free banner and hides it again after 10000 ms, which is ten seconds. The Handler
     * binds to the current thread's looper, which is the main one because the subscriber runs in
     * MAIN mode.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "free_vip_message")
    public void onVipSuccessEvent(MessageEvent message) {
        topFreeLayout.setVisibility(View.VISIBLE);
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (topFreeLayout != null) {
                    topFreeLayout.setVisibility(View.GONE);
                }

            }
        }, 10000);
    }


    /**
     * Returns true only for a known non-VIP user, and only when the VIP switch and the home-delete
     * video-unlock switch are both on; a null vipInfoService gives false. A true result from the
     * DateUtil check for pic_delete_unlock_pop stores the unlock key as true. The answer is the
     * stored key, so it stays true across calls until onVideoSuccessEvent clears it.
     */
    private boolean shouldShowUnlockVideo() {
        boolean isShowUnlockVideos = false;
        if (vipInfoService != null && !vipInfoService.isVip()) {
            boolean open_dynamic = generalSwitchService != null && generalSwitchService.isOpenVip() && generalSwitchService.isOpen_Home_Delete_VideoUnlock();
            if (open_dynamic) {
                if(DateUtil.getShowTimeLimitDayOverZero("pic_delete_unlock_pop",1)){
                    PrefsUtil.getInstance().putBoolean("pic_delete_unlock_video_key", true);
                }
                if (PrefsUtil.getInstance().getBoolean("pic_delete_unlock_video_key", false)) {
                    isShowUnlockVideos = true;
                }
            }
        }

        return isShowUnlockVideos;
    }

    /**
     * Stops the countdown, hides the coupon float, stops the heartbeat and pauses the ad loader.
     * Running updateItemColors here means a tile tapped before leaving is already reflected when
     * the page shows again.
     */
    @Override
    public void onPause() {
        Timber.tag("dbg6").i("PicNewMainFragment-onPause");
        super.onPause();
        // The float is hidden only when a timer exists. refreshCouponCountdown builds a fresh
        // timer on the next resume, so the cancelled one is never restarted.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            floatLayout.setVisibility(View.GONE);
        }
        adHelper.stopAnimation();
        updateItemColors();
        countdownAdHelper.pause();
    }

    @Override
    public void onResume() {

        // Status bar styling is applied before super.onResume and is reapplied on every resume.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_386AF6)
                .statusBarDarkFont(true, 0.2f)
                .init();


        super.onResume();
        Timber.tag("dbg6").i("PicNewMainFragment-onResume");

        // Rewrites the status text of tile 7 or 8 from preferences, replacing any default set by
        // updateBottomViews. The countdown, the free-service helper and the heartbeat below are
        // likewise restarted on each resume.
        updateSecretStatusText();
        refreshCouponCountdown();

        VipFreeHelper.startFreeServiceIfNeeded(vipInfoService);

        adHelper.startAnimation(topConstraintLayout);
        Logger.exi("countDown", "==generalSwitchService.isOpen_CountDown_Cpad()==",
                generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad(),
                " vpInfoService.isAdVip() " + (vipInfoService != null && vipInfoService.isAdVip()));
        // The countdown ad loads only when its switch is on and vipInfoService reports isAdVip.
        // Even then, it loads only if AdConfigCache has no entry for home_countdown_ad_code or
        // that entry has expired, so repeated resumes with a fresh cache skip the load.
        if (generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad() && vipInfoService != null && vipInfoService.isAdVip()) {
              // 无缓存或缓存已过期时加载倒计时广告
              if(AdConfigCache.getInstance().getAdControllerInfo("home_countdown_ad_code",true) == null || AdConfigCache.getInstance().isExpired("home_countdown_ad_code")){
                  countdownAdHelper.load(getContext(), 10, "home_countdown_ad_code");
              }
        }

    }

    /**
     * vipFailureTime holds a deadline in milliseconds, compared with System.currentTimeMillis(),
     * and CouponPrice holds the text shown on the float. A missing value or a past deadline clears
     * both keys and hides the float; otherwise a new timer counts down the remaining time.
     */
    private void refreshCouponCountdown() {

        Long dateStr = PrefsUtil.getInstance().getLong("vipFailureTime", 0L);
        String couponStr = PrefsUtil.getInstance().getString("CouponPrice", null);

        Timber.tag("dbg6").i("dateStr" + dateStr);
        // The Long unboxes here. A stored 0, which is also the default when the key is missing,
        // counts as no coupon.
        if (dateStr == 0 || couponStr == null) {
            PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
            PrefsUtil.getInstance().putString("CouponPrice", null);
            floatLayout.setVisibility(View.GONE);
        } else {

            // Example: a deadline 90000 ms ahead gives delateTime 90000, so the timer ticks about
            // once a second for 90 seconds while the float shows the stored price. A value at or
            // below 0 takes the else branch and clears the stored coupon.
            Long delateTime = dateStr - System.currentTimeMillis();
            if (delateTime > 0) {
                createCountDownTimer(delateTime);
                if (countDownTimer != null) {
                    countDownTimer.start();
                }
                floatLayout.setVisibility(View.VISIBLE);
                floatTopTv.setText("" + couponStr);
            } else {
                // The expired coupon is cleared, so the next resume takes the first branch
                // directly.
                PrefsUtil.getInstance().putLong("vipFailureTime", 0L);
                PrefsUtil.getInstance().putString("CouponPrice", null);
                floatLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds the timer without starting it; the caller starts it. Ticks come every 1000 ms with
     * the remaining time formatted by DateUtil.formatDateTime. On finish, the text reads 00:00:00
     * and the float hides.
     */
    private void createCountDownTimer(long delateTime) {
        countDownTimer = new CountDownTimer(delateTime, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                @SuppressLint("SimpleDateFormat") String formatTime = DateUtil.formatDateTime(millisUntilFinished);
                floatBottomTv.setText(formatTime);
            }

            @Override
            public void onFinish() {
                floatBottomTv.setText("00:00:00");
                floatLayout.setVisibility(View.GONE);
                countDownTimer.cancel();
            }
        };
    }

    /**
     * onStart and onStop only log and defer to the base class.
     */
    @Override
    public void onStart() {
        Timber.tag("dbg6").i("PicNewMainFragment-onStart");
        super.onStart();
    }

    @Override
    public void onStop() {
        Timber.tag("dbg6").i("PicNewMainFragment-onStop");
        super.onStop();
    }

    /**
     * Builds one function-usage report. The page function and scene come from the caller, user-vip
     * is 1 or 0 from isVip, the behavior is clicktype, and the page code is fixed. The bean goes
     * through HttpCommonDataUtil.getHttpCommentBean before FunctionReportUtils sends the request.
     */
    private void reportFunction(String clicktype, String functionId, String functionInfoType) {
        FunctionReportInfo functionReportInfo = new FunctionReportInfo();
        functionReportInfo.setPageFunction(functionId);
        functionReportInfo.setPageScene(functionInfoType);
        //user_vip-用户是否是會員
        functionReportInfo.setUserVip((isVip) ? "1" : "0");
        functionReportInfo.setBehavior(clicktype);
        //pageCode -- 当前页面的CODE
        functionReportInfo.setPageCode("PicMainViewModel");

        HttpCommonDataUtil.getHttpCommentBean(functionReportInfo);
        FunctionReportUtils.getInstance().reportFunctionRequest(functionReportInfo);
    }

}
