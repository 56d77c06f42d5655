/*
 * Data-binding screen shown after a permission refusal, driven by its ViewModel's permissionResult
 * event. When the event fires, the activity asks PermissionRequester for permission with request
 * code 1001. Then, 300 ms later on the decor view, it opens MainPermissionSDK23GuideActivity with
 * a GuideType chosen from the media and storage denial flags. onActivityResult only logs cancelled
 * results, adding one more log line for request 1001.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.RequiresApi;

import com.dranemex.basemvvmlibrary.BaseActivity;
import com.dranemex.permissionsdk.BR;
import com.dranemex.permissionsdk.R;
import com.dranemex.permissionsdk.databinding.PermissionActivityDeniedBinding;
import com.dranemex.permissionsdk.sdk23permission.GuideType;
import com.dranemex.permissionsdk.sdk23permission.MainPermissionSDK23GuideActivity;
import com.dranemex.permissionsdk.sdk23permission.PermissionRequester;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.Logger;

public class PermissionDeniedActivity extends BaseActivity<PermissionActivityDeniedBinding, PermissionDeniedViewModel> {
    /**
     * Set to true when the delayed guide launch runs.
     */
    boolean guideReady;
    /**
     * Read by the delayed runnable to choose the guide type. Both true selects STORAGE_AND_MEDIA,
     * and both false selects GuideType.STORAGE.
     */
    private boolean mediaDenied,storageDenied;

    private boolean showGuide = true;

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.permission_activity_denied;
    }

    @Override
    public void initParam() {
        super.initParam();
        getIntent().getExtras();
    }

    @Override
    public int getVariableId() {
        // Binds the ViewModel to the layout's viewModel variable through the BR id.
        return BR.viewModel;
    }

    @Override
    public void initViewObservable() {
        // Each value the ViewModel posts here runs the whole request-and-guide sequence again.
        viewModel.permissionResult.observe(this, granted -> {
            checkPermissionAndGuide(granted);
        });

    }
    private void checkPermissionAndGuide(Boolean granted) {
        // Request code 1001 matches the check in onActivityResult.
        PermissionRequester.requestPermission(this, null, 1001);
        // The guide opens 300 ms after the permission request call, on the main thread through the
        // decor view's message queue.
        getWindow().getDecorView().postDelayed(new Runnable() {
            @Override
            public void run() {
                guideReady = true;
                if( mediaDenied&&storageDenied){
                    MainPermissionSDK23GuideActivity.start(PermissionDeniedActivity.this, GuideType.STORAGE_AND_MEDIA);

                }else if( mediaDenied){
                    MainPermissionSDK23GuideActivity.start(PermissionDeniedActivity.this, GuideType.MEDIA);

                }else if( storageDenied){
                    MainPermissionSDK23GuideActivity.start(PermissionDeniedActivity.this, GuideType.STORAGE);

                }else{
                    MainPermissionSDK23GuideActivity.start(PermissionDeniedActivity.this, GuideType.STORAGE);

                }

            }
        }, 300);
    }


    @Override
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_CANCELED) {
            Logger.exi(Logger.ljl, "PermissionDeniedActivity-requestCode-187-", requestCode);
            if(requestCode == 1001){
                Logger.exi(Logger.ljl, "PermissionDeniedActivity-onActivityResult-187-", GuideType.isGranted());
                GuideType.isGranted();
            }

        }
    }


}
