/*
 * Scans for recoverable pictures through PicRestoreDataManager and shows them in a four-column
 * grid, where the user can filter by date and size, select, preview, export or delete them.
 * initData fixes the call order: readIntentExtras sets scanMode, initViews binds the widgets and
 * filter popups, initRecyclerView creates the manager and adapter, and startRestore checks
 * permission and starts the scan. The manager reports back through the ScanCallback methods, and
 * each of them refreshes the grid, the count text and the button state. The adapter, the preview
 * dialog and the background deletion all work on the one list from getPicItems, so grid refreshes
 * and list edits mostly happen inside synchronized blocks on presenter.getLock(). isNormalMode and
 * isSelectable decide whether a click acts or falls through to the tip methods.
 */
package com.dranemex.module.picrestore;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.airbnb.lottie.LottieAnimationView;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.huawei.hms.videoeditor.ui.common.RxBus;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DisplayUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.ThreadTaskUtil;
import com.garmedex.armscomponent.commonsdk.utils.Utils;
import com.huawei.hms.videoeditor.ui.common.LottieLoader;
import com.dranemex.permissionsdk.sdk23permission.PermissionUtil;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import timber.log.Timber;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

@Route(path = "/restore/PicRestoreActivity")
public class PicRestoreActivity extends BaseActivity implements View.OnClickListener, PicRestoreDataManager.ScanCallback, PicDetailListener<PicItem> {
    /**
     * Built lazily on the first delete prompt and reused afterwards, so its callbacks are created
     * only once.
     */
    DeleteConfirmDialog deleteDialog;
    private RestoreLoadingView loadingView;
    private View statusBarView;
    private RelativeLayout headerLayout;
    /**
     * Replaced by a fresh dialog on every showPreviewDialog call rather than reused.
     */
    private PicDetailDialog<PicItem> previewDialog;
    RecyclerView recyclerView;
    PicRestoreAdapter adapter;
    FilterPopup dateFilterPopup;
    FilterPopup sizeFilterPopup;
    ImageView selectImage;
    ImageView selectImage2;
    TextView conditionText;
    TextView conditionText2;
    TextView numText;
    TextView numUnitText;
    TextView descText;
    TextView videoNoSupportText;
    /**
     * Holds the option text, not an index; applyFilter turns it back into an index by looking the
     * text up in timeOptions.
     */
    String timeCondition;
    String sizeCondition;
    private View lookExistButton;
    private View deleteButton;
    /**
     * Created in initRecyclerView, and almost every click handler and callback dereferences it, so
     * initRecyclerView has to run before any of them can fire.
     */
    PicRestoreDataManager presenter;
    private View finishLayout;
    ImageView vipLabel;
    CheckBox selectAllCheck;

    private View bottomButtonLayout;
    private View cleanTitleLayout;

    Button recoverButton;
    private LottieAnimationView scanAnim;
    TextView recoverButtonText;

    private TextView noPicText;
    private ExportProgressDialog<PicItem> exportDialog;
    /**
     * Preference key that limits the notice to one showing per install.
     */
    private String noticeShownKey = "restore_show_notice_text";

