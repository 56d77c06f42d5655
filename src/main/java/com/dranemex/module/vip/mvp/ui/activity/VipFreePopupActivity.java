/*
 * Popup whose title and info text come from two preference keys. Tapping the close icon only
 * closes it, while tapping the main layout opens the "/vip/EasypayPreferentialActivity" route with
 * fixed coupon extras and then closes. Both paths first store 0 under the close-time preference
 * key.
 */
package com.dranemex.module.vip.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.module.vip.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

public class VipFreePopupActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mainLayout;

    private ImageView closeImageView;
    private TextView titleView;
    private TextView infoView;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

        closeImageView = findViewById(R.id.vip_freepopup_top_close);
        titleView = findViewById(R.id.vip_freepopup_title_tv);
        infoView = findViewById(R.id.vip_freepopup_info_tv);

        mainLayout = findViewById(R.id.vip_freepopup_main_linearLayout);
        mainLayout.setOnClickListener(this);
        closeImageView.setOnClickListener(this);

        // Null is the default for missing keys, and a null value leaves the layout's own text in
        // place.
        String t1 = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle", null);
        String t1Info = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo", null);

        if (t1 != null) {

            titleView.setText(t1);
        }

        if (t1Info != null) {

            infoView.setText(t1Info);
        }
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {

        // Paired with the unregister in onDestroy.
        EventBusManager.getInstance().register(this);
        return R.layout.vip_free_dialog;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.vip_freepopup_top_close) {
            // Writes 0L under "vip_closeEasypayPreferentialActivityTime" before closing; the
            // main-layout branch writes the same value.
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            finish();
        } else if (id == R.id.vip_freepopup_main_linearLayout) {
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            // Navigation uses the application context rather than this activity, and the popup
            // finishes right after starting it; the extras mark the source as the coupon popup and
            // set showVideoAds to false.
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr", "coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds", false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
            finish();
        }
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBusManager.getInstance().unregister(this);
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
        // Only delegates to the superclass.
        super.onPointerCaptureChanged(hasCapture);
    }

    @Override
    public void onResume() {
        // Same status bar setup as the other vip screens, run before super.onResume.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_transparent_80)
                .statusBarDarkFont(true, 0.2f).init();
        super.onResume();
    }

    /**
     * Left empty, so no Dagger component is set up for this screen.
     */
    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }
}
