/*
 * Shows a dialog-style lock-permission repair guide that closes when its close button or
 * background is tapped. initData runs ARouter injection, reads the "permission_repair_key" extra,
 * and attaches this activity as click listener to the button, background and image. onResume sets
 * a translucent status bar.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class PermissionLockRepairGuideActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Taken from the "permission_repair_key" extra; it stays 0 when the intent has no extras.
     */
    private int repairKey;
    private RelativeLayout mainLayout;
    private Button closeButton;
    private ImageView imageView;
    /**
     * Empty: this screen takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_lock_activity_repairguide_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        // Both checks skip the read when there is no intent or no extras bundle. getIntExtra
        // itself also falls back to 0 for a missing key.
        if(getIntent() != null){
            if(getIntent().getExtras() != null){
                repairKey = getIntent().getIntExtra("permission_repair_key",0);
            }
        }
        closeButton = findViewById(R.id.permission_lock_dialog_close_button);
        closeButton.setOnClickListener(this);

        mainLayout =  findViewById(R.id.permission_lock_dialog_main);
        mainLayout.setOnClickListener(this);

        imageView = findViewById(R.id.permission_lock_dialog_img);
        imageView.setOnClickListener(this);

    }
    /**
     * The close button and the background finish the activity. Clicks on the image reach this
     * method but match neither branch, so they are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.permission_lock_dialog_close_button){
            finish();
        }else if(id == R.id.permission_lock_dialog_main){
            finish();
        }
    }


    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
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
