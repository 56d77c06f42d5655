/*
 * Shows the photo-restore home screen around one scan button. onViewCreated injects the switch
 * service through ARouter, finds the button and picks its label from the service's photo-recovery
 * flag. A tap shrinks the button and hands control to the view model. lazyLoad gives the view
 * model the hosting activity, and onResume restyles the status bar on each return.
 */
package com.dranemex.module.picrestore.home.picmainpage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.dranemex.basemvvmlibrary.BaseFragment;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.RestoreConstants;
import com.dranemex.module.picrestore.databinding.RestoreFragmentPicMainBinding;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;

@Route(path = "/restore/PicMainFragment")
public class PicMainFragment extends BaseFragment<RestoreFragmentPicMainBinding, PicMainViewModel> {

    /**
     * Filled by ARouter.inject in onViewCreated, so it is null before that call and stays null if
     * the route yields nothing.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    private Button scanButton;
    private boolean photoRecoverySwitchOn;

    private void updateScanButton() {
        // A missing service counts as the switch being off, so the button gets the fixed Chinese
        // label instead of throwing.
        photoRecoverySwitchOn = generalSwitchService != null && generalSwitchService.isShow_PhotoRecovery_Switch();
        if (photoRecoverySwitchOn) {
            scanButton.setText(getResources().getString(R.string.restore_pic_serch_title));
        } else {
            scanButton.setText("一键恢复照片");
        }
    }

    @Override
    public void lazyLoad() {
        // Stores the hosting activity in the view model's activity holder through set.
        viewModel.activity.set(getActivity());
    }

    @Override
    public void onResume() {
        ImmersionBar.with(getActivity())
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_B6B8FF)
                .statusBarDarkFont(true, 0.2f)
                .init();
        super.onResume();
    }

    @Override
    public int getVariableId() {
        return RestoreConstants.viewModelVariableId;
    }

    @Override
    public int getLayoutId(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.restore_fragment_pic_main;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //注入 @Autowired 字段
        ARouter.getInstance().inject(this);

        scanButton = view.findViewById(R.id.mScrollRecyclerViewButton);
        initView();
        initData();
        initListener();
        // Must stay after the inject call and the findViewById above, because it reads
        // generalSwitchService and writes to scanButton, which would both still be null earlier.
        updateScanButton();

        scanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //动画
                ScaleAnimation scaleAnimation = new ScaleAnimation(1.0f, 0.9f, 1.0f, 0.9f,
                        Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                //设置动画时长 /ms
                scaleAnimation.setDuration(200);
                //保持动画结束时的状态
                scaleAnimation.setFillAfter(true);
                //设置按钮播放动画
                scanButton.startAnimation(scaleAnimation);
                // setFillAfter leaves the button at 90% of its size after the 200 ms animation,
                // and the tap reaches the view model at once, without waiting for the animation to
                // end.
                viewModel.onPhotoRecoveryClick();
            }
        });
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initListener() {

    }
}
