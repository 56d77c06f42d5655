/*
 * Splash screen driven by a data-bound NormalSplashViewModel: getLayoutId styles the system bars
 * and supplies the layout, initData hands the bound views and this activity to the view model, and
 * then initIntent works out the entry path and asks the view model to load ads. Entry types 1 and
 * 2 log different analytics events and request different ad slots, the ads only while the
 * pic_openpagead_switch preference is true, which is its default. Back and Home key presses are
 * consumed, and for entry type 2 pause and destroy also log events.
 */
package com.garmedex.frame.app.mvvm.gui.splash;

import android.os.Bundle;
import android.view.KeyEvent;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.frame.app.BR;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityNormalSplashBindingImpl;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.open.umeng.push.UMengAgent;

public class NormalSplashActivity extends BaseActivity<FrameActivityNormalSplashBindingImpl, NormalSplashViewModel> {
    /**
     * 0 until initIntent finds a bundle; then 1 by default, or the entrance entity's value, which
     * triggers nothing if it is neither 1 nor 2.
     */
    private int entranceType;

    private void initIntent() {
        Bundle bundle = getIntent().getExtras();
        // A nested bundle under ActivityEventKeys.BUNDLE takes precedence: extras holding one use
        // it, extras without one use the extras themselves, and no extras at all leaves bundle
        // null so no ad or event fires.
        Bundle launchBundle = bundle != null ? (Bundle) bundle.get(BaseViewModel.ActivityEventKeys.BUNDLE) : null;
        if (bundle == null || launchBundle != null) {
            bundle = launchBundle;
        }
        //判断是哪个入口进来的
        if (bundle != null) {
            entranceType = 1;
            // Without an ENTRANCE_KEY entity the type stays at 1.
            EntranceEntity entranceEntity = (EntranceEntity) bundle.getSerializable("ENTRANCE_KEY");
            if (entranceEntity != null) {
                entranceType = entranceEntity.getJumpEntrance();
            }
            if(entranceType==1){
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_normal_splash_page");
                viewModel.entranceType.set(1);
                // Type 1 requests two slots in order, open_normal_kp then open_normal_kp_backup1,
                // while type 2 below requests only open_protocol_kp.
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)){
                    Logger.d("MainAd","MainAd"," MainSplashActivity initIntent icon进入: ");
                    viewModel.loadAd("open_normal_kp");
                    viewModel.loadAd("open_normal_kp_backup1");
                }




            }else if(entranceType==2){
                UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_oncreate");
                viewModel.entranceType.set(2);
                if (PrefsUtil.getInstance().getBoolean("pic_openpagead_switch", true)){
                    Logger.d("MainAd","MainAd"," MainSplashActivity initIntent 协议页进入: ");
                    viewModel.loadAd("open_protocol_kp");
                }
            }

        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true consumes the key, so Back cannot leave the splash; any other key goes to
        // the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_HOME) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Only entry type 2 reports destroy and pause events; type 1 reports just its show event
        // in initIntent.
        if (entranceType == 2){
            Logger.d("MainAd","MainAd"," MainSplashActivity initIntent 协议页销毁: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_ondestroy");
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if (entranceType == 2){
            Logger.d("MainAd","MainAd"," MainSplashActivity initIntent 协议页onPause: ");
            UMengAgent.onEvent(CommonApplication.getAppContext(), "show_protocol_splash_page_onpause");
        }
        super.onPause();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        // Besides returning the layout, this call hides the status bar and paints the navigation
        // bar black.
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_color_splash)
                .navigationBarEnable(true)
                .navigationBarColor(R.color.public_black)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR)
                .init();
        return R.layout.frame_activity_normal_splash;
    }

    @Override
    public int getVariableId() {
        // Names the binding variable through which the layout receives the view model.
        return BR.normalSplashViewModel;
    }


    @Override
    public void initData() {
        // These are assigned before initIntent calls loadAd, so the view model already holds the
        // views and this activity when ads are requested.
        viewModel.rootLayout.set(binding.rootLayout);
        viewModel.cleanRecommendTtVideoFrly.set(binding.cleanRecommendTtVideoFrly);
        viewModel.ivAdPic.set(binding.ivAdPic);
        viewModel.slAnim.set(binding.slAnim);
        viewModel.gdtMediaView.set(binding.gdtMediaView);
        viewModel.tvSkip.set(binding.tvSkip);
        viewModel.tvAdBtn.set(binding.tvAdBtn);
        viewModel.tvAdTitle.set(binding.tvAdTitle);
        viewModel.tvAdDesc.set(binding.tvAdDesc);
        viewModel.splashIconLlyt.set(binding.splashIconLlyt);
        viewModel.vTongZhiLan.set(binding.vTongZhiLan);
        viewModel.ivAdLogo.set(binding.ivAdLogo);
        viewModel.nativeAdContainer.set(binding.nativeAdContainer);
        viewModel.picture.set(binding.picture);
        viewModel.headLayout.set(binding.headLayout);
        viewModel.activity.set(this);
        initIntent();
    }
}
