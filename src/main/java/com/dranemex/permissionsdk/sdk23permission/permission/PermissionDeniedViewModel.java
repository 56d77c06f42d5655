/*
 * Holds the denied screen's state: a title formatted from the permission-not-granted string with
 * the app name, and a permissionResult event. notifyGranted posts true, which
 * PermissionDeniedActivity observes to start its permission request and guide.
 */
package com.dranemex.permissionsdk.sdk23permission.permission;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.databinding.ObservableField;

import com.dranemex.basemvvmlibrary.BaseViewModel;
import com.dranemex.basemvvmlibrary.bus.SingleLiveEvent;
import com.dranemex.permissionsdk.R;
import com.garmedex.armscomponent.commonsdk.hiscommon.commonutils.AppUtils;

import java.util.Locale;

public class PermissionDeniedViewModel extends BaseViewModel {
    /**
     * Formatted once, at construction, with the default locale; the app name fills the format
     * string's placeholder.
     */
    public ObservableField<String> titleText = new ObservableField<>
            (String.format(Locale.getDefault(),
                    AppUtils.getString(R.string.permission_text_permission_not),
                    AppUtils.getString(R.string.public_app_name)));

    public SingleLiveEvent<Boolean> permissionResult = new SingleLiveEvent<Boolean>();

    public PermissionDeniedViewModel(@NonNull Application application) {
        super(application);

    }

    public void notifyGranted() {
        permissionResult.postValue(true);
    }


}
