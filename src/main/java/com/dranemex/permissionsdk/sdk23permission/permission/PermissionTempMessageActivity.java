/*
 * Shows a tap-to-close tips dialog with a storage permission explanation. When the intent carries
 * a non-empty "tips_come_from" extra, it also shows camera and voice explanations. Each
 * explanation is a shared lead string followed by a coloured HTML part. The activity registers
 * with EventBusManager when its layout id is requested and unregisters in onDestroy. While it is
 * registered, a PicFinishEvent tagged "pic_picmainviewmodel_message" closes it on the main thread.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.sdk23permission.PicFinishEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PermissionTempMessageActivity extends BaseActivity implements View.OnClickListener{
    private TextView tipsTitle,tipsContent,cameraTitle,cameraContent,voiceTitle,voiceContent;
    private LinearLayout layout;
    /**
     * Only tested for emptiness; its actual value never changes the text shown.
     */
    private String source;
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Registration sits here rather than in initData and is paired with the unregister in
        // onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.permission_activity_temp_mseeage_dialog;
    }
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        tipsTitle=(TextView)findViewById(R.id.tips_for_title);
        tipsContent=(TextView)findViewById(R.id.tips_for_content);
        cameraTitle=(TextView)findViewById(R.id.tips_for_camera_title);
        cameraContent=(TextView)findViewById(R.id.tips_for_camera_content);
        voiceTitle=(TextView)findViewById(R.id.tips_for_voice_title);
        voiceContent=(TextView)findViewById(R.id.tips_for_voice_content);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            source = bundle.getString("tips_come_from");
        }
        // The storage text is set on every launch, whatever the extras hold.
        String permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>"
                +AppUtils.getString(R.string.perssion_folder_info1)+"</font>";
        tipsContent.setText(Html.fromHtml(permissionText));
        // Any non-empty value turns on both the camera and voice rows. A null or empty value
        // leaves their visibility as the layout defines it.
        if (!TextUtils.isEmpty(source)) {
            cameraTitle.setVisibility(View.VISIBLE);
            cameraContent.setVisibility(View.VISIBLE);
            voiceTitle.setVisibility(View.VISIBLE);
            voiceContent.setVisibility(View.VISIBLE);
            // permissionText is reused, so each row gets the same lead string followed by its own
            // coloured resource.
            permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>"
                    + AppUtils.getString(R.string.perssion_camera_info1) + "</font>";
            cameraContent.setText(Html.fromHtml(permissionText));
            permissionText = AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>"
                    + AppUtils.getString(R.string.perssion_sound_info1) + "</font>";
            voiceContent.setText(Html.fromHtml(permissionText));
        }
        layout=(LinearLayout)findViewById(R.id.pic_permission_message_relativeLayout);
        layout.setOnClickListener(this);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }
    @Override
    public void onClick(View view) {
        // Only the outer LinearLayout is wired to this listener, so this is the one id handled.
        if (view.getId()==R.id.pic_permission_message_relativeLayout){
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the register call in initView, so later events with this tag no longer reach a
        // destroyed instance.
        EventBusManager.getInstance().unregister(this);
        EventBusManager.getInstance().clear();
    }
    /**
     * The event's contents are ignored; any PicFinishEvent with this tag finishes the screen on
     * the main thread.
     */
    @Subscriber(tag = "pic_picmainviewmodel_message", mode = ThreadMode.MAIN)
    public void onPicMessageEvent(PicFinishEvent event) {
        finish();
    }
    @Override
    public void onResume() {
        // Same status-bar setup as the repair guide screen, applied on each resume before
        // super.onResume.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }
}
