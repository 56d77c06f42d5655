/*
 * Shows a dialog-style screen that explains why file-management permission is needed for the
 * feature named by the integer pageType extra. initData first injects the routed
 * GeneralSwitchService and reads pageType and the optional "type" extra. It then builds a partly
 * red HTML title and an icon for either the first prompt or the "backhome" retention variant,
 * logging a UMeng show event for each. Tapping the animation or the background finishes the
 * screen. Pressing back on the first prompt relaunches this activity in retention mode with the
 * same pageType, while back on the retention variant does not relaunch it.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.jess.arms.base.BaseActivity;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

public class PermissionDataActivity extends BaseActivity implements View.OnClickListener {
    private FrameLayout mainLayout;
    private ImageView leftImage, rightImage;
    private TextView titleText;
    /**
     * True only when the launching intent carried type "backhome". It selects the retention text
     * and the right-hand image, and it stops onKeyDown from relaunching.
     */
    private boolean backHome = false;
    private LottieAnimationView animView;
    /**
     * Feature code from the "pageType" extra. Codes 1101–1108 map to titles in initData; any other
     * value, including this default 1, leaves the title empty.
     */
    private int pageType = 1;
    /**
     * Read from the switch service only for page 1101. It stays false when the service could not
     * be resolved, which gives the "recover" wording rather than the "find" wording.
     */
    private boolean photoRecoverySwitchOn = false;


    /**
     * Filled by ARouter.inject from the "/vip/service/GeneralSwitchService" route and may be null,
     * so each use checks it first.
     */
    @Autowired(
            name = "/vip/service/GeneralSwitchService"
    )
    GeneralSwitchService generalSwitchService;
    /**
     * Launches the screen for the given pageType. FLAG_ACTIVITY_NEW_TASK lets a non-Activity
     * context start it, and FLAG_ACTIVITY_NO_ANIMATION suppresses the window transition. No "type"
     * extra is set here, so this path always opens the first-prompt mode.
     */
    public static void start(Context context, int type) {
        Intent intent = new Intent(context, PermissionDataActivity.class);
        intent.putExtra("pageType", type);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_NO_ANIMATION);
        context.startActivity(intent);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.permission_activity_data_dialog;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        // Injection must run before the pageType switch below, because case 1101 reads
        // generalSwitchService.
        ARouter.getInstance().inject(this);
        Intent intent = getIntent();
        // Reset before the extras are read, so a null intent or a missing "type" yields
        // first-prompt mode.
        backHome = false;
        if (intent != null) {
            String type = intent.getStringExtra("type");
            pageType = intent.getIntExtra("pageType", 1);
            if (type != null) {
                if ("backhome".equals(type)) {
                    backHome = true;
                }
            }
        }
        animView = findViewById(R.id.pic_permission_dialog_bottom_LinearLayout);
        animView.setOnClickListener(this);
        mainLayout = findViewById(R.id.pic_permission_dialog_main_relativeLayout);
        mainLayout.setOnClickListener(this);

        titleText = findViewById(R.id.pic_permission_dialog_top_tv1);
        leftImage = findViewById(R.id.pic_permission_data_top_img1);
        rightImage = findViewById(R.id.pic_permission_data_top_img2);
        // Retention mode: the title is only the red failure phrase, the left icon is hidden and
        // the right image is shown. For example, pageType 1104 renders just a red "无法清理微信垃圾".
        if (backHome) {
            //显示红色字体
            UMengAgent.onEvent(CommonApplication.getAppContext(), "storage_ApplyFor3_Retention_show");
            String title = "";
            // 1103 and 1108 share one title. An unmatched code leaves title as "", which renders
            // an empty red span.
            switch (pageType) {
                case 1101:
                    if (generalSwitchService != null) {
                        photoRecoverySwitchOn = generalSwitchService.isShow_PhotoRecovery_Switch();
                    }
                    if(photoRecoverySwitchOn){
                        title = "无法查找微信图片";
                    }else{
                        title = "无法恢复微信图片";
                    }

                    break;
                case 1102:
                    title = "无法删除微信图片";
                    break;
                case 1103:
                case 1108:
                    title = "无法清理更多垃圾";
                    break;
                case 1104:
                    title = "无法清理微信垃圾";
                    break;
                case 1105:
                    title = "无法清理QQ垃圾";
                    break;
                case 1106:
                    title = "无法清理短视频垃圾";
                    break;
                case 1107:
                    title = "无法清理下载垃圾";
                    break;
            }

            // Html.fromHtml turns the font tag into a colored span on the TextView.
            String title_color = "<font color='#F23F14'>" + title + "</font>";
            titleText.setText(Html.fromHtml(title_color));
            leftImage.setVisibility(View.GONE);
            rightImage.setVisibility(View.VISIBLE);
        } else {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "storage_ApplyFor3_show");
            String title = "";
            // First-prompt mode also picks the left icon: restore for 1101, delete for 1102, clean
            // for 1103–1108. Unmatched codes leave the icon as inflated.
            switch (pageType) {
                case 1101:
                    if (generalSwitchService != null) {
                        photoRecoverySwitchOn = generalSwitchService.isShow_PhotoRecovery_Switch();
                    }
                    if(photoRecoverySwitchOn){
                        title = "查找微信图片";
                    }else{
                        title = "恢复微信图片";
                    }

                    leftImage.setImageResource(R.drawable.permission_data_top_restore);
                    break;
                case 1102:
                    leftImage.setImageResource(R.drawable.permission_data_top_pic_delete);
                    title = "删除微信图片";
                    break;
                case 1103:
                case 1108:
                    leftImage.setImageResource(R.drawable.permission_data_top_clean);
                    title = "清理更多垃圾";
                    break;
                case 1104:
                    leftImage.setImageResource(R.drawable.permission_data_top_clean);
                    title = "清理微信垃圾";
                    break;
                case 1105:
                    leftImage.setImageResource(R.drawable.permission_data_top_clean);
                    title = "清理QQ垃圾";
                    break;
                case 1106:
                    leftImage.setImageResource(R.drawable.permission_data_top_clean);
                    title = "清理短视频垃圾";
                    break;
                case 1107:
                    leftImage.setImageResource(R.drawable.permission_data_top_clean);
                    title = "清理下载垃圾";
                    break;
            }

            // Example: pageType 1102 renders the fixed prefix "需开启【文件管理权限】，才能 " followed by a red
            // "删除微信图片".
            String title_color = "需开启【文件管理权限】，才能 <font color='#F23F14'>" + title + "</font>";
            titleText.setText(Html.fromHtml(title_color));
            leftImage.setVisibility(View.VISIBLE);
            rightImage.setVisibility(View.GONE);

        }


        // Each time the Lottie animation ends, LottieLoader loads "permission1_bottom_scan.json"
        // into the same view.
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                LottieLoader.load(PermissionDataActivity.this, animView, "permission1_bottom_scan.json");
                super.onAnimationEnd(animation);
            }
        });

    }
    /**
     * Empty: this screen takes nothing from the AppComponent.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Both the animation view and the full-screen background close the dialog; clicks from other
     * views are ignored.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if(id == R.id.pic_permission_dialog_bottom_LinearLayout){
            finish();
        }else if(id == R.id.pic_permission_dialog_main_relativeLayout){
            finish();
        }
    }


    /**
     * Back on the first prompt hands PublicPermissionUtil.startGuideActivity a new intent for this
     * activity, marked type "backhome" and carrying the same pageType, then lets the superclass
     * handle the key. In retention mode backHome is true, so back goes straight to the superclass
     * without relaunching.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 拦截返回操作
            if (!backHome) {
                Intent intent = null;
                intent = new Intent(this, PermissionDataActivity.class);

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("type", "backhome");
                intent.putExtra("pageType", pageType);
                PublicPermissionUtil.startGuideActivity(this, intent, 0, false, false);
            }

            return super.onKeyDown(keyCode, event);
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    /**
     * Sets a transparent status bar with dark font through ImmersionBar before the superclass
     * resume runs.
     */
    @Override
    public void onResume() {
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent).statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }
}
