/*
 * Runs the erase editor screen and turns the view model's single-shot events into view updates.
 * Once the zoom container has been laid out, it hands the entrance to the view model. The view
 * model then posts a repair size and a bitmap back, and each observer in initViewObservable calls
 * a private handler. These handlers resize the drawing view, build or rescale the brush, restart
 * the native retouch engine, or switch the brush and system bars on and off. Brush size is always
 * divided by the zoom layout's current zoom, so zoom, mode and size events all recompute it.
 */
package com.dranemex.module.erase.neweditor;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.prilaren.hotdl.gleffect.jni.RetouchJniUtil;
import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.module.erase.BR;
import com.dranemex.module.erase.R;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.databinding.ActivityEditorBinding;
import com.dranemex.module.erase.utils.EraseBitmapUtil;
import com.dranemex.module.erase.utils.RepairSize;
import com.dranemex.module.erase.utils.TwoBottomDialog;
import com.dranemex.module.photoeditor.shape.ShapeBuilder;
import com.dranemex.module.photoeditor.shape.ShapeType;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.BarHide;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.utils.DeviceUtils;

import retouch.engine.core.edit.manager.RetouchManager;
import timber.log.Timber;

/**
 * 消除界面
 */
@Route(path = "/erase/EditorActivity")
public class EditorActivity extends BaseActivity<ActivityEditorBinding, EditorViewModel> implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * 保存入口实体类
     */
    private EntranceEntity entranceEntity;


    /**
     * Returns the zoom layout's top edge on screen minus 40dp, or 0 while no binding exists. For
     * example, a top of 300px at density 3 gives 300 - 120 = 180. onGlobalLayout passes this value
     * as the second argument of initWithPath.
     */
    private int getViewTopOnScreen() {
        if (binding != null) {
            int[] initLocation = new int[2];
            binding.zoomLayout.getLocationOnScreen(initLocation);
            return initLocation[1] - DisplayUtil.dip2px(EditorActivity.this, 40f);
        }

        return 0;
    }

    /**
     * 画笔形状参数
     */
    private ShapeBuilder brushBuilder;

    /**
     * 初始化修复参数
     */
    private void initRepairParams(RepairSize needEditorBitmap) {
        try {
            // Sizes the drawing overlay to the width and height of the repair size, so the overlay
            // has the same dimensions as the image being edited.
            ViewGroup.LayoutParams svParams = binding.drawingView.getLayoutParams();
            svParams.width = needEditorBitmap.getWidth();
            svParams.height = needEditorBitmap.getHeight();
            binding.drawingView.setLayoutParams(svParams);
            // The brush is built once and given to the drawing view. Later calls, including calls
            // for a newly picked picture, only change its size and type.
            if (brushBuilder == null) {
                brushBuilder = new ShapeBuilder()
                        .withShapeColor(getResources().getColor(R.color.public_pic_theme_color))
                        .withShapeSize(40.0F)
                        .withBrushSize(40.0F)
                        .withShapeType(ShapeType.BRUSH);
                binding.drawingView.setShapeBuilder(brushBuilder);
            }
            // Resets the zoom before any size is computed, because every size below is divided by
            // getmCurrentZoom and must not use the previous image's zoom.
            binding.zoomLayout.resetScale();
            // In brush mode (0), the stored paint ratio sets the size. In lasso mode, the stroke
            // is a fixed 10 divided by the zoom, so a zoom of 2 gives 5.
            if (viewModel.repairMode == 0) {
                updateBrushSize(brushBuilder.getPaintRatio());
            } else {
                brushBuilder.withShapeSize(10.0F
                        / binding.zoomLayout.getmCurrentZoom());
            }
            binding.repairRingView.scaleGone();
            // Releases the engine before it is set up again, so it does not keep state from the
            // previous image.
            RetouchManager.getInstance().release();
            Timber.tag("devuser").d("EditorActivity initRepairParams getLocalBitmap=== " + viewModel.getLocalBitmap());
            // The native init runs only when the library's LOADED flag is set. The manager init
            // below runs in either case.
            if (RetouchJniUtil.LOADED) {
                RetouchJniUtil.init(viewModel.getLocalBitmap().getWidth(), viewModel.getLocalBitmap().getHeight());
            }
            // Makes the view model the engine's callback, so retouch results come back through
            // onBitmapAdded.
            RetouchManager.getInstance().init(viewModel.getLocalBitmap(), binding.drawingView).setCallback(viewModel);
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * 保存当前修复的结果
     */
    private void onRepairSaveRequest(Boolean value) {
        // Asks the engine to process only when the drawing view has an undoable stroke. The brush
        // is shown again either way.
        if (binding.drawingView.canUndo()) {
            viewModel.startProcessing();
        }
        binding.drawingView.setBrushVisible(true);
    }
    /**
     * 移动时隐藏画笔
     */
    private void hideRepairBrush(Boolean value) {
        binding.drawingView.setBrushVisible(false);
    }
    /**
     * 单指抬起时显示画笔
     */
    private void showRepairBrush(Boolean value) {
        binding.drawingView.setBrushVisible(true);
    }
    /**
     * 切换沉浸模式
     */
    private void setImmersiveMode(Boolean immersive) {
        // Resets the bar builder first, so flags from the previous mode do not carry into the new
        // one.
        immersionBar.reset();
        if (immersive) {
            binding.editBackView.hide();
        } else {
            binding.editBackView.show();
        }
        // When immersive, the status bar is white, fits system windows and is shown. Otherwise it
        // is transparent and hidden. The back view is hidden in immersive mode and shown
        // otherwise.
        immersionBar.titleBar(R.id.v_tong_zhi_lan)
                .statusBarColor(immersive ? R.color.public_white : R.color.public_color_transparent)
                .statusBarDarkFont(true, 1)
                .fitsSystemWindows(immersive)
                .hideBar(immersive ? BarHide.FLAG_SHOW_BAR : BarHide.FLAG_HIDE_STATUS_BAR).init();
    }
    /**
     * 弹出放弃修复确认框
     */
    private void showGiveUpDialog(Boolean value) {
        // Confirming closes the editor without saving. Cancelling leaves the dialog's default
        // dismissal and keeps the edits.
        Dialog dialog = new TwoBottomDialog(EditorActivity.this)
                .setListener(new TwoBottomDialog.TwoBottomDialogListener() {
                    @Override
                    public void onCancel() {
                        // 继续修复，不做处理
                    }

                    @Override
                    public void onConfirm() {
                        finish();
                    }
                })
                .setContent(DeviceUtils.getString(getApplicationContext(), R.string.text_save_edit_picture_continue))
                .setConfirmText(DeviceUtils.getString(getApplicationContext(), R.string.text_edit_give_up))
                .setCancelText(DeviceUtils.getString(getApplicationContext(), R.string.text_edit_retouch));
        // The dialog gets its own bar setup under a tag, so its status bar colour is set apart
        // from the activity's immersionBar.
        ImmersionBar.with(EditorActivity.this, dialog, "twoBottomDialog").statusBarColor(R.color.public_color_F8F8FF).statusBarDarkFont(true, 0.2f).init();
        dialog.show();
    }

    /**
     * 事件透传
     */
    private void forwardTouch(MotionEvent event) {
        // Passes the raw event and the repair layout to the magnifier, so it can follow the finger
        // over the image.
        binding.magni.handleTouch(event, binding.repairLayout);
    }
    /**
     * 展示处理后的修复图片
     */
    private void showEditedBitmap(Bitmap bitmap) {
        // Clears the drawn strokes once a result arrives and resets processing. Without that
        // reset, startProcessing would refuse to start the next retouch.
        binding.drawingView.clearShapes();
        viewModel.processing.set(false);
        binding.iv.setImageBitmap(bitmap, viewModel.repairing);
    }
    /**
     * 改变修复模式
     */
    private void onRepairModeChanged(Integer mode) {
        // Ignored until initRepairParams has built the brush. Mode 0 goes back to the brush and
        // its ring, and any other mode switches to a lasso sized 10 divided by the zoom.
        if (brushBuilder != null) {
            if (mode.intValue() == 0) {
                brushBuilder.withShapeType(ShapeType.BRUSH);
                updateBrushSize(brushBuilder.getPaintRatio());
                binding.repairRingView.scaleGone();
            } else {
                brushBuilder.withShapeType(ShapeType.LASSO)
                        .withShapeSize(10.0F
                                / binding.zoomLayout.getmCurrentZoom());
            }
        }
    }
    /**
     * 改变画笔尺寸
     */
    private void onPaintSizeChanged(Float paintSize) {
        // Size changes apply only in brush mode. In lasso mode the slider value is dropped, and
        // the lasso keeps its fixed width.
        if (brushBuilder != null && viewModel.repairMode == 0) {
            updateBrushSize(paintSize.floatValue());
        }
    }
    /**
     * 隐藏修复进度提示
     */
    private void onRepairProgressHidden(Boolean value) {
        // The ring preview belongs to the brush, so it is hidden only in brush mode.
        if (viewModel.repairMode == 0) {
            binding.repairRingView.hide();
        }
    }

    private void expandBottomSheet(Boolean value) {
        binding.bottomSheetLayout.showExpanded();
    }
    /**
     * 触摸结束
     */
    private void onTouchUpRepair(MotionEvent event) {
        // Works like onRepairSaveRequest, but it first sends the lift event through
        // touchEventLiveData so the magnifier sees it. The event is forwarded only when there is a
        // stroke.
        if (binding.drawingView.canUndo()) {
            viewModel.touchEventLiveData.postValue(event);
            viewModel.startProcessing();
        }
        binding.drawingView.setBrushVisible(true);
    }
    /**
     * 缩放变化
     */
    private void onScaleFinished(Float scale) {
        // Hides the brush while zooming and recomputes its size against the new zoom, so it keeps
        // the same scale relative to the screen.
        if (brushBuilder != null) {
            binding.drawingView.setBrushVisible(false);
            if (brushBuilder != null) {
                if (viewModel.repairMode == 0) {
                    updateBrushSize(brushBuilder.getPaintRatio());
                } else {
                    brushBuilder.withShapeSize(10.0F
                            / binding.zoomLayout.getmCurrentZoom());
                }
            }
            binding.repairRingView.scaleGone();
        }
    }
    /**
     * 更新画笔尺寸
     */
    private void updateBrushSize(float size) {
        // The factor is (1 + size) / zoom. With size 0.5 and zoom 2, the ring scales by 0.75 and
        // the shape and brush sizes become 40 / 2 × 1.5 = 30. The ratio is stored so that later
        // zoom changes can reuse it.
        binding.repairRingView.scale((1 + size) / binding.zoomLayout.getmCurrentZoom());
        brushBuilder.setPaintRatio(size);
        brushBuilder.withShapeSize(40.0F / binding.zoomLayout.getmCurrentZoom() * (1 + size))
                .withBrushSize(40.0F / binding.zoomLayout.getmCurrentZoom() * (1 + size));
    }

    @Override
    public int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_editor;
    }

    @Override
    public void initData() {
        super.initData();
        /**
         * 设置沉浸
         */
        immersionBar.titleBar(R.id.v_tong_zhi_lan)
                .statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 1)
                .hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();

        // On API 28 and later, the window extends into the display cutout along the short edges.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            //适配刘海屏
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        }
        getWindow().setAttributes(lp);

        // A fresh entity is created here, and its path is what onGlobalLayout later passes to the
        // view model.
        entranceEntity = new EntranceEntity();

        // Loading waits until first layout, because the zoom layout's position on screen is needed
        // for getViewTopOnScreen.
        binding.zoomLayout.getViewTreeObserver().addOnGlobalLayoutListener(this);
        binding.repairRingView.show();
        binding.bottomSheetLayout.loadClassify(this);
    }

    @Override
    public int getVariableId() {
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        /**
         * 初始化修复参数
         */
        viewModel.repairParamsLiveData.observe(this, needEditorBitmap -> {
            initRepairParams(needEditorBitmap);
        });
        /**
         * 停止绘制时提交修复
         */
        viewModel.stopDrawingLiveData.observe(this, value -> {
            onRepairSaveRequest(value);
        });
        /**
         * 透传触摸事件
         */
        viewModel.touchEventLiveData.observe(this, event -> {
            forwardTouch(event);
        });
        /**
         * 修复结果输出
         */
        viewModel.bitmapLiveData.observe(this, bitmap -> {
            showEditedBitmap(bitmap);
        });
        /**
         * 改变修复模式，画笔或者套索
         */
        viewModel.repairModeLiveData.observe(this, mode -> {
            onRepairModeChanged(mode);
        });
        /**
         * 改变画笔尺寸
         */
        viewModel.paintSizeLiveData.observe(this, paintSize -> {
            onPaintSizeChanged(paintSize);
        });
        /**
         * 修复结束，隐藏进度
         */
        viewModel.repairProgressLiveData.observe(this, value -> {
            onRepairProgressHidden(value);
        });
        /**
         * 展开底部相册
         */
        viewModel.galleryLiveData.observe(this, value -> {
            expandBottomSheet(value);

        });
        /**
         * 触摸结束
         */
        viewModel.touchUpLiveData.observe(this, event -> {
            onTouchUpRepair(event);

        });
        /**
         * 缩放变化
         */
        viewModel.scaleLiveData.observe(this, scale -> {
            onScaleFinished(scale);
        });
        /**
         * 移动时隐藏画笔
         */
        viewModel.moveLiveData.observe(this, value -> {
            hideRepairBrush(value);
        });
        /**
         * 单指抬起时显示画笔
         */
        viewModel.singleUpLiveData.observe(this, value -> {
            showRepairBrush(value);
        });
        /**
         * 切换沉浸模式
         */
        viewModel.bottomSheetStateLiveData.observe(this, immersive -> {
            setImmersiveMode(immersive);
        });
        /**
         * 弹出放弃修复确认框
         */
        viewModel.exitConfirmLiveData.observe(this, value -> {
            showGiveUpDialog(value);
        });
    }

    @Override
    public void onBackPressed() {
        // Leaves the decision to the view model: it shows the give-up dialog when there are saved
        // results, and otherwise finishes.
        viewModel.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Views, bitmaps and the engine are released before super.onDestroy, while binding and
        // viewModel are still reachable.
        binding.iv.destroy();
        binding.repairRingView.onDestroy();
        EraseBitmapUtil.recycleBitmaps(viewModel.savedBitmaps.get());
        binding.magni.releaseBitmaps();
        RetouchManager.getInstance().release();
        if (immersionBar != null) {
            immersionBar.destroy();
        }
        binding.bottomSheetLayout.onDestroy();
        EraseBitmapUtil.recycleBitmap(viewModel.cachedBitmap.get());
        super.onDestroy();
    }

    @Override
    public void onGlobalLayout() {
        // Removes the listener first, so the loading below runs only on the first layout pass.
        binding.zoomLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        if (null != entranceEntity) {
            viewModel.setEntrance(entranceEntity);
            viewModel.initWithPath(entranceEntity.getPath(), getViewTopOnScreen());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forwards resume and stop to the bottom sheet, which loads the gallery.
        binding.bottomSheetLayout.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
        binding.bottomSheetLayout.onStop();
    }
}
