/*
 * Runs the home screen of the video editor: a list of AI features plus a few shortcut views, each
 * gated by a runtime permission request before it opens a media picker or another screen. A
 * feature tap starts MediaPickActivity with a request code. onActivityResult takes the first
 * picked file, stores it in mFilePath and dispatches on that code to a routine that shows a
 * progress dialog, runs one AI engine and, on success, opens a viewer screen. Engine callbacks
 * check isValidActivity and post their UI work through runOnUiThread. Time lapse runs in two
 * stages: timeLapse detects, then the getTimeLapseStart observer set up in initObject processes
 * mFilePath. Routed services are injected in initView and read in initData and onResume to toggle
 * the VIP icon and preload a countdown ad.
 */
package com.huawei.hms.videoeditor.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.huawei.hms.videoeditor.MainActivity;
import com.huawei.hms.videoeditor.VideoEditorApplication;
import com.huawei.hms.videoeditor.activity.RemoveWatermarkActivity;
import com.huawei.hms.videoeditor.activity.VideoPromptVideoCopyActivity;
import com.huawei.hms.videoeditor.ai.HVEAIBodySeg;
import com.huawei.hms.videoeditor.ai.HVEAIColor;
import com.huawei.hms.videoeditor.ai.HVEAIFaceReenact;
import com.huawei.hms.videoeditor.ai.HVEAIFaceSmile;
import com.huawei.hms.videoeditor.ai.HVEAIInitialCallback;
import com.huawei.hms.videoeditor.ai.HVEAIObjectSeg;
import com.huawei.hms.videoeditor.ai.HVEAIProcessCallback;
import com.huawei.hms.videoeditor.ai.HVEAIVideoSelection;
import com.huawei.hms.videoeditor.ai.HVETimeLapseDetectCallback;
import com.huawei.hms.videoeditor.ai.util.HVEUtil;
import com.huawei.hms.videoeditor.mymv.R;
import com.huawei.hms.videoeditor.ui.common.BaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.huawei.hms.videoeditor.ui.common.AdConfigCache;
import com.huawei.hms.videoeditor.ui.common.GeneralSwitchService;
import com.huawei.hms.videoeditor.ui.common.InsertAdLoader;
import com.huawei.hms.videoeditor.ui.common.VipInfoService;
import com.huawei.hms.videoeditor.ui.common.adapter.AIListAdapter;
import com.huawei.hms.videoeditor.ui.common.bean.AIInfoData;
import com.huawei.hms.videoeditor.ui.common.bean.MediaData;
import com.huawei.hms.videoeditor.ui.common.utils.ArrayUtils;
import com.huawei.hms.videoeditor.ui.common.utils.SizeUtils;
import com.huawei.hms.videoeditor.ui.common.utils.ToastWrapper;
import com.huawei.hms.videoeditor.ui.common.view.decoration.GridItemDividerDecoration;
import com.huawei.hms.videoeditor.ui.common.view.dialog.CommonProgressDialog;
import com.huawei.hms.videoeditor.ui.mediaeditor.ai.CameraActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.ai.ObjectSegActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.ai.ViewFileActivity;
import com.huawei.hms.videoeditor.ui.mediaeditor.ai.timelapse.AITimeLapseFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.ai.timelapse.AITimeLapseViewModel;
import com.huawei.hms.videoeditor.ui.mediaeditor.aihair.fragment.HairDyeingFragment;
import com.huawei.hms.videoeditor.ui.mediaeditor.menu.MenuConfig;
import com.huawei.hms.videoeditor.ui.mediaexport.utils.InfoStateUtil;
import com.huawei.hms.videoeditor.ui.mediapick.activity.MediaPickActivity;
import com.huawei.hms.videoeditor.utils.SmartLog;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.dranemex.permissionsdk.app.PermissionApplication;
import com.dranemex.permissionsdk.sdk23permission.PermissionCheck;
import com.dranemex.permissionsdk.sdk23permission.PicFinishEvent;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionRepairGuideActivity;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionTempMessageActivity;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.NetWorkUtils;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.PrefsUtil;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.immersionBar.ImmersionBar;
import com.garmedex.armscomponent.commonsdk.utils.PublicPermissionUtil;
import com.open.umeng.push.UMengAgent;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

@Route(path = "/videoeditor/VideoEditorMainFragment")
public class VideoEditorMainFragment extends BaseFragment implements View.OnClickListener {

    public static final String TAG = "VideoEditorMainFragment";

    /**
     * 人像精细分割
     */
    private static final int REQUEST_CODE_OF_HEAD_SEGMENTATION = 4103;

    private static final int REQUEST_CODE_OF_AI_COLOR = 0x1003;
    /**
     * Media-type argument of MediaPickActivity.startByFragment; video selection passes this value.
     */
    private static final int MEDIA_TYPE_VIDEO = 0;
    /**
     * Passed for every picker except video selection and AI color.
     */
    private static final int MEDIA_TYPE_PHOTO = 1;
    /**
     * Only AI color passes this value, and aiColor later asks HVEUtil.isVideo which kind was
     * picked.
     */
    private static final int MEDIA_TYPE_VIDEO_OR_PHOTO = 2;

    /**
     * Created in initObject; item clicks and the fl_video_editor click read its status without a
     * null check, so initObject has to run before any click arrives.
     */
    private AITimeLapseViewModel mTimeLapseViewModel;

    /**
     * Shared by both time lapse stages: timeLapse creates it for detection and the initObject
     * observer replaces it for processing.
     */
    private CommonProgressDialog mTimeLapseDialog;
    private CommonProgressDialog mAIColorDialog;

    /**
     * Held in a field so the dialog's action can call interruptProcess on the running engine.
     */
    private HVEAIColor mAIColor;


    private static final int REQUEST_CODE_OF_FACE_REENACT = 0x1001;

    /**
     * Shown from initFaceReenactProgressDialog; set to null when its action runs, which makes
     * later engine callbacks skip it.
     */
    private CommonProgressDialog mFaceReenactDialog;

