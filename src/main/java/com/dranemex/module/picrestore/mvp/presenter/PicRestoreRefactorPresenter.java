/*
 * Presenter for the picture restore screen: it builds the filter and feedback popups, decides how
 * to start a scan from the Android level and permission state, and drives delete, detail and
 * export through the injected PicRestoreDataManager. Filter choices are kept as option labels and
 * turned back into one-based indices for dataManager.setFilter. Delete and export first call
 * dataManager.queryPics and act in its callback: deletes go through DeleteCallback, and exports go
 * through an ExportProgressDialog that later removes the exported items. Most flows also open the
 * finish page through ARouter, with video or picture extras chosen by pageType.
 */
package com.dranemex.module.picrestore.mvp.presenter;

import android.content.DialogInterface;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.UiThread;

import com.blankj.utilcode.util.ToastUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.PrefKeys;
import com.huawei.hms.videoeditor.ui.common.PicRestoreRefactorModelContract;
import com.huawei.hms.videoeditor.ui.common.PicRestoreView;
import com.jess.arms.mvp.BasePresenter;
import com.dranemex.module.picrestore.ActionCallback;
import com.dranemex.module.picrestore.DeleteConfirmDialog;
import com.dranemex.module.picrestore.ExportProgressDialog;
import com.dranemex.module.picrestore.FilterPopup;
import com.dranemex.module.picrestore.PicDetailDialog;
import com.dranemex.module.picrestore.PicDetailListener;
import com.dranemex.module.picrestore.PicRestoreDataManager;
import com.dranemex.module.picrestore.R;
import com.dranemex.module.picrestore.mvp.ui.bean.PicItem;
import com.dranemex.permissionsdk.sdk23permission.PermissionUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AndroidDataUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.DateUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PicRestoreRefactorPresenter extends BasePresenter<PicRestoreRefactorModelContract, PicRestoreView> {

    /**
     * Request code handed to both PermissionUtil permission requests; it is static and writable,
     * so one value is shared by every instance.
     */
    public static int requestCode = 20;
    /**
     * Created in initFilterPopups; until then getPopupWindow returns null for type 1 and for any
     * unknown type.
     */
    private FilterPopup timePopup;
    private FilterPopup sizePopup;
    /**
     * Created only in showFeedbackPopup, which must run before getPopupWindow(3) returns a popup.
     */
    private FilterPopup feedbackPopup;
    /**
     * Holds the chosen option label, not its index; applyFilter finds the index again by searching
     * timeOptions.
     */
    private String selectedTimeCondition;
    private String selectedSizeCondition;
    /**
     * Filled with five labels in initFilterPopups; a label's position in this list plus one is the
     * time type that applyFilter passes on.
     */
    private ArrayList<String> timeOptions = new ArrayList<>();
    /**
     * Filled with three labels, whose positions plus one give the size type.
     */
    private ArrayList<String> sizeOptions = new ArrayList<>();
    private ArrayList<String> feedbackOptions = new ArrayList<>();

    /**
     * Forwarded as the third argument of setFilter; setSelectAll updates it and reapplies the
     * filter.
     */
    boolean selectAll;
    /**
     * Not set by the constructor: PicRestoreRefactorPresenter_MembersInjector assigns it after
     * construction, and DeleteTask reads it directly from within the package.
     */
    PicRestoreDataManager dataManager;
    /**
     * Created on the first non-empty delete confirmation and reused afterwards, so its confirm
     * callback always runs deleteData(false, null).
     */
    private DeleteConfirmDialog deleteConfirmDialog;
    /**
     * Replaced by a new dialog on every showPicDetail that gets past the scanning check;
     * deleteData dismisses it if it is showing.
     */
    private PicDetailDialog detailDialog;
    private ExportProgressDialog exportDialog;
    /**
     * Set by requestScanPermission: 1 selects the fromRestorePic time-limit key and permission
     * code 1101, and any other value selects fromDeletePic and 1102.
     */
    private int sourceType;

    /**
     * 功能页面类型
     **/
    private int pageType = 1;

    public PicRestoreRefactorPresenter(PicRestoreRefactorModelContract modelContract, PicRestoreView viewContract) {
        super(modelContract, viewContract);
    }

    // Gives the delete task, which lives outside this class body, access to the view
    PicRestoreView getRootView() {
        return mRootView;
    }

    /**
     * indexOf maps each stored label back to its position, and adding one makes the types
     * one-based, so the first size label gives 1 and the third gives 3. A label not found in its
     * list, such as the null values before initFilterPopups has run, gives -1 and so type 0.
     */
    private void applyFilter() {

        int timeType = timeOptions.indexOf(selectedTimeCondition);
        int sizeType = sizeOptions.indexOf(selectedSizeCondition);
        dataManager.setFilter(timeType + 1, sizeType + 1, selectAll);
    }

    /**
     * Opens an ExportProgressDialog in mode 1 and starts exporting pics at once; the dialog is
     * assigned to exportDialog inside the constructing expression, so the listener reaches it
     * through that field. When the dialog reports completion, it is dismissed, and 300 ms later
     * the exported items are removed from the selection manager and the view is told whether any
     * pictures remain.
     */
    private void exportSelected(List<PicItem> pics) {
        (exportDialog = new ExportProgressDialog<PicItem>(mRootView.getActivity(), new ExportProgressDialog.OnExportListener<PicItem>() {
            @Override
            public void onExport(List<ExportProgressDialog.ExportItem<PicItem>> items) {
                // When the activity is already finishing, both the dismiss and the delayed removal
                // are skipped.
                if (mRootView.getActivity().isFinishing()) {
                    return;
                }
                exportDialog.dismiss();
                // new Handler() binds to the calling thread's Looper, so the delayed removal runs
                // on the thread that delivered onExport; the finishing check is repeated because
                // the activity can close during the 300 ms delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (mRootView.getActivity().isFinishing()) {
                            return;
                        }
                        // items holds the dialog's ExportItem wrappers rather than PicItems, and
                        // the selection manager receives them unchanged.
                        dataManager.getSelectionManager().removeItems(items);
                        // The argument is true when the data manager holds no pictures after the
                        // removal, for example after exporting the only remaining picture.
                        mRootView.deleteFinishFreshUI(dataManager.getPicItems().size() == 0);
                    }
                }, 300);
            }
        })).setMode(1);
        exportDialog.setTitle("正在导出图片");
        exportDialog.setMessage("正在导出图片,请稍等...");
        exportDialog.setIndeterminate(true);
        exportDialog.setCanceledOnTouchOutside(false);
        exportDialog.setMessage("正在导出,请稍等...");
        exportDialog.startExport(pics, true);
    }

    /**
     * Adds three feedback labels to feedbackOptions and builds feedbackPopup over them; it does
     * not show the popup, which callers reach through getPopupWindow(3).
     */
    public void showFeedbackPopup() {
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_unfound_pic));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_scan_too_long));
        feedbackOptions.add(mRootView.getActivity().getString(R.string.restore_feedback_need_pic_on_oldphone));
        feedbackPopup = new FilterPopup(mRootView.getActivity(), feedbackOptions, "反馈", FilterPopup.TYPE_FEEDBACK);
        // 设置列表的点击监听
        feedbackPopup.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener() {
            @Override
            public void onSelect(int position) {
                // Selecting a row records an event count whose feedback value is feedback_item_
                // plus the zero-based row index, for example feedback_item_2 for the third row,
                // then shows a long toast.
                Map<String, Object> map = new HashMap<>();
                map.put("feedback", "feedback_item_" + position);
                UMengAgent.onEventCount(CommonApplication.getAppContext(), "SetPassword_home_show", map);
                ToastUtils.showLong("已提交成功，感谢您的反馈！");
            }

            @Override
            public void onDismiss() {
            }
        });

    }

    /**
     * Maps 1, 2 and 3 to the time, size and feedback popups, and any other value falls back to the
     * time popup; the result is null for a popup whose setup method has not run yet.
     */
    public PopupWindow getPopupWindow(int type) {
        if (type == 1) {
            return timePopup;
        } else if (type == 2) {
            return sizePopup;
        } else if (type == 3) {
            return feedbackPopup;
        }
        return timePopup;
    }

    /**
     * Stores pageType and sourceType for the later finish-page and permission choices, then either
     * calls dataManager.startScan or requests access. When AndroidDataUtil.isAboveAndroid11() is
     * false, the scan always starts directly.
     */
    public void requestScanPermission(int pageType, int sourceType) {
        this.pageType = pageType;
        this.sourceType = sourceType;
        if (AndroidDataUtil.isAboveAndroid11()) {
            if (Build.VERSION.SDK_INT >= 33) {
                // pageType 3 selects the first package name and every other pageType selects the
                // second. On API 33 and above, startScan runs when PermissionUtil reports that
                // package installed; otherwise requestDataPermission is called with that package's
                // directory under Android/data on external storage.
                String packageName = pageType == 3 ? "com.tencent.mobileqq" : "com.tencent.mm";
                if (PermissionUtil.isAppInstalled(mRootView.getActivity(), packageName)) {
                    dataManager.startScan(mRootView.getActivity(), pageType);
                } else {
                    PermissionUtil.requestDataPermission(Environment.getExternalStorageDirectory().getAbsolutePath() + "/Android/data/" + packageName, mRootView.getActivity(), requestCode, sourceType);
                }
            } else {
                // Below API 33, a granted storage permission starts the scan. Without it, the
                // permission is requested only while DateUtil.getShowTimeLimitDayOverZero allows
                // it for the source-specific key, and when it does not, the scan starts without
                // the permission.
                if (PermissionUtil.isStoragePermissionGranted(mRootView.getActivity())) {
                    dataManager.startScan(mRootView.getActivity(), pageType);
                } else if (!PermissionUtil.isStoragePermissionGranted(mRootView.getActivity()) && DateUtil.getShowTimeLimitDayOverZero(sourceType == 1 ? "fromRestorePic" : "fromDeletePic", 1)) {
                    // sourceType 1 passes 1101 as the last argument, and any other value passes
                    // 1102.
                    PermissionUtil.requestStoragePermission(mRootView.getActivity(), requestCode, sourceType == 1 ? 1101 : 1102);
                } else {
                    dataManager.startScan(mRootView.getActivity(), pageType);
                }
            }
        } else {
            dataManager.startScan(mRootView.getActivity(), pageType);
        }

    }

    /**
     * Must run before getPopupWindow can return the size popup and before applyFilter sends
     * non-zero types. Both selections start as the same string as the first label of their lists,
     * so an applyFilter right after this call sends types 1 and 1.
     */
    public void initFilterPopups() {
        selectedTimeCondition = mRootView.getActivity().getString(R.string.restore_condition_time_all);
        selectedSizeCondition = mRootView.getActivity().getString(R.string.restore_condition_all);

        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_all));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_oneyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_twoyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_threeyear));
        timeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_time_out_threeyear));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_all));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_in_500));
        sizeOptions.add(mRootView.getActivity().getString(R.string.restore_condition_size_out_500));

        timePopup = new FilterPopup(mRootView.getActivity(), timeOptions, timeOptions.get(0), FilterPopup.TYPE_SELECT);
        timePopup.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener() {
            @Override
            public void onSelect(int position) {
                // A row selection stores the row's label, updates the popup text, tells the view
                // the zero-based position for popup 1 and reapplies the filter with the one-based
                // type; choosing row 2 sends position 2 to the view and time type 3 to the data
                // manager.
                selectedTimeCondition = timeOptions.get(position);
                timePopup.setSelectedText(selectedTimeCondition);
                mRootView.popWindowConfirm(1, position, selectedTimeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                // Dismissal only notifies the view; the current selection stays as it was.
                mRootView.popWindowDismiss(1);
            }
        });

        sizePopup = new FilterPopup(mRootView.getActivity(), sizeOptions, sizeOptions.get(0), FilterPopup.TYPE_SELECT);
        sizePopup.setOnFilterSelectListener(new FilterPopup.OnFilterSelectListener() {
            @Override
            public void onSelect(int position) {
                // Same flow as the time popup, using id 2: choosing row 1 sends size type 2 to
                // setFilter.
                selectedSizeCondition = sizeOptions.get(position);
                sizePopup.setSelectedText(selectedSizeCondition);
                mRootView.popWindowConfirm(2, position, selectedSizeCondition);
                applyFilter();
            }

            @Override
            public void onDismiss() {
                mRootView.popWindowDismiss(2);
            }
        });
    }

    /**
     * Reapplies the current time and size filters together with the new flag, so the data manager
     * always receives all three values at once.
     */
    public void setSelectAll(boolean selectAll) {
        this.selectAll = selectAll;
        applyFilter();
    }

    /**
     * Queries the current pictures and shows the styled confirm dialog only when the result is
     * non-empty; a null or empty result shows a short toast instead. Confirming writes the stored
     * FREE_DELETE_TIMES value minus one, with an absent value read as 0 so it becomes -1, and then
     * runs deleteData(false, null), which takes the checked-items path.
     */
    public void showDeleteConfirm() {
        dataManager.queryPics(new PicRestoreDataManager.ScanResultListener() {
            @Override
            public void onScanResult(List<PicItem> result) {
                if (result != null && result.size() != 0) {
                    if (deleteConfirmDialog == null) {
                        deleteConfirmDialog = new DeleteConfirmDialog(mRootView.getActivity(), new ActionCallback<Object>() {
                            @Override
                            public void onConfirm(Object data) {
                                int picCount = PrefsUtil.getInstance().getInt(PrefKeys.FREE_DELETE_TIMES, 0);
                                PrefsUtil.getInstance().putInt(PrefKeys.FREE_DELETE_TIMES, (picCount - 1));
                                deleteData(false, null);
                            }

                            @Override
                            public void onCancel(Object data) {

                            }

                            @Override
                            public void onDismiss(Object data) {

                            }
                        });
                    }
                    // The status bar styling is applied on every call, not only when the dialog is
                    // first created; the isShowing check keeps an open dialog from being shown
                    // twice.
                    ImmersionBar.with(mRootView.getActivity(), deleteConfirmDialog, "chooseDelete")
                            .statusBarColor(R.color.public_color_F8F8FF)
                            .statusBarDarkFont(true, 0.2f)
                            .init();
                    if (deleteConfirmDialog.isShowing() == false) {
                        deleteConfirmDialog.show();
                    }

                } else {
                    ToastUtils.showShort("还未选择照片");
                }
            }
        });
    }

    /**
     * Shows a toast and returns while a scan is running. Otherwise it builds a new PicDetailDialog
     * over dataManager.getPicItems(), starting at currentPosition.
     */
    public void showPicDetail(int currentPosition, String fromPageType, String sourcePageType) {
        if (dataManager.isScanning()) {
            Toast.makeText(mRootView.getActivity(), "扫描完成才能查看", Toast.LENGTH_SHORT).show();
            return;
        }
        if (detailDialog != null) {
            detailDialog = null;
        }
        // Setup runs while holding the selection manager's monitor, which excludes only other code
        // that locks that same object.
        synchronized (dataManager.getSelectionManager()) {
            detailDialog = new PicDetailDialog<PicItem>(mRootView.getActivity(), new PicDetailListener<PicItem>() {
                @Override
                public void onDetail(PicItem item) {

                    // onDetail opens the finish page with a count of 1, using the video source
                    // extra for pageType 4 or 5 and the picture extra otherwise, then exports the
                    // single item when it is non-null.
                    if (pageType == 4 || pageType == 5) {
                        ARouter.getInstance()
                                .build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                                .withLong("finishpage_deal_data_num", 1)
                                .navigation(mRootView.getActivity());
                    } else {
                        ARouter.getInstance()
                                .build("/adlibrary/FinishPageForAnimationActivity")
                                .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                                .withLong("finishpage_deal_data_num", 1)
                                .navigation(mRootView.getActivity());
                    }

                    if (item != null) {
                        List<PicItem> resultList = new ArrayList<>();
                        resultList.add(item);
                        exportSelected(resultList);
                    }

                }

                @Override
                public void delete(PicItem item) {
                    // Deletes just this item through deleteData(true, item), which reports a count
                    // of 1 to the finish page.
                    deleteData(true, item);
                    detailDialog.dismiss();
                }

                @Override
                public void dismiss(int count) {
                    mRootView.detailDialogDismiss(count);
                }
            });
            detailDialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {
                }
            });

            ImmersionBar.with(mRootView.getActivity(), detailDialog, "big")
                    .statusBarColor(R.color.public_black)
                    .statusBarDarkFont(false, 0.2f)
                    .init();

            detailDialog.setShowDeleteDialog(true);
            detailDialog.show(dataManager.getPicItems(), currentPosition, mRootView.getFromPageType(), sourcePageType);

            // The scan-ended flag is set after show; this point is reached only when isScanning
            // was false on entry.
            detailDialog.setScanEnd(true);
        }
    }

    /**
     * The count is read before anything is removed: queryPics delivers its result at once, and
     * DeleteCallback deletes on the UI thread before the finish page opens.
     */
    public void deleteData(boolean deleteCurrent, PicItem item) {
        // Closes the detail dialog before the finish page opens.
        if (detailDialog != null && detailDialog.isShowing()) {
            detailDialog.dismiss();
        }
        // A single-item delete always reports 1; otherwise the count is whatever
        // adapterData.getDeletedCount() returns at this moment.
        long dealNum = deleteCurrent ? 1 : dataManager.adapterData.getDeletedCount();
        dataManager.queryPics(new DeleteCallback(this, deleteCurrent, item));
        // pageType 4 or 5 reports the result as a video delete and any other value as a picture
        // delete, with the count above placed in finishpage_deal_data_num.
        if (pageType == 4 || pageType == 5) {
            ARouter.getInstance()
                    .build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_deletevideo")
                    .withLong("finishpage_deal_data_num", dealNum)
                    .navigation(mRootView.getActivity());

        } else {
            ARouter.getInstance()
                    .build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_deletepic")
                    .withLong("finishpage_deal_data_num", dealNum)
                    .navigation(mRootView.getActivity());

        }


    }

    /**
     * Opens the finish page before anything else, with the count from
     * adapterData.getDeletedCount() and the video or picture extra chosen by pageType, so the page
     * opens even when nothing is exported later.
     */
    public void exportAllPics() {

        if (pageType == 4 || pageType == 5) {
            ARouter.getInstance()
                    .build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorevideo")
                    .withLong("finishpage_deal_data_num", dataManager.adapterData.getDeletedCount())
                    .navigation(mRootView.getActivity());

        } else {
            ARouter.getInstance()
                    .build("/adlibrary/FinishPageForAnimationActivity")
                    .withString("finishpage_come_from", "finishpage_comefrom_restorepic")
                    .withLong("finishpage_deal_data_num", dataManager.adapterData.getDeletedCount())
                    .navigation(mRootView.getActivity());

        }
        // A running scan is stopped first; if the data manager then reports loading, the method
        // returns without querying or exporting.
        if (dataManager.isScanning()) {
            dataManager.stopScan();
        }
        if (dataManager.isLoading()) {
            return;
        }
        // The export runs only when the activity is still open and the query returns at least one
        // picture; an empty result does nothing.
        dataManager.queryPics(new PicRestoreDataManager.ScanResultListener() {
            @UiThread
            @Override
            public void onScanResult(List<PicItem> pics) {
                if (mRootView.getActivity().isFinishing()) {
                    return;
                }
                if (pics.size() > 0) {
                    exportSelected(pics);
                }
            }
        });
    }
}
