/*
 * A full-screen dialog that pages through a list of picture items in zoomable PhotoView pages and
 * offers delete and recover actions, plus a safe-box action whose row is kept hidden. Each action
 * is gated by VIP state or by free-use counters stored in PrefsUtil. A caller builds it with a
 * listener, may call setShowDeleteDialog, and then calls show(list, position, pageType, comeFrom);
 * that call finds the views, builds the adapter and works out isVip, so it must come before
 * setScanEnd or refreshAdapter. Actions either report to the listener (delete, onDetail, dismiss)
 * or open the VIP purchase route, with scene strings chosen from comeFrom. While the dialog is
 * started it listens on the event bus for reward-video and VIP-success messages, which recompute
 * VIP state and may spend a free count to finish the pending action.
 */
package com.dranemex.module.picrestore;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.HeartBeatAnimation;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.VipPopType;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.imagepicker.bean.ImageItem;
import com.dranemex.imagepicker.utils.TimeFormatUtils;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import uk.co.senab.photoview.PhotoView;
import com.garmedex.armscomponent.commonsdk.core.MessageEvent;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.dranemex.module.picrestore.HackyViewPager;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ImageLoaderUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

/**
 * Each PicItem in the list is used as a PicImageSource when its page is built, so the adapter can
 * ask it for a ready bitmap first.
 */
public class PicDetailDialog<T extends PicDetailDialog.PicImageSource> extends Dialog implements View.OnClickListener {


    private RelativeLayout mRl_photo_dialog_back;
    private TextView mTv_photo_dialog_title_text;
    private HackyViewPager mVp_photo_dialog;
    private RelativeLayout rl_bottom;

    private DeleteConfirmDialog mChooseDeleteDialog;


    /**
     * 图片集合
     */
    List<PicItem> InnerImages;
    /**
     * 当前图片page的位置
     */
    private int currentPosition = 0;
    /**
     * 适配器
     */
    private PicPagerAdapter mAdapter;
    private Window window;
    private Context mContext;

    /**
     * Receives delete, onDetail and dismiss calls; when it is null, the delete, recover and
     * dismiss notifications are skipped.
     */
    PicDetailListener mPicDetailCallBack ;

    /**
     * Rows for the three bottom actions; the safe-box row is set GONE in both pageType branches of
     * initView.
     */
    private RelativeLayout mDeleteItemView, mSafeBoxItemView, mRecoverItemView;
    private ImageView mRecoverVipIcon,mSafeBoxVipIcon;
    private ImageView mDeleteVipIcon;
    /**
     * Pulses the row of the main action (delete or recover) between onStart and onStop.
     */
    private HeartBeatAnimation heartBeatAnimation;


    private ImageView rl_photo_dialog_back_image;

    boolean scanEnd = false;
    private TextView mDeleteTextView, mRecoveryTextView, mSafeBoxTextView;

    /**
     * Filled by ARouter injection in the constructor; every read null-checks it, and a null value
     * counts as VIP when the video icon is tapped.
     */
    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;

    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;
    private ImageView mVideoImageView;

    /**
     * The content view must be set before show() runs initView, which finds views in it, and
     * inject must run before initView reads the services.
     */
    public PicDetailDialog(Context mContext ,PicDetailListener mPicDetailCallBack) {
        super(mContext, R.style.restore_Dialog_Fullscreen);
        setContentView(R.layout.restore_photo_dialog);
        setCanceledOnTouchOutside(false);
        window = getWindow();
        window.setWindowAnimations(R.style.public_dialog_inout_anim);
        ARouter.getInstance().inject(this);
        this.mContext = mContext;
        this.mPicDetailCallBack = mPicDetailCallBack;
    }

    //点击删除/一键恢复按钮，VIP逻辑判断
    boolean showDeleteDialog = false;
    /**
     * Stays false when generalSwitchService is null; otherwise isShowVip sets it on every call,
     * and show() uses it to choose FLAG_SECURE.
     */
    boolean isVip = false;
    /**
     * Holds "1" or "0" from the resume either-or switch; goToVipPage turns "1" into showVideoAds
     * for restore.
     */
    private String isShowAds = "0";
    private boolean isShowPicDeleteAds;
    private boolean isHuawei = false;
    private String comeFrom = "";
    /**
     * 2 selects the delete layout; any other value gets the recover layout, although
     * showTipsForUsesTimeStatus checks for 1 explicitly.
     */
    private int pageType;// 1、恢复  2、删除