    /**
     * Kept so the dialog's action can interrupt the running reenact process.
     */
    private HVEAIFaceReenact mFaceReenact;

    /**
     * 时光镜头
     */
    private static final int REQUEST_CODE_OF_TIME_LAPSE = 0x1004;

    /**
     * The request code for the highlight picker; its result is handled by videoSelection.
     */
    private static final int REQUEST_CODE_OF_VIDEO_SELECTION = 0x1005;

    /**
     * The request code for the object picker; its result is handled by objectSeg.
     */
    private static final int REQUEST_CODE_OF_OBJECT_SEGMENTATION = 0x1006;

    /**
     * The request code for hair dyeing; its result adds HairDyeingFragment directly instead of
     * calling an engine routine.
     */
    private static final int REQUEST_CODE_OF_HAIR_DYEING = 0x1008;

    /**
     * face smile
     */
    private CommonProgressDialog mFaceSmileDialog;

    /**
     * Kept so the dialog's action can interrupt the running smile process.
     */
    private HVEAIFaceSmile mFaceSmile;

    private static final int REQUEST_CODE_OF_FACE_SMILE = 0x1002;

    /**
     * Created by initVideoSelectionProgressDialog and shared by the engine's init callbacks and
     * process callbacks.
     */
    private CommonProgressDialog mVideoSelectionDialog;

    /**
     * 人像分割
     */
    private HVEAIBodySeg mAIBodySeg;

    private CommonProgressDialog mHeadSegDialog;

    /**
     * Its action only dismisses and clears the field; the object engine itself is never
     * interrupted from here.
     */
    private CommonProgressDialog mObjectSegDialog;
    /**
     * Built in initRecycleView; initRecyclerClick attaches the click handler to it, so that order
     * is required.
     */
    private AIListAdapter listAdapter;
    private RecyclerView recyclerView;

    private final String[] mPermissions = {
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.CAMERA,
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.INTERNET,
        Manifest.permission.READ_PHONE_STATE
    };
    /**
     * Path of the most recent picked file, set in onActivityResult before dispatch; the time lapse
     * observer and the hair dyeing case read it from here, and it stays empty until the first
     * pick.
     */
    private String mFilePath = "";

    /**
     * Loads the countdown ad in onResume and is paused in onPause.
     */
    private InsertAdLoader insertAdConfig = new InsertAdLoader();

    /**
     * Assigned by the generated injector; it may stay null when no provider answers the path, so
     * every use checks for null first.
     */
    @Autowired(name = "/vip/service/GeneralSwitchService")
    GeneralSwitchService generalSwitchService;

    @Autowired(name = "/vip/service/VipInfoService")
    VipInfoService vpInfoService;
    private LinearLayout mFetchVideoTxtView;
    private LinearLayout mProductTitleView;
    private LinearLayout mProductContentView;
    private ImageView vipView;

    private View mRootView;

    /**
     * Computed once in initData; false whenever the switch service is missing.
     */
    private boolean isOpenVip;

    /**
     * Runs the AI color engine on the picked file and opens the result in ViewFileActivity. On
     * error it logs and shows two toasts. The dialog's action interrupts mAIColor, so the field is
     * assigned before process starts.
     */
    private void aiColor(final String filePath) {
        initAIColorProgressDialog();
        mAIColor = new HVEAIColor();
        mAIColor.process(filePath, new HVEAIProcessCallback<String>() {
            @Override
            public void onSuccess(final String filepath) {
                // Callbacks can arrive after the fragment has left its activity; this guard keeps
                // getActivity() from being used then.
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mAIColorDialog != null) {
                        mAIColorDialog.updateProgress(0);
                        mAIColorDialog.dismiss();
                    }
                    // The video flag is computed from the picked input path, filePath, while the
                    // viewer opens the result path, filepath; the two names differ only in letter
                    // case.
                    ViewFileActivity.startActivity(getActivity(), filepath, HVEUtil.isVideo(filePath));
                });
            }


