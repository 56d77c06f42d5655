/*
 * Runs the scan screen for a restore flow (pageType 1) and a delete flow (pageType 2). initData
 * reads the routed services and intent extras, builds the views, sets this activity as the scan
 * engine's callback and asks the presenter for scan permission. mPicScanEngine owns the items and
 * the selection, and the adapter shows that same list in a three-column grid. Engine callbacks
 * refresh counts, grid and bottom bar. Restore, delete and safe-box clicks are gated by isAllVip
 * or by free-use counters in PrefsUtil, and otherwise open a VIP page. mPicScanEngine must be set
 * before initData, because initLayout already reads it.
 */
package com.dranemex.module.picrestore.mvp.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.alibaba.android.arouter.launcher.ARouter;
import com.jess.arms.di.component.AppComponent;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.huawei.hms.videoeditor.ui.common.PicRestoreActivityComponent;
import com.huawei.hms.videoeditor.ui.common.PicRestoreView;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.RxBus;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.VipPopType;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.module.picrestore.ActionCallback;
import com.dranemex.module.picrestore.FileScanManager;
import com.dranemex.module.picrestore.GridSpaceItemDecoration;
import com.dranemex.module.picrestore.PicQQScanUtil;
import com.dranemex.module.picrestore.PicRestoreAdapter;
import com.dranemex.module.picrestore.PicRestoreDataManager;
import com.dranemex.module.picrestore.PicWxScanUtil;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.StopScanDialog;
import com.dranemex.module.picrestore.mvp.presenter.PicRestoreRefactorPresenter;
import com.dranemex.module.picrestore.mvp.ui.bean.ConditionConfig;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.garmedex.armscomponent.commonres.widget.cornerview.CommonLoadingView;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.HttpCommonDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PixelTool;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.bean.PayList;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

/**
 * Reached through this ARouter path. PicRestoreView is the face the presenter calls back into
 * (popup choices, delete results, detail dismissal). ScanCallback is the face the scan engine
 * calls while scanning, filtering and changing the selection.
 */
@Route(path = "/restore/PicRestoreRefactorActivity")
public class PicRestoreRefactorActivity extends BaseActivity<PicRestoreRefactorPresenter> implements PicRestoreView, View.OnClickListener, PicRestoreDataManager.ScanCallback {
    /**
     * The adapter is built on mPicScanEngine.getPicItems() itself, so any notify call here redraws
     * whatever the engine currently holds; the activity keeps no copy of the items.
     */
    private PicRestoreAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private ImageView mBackingView, mDeleteScanDoneBg;
    private TextView mHadRecoverTv, public_freepopup_title_tv, public_freepopup_info_tv;
    private ImageView public_freepopup_top_close;
    private TextView mSelectHDTextView, mTipsForUseTime;
    private TextView mRecoverPicNumTv, mRecoverFileNumTv;
    private CheckBox mAllCheckBox;
    private RelativeLayout public_freepopup_main, mSelectTimeRlyt, mSelectSizeRlyt, mSelectHdRlyt, mDeleteItemView, mSafeBoxItemView, mRecoverItemView;
    private View mSelectRlyt, mRecoverFinishRlyt, mBottomView;
    private TextView mSelectTimeTextView, mSelectSizeTextView, top_title, mEmptyHeadContentTextView, mDeleteTextView, mSafeBoxTextView, mRecoveryTextView;
    private ImageView mSelectTimeArrow, mSelectSizeArrow;
    private LottieAnimationView mScanAnimationView;
    private CommonLoadingView loadingView;
    private TextView mHadSelectedView;

    private LinearLayout mSeletedAllRootView, public_freepopup_main_linearLayout, restore_new_main_top_free_linearLayout;
    private AppBarLayout mAppBarView;
    private TextView tv_select_pic_num;
    private TextView mEmptyTv;
    private TextView had_selected_info_tv;
    /**
     * Built on the first call to getScanTips and reused after that; the isHuawei flag picks which
     * wording set is filled in.
     */
    ArrayList<String> mScanTips;
    /**
     * HD filter state toggled in onClick: 1 means off and 2 means on; any other value makes the HD
     * button do nothing.
     */
    private ConditionConfig mConditionConfig;
    /**
     * Filled by ARouter.inject in initData and may stay null if no service is registered under the
     * path, which is why every read below checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;
    private View mRestoreUnlockBottomRlyt;
    private TextView mRestoreUnlockBtn;
    private RelativeLayout mRestoreUnlockCenterRlyt;
    /**
     * Read once in initData from generalSwitchService; it picks the wording of the recover button,
     * the scan tips and the post-scan subtitle.
     */
    private boolean isHuawei;
    /**
     * Created in initIntent, started on the primary action button in onStart and stopped in
     * onStop.
     */
    private HeartBeatAnimation heartBeatAnimation;

    /**
     * Any event posted under this tag closes the page, whatever the event carries.
     */
    @Subscriber(tag = "finishpage_to_home_message", mode = ThreadMode.MAIN)
    public void onToHomeEvent(MessageEvent event) {
        this.finish();
    }