    /**
     * The flag is stored before the stub is inflated, so the notice appears at most once even if
     * this runs again later; it hides itself five seconds after it is shown.
     */
    private void showNoticeView() {

        if (PrefsUtil.getInstance().getBoolean(noticeShownKey, false)) {
            return;
        }
        PrefsUtil.getInstance().putBoolean(noticeShownKey, true);

        ViewStub viewStub = (ViewStub) findViewById(R.id.vs_notice);
        // An inflated ViewStub is removed from the hierarchy, so a repeat lookup returns null and
        // is skipped here.
        if (viewStub != null) {
            viewStub.inflate();
        }
        final View view = findViewById(R.id.rl_all);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(View.GONE);
            }
        }, 5000L);
    }


    /**
     * Set by startRestore; onResume starts a restore only when restorePending is true and this is
     * still false, so the restore never starts twice.
     */
    private boolean restoreStarted;
    private boolean restorePending;

    /**
     * The order matters: scanMode must be read before initRecyclerView passes it to the adapter,
     * and the views and the manager must exist before startRestore uses them.
     */
    @Override
    public void initData(@Nullable Bundle savedInstanceState) {
        readIntentExtras();
        initViews();
        initRecyclerView();
        startRestore();
    }

    /**
     * Filled in initViews; an option's position in the list plus one is the filter index sent to
     * the manager.
     */
    private ArrayList<String> timeOptions = new ArrayList<>();
    private ArrayList<String> sizeOptions = new ArrayList<>();

    /**
     * Registers for the bus event before checking permission, so a success event that arrives
     * while the permission request is open is still seen.
     */
    private void startRestore() {
        restoreStarted = true;
        // onRestoreSuccess records success and unsubscribes through unregister.
        RxBus.register("restore_success", (String msg) -> onRestoreSuccess(msg));
        checkPermissionAndLoad();
    }

    /**
     * Turns the chosen texts back into 1-based indices, e.g. the first time option gives 0 + 1 = 1
     * and the third size option gives 2 + 1 = 3; text not in the list gives -1 + 1 = 0.
     */
    private void applyFilter() {
        int sizeIndex = sizeOptions.indexOf(sizeCondition) + 1;
        int timeIndex = timeOptions.indexOf(timeCondition) + 1;
        presenter.setFilter(timeIndex, sizeIndex, false);
    }


    /**
     * When false, the grid cannot scroll and clicks go to showBusyTip or showNotReadyTip instead
     * of acting; onResume sets it back to true.
     */
    boolean isNormalMode = true;
    private long lastTouchTime = 0L;
    private long startTime = System.currentTimeMillis();
    /**
     * Defaults to 1 and is overwritten by the "pic_scan_mode" extra; Bundle.getInt yields 0 when
     * extras exist but lack that key.
     */
    private int scanMode = 1;

    /**
     * Scanning needs both the runtime permission and the stored "pic_file_permission" flag equal
     * to 1. Otherwise it asks with request code 20 and returns; onActivityResult stores the flag
     * for code 20 and calls this method again, so the scan begins only after the grant.
     */
    private void checkPermissionAndLoad() {
        boolean hasPermission = PermissionUtil.hasPermission(this);
        if (!hasPermission || PrefsUtil.getInstance().getInt("pic_file_permission", 0) != 1) {
            PermissionUtil.requestPermission(this, 20);
            return;
        }
        presenter.startScan(this,scanMode);
    }

    /**
     * Selection and filtering are refused while the manager is either scanning or loading, so the
     * user cannot change the list while it is being rebuilt.
     */
    private boolean isSelectable() {
        if (presenter.isScanning()) {
            return false;
        }
        if (presenter.isLoading()) {
            return false;
        }
        return true;
    }

    private void openHistory() {
        Utils.navigation("/restore/PicRestoreHistoryActivity");
    }

    private boolean restoreSucceeded;

    /**
     * Marks success and drops the bus registration made in startRestore.
     */
    private void onRestoreSuccess(String msg) throws Exception {
        restoreSucceeded = true;
        RxBus.unregister();
    }

    public void initRecyclerView() {
        // Each time the scan animation ends it is reloaded, which loops it, until onScanDataFinish
        // puts the finished label on the recover button.
        scanAnim.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (!recoverButtonText.getText().toString().equals("恢复到相册")){
                    LottieLoader.load(PicRestoreActivity.this, scanAnim, "pic_restore_scan.json");
                }
                super.onAnimationEnd(animation);
            }
        });
        // The adapter gets the manager's own list object, so the grid shows the manager's changes
        // after a notify, with no copying.
        presenter = new PicRestoreDataManager();
        presenter.setScanCallback(this);
        adapter = new PicRestoreAdapter(R.layout.restore_item_pic_restore, this, presenter.getPicItems(), isNormalMode, scanMode);

        int gridSpace = DisplayUtil.dip2px(this, 8);
        GridSpaceItemDecoration decoration = new GridSpaceItemDecoration(gridSpace);
        // Four columns; vertical scrolling is turned off while the mode is not normal or the
        // manager is loading.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollVertically() {
                return isNormalMode && !presenter.isLoading();
            }
        };

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(decoration);
        recyclerView.setAdapter(adapter);
        // Zero durations and no change animations make the frequent notifyDataSetChanged calls
        // during a scan redraw items in place rather than animate them.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter.addChildClickViewIds(R.id.rl_item_box);
        // Toggling happens under the manager lock, so the position refers to the same list state
        // that the notify then redraws.
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.rl_item_box) {
                    // The log reads the item at this position before the selectable check, so it
                    // runs even for clicks that are then ignored.
                    Timber.tag("orvin").d(" onItemChildClick position " + position + " file path " + ((PicItem) presenter.getPicItems().get(position)).getFilePath());
                    if (!isSelectable()) {
                        return;
                    }
                    if (isNormalMode) {
                        synchronized (presenter.getLock()) {
                            presenter.toggleSelection(position);
                            PicRestoreActivity.this.adapter.notifyItemChanged(position);
                        }
                    } else {
                        showBusyTip();
                    }
                }
            }
        });

        // Only records lastTouchTime, at most once per second, while the mode is not normal; it
        // returns false, so touches are never taken from the grid.
        recyclerView.addOnItemTouchListener(new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                if (!isNormalMode) {
                    if (System.currentTimeMillis() - lastTouchTime > 1000L) {
                        lastTouchTime = System.currentTimeMillis();
                    }
                }
                return false;
            }

            @Override
            public void onTouchEvent(RecyclerView rv, MotionEvent e) {


            }

            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

            }
        });

        // A tap on the item itself, as opposed to its rl_item_box child, opens the preview.
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (isNormalMode) {
                    showPreviewDialog(position);
                } else {
                    showBusyTip();
                }
            }
        });

        // Adds a blank footer 70 dp tall below the last grid row.
        View top = new View(this);
        int topHeight = DisplayUtil.dip2px(this, 70);
        LinearLayout.LayoutParams topParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, topHeight);
        top.setLayoutParams(topParam);
        adapter.addFooterView(top);
        // Neither header nor footer is shown while the list is empty.
        adapter.setHeaderWithEmptyEnable(false);
        adapter.setFooterWithEmptyEnable(false);
        if (!isNormalMode) {
            bottomButtonLayout.setVisibility(View.GONE);
        }
    }

    private void showBusyTip() {
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        // Sets up the status bar styling and returns the layout that the base activity inflates.
        ImmersionBar.with(this).fitsSystemWindows(true).statusBarColor(R.color.public_color_00A8FF).statusBarDarkFont(true, 0.2f).init();
        return R.layout.restore_activity_picrestore;
    }

    public void initViews() {
        selectImage = findViewById(R.id.select_img);
        finishLayout = findViewById(R.id.rl_finish);
        lookExistButton = findViewById(R.id.tv_look_exist);
        lookExistButton.setOnClickListener(this);
        deleteButton = findViewById(R.id.rl_delete);
        deleteButton.setOnClickListener(this);
        statusBarView = findViewById(R.id.v_statusbar);
        loadingView = findViewById(R.id.loading);

        recyclerView = findViewById(R.id.list_view);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        selectImage = findViewById(R.id.select_img);
        selectImage2 = findViewById(R.id.select_img2);
        conditionText = findViewById(R.id.select_condition_tv);
        conditionText2 = findViewById(R.id.select_condition_tv2);
        scanAnim = findViewById(R.id.scan_anim);


        selectImage.setOnClickListener(this);
        conditionText.setOnClickListener(this);
        selectImage2.setOnClickListener(this);
        conditionText2.setOnClickListener(this);
        // The starting conditions are the first option of each list, the same defaults the popups
        // are created with.
        timeCondition = getString(R.string.restore_condition_time_all);
        sizeCondition = getString(R.string.restore_condition_all);

        // The order here fixes the filter indices: the "all" entry is index 1 and the later
        // entries follow as 2, 3 and 4.
        timeOptions.add(getString(R.string.restore_condition_time_all));
        timeOptions.add(getString(R.string.restore_condition_time_oneyear));
        timeOptions.add(getString(R.string.restore_condition_time_twoyear));
        timeOptions.add(getString(R.string.restore_condition_time_threeyear));

        sizeOptions.add(getString(R.string.restore_condition_all));
        sizeOptions.add(getString(R.string.restore_condition_size_in_500));
        sizeOptions.add(getString(R.string.restore_condition_size_out_500));


        dateFilterPopup = new FilterPopup(this, timeOptions, timeOptions.get(0));
        // A choice stores the new text, re-filters right away and updates the label and popup;
        // dismissing without a choice only resets the arrow.
        dateFilterPopup.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener() {
            @Override
            public void onSelect(int position) {
                selectImage.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
                timeCondition = timeOptions.get(position);
                applyFilter();
                conditionText.setText(timeCondition);
                dateFilterPopup.setSelectedText(timeCondition);

            }

            @Override
            public void onDismiss() {
                selectImage.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));

            }
        });

        sizeFilterPopup = new FilterPopup(this, sizeOptions, sizeOptions.get(0));
        sizeFilterPopup.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener() {
            @Override
            public void onSelect(int position) {
                // Any exception from a size choice is printed and swallowed, which leaves the
                // condition possibly updated without the label.
                try {
                    selectImage2.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
                    sizeCondition = sizeOptions.get(position);
                    applyFilter();
                    conditionText2.setText(sizeCondition);

                    sizeFilterPopup.setSelectedText(sizeCondition);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onDismiss() {
                selectImage2.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_down));
            }
        });
        numText = findViewById(R.id.tv_num);
        numUnitText = findViewById(R.id.tv_num_unit);
        descText = findViewById(R.id.tv_desc);
        videoNoSupportText = findViewById(R.id.tv_video_no_support);
        findViewById(R.id.back).setOnClickListener(this);
        recoverButton = findViewById(R.id.btn_fastclean_recover_pic);
        recoverButton.setOnClickListener(this);

        recoverButtonText = findViewById(R.id.tv_btn_text_recover_pic);
        vipLabel = findViewById(R.id.img_vip_label);
        selectAllCheck = findViewById(R.id.uninstall_select_all_check);
        findViewById(R.id.uninstall_select_all_llyt).setOnClickListener(this);
        noPicText = findViewById(R.id.tv_no_pic);
        cleanTitleLayout = findViewById(R.id.clean_title_rylt);
        bottomButtonLayout = findViewById(R.id.rl_buttom_button);

        headerLayout = findViewById(R.id.rl_header);

        // Extend the header by the status bar height once the layout is known.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int hhh = statusBarView.getHeight();
                ViewGroup.LayoutParams p = headerLayout.getLayoutParams();
                // Adds to the height already set in the layout rather than replacing it.
                p.height += hhh;
                headerLayout.setLayoutParams(p);
            }
        });
    }

    /**
     * Code 99 with result 80 shows the one-time notice; code 20 is the answer to the permission
     * request made in checkPermissionAndLoad.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 99) {
            if (resultCode == 80) {
                showNoticeView();

            }
        } else if (requestCode == 20) {
            // A null data intent means nothing was granted, so the flag stays unset and no scan
            // starts.
            if (data != null) {
                if (Build.VERSION.SDK_INT >= 19) {
                    Uri uri = data.getData();
                    // Only the read and write grant bits of the returned intent are kept, which is
                    // what takePersistableUriPermission accepts.
                    final int takeFlags = data.getFlags() & (Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                    getContentResolver().takePersistableUriPermission(uri, takeFlags);
                }
                // Stores the flag that checkPermissionAndLoad requires, then retries so that the
                // scan starts now.
                PrefsUtil.getInstance().putInt("pic_file_permission", 1);
                checkPermissionAndLoad();
            }
        }
    }

    /**
     * Routes each clickable view by id; the filter and select-all branches also require
     * isSelectable, while history, recover and delete depend only on the mode.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_look_exist) {
            if (isNormalMode) {
                openHistory();
            } else {
                showNotReadyTip();
            }

        } else if (id == R.id.select_img || id == R.id.select_condition_tv) {
            if (!isSelectable()) {
                return;
            }
            if (isNormalMode) {
                selectImage.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                dateFilterPopup.showAsDropDown(conditionText);
            } else {
                showBusyTip();
            }

        } else if (id == R.id.select_img2 || id == R.id.select_condition_tv2) {
            if (!isSelectable()) {
                return;
            }
            if (isNormalMode) {
                selectImage2.setImageDrawable(getResources().getDrawable(R.drawable.restore_arrow_up));
                sizeFilterPopup.showAsDropDown(conditionText2);
            } else {
                showBusyTip();
            }
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.btn_fastclean_recover_pic) {
            if (isNormalMode) {
                recoverPics();
            } else {
                showNotReadyTip();
            }
        } else if (id == R.id.uninstall_select_all_llyt) {
            if (!isSelectable()) {
                return;
            }
            if (isNormalMode) {
                presenter.toggleSelectAll();
            } else {
                showBusyTip();
            }
        } else if (id == R.id.rl_delete) {
            if (isNormalMode) {
                showDeletePrompt();
            } else {
                showNotReadyTip();
            }
        }
    }


    private void showNotReadyTip() {
    }


    /**
     * Previewing is refused until the scan stops. The dialog gets the whole shared list and the
     * tapped position, and it is told the scan has ended when the recover button shows the
     * finished label set by onScanDataFinish.
     */
    private void showPreviewDialog(int position) {
        if (presenter.isScanning()) {
            Toast.makeText(this, "扫描完成才能查看", Toast.LENGTH_SHORT).show();
            return;
        }
        if (previewDialog != null) {
            previewDialog = null;
        }
        // Building and showing happen under the manager lock, so the list cannot change between
        // the dialog reading it and the position being used.
        synchronized (presenter.getLock()) {
            previewDialog = new PicDetailDialog<>(this, this);
            previewDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });
            previewDialog.setShowDeleteDialog(true);
            previewDialog.show(presenter.getPicItems(), position, 1, "");
            if (recoverButtonText.getText().toString().equals("恢复到相册")) {
                previewDialog.setScanEnd(true);
            }
        }
    }


    /**
     * Nothing is offered for deletion when no pictures come back from queryPics.
     */
    private void showDeletePrompt() {
        presenter.queryPics(new PicRestoreDataManager.ScanResultListener() {
            @Override
            public void onScanResult(List<PicItem> pics) {
                if (pics == null || pics.size() == 0) {
                    ToastUtils.showShort("还未选择照片");
                    return;
                }
                // The dialog is built on the first prompt and reused; the isShowing check keeps a
                // second tap from showing it twice.
                if (deleteDialog == null) {
                    deleteDialog = new DeleteConfirmDialog(PicRestoreActivity.this, new ActionCallback() {
                        @Override
                        public void onDismiss(Object obj) {
                            // Every close of the dialog posts a full grid
                            // refresh.
                            if (recyclerView != null && adapter != null && !isFinishing()) {
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        adapter.notifyDataSetChanged();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onConfirm(Object obj) {
                            // Confirmation does not reuse this result: deleteSelectedPics queries
                            // the manager again.
                            deleteSelectedPics();
                        }

                        @Override
                        public void onCancel(Object obj) {

                        }
                    });
                }
                if (!deleteDialog.isShowing()) {
                    deleteDialog.show();
                }
            }
        });

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.stopScan();
            presenter.reset();
        }

        if (loadingView != null) {
            loadingView.stopAnimation();
            loadingView = null;
        }
        if (scanAnim != null) {
            scanAnim.cancelAnimation();
            scanAnim = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isNormalMode) {
            isNormalMode = true;
            synchronized (presenter.getLock()) {

                refreshAdapter();
            }

        }

        if (restorePending && !restoreStarted) {
            startRestore();
        }
    }

    @Override
    public void setupActivityComponent(@NonNull AppComponent appComponent) {

    }

    @Override
    @UiThread
    public void onCheckDataChange() {
        if (isFinishing()) {
            return;
        }
        numText.setText("" + presenter.getPicItems().size());
        synchronized (presenter.getLock()) {

            refreshAdapter();
        }
        updateButtonState();

    }

    @Override
    @UiThread
    public void onScanStep() {
        // Unlike the other callbacks, the grid is refreshed before the finishing check, and the
        // loading view is hidden as soon as the first item arrives.
        refreshAdapter();
        if (isFinishing()) {
            return;
        }
        numText.setText("" + presenter.getPicItems().size());
        if (presenter.getPicItems().size() > 0) {
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    @UiThread
    public void onFilterFinish() {

        if (isFinishing()) {
            return;
        }
        numText.setText("" + presenter.getPicItems().size());
        synchronized (presenter.getLock()) {

            refreshAdapter();
        }
        numText.setVisibility(View.VISIBLE);
        numUnitText.setVisibility(View.VISIBLE);
        descText.setVisibility(View.VISIBLE);
        videoNoSupportText.setVisibility(View.VISIBLE);
        finishLayout.setVisibility(View.GONE);
        updateButtonState();
    }

    @Override
    @UiThread
    public void onScanDataFinish() {
        if (isFinishing()) {
            return;
        }
        numText.setText("" + presenter.getPicItems().size());
        refreshAdapter();
        loadingView.stopAnimation();
        loadingView.setVisibility(View.GONE);
        recoverButtonText.setText("恢复到相册");
        updateButtonState();

    }

    @Override
    @UiThread
    public void onAllCheckPassiveChange() {
        selectAllCheck.setChecked(presenter.isAllSelected());
        updateButtonState();
    }

    @Override
    public void dismiss(int position) {
        numText.setText("" + presenter.getPicItems().size());
        synchronized (presenter.getLock()) {
            refreshAdapter();
        }
        updateButtonState();
    }

    public void onItemSelected(int position) {
        // A selection made from the preview is shown as the manager shows its own,
        // through onAllCheckPassiveChange.
        onAllCheckPassiveChange();
    }

    public void onPositionChanged(int pos) {

    }

    /**
     * Restore from the preview: the shown item is exported like a selection of one.
     */
    @Override
    public void onDetail(PicItem item) {
        List<PicItem> items = new ArrayList<>();
        items.add(item);
        exportPics(items);
    }

    @Override
    public void delete(PicItem item) {
        presenter.getSelectionManager().deleteItem(item);
    }


    /**
     * Recovering stops a running scan first, does nothing while the manager is loading, and
     * exports only when the query returns at least one item.
     */
    private void recoverPics() {
        if (presenter.isScanning()) {
            presenter.stopScan();
        }
        if (presenter.isLoading()) {
            return;
        }
        presenter.queryPics(new PicRestoreDataManager.ScanResultListener() {
            @Override
            @UiThread
            public void onScanResult(List<PicItem> items) {
                if (isFinishing()) {
                    return;
                }
                if (items.size() <= 0) {
                    return;
                }

                exportPics(items);
            }
        });
    }

    /**
     * When the export finishes, the history screen opens and the dialog closes. About 300 ms later
     * the exported items are removed from the shared list; if none are left, the result views are
     * hidden and the empty-state views are shown instead.
     */
    private void exportPics(List<PicItem> items) {
        exportDialog = new ExportProgressDialog<>(this, new ExportProgressDialog.OnExportListener<PicItem>() {
            @Override
            public void onExport(List<ExportProgressDialog.ExportItem<PicItem>> items) {
                // Once the activity is finishing, nothing happens: the history screen does not
                // open and the list is left unchanged.
                if (isFinishing()) {
                    return;
                }
                openHistory();
                exportDialog.dismiss();
                ToastUtils.showLong("已恢复");
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (isFinishing()) {
                            return;
                        }
                        presenter.getSelectionManager().removeItems(items);

                        refreshAdapter();

                        if (presenter.getPicItems().size() > 0) {
                            numText.setText("" + presenter.getPicItems().size());
                        } else {

                            numText.setVisibility(View.INVISIBLE);
                            numUnitText.setVisibility(View.INVISIBLE);
                            videoNoSupportText.setVisibility(View.INVISIBLE);
                            cleanTitleLayout.setVisibility(View.INVISIBLE);
                            scanAnim.setVisibility(View.INVISIBLE);
                            descText.setVisibility(View.INVISIBLE);
                            noPicText.setVisibility(View.VISIBLE);
                            finishLayout.setVisibility(View.VISIBLE);
                        }
                        selectAllCheck.setChecked(false);
                        updateButtonState();

                    }
                }, 300);

            }
        });
        exportDialog.setMode(1);
        exportDialog.setTitle("正在导出图片");
        exportDialog.setMessage("正在导出图片,请稍等...");
        exportDialog.setCancelable(true);
        exportDialog.setCanceledOnTouchOutside(false);
        exportDialog.setMessage("正在导出,请稍等...");
        // The export starts at once; the listener above is the only place the export result is
        // handled.
        exportDialog.startExport(items, true);

    }


    /**
     * Stops scrolling before a full refresh. A notify during a layout pass throws, so in that case
     * the refresh is posted to run after the pass. Exceptions from the notify are swallowed, which
     * leaves the grid unrefreshed.
     */
    private void refreshAdapter() {
        recyclerView.stopScroll();
        recyclerView.stopNestedScroll();
        if (adapter != null && recyclerView != null) {
            if (recyclerView.isComputingLayout()) {
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.stopNestedScroll();
                        recyclerView.stopScroll();
                        try {
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                        }
                    }
                });

            } else {
                try {
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * The recover button is enabled only when at least one item is selected, and the bottom bar is
     * shown only when the list has items.
     */
    public void updateButtonState() {

        if (presenter.getSelectedCount() > 0) {
            recoverButton.setEnabled(true);
        } else {
            recoverButton.setEnabled(false);
        }
        if (presenter.getPicItems().size() == 0) {
            bottomButtonLayout.setVisibility(View.GONE);
        } else {
            bottomButtonLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Records every queried path in RecycledPathStore, then removes from the shared list each item
     * whose path matches any stored path. The path work runs on a background task and the list
     * edit runs under the manager lock. Only the final count and grid refresh are posted back
     * through the RecyclerView.
     */
    private void deleteSelectedPics() {

        presenter.queryPics(new PicRestoreDataManager.ScanResultListener() {
            @Override
            public void onScanResult(final List<PicItem> items) {

                // Path matching and list removal run off the main thread, the removal under the
                // presenter lock. Only the final UI update is posted back, through the RecyclerView.
                ThreadTaskUtil.executeNormalTask("PicRestoreActivity", new Runnable() {
                    @Override
                    public void run() {
                        for (PicItem item : items) {
                            if (item == null || TextUtils.isEmpty(item.path)) {
                                continue;
                            }
                            // Paths are stored as lowercase absolute paths, and Locale.ROOT keeps
                            // the case folding the same on every device locale.
                            RecycledPathStore.addPath(new File(item.path).getAbsolutePath().toLowerCase(Locale.ROOT));
                        }
                        ArrayList<String> recycleds = RecycledPathStore.getPaths();
                        synchronized (presenter.getLock()) {
                        // The loop re-reads the size on every pass because items are removed
                        // inside it.
                        for (int i = 0; i < presenter.getPicItems().size(); i++) {
                            String current = ((PicItem) presenter.getPicItems().get(i)).path.toLowerCase(Locale.ROOT);

                            boolean isRecycled = false;
                            for (String recycled : recycleds) {
                                if (recycled.equals(current)) {
                                    isRecycled = true;
                                    break;
                                }
                            }
                            if(isRecycled){
                                // Stepping i back after a removal re-checks the item that moved
                                // into slot i, e.g. for [a, b, c] with b matched at i = 1, i
                                // becomes 0, then 1, which is now c.
                                presenter.getPicItems().remove(i);
                                i--;
                            }
                        }
                        }

                        // The UI update is skipped when the activity is already finishing by the
                        // time the background work ends.
                        if (recyclerView != null && adapter != null && !isFinishing()) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    numText.setText("" + presenter.getPicItems().size());
                                    ToastUtils.showShort("已删除");
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });

            }
        });
    }

    /**
     * Leaves scanMode at its default when the activity was started with no extras.
     */
    private void readIntentExtras() {
        if (getIntent()!=null){
            if(getIntent().getExtras()!=null){
                scanMode = getIntent().getExtras().getInt("pic_scan_mode");
            }
        }
    }
}