            @Override
            public void onProgress(final int progress) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mAIColorDialog != null) {
                        // Shows the dialog again if it is hidden while progress still arrives; a
                        // dialog whose action already ran is null and is skipped.
                        if (!mAIColorDialog.isShowing()) {
                            mAIColorDialog.show();
                        }
                        mAIColorDialog.updateProgress(progress);
                    }
                });
            }


            @Override
            public void onError(final int errorCode, final String errorMessage) {
                SmartLog.e(TAG, errorMessage);
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mAIColorDialog != null) {
                        mAIColorDialog.updateProgress(0);
                        mAIColorDialog.dismiss();
                    }
                    // The first toast carries the raw engine message with a feature suffix, and
                    // the second carries the text getErrorMessage maps the code to.
                    ToastWrapper.makeText(getActivity(), errorMessage + "_aiColor").show();
                    ToastWrapper.makeText(getActivity(), getErrorMessage(errorCode)).show();
                });
            }
        });
    }

    /**
     * Shows the permission explanation screen when needed, then requests permissions; the outcome
     * is posted on the event bus as PicFinishEvent 1 on success and 2 when permissions are
     * reported.
     */
    private void checkPermission(String method, int type) {
        // The explanation screen opens only when the PERMISSION_DENIED preference is false and the
        // guide has not yet been shown.
        if (!PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false) && !GuideType.isShown()) {
            Intent permissinotIntent = new Intent(getActivity(), PermissionTempMessageActivity.class);
            permissinotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(permissinotIntent);
        }
        PermissionCheck.request(new PermissionCheck.Callback() {
            @Override
            public void jumpPermissionDeniedActivity() {
                // On denial the user is sent to the background permission settings helper and then
                // to the repair guide screen.
                PublicPermissionUtil.toSetOpenInBackgroundPermission(getActivity(), 0);
                Intent intent = new Intent(getActivity(), PermissionRepairGuideActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                PublicPermissionUtil.startGuideActivity(getActivity(), intent, 0, false, false);
            }

            @Override
            public void requestSuccess() {
                // Listeners on the "pic_picmainviewmodel_message" tag receive 1 for success,
                // matching every other permission request in this class.
                com.jess.arms.integration.EventBusManager.getInstance().post(new PicFinishEvent(1),
                        "pic_picmainviewmodel_message");
            }

            @Override
            public void reportPermission(List<String> permission, boolean open) {
                com.jess.arms.integration.EventBusManager.getInstance().post(new PicFinishEvent(2),
                        "pic_picmainviewmodel_message");
            }
        });
    }

    /**
     * Same flow as aiColor, using the face reenact engine; the viewer always gets true as its
     * third argument here, whatever the file type.
     */
    private void faceReenact(final String filePath) {
        initFaceReenactProgressDialog();
        mFaceReenact = new HVEAIFaceReenact();
        mFaceReenact.process(filePath, new HVEAIProcessCallback<String>() {
            @Override
            public void onSuccess(final String filepath) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mFaceReenactDialog != null) {
                        mFaceReenactDialog.updateProgress(0);
                        mFaceReenactDialog.dismiss();
                    }
                    // Passes true, as time lapse processing does, while faceSmile passes false.
                    ViewFileActivity.startActivity(getActivity(), filepath, true);
                });
            }


            @Override
            public void onProgress(final int progress) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mFaceReenactDialog != null) {
                        if (!mFaceReenactDialog.isShowing()) {
                            mFaceReenactDialog.show();
                        }
                        mFaceReenactDialog.updateProgress(progress);
                    }
                });
            }


            @Override
            public void onError(final int errorCode, final String errorMessage) {
                SmartLog.e(TAG, errorMessage);
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mFaceReenactDialog != null) {
                        mFaceReenactDialog.updateProgress(0);
                        mFaceReenactDialog.dismiss();
                    }
                    // The "_faceReenact" suffix tells which feature produced the raw message.
                    ToastWrapper.makeText(getActivity(), errorMessage + "_faceReenact").show();
                    ToastWrapper.makeText(getActivity(), getErrorMessage(errorCode)).show();
                });
            }
        });
    }


    /**
     * Same flow as aiColor, using the face smile engine; the viewer always receives false as its
     * third argument.
     */
    private void faceSmile(final String filePath) {
        initFaceSmileProgressDialog();
        mFaceSmile = new HVEAIFaceSmile();
        mFaceSmile.process(filePath, new HVEAIProcessCallback<String>() {
            @Override
            public void onSuccess(final String filepath) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mFaceSmileDialog != null) {
                        mFaceSmileDialog.updateProgress(0);
                        mFaceSmileDialog.dismiss();
                    }
                    // The result path comes from the engine, not from the picked input.
                    ViewFileActivity.startActivity(getActivity(), filepath, false);
                });
            }


            @Override
            public void onProgress(final int progress) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mFaceSmileDialog != null) {
                        if (!mFaceSmileDialog.isShowing()) {
                            mFaceSmileDialog.show();
                        }
                        mFaceSmileDialog.updateProgress(progress);
                    }
                });
            }


            @Override
            public void onError(final int errorCode, final String errorMessage) {
                SmartLog.e(TAG, errorMessage);
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mFaceSmileDialog != null) {
                        mFaceSmileDialog.updateProgress(0);
                        mFaceSmileDialog.dismiss();
                    }
                    ToastWrapper.makeText(getActivity(), errorMessage + "_faceSmile").show();
                    ToastWrapper.makeText(getActivity(), getErrorMessage(errorCode)).show();
                });
            }
        });
    }

    /**
     * Falls back to the code's decimal text, so an unlisted code such as 20199 returns "20199".
     * Listed codes map to string resources: 20106 and 20103 share result_illegal, and 20107 and
     * 20126 share ai_face_smile_no_face.
     */
    private String getErrorMessage(int code) {
        String message = code + "";
        if (20106 == code || 20103 == code) {
            message = getString(R.string.result_illegal);
        } else if (20107 == code) {
            message = getString(R.string.ai_face_smile_no_face);
        } else if (20108 == code) {
            message = getString(R.string.ai_face_smile_select_frontal_face);
        } else if (20121 == code) {
            message = getString(R.string.ai_generate_excess);
        } else if (20126 == code) {
            message = getString(R.string.ai_face_smile_no_face);
        } else if (20122 == code) {
            message = getString(R.string.ai_exceed_concurrent_number);
        } else if (20128 == code) {
            message = getString(R.string.algorithm_is_not_enabled);
        } else if (20104 == code) {
            message = getString(R.string.ai_network_timeout);
        }
        return message;
    }

    /**
     * Runs in two stages: initEngine reports init progress into the dialog, then its onSuccess
     * decodes the file into a Bitmap and runs segmentation. Only a non-empty mask array opens
     * ViewFileActivity, with the original path and the masks.
     */
    private void headSeg(final String filePath) {
        // Called from onActivityResult on the main thread, so runOnUiThread runs the dialog setup
        // at once rather than queuing it.
        getActivity().runOnUiThread(() -> initHeadSegmentationProgressDialog());
        // Releases any earlier engine before replacing it, so repeated runs do not keep several
        // engines alive.
        if (mAIBodySeg != null) {
            mAIBodySeg.releaseEngine();
            mAIBodySeg = null;
        }
        mAIBodySeg = new HVEAIBodySeg();
        mAIBodySeg.initEngine(new HVEAIInitialCallback() {
            @Override
            public void onError(int error, final String errorMessage) {
                SmartLog.e(TAG, errorMessage);
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mHeadSegDialog != null) {
                        mHeadSegDialog.updateProgress(0);
                        mHeadSegDialog.dismiss();
                    }
                    ToastWrapper.makeText(getActivity(), errorMessage).show();
                });
            }


            @Override
            public void onProgress(final int progress) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mHeadSegDialog != null) {
                        // The dialog is shown here if it is not already visible, since progress
                        // can arrive before or after setup.
                        if (!mHeadSegDialog.isShowing()) {
                            mHeadSegDialog.show();
                        }
                        mHeadSegDialog.updateProgress(progress);
                    }
                });
            }


            @Override
            public void onSuccess() {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mHeadSegDialog != null) {
                        mHeadSegDialog.updateProgress(0);
                        mHeadSegDialog.dismiss();
                    }
                    // onDestroyView nulls this field, so the queued runnable stops if the view was
                    // torn down before it ran.
                    if (mAIBodySeg == null) {
                        return;
                    }
                    // BitmapFactory.decodeFile returns null when the file cannot be decoded.
                    Bitmap bitmap = BitmapFactory.decodeFile(filePath);
                    mAIBodySeg.process(bitmap, new HVEAIProcessCallback<byte[]>() {
                        @Override
                        public void onSuccess(final byte[] masks) {
                            // Null or empty masks open nothing, and the dialog is already
                            // dismissed at this point.
                            if (masks != null && masks.length > 0) {
                                ViewFileActivity.startActivity(getActivity(), filePath, masks);
                            }
                        }


                        @Override
                        public void onProgress(final int progress) {
                        }


                        @Override
                        public void onError(final int errorCode, final String errorMessage) {
                        }
                    });
                });
            }
        });
    }

    /**
     * Creates a fresh dialog that blocks back-press and outside touches, so engine callbacks or
     * the action passed here are the only way it closes. The action dismisses it, clears the field
     * and interrupts mAIColor.
     */
    private void initAIColorProgressDialog() {
        mAIColorDialog = new CommonProgressDialog(getActivity()
                , () -> {
            mAIColorDialog.dismiss();
            // Clearing the field matters: the engine callbacks test it for null, so a later
            // onProgress cannot show the dialog again.
            mAIColorDialog = null;
            if (mAIColor != null) {
                mAIColor.interruptProcess();
            }
        });

        mAIColorDialog.setTitleValue(getString(R.string.intelligent_processing));
        mAIColorDialog.setCanceledOnTouchOutside(false);
        mAIColorDialog.setCancelable(false);
        mAIColorDialog.show();
    }

    /**
     * Same pattern as the AI color dialog, interrupting mFaceReenact from its action.
     */
    private void initFaceReenactProgressDialog() {
        mFaceReenactDialog = new CommonProgressDialog(getActivity()
                , () -> {
            mFaceReenactDialog.dismiss();
            mFaceReenactDialog = null;
            if (mFaceReenact != null) {
                mFaceReenact.interruptProcess();
            }
        });

        mFaceReenactDialog.setTitleValue(getString(R.string.intelligent_processing));
        mFaceReenactDialog.setCanceledOnTouchOutside(false);
        mFaceReenactDialog.setCancelable(false);
        mFaceReenactDialog.show();
    }


    /**
     * Same pattern as the AI color dialog, interrupting mFaceSmile from its action.
     */
    private void initFaceSmileProgressDialog() {
        mFaceSmileDialog = new CommonProgressDialog(getActivity()
                , () -> {
            mFaceSmileDialog.dismiss();
            mFaceSmileDialog = null;
            if (mFaceSmile != null) {
                mFaceSmile.interruptProcess();
            }
        });

        mFaceSmileDialog.setTitleValue(getString(R.string.intelligent_processing));
        mFaceSmileDialog.setCanceledOnTouchOutside(false);
        mFaceSmileDialog.setCancelable(false);
        mFaceSmileDialog.show();
    }

    /**
     * The action only dismisses and clears the field; the body segmentation engine keeps running,
     * and its callbacks then skip the null dialog.
     */
    private void initHeadSegmentationProgressDialog() {
        mHeadSegDialog = new CommonProgressDialog(getActivity(), () -> {
            mHeadSegDialog.dismiss();
            mHeadSegDialog = null;
        });
        mHeadSegDialog.setTitleValue(getString(R.string.intelligent_processing));
        mHeadSegDialog.setCanceledOnTouchOutside(false);
        mHeadSegDialog.setCancelable(false);
        mHeadSegDialog.show();
    }

    private void initObjectSegmentationProgressDialog() {
        mObjectSegDialog = new CommonProgressDialog(getActivity(), () -> {
            mObjectSegDialog.dismiss();
            mObjectSegDialog = null;
        });
        mObjectSegDialog.setTitleValue(getString(R.string.intelligent_processing));
        mObjectSegDialog.setCanceledOnTouchOutside(false);
        mObjectSegDialog.setCancelable(false);
        mObjectSegDialog.show();
    }

    /**
     * Builds two entries: video selection and video editor. The click handler dispatches on the
     * title text, so each title must equal one of the strings compared in initRecyclerClick.
     */
    private void initRecycleView() {
        List<AIInfoData> listData = new ArrayList<>();

        listData.add(new AIInfoData(getString(R.string.cut_second_menu_video_selection),
                getString(R.string.video_selection_subtitle),
                R.drawable.ic_highlight));

        listData.add(new AIInfoData(getString(R.string.video_editor),
                getString(R.string.video_editor_tip),
                R.drawable.ic_video_selection));
        listAdapter = new AIListAdapter(listData);

        LinearLayoutManager manager1 = new LinearLayoutManager(this.getActivity());
        recyclerView.setItemAnimator(null);
        // The guard keeps a repeated call on the same RecyclerView from stacking a second 8 dp
        // divider.
        if (recyclerView.getItemDecorationCount() == 0) {
            recyclerView.addItemDecoration(new GridItemDividerDecoration(0, SizeUtils.dp2Px(this.getActivity(), 8), ContextCompat.getColor(getActivity(), R.color.public_color_myframe_top)));
        }

        recyclerView.setLayoutManager(manager1);
        recyclerView.setAdapter(listAdapter);

    }

    /**
     * Dispatches each tap by comparing the item title with string resources. The beauty title asks
     * only for camera permission and opens CameraActivity. Every other title goes through the full
     * permission request and then opens MainActivity or a media picker whose result returns to
     * onActivityResult.
     */
    private void initRecyclerClick() {
        listAdapter.setOnItemClickListener(new AIListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(AIInfoData ItemDataBean, int position) {
                // 257: time lapse is still being processed
                if (mTimeLapseViewModel.getTimeLapseStatus() == 257) {
                    return;
                }

                String name = ItemDataBean.getTitle();
                if (name.equals(getString(R.string.beauty))){
                    PermissionCheck.requestForCamera(new PermissionCheck.Callback() {
                        @Override
                        public void jumpPermissionDeniedActivity() {
                            // When camera permission is denied, only the background permission
                            // settings helper runs; no guide screen opens.
                            PublicPermissionUtil.toSetOpenInBackgroundPermission(PermissionApplication.getContext(), 0);
                        }
                        @Override
                        public void requestSuccess() {
                            Intent starIntent = new Intent(getActivity(), CameraActivity.class);
                            startActivity(starIntent);
                        }

                        @Override
                        public void reportPermission(List<String> list, boolean b) {

                        }
                    });
                } else {
                    // Same precondition as checkPermission: the explanation screen opens only when
                    // neither the denied preference nor the guide flag is set.
                    if (!PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false)
                            && !GuideType.isShown()) {
                        Intent permissinotIntent = new Intent(getActivity(), PermissionTempMessageActivity.class);
                        permissinotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        getActivity().startActivity(permissinotIntent);
                    }
                    PermissionCheck.request(new PermissionCheck.Callback() {
                        @Override
                        public void jumpPermissionDeniedActivity() {
                            PublicPermissionUtil.toSetOpenInBackgroundPermission(getActivity(), 0);
                            Intent intent = new Intent(getActivity(), PermissionRepairGuideActivity.class);
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            PublicPermissionUtil.startGuideActivity(getActivity(), intent, 0, false, false);
                        }

                        @Override
                        public void requestSuccess() {
                            if (name.equals(getString(R.string.video_editor))) {
                                Intent intent = new Intent(getActivity(), MainActivity.class);
                                // MainActivity gets fromHome=true as an extra.
                                intent.putExtra("fromHome", true);
                                startActivity(intent);
                            } else if (name.equals(getString(R.string.motion_photo))) {
                                // Each picker launch pairs a media type with the request code that
                                // onActivityResult later switches on.
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_PHOTO, REQUEST_CODE_OF_FACE_REENACT);
                            } else if (name.equals(getString(R.string.face_smile))) {
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_PHOTO, REQUEST_CODE_OF_FACE_SMILE);
                            }else if (name.equals(getString(R.string.ai_color))) {
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_VIDEO_OR_PHOTO, REQUEST_CODE_OF_AI_COLOR);
                            }else if(name.equals(getString(R.string.cut_second_menu_time_lapse))){
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_PHOTO, REQUEST_CODE_OF_TIME_LAPSE);
                            }else if(name.equals(getString(R.string.cut_second_menu_video_selection))){
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_VIDEO, REQUEST_CODE_OF_VIDEO_SELECTION);
                            }else if(name.equals(getString(R.string.cut_second_menu_segmentation))){
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_PHOTO, REQUEST_CODE_OF_OBJECT_SEGMENTATION);
                            }else if(name.equals(getString(R.string.beauty))){
                                Intent starIntent = new Intent(getActivity(), CameraActivity.class);
                                startActivity(starIntent);
                            }else if(name.equals(getString(R.string.cut_second_menu_head_seg))){
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_PHOTO, REQUEST_CODE_OF_HEAD_SEGMENTATION);
                            }else if(name.equals(getString(R.string.cut_second_menu_ai_hair))){
                                MediaPickActivity.startByFragment(VideoEditorMainFragment.this, MEDIA_TYPE_PHOTO, REQUEST_CODE_OF_HAIR_DYEING);
                            }
                            // Posted after the title chain whatever the title was, including a
                            // title that matched no branch.
                            com.jess.arms.integration.EventBusManager.getInstance()
                                    .post(new PicFinishEvent(1),
                                            "pic_picmainviewmodel_message");
                        }

                        @Override
                        public void reportPermission(List<String> list, boolean b) {
                            com.jess.arms.integration.EventBusManager.getInstance()
                                    .post(new PicFinishEvent(2),
                                            "pic_picmainviewmodel_message");
                        }
                    });

                }

            }
        });
    }

    /**
     * Dialog for the detection stage of time lapse; the processing stage builds its own dialog in
     * the initObject observer.
     */
    private void initTimeLapseProgressDialog() {
        mTimeLapseDialog = new CommonProgressDialog(getActivity(), () -> {
            mTimeLapseDialog.dismiss();
            mTimeLapseDialog = null;
        });
        mTimeLapseDialog.setTitleValue(getString(R.string.intelligent_processing));
        mTimeLapseDialog.setCanceledOnTouchOutside(false);
        mTimeLapseDialog.setCancelable(false);
        mTimeLapseDialog.show();
    }

    private void initVideoSelectionProgressDialog() {
        mVideoSelectionDialog = new CommonProgressDialog(getActivity(), () -> {
            mVideoSelectionDialog.dismiss();
            mVideoSelectionDialog = null;
        });
        mVideoSelectionDialog.setTitleValue(getString(R.string.intelligent_processing));
        mVideoSelectionDialog.setCanceledOnTouchOutside(false);
        mVideoSelectionDialog.setCancelable(false);
        mVideoSelectionDialog.show();
    }

    /**
     * Only initializes the object segmentation engine here; on success it opens ObjectSegActivity
     * with the picked path. The engine is a local variable, so nothing in this class interrupts or
     * releases it.
     */
    private void objectSeg(String filePath) {
        initObjectSegmentationProgressDialog();
        HVEAIObjectSeg mAIObjectSeg = new HVEAIObjectSeg();
        mAIObjectSeg.initEngine(new HVEAIInitialCallback() {
            @Override
            public void onError(int error, final String errorMessage) {
                SmartLog.e(TAG, errorMessage);
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mObjectSegDialog != null) {
                        mObjectSegDialog.updateProgress(0);
                        mObjectSegDialog.dismiss();
                    }
                    ToastWrapper.makeText(getActivity(), errorMessage).show();
                });
            }


            @Override
            public void onProgress(final int progress) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mObjectSegDialog != null) {
                        if (!mObjectSegDialog.isShowing()) {
                            mObjectSegDialog.show();
                        }
                        mObjectSegDialog.updateProgress(progress);
                    }
                });
            }


            @Override
            public void onSuccess() {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mObjectSegDialog != null) {
                        mObjectSegDialog.updateProgress(0);
                        mObjectSegDialog.dismiss();
                    }
                    // The path passed on is the picked file itself, not an engine output.
                    ObjectSegActivity.startActivity(getActivity(), filePath);
                });
            }
        });
    }

    /**
     * First stage of time lapse: initializes the engine through the view model, then runs
     * firstDetectTimeLapse on the file. A result of 0 or -1 shows time_lapse_exception, then stops
     * and releases the engine. Any other result is stored and passed to a new AITimeLapseFragment.
     */
    private void timeLapse(String filePath) {
        initTimeLapseProgressDialog();
        if(mTimeLapseViewModel!=null){
            mTimeLapseViewModel.initTimeLapse(new HVEAIInitialCallback() {
                @Override
                public void onError(int error, final String errorMessage) {
                    SmartLog.e(TAG, errorMessage);
                    if (!isValidActivity()) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        if (mTimeLapseDialog != null) {
                            mTimeLapseDialog.updateProgress(0);
                            mTimeLapseDialog.dismiss();
                        }
                        ToastWrapper.makeText(getActivity(), errorMessage).show();
                    });
                }


                @Override
                public void onProgress(final int progress) {
                    if (!isValidActivity()) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        if (mTimeLapseDialog != null) {
                            if (!mTimeLapseDialog.isShowing()) {
                                mTimeLapseDialog.show();
                            }
                            mTimeLapseDialog.updateProgress(progress);
                        }
                    });
                }


                @Override
                public void onSuccess() {
                    if (!isValidActivity()) {
                        return;
                    }
                    getActivity().runOnUiThread(() -> {
                        if (mTimeLapseDialog != null) {
                            mTimeLapseDialog.updateProgress(0);
                            mTimeLapseDialog.dismiss();
                        }
                    });
                    // Detection starts right after the dismiss is posted, without waiting for the
                    // UI thread to run it.
                    if(mTimeLapseViewModel!=null){
                        mTimeLapseViewModel.firstDetectTimeLapse(filePath, new HVETimeLapseDetectCallback() {
                            @Override
                            public void onResult(int result) {
                                getActivity().runOnUiThread(() -> {
                                    // Both 0 and -1 end the flow here, so no fragment is added and
                                    // the engine is freed.
                                    if (0 == result || -1 == result) {
                                        ToastWrapper.makeText(getActivity(), getString(R.string.time_lapse_exception)).show();
                                        mTimeLapseViewModel.stopTimeLapse();
                                        mTimeLapseViewModel.releaseEngine();
                                        return;
                                    }
                                    mTimeLapseViewModel.setTimeLapseResult(result);
                                    // commitAllowingStateLoss lets the add go through even after
                                    // the activity has saved its state.
                                    getActivity().getSupportFragmentManager().beginTransaction().add(R.id.fragment_container,
                                            AITimeLapseFragment.newInstance(result))
                                            .commitAllowingStateLoss();
                                });
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Initializes the highlight engine, then calls process with 3000L. On success the returned
     * segment is formatted into the highlights_start_point toast with Locale.ROOT and passed,
     * along with 3000, to ViewFileActivity. The engine is released afterwards.
     */
    private void videoSelection(String filePath){
        initVideoSelectionProgressDialog();
        HVEAIVideoSelection ai = new HVEAIVideoSelection();
        ai.initEngine(new HVEAIInitialCallback() {
            @Override
            public void onError(int error, final String errorMessage) {
                SmartLog.e(TAG, errorMessage);
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mVideoSelectionDialog != null) {
                        mVideoSelectionDialog.updateProgress(0);
                        mVideoSelectionDialog.dismiss();
                    }
                    ToastWrapper.makeText(getActivity(), errorMessage).show();
                });
            }


            @Override
            public void onProgress(final int progress) {
                if (!isValidActivity()) {
                    return;
                }
                getActivity().runOnUiThread(() -> {
                    if (mVideoSelectionDialog != null) {
                        if (!mVideoSelectionDialog.isShowing()) {
                            mVideoSelectionDialog.show();
                        }
                        mVideoSelectionDialog.updateProgress(progress);
                    }
                });
            }

            @Override
            public void onSuccess() {
                if (!isValidActivity()) {
                    return;
                }
                // process is called directly from the init callback, not through runOnUiThread.
                ai.process(filePath, 3000L, new HVEAIProcessCallback<Long>() {
                    @Override
                    public void onSuccess(final Long segment) {
                        getActivity().runOnUiThread(() -> {
                            if (mVideoSelectionDialog != null) {
                                mVideoSelectionDialog.updateProgress(0);
                                mVideoSelectionDialog.dismiss();
                            }

                            String tip = String.format(Locale.ROOT, getResources().getString(R.string.highlights_start_point),
                                    String.valueOf(segment));
                            ToastWrapper.makeText(getActivity(), tip, Toast.LENGTH_SHORT).show();
                            // The viewer receives the picked path, the segment value and the same
                            // 3000 that was passed to process.
                            ViewFileActivity.startActivity(getActivity(), filePath,segment,3000);
                        });
                        // releaseEngine runs right after the UI runnable is posted, so it can run
                        // before that runnable does; it is called only on success.
                        ai.releaseEngine();
                    }

                    @Override
                    public void onProgress(int i) {

                    }

                    @Override
                    public void onError(final int error, final String errorMessage) {
                        SmartLog.e(TAG, errorMessage);
                        if (!isValidActivity()) {
                            return;
                        }
                        getActivity().runOnUiThread(() -> {
                            if (mVideoSelectionDialog != null) {
                                mVideoSelectionDialog.updateProgress(0);
                                mVideoSelectionDialog.dismiss();
                            }
                            ToastWrapper.makeText(getActivity(), errorMessage).show();
                        });
                    }
                });
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.fragment_video_editor_main;
    }

    @Override
    protected int setViewLayoutEvent() {
        return 0;
    }

    @Override
    protected void initEvent() {
    }

    /**
     * Injection must come first, because initData and onResume read the injected services.
     */
    @Override
    protected void initView(View rootView) {
        ARouter.getInstance().inject(this);
        mRootView = rootView;

        // Sets up the info state, application context and menu config with the host activity
        // before any view work.
        InfoStateUtil.getInstance().checkInfoState(getActivity());
        VideoEditorApplication.getInstance().setContext(getActivity());
        MenuConfig.getInstance().initMenuConfig(getActivity());

        // Every view lookup below assumes fragment_video_editor_main contains these ids; a missing
        // id would make the following setOnClickListener call throw.
        recyclerView = mRootView.findViewById(R.id.recyclerview);
        mFetchVideoTxtView = mRootView.findViewById(R.id.video_fetch_txt_llyt);
        mProductTitleView = mRootView.findViewById(R.id.product_title_llyt);
        mProductContentView = mRootView.findViewById(R.id.product_content_llyt);
        mFetchVideoTxtView.setOnClickListener(this);
        mProductTitleView.setOnClickListener(this);
        mProductContentView.setOnClickListener(this);
        vipView = mRootView.findViewById(R.id.vip_img);
        vipView.setOnClickListener(this);
        // Tints the VIP icon white.
        vipView.setColorFilter(Color.WHITE);
        mRootView.findViewById(R.id.fl_video_editor).setOnClickListener(this);
    }

    @Override
    protected void initData() {
        initRecycleView();
        initRecyclerClick();
        // A missing switch service counts as VIP off, so the icon is hidden.
        isOpenVip = generalSwitchService != null && generalSwitchService.isOpenVip();
        vipView.setVisibility(isOpenVip?View.VISIBLE:View.GONE);
    }

    @Override
    protected void initObject() {
        ViewModelProvider.AndroidViewModelFactory androidViewModelFactory = new ViewModelProvider.AndroidViewModelFactory(
                VideoEditorApplication.getInstance().getApplication());
        mTimeLapseViewModel = new ViewModelProvider(this, androidViewModelFactory).get(
                AITimeLapseViewModel.class);
        mTimeLapseViewModel.getTimeLapseStart().observe(this, integer -> {
            // -1 is the idle value this observer itself writes back at the end.
            if(integer == -1) return;

            mTimeLapseDialog = new CommonProgressDialog(getActivity(), () -> {
                // If the activity is gone, the action returns early and leaves the dialog and the
                // process running.
                if (!isValidActivity()){
                    SmartLog.e(TAG, "Activity is valid!");
                    return;
                }

                ToastWrapper.makeText(getActivity(), getString(R.string.time_lapse_cancel)).show();
                // stopTimeLapse runs on a separate thread, so the main thread running this action
                // is not held by it.
                new Thread(() -> mTimeLapseViewModel.stopTimeLapse()).start();
                mTimeLapseDialog.dismiss();
                mTimeLapseDialog = null;
            });
            mTimeLapseDialog.setTitleValue(getString(R.string.time_lapse_process));
            mTimeLapseDialog.setCanceledOnTouchOutside(false);
            mTimeLapseDialog.setCancelable(false);
            mTimeLapseDialog.show();
            mTimeLapseViewModel.processTimeLapse(mFilePath,
                    mTimeLapseViewModel.getSkyRiverType(),
                    mTimeLapseViewModel.getSpeedSky() / 3.0f,
                    mTimeLapseViewModel.getScaleSky(),
                    mTimeLapseViewModel.getSpeedRiver() / 3.0f,
                    mTimeLapseViewModel.getScaleRiver(), new HVEAIProcessCallback<String>() {
                        @Override
                        public void onError(int errCode, final String errMsg) {
                            if (!isValidActivity()){
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                if (mTimeLapseDialog != null) {
                                    mTimeLapseDialog.updateProgress(0);
                                    mTimeLapseDialog.dismiss();
                                }
                                ToastWrapper.makeText(getActivity(), errCode + "").show();
                                ToastWrapper.makeText(getActivity(), errMsg).show();
                            });

                            // Stop and release run on the callback's own thread, outside the
                            // runOnUiThread block, even when the activity is gone.
                            mTimeLapseViewModel.stopTimeLapse();
                            mTimeLapseViewModel.releaseEngine();

                        }

                        @Override
                        public void onProgress(final int progress) {
                            if (!isValidActivity()){
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                if (mTimeLapseDialog != null) {
                                    if (!mTimeLapseDialog.isShowing()) {
                                        mTimeLapseDialog.show();
                                    }
                                    mTimeLapseDialog.updateProgress(progress);
                                }
                            });

                        }

                        @Override
                        public void onSuccess(final String filePath) {
                            if (!isValidActivity()){
                                return;
                            }
                            getActivity().runOnUiThread(() -> {
                                if (mTimeLapseDialog != null) {
                                    mTimeLapseDialog.updateProgress(0);
                                    mTimeLapseDialog.dismiss();
                                }
                                ViewFileActivity.startActivity(getActivity(), filePath, true);
                                // Stop and release are deferred by 100 ms on the main looper, so
                                // they run after the viewer start has been issued.
                                new Handler(getActivity().getMainLooper()).postDelayed(() -> {
                                    mTimeLapseViewModel.stopTimeLapse();
                                    mTimeLapseViewModel.releaseEngine();
                                },100);
                            });
                        }


                    });
            // Reset right after processing starts, not when it finishes; if this notifies the
            // observer again, the -1 check ignores it.
            mTimeLapseViewModel.setTimeLapseStart(-1);
        });
    }

    @Override
    protected void initViewModelObserve() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Timber.tag(Logger.acan).d("VideoEditorMainFragment  onActivityResult requestCode  : " + requestCode + " resultCode " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        if (null == data || resultCode != Activity.RESULT_OK) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(data);
        // 拿到返回的文件信息的数据
        ArrayList<MediaData> mediaDataList = safeIntent.getParcelableArrayListExtra("select_result");
        if (ArrayUtils.isEmpty(mediaDataList)) {
            return;
        }
        final String filePath = mediaDataList.get(0).getPath();
        // Stored before dispatch because the time lapse observer and the hair dyeing case read the
        // path from this field, not from a parameter.
        mFilePath = filePath;
        switch (requestCode) {
            case REQUEST_CODE_OF_FACE_REENACT:
                faceReenact(filePath);
                break;
            case REQUEST_CODE_OF_FACE_SMILE:
                faceSmile(filePath);
                break;
            case REQUEST_CODE_OF_AI_COLOR:
                aiColor(filePath);
                break;
            case REQUEST_CODE_OF_HEAD_SEGMENTATION:
                headSeg(filePath);
                break;
            case REQUEST_CODE_OF_TIME_LAPSE:
                timeLapse(filePath);
                break;
            case REQUEST_CODE_OF_VIDEO_SELECTION:
                videoSelection(filePath);
                break;
            case REQUEST_CODE_OF_OBJECT_SEGMENTATION:
                objectSeg(filePath);
                break;
            case REQUEST_CODE_OF_HAIR_DYEING:
                // Hair dyeing needs no engine here; HairDyeingFragment is added on top with the
                // stored path.
                getActivity().getSupportFragmentManager().beginTransaction()
                        .add(R.id.fragment_container,
                                HairDyeingFragment.newInstance(mFilePath))
                        .commitAllowingStateLoss();
            // Any other request code does nothing.
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.vip_img) {
            // isFastClick drops rapid repeat taps.
            if (AppUtils.isFastClick()) {
                return;
            }
            if (NetWorkUtils.hasNetWork()) {
                // The extras label where the VIP page was opened from.
                ARouter.getInstance()
                        .build("/vip/EasypayVipSecondMessageActivity")
                        .withString("uMengStr", "Home")
                        .withString("pageFunction", "FUNCTION_CROWN_ICON")
                        .withString("pageScene", "FUNCTIONINFOTYPE_HOME_CLICK")
                        .withString("pageStyle", "default")
                        .withString("toType", "vip_pop_comefrome_home")
                        .withBoolean("showVideoAds", false)
                        .navigation(view.getContext());
            } else {
                // Without a network, only a short toast is shown and no navigation happens.
                ToastUtils.showShort("网络连接失败,请连接网络!");
            }
        }else if(viewId == R.id.fl_video_editor){
            // 257: time lapse is still being processed
            if (mTimeLapseViewModel.getTimeLapseStatus() == 257) {
                return;
            }
            // The analytics event is recorded before the fast-click check, so a rapid second tap
            // is still counted even though it opens nothing.
            UMengAgent.onEvent(CommonApplication.getAppContext(), "home_click_Dewatermark");
            if (AppUtils.isFastClick()) {
                return;
            }
            if (!PrefsUtil.getInstance().getBoolean("PERMISSION_DENIED", false)
                    && !GuideType.isShown()) {
                Intent permissinotIntent = new Intent(getActivity(), PermissionTempMessageActivity.class);
                permissinotIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getActivity().startActivity(permissinotIntent);
            }
            PermissionCheck.request(new PermissionCheck.Callback() {
                @Override
                public void jumpPermissionDeniedActivity() {
                    PublicPermissionUtil.toSetOpenInBackgroundPermission(getActivity(), 0);
                    Intent intent = new Intent(getActivity(), PermissionRepairGuideActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    PublicPermissionUtil.startGuideActivity(getActivity(), intent, 0, false, false);
                }

                @Override
                public void requestSuccess() {
                    // The screen opens only after the permission request succeeds.
                    Intent intent = new Intent(getActivity(), RemoveWatermarkActivity.class);
                    startActivity(intent);
                    com.jess.arms.integration.EventBusManager.getInstance()
                            .post(new PicFinishEvent(1),
                                    "pic_picmainviewmodel_message");
                }

                @Override
                public void reportPermission(List<String> list, boolean b) {
                    com.jess.arms.integration.EventBusManager.getInstance()
                            .post(new PicFinishEvent(2),
                                    "pic_picmainviewmodel_message");
                }
            });
        } else if (viewId ==  R.id.video_fetch_txt_llyt) {
            if (AppUtils.isFastClick()) {
                return;
            }
            startActivity(new Intent(getActivity(), VideoPromptVideoCopyActivity.class));
        } else if (viewId ==  R.id.product_title_llyt) {

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(mAIBodySeg != null){
            mAIBodySeg.releaseEngine();
            mAIBodySeg = null;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        insertAdConfig.pause();
    }

    @Override
    public void onResume() {
        super.onResume();
        ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.public_color_myframe_top)
                .statusBarDarkFont(true, 0.2f)
                .init();
        // These flags let the layout extend under the status bar while keeping insets stable.
        getActivity().getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (generalSwitchService != null && vpInfoService != null) {
            Logger.exi("countDown", "==generalSwitchService.isOpen_CountDown_Cpad()==", generalSwitchService.isOpen_CountDown_Cpad(), " vpInfoService.isVip() " + vpInfoService.isVip());
        }
        if (generalSwitchService != null && generalSwitchService.isOpen_CountDown_Cpad() && vpInfoService != null && !(vpInfoService.isVip())) {
            // 开启倒计时广告
            if (AdConfigCache.getInstance().getAdControllerInfo("home_countdown_ad_code", true) == null || AdConfigCache.getInstance().isExpired("home_countdown_ad_code")) {
                insertAdConfig.load(getContext(), 10, "home_countdown_ad_code");
            }
        }
    }

}