    /**
     * Shows the free-offer banner, then hides it 10000 ms later through a Handler on the main
     * looper. The runnable is not removed on destroy, so it rechecks the field before touching it.
     */
    @Subscriber(tag = "free_vip_message", mode = ThreadMode.MAIN)
    public void onVipSuccessEvent(MessageEvent event) {
        restore_new_main_top_free_linearLayout.setVisibility(View.VISIBLE);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (restore_new_main_top_free_linearLayout != null){
                    restore_new_main_top_free_linearLayout.setVisibility(View.GONE);
                }
            }
        },10000);
    }

    /**
     * Spends one reward credit according to event.type: 2 recovers and 3 deletes with the basic
     * free counters, 8 and 9 do the same with the extra counters, and 6 removes the unlock
     * overlays. isShowVip runs first so the VIP flags are current. Each recover or delete branch
     * acts only when exactly one item is selected and its counter is above zero. A null event or
     * any other type only refreshes the VIP state.
     */
    @Subscriber(tag = "safebox_video_success_message", mode = ThreadMode.MAIN)
    public void onVideoSuccessEvent(MessageEvent event) {
        isShowVip();
        if (event != null && event.type == 2) {
            // Example: FREE_RECOVER_TIMES is 1 and one photo is selected, so exportAllPics runs
            // and the stored value becomes 0; with two photos selected nothing runs and the
            // counter stays at 1.
            int freeCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && freeCount >0) {
                mPresenter.exportAllPics();
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_TIMES, freeCount - 1);
            }
        }else if (event != null && event.type == 3) {
            int freeDeleteCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && freeDeleteCount > 0) {
                // In the delete branches the counter is written before deleteData is called, while
                // the recover branches export first and then write the counter.
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_DELETE_TIMES, freeDeleteCount - 1);
               mPresenter.deleteData(false, null);
            }
        }else if (event != null && event.type == 6) {
            // Spends one videoUnlockKey credit and clears "pic_restore_unlock_video_key", which
            // keeps isShowRestoreUnlockView false until DateUtil sets the key again; both unlock
            // overlays are hidden at once.
            int videoUnlockTime = PrefsUtil.getInstance().getInt(PrefKeys.videoUnlockKey, 0);
            if (videoUnlockTime > 0){
                PrefsUtil.getInstance().putInt(PrefKeys.videoUnlockKey, videoUnlockTime - 1);
                PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", false);
                mRestoreUnlockCenterRlyt.setVisibility(View.GONE);
                mRestoreUnlockBottomRlyt.setVisibility(View.GONE);
            }
        }else if (event != null && event.type == 8) {
            int recoverVideoKey = PrefsUtil.getInstance().getInt(PrefKeys.EXTRA_FREE_RECOVER_TIMES, 0);
            if (mPicScanEngine.getSelectedCount() == 1 && recoverVideoKey > 0) {
                mPresenter.exportAllPics();
                PrefsUtil.getInstance().putInt(PrefKeys.EXTRA_FREE_RECOVER_TIMES, recoverVideoKey - 1);
            }
        }else if (event != null && event.type == 9) {
            int deleteVideoKey = PrefsUtil.getInstance().getInt(PrefKeys.EXTRA_FREE_DELETE_TIMES, 0);
            if (mPicScanEngine.getSelectedCount() == 1 &&deleteVideoKey> 0) {
                PrefsUtil.getInstance().putInt(PrefKeys.EXTRA_FREE_DELETE_TIMES, deleteVideoKey- 1);
                mPresenter.deleteData(false, null);
            }
        }
    }

    /**
     * Source selector from the intent extra "pic_scan_mode"; 1 is the only mode that checks
     * pageType, and 4 and 5 are the video modes that hide the size and HD filters and count "个视频"
     * instead of "张照片".
     */
    private int scanMode = 1;
    /**
     * Comes from "pic_restore_page_mode". 2 switches the screen to delete styling and wording, and
     * 1 is the restore flow. Other values fall through most branches that test 1 or 2.
     */
    private int pageType;
    /**
     * Not assigned in this class, yet read from initLayout onward. getLock() is used both as a
     * monitor for selection changes and as the holder of getSelectedItems().
     */
    PicRestoreDataManager mPicScanEngine;
    /**
     * Set when an item's child view toggles selection and shown once in initLayout. The
     * selected-count label is refreshed from the engine everywhere else.
     */
    private int selectPicNum = 0;
    /**
     * isAllVip is true when VIP gating is switched off or the user has paid (see isShowVip), and
     * it unlocks unlimited restore, delete, safe box and detail. isPayVip tracks payment only and
     * feeds analytics events.
     */
    boolean isAllVip = false;
    boolean isPayVip = false;

    /**
     * Label for the recover button, resolved in initData and written again in onScanDataFinish.
     */
    private String buttStr = "";
    private StopScanDialog mStopScanDialog;
    /**
     * Analytics event name sent when a scan finds nothing. sendUMengClick sets it, and it stays
     * null for mode and page combinations that method does not match.
     */
    private String uMengStr = null;
    /**
     * Passed as "showVideoAds" to the VIP page. goToVipPage sets them to false when more than one
     * item is selected, and the next isShowVip call reloads them from the switch service.
     */
    private boolean isShowAds, isShowPicDeleteAds;
    /**
     * Entry-point tag set by sendUMengClick. It picks the analytics event names in the click
     * handlers and is passed on to the detail view.
     */
    private String toInfoType = "";


    /**
     * Registers an RxBus listener, then hands off to the presenter's permission request with the
     * current mode and page type. onActivityResult repeats the same request after storage access
     * is granted.
     */
    private void doLogic() {
        RxBus.register("restore_success", aBoolean -> {
            RxBus.unregister();
        });
        mPresenter.requestScanPermission(scanMode,pageType);
    }

    /**
     * Builds the tip list once and draws a fresh random index on each call, so the subtitle under
     * the count changes on every scan step while a restore scan runs.
     */
    private String getScanTips() {
        if (mScanTips == null) {
            mScanTips = new ArrayList<>();
            mScanTips.add("正在查找中...");
            mScanTips.add("正在匹配独家算法...");
            if (isHuawei){
                mScanTips.add("正在检测查找路径...");
                mScanTips.add("正在查找相册图片...");
                mScanTips.add("正在查找其他图片...");
            }else {
                mScanTips.add("正在检测修复路径...");
                mScanTips.add("正在修复相册图片...");
                mScanTips.add("正在修复其他图片...");
            }
        }
        return mScanTips.get(new Random().nextInt(mScanTips.size() - 1));
    }

    /**
     * Refreshes the whole grid without clashing with a running scroll or layout pass. Scrolling is
     * stopped first. If the RecyclerView is computing layout, the notify is posted to run after
     * that pass, since RecyclerView throws IllegalStateException on a notify during layout. Any
     * exception from notifyDataSetChanged is caught and dropped, so a failed refresh leaves the
     * old grid on screen.
     */
    private void safeRefresh() {
        if (mAdapter == null || mRecyclerView == null)
            return;
        mRecyclerView.stopScroll();
        mRecyclerView.stopNestedScroll();
        if (mRecyclerView.isComputingLayout()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mRecyclerView.stopNestedScroll();
                    mRecyclerView.stopScroll();
                    try {
                        mAdapter.notifyDataSetChanged();
                    } catch (Exception e) {
                    }
                }
            });
        } else {
            try {
                mAdapter.notifyDataSetChanged();
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // BaseActivity inflates this layout id before initData, so every findViewById in
        // initLayout resolves against it.
        return R.layout.restore_refactor_activity_picrestore;
    }

    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        EventBusManager.getInstance().register(this);
        ARouter.getInstance().inject(this);
        // Without the switch service the flag is false, so the non-isHuawei wording is used.
        isHuawei = generalSwitchService !=null?generalSwitchService.isShow_PhotoRecovery_Switch():false;
        buttStr = isHuawei?CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei):CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);

        initIntent();
        initLayout();
        mPresenter.showFeedbackPopup();
        mPresenter.initFilterPopups();
        initListener();
        initRecoverData();
        doLogic();

    }

    /**
     * In the restore flow the free recover count is written into the tip text (for example 3 gives
     * "当前可免费恢复3张"), while the tip view stays hidden. In the delete flow a non-VIP user with free
     * deletes sees the count on the delete button, and anyone else sees the default title. Any
     * other pageType changes nothing.
     */
    private void showTipsForUsesTimeStatus() {
        //免费使用的次数
        if(pageType == 1){
            int freeTime = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
            if (!isAllVip){
                if (!mPicScanEngine.isScanning()) {
                    if( freeTime > 0){
                        mTipsForUseTime.setVisibility(View.GONE);
                    }else {
                        mTipsForUseTime.setVisibility(View.GONE);
                    }
                }else {
                    mTipsForUseTime.setVisibility(View.GONE);
                }
                mTipsForUseTime.setText("当前可免费恢复" + freeTime + "张");
            }else {
                mTipsForUseTime.setVisibility(View.GONE);
            }
        }else if(pageType == 2){
            int freeTime = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            mTipsForUseTime.setVisibility(View.GONE);
            if(!isAllVip && freeTime >0){
                // Example: FREE_DELETE_TIMES of 2 for a non-VIP user gives the label "免费彻底删除2张";
                // at 0 the resource title is restored.
                mDeleteTextView.setText("免费彻底删除" + freeTime + "张");
            }else{
                mDeleteTextView.setText(AppUtils.getString(R.string.restore_pic_main_delete_title));
            }
        }
    }

    /**
     * Recomputes the VIP flags, page title, detail-page switch and ad flags each time it runs:
     * from initLayout, onResume and reward events. Without the switch service it returns early,
     * and isAllVip and isPayVip keep their previous values (false at start), so the page stays
     * gated.
     */
    private void isShowVip() {
        if (generalSwitchService !=null){
            boolean openVip = generalSwitchService != null ? generalSwitchService.isOpenVip() : false;
            isPayVip = vpInfoService != null ? vpInfoService.isVip() : false;
            // Example: if isOpenVip() is false, isAllVip is true even for an unpaid user, so no
            // counter or VIP page gates any action.
            isAllVip = !openVip || isPayVip;

            if (pageType == 1){
                if (scanMode == 4 || scanMode == 5){
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                }else {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch()?getResources().getString(R.string.restore_pic_serch_title):getResources().getString(R.string.restore_pic_title));
                }
            }else if (pageType == 2){
                top_title.setText("隐私图片清理");
            }

            // Saved for onItemClick, which reads this key to decide whether a non-VIP user may
            // open the detail view.
            PrefsUtil.getInstance().putBoolean("show_pic_detail_key",generalSwitchService.isOpen_DetailsPage());
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or();
            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or();
            updateVipStatusUI();
        }
    }

    /**
     * Opens the VIP purchase page with analytics strings chosen by the action type, scanMode and
     * pageType. RESTORE and DELETE map each mode to its own function and scene strings. If
     * scanMode matches none of 1 to 5, or is 1 with a pageType other than 1 or 2, those extras are
     * passed as null. SAFE_BOX always allows video ads. DETAIL, and any other type, take the final
     * else branch.
     */
    private void goToVipPage(String type) {
        if (VipPopType.RESTORE.equals(type)) {
            // With more than one item selected the video-ad option is turned off; it stays off
            // until isShowVip next reloads isShowAds from the switch service.
            if (mPicScanEngine.getSelectedCount() > 1) {
                isShowAds = false;
            }
            String pageFunction = null;
            String pageScene = null;
            String toType = null;
            if (scanMode == 1 && pageType == 1) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_PIC";
                toType = "vip_pop_comefrome_pic";
            }else if (scanMode == 1 && pageType == 2) {
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunction = "FUNCTION_CDSC";
                toType =  "vip_pop_comefrome_pic_delect";
            } else if (scanMode == 2) {
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_RESTORE";
                pageFunction = "FUNCTION_WX_ZPHF";
                toType = "vip_pop_comefrome_wx";
            } else if (scanMode == 3) {
                toType = "vip_pop_comefrome_qq";
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_RESTORE";
            }else if (scanMode == 4) {
                toType = "vip_pop_comefrome_video";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_RESTORE";
            }else if (scanMode == 5){
                toType = "vip_pop_comefrome_wx_video";
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_RESTORE";
            }

            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", toType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds",isShowAds)
                    .navigation(PicRestoreRefactorActivity.this);
        } else if(VipPopType.SAFE_BOX.equals(type)){
            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_ZPHF_BXX")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds",true)
                    .navigation(PicRestoreRefactorActivity.this);
        }else if(VipPopType.DELETE.equals(type)){
            // Same rule as the restore branch, applied to isShowPicDeleteAds.
            if (mPicScanEngine.getSelectedCount() > 1) {
                isShowPicDeleteAds = false;
            }
            String pageFunction = null;
            String pageScene = null;
            String toType = null;
            if (scanMode == 1 && pageType == 1) {
                pageFunction = "FUNCTION_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_ZPHF_HOME_DELETE";
                toType = "vip_pop_comefrome_pic";
            }else if (scanMode == 1 && pageType == 2) {
                pageScene = "FUNCTIONINFOTYPE_CDSC_HOME_DELETE";
                pageFunction = "FUNCTION_CDSC";
                toType =  "vip_pop_comefrome_pic_delect";
            } else if (scanMode == 2) {
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_HOME_DELETE";
                pageFunction = "FUNCTION_WX_ZPHF";
                toType = "vip_pop_comefrome_wx";
            } else if (scanMode == 3) {
                toType = "vip_pop_comefrome_qq";
                pageFunction = "FUNCTION_QQ_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_DELETE";
            } else if (scanMode == 4) {
                toType = "vip_pop_comefrome_video";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_DELETE";
            }else if (scanMode == 5){
                toType = "vip_pop_comefrome_wx_video";
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_DELETE";
            }

            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoDelete")
                    .withString("toType", toType)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds",isShowPicDeleteAds)
                    .navigation(PicRestoreRefactorActivity.this);
        }else {
            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", "vip_pop_comefrome_pic")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_CDSC")
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowAds)
                    .navigation(PicRestoreRefactorActivity.this);
        }
    }

    /**
     * Reads the mode and page type from the extras. A missing key reads as 0, which replaces the
     * default scanMode of 1 and matches none of the 1 and 2 page branches. Without extras both
     * keep their field defaults. The heart-beat animation is created first, even when there are no
     * extras, so onStart can use it.
     */
    private void initIntent() {
        heartBeatAnimation = new HeartBeatAnimation();
        if (getIntent() != null && getIntent().getExtras() != null) {
            scanMode = getIntent().getExtras().getInt("pic_scan_mode");
            pageType = getIntent().getExtras().getInt("pic_restore_page_mode");

            String comeFrom = getIntent().getExtras().getString("comeFrom");
            // An interstitial ad shows only on entry from "home_page", when the home ad switch is
            // on and vpInfoService reports isAdVip.
            if (!TextUtils.isEmpty(comeFrom) && "home_page".equals(comeFrom)){
                if (generalSwitchService !=null && generalSwitchService.isOpen_FunctionHome_Cpad()){
                    //普通VIP才展示
                    if (vpInfoService != null && vpInfoService.isAdVip()) {
                        InsertAdLoader adLoader = new InsertAdLoader();
                        adLoader.show(this, PrefKeys.homeAdKey, "restore_place");
                    }
                }
            }

            Timber.tag(Logger.acan).d("PicRestoreRefactorActivity  initIntent scanMode  : " + scanMode + " pageType  : " + pageType);
        }
    }

    /**
     * Looks up and styles every view, then sets page-specific buttons and titles. It needs
     * mPicScanEngine already set, since showSelectStatus reads its selected count. isShowVip runs
     * only after mTipsForUseTime and mDeleteTextView are found, because it writes to both through
     * updateVipStatusUI.
     */
    private void initLayout() {
        mAppBarView = (AppBarLayout) findViewById(R.id.app_bar);
        top_title = (TextView) findViewById(R.id.public_toolbar_title);
        top_title.setTextColor(getResources().getColor(R.color.public_white));
        top_title.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
        mBackingView = (ImageView) findViewById(R.id.public_toolbar_img_back);
        mBackingView.setColorFilter(Color.WHITE);
        mHadRecoverTv = (TextView) findViewById(R.id.public_tootbar_right);
        mHadRecoverTv.setText("反馈");
        mHadRecoverTv.setTextColor(getResources().getColor(R.color.public_white));
        mHadRecoverTv.setOnClickListener(this);
        findViewById(R.id.public_toolbar_view).setVisibility(View.GONE);
        mRecoverPicNumTv = (TextView) findViewById(R.id.recover_scanpic_num_tv);
        mRecoverPicNumTv.setText("找到0张历史照片");
        mRecoverFileNumTv = (TextView) findViewById(R.id.recover_scanfile_num_tv);
        mRecoverFileNumTv.setText("");
        mAllCheckBox = (CheckBox) findViewById(R.id.uninstall_select_all_check);
        mAllCheckBox.setOnClickListener(this);
        mSelectTimeRlyt = (RelativeLayout) findViewById(R.id.select_time_rlyt);
        mSelectSizeRlyt = (RelativeLayout) findViewById(R.id.select_size_rlyt);
        mSelectHdRlyt = (RelativeLayout) findViewById(R.id.select_hd_rlyt);
        // Video modes have no size or HD filter, so those two chips are hidden and their listeners
        // never fire.
        if (scanMode == 4 || scanMode == 5) {
            mSelectSizeRlyt.setVisibility(View.GONE);
            mSelectHdRlyt.setVisibility(View.GONE);
        }
        mSelectHDTextView = (TextView) findViewById(R.id.select_hd_tv);
        mSelectTimeRlyt.setOnClickListener(this);
        mSelectSizeRlyt.setOnClickListener(this);
        mSelectHdRlyt.setOnClickListener(this);
        mSelectRlyt = findViewById(R.id.select_rlyt);
        mSelectTimeTextView = (TextView) findViewById(R.id.select_time_tv);
        mSelectSizeTextView = (TextView) findViewById(R.id.select_size_tv);
        mSelectTimeArrow = (ImageView) findViewById(R.id.time_arrow_img);
        mSelectSizeArrow = (ImageView) findViewById(R.id.size_arrow_img);
        mScanAnimationView = (LottieAnimationView) findViewById(R.id.scan_anim);
        mRecoverFinishRlyt = findViewById(R.id.recover_finish_rlyt);
        mEmptyHeadContentTextView = (TextView) findViewById(R.id.recover_finish_content);
        loadingView = (CommonLoadingView) findViewById(R.id.loading);
        mRecyclerView = (RecyclerView) findViewById(R.id.list_view);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        mTipsForUseTime = (TextView) findViewById(R.id.tv_limit_warning);

        mDeleteItemView = (RelativeLayout) findViewById(R.id.delete_item_rlyt);
        mDeleteTextView  = (TextView) findViewById(R.id.rl_delete);
        mDeleteTextView .setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteScanDoneBg = (ImageView) findViewById(R.id.delete_scan_done_bg);
        mSafeBoxItemView = (RelativeLayout) findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = (TextView) findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);
        mRecoverItemView = (RelativeLayout) findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = (TextView) findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);
        mHadSelectedView = (TextView) findViewById(R.id.had_selected_tv);
        had_selected_info_tv = (TextView) findViewById(R.id.had_selected_info_tv);

        // Must come after mHadSelectedView and had_selected_info_tv are found just above, or
        // showSelectStatus would dereference null views.
        showSelectStatus();
        tv_select_pic_num = (TextView) findViewById(R.id.tv_select_pic_num);
        tv_select_pic_num.setText("" + selectPicNum);
        mEmptyTv = (TextView) findViewById(R.id.tv_no_pic);
        mBottomView = (View) findViewById(R.id.rl_buttom_button);
        mSeletedAllRootView = (LinearLayout) findViewById(R.id.uninstall_select_all_llyt);
        mSeletedAllRootView .setOnClickListener(this);

        // Runs before the unlock views are looked up; isShowVip does not touch them.
        isShowVip();

        mRestoreUnlockCenterRlyt = (RelativeLayout) findViewById(R.id.pic_restore_result_unlock_rlyt);
        mRestoreUnlockBottomRlyt = findViewById(R.id.pic_restore_result_unlock_bottom);
        mRestoreUnlockBtn = (TextView) findViewById(R.id.scan_result_tips_tv);

        mRestoreUnlockCenterRlyt.setOnClickListener(this);
        mRestoreUnlockBottomRlyt.setOnClickListener(this);
        mRestoreUnlockBtn.setOnClickListener(this);

        // The delete flow makes the delete button the filled primary button and the recover button
        // outlined, and hides the feedback link. The restore flow reverses the two styles and uses
        // buttStr as the recover label.
        if (pageType == 2) {
            mHadRecoverTv.setVisibility(View.GONE);
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            top_title.setText(getResources().getString(R.string.delete_pic_title));
        } else {
            if (scanMode == 1) {
                // Unlock overlays are offered only in the photo restore mode (scanMode 1, pageType
                // not 2), and only when isShowRestoreUnlockView allows it.
                if (isShowRestoreUnlockView()){
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_videounlock_show");
                    mRestoreUnlockCenterRlyt.setVisibility(View.VISIBLE);
                    mRestoreUnlockBottomRlyt.setVisibility(View.VISIBLE);
                }
                mHadRecoverTv.setVisibility(View.VISIBLE);
            }
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mDeleteTextView.setBackground(getResources().getDrawable(R.drawable.restore_btn_stroke_corner_20_pic_theme));
            mDeleteTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
            mRecoverItemView.setVisibility(View.VISIBLE);
            mRecoveryTextView.setBackground(getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setTextColor(getResources().getColor(R.color.public_white));
            mRecoveryTextView.setText(buttStr);
            if(scanMode != 4 && scanMode != 5){
                if (generalSwitchService != null) {
                    if (pageType == 2) {
                        top_title.setText("隐私图片清理");
                    } else {
                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch()?getResources().getString(R.string.restore_pic_serch_title):getResources().getString(R.string.restore_pic_title));
                    }
                }
            }else {
                if (generalSwitchService != null) {
                    top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? getResources().getString(R.string.restore_video_serch_title) : getResources().getString(R.string.restore_video_title));
                }
            }
        }

        // sendUMengClick must run here, before any click, because it sets toInfoType and uMengStr,
        // which the click handlers and onScanDataFinish read.
        initFreeInfo();
        sendUMengClick(vpInfoService != null && vpInfoService.isVip());
    }

    /**
     * Binds the free-offer banner and its close button. Title and info text come from preferences,
     * and the layout's own text stays when a key is absent (null).
     */
    private void initFreeInfo() {
        public_freepopup_top_close = (ImageView) findViewById(R.id.public_freepopup_top_close);
        public_freepopup_title_tv = (TextView) findViewById(R.id.public_freepopup_title_tv);
        public_freepopup_info_tv = (TextView) findViewById(R.id.public_freepopup_info_tv);
        public_freepopup_main_linearLayout = (LinearLayout) findViewById(R.id.public_freepopup_main_linearLayout);
        public_freepopup_main_linearLayout.setOnClickListener(this);
        public_freepopup_top_close.setOnClickListener(this);
        public_freepopup_main = (RelativeLayout) findViewById(R.id.public_freepopup_main);
        public_freepopup_main.setOnClickListener(this);
        restore_new_main_top_free_linearLayout = (LinearLayout) findViewById(R.id.restore_new_main_top_free_linearLayout);
        String title = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitle",null);
        String inf = PrefsUtil.getInstance().getString("vip_showVipFreePopupActivityTitInfo",null);
        if (title !=null){
            public_freepopup_title_tv.setText(title);
        }
        if (inf != null){
            public_freepopup_info_tv.setText(inf);
        }
    }

    /**
     * Shows the VIP badge on the title for a non-VIP user with no free deletes left, and clears it
     * otherwise. It then refreshes the free-use tip. setCompoundDrawables draws nothing for a
     * drawable without bounds, so setBounds uses its minimum size first.
     */
    private void updateVipStatusUI() {
        if (!isAllVip) {
            int freeDeleteCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            int freeScanCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
            if(freeDeleteCount > 0){
                top_title.setCompoundDrawables(null,null, null, null);
            }else{
                Drawable drawable= Build.VERSION.SDK_INT > 21 ? getResources().getDrawable(R.drawable.public_vip_logo) : ContextCompat.getDrawable(this, R.drawable.public_vip_logo);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                top_title.setCompoundDrawablePadding(10);
                top_title.setCompoundDrawables(drawable, null, null, null);
            }
        } else {
            top_title.setCompoundDrawables(null,null, null, null);
        }
        showTipsForUsesTimeStatus();
    }

    /**
     * Wires the app bar title and the scan animation, then loads the first animation asset. Offset
     * 0 means the bar is fully expanded and shows the page title; any other offset shows the found
     * count. Both are skipped while scanning or loading, so the title does not flicker mid-scan.
     */
    private void initListener() {
        mAppBarView.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                boolean isOffset = 0 == verticalOffset;
                if (isEnableHandle()) {
                    if (isOffset) {
                        if (pageType == 2){
                            top_title.setText("隐私图片清理");
                        }else {
                            if (scanMode == 4 || scanMode == 5) {
                                if(generalSwitchService !=null){
                                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch() ? CommonApplication.getAppContext().getResources().getString(R.string.restore_video_serch_title) : CommonApplication.getAppContext().getResources().getString(R.string.restore_video_title));
                                }
                            } else {
                                if(generalSwitchService != null){
                                    if (pageType == 2) {
                                        top_title.setText("隐私图片清理");
                                    } else {
                                        top_title.setText(generalSwitchService.isShow_PhotoRecovery_Switch()?CommonApplication.getAppContext().getResources().getString(R.string.restore_pic_serch_title):CommonApplication.getAppContext().getResources().getString(R.string.restore_pic_title));
                                    }
                                }
                            }
                        }
                    } else {
                        String text = "";
                        if (scanMode != 4 && scanMode != 5) {
                            // Example: with 12 items in the engine the collapsed title reads
                            // "找到12张照片", or "找到12个视频" in modes 4 and 5.
                            text = "找到" + mPicScanEngine.getPicItems().size() + "张照片";
                        } else {
                            text = "找到" + mPicScanEngine.getPicItems().size() + "个视频";
                        }
                        top_title.setText(text);
                    }
                }
            }
        });
        // When the animation ends while the engine is still scanning, the same asset for this page
        // type is loaded again through LottieLoader. Once scanning is over, the delete flow shows
        // the finished background image.
        mScanAnimationView.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (mPicScanEngine.isScanning()) {
                    if (pageType == 2){
                        LottieLoader.load(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_delete_scan.json");
                    }else{
                        LottieLoader.load(PicRestoreRefactorActivity.this, mScanAnimationView, "pic_restore_scan.json");
                    }
                }else {
                    if (pageType == 2){
                        mDeleteScanDoneBg.setVisibility(View.VISIBLE);
                    }
                }
                super.onAnimationEnd(animation);
            }
        });
        if (pageType == 2){
            LottieLoader.load(this, mScanAnimationView, "pic_delete_scan.json");
        }else {
            LottieLoader.load(this, mScanAnimationView, "pic_restore_scan.json");
        }
    }

    /**
     * Links the engine to the grid. This activity becomes the scan callback. The adapter receives
     * the engine's live list, plus isAllVip as it stands at this moment. Vertical scrolling is
     * refused while the engine is loading, so the list cannot move under a data swap.
     */
    private void initRecoverData() {
        mConditionConfig = new ConditionConfig();
        mPicScanEngine.setScanCallback(this);
        mAdapter = new PicRestoreAdapter(R.layout.restore_item_pic_restore, PicRestoreRefactorActivity.this, mPicScanEngine.getPicItems(), isAllVip, scanMode);
        // 8 dp of spacing between cells, converted to pixels for GridSpaceItemDecoration.
        int gridSpace = DisplayUtil.dip2px(this, 8);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(gridSpace);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(PicRestoreRefactorActivity.this, 3) {
            @Override
            public boolean canScrollVertically() {
                return !mPicScanEngine.isLoading();
            }
        };
        mRecyclerView.setLayoutManager(gridLayoutManager);
        mRecyclerView.addItemDecoration(decoration);
        mRecyclerView.setAdapter(mAdapter);
        // All item animations are set to zero duration, so repeated full refreshes during a scan
        // redraw at once instead of animating.
        mRecyclerView.getItemAnimator().setAddDuration(0);
        mRecyclerView.getItemAnimator().setChangeDuration(0);
        mRecyclerView.getItemAnimator().setMoveDuration(0);
        mRecyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        // Tapping the cell's box toggles selection; tapping elsewhere on the item opens the detail
        // view through onItemClick.
        mAdapter.addChildClickViewIds(R.id.rl_item_box);
        mAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_box) {
                    // Selection is refused with a toast while scanning, and silently ignored while
                    // loading (isEnableHandle).
                    if (mPicScanEngine.isScanning()) {
                        Toast.makeText(PicRestoreRefactorActivity.this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Timber.tag(Logger.acan).i(" onItemChildClick position " + position + " file path " + mPicScanEngine.getPicItems().get(position).getFilePath());
                    if (isEnableHandle()) {
                        // Toggle, redraw and count read happen under the engine lock, so
                        // selectPicNum matches the selection that was just drawn.
                        synchronized (mPicScanEngine.getLock()) {
                            mPicScanEngine.toggleSelection(position);
                            mAdapter.notifyItemChanged(position);
                            selectPicNum = mPicScanEngine.getSelectedCount();
                        }
                    }
                }
            }
        });

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the two photo entry points send a detail-view analytics event; the other
                // branches assign toInfoType the value it already has.
                if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_pic_detail_show");
                } else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_pic_detail_show");
                } else if ("vip_pop_comefrome_wx".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx";
                } else if ("vip_pop_comefrome_qq".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_qq";
                } else if ("vip_pop_comefrome_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_video";
                } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                    toInfoType = "vip_pop_comefrome_wx_video";
                }
                // VIPs always reach the detail view. Other users reach it when
                // "show_pic_detail_key" is true, which isShowVip writes from isOpen_DetailsPage
                // and which defaults to true before that. Otherwise the VIP page opens with
                // VipPopType.DETAIL. The current recover label and toInfoType go to the presenter.
                if (isAllVip) {
                    mPresenter.showPicDetail(position, mRecoveryTextView.getText().toString(), toInfoType);
                } else {
                    //查看照片详情 先判断
                    boolean show_pic_detail_key = PrefsUtil.getInstance().getBoolean("show_pic_detail_key",true);
                    if (show_pic_detail_key){
                        mPresenter.showPicDetail(position, mRecoveryTextView.getText().toString(), toInfoType);
                    }else {
                        goToVipPage(VipPopType.DETAIL);
                    }
                }
            }
        });
        //设置底部的空布局
        View footerView = new View(this);
        // Adds a blank footer 96 dp tall at full width, so the last grid row can scroll up past
        // the bottom of the screen.
        int footHeight = DisplayUtil.dip2px(this, 96f);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,footHeight);
        footerView.setLayoutParams(params);
        mAdapter.addFooterView(footerView);

        // With these off, an empty list shows no header or footer.
        mAdapter.setHeaderWithEmptyEnable(false);
        mAdapter.setFooterWithEmptyEnable(false);
    }


    /**
     * Sets the count label with the number enlarged to 36 sp, and sets the subtitle by state. The
     * span runs from just after "到" up to "张" (or "个"). For "找到12张照片", indexOf("到") is 1 and
     * indexOf("张") is 4, so the span covers indexes 2 and 3, the "12".
     */
    private void updateScanNumView(TextView picNumTv, TextView fileNumTv, boolean isRefresh) {
        String showContent = "";
        if (scanMode != 4 && scanMode != 5) {
            showContent = "找到" + mPicScanEngine.getPicItems().size() + "张照片";
            SpannableString spannableString = new SpannableString(showContent);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) PixelTool.spToPx(this, 36f));
            int fromIndex = showContent.indexOf("到");
            int toIndex = showContent.indexOf("张");
            spannableString.setSpan(span, fromIndex + 1, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            picNumTv.setText(spannableString);
        } else {
            showContent = "找到" + mPicScanEngine.getPicItems().size() + "个视频";
            SpannableString spannableString = new SpannableString(showContent);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan((int) PixelTool.spToPx(this, 36f));
            int fromIndex = showContent.indexOf("到");
            int toIndex = showContent.indexOf("个");
            spannableString.setSpan(span, fromIndex + 1, toIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            picNumTv.setText(spannableString);
        }

        String fileNumTvContent = "";
        // After scanning, the subtitle is a fixed hint for the flow. During a scan, the delete
        // flow shows a fixed text and the restore flow a random entry from getScanTips.
        if (!mPicScanEngine.isScanning()) {
            if(pageType == 2){
                fileNumTvContent = "删除敏感隐私，避免泄露";
            }else {
                if (isHuawei) {
                    fileNumTvContent ="越早找回效果越好";
                }else {
                    fileNumTvContent = "越早恢复效果越好";
                }
            }
        }else {
            if(pageType == 2){
                fileNumTvContent = "正在查找中...";
            }else {
                fileNumTvContent = getScanTips();
            }
        }
        SpannableString fileSpannableString = new SpannableString(fileNumTvContent);
        fileNumTv.setText(fileSpannableString);
    }

    /**
     * User actions are allowed only when the engine is neither scanning nor loading; the click
     * handlers and the title listener check this first.
     */
    private boolean isEnableHandle() {
        if (mPicScanEngine.isScanning() || mPicScanEngine.isLoading()) {
            return false;
        }
        return true;
    }

    @SuppressLint("WrongConstant")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == PicRestoreRefactorPresenter.requestCode && data != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                Uri sdCardUri = data.getData();
                Timber.tag("morgan2").d("PicRestoreRefactorActivity  onActivityResult Android 11 授权了 权限  : " + sdCardUri);
                // Only the read and write grant bits can be persisted. Example: flags of
                // READ|WRITE|PERSISTABLE keep just READ|WRITE for takePersistableUriPermission.
                int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                getContentResolver().takePersistableUriPermission(sdCardUri, takeFlags);
            }
            PrefsUtil.getInstance().putInt("pic_file_permission",1);
            mPresenter.requestScanPermission(scanMode,pageType);
        } else {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // Leaving mid-scan goes through the stop dialog, which also stops the scanners on confirm.
        if (mPicScanEngine.isScanning()) {
            showScanCancelDialog();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // The feedback check is a separate if. For that id none of the else-if branches below
        // match, so only the popup shows.
        int id = v.getId();
        if (id == R.id.public_tootbar_right) {
            PopupWindow popupWindow = mPresenter.getPopupWindow(3);
            popupWindow.showAsDropDown(mHadRecoverTv);
        }
        if (id == R.id.scan_result_tips_tv) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_videounlock_clickunlock");
            // The reward video for unlocking needs a network connection; without one a toast is
            // shown and nothing opens.
            if (NetWorkUtils.hasNetWork()) {
                ARouter.getInstance().build("/frame/RewardOrFullVideoAdActivity")
                        .withString("key_for_full_code", "pic_restore_scan_result_unlock_video_code")
                        .withString(PrefKeys.TO_TYPE, "unlock_comefraom_pic_restore").navigation(this);
            }else {
                ToastUtils.showLong("打开网络才能用哟!");
            }
        } else if (id == R.id.select_time_rlyt) {
            // The time and size filters open the presenter's popups 1 and 2 from the bottom of the
            // screen. The arrow turns up here and is set back down in popWindowConfirm or
            // popWindowDismiss.
            if (isEnableHandle()) {
                if (!mPicScanEngine.isLoading()) {
                    mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                    mPresenter.getPopupWindow(1).showAtLocation(mSelectTimeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    ToastUtils.showLong("数据正在刷新，请稍等");
                }
            }
        } else if (id == R.id.select_size_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isLoading()) {
                    mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                    mPresenter.getPopupWindow(2).showAtLocation(mSelectSizeTextView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
                }else{
                    ToastUtils.showLong("数据正在刷新，请稍等");
                }
            }
        } else if (id == R.id.select_hd_rlyt) {
            if (isEnableHandle()) {
                if (!mPicScanEngine.isLoading()) {
                    // HD toggle. From state 1 it switches to 2, selects everything through the
                    // presenter and shows the item count. From 2 it returns to 1, clears the
                    // selection and resets the label and colours.
                    if (mConditionConfig.getHdState() == 1) {
                        mConditionConfig.setHdState(2);
                        mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_white));
                        mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.public_solid_386af6_corner_small));
                        mPresenter.setSelectAll(true);
                        mSelectHDTextView.setText("高清" + " " + mPicScanEngine.getPicItems().size());
                    } else if (mConditionConfig.getHdState() == 2) {
                        mConditionConfig.setHdState(1);
                        mSelectHDTextView.setTextColor(getResources().getColor(R.color.public_color_666666));
                        mSelectHdRlyt.setBackground(getResources().getDrawable(R.drawable.public_solid_ffffff_stroke_666666_small));
                        mPresenter.setSelectAll(false);
                        mSelectHDTextView.setText("高清");
                    }
                }else{
                    ToastUtils.showLong("数据正在刷新，请稍等");
                }
            }
        } else if (id == R.id.rl_delete || id == R.id.delete_item_rlyt) {
            // Delete is gated in three steps. A non-VIP user with no free deletes goes to the VIP
            // page. A non-VIP user with free deletes may confirm exactly one item. A VIP may
            // confirm any positive number. This path does not change FREE_DELETE_TIMES. The
            // analytics below run in every case, including when the VIP page opened.
            if (!isEnableHandle()) return;
           int deleteKey = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            if (!isAllVip && deleteKey <= 0 ){
                goToVipPage(VipPopType.DELETE);
            }else {
                if (!isAllVip){
                    if (mPicScanEngine.getSelectedCount() == 1) {
                        mPresenter.showDeleteConfirm();
                    } else if (mPicScanEngine.getSelectedCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    }else if(mPicScanEngine.getSelectedCount() > 1) {
                        ToastUtils.showShort("只能删除一张照片");
                    }
                }else {
                    if (mPicScanEngine.getSelectedCount() > 0){
                        mPresenter.showDeleteConfirm();
                    }else {
                        ToastUtils.showShort("还未选择照片");
                    }

                }
            }
            if ("vip_pop_comefrome_pic".equals(toInfoType)){
                if (mPicScanEngine.getSelectedCount() <= 0) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_unchecked_delete");
                }else if(mPicScanEngine.getSelectedCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_delete_1sheet");
                }else if(mPicScanEngine.getSelectedCount()  > 1) {
                    // For several items the selected count is sent as the "number" attribute, so 5
                    // selected gives {number: "5"}.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("number", mPicScanEngine.getSelectedCount()+"");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"PhotoRecovery_delete_manysheet", hashMap);
                }
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_delete");
                }
            }else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)){
                if (mPicScanEngine.getSelectedCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_delete_1sheet");
                }else if(mPicScanEngine.getSelectedCount() > 1) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("number", mPicScanEngine.getSelectedCount()+"");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Delete_delete_manysheet", hashMap);
                }
                if (isPayVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_vip_click_use");
                } else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_click_use");
                }
            }else if ("vip_pop_comefrome_wx".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_click_delete");
                }
            }else if ("vip_pop_comefrome_qq".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_click_delete");
                }
            }else if ("vip_pop_comefrome_video".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_click_delete");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_click_delete");
                }
            }
        } else if (id == R.id.safebox_tv) {
            // Copies the selected items' paths into ImageItems and opens the image editor with
            // them, then closes this page. A VIP may send any positive number. A non-VIP user with
            // free safe-box uses may send exactly one, and the counter goes down by one first (for
            // example from 1 to 0). Anyone else is sent to the VIP page.
            if (!isEnableHandle()) return;
            List<PicItem> selectList = mPicScanEngine.getLock().getSelectedItems();
            List<ImageItem> result = new ArrayList<>();
            if(selectList != null && selectList.size() > 0) {
                for (PicItem item : selectList) {
                    ImageItem imageItem = new ImageItem();
                    imageItem.setPath(item.getFilePath());
                    result.add(imageItem);
                }
            }
            int freeEncryptCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_SAFEBOX_TIMES, 0);
            if(isAllVip || freeEncryptCount > 0){
                if(isAllVip) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_vip");
                    //判断是否有选择图片
                    if(mPicScanEngine.getSelectedCount() > 0) {
                        ARouter.getInstance().build("/imgeditor/EditorImgViewActivity")
                                .withSerializable("pickerResult",(Serializable) result).navigation(PicRestoreRefactorActivity.this);
                        finish();
                    } else {
                        ToastUtils.showShort("还未选择照片");
                    }
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_normal");
                    //判断是否有选择图片
                    if(mPicScanEngine.getSelectedCount() == 1) {
                        int mFreeEncryptCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_SAFEBOX_TIMES, 0);
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_SAFEBOX_TIMES, mFreeEncryptCount - 1);

                        ARouter.getInstance().build("/imgeditor/EditorImgViewActivity")
                                .withSerializable("pickerResult",(Serializable) result).navigation(PicRestoreRefactorActivity.this);
                        finish();
                    } else if(mPicScanEngine.getSelectedCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    }else if(mPicScanEngine.getSelectedCount() > 1){
                        ToastUtils.showShort("只能加密一张照片");
                    }
                }
            }else{
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_encrypt_normal");
                goToVipPage(VipPopType.SAFE_BOX);
            }
        } else if (id == R.id.btn_fastclean_recover_pic) {
            // Analytics for the entry point go out first, then restore is gated like delete. A
            // non-VIP user without free recovers goes to the VIP page. A non-VIP user with free
            // recovers may export exactly one item. A VIP may export any positive number.
            if (!isEnableHandle()) return;
            if ("vip_pop_comefrome_pic".equals(toInfoType)) {
                if (mPicScanEngine.getSelectedCount() <= 0) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_unchecked_recovery");
                }else if(mPicScanEngine.getSelectedCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_recovery_1sheet");
                }else if(mPicScanEngine.getSelectedCount()  > 1) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("number", mPicScanEngine.getSelectedCount()+"");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"PhotoRecovery_recovery_manysheet", hashMap);
                }
                if (isPayVip){
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_vip_click_recover");
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_click_recover");
                }
            }else if ("vip_pop_comefrome_pic_delect".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_home_click_recovery");
                }
                if (mPicScanEngine.getSelectedCount() == 1) {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_recovery_1sheet");
                }else if(mPicScanEngine.getSelectedCount() > 1) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("number", mPicScanEngine.getSelectedCount()+"");
                    UMengAgent.onEventCount(CommonApplication.getAppContext(),"Delete_recovery_manysheet", hashMap);
                }
            }else if ("vip_pop_comefrome_wx".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxPhotoRecovery_home_click_recovery");
                }
            }else if ("vip_pop_comefrome_qq".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "QQPhotoRecovery_home_click_recovery");
                }
            }else if ("vip_pop_comefrome_video".equals(toInfoType)){
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "videoRecovery_home_click_recovery");
                }
            } else if ("vip_pop_comefrome_wx_video".equals(toInfoType)) {
                if (isPayVip){
                }else {
                    UMengAgent.onEvent(CommonApplication.getAppContext(), "wxvideoRecovery_home_click_recovery");
                }
            }

            int freeRecoverCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
            Timber.tag(Logger.hbq).d("mPicScanEngine.getSelectNum()  : " + mPicScanEngine.getSelectedCount());
            if (!isAllVip && freeRecoverCount <= 0){
                goToVipPage(VipPopType.RESTORE);
            }else {
                if (!isAllVip){
                    if (mPicScanEngine.getSelectedCount() == 1) {
                        // The counter is read again and written after the export call. Example: 2
                        // becomes 1 once the single photo is handed to exportAllPics.
                        mPresenter.exportAllPics();
                        int mFreeCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_TIMES, mFreeCount - 1);
                    } else if (mPicScanEngine.getSelectedCount() <= 0) {
                        ToastUtils.showShort("还未选择照片");
                    }else if(mPicScanEngine.getSelectedCount() > 1) {
                        ToastUtils.showShort("只能恢复一张照片");
                    }
                }else {
                    if (mPicScanEngine.getSelectedCount() > 0){
                        mPresenter.exportAllPics();
                    }else {
                        ToastUtils.showShort("还未选择照片");
                    }
                }
            }
        } else if (id == R.id.uninstall_select_all_llyt || id == R.id.uninstall_select_all_check) {
            // Select-all flips the engine's whole selection, and a full safe refresh redraws every
            // checkbox. The checkbox itself is synced later by onAllCheckPassiveChange.
            if (isEnableHandle()) {
                mPicScanEngine.toggleSelectAll();
                safeRefresh();
            }
        }else if (id == R.id.public_freepopup_top_close){
            restore_new_main_top_free_linearLayout.setVisibility(View.GONE);
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
        }else if (id == R.id.public_freepopup_main_linearLayout){
            PrefsUtil.getInstance().putLong("vip_closeEasypayPreferentialActivityTime", 0L);
            ARouter.getInstance().build("/vip/EasypayPreferentialActivity")
                    .withString("uMengStr","coupon")
                    .withString("pageFunction", "FUNCTION_PREFERETIA_MESSAGE")
                    .withString("toType", "vip_pop_comefrom_coupon_popup")
                    .withBoolean("showVideoAds",false)
                    .withString("pageScene", "FUNCTIONINFOTYPE_PREFERETIA")
                    .withString("pageStyle", "coupon")
                    .navigation(CommonApplication.getAppContext());
        }

    }

    /**
     * Zero selected shows the grey "未选中" label, hides the extra info text and clears the
     * background. Any other count shows the number in blue with the info text visible; the
     * background is not set in this branch.
     */
    private void showSelectStatus() {
        if (mPicScanEngine.getSelectedCount() == 0){
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_999999));
            had_selected_info_tv.setVisibility(View.GONE);
            mHadSelectedView.setText("未选中");
            mHadSelectedView.setBackground(null);
        }else {
            had_selected_info_tv.setVisibility(View.VISIBLE);
            mHadSelectedView.setTextColor(getResources().getColor(R.color.public_color_386AF6));
            mHadSelectedView.setText(mPicScanEngine.getSelectedCount()+"");
        }

    }

    @Override
    public void onCheckDataChange() {
        Timber.tag(Logger.acan).d("onCheckDataChange  ");
        if (!isFinishing()) {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
            synchronized (mPicScanEngine.getLock()) {
                safeRefresh();
            }
            updateButtomBtn();
            tv_select_pic_num.setText(mPicScanEngine.getSelectedCount()+"");
        }
    }

    @Override
    public void onFilterFinish() {
        Timber.tag(Logger.acan).d("onFilterFinish  ");
        if (!isFinishing()) {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
            synchronized (mPicScanEngine.getLock()) {
                safeRefresh();
            }
            mRecoverPicNumTv.setVisibility(View.VISIBLE);
            mRecoverFileNumTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.GONE);
            updateButtomBtn();
        }
    }

    @Override
    public void onAllCheckPassiveChange() {
        Timber.tag(Logger.acan).d("onAllCheckPassiveChange  ");
        mAllCheckBox.setChecked(mPicScanEngine.isAllSelected());
        tv_select_pic_num.setText(mPicScanEngine.getSelectedCount()+"");
        updateButtomBtn();
    }

    @Override
    public void onScanStep() {
        Timber.tag(Logger.acan).d("onScanStep isFinishing()  " + isFinishing() + " isScaning " + mPicScanEngine.isScanning());
        if (!isFinishing() && mPicScanEngine.isScanning()) {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, false);
            //扫描到数据后 刷新UI
            if(mPicScanEngine.getPicItems().size() > 0) {
                loadingView.stopAnimation();
                loadingView.setVisibility(View.GONE);
                mBottomView.setVisibility(View.VISIBLE);
            }
            if (mAdapter != null) {
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * With no items the bottom bar, select-all row and tip are hidden. Otherwise the first two are
     * shown and the tip is recomputed.
     */
    public void updateButtomBtn() {
        showSelectStatus();
        if (mPicScanEngine.getPicItems().size() == 0) {
            mBottomView.setVisibility(View.GONE);
            mSeletedAllRootView.setVisibility(View.GONE);
            mTipsForUseTime.setVisibility(View.GONE);
        } else {
            mSeletedAllRootView.setVisibility(View.VISIBLE);
            mBottomView.setVisibility(View.VISIBLE);
            showTipsForUsesTimeStatus();
        }
    }

    @Override
    public void onScanDataFinish() {
        Timber.tag(Logger.acan).d("onScanDataFinish  ");
        if(mPicScanEngine.getPicItems().size() ==0){
            HashMap<String, String> map = new HashMap<>();
            String systemVer = HttpCommonDataUtil.getSystemVer();
            String brand = HttpCommonDataUtil.getBrand();// 手机品牌
            String deviceModel = HttpCommonDataUtil.getDeviceModel();// 手机型号
            map.put("systemVer",systemVer);
            map.put("brand",brand);
            map.put("deviceModel",deviceModel);
            UMengAgent.onEventCount(CommonApplication.getAppContext(), uMengStr, map);
        }
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        safeRefresh();
        loadingView.stopAnimation();
        loadingView.setVisibility(View.GONE);
        mRecoveryTextView.setText(buttStr);
        updateButtomBtn();
        // The 1000 ms delay lets the final list render before the bar collapses; the title set
        // here matches the collapsed state chosen by the offset listener.
        mAppBarView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mAppBarView.setExpanded(false, true);
                String text = "";
                if (scanMode != 4 && scanMode != 5) {
                    text = "找到" + mPicScanEngine.getPicItems().size() + "张照片";
                } else {
                    text = "找到" + mPicScanEngine.getPicItems().size() + "个视频";
                }
                top_title.setText(text);
            }
        }, 1000);
        if(mPicScanEngine.getPicItems().size() <= 0){
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
            if(pageType == 2){
                mEmptyHeadContentTextView.setText("未发现可删除的照片");
            }else{
                mEmptyHeadContentTextView.setText("未发现可恢复的照片");
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Timber.tag(Logger.acan).d("PicRestoreRefactorActivity  onResume  getSelectNum : " + mPicScanEngine.getSelectedCount());
        initStatusBar();
        isShowVip();
        showSelectStatus();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (pageType == 2) {
            heartBeatAnimation.startAnimation(mDeleteItemView);
        } else {
            heartBeatAnimation.startAnimation(mRecoverItemView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        heartBeatAnimation.stopAnimation();
    }

    @Override
    protected void onDestroy() {
        //通知首页启动插屏广告
        MessageEvent messageEvent = new MessageEvent(1);
        EventBusManager.getInstance().post(messageEvent,"interstitial_to_home_message");
        EventBusManager.getInstance().unregister(this);
        super.onDestroy();
    }

    /**
     * Sets toInfoType and uMengStr from scanMode and pageType and sends a page-show event for
     * non-paid users; the photo mode also has paid-user events. The isPayVip parameter hides the
     * field of the same name. scanMode 1 with a pageType other than 1 or 2 leaves toInfoType empty
     * and uMengStr null.
     */
    private void sendUMengClick(boolean isPayVip) {
        String togoctype = "";
        if (pageType == 1 && scanMode == 1 ){
            togoctype = "vip_pop_comefrome_pic";
            uMengStr = "PhotoRecovery_result_0";
            if (isPayVip){
                UMengAgent.onEvent(CommonApplication.getAppContext(),"PhotoRecovery_vip_home_show");
            }else {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"PhotoRecovery_home_show");
            }
        }else if(pageType == 2 && scanMode == 1 ){
            togoctype = "vip_pop_comefrome_pic_delect";
            uMengStr = "Delete_result_0";
            if (isPayVip){
                UMengAgent.onEvent(CommonApplication.getAppContext(),"Delete_home_vip_show");
            }else {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"Delete_home_show");
            }
        }else if(scanMode == 2 ){
            togoctype = "vip_pop_comefrome_wx";
            uMengStr = "wxPhotoRecovery_result_0";
            if (isPayVip){
            }else {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"wxPhotoRecovery_home_show");
            }
        }else if(scanMode == 3 ){
            togoctype = "vip_pop_comefrome_qq";
            uMengStr = "QQPhotoRecovery_result_0";
            if (isPayVip){
            }else {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"QQPhotoRecovery_home_show");
            }
        }else if(scanMode == 4){
            togoctype = "vip_pop_comefrome_video";
            uMengStr = "videoRecovery_result_0";
            if (isPayVip){
            }else {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"videoRecovery_home_show");
            }
        }else if(scanMode == 5){
            togoctype = "vip_pop_comefrome_wx_video";
            uMengStr = "wxvideoRecovery_result_0";
            if (isPayVip){
            }else {
                UMengAgent.onEvent(CommonApplication.getAppContext(),"wxvideoRecovery_home_show");
            }
        }

        toInfoType = togoctype;
    }



    /**
     * Applies the status bar colour with dark icons on each onResume.
     */
    private void initStatusBar(){
        ImmersionBar.with(this)
                .statusBarColor(R.color.public_color_myframe_top)
                .statusBarDarkFont(true,0.2f)
                .init();



    }

    /**
     * Adds a layout listener to the decor view that, on every layout pass, looks up the system
     * view with the id name "statusBarBackground" and sets its background drawable; it only logs
     * an error when that view is absent.
     */
    private void setThisStatusBarColor(){
        View decorView = getWindow().getDecorView();
        decorView.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                //statusBarBackground是状态栏底色的View
                int identifier = getResources().getIdentifier("statusBarBackground", "id", "android");
                View statusBarBackground = getWindow().findViewById(identifier);
                if (statusBarBackground != null) {
                    statusBarBackground.setBackgroundResource(R.drawable.restore_head_bg);
                } else {
                    Log.e("PicRestoreRefactor", "Status bar background view not found!");
                }
            }
        });
    }




    /**
     * The dialog is built on the first call and reused, and it is shown only if not already on
     * screen. Confirming stops the file, wx and QQ scanners first, then resets the engine and
     * stops it with the reason "dialog_cancel".
     */
    public void showScanCancelDialog() {

        if (mStopScanDialog == null){
            mStopScanDialog = new StopScanDialog(this,pageType, new ActionCallback(){
                @Override
                public void onConfirm(Object result) {
                    //停止扫描
                    FileScanManager.getInstance().stopScan();
                    PicWxScanUtil.getInstance().cancel();
                    PicQQScanUtil.getInstance().requestStop();
                    mPicScanEngine.reset();
                    mPicScanEngine.stopScan("dialog_cancel");
                }
                @Override
                public void onCancel(Object result) {}
                @Override
                public void onDismiss(Object result) {}
            });
        }
        if (!mStopScanDialog.isShowing()){
            mStopScanDialog.show();
        }
    }


    @Override
    public void deleteDialogFreshUI(boolean isConfirm) {
        Timber.tag(Logger.acan).d("deleteDialogFreshUI isConfirm  " + isConfirm);
        if (isConfirm) {
            if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
                mRecyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
                        mAdapter.notifyDataSetChanged();
                        tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
                    }
                });
            }
        } else if (mRecyclerView != null && mAdapter != null && !isFinishing()) {
            mRecyclerView.post(new Runnable() {
                @Override
                public void run() {
                    mAdapter.notifyDataSetChanged();
                    tv_select_pic_num.setText("" + mPicScanEngine.getSelectedCount());
                }
            });
        }
    }

    @Override
    public void deleteFinishFreshUI(boolean isRecoverAll) {
        Timber.tag(Logger.acan).d("deleteFinishFreshUI isRecoverAll  " + isRecoverAll);
        safeRefresh();
        if (isRecoverAll) {
            mRecoverPicNumTv.setVisibility(View.INVISIBLE);
            mRecoverFileNumTv.setVisibility(View.INVISIBLE);
            mSelectRlyt.setVisibility(View.INVISIBLE);
            mScanAnimationView.setVisibility(View.INVISIBLE);
            mEmptyTv.setVisibility(View.VISIBLE);
            mRecoverFinishRlyt.setVisibility(View.VISIBLE);
        } else {
            updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        }
        tv_select_pic_num.setText(mPicScanEngine.getSelectedCount()+"");
        mAllCheckBox.setChecked(false);
        updateButtomBtn();
    }

    /**
     * Refreshes the grid under the engine lock after deletion and resets the selected number,
     * unless the page is finishing.
     */
    public void onDeleteFinish() {
        Timber.tag(Logger.acan).d("onDeleteFinish  ");
        if (!isFinishing()) {
            synchronized (mPicScanEngine.getLock()) {
                safeRefresh();
            }
            tv_select_pic_num.setText(mPicScanEngine.getSelectedCount()+"");
            updateButtomBtn();
        }
    }

    public void gotoPay(PayList.PayListBean payItmeBean) {
    }


    @Override
    public void showMessage(@NonNull String message) {
    }

    @Override
    public Activity getActivity() {
        // The presenter reaches the activity through this for dialogs, navigation and permission
        // requests.
        return this;
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {
        PicRestoreActivityComponent
                .builder()
                .setAppComponent(appComponent)
                .setViewModule(this)
                .build()
                .inject(this);
    }

    @Override
    public void popWindowConfirm(int type, int value, String text) {
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectTimeTextView.setText(text);
            mSelectTimeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            mSelectSizeTextView.setText(text);
            mSelectSizeTextView.setTextColor(getResources().getColor(R.color.public_color_myframe_top));
        }
    }

    @Override
    public void popWindowDismiss(int type) {
        if (type == 1) {
            mSelectTimeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        } else if (type == 2) {
            mSelectSizeArrow.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
        }
    }

    @Override
    public void detailDialogDismiss(int sel) {
        Timber.tag(Logger.acan).d("detailDialogDismiss " + sel);
        updateScanNumView(mRecoverPicNumTv, mRecoverFileNumTv, true);
        synchronized (mPicScanEngine.getLock()) {
            safeRefresh();
        }
        Timber.tag(Logger.acan).d("detailDialogDismiss  getSelectNum " + mPicScanEngine.getSelectedCount());
        tv_select_pic_num.setText(mPicScanEngine.getSelectedCount()+"");
        updateButtomBtn();
    }

    @Override
    public int getFromPageType() {
        // Lets the presenter tell the restore flow (1) from the delete flow (2).
        return pageType;
    }

    /**
     * Returns true only for a non-paid user when both the unlock switch and VIP gating are on.
     * Each time DateUtil.getShowTimeLimitDayOverZero returns true the stored key is set to true,
     * and the result is that stored key. It stays true until a type 6 reward event clears it.
     */
    private boolean isShowRestoreUnlockView() {
        boolean isShow = false;
        if (vpInfoService != null && !vpInfoService.isVip()) {
            if (generalSwitchService != null && generalSwitchService.isOpen_PicRestore_Result_VideoUnLock() && generalSwitchService.isOpenVip()) {
                if (DateUtil.getShowTimeLimitDayOverZero("pic_restore_unlock_pop", 1)){
                    PrefsUtil.getInstance().putBoolean("pic_restore_unlock_video_key", true);
                }
                isShow =  PrefsUtil.getInstance().getBoolean("pic_restore_unlock_video_key", false);
            }
        }
        return isShow;
    }
}
