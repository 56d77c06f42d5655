/*
 * Shows a permission message screen that closes when its layout is tapped or when a matching
 * finish event arrives on the event bus. Registration with the bus happens in initView and is
 * undone in onDestroy, so the activity receives events for its whole life. initData wires the tap,
 * and onResume restyles the status bar on each return.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.picrestore.R;
import com.dranemex.permissionsdk.sdk23permission.PicFinishEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

public class PicPermissionMessageActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout messageLayout;

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    /**
     * Besides returning the layout, this passes the activity to EventBusManager's register; onDestroy
     * passes it to unregister, so keep the two calls in step.
     */
    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        //EventBus
        EventBusManager.getInstance().register(this);
        return R.layout.restore_permission_mseeage_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        // The tap target is the whole message layout, so a touch anywhere on it dismisses the
        // screen.
        messageLayout = (LinearLayout) findViewById(R.id.pic_permission_message_relativeLayout);
        //点击事件
        messageLayout.setOnClickListener(this);


    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View view) {
        if(view.getId() == R.id.pic_permission_message_relativeLayout){
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // This pairs with the register in initView and runs on every destroy, so each registration
        // is undone once.
        super.onDestroy();
        //EventBus
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        //沉浸式样式
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    //EventBus事件，收到后关闭页面
    @Subscriber(tag = "pic_picmainviewmodel_message", mode = ThreadMode.MAIN)
    public void onPicMessageEvent(PicFinishEvent event) {

            // Only events posted with the tag pic_picmainviewmodel_message reach here, and they
            // are delivered on the main thread, so finish runs on the UI thread just as it does
            // after a tap. The event's contents are never read.
            finish();


    }


}
