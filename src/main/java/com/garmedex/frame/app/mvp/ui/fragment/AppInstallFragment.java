/*
 * Shows a promotion for another app and sends taps on its button to an app market. initData looks
 * up the views and injects the switch service. It splits the service's package string, picks the
 * first uninstalled package and builds its promo info. The callback fills the title, content, icon
 * and button, and stores the package and the animation name in fields. The click handler and the
 * lifecycle methods read those fields, so they do nothing promo-specific until the callback has
 * run. onResume starts a Lottie animation and a heartbeat on the button, and onPause stops them.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.SelfAdInfo;
import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.AppPromoConfig;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;
import com.open.umeng.push.UMengAgent;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

@Route(path = "/frame/AppInstallFragment")
public class AppInstallFragment extends BaseFragment{
    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // rootView is kept because initData finds every view through it, so initView must run
        // before initData.
        rootView = inflater.inflate(R.layout.frame_app_install,container,false);
        return rootView;
    }

    private LottieAnimationView animView;
    private View rootView;
    private TextView jumpButton;
    private ImageView headImageView;
    private TextView titleView;
    private TextView contentView;
    /**
     * Stays null until the promo callback runs; while it is empty, a click only records the first
     * analytics event.
     */
    private String marketPackage;
    private HeartBeatAnimation exposureHelper;
    /**
     * Lottie animation name from the promo info; while it is empty, the lifecycle methods and the
     * end listener skip all animation loading.
     */
    private String selfAdData;

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    /**
     * Set by ARouter.inject in initData; if it stays null, or its package string is empty, no
     * promo is built and the default layout content stays.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        jumpButton = rootView.findViewById(R.id.jump_button);
        titleView = rootView.findViewById(R.id.app_head_title);
        contentView = rootView.findViewById(R.id.app_head_content);
        headImageView = rootView.findViewById(R.id.app_head_image);
        // Must come before the check below, because generalSwitchService is only assigned during
        // injection.
        ARouter.getInstance().inject(this);
        if(generalSwitchService != null && !TextUtils.isEmpty(generalSwitchService.isShow_Tab_SelfAd_Pkg())){
            AppPromoConfig appPromoConfig = new AppPromoConfig();
            // Chain: split the configured string into a package list, take the first package not
            // installed, then build its SelfAdInfo and deliver it to the callback.
            appPromoConfig.buildPromoInfo(appPromoConfig.findFirstUninstalled(appPromoConfig.splitPackageList(generalSwitchService.isShow_Tab_SelfAd_Pkg())), new AppPromoConfig.PromoInfoCallback() {
                @Override
                public void onPromoInfoReady(SelfAdInfo info) {
                    selfAdData = info.getAnimationName();
                    Timber.tag("qj123").d("AppInstallFragment  adShowSelfData   : " + selfAdData);
                    marketPackage = info.getPackageName();
                    jumpButton.setText(info.getButtonText());
                    // getButtonTextColor is used as a colour resource id and resolved against this
                    // fragment's context.
                    jumpButton.setTextColor(getContext().getResources().getColorStateList(info.getButtonTextColor()));
                    jumpButton.setBackground(info.getButtonBackground());
                    titleView.setText(info.getTitle());
                    contentView.setText(info.getContent());
                    headImageView.setImageDrawable(info.getIcon());
                }
            });
        }


        // Created here and dereferenced in onPause and onResume, so those methods depend on
        // initData having run.
        exposureHelper = new HeartBeatAnimation();
        animView = rootView.findViewById(R.id.app_content_anim);
        jumpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"frame_goto_clean_click");
                // Only a resolved promo package gets the diversion event and the market jump; the
                // package is also sent as the "type" parameter.
                if (!TextUtils.isEmpty(marketPackage)) {
                    Map<String, String> params = new HashMap<>();
                    params.put("type",marketPackage);
                    UMengAgent.onEventCount(CommonApplication.getAppContext(), "diversion_tab_button_click", params);
                    AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), marketPackage);
                }
            }
        });

        // Restart the promo animation whenever it finishes
        animView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // With no animation name, the animation is left finished and is not reloaded.
                if (!TextUtils.isEmpty(selfAdData)) {
                    LottieLoader.load(getActivity(), animView, selfAdData);
                }
                super.onAnimationEnd(animation);
            }
        });
    }





    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // 播放控制
        if (TextUtils.isEmpty(selfAdData)) {

        } else {
            // Before pausing, a known animation is passed to LottieLoader.loadAnimationView with
            // the same view and name that onResume loads.
            LottieLoader.loadAnimationView(getActivity(), animView, selfAdData);
        }
        // Stops the heartbeat that onResume started on jumpButton.
        exposureHelper.stopAnimation();
        super.onPause();

    }

    @Override
    public void onResume() {
        // The status bar colour and dark font are reapplied on every resume.
        ImmersionBar.with(getActivity())
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();

        if (TextUtils.isEmpty(selfAdData)) {

        } else {
            LottieLoader.load(getActivity(), animView, selfAdData);

        }
        // Paired with stopAnimation in onPause, so the button pulses only while the fragment is
        // resumed.
        exposureHelper.startAnimation(jumpButton);
        super.onResume();
        // Only for the PACKAGE_FOR_MYMV package type, the content is laid out behind the status
        // bar. This runs after ImmersionBar init, and setSystemUiVisibility replaces all earlier
        // visibility flags.
        if (AppUtils.getCurrentPackageType() == AppUtils.PACKAGE_FOR_MYMV) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }


}
