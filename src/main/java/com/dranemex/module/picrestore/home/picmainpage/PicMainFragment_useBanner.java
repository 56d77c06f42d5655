/*
 * Shows a paged banner of PicBannerItem entries on the restore home screen. The banner is set up
 * only in lazyLoad, by one builder chain on binding.bannerView that takes the view model's banners
 * list, an indicator view and a page-change listener. The position callback in that chain always
 * opens the restore activity in scan mode 1. onResume restyles the status bar each time.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.PicBannerItem;
import com.blankj.utilcode.util.SizeUtils;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.RestoreConstants;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainUseBannerBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.zhpan.bannerview.BannerViewPager;
import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;

import timber.log.Timber;

@Route(path = "/restore/PicMainFragment")
public class PicMainFragment_useBanner extends BaseFragment<RestoreFragmentPicMainUseBannerBinding, PicMainViewModel> {



    @Override
    public int getVariableId() {
        return RestoreConstants.viewModelVariableId;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.restore_fragment_pic_main_use_banner;
    }

    /**
     * The chain ends with d(viewModel.banners), so the items come from the view model's list as it
     * stands when lazyLoad runs, and BannerViewBinder::new hands u a constructor that makes a new
     * binder on each call.
     */
    private void initBanner() {
        BannerViewPager<PicBannerItem> bannerViewPager = binding.bannerView;
        bannerViewPager.E(2)
                .K(600)
                .A(0)
                .w(3)
                .C(3000)
                .s(true)
                .v(0)
                .y(getResources().getDimensionPixelSize(R.dimen.public_mar_or_padding_3dp))
                .H(getResources().getDimensionPixelOffset(R.dimen.public_mar_or_padding_15dp))
                .I(8)
                .J(SizeUtils.dp2px(10.0F))
                .e(true)
                .B(binding.indicatorView)
                .x(getResources().getColor(R.color.public_white), getResources().getColor(R.color.public_color_06CB7E))
                .G(position -> {
                    // The callback's position indexes the banner's own list, so a position outside
                    // getList() would throw IndexOutOfBoundsException.
                    PicBannerItem bannerItem = bannerViewPager.getList().get(position);
                    // Logs the pager's current item next to the value of a() for the item that was
                    // looked up.
                    Timber.tag(Logger.acan).d("position:" + bannerViewPager.getCurrentItem() + " content " + bannerItem.a());
                    // Every banner item opens the same activity with pic_scan_mode 1; which item
                    // was chosen only changes the log line.
                    ARouter.getInstance().build("/restore/PicRestoreRefactorActivity").withInt("pic_scan_mode", 1).navigation(getActivity());
                })
                .F(new OnPageChangeListenerAdapter() {
                    @Override
                    public void onPageScrollStateChanged(int state) {
                        // Each of the three callbacks runs the adapter's default first and then
                        // passes the same arguments to indicatorView, which keeps the indicator in
                        // step with the pager.
                        super.onPageScrollStateChanged(state);
                        binding.indicatorView.onPageScrollStateChanged(state);

                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                        super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                        binding.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
                    }

                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        binding.indicatorView.onPageSelected(position);

                    }
                })
                .u(BannerViewBinder::new)
                .d(viewModel.banners);
    }

    @Override
    public void lazyLoad() {
        // The banner is configured only when the base class calls this lazy-load hook, not when
        // the view is created.
        initBanner();
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initListener() {

    }



    @Override
    public void onResume() {
        // Reapplied on every resume, before the base onResume, with the restore theme background
        // as the status-bar color and dark status-bar text.
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.restore_theme_bg_color)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();

    }
}
