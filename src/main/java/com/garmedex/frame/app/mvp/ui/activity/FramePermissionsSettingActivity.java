/*
 * Shows a screen of permission rows, each with on/off status text, plus two recommendation
 * switches that are saved to preferences and passed to the ad SDKs. initData looks up every row
 * and status view, makes this activity the click listener for all rows, picks which rows are
 * visible from the package type, and wires the switches. onResume restyles the status bar and
 * re-reads every status through refreshPermissionStatus, so the texts change after the user comes
 * back from another screen. onClick tells rows apart by view id and either calls a
 * PublicPermissionUtil helper or starts a repair guide activity.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.zr;
import com.jess.arms.base.BaseActivity;
import com.kwad.sdk.api.KsAdSDK;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionLockRepairGuideActivity;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonHeightItemView;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.garmedex.frame.app.R;
import com.qq.e.comm.managers.setting.GlobalSetting;

/**
 * 功能：权限设置
 */
public class FramePermissionsSettingActivity extends BaseActivity implements View.OnClickListener {

    //相机布局
    private RelativeLayout cameraLayout;
    //存储布局
    private RelativeLayout storageLayout;
    //设备信息布局
    private RelativeLayout deviceInformationLayout;
    //位置信息布局
    private RelativeLayout positionLayout;
    //运动和健身权限
    private RelativeLayout sportPermissionLayout;
    //日历权限
    private RelativeLayout calendarPermissionLayout;
    //其它软件置顶权限
    private RelativeLayout otherSoftTopLayout;
    //自启动权限
    private RelativeLayout selfStartingLayout;
    //电池优化权限
    private RelativeLayout batteryLayout;
    //查看应用数据权限
    private RelativeLayout usageAccessLayout;
    //后台弹出界面权限
    private RelativeLayout backgroundPopupLayout;

    /**
     * Shared toolbar views: initData sets the title and hides toolbarView, and onResume tints
     * toolbarBack white for the MYMV package only.
     */
    private TextView toolbarTitle;
    private View toolbarView;
    private ImageView toolbarBack;

    //相机权限状态
    private TextView cameraStatusText;
    //存储权限状态文本
    private TextView storageStatusText;
    //设备信息权限状态文本
    private TextView deviceInformationStatusText;
    //位置信息权限状态文本
    private TextView positionStatusText;
    //运动和健身权限状态
    private TextView sportStatusText;
    //日历权限状态
    private TextView calendarStatusText;
    //其它软件置顶状态
    private TextView otherSoftTopStatusText;
    //自启动状态
    private TextView selfStartingStatusText;
    //电池优化权限状态
    private TextView batteryStatusText;
    //查看应用数据权限状态
    private TextView usageAccessStatusText;
    //后台弹窗权限状态
    private TextView backgroundPopupStatusText;


