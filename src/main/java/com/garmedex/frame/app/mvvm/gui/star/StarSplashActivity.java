/*
 * Shows the splash screen: it applies a full-screen bar style, hands each bound view and the
 * activity itself to the view model, and then reads the launch entrance from the intent to choose
 * which splash ad slots to request. initData stores all view references before calling initIntent,
 * so they are already set when any ad load is requested. Entrance 1 requests three slots in order,
 * entrance 2 requests one slot, and any other value requests none. Both request paths are gated by
 * a stored switch that defaults to on.
 */
package com.garmedex.frame.app.mvvm.gui.star;

import android.os.Bundle;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.databinding.FrameActivityStarSplashBinding;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

/**
 * desc   : 开屏页面
 */
public class StarSplashActivity extends BaseActivity<FrameActivityStarSplashBinding, StarSplashViewModel> {

    /**
     * Launch path code; it stays 0 when the intent has no extras, so no ad is requested.
     */
    private int entrance;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // The bar style is applied before the layout id is returned, and onResume applies the same
        // style again.
        ImmersionBar.with(this).statusBarColor(R.color.public_black).fitsSystemWindows(true).navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
        return R.layout.frame_activity_star_splash;
    }

    @Override
    public int getVariableId() {
        return BR.starSplashViewModel;
    }

    @Override
    public void initData() {
        viewModel.adContainer.set(binding.adContainer);
        viewModel.videoContainer.set(binding.videoContainer);
        viewModel.picImage.set(binding.picImage);
        viewModel.shimmerView.set(binding.shimmerView);

        viewModel.mediaView.set(binding.mediaView);
        viewModel.skipText.set(binding.skipText);
        viewModel.actionText.set(binding.actionText);
        viewModel.titleText.set(binding.titleText);
        viewModel.descText.set(binding.descText);
        viewModel.bottomLayout.set(binding.bottomLayout);
        viewModel.statusBarSpace.set(binding.statusBarSpace);
        viewModel.logoImage.set(binding.logoImage);

        viewModel.nativeAdContainer.set(binding.nativeAdContainer);
        viewModel.templateContainer.set(binding.templateContainer);
        viewModel.adLabelLayout.set(binding.adLabelLayout);
        viewModel.mediaLayout.set(binding.mediaLayout);

        // bottomShimmer receives the same shimmerView that was given to shimmerView above.
        viewModel.bottomShimmer.set(binding.shimmerView);

        viewModel.activityRef.set(this);

        initIntent();
    }


    private void initIntent() {
        Bundle intentExtras = getIntent().getExtras();
        // A nested Bundle may be stored under BaseViewModel.ParameterField.BUNDLE, and the cast
        // expects any value there to be a Bundle.
        Bundle keyExtras = intentExtras != null ? (Bundle) intentExtras.get(BaseViewModel.ParameterField.BUNDLE) : null;
        // 优先使用嵌套传入的 Bundle
        Bundle extras = keyExtras != null ? keyExtras : intentExtras;
        if (extras != null) {
            // Any non-null extras default to 1, so extras without ENTRANCE_KEY still take the
            // normal splash path.
            entrance = 1;
            EntranceEntity serializable = (EntranceEntity) extras.getSerializable("ENTRANCE_KEY");
            if (serializable != null) {
                entrance = serializable.getJumpEntrance();
            }
            if (entrance == 1) {
                //默认普通开屏页面统计
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
                // The switch defaults to true, so ads load unless the preference was stored as
                // false.
                boolean aBoolean = PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true);
                if (aBoolean) {
                    LogUtils.log("CleanAd", "MainAd", " MainSplashActivity initIntent icon进入: ");
                    // The main slot and two spare slots are requested back to back, and nothing
                    // here waits between the calls.
                    viewModel.loadSplashAd("pic_openpagead_main");
                    viewModel.loadSplashAd("pic_openpagead_spare1");
                    viewModel.loadSplashAd("pic_openpagead_spare2");
                }
            } else if (entrance == 2) {
                boolean aBoolean = PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true);
                if (aBoolean) {
                    LogUtils.log("CleanAd", "MainAd", " MainSplashActivity initIntent 协议页进入: ");
                    // Entrance 2 requests only this single slot.
                    viewModel.loadSplashAd("pic_firstpage_ad");
                }
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The same bar style is applied each time the activity resumes, matching getLayoutId.
        ImmersionBar.with(this).statusBarColor(R.color.public_black).fitsSystemWindows(true).navigationBarColor(R.color.public_white).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
    }
}
