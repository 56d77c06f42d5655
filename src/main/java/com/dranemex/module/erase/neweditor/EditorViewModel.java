/*
 * Keeps the erase editor's state and turns widget callbacks into single-shot events that the
 * activity observes. initWithPath recycles the previous bitmaps, stores the path and size, then
 * posts a RepairSize followed by the decoded base image. Each retouch result arrives in
 * onBitmapAdded, which appends it to savedBitmaps (the undo stack, newest last), shows it and
 * updates undoCount. editUndo pops that stack back toward the base image and passes the shown
 * image to the retouch engine. The base image is held only through a weak reference and is decoded
 * again from imagePath when it is gone; saving writes the newest result, or the base image, on an
 * IO thread.
 */
package com.dranemex.module.erase.neweditor;

import android.annotation.SuppressLint;
import android.app.Application;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;

import androidx.databinding.ObservableField;

import retouch.engine.core.edit.manager.RetouchManager;

import com.blankj.utilcode.util.ToastUtils;
import com.jess.arms.integration.EventBusManager;
import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.module.erase.bean.EntranceEntity;
import com.dranemex.module.erase.editor.EditorStateFactory;
import com.dranemex.module.erase.utils.EraseBitmapUtil;
import com.dranemex.module.erase.utils.RepairSize;
import com.dranemex.module.photoeditor.BrushViewListener;
import com.dranemex.module.photoeditor.DrawingView;
import com.dranemex.module.widget.BottomSheetGalleryLayout;
import com.dranemex.module.widget.EditBackView;
import com.dranemex.module.widget.EditUndoView;
import com.dranemex.module.widget.EditorBottom;
import com.dranemex.module.widget.ZoomLayout;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.LogUtils;
import com.open.umeng.push.UMengAgent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.Subscriber;
import org.simple.eventbus.ThreadMode;

import timber.log.Timber;

