/*
 * Shows the picture splash screen and starts its ad loading. getLayoutId configures the bars with
 * the status bar hidden before returning the layout. The base class then binds that layout to
 * PicSplashViewModel under the id from getVariableId. initData passes each bound view and the
 * activity into the view model's holders. Only afterwards does initIntent read the launch extras
 * and choose which ad slots to load from the entry type and a stored switch.
 */
package com.garmedex.frame.app.mvvm.gui.picmaster;

import android.os.Bundle;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityPicSplashBindingImpl;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

public class PicSplashActivity extends BaseActivity<FrameActivityPicSplashBindingImpl, PicSplashViewModel> {

    /**
     * 0 when the intent has no extras, 1 by default once a bundle is found, otherwise the entity's
     * value; only 1 and 2 lead to any action.
     */
    private int jumpEntrance;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        ImmersionBar.with(this).statusBarColor(R.color.public_color_F8F8FF).fitsSystemWindows(true)
                .navigationBarColor(R.color.public_color_F8F8FF)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        return R.layout.frame_activity_pic_splash;
    }

    @Override
    public int getVariableId() {
        return BR.picSplashViewModel;
    }

    @Override
    public void initData() {
        // Every view reaches the view model before initIntent runs, so all holders are filled by
        // the time any loadAd call below is made.
        viewModel.splashContainer.set(binding.splashContainer);
        viewModel.videoContainer.set(binding.videoContainer);
        viewModel.picImage.set(binding.picImage);
        viewModel.picShimmer.set(binding.picShimmer);
        viewModel.mediaView.set(binding.mediaView);
        viewModel.skipText.set(binding.skipText);
        viewModel.actionText.set(binding.actionText);
        viewModel.titleText.set(binding.titleText);
        viewModel.descText.set(binding.descText);
        viewModel.bottomLayout.set(binding.bottomLayout);
        viewModel.statusBarPlaceholder.set(binding.statusBarPlaceholder);
        viewModel.sourceLogo.set(binding.sourceLogo);
        viewModel.nativeAdContainer.set(binding.nativeAdContainer);
        viewModel.templateLayout.set(binding.templateLayout);
        viewModel.adLogoLayout.set(binding.adLogoLayout);
        viewModel.imageLayout.set(binding.imageLayout);
        // Same view as picShimmer above, stored under a second holder.
        viewModel.shimmerContainer.set(binding.picShimmer);
        viewModel.activity.set(this);
        initIntent();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // A nested Bundle under the BUNDLE key is preferred; if that key holds something other
        // than a Bundle, the cast throws.
        Bundle bundleIntn = bundle != null ? (Bundle) bundle.get(BaseViewModel.ParameterField.BUNDLE) : null;
        if (bundle != null && bundleIntn == null) {
            // 没有嵌套的 Bundle 时，直接使用 Intent 的 extras
            bundleIntn = bundle;
        }
        if (bundleIntn != null) {
            jumpEntrance = 1;
            // A missing entity keeps jumpEntrance at 1, so the launch is treated as normal.
            EntranceEntity entranceEntity = (EntranceEntity) bundleIntn.getSerializable("ENTRANCE_KEY");
            if (entranceEntity != null) {
                jumpEntrance = entranceEntity.getJumpEntrance();
            }
            if (jumpEntrance == 1) {
                // 普通启动，即非从协议页跳转进入的方式
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");

                // The switch defaults to true, so ads load unless it was stored as false; this
                // path requests the main slot and then two spare slots.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)) {
                    LogUtils.log("CleanAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
                    viewModel.loadAd("pic_openpagead_main");
                    viewModel.loadAd("pic_openpagead_spare1");
                    viewModel.loadAd("pic_openpagead_spare2");
                }
            } else if (jumpEntrance == 2) {
                // 从协议页进入
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)) {
                    // Any value other than 1 or 2 loads no ad and logs no event.
                    LogUtils.log("CleanAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
                    // 加载第一页的广告
                    viewModel.loadAd("pic_firstpage_ad");
                }
            }
        }
    }
}
