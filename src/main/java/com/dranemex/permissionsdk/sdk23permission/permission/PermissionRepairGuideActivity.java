/*
 * Shows a dismissible guide screen that explains one permission to repair, chosen by the int extra
 * "permission_repair_key". initData first runs ARouter injection so switchService is set. It then
 * picks the title, tag, request label and an HTML info line for calendar (1003), fitness (1005) or
 * storage (any other value). The storage text also depends on a switch read from
 * GeneralSwitchService. Tapping the close icon or the main layout finishes the activity, and
 * onResume styles the status bar.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

/**
 * 功能说明：权限修复页面
 */
public class PermissionRepairGuideActivity extends BaseActivity implements View.OnClickListener {
    private ImageView closeView;
    private RelativeLayout mainLayout;
    private boolean pendingFlag = false;
    private TextView permissionTag, infoText, titleText, requestText;
    /**
     * Stays 0 when the intent has no extras, which falls through to the storage case.
     */
    private int repairType;
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_repairguide_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Must run before the branches below, because the storage case reads switchService and
        // only this injection fills it.
        ARouter.getInstance().inject(this);
        if (getIntent() != null && getIntent().getExtras() != null) {
            repairType = getIntent().getIntExtra("permission_repair_key", 0);
        }

        requestText = (TextView) findViewById(R.id.pic_permission_dialog_text);
        permissionTag = (TextView) findViewById(R.id.repair_permission_tv);
        closeView = (ImageView) findViewById(R.id.pic_permission_dialog_close);
        closeView.setOnClickListener(this);
        mainLayout = (RelativeLayout) findViewById(R.id.pic_permission_dialog_main);
        mainLayout.setOnClickListener(this);
        titleText = (TextView) findViewById(R.id.pic_permission_dialog_title_tv);
        infoText = (TextView) findViewById(R.id.pic_permission_dialog_info_tv);

        String permissionText = "";
        // The 1003 and 1005 cases use the same info string, perssion_folder_calendar_info1; only
        // the labels differ.
        if (repairType == 1003) {
            titleText.setText("日历权限");
            permissionTag.setText("[日历]");
            requestText.setText("申请日历权限");
            permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_calendar_info1) + "</font>";

        } else if (repairType == 1005) {
            permissionTag.setText("[健身运动]");
            titleText.setText("健身运动权限");
            requestText.setText("申请健身运动权限");
            permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_calendar_info1) + "</font>";

        } else {
            titleText.setText("存储权限");
            permissionTag.setText("[存储]");
            requestText.setText("申请存储权限");

            // A null service gives the plain perssion_folder_info1 text instead of the huawei
            // variant, the same result as the switch being off.
            if (switchService != null && switchService.isShow_PhotoRecovery_Switch()) {
                permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info1_huawei) + "</font>";
            } else {
                permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info1) + "</font>";
            }
        }

        // Html.fromHtml turns the font tag into a coloured span, so the second resource string
        // shows in that colour after the first.
        infoText.setText(Html.fromHtml(permissionText));
    }

    @Override
    public void onClick(View v) {
        // Both the close icon and the outer layout end the screen, and neither sets a result.
        if (v.getId() == R.id.pic_permission_dialog_close) {
            finish();
        } else if (v.getId() == R.id.pic_permission_dialog_main) {
            finish();
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // The status bar is configured on every resume, before the superclass's onResume runs.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
}