    /**
     * Left empty, so nothing is injected through AppComponent and every view field here is filled
     * by findViewById in initData.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * 初始化推荐开关并设置监听器
     */
    private void initRecommendSwitches() {
        // Both flags default to true, so if nothing has been saved yet both switches show as on.
        boolean personalEnabled = PrefsUtil.getInstance().getBoolean(PrefKeys.PERSONAL_RECOMMEND, true);
        boolean programmaticEnabled = PrefsUtil.getInstance().getBoolean(PrefKeys.PROGRAMMATIC_RECOMMEND, true);

        // Either item may be absent from the layout; each block below is skipped when its lookup
        // returns null instead of crashing.
        CommonHeightItemView personalItem = findViewById(R.id.item_personalized_recommend);
        CommonHeightItemView programmaticItem = findViewById(R.id.item_programed_advertisement);

        if (personalItem != null) {
            // The saved state is set before this listener is attached, so restoring it writes no
            // preference and reaches no SDK; only a later user toggle does.
            personalItem.setCheck(personalEnabled);
            personalItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The choice is stored before the SDKs are updated, so it is kept even if one
                    // of the SDK calls throws.
                    PrefsUtil.getInstance().putBoolean(PrefKeys.PERSONAL_RECOMMEND, isChecked);
                    applyPersonalRecommend(isChecked);
                }
            });
        }

        if (programmaticItem != null) {
            programmaticItem.setCheck(programmaticEnabled);
            programmaticItem.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Same order as the personal switch: store first, then apply.
                    PrefsUtil.getInstance().putBoolean(PrefKeys.PROGRAMMATIC_RECOMMEND, isChecked);
                    applyProgrammaticRecommend(isChecked);
                }
            });
        }
    }

    /**
     * 应用个性化推荐开关
     */
    private void applyPersonalRecommend(boolean personalEnable) {
        // Each SDK takes the choice in its own encoding: enabled gives KsAdSDK true, GlobalSetting
        // state 0 and zr.s(1) for the TTAdSdk config; disabled gives false, 1 and zr.s(0). The
        // GlobalSetting value therefore runs opposite to the other two.
        Logger.exi(Logger.acan, "Personal-开关状态：",String.format("%s个性化推荐", personalEnable ? "开启" : "关闭"));
        KsAdSDK.setPersonalRecommend(personalEnable);
        GlobalSetting.setPersonalizedState(personalEnable ? 0 : 1);
        // The rebuilt config sets only the data entry; no other builder option is passed here.
        TTAdSdk.updateAdConfig(new TTAdConfig.Builder().
                data(zr.s(personalEnable?1:0)).build());
        // The first log recomputes the TTAdSdk data value; the second reads the GlobalSetting
        // state back after it was set, so the log shows what that SDK now holds.
        Logger.exi(Logger.acan, "Personal-TTAdSdk", zr.s(personalEnable?1:0) ,"1 不屏蔽（开启个性化推荐）， 非1屏蔽（关闭个性化推荐）");
        Logger.exi(Logger.acan, "Personal-GDTSDK", GlobalSetting.getPersonalizedState() ,"非1开启（开启个性化推荐），1 屏蔽（关闭个性化推荐）");
    }

    /**
     * 应用程序化推荐开关
     */
    private void applyProgrammaticRecommend(boolean programmaticEnable) {
        // Unlike the personal switch, only KsAdSDK receives this flag; GlobalSetting and TTAdSdk
        // are not updated here.
        Logger.exi(Logger.acan, "Personal-程序化推荐开关" ,programmaticEnable);
        KsAdSDK.setProgrammaticRecommend(programmaticEnable);
    }

    /**
     * 刷新权限开启状态
     */
    private void refreshPermissionStatus() {

        //相机权限
        if (GuideType.isCameraGranted()) {
            // Every row follows this pattern: granted shows frame_permissions_on in
            // public_color_959292, otherwise frame_permissions_off in public_color_EE8381, and
            // both branches set text and colour, so a status that flips either way is redrawn.
            // Rows hidden in initData are still updated; the status views must already be looked
            // up there.
            cameraStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            cameraStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            cameraStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            cameraStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        //存储权限
        if (GuideType.isStorageGranted()) {
            storageStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            storageStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            storageStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            storageStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        //设备信息权限
        if (GuideType.isDeviceInfoGranted()) {
            deviceInformationStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            deviceInformationStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            deviceInformationStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            deviceInformationStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }
        //位置信息权限
        if (GuideType.isLocationGranted()) {
            positionStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            positionStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            positionStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            positionStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        //体育和健身权限
        if (GuideType.isSportGranted()) {
            sportStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            sportStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            sportStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            sportStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }


        //日历权限
        if (GuideType.isCalendarGranted()) {
            calendarStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            calendarStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            calendarStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            calendarStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        //其它软件置顶权限
        if (GuideType.isOtherSoftTopGranted()) {
            otherSoftTopStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            otherSoftTopStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            otherSoftTopStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            otherSoftTopStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        //自启动（后台运行）权限
        if (PrefsUtil.getInstance().getBoolean("LOCK_SELFSTARTING_STATUS", false)) {
            // Self-start has no GuideType check; the text comes from the stored
            // LOCK_SELFSTARTING_STATUS flag, which defaults to false, so it shows off until true
            // is saved under that key. This activity never writes the key.
            selfStartingStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            selfStartingStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            selfStartingStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            selfStartingStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        //电池优化权限
        if (GuideType.isBatteryGranted()) {
            // Battery uses a live GuideType check, the same one onClick uses to choose between the
            // guide and the settings helper.
            batteryStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            batteryStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            batteryStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            batteryStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        //查看应用数据权限
        if (GuideType.isUsageAccessGranted()) {
            usageAccessStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            usageAccessStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            usageAccessStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            usageAccessStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

        //后台弹窗权限
        if (PrefsUtil.getInstance().getBoolean("LOCK_BACKGROUND_STATUS", false)) {
            // Like self-start, this reads a stored flag, LOCK_BACKGROUND_STATUS, defaulting to
            // false, rather than a live check; this activity never writes it.
            backgroundPopupStatusText.setText(getResources().getString(R.string.frame_permissions_on));
            backgroundPopupStatusText.setTextColor(getResources().getColor(R.color.public_color_959292));
        } else {
            backgroundPopupStatusText.setText(getResources().getString(R.string.frame_permissions_off));
            backgroundPopupStatusText.setTextColor(getResources().getColor(R.color.public_color_EE8381));
        }

    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Runs ARouter field injection for this activity before any view is looked up.
        ARouter.getInstance().inject(this);

        //相机布局
        cameraLayout = (RelativeLayout) findViewById(R.id.frame_permissions_camera);
        //存储布局
        storageLayout = (RelativeLayout) findViewById(R.id.frame_permissions_storage);
        //设备信息布局
        deviceInformationLayout = (RelativeLayout) findViewById(R.id.frame_permissions_device_information);
        //位置信息布局
        positionLayout = (RelativeLayout) findViewById(R.id.frame_permissions_position);
        //运动和健身权限
        sportPermissionLayout = (RelativeLayout) findViewById(R.id.frame_sport_permission_position);
        //日历权限
        calendarPermissionLayout = (RelativeLayout) findViewById(R.id.frame_calendar_permission_position);
        //其它软件置顶权限
        otherSoftTopLayout = (RelativeLayout) findViewById(R.id.frame_otherSoftTop_permission_position);
        //自启动权限
        selfStartingLayout = (RelativeLayout) findViewById(R.id.frame_selfStarting_permission_position);
        //电池优化权限
        batteryLayout = (RelativeLayout) findViewById(R.id.frame_battery_permission_position);
        //查看应用数据权限
        usageAccessLayout = (RelativeLayout) findViewById(R.id.frame_usageAccess_permission_position);
        //后台弹窗权限
        backgroundPopupLayout = (RelativeLayout) findViewById(R.id.frame_bckgroundPopup_permission_position);


        //相机权限状态文本
        cameraStatusText = (TextView) findViewById(R.id.frame_permissions_camera_tx);
        //存储权限状态文本
        storageStatusText = (TextView) findViewById(R.id.frame_permissions_storage_tx);
        //设备信息权限状态文本
        deviceInformationStatusText = (TextView) findViewById(R.id.frame_permissions_device_information_tx);
        //位置信息权限状态文本
        positionStatusText = (TextView) findViewById(R.id.frame_permissions_position_tx);
        //运动和健身权限状态
        sportStatusText = (TextView) findViewById(R.id.frame_sport_permission_position_tx);
        //日历权限状态
        calendarStatusText = (TextView) findViewById(R.id.frame_calendar_permission_position_tx);
        //其它软件置顶状态
        otherSoftTopStatusText = (TextView) findViewById(R.id.frame_otherSoftTop_permission_position_tx);
        //自启动状态
        selfStartingStatusText = (TextView) findViewById(R.id.frame_selfStarting_permission_position_tx);
        //电池优化权限状态
        batteryStatusText = (TextView) findViewById(R.id.frame_battery_permission_position_tx);
        //查看应用数据权限状态
        usageAccessStatusText = (TextView) findViewById(R.id.frame_usageAccess_permission_position_tx);
        //后台弹窗权限状态
        backgroundPopupStatusText = (TextView) findViewById(R.id.frame_bckgroundPopup_permission_position_tx);


        // These ids come from the shared public toolbar views in the same layout; they must exist
        // there, since the next calls use them without null checks.
        toolbarTitle = (TextView) findViewById(R.id.public_toolbar_title);
        toolbarView = (View) findViewById(R.id.public_toolbar_view);
        toolbarBack = (ImageView) findViewById(R.id.public_toolbar_img_back);


        //相机权限
        cameraLayout.setOnClickListener(this);
        //存储权限
        storageLayout.setOnClickListener(this);
        //设备权限
        deviceInformationLayout.setOnClickListener(this);
        //定位权限
        positionLayout.setOnClickListener(this);
        //体育和健身权限
        sportPermissionLayout.setOnClickListener(this);
        //日历权限
        calendarPermissionLayout.setOnClickListener(this);
        //其它软件置顶权限
        otherSoftTopLayout.setOnClickListener(this);
        //自启动（后台运行）权限
        selfStartingLayout.setOnClickListener(this);
        //电池优化权限
        batteryLayout.setOnClickListener(this);
        //查看应用数据使用权限
        usageAccessLayout.setOnClickListener(this);
        //后台弹窗权限
        backgroundPopupLayout.setOnClickListener(this);


        // GONE removes toolbarView from layout entirely, so it also takes no space.
        toolbarTitle.setText(getResources().getString(R.string.frame_setting_pre));
        toolbarView.setVisibility(View.GONE);

        // Camera, storage, device information, sport and calendar are set in every branch below.
        // The position row is never touched, and the five lock-related rows are set only in the
        // LOCKAPP branch, so elsewhere both keep the visibility the layout gives them.
        int packageType = AppUtils.getCurrentPackageType();
        // PIC, CLEAN, WIFI, PICMONKEY and the final else all show only storage among the five rows
        // set in every branch.
        if (packageType == AppUtils.PACKAGE_FOR_PIC) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);

        } else if (packageType == AppUtils.PACKAGE_FOR_CLEAN) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
            // MYMV is the only type that shows the camera and device information rows.
            cameraLayout.setVisibility(View.VISIBLE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.VISIBLE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_STAR) {
            // STAR hides all five of the rows set in every branch, storage included.
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.GONE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_WIFI) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        } else if (packageType == AppUtils.PACKAGE_FOR_HEALTHY) {
            // HEALTHY is the only type that shows sport and calendar, and it hides storage.
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.GONE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.VISIBLE);
            calendarPermissionLayout.setVisibility(View.VISIBLE);
        } else if (packageType == AppUtils.PACKAGE_FOR_LOCKAPP) {
            // LOCKAPP is the only branch that sets the other-soft-top, self-start, battery, usage
            // access and background popup rows, turning each VISIBLE.
            storageLayout.setVisibility(View.VISIBLE);
            otherSoftTopLayout.setVisibility(View.VISIBLE);
            selfStartingLayout.setVisibility(View.VISIBLE);
            batteryLayout.setVisibility(View.VISIBLE);
            usageAccessLayout.setVisibility(View.VISIBLE);
            backgroundPopupLayout.setVisibility(View.VISIBLE);
            cameraLayout.setVisibility(View.GONE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);

        } else {
            // Any package type not matched above falls back to the same storage-only set as PIC.
            cameraLayout.setVisibility(View.GONE);
            storageLayout.setVisibility(View.VISIBLE);
            deviceInformationLayout.setVisibility(View.GONE);
            sportPermissionLayout.setVisibility(View.GONE);
            calendarPermissionLayout.setVisibility(View.GONE);
        }


        // The switches are read from preferences only here, once per creation, whereas permission
        // statuses are re-read on every resume.
        initRecommendSwitches();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Layout in which initData finds every row and status id; the row casts and
        // setOnClickListener calls are not null-checked, so each id must exist in it.
        return R.layout.frame_activity_permissions;
    }

    @Override
    public void onClick(View v) {
        // Ids compared here must be the same ones registered in initData, or a tap on that row
        // does nothing.
        int id = v.getId();

        if (id == R.id.frame_permissions_camera) {
            // Camera, storage, device information, position, sport and calendar all make this same
            // call with 0, so which of these rows was tapped does not change the call made.
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (id == R.id.frame_permissions_storage) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (id == R.id.frame_permissions_device_information) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (id == R.id.frame_permissions_position) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (id == R.id.frame_sport_permission_position) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (id == R.id.frame_calendar_permission_position) {
            PublicPermissionUtil.toSetOpenInBackgroundPermission(this, 0);
        } else if (id == R.id.frame_usageAccess_permission_position) {

            // The helper is called first, and the grant is checked right after; if it still reads
            // as not granted, PermissionLockRepairGuideActivity is started as well, with repair
            // key 1009.
            PublicPermissionUtil.gotoUsageAccessPermissions();
            if (!GuideType.isUsageAccessGranted()) {
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionLockRepairGuideActivity.class);
                // The intent is built on the application context, and starting an activity from a
                // non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", 1009);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }

        } else if (id == R.id.frame_otherSoftTop_permission_position) {
            // Same pattern as usage access, using GuideType.isOtherSoftTopGranted and repair key
            // 1007.
            PublicPermissionUtil.gotoOtherSoftPermissions(this);

            if (!GuideType.isOtherSoftTopGranted()) {
                Intent intent = new Intent(CommonApplication.getAppContext(), PermissionLockRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("permission_repair_key", 1007);
                PublicPermissionUtil.startGuideActivity(CommonApplication.getAppContext(), intent, 0, false, false);
            }

        } else if (id == R.id.frame_selfStarting_permission_position) {

            // Self-start and background popup always open the /lockapp/LockRepairGuideActivity
            // route, with keys 1010 and 1011, with no grant check first; navigation(this) uses
            // this activity as the starting context.
            ARouter.getInstance().build("/lockapp/LockRepairGuideActivity").withInt("permission_repair_key", 1010).navigation(this);

        } else if (id == R.id.frame_battery_permission_position) {

            // Battery is the reverse of the other guided rows: the guide route with key 1008 opens
            // only when not granted, and the PublicPermissionUtil helper is called only when
            // already granted.
            if (!GuideType.isBatteryGranted()) {
                ARouter.getInstance().build("/lockapp/LockRepairGuideActivity").withInt("permission_repair_key", 1008).navigation(this);
            } else {
                PublicPermissionUtil.gotoBatteryPermissions();
            }

        } else if (id == R.id.frame_bckgroundPopup_permission_position) {

            ARouter.getInstance().build("/lockapp/LockRepairGuideActivity").withInt("permission_repair_key", 1011).navigation(this);

        }
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only forwards to super and adds no behaviour.
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    protected void onResume() {
        super.onResume();

        //获取当前包渠道类型
        int packageType = AppUtils.getCurrentPackageType();

        // Applied on every resume, not once in initData, so the style is set again whenever the
        // screen comes back to the front.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)  //使用该属性,必须指定状态栏颜色
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // For MYMV only: setSystemUiVisibility replaces the decor view's whole flag set rather
        // than adding to it, and LAYOUT_FULLSCREEN lets content draw under the status bar.
        if (packageType == AppUtils.PACKAGE_FOR_MYMV) {
            toolbarBack.setColorFilter(getResources().getColor(R.color.public_white));
            //设置白色字体
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

        }

        // Runs on every resume, after initData has set the status views, so a permission changed
        // elsewhere shows its new state when the user returns.
        refreshPermissionStatus();

    }


}
