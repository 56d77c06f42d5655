/*
 * Hosts the first-launch consent screen and turns the view model's permission-request event into
 * runtime permission prompts. initView registers a receiver for system-dialog-close broadcasts,
 * which forwards home-key and recent-apps exits to the view model; onDestroy unregisters it.
 * initData observes permissionRequestEvent, and each value runs checkPermissions. checkPermissions
 * picks permission sets from GuideType and PermissionHelper and starts one or two requests. It
 * calls finishProtocolFlow from the request callbacks, from its catch, or at once when there is
 * nothing to ask, so the view model can move on.
 */
package com.garmedex.frame.app.mvvm.protocol;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dranemex.basemvvmlibrary.bus.ProtocolBaseActivity;
import com.dranemex.permissionsdk.sdk23permission.PermissionHelper;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.permission.PermissionReport;
import com.dranemex.permissionsdk.sdk23permission.lib.PermissionRequester;
import com.garmedex.armscomponent.commonsdk.hiscommon.CommonApplication;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;
import com.garmedex.frame.app.FrameConstants;
import com.garmedex.frame.app.R;
import com.garmedex.frame.app.databinding.FrameActivityProtocolBinding;
import com.open.umeng.push.UMengAgent;

import java.util.List;

public class ProtocolActivity extends ProtocolBaseActivity<FrameActivityProtocolBinding, ProtocolViewModel> {

    /**
     * Created in initView and unregistered in onDestroy; it stays null if initView never ran, and
     * the null check in onDestroy covers that case.
     */
    private HomeKeyReceiver closeReceiver;

    /**
     * Callbacks of the storage request in the two-request path; only this request's result ends
     * the flow, while the other request only reports its list.
     */
    private void handleGrantedStorage(List<String> list) {
        PermissionReport.reportProtocol(list, true);
        viewModel.finishProtocolFlow();
    }

    private void handleDeniedStorage(List<String> list) {
        PermissionReport.reportProtocol(list, false);
        viewModel.finishProtocolFlow();
    }

    /**
     * Callbacks of the single combined request; either outcome reports the granted or denied list
     * and then ends the flow.
     */
    private void handleGrantedAll(String[] notGuide, String[] guide, List<String> list) {
        PermissionReport.reportProtocol(list, true);
        viewModel.finishProtocolFlow();
    }

    private void handleDeniedAll(String[] notGuide, String[] guide, List<String> list) {
        PermissionReport.reportProtocol(list, false);
        viewModel.finishProtocolFlow();
    }

    /**
     * guide gets the storage permissions, and notGuide gets the other permissions when
     * PermissionHelper needs a special permission. For example, if the storage guide is not
     * needed, the phone guide is needed and no special permission is needed, both arrays stay
     * empty and the flow ends at once through the final else.
     */
    private void checkPermissions(Boolean needsEmpower) {
        boolean streamGuideNeeded = GuideType.isStorageGuideNeeded();
        boolean guideGuideNeeded = GuideType.isPhoneGuideNeeded();
        String[] notGuide = new String[]{};
        String[] guide = new String[]{};
        if (streamGuideNeeded) {
            guide = GuideType.STORAGE_PERMISSIONS;
        }
        if (guideGuideNeeded && PermissionHelper.needsSpecialPermission()) {
            notGuide = GuideType.OTHER_PERMISSIONS;
        }

        // When neither guide is needed, storage is still requested, so guide is non-empty on this
        // path.
        if (!streamGuideNeeded && !guideGuideNeeded) {
            guide = GuideType.STORAGE_PERMISSIONS;
            if (PermissionHelper.needsSpecialPermission()) {
                notGuide = GuideType.OTHER_PERMISSIONS;
            }
        }
        if ((notGuide != null && notGuide.length > 0) || (guide != null && guide.length > 0)) {
            try {
                // With both sets non-empty, two separate requests start one after the other; only
                // the second one's callbacks finish the flow.
                if (notGuide != null && notGuide.length > 0 && guide != null && guide.length > 0) {
                    PermissionHelper.markPermissionRequested();
                    PermissionRequester.with(this)
                            .newRequest()
                            .permissions(notGuide)
                            .onGranted(list -> PermissionReport.reportProtocol(list, true))
                            .onDenied(list -> PermissionReport.reportProtocol(list, false))
                            .start();
                    PermissionRequester.with(this)
                            .newRequest()
                            .permissions(guide)
                            .onGranted(list -> handleGrantedStorage(list))
                            .onDenied(list -> handleDeniedStorage(list))
                            .start();
                } else {
                    // With one set empty, a combined request starts only when needsEmpower is
                    // true; when it is false, nothing is requested and the flow is not finished
                    // here. A null needsEmpower throws on unboxing and lands in the catch below.
                    if (needsEmpower) {
                        if (notGuide != null && notGuide.length > 0) {
                            PermissionHelper.markPermissionRequested();
                        }
                        // The lambdas need effectively final variables, and notGuide and guide are
                        // reassigned above, so copies are taken.
                        String[] finalNotGuide1 = notGuide;
                        String[] finalGuide1 = guide;
                        PermissionRequester.with(this)
                                .newRequest()
                                .permissions(notGuide, guide)
                                .onGranted(list -> handleGrantedAll(finalNotGuide1, finalGuide1, list))
                                .onDenied(list -> handleDeniedAll(finalNotGuide1, finalGuide1, list))
                                .start();
                    }
                }
            } catch (Exception exception) {
                // Any failure while building or starting a request still moves the user past this
                // screen.
                exception.printStackTrace();
                viewModel.finishProtocolFlow();
            }
        } else {
            viewModel.finishProtocolFlow();
        }
    }

