/*
 * Backs the picture home page. onCreate injects three routed services and reads the change-icon
 * and VIP switches from them. It then builds a three- or four-entry menu for a two-column grid and
 * installs the click handler that turns each menu position into analytics events and a route. Most
 * routes go through navigateWithPermission, which may show a storage-permission explainer, then
 * calls PermissionRequester and navigates only from requestSuccess, posting a PicFinishEvent
 * afterwards. What a menu position means depends on changeIconEnabled, so initMenuItems, the icon
 * arrays and the click handler must stay in step.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.seldeno.adlibrary.finishpage.ad.FunctionReportUtils;
import com.seldeno.adlibrary.finishpage.ad.bean.FunctionReportInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.PicBannerItem;
import com.huawei.hms.videoeditor.ui.common.PicMainMenuItem;
import com.huawei.hms.videoeditor.ui.common.SecretInfoService;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.home.picmainpage.scroll.ScollLinearLayoutManager;
import com.dranemex.permissionsdk.sdk23permission.PermissionChecker;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.dranemex.permissionsdk.sdk23permission.PicFinishEvent;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionMessageActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicMainViewModel extends BaseViewModel {


    /**
     * Filled by ARouter.inject in onCreate; when it stays null the password entry falls back to
     * counting an event and routing straight to the setting screen.
     */
    @Autowired(name = "/calculator/service/SecretInfoService")
    SecretInfoService secretInfoService;


    /**
     * Only read by refreshSwitches; a null service makes the change-icon switch count as off.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    //换图标开关是否开启
    private boolean changeIconEnabled;

    /**
     * Only read by refreshSwitches; a null service makes the user count as non-VIP.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vipInfoService;
    public List<PicBannerItem> banners = new ArrayList<>();
    /**
     * Filled by initMenuItems and given to mainAdapter; initMenuItems appends without clearing, so
     * it must run once per instance or the menu shows each entry twice.
     */
    public List<PicMainMenuItem> menuItems = new ArrayList<>();

    /**
     * Mode codes passed to navigateWithPermission and compared in requestSuccess; 1, 2 and 3 each
     * pick their own route extras, and any other value, such as modeSafeBox 0, takes the plain
     * Utils.navigation branch.
     */
    private int modeSafeBox = 0;
    private int modePhotoRecovery = 1;
    private int modeCutout = 2;
    private int modeDelete = 3;

    /**
     * Set by refreshSwitches and read when choosing analytics event names and the userVip value in
     * reportFunction.
     */
    private boolean vip = false;

    public PicMainViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Field initializers run after super(application) returns, so getApplication() is already
     * usable here even though this field is declared after the constructor.
     */
    public ObservableField<ScollLinearLayoutManager> linearLayoutManager = new ObservableField<>(
            new ScollLinearLayoutManager(getApplication(), RecyclerView.HORIZONTAL, false));

    /**
     * Adapter for the horizontal strip; its item count is Integer.MAX_VALUE, so the strip scrolls
     * as if endless.
     */
    public ObservableField<PicScrollViewAdapter> scrollAdapter = new ObservableField<>(new PicScrollViewAdapter(getApplication()));

    /**
     * Context for every navigation and intent in navigateWithPermission; this class never sets it,
     * so the owner must set it before a click reaches that method.
     */
    public ObservableField<Activity> activity = new ObservableField<>();

    /**
     * Two columns, so the four-entry menu forms a 2x2 grid and the three-entry menu leaves one
     * cell empty in the second row.
     */
    public ObservableField<GridLayoutManager> gridLayoutManager = new ObservableField<>(
            new GridLayoutManager(getApplication(), 2));

    /**
     * The adapter receives this view model as well as its row layout; its list is set in
     * initMenuItems and its click listener in onCreate.
     */
    public ObservableField<PicMainAdapter> mainAdapter = new ObservableField<>(new PicMainAdapter(R.layout.restore_pic_main_rcv_itemview, this));


    /**
     * Entry i of the four-item menu takes fullIconIds[i], so this order must match the string
     * order in initMenuItems.
     */
    int[] fullIconIds = {
            R.drawable.pic_safe_box_icon,
            R.drawable.pic_send_pictures,
            R.drawable.pic_change_icon,
            R.drawable.pic_psw_icon};

    /**
     * The three-item menu drops the change-icon entry, so index 2 here is the password icon,
     * matching position 2 in the click handler's else branch.
     */
    int[] reducedIconIds = {
            R.drawable.pic_safe_box_icon,
            R.drawable.pic_send_pictures,
            R.drawable.pic_psw_icon};

    @Override
    public void onCreate() {
        super.onCreate();
        // Injection must come first: refreshSwitches reads the injected services, and before
        // inject they are null, which would turn both switches off.
        ARouter.getInstance().inject(this);
        // Switches must be read before initMenuItems, which picks three or four entries from
        // changeIconEnabled.
        refreshSwitches();
        initMenuItems();
        mainAdapter.get().setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Returns early when AppUtils.isFastClick() reports true, so no report, event or
                // navigation happens for that tap.
                if (AppUtils.isFastClick()) return;
                // Position 0 is the safe box in both menu layouts; it reports, logs a VIP or
                // normal event, then goes through the permission flow with modeSafeBox.
                if (position == 0) {
                    reportFunction("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME");
                    if (vip) {
                        UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext()
                                , "home_vip_click_Privacybox");
                    } else {
                        UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext()
                                , "home_normal_click_Privacybox");
                    }
                    //打开保险箱
                    navigateWithPermission("/safebox/SafeBoxActivity", modeSafeBox, "Privacybox");
                } else if (position == 1) {
                    // Position 1 is the delete entry in both layouts; it reuses the restore
                    // activity but passes modeDelete, so requestSuccess sends pic_scan_mode 1 and
                    // pic_restore_page_mode 2.
                    reportFunction("VipMenusellpupClick", "FUNCTION_CDSC", "FUNCTIONINFOTYPE_CDSC_HOME");
                    UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(), "home_click_delete");
                    navigateWithPermission("/restore/PicRestoreRefactorActivity",
                            modeDelete, "PhotoRecovery");
                } else if (position == 3) {
                    // In the four-item layout position 3 is the password entry.
                    if(changeIconEnabled) {
                        UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(), "home_click_SetPassword");
                        //设置密码
                        timber.log.Timber.tag(Logger.acan)
                                .d("PicMainViewModel  onItemClick  mSecretInfoService : " + secretInfoService);
                        // When the secret info service was injected, its b() handles the tap and
                        // the method returns, skipping the count event and the direct route below.
                        if (secretInfoService != null) {
                            secretInfoService.b();
                            return;
                        }
                        // Reached only when secretInfoService is null: counts
                        // SetPassword_home_show with type home1, then opens the setting screen
                        // with cal_secret_change_type 1.
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "home1");
                        UMengAgent.onEventCount(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(),
                                "SetPassword_home_show", map);
                        ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                                .withInt("cal_secret_change_type", 1).navigation(view.getContext());
                    } else {
                        navigateWithPermission("/imgeditor/CropImagViewActivity", modeCutout, "Cutout");
                    }
                } else if (position == 2) {
                    // Position 2 is change icon in the four-item layout; in the three-item layout
                    // it is the password entry, so the else branch repeats the password flow of
                    // position 3.
                    if (changeIconEnabled) {
                        UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(),
                                "home_click_frameChangeIconActivity");
                        Utils.navigation(view.getContext(), "/frame/FrameChangeIconActivity");
                    } else {
                        UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(), "home_click_SetPassword");
                        //设置密码
                        timber.log.Timber.tag(Logger.acan)
                                .d("PicMainViewModel  onItemClick  mSecretInfoService : " + secretInfoService);
                        if (secretInfoService != null) {
                            secretInfoService.b();
                            return;
                        }
                        Map<String, String> map = new HashMap<>();
                        map.put("type", "home1");
                        UMengAgent.onEventCount(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(),
                                "SetPassword_home_show", map);
                        ARouter.getInstance().build("/calculator/CalSecretSettingActivity")
                                .withInt("cal_secret_change_type", 1).navigation(view.getContext());
                    }
                }
            }
        });

    }

    /**
     * A missing service counts as off: with generalSwitchService null, changeIconEnabled is false
     * and the three-item menu is built.
     */
    private void refreshSwitches() {
        changeIconEnabled = generalSwitchService != null && generalSwitchService.isOpen_ChangeIcon();
        vip = vipInfoService != null && vipInfoService.isVip();
    }

    /**
     * Builds the menu from string resources and the icon arrays. Example: changeIconEnabled true
     * gives four entries (safe box, delete, change icon, password) with fullIconIds[0..3]; false
     * gives three (safe box, delete, password) with reducedIconIds[0..2].
     */
    private void initMenuItems() {
        if (changeIconEnabled) {
            for (int i = 0; i < 4; i++) {
                PicMainMenuItem menuItemEntity = new PicMainMenuItem();
                if (i == 0) {
                    String mTitle = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_title);
                    String mInfo = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_info);
                    String mDescInfo = getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_desc_info);

                    menuItemEntity.h(mTitle);
                    menuItemEntity.e(mInfo);
                    menuItemEntity.f(mDescInfo);
                } else if (i == 1) {
                    menuItemEntity.h(getApplication().getResources().getString(R.string.restore_pic_main_delete_title));
                    menuItemEntity.e(getApplication().getResources().getString(R.string.restore_pic_main_delete_info));
                    menuItemEntity.f(getApplication().getResources().getString(R.string.restore_pic_main_delete_desc_info));
                } else if (i == 2){
                    menuItemEntity.h(getApplication().getResources().getString(R.string.restore_pic_main_changeicon_title));
                    menuItemEntity.e(getApplication().getResources().getString(R.string.restore_pic_main_changeicon_info));
                    menuItemEntity.f(getApplication().getResources().getString(R.string.restore_pic_main_changeicon_desc_info));
                } else if (i == 3) {
                    menuItemEntity.h(getApplication().getResources().getString(R.string.restore_pic_main_psd_title));
                    menuItemEntity.e(getApplication().getResources().getString(R.string.restore_pic_main_psd_info));
                    menuItemEntity.f(getApplication().getResources().getString(R.string.restore_pic_main_psd_desc_info));
                }
                menuItemEntity.g(fullIconIds[i]);
                if (menuItems != null) {
                    menuItems.add(menuItemEntity);
                }
            }
        } else {
            for (int i = 0; i < 3; i++) {
                PicMainMenuItem menuItemEntity = new PicMainMenuItem();
                if (i == 0) {
                    menuItemEntity.h(getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_title));
                    menuItemEntity.e(getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_info));
                    menuItemEntity.f(getApplication().getResources().getString(R.string.restore_pic_main_boxsafe_desc_info));
                } else if (i == 1) {
                    menuItemEntity.h(getApplication().getResources().getString(R.string.restore_pic_main_delete_title));
                    menuItemEntity.e(getApplication().getResources().getString(R.string.restore_pic_main_delete_info));
                    menuItemEntity.f(getApplication().getResources().getString(R.string.restore_pic_main_delete_desc_info));
                } else if (i == 2) {
                    menuItemEntity.h(getApplication().getResources().getString(R.string.restore_pic_main_psd_title));
                    menuItemEntity.e(getApplication().getResources().getString(R.string.restore_pic_main_psd_info));
                    menuItemEntity.f(getApplication().getResources().getString(R.string.restore_pic_main_psd_desc_info));
                }
                menuItemEntity.g(reducedIconIds[i]);
                if (menuItems != null) {
                    menuItems.add(menuItemEntity);
                }
            }

        }
        mainAdapter.get().setList(menuItems);
    }

    @Override
    public void accept(Object o) {

    }


    /**
     * Photo recovery entry outside the menu: after the fast-click check it reports FUNCTION_ZPHF
     * and starts the permission flow with modePhotoRecovery. On success the restore activity opens
     * with pic_scan_mode 2 and pic_restore_page_mode 1, and a VIP or normal click event is then
     * logged.
     */
    public void onPhotoRecoveryClick() {
        if (AppUtils.isFastClick()) return;
        reportFunction("VipMenusellpupClick",
                "FUNCTION_ZPHF", "FUNCTIONINFOTYPE_ZPHF_HOME");
        navigateWithPermission("/restore/PicRestoreRefactorActivity",
                modePhotoRecovery, "PhotoRecovery");
        if (vip) {
            UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(),
                    "home_vip_click_PhotoRecovery");
        } else {
            UMengAgent.onEvent(com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication.getAppContext(),
                    "home_click_PhotoRecovery");
        }
    }

    /**
     * Builds one report record per click. Example: with vip false,
     * reportFunction("VipMenusellpupClick", "FUNCTION_BXX", "FUNCTIONINFOTYPE_BXX_HOME") sends
     * behavior VipMenusellpupClick, function FUNCTION_BXX, scene FUNCTIONINFOTYPE_BXX_HOME,
     * userVip "0" and page code PicMainViewModel.
     */
    private void reportFunction(String action, String code, String scene) {
        FunctionReportInfo info = new FunctionReportInfo();
        info.setPageFunction(code);
        info.setPageScene(scene);
        info.setUserVip(vip ? "1" : "0");
        info.setBehavior(action);
        info.setPageCode("PicMainViewModel");
        HttpCommonDataUtil.getHttpCommentBean(info);
        FunctionReportUtils.getInstance().reportFunctionRequest(info);
    }

    /**
     * Shows the right permission prompt, then always calls PermissionRequester.request; only its
     * requestSuccess callback navigates, using mode to choose the extras. When the stored
     * PERMISSION_DENIED flag is false and PermissionChecker reports no grant,
     * PermissionMessageActivity is opened first; when the flag is true the explainer is skipped. A
     * null ctntype suppresses every analytics count in this method and its callbacks, but not the
     * navigation.
     */
    private void navigateWithPermission(String routerPath, int mode, String ctntype) {
        boolean PERMISSION_DENIED = PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED",
                false);
        if (!PERMISSION_DENIED) {
            if (!PermissionChecker.isGranted()) {
                //如果未获取权限
                Intent intent = new Intent(activity.get(), PermissionMessageActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.get().startActivity(intent);
                if (ctntype != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", ctntype);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_show", map);
                }
            }
        } else {
            // PIC_PERMISSION_NO is set on the first pass, so storage_ApplyFor1_click_no2 is
            // counted at most once while that preference stays true.
            if (ctntype != null && !PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_NO", false)) {
                Map<String, String> map = new HashMap<>();
                PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_NO", true);
                map.put("showType", ctntype);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no2", map);
            }
        }
          // Runs in every branch above, including right after the explainer has been started.
          PermissionRequester.request(new PermissionRequester.Callback() {
            // Denied path: counts the page show, calls
            // PublicPermissionUtil.toSetOpenInBackgroundPermission, then hands a
            // PermissionRepairGuideActivity intent to startGuideActivity; no route is opened.
            @Override
            public void jumpPermissionDeniedActivity() {
                if (ctntype != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", ctntype);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_page_show", map);
                }
                PublicPermissionUtil.toSetOpenInBackgroundPermission(activity.get(), 0);
                Intent intent = new Intent(activity.get(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil.startGuideActivity(
                        activity.get(), intent, 0, false, false);
            }

            // Counts storage_ApplyFor1_click_no1 only when addPermissionIcon is false, and always
            // posts PicFinishEvent(2) under the pic_picmainviewmodel_message tag.
            @Override
            public void reportPermission(List<String> permissions, boolean addPermissionIcon) {
                if (ctntype != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", ctntype);
                    if (!addPermissionIcon){
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_no1", map);
                    }
                }
                com.jess.arms.integration.EventBusManager.getInstance().post(new PicFinishEvent(2), "pic_picmainviewmodel_message");
            }

            // IS_PERMISSION_YES makes storage_ApplyFor1_click_ok count at most once; the route is
            // then chosen by mode, and PicFinishEvent(1) is posted after it in every case.
            @Override
            public void requestSuccess() {
                if (ctntype != null){
                    Map<String, String> map = new HashMap<>();
                    map.put("showType", ctntype);
                    if (!PrefsUtil.getInstance().getBoolean("IS_PERMISSION_YES", false)) {
                        PrefsUtil.getInstance().putBoolean("IS_PERMISSION_YES", true);
                        UMengAgent.onEventCount(CommonApplication.getAppContext(), "storage_ApplyFor1_click_ok", map);
                    }
                }

                // Example: onPhotoRecoveryClick passes mode 1, so this branch runs with routerPath
                // /restore/PicRestoreRefactorActivity, pic_scan_mode 2 and pic_restore_page_mode
                // 1.
                if (mode == modePhotoRecovery) {
                    //图片扫描拉起
                    ARouter.getInstance().build(routerPath)
                            .withInt("pic_scan_mode", 2)
                            .withInt("pic_restore_page_mode", 1)
                            .navigation((Context) activity.get());
                } else if (mode == modeCutout) {
                    // Cutout mode 2 sets PICKET_INTERCEPT_PRIVACY_MODE to 1 and no scan extras.
                    ARouter.getInstance().build(routerPath)
                            .withInt("PICKET_INTERCEPT_PRIVACY_MODE", 1)
                            .navigation((Context) activity.get());
                } else if (mode == modeDelete) {
                    // Delete mode 3 uses the same restore route as mode 1 but with pic_scan_mode 1
                    // and pic_restore_page_mode 2.
                    ARouter.getInstance().build(routerPath)
                            .withInt("pic_scan_mode", 1)
                            .withInt("pic_restore_page_mode", 2)
                            .navigation((Context) activity.get());
                } else {
                    //保险箱拉起
                    Utils.navigation(activity.get(), routerPath);
                    if (PrefsUtil.getInstance().getBoolean("PIC_PERMISSION_OK", false)) {
                        PrefsUtil.getInstance().putBoolean("PIC_PERMISSION_OK", true);
                    }
                }
                // Posted after navigation whichever mode ran, on the same tag reportPermission
                // uses with PicFinishEvent(2).
                com.jess.arms.integration.EventBusManager.getInstance().post(new PicFinishEvent(1), "pic_picmainviewmodel_message");
            }
        });
    }


}
