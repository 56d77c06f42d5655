/*
 * Shows an about screen. initData binds the views, makes this activity the single click listener
 * for four of them, and fills the title and version label from string resources. onClick sends the
 * agreement and privacy rows to SimpleWebActivity with a URL and a title. onResume reapplies the
 * status bar styling every time the screen returns, and for one package type it also tints the
 * back arrow white and lets the layout extend under the status bar.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.webview.SimpleWebActivity;

/**
 * 功能描述：关于页面
 */
public class FrameAboutActivity extends BaseActivity implements View.OnClickListener {

    private TextView versionNameView;
    private RelativeLayout updateLayout,agreementLayout,privacyLayout;
    private TextView titleView;
    private View toolbarView;
    private ImageView backImageView;


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        versionNameView = findViewById(R.id.frame_about_version_name);
        updateLayout = findViewById(R.id.frame_about_update);
        agreementLayout = findViewById(R.id.frame_about_agreement);
        privacyLayout = findViewById(R.id.frame_about_privacy);
        titleView = findViewById(R.id.public_toolbar_title);
        toolbarView = findViewById(R.id.public_toolbar_view);

        // The version label and the update row report clicks here too, but onClick has no branch
        // for the version label's ID and an empty one for the update row, so tapping either does
        // nothing.
        versionNameView.setOnClickListener(this);
        updateLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);

        // The back image is stored only for onResume, which dereferences it, so this lookup must
        // happen before the first resume.
        backImageView = findViewById(R.id.public_toolbar_img_back);
        titleView.setText(getResources().getString(R.string.frame_about));
        // GONE removes the toolbar view from layout entirely, so it takes no space, unlike
        // INVISIBLE.
        toolbarView.setVisibility(View.GONE);

        // The label is the fixed prefix concatenated with the version_name resource, so changing
        // the shown version means editing that resource, not this code.
        String versionName = "版本名：" + getResources().getString(R.string.version_name);
        versionNameView.setText(versionName);
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_about;
    }


    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The agreement and privacy branches differ only in which URL resource and title resource
        // they pass; both start the same web activity.
        if (id == R.id.frame_about_update) {
            // The update entry has no click action.
        } else if (id == R.id.frame_about_agreement) {
            String agreementUrl = getApplication().getString(R.string.app_user_agreement_url);
            Intent intent = new Intent(this, SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The URL goes under the key "webView" and the page title under "title", so the
            // receiving web activity has to read exactly these extra names.
            intent.putExtra("webView", agreementUrl);
            intent.putExtra("title", getResources().getString(R.string.frame_about_agreement));
            startActivity(intent);

        } else if (id == R.id.frame_about_privacy) {
            String privacyUrl = getApplication().getString(R.string.user_privacy_policy_default_url);
            Intent intent = new Intent(this, SimpleWebActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("webView", privacyUrl);
            intent.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Styling lives in onResume rather than initData, so it is reapplied whenever the activity
        // comes back to the foreground.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();

        // Only for PACKAGE_FOR_MYMV: LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind
        // the status bar while keeping the inset values stable, and the white tint keeps the back
        // arrow visible there.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            backImageView.setColorFilter(getResources().getColor(R.color.public_white));
            Window window = getWindow();
            View decorView = window.getDecorView();
            int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            decorView.setSystemUiVisibility(option);
        }
    }
}
