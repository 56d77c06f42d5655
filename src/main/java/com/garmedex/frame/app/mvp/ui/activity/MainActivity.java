/*
 * Offers three buttons, each opening one module's HomeActivity route, and disables a button when
 * its module service did not resolve. initData runs ARouter injection first, looks up the buttons,
 * then checks each service, so a null service can disable a button that already exists. Back must
 * be pressed twice within two seconds to leave.
 */
package com.garmedex.frame.app.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.huawei.hms.videoeditor.ui.common.UiUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GankInfoService;
import com.huawei.hms.videoeditor.ui.common.GoldInfoService;
import com.huawei.hms.videoeditor.ui.common.ZhihuInfoService;
import com.jess.arms.base.BaseActivity;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.garmedex.frame.app.R;

@Route(path = "/frame/MainActivity")
public class MainActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled by ARouter injection by this route name; null when the route is not registered.
     */
    @Autowired(name = "/zhihu/service/ZhihuInfoService")
    ZhihuInfoService zhihuService;

    @Autowired(name = "/gank/service/GankInfoService")
    GankInfoService gankService;

    @Autowired(name = "/gold/service/GoldInfoService")
    GoldInfoService goldService;

    Button zhihuButton;
    Button gankButton;
    Button goldButton;

    /**
     * Time of the last back press that showed the prompt; 0 until the first press.
     */
    private long lastBackPressTime;

    /**
     * Each check calls the service's a() when the service is present; otherwise it disables the
     * button, and a disabled button sends no clicks to onClick.
     */
    private void initEntries() {
        checkZhihuService();
        checkGankService();
        checkGoldService();
    }

    private void checkGankService() {
        if (gankService != null) {
            gankService.a();
        } else {
            gankButton.setEnabled(false);
        }
    }

    private void checkGoldService() {
        if (goldService != null) {
            goldService.a();
        } else {
            goldButton.setEnabled(false);
        }
    }

    private void checkZhihuService() {
        if (zhihuService != null) {
            zhihuService.a();
        } else {
            zhihuButton.setEnabled(false);
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        ARouter.getInstance().inject(this);
        zhihuButton = findViewById(R.id.bt_zhihu);
        gankButton = findViewById(R.id.bt_gank);
        goldButton = findViewById(R.id.bt_gold);

        zhihuButton.setOnClickListener(this);
        gankButton.setOnClickListener(this);
        goldButton.setOnClickListener(this);

        // Must come after the button lookups, since a null service disables its button.
        initEntries();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.frame_activity_main;
    }

    @Override
    public void onBackPressed() {

        long currentTimeMillis = System.currentTimeMillis();

        // Example: the first press at 10,000 ms is 10,000 past the initial 0, so it prompts and
        // stores 10,000; a press at 11,500 is 1,500 later and exits; one at 12,100 would be 2,100
        // later and prompt again. A gap of exactly 2,000 ms also exits.
        if (currentTimeMillis - lastBackPressTime > 2000L) {
            // The prompt is the fixed text followed by UiUtils.c applied to public_app_name.
            UiUtils.d(getApplicationContext(), "再按一次退出"+UiUtils.c(getApplicationContext(), R.string.public_app_name));
            lastBackPressTime = currentTimeMillis;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bt_zhihu) {
            // Each button opens its module's HomeActivity through Utils.navigation with this
            // activity as the starting context.
            Utils.navigation(this, "/zhihu/HomeActivity");
        } else if (v.getId() == R.id.bt_gank) {
            Utils.navigation(this, "/gank/HomeActivity");
        } else if (v.getId() == R.id.bt_gold) {
            Utils.navigation(this, "/gold/HomeActivity");
        }
    }
}