    /**
     * 去支付vip
     * @param type
     */
    private void goToVipPage(String type) {
        // Opens the same VIP route for all three types and changes only the extras; the safe-box
        // branch sends fixed values with showVideoAds true. An unrecognised comeFrom leaves
        // pageScene and pageFunction null, and they are passed that way.
        if (VipPopType.RESTORE.equals(type)) {
            //一键恢复
            boolean showVideoAds = "1".equals(isShowAds);
            String pageScene = null, pageFunction = null;
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_ZPHF_DETAIL_PIC";
                pageFunction = "FUNCTION_ZPHF";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_CDSC_INFO_DELETE";
                pageFunction = "FUNCTION_CDSC";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_RESTORE";
                pageFunction = "FUNCTION_WX_ZPHF";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_INFO_RESTORE";
                pageFunction = "FUNCTION_QQ_ZPHF";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_RESTORE";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_RESTORE";
            }
            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "PhotoRecovery")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_restore")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", showVideoAds)
                    .navigation(getContext());
        } else if (VipPopType.SAFE_BOX.equals(type)) {
            //保险箱

            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("pageFunction", "FUNCTION_ZPHF")
                    .withString("pageScene", "FUNCTIONINFOTYPE_ZPHF_DETAIL_BXX")
                    .withString("pageStyle", "default")
                    .withString("toType", "vip_pop_comefrome_safebox")
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_safebox")
                    .withBoolean("showVideoAds", true)
                    .navigation(getContext());
        } else if (VipPopType.DELETE.equals(type)) {
            //图片删除
            String pageScene = null, pageFunction = null;
            // The delete branch uses the same comeFrom keys as restore but maps them to
            // delete-specific scene strings.
            if ("vip_pop_comefrome_pic".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_ZPHF_INFO_DELETE";
                pageFunction = "FUNCTION_ZPHF";
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_CDSC_DETAIL_CDSC";
                pageFunction = "FUNCTION_CDSC";
            } else if ("vip_pop_comefrome_wx".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_WX_ZPHF_INFO_DELETE";
                pageFunction = "FUNCTION_WX_ZPHF";
            } else if ("vip_pop_comefrome_qq".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_QQ_ZPHF_HOME_INFO_DELETE";
                pageFunction = "FUNCTION_QQ_ZPHF";
            } else if ("vip_pop_comefrome_video".equals(comeFrom)) {
                pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_HOME_INFO_DELETE";
                pageFunction = "FUNCTION_VIDEO_ZPHF";
            } else if ("vip_pop_comefrome_wx_video".equals(comeFrom)) {
                pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_HOME_INFO_DELETE";
            }

            // showVideoAds here follows the delete either-or switch, not isShowAds.
            ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                    .withString("uMengStr", "Privacybox")
                    .withString("toType", comeFrom)
                    .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_delete")
                    .withString("pageFunction", pageFunction)
                    .withString("pageScene", pageScene)
                    .withString("pageStyle", "default")
                    .withBoolean("showVideoAds", isShowPicDeleteAds)
                    .navigation(getContext());
        }
    }


    /**
     * 初始化数据
     */
    private void initData() {

        // A new adapter is built on each show(); this needs initView to have found
        // mVp_photo_dialog first, and setCurrentItem must follow setAdapter so that the position
        // is in range.
        mAdapter = new PicPagerAdapter();
        mVp_photo_dialog.setAdapter(mAdapter);
        mVp_photo_dialog.setCurrentItem(currentPosition);
        mVp_photo_dialog.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                try {
                    // Runs on every scroll callback to keep currentPosition and the date title in
                    // step with the visible page; errors are only printed.
                    pageChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageSelected(int position) {
                try {
                    // Sets each PhotoView child again to its current scale with a (0,0) focus and
                    // animation.
                    final int childCount = mVp_photo_dialog.getChildCount();
                    for (int i = 0; i < childCount; i++) {
                        View childView = mVp_photo_dialog.getChildAt(i);
                        if (childView instanceof PhotoView) {
                            PhotoView photoView = (PhotoView) childView;
                            photoView.setScale(photoView.getScale(), 0, 0, true);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Swiping stays off after this until setScanEnd enables it.
        mAdapter.notifyDataSetChanged();
        //禁止滑动,调用setScanEnd后可滑动
        mVp_photo_dialog.swipeDisabled = true;
    }

    /**
     * 初始化视图
     */
    private void initView() {
        // The play icon shows only for the two video comeFrom values, so its click handler sees
        // only those sources.
        mVideoImageView = findViewById(R.id.iv_video_icon);
        if ("vip_pop_comefrome_video".equals(this.comeFrom) || "vip_pop_comefrome_wx_video".equals(this.comeFrom)){
            mVideoImageView.setVisibility(View.VISIBLE);
        }else{
            mVideoImageView.setVisibility(View.GONE);
        }

        mVideoImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // VIP users, or any case with no VIP service, play directly; everyone else goes to
                // the purchase page.
                if (vpInfoService == null || vpInfoService.isVip()){
                    //是vip，直接跳转播放
                    try {
                        // NEW_TASK lets startActivity work when the context is not an Activity,
                        // and the read-grant flag passes access to the content URI to the player.
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // The picker ImageItem's URI is preferred; without one, the PicItem's own
                        // image URI is used.
                        ImageItem item = InnerImages.get(currentPosition).getImageItem();
                        Uri uri ;
                        if (item!=null){
                            uri = item.getUri();
                        }else{
                            uri = InnerImages.get(currentPosition).getImageUri();
                        }
                        intent.setDataAndType(uri, "video/*");
                        getContext().startActivity(intent);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }else{
                    //非vip，跳转开通会员页面
                    String pageFunction = null;
                    String pageScene = null;
                    // Any comeFrom other than the plain video key falls through to the wx video
                    // scene.
                    if ("vip_pop_comefrome_video".equals(comeFrom)) {
                        pageFunction = "FUNCTION_VIDEO_ZPHF";
                        pageScene = "FUNCTIONINFOTYPE_VIDEO_ZPHF_INFO_PLAY";
                    } else {
                        pageFunction = "FUNCTION_WX_VIDEO_ZPHF";
                        pageScene = "FUNCTIONINFOTYPE_WX_VIDEO_ZPHF_INFO_PLAY";
                    }

                    ARouter.getInstance().build("/vip/EasypayVipSecondMessageActivity")
                            .withString("uMengStr", "My")
                            .withString("pageFunction", pageFunction)
                            .withString("toType", comeFrom)
                            .withString("pageFromFunc", "vip_pop_comefrom_pagefunc_video_detail_play")
                            .withBoolean("showVideoAds", false)
                            .withString("pageScene", pageScene)
                            .withString("pageStyle", "default")
                            .navigation(getContext());
                }
            }
        });
        mRl_photo_dialog_back = findViewById(R.id.rl_photo_dialog_back);
        mTv_photo_dialog_title_text = findViewById(R.id.tv_photo_dialog_title_text);
        mVp_photo_dialog = findViewById(R.id.vp_photo_dialog);
        rl_bottom = findViewById(R.id.rl_bottom);
        mRl_photo_dialog_back.setOnClickListener(this);
        // The bottom action bar stays hidden until setScanEnd makes it visible.
        findViewById(R.id.rl_bottom).setVisibility(View.GONE);
        rl_photo_dialog_back_image = findViewById(R.id.rl_photo_dialog_back_image);
        rl_photo_dialog_back_image.setColorFilter(getContext().getResources().getColor(R.color.public_white));

        mDeleteItemView = findViewById(R.id.delete_item_rlyt);
        mDeleteTextView = findViewById(R.id.rl_delete);
        mDeleteTextView.setOnClickListener(this);
        mDeleteItemView.setOnClickListener(this);
        mDeleteVipIcon = findViewById(R.id.delete_vip_icon);

        mSafeBoxItemView = findViewById(R.id.safebox_item_rlyt);
        mSafeBoxTextView = findViewById(R.id.safebox_tv);
        mSafeBoxTextView.setOnClickListener(this);
        mSafeBoxVipIcon = findViewById(R.id.safebox_vip_icon);

        mRecoverItemView = findViewById(R.id.recover_item_rlyt);
        mRecoveryTextView = findViewById(R.id.btn_fastclean_recover_pic);
        mRecoveryTextView.setOnClickListener(this);
        mRecoverVipIcon = findViewById(R.id.recover_vip_icon);

        // isHuawei stays false without the switch service; it only chooses which recover label
        // string is shown.
        if (generalSwitchService != null) {
            isHuawei = generalSwitchService.isShow_PhotoRecovery_Switch();
        }
        String recoverText = isHuawei ? CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic_huawei) : CommonApplication.getAppContext().getString(com.dranemex.imagepicker.R.string.picker_recover_pic);
        mRecoveryTextView.setText(recoverText);

        // On the delete page the delete button gets the filled theme background and the VIP icon;
        // otherwise the recover button gets both. The safe box is hidden in both cases.
        if (pageType == 2) {
            //删除
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);

            mDeleteVipIcon.setVisibility(View.VISIBLE);
            mRecoverVipIcon.setVisibility(View.GONE);

            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
        } else {
            //恢复
            mSafeBoxItemView.setVisibility(View.GONE);
            mDeleteItemView.setVisibility(View.VISIBLE);
            mRecoverItemView.setVisibility(View.VISIBLE);

            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.VISIBLE);

            mDeleteTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_btn_stroke_corner_18_pic_white));
            mRecoveryTextView.setBackground(mContext.getResources().getDrawable(R.drawable.restore_shape_corner_20_solid_pic_theme));
        }

        // isShowVip must run last, because updateVipStatusUI and the tip text use the icon and
        // text views found above.
        heartBeatAnimation = new HeartBeatAnimation();
        //验证VIP状态
        isShowVip();
    }

    /**
     * With the VIP switch on, isVip follows the membership service; with it off, everyone is
     * treated as VIP, so no icons or watermarks appear. With no switch service, isVip and the ad
     * flags keep their previous values.
     */
    private void isShowVip(){
        if (generalSwitchService != null) {
            if (generalSwitchService.isOpenVip()) {
                //开关为开，按会员状态初始化
                isVip = vpInfoService != null && vpInfoService.isVip();//会员判断
            } else if (!generalSwitchService.isOpenVip()) {
                //开关为关，所有按钮显示解锁，图标消失
                isVip = true;
            }
            // Both ad flags are refreshed here, so an event-driven call also picks up switch
            // changes.
            isShowAds = generalSwitchService.isOpen_Resume_Either_Or() ? "1" : "0";
            isShowPicDeleteAds = generalSwitchService.isOpen_Delete_Either_Or();
        }
        updateVipStatusUI();
    }

    /**
     * 页面改变事件
     */
    private void pageChange() {
        // The guard skips an empty or null list; otherwise the pager's current item becomes
        // currentPosition, and the shared actions read that index.
        if (InnerImages != null && InnerImages.size() > 0) {
            currentPosition = mVp_photo_dialog.getCurrentItem();
            // The title shows the item's date formatted as yyyy.MM.dd.
            mTv_photo_dialog_title_text.setText(TimeFormatUtils.formatDate(InnerImages.get(currentPosition).getDate(), "yyyy.MM.dd"));
        }
    }

    private void reFreshData(){

        // The dialog closes when the list is gone or the position has run past its end. Example:
        // with 3 items shown at index 2, the listener deletes one, size becomes 2, and 2 >= 2
        // dismisses.
        if (InnerImages == null || currentPosition >= InnerImages.size()) {
            dismiss();
        }

        // The adapter is notified either way; getCount reports 0 for a null list.
        mAdapter.updateData(InnerImages);
    }

    /**
     * 显示删除弹窗
     */
    private void showDeleteDialog() {

        // Created once on first use and reused on later delete clicks.
        if (mChooseDeleteDialog == null) {
            mChooseDeleteDialog = new DeleteConfirmDialog(mContext, new ActionCallback() {
                @Override
                public void onConfirm(Object bean) {
                    if (mPicDetailCallBack != null) {
                        //减去本地缓存免费次数
                        int deleteTime = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
                        // Each confirmed delete with a listener takes one from FREE_DELETE_TIMES,
                        // for example 3 becomes 2, before the current item is passed to the
                        // listener.
                        PrefsUtil.getInstance().putInt(PrefKeys.FREE_DELETE_TIMES, deleteTime - 1);
                        mPicDetailCallBack.delete(InnerImages.get(currentPosition));
                    }
                    //刷新图片列表，实现联动效果
                    reFreshData();
                    if (mChooseDeleteDialog != null && mChooseDeleteDialog.isShowing()) {
                        mChooseDeleteDialog.dismiss();
                    }
                }

                @Override
                public void onCancel(Object bean) {

                }

                @Override
                public void onDismiss(Object bean) {

                }
            });
        }
        // mContext must be an Activity here; the cast throws otherwise.
        ImmersionBar.with((Activity) mContext, mChooseDeleteDialog, "chooseDelete").statusBarColor(R.color.public_color_F8F8FF)
                .statusBarDarkFont(true, 0.2f).init();
        // The isShowing check keeps repeated clicks from showing it twice.
        if (!mChooseDeleteDialog.isShowing()) {
            mChooseDeleteDialog.show();
        }
    }

    /**
     * The fields are assigned before initView, which reads comeFrom and pageType, and initView
     * runs before initData, which needs the pager it finds.
     */
    public void show(List<PicItem> InnerImages, int position, int pageType,String comeFrom) {
        //恢复 1 ，删除 2
        this.pageType = pageType;
        this.comeFrom = comeFrom;
        //每一页赋值
        this.InnerImages = InnerImages;
        currentPosition = position;

        //初始化数据
        initView();
        // initData has already notified the adapter; updateData notifies again over the same
        // shared list.
        initData();
        mAdapter.updateData(InnerImages);

        // isVip is only known after initView; for non-VIP users FLAG_SECURE keeps the window out
        // of screenshots and screen recordings, and it is cleared for VIP users.
        if (!isVip){
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }else{
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }

        // Any exception thrown by the platform show() is printed, not passed to the caller.
        try {
            show();
        } catch (Exception e) {

            e.printStackTrace();
        }
    }


    @Override
    public void dismiss() {
        // mContext must be an Activity; this tears down the status-bar state kept under the "big"
        // tag.
        ImmersionBar.with((Activity) mContext, this, "big").destroy();

        // The listener hears of every close, whether it came from back, recover, delete or an
        // event.
        if (mPicDetailCallBack != null){
            mPicDetailCallBack.dismiss(0);
        }
        // currentPosition is reset, although show() sets it again from its argument.
        currentPosition = 0;
        super.dismiss();
    }


    /**
     * Lets the caller rebuild the pages after changing the shared list and then resync the title;
     * it does nothing before show().
     */
    public void refreshAdapter() {
        if (mAdapter != null && InnerImages != null) {
            mAdapter.notifyDataSetChanged();
            pageChange();
        }
    }


    /**
     * Reads the outer InnerImages field directly, so the adapter always reflects the caller's
     * current list.
     */
    private class PicPagerAdapter extends PagerAdapter {

        /**
         * 更新数据。
         *
         * @param InnerImages
         */
        public void updateData(List<PicItem> InnerImages) {
            // The argument is not read; the adapter only notifies the pager, which then reads
            // InnerImages again.
            notifyDataSetChanged();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return InnerImages == null ? 0 : InnerImages.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Called while each page is built, so the title follows the pager even before any
            // scroll.
            pageChange();
            PhotoView imageView = new PhotoView(mContext);
            imageView.setPadding(15,0,15,0);
            // View.setForeground needs API 23, so the watermark appears only there, and only for
            // non-VIP users, picked by pageType. It uses isVip as it stands when the page is
            // created.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
                //6.0及以上才进行加水印
                if (!isVip){
                    //非vip进行加水印
                    if (pageType == 2){
                        imageView.setForeground(mContext.getResources().getDrawable(R.drawable.pic_delete_water_bg));
                    }else{
                        imageView.setForeground(mContext.getResources().getDrawable(R.drawable.pic_recover_water_bg));
                    }
                }
            }

            // Each page fills the pager; the horizontal padding of 15 leaves a gap between images.
            imageView.setLayoutParams(new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            // The bitmap is tried first, then the URI, and then the file path.
            PicImageSource itemSource = InnerImages.get(position);
            if (itemSource.hasBitmap()) {
                imageView.setImageBitmap(itemSource.getBitmap());
            } else {
                try {
                    imageView.setVisibility(View.VISIBLE);
                    if (InnerImages.get(position).getImageUri() != null) {
                        //有uri时使用uri方式加载图片
                        ImageLoaderUtils.displayUri(mContext, InnerImages.get(position).getImageUri(), imageView, R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder);
                    } else {
                        //否则使用file方式加载图片
                        ImageLoaderUtils.displayFile(imageView, new File(InnerImages.get(position).getFilePath()), R.drawable.public_default_black_placeholder, R.drawable.public_default_black_placeholder, mContext);
                    }
                } catch (Exception e) {
                    // If loading throws, the page stays in the pager but is hidden.
                    imageView.setVisibility(View.GONE);

                }
            }
            container.addView(imageView);
            return imageView;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes every notify destroy and recreate all pages, so deleted items
            // drop out and watermarks follow the current isVip.
            return POSITION_NONE;
        }
    }

    @Override
    public void onClick(View v) {
        // Delete is reached from both the button and its row; the analytics events fire only for
        // non-VIP users from the two picture sources.
        int id = v.getId();
        if (id == R.id.rl_photo_dialog_back) {
            dismiss();
        } else if (id == R.id.rl_delete || id == R.id.delete_item_rlyt) {
            //埋点统计：
            if ("vip_pop_comefrome_pic".equals(comeFrom) && !isVip) {
                //图片恢复详情页选中删除点击
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_detail_click_delete");
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom) && !isVip) {
                //图片删除详情页选中删除点击
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Deletey_detail_click_delete");
            }
            // Delete is allowed for VIP users or with a positive free count; a non-VIP user with 0
            // stored goes to the VIP page instead.
            int deleteTimes = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            //点击删除
            if (isVip || deleteTimes > 0) {
                // With showDeleteDialog set, a confirmation is shown first; otherwise the item is
                // deleted at once.
                if (showDeleteDialog) {
                    showDeleteDialog();
                } else {
                    // startDelete already dismisses when there is a listener; reFreshData then
                    // notifies the adapter.
                    startDelete();
                    //刷新图片列表，实现联动效果
                    reFreshData();
                }
            } else {
                //跳转vip
                goToVipPage(VipPopType.DELETE);
            }
        } else if (id == R.id.safebox_tv) {
            //保险箱暂时不显示
            if (AppUtils.isFastClick()) {
                // Ignores rapid repeat taps so a single free use is not spent twice.
                return;
            }
            int time = PrefsUtil.getInstance().getInt(PrefKeys.FREE_SAFEBOX_TIMES, 0);
            if (isVip || time > 0) {
                // Only non-VIP users spend a safe-box count, for example 1 becomes 0.
                if (!isVip) {
                    int size = PrefsUtil.getInstance().getInt(PrefKeys.FREE_SAFEBOX_TIMES, 0);
                    //减去一次使用次数
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_SAFEBOX_TIMES, size - 1);
                }
                // The editor gets a one-item list holding the current image's path.
                ArrayList<ImageItem> imageItems = new ArrayList<>();
                ImageItem imageItem = new ImageItem();
                imageItem.setPath(InnerImages.get(currentPosition).getFilePath());
                imageItems.add(imageItem);
                ARouter.getInstance().build("/imgeditor/EditorImgViewActivity").withSerializable("pickerResult", imageItems).navigation(mContext);
                // The host Activity is finished after navigation when mContext is one.
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                }

            } else {
                goToVipPage(VipPopType.SAFE_BOX);
            }
        } else if (id == R.id.btn_fastclean_recover_pic) {
            // The count is read before the analytics branch; recover is allowed when the user is
            // VIP or the count is above 0.
            int remainCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
            if ("vip_pop_comefrome_pic".equals(comeFrom) && !isVip) {
                //图片恢复详情页选中恢复点击
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_detail_click_recovery");
            } else if ("vip_pop_comefrome_pic_delect".equals(comeFrom) && !isVip) {
                //图片删除详情页选中恢复点击
                UMengAgent.onEvent(CommonApplication.getAppContext(), "Delete_detail_click_recovery");
            }
            if (isVip || remainCount > 0) {
                //恢复
                UMengAgent.onEvent(CommonApplication.getAppContext(), "PhotoRecovery_home_vip_click_recover");
                // A non-VIP user spends one free recover before the listener gets the item.
                if (!isVip){
                    //恢复一次成功,次数-1
                    int size = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_TIMES, size - 1);
                }
                if (mPicDetailCallBack != null){
                    //启动恢复
                    mPicDetailCallBack.onDetail(InnerImages.get(currentPosition));
                }
                // The dialog always closes after recover, whether or not a listener exists.
                dismiss();
            } else {
                goToVipPage(VipPopType.RESTORE);
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering on start and unregistering on stop means the bus events reach only a started
        // dialog.
        EventBusManager.getInstance().register(this);
        // Animates the row that matches pageType, the same one initView highlights.
        if (pageType == 2) {
            heartBeatAnimation.startAnimation(mDeleteItemView);
        } else {
            heartBeatAnimation.startAnimation(mRecoverItemView);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Unregisters before the animation stops, matching onStart's order.
        EventBusManager.getInstance().unregister(this);
        heartBeatAnimation.stopAnimation();
    }

    //在删除/恢复VIP页面观看视频回调判断
    @Subscriber(mode = ThreadMode.MAIN,tag = "safebox_video_success_message")
    public void onVideoSuccessEvent(MessageEvent event){
        // VIP state is refreshed first, so the icons update even when no count is spent. Types 2
        // and 3 spend FREE_RECOVER_TIMES or FREE_DELETE_TIMES.
        isShowVip();
        //这里做数量减一以及回调到界面上
        if (event != null && event.type == 2){
            //界面恢复
            int size = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
            // A recover count is spent only when the count is positive and a listener exists; for
            // example, 1 becomes 0, the item goes to onDetail, and the dialog closes.
            if (size > 0){
                if (mPicDetailCallBack != null){
                    mPicDetailCallBack.onDetail(InnerImages.get(currentPosition));
                    PrefsUtil.getInstance().putInt(PrefKeys.FREE_RECOVER_TIMES, size - 1);
                    dismiss();
                }
            }
        }else if (event != null && event.type == 3){
            //界面删除
            int delete = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            // Example: FREE_DELETE_TIMES 2 becomes 1, then the current item is deleted and the
            // list refreshed.
            if (delete > 0){
                PrefsUtil.getInstance().putInt(PrefKeys.FREE_DELETE_TIMES, delete - 1);
                startDelete();
                //刷新图片列表，实现联动效果
                reFreshData();
            }
        }

        // Types 8 and 9 repeat the recover and delete paths, but they use the EXTRA_ counters.
        if (event != null && event.type == 8){
            //界面恢复
            int size = PrefsUtil.getInstance().getInt(PrefKeys.EXTRA_FREE_RECOVER_TIMES, 0);
            // The EXTRA_FREE_RECOVER_TIMES count must be positive, and a listener must exist,
            // before one is spent and the item recovered.
            if (size > 0){
                if (mPicDetailCallBack != null){
                    mPicDetailCallBack.onDetail(InnerImages.get(currentPosition));
                    PrefsUtil.getInstance().putInt(PrefKeys.EXTRA_FREE_RECOVER_TIMES, size - 1);
                    dismiss();
                }
            }
        }else if (event != null && event.type == 9){
            //界面删除
            int delete = PrefsUtil.getInstance().getInt(PrefKeys.EXTRA_FREE_DELETE_TIMES, 0);
            // The EXTRA_FREE_DELETE_TIMES count must be positive before one is spent and the
            // current item deleted.
            if (delete > 0){
                PrefsUtil.getInstance().putInt(PrefKeys.EXTRA_FREE_DELETE_TIMES, delete - 1);
                startDelete();
                //刷新图片列表，实现联动效果
                reFreshData();
            }
        }
    }

    //在VIP试看一次/开通VIP后，回调关闭VIP页面或刷新
    @Subscriber(mode = ThreadMode.MAIN,tag = "safebox_vip_success_message")
    public void onVipSuccessEvent(MessageEvent event){
        // Only recomputes VIP state and refreshes the icons; pages already built keep their
        // watermark until the adapter is notified.
        isShowVip();
    }


    /**
     * Must follow show(), because rl_bottom, the title and the pager are found in initView.
     */
    public void setScanEnd(boolean scanEnd) {
        this.scanEnd = scanEnd;
        // Reveals the action bar and title and enables swiping, which initData disabled.
        rl_bottom.setVisibility(View.VISIBLE);
        mTv_photo_dialog_title_text.setVisibility(View.VISIBLE);
        mVp_photo_dialog.swipeDisabled = false;
    }


    /**
     * 刷新底部显示状态
     */
    private void updateVipStatusUI() {
        // A non-VIP user sees the VIP icon on the page's main action only when its free count is
        // 0; for example, on the delete page FREE_DELETE_TIMES 2 hides the icon. VIP users see no
        // icons.
        if (!isVip) {
            int safeShowSize = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            int recoverTime = PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);

            mSafeBoxVipIcon.setVisibility(View.GONE);
            if (pageType == 2) {
                //删除
                mDeleteVipIcon.setVisibility(safeShowSize > 0 ? View.GONE : View.VISIBLE);
                mRecoverVipIcon.setVisibility(View.GONE);
            } else {
                //恢复
                mDeleteVipIcon.setVisibility(View.GONE);
                mRecoverVipIcon.setVisibility(recoverTime > 0 ? View.GONE : View.VISIBLE);
            }
        } else {
            mDeleteVipIcon.setVisibility(View.GONE);
            mRecoverVipIcon.setVisibility(View.GONE);
            mSafeBoxVipIcon.setVisibility(View.GONE);
        }
        showTipsForUsesTimeStatus();

    }

    // Mark: 是否为VIP以及次数展示
    private void showTipsForUsesTimeStatus() {
        // The recover page changes no text here.
        if (pageType == 1) {
            PrefsUtil.getInstance().getInt(PrefKeys.FREE_RECOVER_TIMES, 0);
        } else if (pageType == 2) {
            int time = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
            // A positive delete count shows in the delete button label, for example 2 gives
            // "免费彻底删除2张".
            if (time > 0) {
                mDeleteTextView.setText("免费彻底删除" + time + "张");
            }
        }
    }


    //删除当前图片并关闭弹窗
    private void startDelete() {
        // Passes the current item to the listener, rebuilds the pages, and closes the dialog;
        // without a listener nothing happens.
        if (mPicDetailCallBack != null) {
            mPicDetailCallBack.delete(InnerImages.get(currentPosition));
            refreshAdapter();
            dismiss();
        }
    }


    /**
     * Read on each delete click, so it takes effect from the next click after it is set.
     */
    public void setShowDeleteDialog(boolean showDeleteDialog) {
        this.showDeleteDialog = showDeleteDialog;
    }

    /**
     * 获取图片的接口，
     */
    public interface PicImageSource {
         /**
          * When this returns true, the page shows getBitmap() and skips URI or file loading.
          */
         boolean hasBitmap();

         Bitmap getBitmap();
    }


}
