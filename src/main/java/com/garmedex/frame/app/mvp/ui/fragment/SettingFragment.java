/*
 * Settings screen fragment that inflates a list of rows, registers itself as the click listener
 * for each of them, and turns clicks into navigation: permission settings, about, in-app web pages
 * for several documents, an app-market link for a promoted app, and an online customer-service
 * route. initView reads the comeFrom argument, injects switchService through ARouter, and then
 * uses that service to decide whether the promotion row or the online-service row is made visible;
 * at most one of them is made visible here. onResume restyles the status bar every time the
 * fragment resumes. newInstance is the way to pass comeFrom, which decides whether the toolbar
 * back button shows.
 */
package com.garmedex.frame.app.mvp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.seldeno.adlibrary.bean.SelfAdInfo;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.AppPromoConfig;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.jess.arms.base.BaseFragment;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.market.AppJumpUtils;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.mvp.ui.activity.FrameAboutActivity;
import com.garmedex.frame.app.mvp.ui.activity.FramePermissionsSettingActivity;
import com.garmedex.frame.app.webview.SimpleWebActivity;

import timber.log.Timber;

@Route(path = "/frame/SettingFragment")
public class SettingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Dispatches on the clicked view's id; each row registered in initView has one branch, and an
     * id with no branch does nothing.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        // The back row finishes the whole host activity rather than popping this fragment.
        if (id == R.id.public_toolbar_back) {
            getActivity().finish();
        } else if (id == R.id.frame_setting_ad) { //广告
            // adPackageName is set only when the promotion callback in initView has run, so a
            // click before then, or with promotion off, opens nothing.
            if (!TextUtils.isEmpty(adPackageName)) {
                AppJumpUtils.getInstance().goToApplicationMarket(getActivity(), adPackageName);
            }

        } else if (id == R.id.frame_setting_pre) {  //权限设置
            Intent intent = new Intent(getContext(), FramePermissionsSettingActivity.class);
            startActivity(intent);
        } else if (id == R.id.frame_setting_other) {
            // Each web row opens SimpleWebActivity with the page URL under the "webView" extra and
            // the toolbar title under "title"; the privacy, personal-information and abstract rows
            // repeat this pattern with their own URL and title strings.
            String url = CommonApplication.getAppContext().getString(R.string.other_info_share_list_url);
            Intent intent1 = new Intent(getContext(), SimpleWebActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("webView", url);
            intent1.putExtra("title", getResources().getString(R.string.frame_setting_other));
            startActivity(intent1);
        } else if (id == R.id.frame_setting_privacy) {  //隐私政策
            String url = CommonApplication.getAppContext().getString(R.string.user_privacy_policy_default_url);
            Intent intent1 = new Intent(getContext(), SimpleWebActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("webView", url);
            intent1.putExtra("title", getResources().getString(R.string.frame_my_privacy_policy));
            startActivity(intent1);
        }
        else if (id == R.id.frame_setting_personal_information) {  //个人信息披露
            String url = CommonApplication.getAppContext().getString(R.string.personal_info_display_list_url);
            Intent intent1 = new Intent(getContext(), SimpleWebActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("webView", url);
            intent1.putExtra("title", getResources().getString(R.string.frame_setting_personal_information));
            startActivity(intent1);
        }
        else if (id == R.id.frame_my_abstract) {  //摘要协议
            String url = CommonApplication.getAppContext().getString(R.string.mobile_abstract_agreement_url);
            Intent intent1 = new Intent(getContext(), SimpleWebActivity.class);
            intent1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent1.putExtra("webView", url);
            intent1.putExtra("title", getResources().getString(R.string.frame_my_abstract));
            startActivity(intent1);
        }
        else if (id == R.id.frame_my_about) {
            Timber.tag("hbq").i("click about");
            Intent intent1 = new Intent(getContext(), FrameAboutActivity.class);
            startActivity(intent1);
        }
        else if (id == R.id.frame_my_onlineservice){    //在线客服
            // The online-service row is the only one gated by AppUtils.isFastClick; every other
            // row launches on each click.
            if (AppUtils.isFastClick()) {
                return;
            }
            ARouter.getInstance().build("/vip/EasypayWxCustomServiceActivity").navigation();
        }
    }

    /**
     * Set by ARouter.inject in initView through the generated Autowired class; both checks in
     * initView test it for null before calling it.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService switchService;

    //广告
    private RelativeLayout adLayout;
    private ImageView adIconView;
    private TextView adTitleView;
    private TextView adContentView;
    /**
     * Package of the promoted app, written by the promo callback and read by the ad row's click;
     * null until that callback runs.
     */
    private String adPackageName;

    private RelativeLayout preLayout;
    private RelativeLayout otherLayout;
    private RelativeLayout privacyLayout;
    private RelativeLayout personalInfoLayout;
    private RelativeLayout abstractLayout;
    private RelativeLayout aboutLayout;

    private TextView toolbarTitleView;
    private ImageView toolbarBackImage;
    private View toolbarView;

    private RelativeLayout toolbarBackLayout;

    /**
     * true keeps the toolbar back button visible; false, which is also the value when no arguments
     * were given, hides it.
     */
    private boolean comeFrom;

    private RelativeLayout onlineServiceLayout;

    /**
     * Storing the flag in the arguments bundle lets initView read it back when the fragment is
     * recreated; passing a null Boolean throws when it is unboxed for putBoolean.
     */
    public static SettingFragment newInstance(Boolean comeFrom) {
        SettingFragment fragment = new SettingFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("comeFrom", comeFrom);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void setupFragmentComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    public void onResume() {
        super.onResume();
        int packageType = AppUtils.getCurrentPackageType();
        // Runs on every resume, so the status-bar colour and dark icons are reapplied each time
        // the fragment returns to the foreground.
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_systemwindows_colors)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // For the PACKAGE_FOR_MYMV package type the back arrow is tinted white and the layout
        // extends under the status bar; toolbarBackImage is assigned in initView, which runs
        // before onResume.
        if (packageType == (AppUtils.PACKAGE_FOR_MYMV)) {
            toolbarBackImage.setColorFilter(getResources().getColor(R.color.public_white));
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    @Override
    public View initView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frame_fragment_setting, container, false);
        // Without arguments, as when the fragment is created directly instead of through
        // newInstance, comeFrom stays false and the back button is hidden.
        if (getArguments() != null) {
            comeFrom = getArguments().getBoolean("comeFrom");
        }
        // Injection must come before the switchService checks below; otherwise the field is still
        // null and neither optional row is made visible.
        ARouter.getInstance().inject(this);
        onlineServiceLayout = view.findViewById(R.id.frame_my_onlineservice);
        onlineServiceLayout.setOnClickListener(this);
        adLayout = view.findViewById(R.id.frame_setting_ad);
        adIconView = view.findViewById(R.id.frame_setting_ad_left_img);
        adTitleView = view.findViewById(R.id.frame_setting_ad_title);
        adContentView = view.findViewById(R.id.frame_setting_ad_content);
        adLayout.setOnClickListener(this);
        // Promotion wins: the online-service branch is reached only when switchService is missing,
        // the promotion switch is off, or its package string is empty.
        if (switchService != null && switchService.isOpen_Func_Item_SelfAd() && !TextUtils.isEmpty(switchService.isShow_FuncItem_SelfAd_Pkg())) {
            //启用了 自家客户广告
            adLayout.setVisibility(View.VISIBLE);
            AppPromoConfig appPromoConfig = new AppPromoConfig();
            // The configured package string goes through AppPromoConfig's helpers, and the
            // resulting promo info arrives in the callback; the row is already visible before the
            // callback fills it.
            appPromoConfig.buildPromoInfo(appPromoConfig.findFirstUninstalled(appPromoConfig.splitPackageList(switchService.isShow_FuncItem_SelfAd_Pkg())), new AppPromoConfig.PromoInfoCallback() {
                @Override
                public void onPromoInfoReady(SelfAdInfo promoInfo) {
                    // Saving the package name here is what enables the ad row click in onClick.
                    adPackageName = promoInfo.getPackageName();
                    adTitleView.setText(promoInfo.getTitle());
                    adContentView.setText(promoInfo.getContent());
                    adIconView.setBackground(promoInfo.getIcon());
                }
            });
        } else if (switchService != null && switchService.isOpen_Online_Customers()) {

            int packageType = AppUtils.getCurrentPackageType();
            // For PACKAGE_FOR_PIC and PACKAGE_FOR_PICMONKEY the row keeps the visibility set in
            // the layout; any other package type makes it visible.
            if (packageType == AppUtils.PACKAGE_FOR_PIC || packageType == AppUtils.PACKAGE_FOR_PICMONKEY) {//套壳包没有在线客服
            } else {
                onlineServiceLayout.setVisibility(View.VISIBLE);
            }
        }

        toolbarTitleView = view.findViewById(R.id.public_toolbar_title);
        toolbarTitleView.setText(getResources().getString(R.string.frame_setting_setting));
        toolbarBackImage = view.findViewById(R.id.public_toolbar_img_back);

        toolbarView = view.findViewById(R.id.public_toolbar_view);
        toolbarView.setVisibility(View.GONE);

        toolbarBackLayout = view.findViewById(R.id.public_toolbar_back);
        toolbarBackLayout.setOnClickListener(this);
        // When the fragment was not opened with comeFrom true, the back row is hidden even though
        // its listener is set.
        if (!comeFrom) {
            toolbarBackLayout.setVisibility(View.GONE);
        }

        preLayout = view.findViewById(R.id.frame_setting_pre);
        otherLayout = view.findViewById(R.id.frame_setting_other);
        privacyLayout = view.findViewById(R.id.frame_setting_privacy);
        personalInfoLayout = view.findViewById(R.id.frame_setting_personal_information);
        abstractLayout = view.findViewById(R.id.frame_my_abstract);

        // These rows share this fragment as listener, so each id here needs a matching branch in
        // onClick to respond.
        preLayout.setOnClickListener(this);
        otherLayout.setOnClickListener(this);
        privacyLayout.setOnClickListener(this);
        personalInfoLayout.setOnClickListener(this);
        abstractLayout.setOnClickListener(this);

        aboutLayout = view.findViewById(R.id.frame_my_about);
        aboutLayout.setOnClickListener(this);

        return view;
    }
}