    @Override
    public void onBackPressed() {
        // The close-click event is logged only while empowerEnabled is true, and in that state
        // back ends the flow; otherwise super is not called, so back does nothing.
        if (viewModel.empowerEnabled.get()) {
            UMengAgent.onEvent(CommonApplication.getAppContext(), "open_empower_closeclick");
        }
        if (viewModel.empowerEnabled.get()){
            viewModel.finishProtocolFlow();
        } else {
            if (viewModel.protocolVisible.get()) {

            } else if (viewModel.detainVisible.get()) {

            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (closeReceiver != null) {
            unregisterReceiver(closeReceiver);
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        if (immersionBar != null) {
            immersionBar.reset();
        }
        immersionBar.statusBarColor(R.color.public_color_transparent)
                .statusBarDarkFont(true, 0.2f)
                .init();
        return R.layout.frame_activity_protocol;
    }

    /**
     * Reports leaving the app through the home key or the recent apps list.
     */
    private static class HomeKeyReceiver extends BroadcastReceiver {
        /**
         * Key and values of the extra that the system puts on ACTION_CLOSE_SYSTEM_DIALOGS
         * broadcasts to give the reason the dialogs are closing.
         */
        final String reasonExtraKey = "reason";
        final String recentAppsReason = "recentapps";
        final String homeKeyReason = "homekey";
        /**
         * Keeps the view model rather than the activity; the view model's closeReported flag
         * limits repeated broadcasts to one report per resume.
         */
        private ProtocolViewModel viewModel;

        public HomeKeyReceiver(ProtocolViewModel viewModel) {
            this.viewModel = viewModel;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(action)) {
                String reason = intent.getStringExtra(reasonExtraKey);
                // Broadcasts with no reason, or with any other reason, are ignored.
                if (reason != null) {
                    if (reason.equals(homeKeyReason)) {
                        viewModel.reportCloseByHome();
                        Logger.exi(Logger.ljl, "InnerRecevier-onReceive-" + 94 + "-", "HOME 键");
                    } else if (reason.equals(recentAppsReason)) {
                        viewModel.reportCloseByRecentApps();
                    }
                }
            }
        }
    }

    @Override
    public void initView() {
        super.initView();
        // The receiver gets the current view model, and it must be unregistered in onDestroy to
        // avoid leaking the registration.
        closeReceiver = new HomeKeyReceiver(viewModel);
        IntentFilter intentFilter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        registerReceiver(closeReceiver, intentFilter);
    }

    @Override
    public int getVariableId() {
        return FrameConstants.STATE_FIVE;
    }

    @Override
    public void initData() {
        // Each posted value triggers one permission check; the Boolean decides whether the
        // combined request may start.
        viewModel.permissionRequestEvent.observe(this, needsEmpower -> {
            checkPermissions(needsEmpower);
        });
    }

}