public class EditorViewModel extends BaseViewModel implements BrushViewListener,
        RetouchManager.RetouchCallback,
        ZoomLayout.ZoomLayoutScaleListener,
        EditUndoView.OnEditUndoListener,
        EditorBottom.OnEditorBottomListener,
        BottomSheetGalleryLayout.OnBottomSheetListener,
        EditBackView.OnEditBackListener {

    /**
     * These values are stored in repairMode and posted on repairModeLiveData, and the activity
     * compares them against 0.
     */
    private static final int ERASE_PAINT_MODE = 0;
    private static final int ERASE_LASSO_MODE = 1;

    /**
     * Lets startProcessing run only while false. The activity sets it back to false when a result
     * is shown.
     */
    public ObservableField<Boolean> processing = new ObservableField<>(false);
    /**
     * While true the bottom panel takes no input (an animation runs that it must wait for).
     */
    public ObservableField<Boolean> animating = new ObservableField<>(false);

    /**
     * These fields expose this view model to the layout's data binding as each widget's listener.
     */
    public ObservableField<BrushViewListener> photoEditorListener = new ObservableField<>(this);
    public ObservableField<EditorBottom.OnEditorBottomListener> bottomListener = new ObservableField<>(this);
    public ObservableField<EditUndoView.OnEditUndoListener> undoListener = new ObservableField<>(this);
    public ObservableField<ZoomLayout.ZoomLayoutScaleListener> zoomListener = new ObservableField<>(this);
    /**
     * 当前打开的图片
     */
    private String imagePath;
    /**
     * 入口实体类
     */
    private EntranceEntity entrance;

    /**
     * 当前的一级缓存的底图
     */
    public WeakReference<Bitmap> cachedBitmap = new WeakReference<>(null);

    /**
     * Passed to the image view with each shown bitmap. It is true only while the first image of a
     * path is loading, and every result, undo or compare release sets it to false.
     */
    public boolean repairing;
    /**
     * 显示的图片
     */
    public SingleLiveEvent<Bitmap> bitmapLiveData = new SingleLiveEvent<>();

    /**
     *  修复图片的参数
     */
    public SingleLiveEvent<RepairSize> repairParamsLiveData = new SingleLiveEvent<>();
    /**
     * 放行当前触摸事件
     */
    public SingleLiveEvent<MotionEvent> touchEventLiveData = new SingleLiveEvent<>();
    /**
     * 提交当前修复结果
     */
    public SingleLiveEvent<Boolean> stopDrawingLiveData = new SingleLiveEvent<>();
    /**
     * 二级缓存的底图
     */
    public ObservableField<List<Bitmap>> savedBitmaps = new ObservableField(new ArrayList<>());
    /**
     * 可撤销的步骤数目
     */
    public ObservableField<Integer> undoCount = new ObservableField(0);
    /**
     * 加载图片时传入的尺寸参数
     */
    private int sampleSize;
    /**
     * 当前的消除类型，laso、画笔
     */
    public int repairMode = 0;
    /**
     * 切换笔刷
     */
    public SingleLiveEvent<Integer> repairModeLiveData = new SingleLiveEvent<>();
    /**
     * 改变画笔大小
     */
    public SingleLiveEvent<Float> paintSizeLiveData = new SingleLiveEvent<>();

    /**
     * Posted when repair progress changes, which makes the activity hide the brush ring in brush
     * mode.
     */
    public SingleLiveEvent<Boolean> repairProgressLiveData = new SingleLiveEvent<>();
    /**
     * 底部相册弹出
     */
    public SingleLiveEvent<Boolean> galleryLiveData = new SingleLiveEvent<>();
    /**
     * 底部相册的点击事件
     */
    public ObservableField<BottomSheetGalleryLayout.OnBottomSheetListener> bottomSheetListener = new ObservableField<>(this);
    /**
     * 是否正在保存
     */
    public ObservableField<Boolean> savingFlag = new ObservableField<>();
    /**
     * 保存等待
     */
    private boolean pendingSave;

    /**
     * 是否已选择过一次修复类型
     */
    private boolean hasRepaired;
    /**
     * 放大比例监听
     */
    public SingleLiveEvent<Float> scaleLiveData = new SingleLiveEvent<>();
    /**
     * 触摸结束
     */
    public SingleLiveEvent<MotionEvent> touchUpLiveData = new SingleLiveEvent<>();
    /**
     * 移动
     */
    public SingleLiveEvent<Boolean> moveLiveData = new SingleLiveEvent<>();
    /**
     * 单指抬起
     */
    public SingleLiveEvent<Boolean> singleUpLiveData = new SingleLiveEvent<>();
    /**
     * 图片路径是否为空
     */
    public ObservableField<Boolean> emptyPathFlag = new ObservableField<>();

    /**
     * Carries the bottom sheet's expanded state, which the activity uses to switch immersive mode.
     */
    public SingleLiveEvent<Boolean> bottomSheetStateLiveData = new SingleLiveEvent<>();
    /**
     * 退出确认框
     */
    public SingleLiveEvent<Boolean> exitConfirmLiveData = new SingleLiveEvent<>();

    public ObservableField<EditBackView.OnEditBackListener> backListener = new ObservableField<>(this);
    public ObservableField<Boolean> showExitDialog = new ObservableField<>(false);

    public EditorViewModel(Application application) {
        super(application);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registration is what lets the tagged openRepair subscriber receive posts. onDestroy
        // undoes it.
        EventBusManager.getInstance().register(EditorViewModel.this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusManager.getInstance().unregister(EditorViewModel.this);
    }

    /**
     * Tagged with the same string that notifyUndoCount passes to EventBusManager.post, so every undo-count
     * update reaches onRepairClosed on the main thread.
     */
    @Subscriber(mode = ThreadMode.MAIN, tag = "erase_editorviewmodel_openrepair")
    public void openRepair(EntranceEntity lastEntrance) {
        onRepairClosed();
    }

    /**
     * Closes the exit dialog flag, and runs a deferred save only when pendingSave is set, clearing
     * the flag first so the save runs once.
     */
    public void onRepairClosed() {
        showExitDialog.set(false);
        if (pendingSave) {
            pendingSave = false;
            saveImage();
        }
    }

    /**
     * Recycles the newest saved bitmap but leaves it in the list, so the caller must remove it
     * afterwards, as editUndo does.
     */
    public void deleteLastSavedBitmap() {
        if (savedBitmaps.get().size() > 0) {
            EraseBitmapUtil.recycleBitmap(savedBitmaps.get().get(savedBitmaps.get().size() - 1));
        }
    }

    @Override
    public void bottomSheetState(boolean expanded, boolean fromUser) {
        // Sends the expanded state to the activity. Analytics events are logged only for changes
        // the user made.
        bottomSheetStateLiveData.postValue(expanded);
        if (fromUser) {
            if (expanded) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_qp_click");
            } else {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_qpsx_click");
            }
        }
    }

    @Override
    public void onTouch(MotionEvent event) {
        LogUtils.debug(LogUtils.TAG, "PictureEditViewModel-onBushTouch-1680-","bushTouch",System.currentTimeMillis());
        // Sends brush touches to the activity, which forwards them to the magnifier.
        touchEventLiveData.postValue(event);
    }

    @Override
    public void onDrawingViewReady(DrawingView drawingView) {

    }

    @Override
    public void onStopDrawing() {
        LogUtils.debug(LogUtils.TAG, "PictureEditViewModel-onStopDrawing-1630-", "the touch is twitch",System.currentTimeMillis());
        stopDrawingLiveData.postValue(true);
    }

    @Override
    public void onBitmapAdded(Bitmap bitmap) {
        // Each engine result is appended to the end of the list, so the list order is the undo
        // order. The undo count is updated after the result is shown.
        savedBitmaps.get().add(bitmap);
        setRepairing(false);
        bitmapLiveData.postValue(bitmap);
        notifyUndoCount();
    }

    @Override
    public void onDrawingClear() {

    }

    /**
     * 设置入口实例
     */
    public void setEntrance(EntranceEntity entrance) {
        this.entrance = entrance;
    }

    public void setRepairing(boolean repairing) {
        this.repairing = repairing;
    }

    /**
     * 更新可撤销步骤数
     */
    public void notifyUndoCount() {
        // The post reaches openRepair and so onRepairClosed. The undo count is then set to the
        // stack size.
        EventBusManager.getInstance().post(new EntranceEntity(), "erase_editorviewmodel_openrepair");
        undoCount.set(savedBitmaps.get().size());
    }

    @Override
    public void onScale(float scale) {
        scaleLiveData.postValue(scale);
    }

    @Override
    public void touchUp(int pointerCount, MotionEvent event) {
        touchUpLiveData.postValue(event);
    }

    @Override
    public void onMove() {
        moveLiveData.postValue(true);
    }

    @Override
    public void singleUp() {
        singleUpLiveData.postValue(true);
    }


    @Override
    public void editBack() {
        onBackPressed();
    }

    public void onBackPressed() {
        // Asks for confirmation only when at least one result exists. With no edits, the editor
        // closes at once.
        if (savedBitmaps.get().size() > 0) {
            exitConfirmLiveData.postValue(true);
        } else {
            finish();
        }
    }

    @Override
    public void reEditUndo() {

    }

    @Override
    public void editCompareCancel() {
        // When compare is released, shows the newest result again. With no results the shown
        // bitmap stays as it is.
        if (savedBitmaps.get().size() > 0) {
            setRepairing(false);
            bitmapLiveData.postValue(savedBitmaps.get().get(savedBitmaps.get().size() - 1));
        }
    }

    @Override
    public void editCompareDown() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_xgdb_click");
        // While compare is held down, shows the base image decoded from imagePath.
        bitmapLiveData.postValue(getLocalBitmap());
    }

    @Override
    public void editUndo() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_cx_click");
        // When the previous entry is a usable bitmap, the newest entry is recycled and popped, and
        // the previous one is shown. For example, with [A, B], B is removed and A is shown.
        // Otherwise the newest entry is recycled, the stack is cleared and the base image is
        // shown.
        Bitmap oriLastBitmap = EraseBitmapUtil.getPreviousBitmap(savedBitmaps.get());
        Bitmap lastBitmap;
        if (EraseBitmapUtil.isAvailable(oriLastBitmap)) {
            //选择了修复后的结果
            lastBitmap = oriLastBitmap;
            deleteLastSavedBitmap();
            savedBitmaps.get().remove(savedBitmaps.get().size() - 1);
        } else {
            //选择了原图
            lastBitmap = getLocalBitmap();
            deleteLastSavedBitmap();
            savedBitmaps.get().clear();
        }
        setRepairing(false);
        bitmapLiveData.postValue(lastBitmap);
        notifyUndoCount();
        //同步RetouchManager的底图
        RetouchManager.getInstance().updateBitmap(lastBitmap);
    }

    @Override
    public void selectedPicture(String path) {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccb_tpxz_click");
        Timber.tag("devuser").d("EditorViewModel=selectedPicture==" + path);
        // An empty path is ignored. Otherwise the undo stack is emptied, the count is updated, and
        // the new picture loads with the current sampleSize.
        if (!TextUtils.isEmpty(path)) {
            savedBitmaps.get().clear();
            notifyUndoCount();
            initWithPath(path, sampleSize);
        }
    }

    @Override
    public void pickGallery() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_cxtp_click");
        galleryLiveData.postValue(true);
    }

    @Override
    public void repairPaintSize(float paintSize, boolean canceled) {
        paintSizeLiveData.postValue(paintSize);
    }

    @Override
    public void repairType(String name) {
        LogUtils.debug(LogUtils.TAG, "EditorViewModel-repairType-477-", "name",name);
        // An empty name or the literal brush label selects paint mode, and any other name selects
        // lasso.
        if (TextUtils.isEmpty(name) || name.equals("画笔擦除")) {
            repairMode = ERASE_PAINT_MODE;
        } else {
            repairMode = ERASE_LASSO_MODE;
        }
        repairModeLiveData.postValue(repairMode);
        if (repairMode == ERASE_LASSO_MODE) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_ts_click");
        } else {
            // The brush analytics event is skipped on the first selection, which hasRepaired
            // marks.
            if (hasRepaired) {
                UMengAgent.onEvent(CommonApplication.getAppContext(), "ccbbjy_hbcc_click");
            }
        }
        hasRepaired = true;
    }
    @Override
    public void repairProgressChanged() {
        repairProgressLiveData.postValue(true);
    }

    @Override
    public void saveVipPicture() {
        UMengAgent.onEvent(CommonApplication.getAppContext(), "ccb_yxjan_click");
    }

    @Override
    public void savePicture() {
        saveImage();
    }

    public void startProcessing() {
        // Starts the engine only when no retouch is running, so strokes made during processing do
        // not start a second run.
        if (!processing.get()) {
            processing.set(true);
            RetouchManager.getInstance().startRetouch();
        }
    }

    /**
     * 保存图片
     */
    @SuppressLint("CheckResult")
    public void saveImage() {
        // savingFlag is set before the background work starts and cleared in both the success and
        // error handlers.
        savingFlag.set(true);
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    encodeAndSave(emitter);
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSaveSuccess, this::onSaveError);
    }

    private void onSaveSuccess(String path) throws Exception {
        savingFlag.set(false);
        ToastUtils.showShort("图片已保存，请移步相册中查看");
        finish();

    }

    private void onSaveError(Throwable throwable) throws Exception {
        savingFlag.set(false);
    }

    private void encodeAndSave(ObservableEmitter<String> emitter) throws Exception {
        // Saves the newest result when one exists, and the base image otherwise.
        Bitmap bitmap = savedBitmaps.get().size() > 0 ? EraseBitmapUtil.getLastBitmap(savedBitmaps.get()) : getLocalBitmap();
        String path = EraseBitmapUtil.saveToAlbum(CommonApplication.getAppContext(), bitmap);
        emitter.onNext(path);
    }

    public Bitmap getLocalBitmap() {
        Timber.tag("devuser").d("EditorViewModel  getLocalBitmap = " + imagePath);
        // Decodes again whenever the weak reference was cleared or its bitmap is not usable, for
        // example after initWithPath recycled it.
        if (cachedBitmap == null || !EraseBitmapUtil.isAvailable(cachedBitmap.get())) {
            Bitmap bitmap = EraseBitmapUtil.decodeBitmap(imagePath, sampleSize);
            cachedBitmap = new WeakReference<>(bitmap);
        }
        return cachedBitmap.get();
    }

    public void initWithPath(String path, int sampleSize) {
        // The size is stored even for an empty path, so selectedPicture can reuse it later.
        this.sampleSize = sampleSize;
        if (TextUtils.isEmpty(path)) {
            emptyPathFlag.set(true);
            return;
        }
        emptyPathFlag.set(false);
        // Recycles the previous base image and all saved results before the new path replaces
        // them.
        if (cachedBitmap != null) {
            EraseBitmapUtil.recycleBitmap(cachedBitmap.get());
        }
        if (savedBitmaps.get() != null && savedBitmaps.get().size() > 0) {
            EraseBitmapUtil.recycleBitmaps(savedBitmaps.get());
            savedBitmaps.get().clear();
        }
        this.imagePath = path;
        Timber.tag("devuser").d("EditorViewModel=init==" + imagePath);
        loadInitialImage();
    }

    private void loadInitialImage() {
        // Posts the size before the bitmap, so initRepairParams can start the engine with
        // getLocalBitmap, which decodes the image here if it is not yet cached.
        setRepairing(true);
        repairParamsLiveData.postValue(EditorStateFactory.createRepairSize(imagePath, sampleSize));
        bitmapLiveData.postValue(getLocalBitmap());
    }
}
