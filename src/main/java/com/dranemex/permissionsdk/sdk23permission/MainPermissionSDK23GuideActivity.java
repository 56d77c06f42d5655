/*
 * Screen that explains which switch the user must turn on in the system settings page for the
 * requested guide kind. start packs the kind into the intent, and initData reads it back,
 * defaulting to storage. initData then fills the title, request line, switch tag and highlighted
 * info text, and wires both the close button and the whole main area to finish. The status bar is
 * styled again on every resume.
 */
package com.dranemex.permissionsdk.sdk23permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;

/**
 * Guide shown over the system settings page: which switch to turn on there, for the guide kind
 * ({@link GuideType#STORAGE}, {@link GuideType#MEDIA} or {@link GuideType#STORAGE_AND_MEDIA}) it is
 * started with. A tap closes it.
 */
public class MainPermissionSDK23GuideActivity extends BaseActivity implements View.OnClickListener {
    private static final String EXTRA_GUIDE_TYPE = "guide_type";

    public static void start(Activity activity, int guideType) {
        Intent intent = new Intent(activity, MainPermissionSDK23GuideActivity.class);
        intent.putExtra(EXTRA_GUIDE_TYPE, guideType);
        activity.startActivity(intent);
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_repairguide_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // A missing extra or any unknown value falls through to the storage texts below.
        int guideType = getIntent().getIntExtra(EXTRA_GUIDE_TYPE, GuideType.STORAGE);
        String name;
        String tag;
        if (guideType == GuideType.MEDIA) {
            name = "照片和视频权限";
            tag = "[照片和视频]";
        } else if (guideType == GuideType.STORAGE_AND_MEDIA) {
            name = "存储和照片视频权限";
            tag = "[存储]、[照片和视频]";
        } else {
            name = "存储权限";
            tag = "[存储]";
        }
        ((TextView) findViewById(R.id.pic_permission_dialog_title_tv)).setText(name);
        ((TextView) findViewById(R.id.pic_permission_dialog_text)).setText("申请" + name);
        ((TextView) findViewById(R.id.repair_permission_tv)).setText(tag);
        ((TextView) findViewById(R.id.pic_permission_dialog_info_tv)).setText(Html.fromHtml(
                AppUtils.getString(R.string.perssion_folder_info) + "<font color='#EB5757'>"
                        + AppUtils.getString(R.string.perssion_folder_info1) + "</font>"));
        findViewById(R.id.pic_permission_dialog_close).setOnClickListener(this);
        findViewById(R.id.pic_permission_dialog_main).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    @Override
    public void onResume() {
        // Runs before super.onResume on every return to the page, not only once at creation.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }
}
