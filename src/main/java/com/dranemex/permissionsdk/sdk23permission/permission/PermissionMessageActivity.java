/*
 * Shows a dialog explaining a storage, calendar or fitness permission, chosen by the integer
 * "permission_repair_key" extra. initData registers with EventBusManager, injects the routed
 * GeneralSwitchService, then sets a plain title and an HTML info text whose second part is red.
 * Tapping the background, or receiving the "pic_picmainviewmodel_message" event, finishes the
 * screen. finish unregisters from the bus, pairing with the registration in initData.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.PicFinishEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

public class PermissionMessageActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout container;
    private TextView titleView;
    private boolean unusedFlag = false;
    private TextView infoText;
    /**
     * 0 when no extras were passed. Any value other than 1003, 1005 and 1006 falls back to the
     * storage explanation.
     */
    private int repairKey;


    /**
     * Injected by ARouter.inject and may be null. When it is null, the default storage info text
     * is kept.
     */
    @Autowired(
            name = "/vip/service/GeneralSwitchService"
    )
    GeneralSwitchService switchService;

    /**
     * Unregistering here stops event delivery as soon as the activity starts closing, whether by a
     * click or by the finish event.
     */
    @Override
    public void finish() {
        super.finish();
        Timber.tag("trace6").i("PermissionMessageActivity-finish");
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_mseeage_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Registers for the finish event, which finish later undoes. Injection must come before
        // the switchService check below.
        EventBusManager.getInstance().register(this);
        ARouter.getInstance().inject(this);
        if (getIntent() != null) {
            if (getIntent().getExtras() != null) {
                repairKey = getIntent().getIntExtra("permission_repair_key", 0);
            }
        }
        titleView = findViewById(R.id.permission_msg_text);
        container = findViewById(R.id.pic_permission_message_relativeLayout);
        container.setOnClickListener(this);
        infoText = findViewById(R.id.pic_permission_message_info_tv);

        String title = "";
        String info = "";
        // These are three separate ifs; since repairKey holds one value, at most one of them
        // matches. 1003 and 1005 use the same calendar info string but differ in title.
        if (repairKey == 1003) {
            title = "日历权限说明";

            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_calendar_info1) + "</font>";
        }
        if (repairKey == 1006) {
            title = "存储权限说明";

            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info1_huawei) + "</font>";
        }
        if (repairKey == 1005) {
            title = "健身运动权限";

            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_calendar_info1) + "</font>";
        }

        // Fallback for any other key, for example 0: the title "存储权限说明" with
        // perssion_folder_info1. The info switches to the perssion_folder_info1_huawei variant
        // when the service reports the photo-recovery switch as on.
        if (repairKey == 1003 || (repairKey == 1006) || (repairKey == 1005)) {
            titleView.setText(title);
        } else {
            title = "存储权限说明";
            info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info1) + "</font>";
            if (switchService != null) {
                if (switchService.isShow_PhotoRecovery_Switch()) {
                    info = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>" + AppUtils.getString(R.string.perssion_folder_info1_huawei) + "</font>";
                }
            }
            titleView.setText(title);
        }

        // fromHtml turns the font tag into a red span; the title is set as plain text.
        infoText.setText(Html.fromHtml(info));

    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }


    /**
     * Only the background container closes the dialog.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pic_permission_message_relativeLayout) {
            finish();
        }
    }
    @Override
    public void onPause() {
        super.onPause();
    }
    @Override
    public void onStart() {
        super.onStart();
        Timber.tag("trace6").i("PermissionMessageActivity-onStart");
    }
    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        Timber.tag("trace6").i("PermissionMessageActivity-onDestroy");
        super.onDestroy();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Runs on the main thread for PicFinishEvent posts tagged "pic_picmainviewmodel_message". The
     * event's content is not read; the activity simply finishes, which also unregisters it from
     * the bus.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "pic_picmainviewmodel_message")
    public void onPicFinishMessageEvent(PicFinishEvent taskVideoNum) {
        Timber.tag("trace6").i("PermissionMessageEvent-finish");
        finish();
    }

    /**
     * Sets the status bar to public_transparent_80 with dark font before the superclass resume
     * runs.
     */
    @Override
    public void onResume() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }
}
